package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R

/**
 * Rows of the logo overlay laid over the set meal snapshot; each row shows the logo of its layout.
 */
class ShopBaleDetailSetMealLogoAda(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_set_meal_logo, data) {

    override fun convert(holder: BaseViewHolder, item: String) {}
}
