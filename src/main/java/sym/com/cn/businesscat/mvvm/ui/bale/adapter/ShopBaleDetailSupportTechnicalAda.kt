/*
 * Fills a plain list of technical-support entries. Each row gets its title text from title and its
 * description text from sub_title. Rows load no images and register no handlers.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailBean

class ShopBaleDetailSupportTechnicalAda(data: MutableList<ShopBaleDetailBean.DataBean.FullServiceOneBean.TitleFallBean>) : BaseQuickAdapter<ShopBaleDetailBean.DataBean.FullServiceOneBean.TitleFallBean, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_technology_support_info, data) {
    override fun convert(holder: BaseViewHolder, item: ShopBaleDetailBean.DataBean.FullServiceOneBean.TitleFallBean) {
        holder
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_describe, item.sub_title)
    }
}
