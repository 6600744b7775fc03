/*
 * Binds plain strings to a RecyclerView, writing each string into the label text view of its row
 * layout.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R

/**
 * Shows each card tag as a label.
 */
class ShopBaleDetailCardLabelAda(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_card_label, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // The string is shown exactly as given, with no formatting.
        holder.setText(R.id.tv_label, item)
    }
}
