/*
 * Binds each comment into a row with text, an avatar and two nested lists that are built only when
 * their data exists. Tag labels go through ShopBaleDetailCommentsLabelAda in a flow layout, and
 * images go through ShopBaleDetailCommentsCoverAda in a three-column grid. An empty tag or image
 * list hides the matching RecyclerView instead.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean.DataBean.ContentBean
import sym.com.cn.businesscat.utils.initFlowNoScroll
import sym.com.cn.businesscat.utils.initGridNoScroll

class ShopBaleDetailCommentsAda(data: ArrayList<ContentBean>) :
    BaseQuickAdapter<ContentBean, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_comments, data) {

    override fun convert(holder: BaseViewHolder, item: ContentBean) {
        holder.setText(R.id.tv_time, item.add_time)
            .setText(R.id.tv_city, item.location)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_nickname, item.nickname)
            .setGone(R.id.rv_label, item.tag.isNullOrEmpty())
            .setGone(R.id.rv_cover, item.img.isNullOrEmpty())
            .setGone(R.id.v_space, holder.layoutPosition != 0)
            .setText(R.id.tv_evaluate, item.e_sum + ", " + item.t_sum + ", " + item.s_sum + ", " + item.f_sum)
        Glide.with(context)
            .load(item.logo)
            .into(holder.getView<ImageView>(R.id.img_avatars))
        // When tag is empty, the RecyclerView is gone but keeps whatever adapter a recycled row
        // last gave it; that adapter is not reset here.
        if (!item.tag.isNullOrEmpty()) {
            val rvLabel: RecyclerView = holder.getView(R.id.rv_label)
            rvLabel.initFlowNoScroll(context, ShopBaleDetailCommentsLabelAda(item.tag))
        }
        if (!item.img.isNullOrEmpty()) {
            val rvCover: RecyclerView = holder.getView(R.id.rv_cover)
            rvCover.initGridNoScroll(context, 3, ShopBaleDetailCommentsCoverAda(item.img))
        }
    }

    class ShopBaleDetailCommentsLabelAda(val list: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_comments_label, list) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_label, item)
        }
    }

    class ShopBaleDetailCommentsCoverAda(val list: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_comments_cover, list) {

        override fun convert(holder: BaseViewHolder, item: String) {
            Glide.with(context)
                .load(item)
                .into(holder.getView<ImageView>(R.id.img_cover))
            // The last image hides its v_line divider. With three images, position 2 equals size
            // minus one and hides it, while positions 0 and 1 show it. Both branches set the
            // state, so a recycled holder never keeps a stale value.
            if (holder.layoutPosition == this.data.size - 1) {
                holder.setGone(R.id.v_line, true)
            } else {
                holder.setGone(R.id.v_line, false)
            }
        }
    }
}
