/*
 * Binds plain strings to rows of the shared comparison row layout, putting each string unchanged
 * into its content text view.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R

/**
 * Text rows of one column of the open-shop comparison.
 */
class ShopBaleDetailPKOpenShopBaleAda(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_pk, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // Rows follow list order, so the caller's order is the on-screen order.
        holder.setText(R.id.tv_content, item)
    }
}
