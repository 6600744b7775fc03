/*
 * Binds each rights entry to a numbered row that has a plain text part and a bold text part.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailBean

class ShopBaleDetailRecruitRightsAda(data: MutableList<ShopBaleDetailBean.DataBean.RecruitBean.ContentBean.InfoBean>) :
    BaseQuickAdapter<ShopBaleDetailBean.DataBean.RecruitBean.ContentBean.InfoBean, BaseViewHolder>(
        R.layout.item_shop_bale_detail_model_one_recruit_rights,
        data
    ) {
    override fun convert(
        helper: BaseViewHolder,
        item: ShopBaleDetailBean.DataBean.RecruitBean.ContentBean.InfoBean
    ) {
        // The number is the row's layoutPosition plus one, so the first row reads "1." and the
        // third reads "3.". It is worked out at bind time and is not stored in the item.
        helper.setText(
            R.id.tv_content,
            item.content
        ).setText(
            R.id.tv_content_bold,
            item.bold
        ).setText(
            R.id.tv_num,
            "${helper.layoutPosition + 1}."
        )

    }
}
