/*
 * Binds plain strings to rows of the shared dynamic label layout, one label text per row, in list
 * order.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R

class DynamicImageTextLabelAda(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_label, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_label, item)
    }
}
