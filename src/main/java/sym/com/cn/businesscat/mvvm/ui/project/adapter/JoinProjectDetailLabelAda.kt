/*
 * Renders detail labels as filled rounded tags: each LabelArrBean gets a GradientDrawable with a 9
 * corner radius converted by pt2px, filled with bg_color, behind its name drawn in f_color.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectBean
import sym.com.cn.businesscat.utils.pt2px

class JoinProjectDetailLabelAda(data: MutableList<JoinProjectBean.LabelArrBean>) :
    BaseQuickAdapter<JoinProjectBean.LabelArrBean, BaseViewHolder>(
        R.layout.item_join_project_detail_label,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: JoinProjectBean.LabelArrBean) {
        val shape = GradientDrawable().apply {
            cornerRadius = 9f.pt2px()
            // Color.parseColor throws IllegalArgumentException when bg_color or f_color is not a
            // parsable color string, so both values must be well formed.
            setColor(Color.parseColor(item.bg_color))
        }
        holder.getView<TextView>(R.id.tv_label).apply {
            text = item.name
            background = shape
            setTextColor(Color.parseColor(item.f_color))
        }
    }
}
