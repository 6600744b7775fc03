package sym.com.cn.businesscat.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R

/**
 * Shows the tags of the shop bale image on show as a row of labels.
 */
class HomeShopBaleLabelAda(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_bale_label, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_label, item)
    }
}
