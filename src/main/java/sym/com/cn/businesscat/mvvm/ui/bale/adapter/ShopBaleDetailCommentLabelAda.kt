/*
 * Binds each comment tag into a label row, showing its name in tv_label and its num in tv_praise.
 * Rows are display only and set no click handling.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean.DataBean.FractionBean.TageBean

class ShopBaleDetailCommentLabelAda(val list: MutableList<TageBean>) :
    BaseQuickAdapter<TageBean, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_comment_label, list) {

    override fun convert(holder: BaseViewHolder, item: TageBean) {
        holder.setText(R.id.tv_label, item.name)
            .setText(R.id.tv_praise,item.num)
    }
}
