/*
 * Styles each join-project label with colors carried by the item. convert builds a rounded
 * GradientDrawable filled with bg_color, sets it as the TextView background, and shows name in
 * f_color.
 */
package sym.com.cn.businesscat.mvvm.ui.home.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeListJoinProjectBean
import sym.com.cn.businesscat.utils.pt2px

/**
 * @Description:  首页列表_加盟项目_标签
 */
class HomeListJoinProjectLabelAda(data: MutableList<HomeListJoinProjectBean.LabelArrBean>) : BaseQuickAdapter<HomeListJoinProjectBean.LabelArrBean, BaseViewHolder>(R.layout.item_home_list_label, data) {

    override fun convert(holder: BaseViewHolder, item: HomeListJoinProjectBean.LabelArrBean) {
        // A new drawable is built on every bind, so each label keeps its own fill color.
        var bg = GradientDrawable()
        bg.cornerRadius = 6f.pt2px()
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // bg_color and f_color must be color strings such as #RRGGBB.
        bg.setColor(Color.parseColor(item.bg_color))
        holder.getView<TextView>(R.id.tv_label).apply {
            text = item.name
            background = bg
            setTextColor(Color.parseColor(item.f_color))
        }
    }
}
