/*
 * Renders the tags inside each JoinProjectDetailLikeAda row as filled rounded labels: a
 * GradientDrawable with a 6 corner radius converted by pt2px, filled with bg_color, behind the
 * name drawn in f_color.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectListBean
import sym.com.cn.businesscat.utils.pt2px

class JoinProjectDetailLikeLabelAda(data: MutableList<JoinProjectListBean.LabelArrBean>) :
    BaseQuickAdapter<JoinProjectListBean.LabelArrBean, BaseViewHolder>(
        R.layout.item_home_list_label,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: JoinProjectListBean.LabelArrBean) {
        val shape = GradientDrawable().apply {
            cornerRadius = 6f.pt2px()
            // Both colors go through Color.parseColor, which throws IllegalArgumentException on a
            // string it cannot parse.
            setColor(Color.parseColor(item.bg_color))
        }
        holder.getView<TextView>(R.id.tv_label).apply {
            text = item.name
            background = shape
            setTextColor(Color.parseColor(item.f_color))
        }
    }
}
