/*
 * Shows plain string labels in item_home_list_label. The label at layoutPosition 0 gets one
 * rounded background resource and every later label gets the other, so the first tag stands apart.
 */
package sym.com.cn.businesscat.mvvm.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R

/**
 * @Description:  首页列表_标签
 */
class HomeListLabelAda(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_list_label, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_label, item)
                .setBackgroundResource(R.id.tv_label,
                        if (holder.layoutPosition == 0) R.drawable.shape_solid_ffebe2_corners_6 else R.drawable.shape_solid_ecf7ff_corners_6)
    }
}
