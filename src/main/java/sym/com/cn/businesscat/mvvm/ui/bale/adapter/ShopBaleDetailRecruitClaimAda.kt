/*
 * Lists recruit rights; each row shows its content, a bold part and a number prefix.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.RecruitBean.ContentBean.InfoBean

class ShopBaleDetailRecruitClaimAda(data: MutableList<InfoBean>) :
    BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_recruit_rights, data) {
    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        holder.setText(R.id.tv_content, item.content)
            .setText(R.id.tv_content_bold, item.bold)
            .setText(R.id.tv_num, (holder.layoutPosition + 1).toString() + ".")
    }
}
