/*
 * Binds label strings into rows and hides the divider line under the final row.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R

class DynamicGatherLabelAda(data: MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_gather_label, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // With three labels, only the row at position 2 matches data.size-1 and loses its v_line.
        holder.setText(R.id.tv_label, item)
              .setGone(R.id.v_line, holder.layoutPosition == data.size-1)
    }
}
