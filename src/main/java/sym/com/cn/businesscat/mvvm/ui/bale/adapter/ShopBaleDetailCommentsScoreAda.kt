package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R

/**
 * One cell per score sum of the comments, in the order the caller gives them.
 */
class ShopBaleDetailCommentsScoreAda(data: MutableList<String?>) :
    BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_comments_score, data) {

    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.tv_score, item)
    }
}
