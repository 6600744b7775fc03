/*
 * Binds rows from JoinProjectListBean into the item_home_list_join_project layout: message count,
 * names, level, price range and store counts as text, the company logo and cover images, a
 * horizontal list of JoinProjectDetailLikeLabelAda tags, and a pile of avatar logos. A tap on
 * rl_item opens JoinProjectDetailAct for the row's project_id.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectListBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.initHorizontal

class JoinProjectDetailLikeAda(data: MutableList<JoinProjectListBean>) :
    BaseQuickAdapter<JoinProjectListBean, BaseViewHolder>(
        R.layout.item_home_list_join_project,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: JoinProjectListBean) {
        holder.setText(R.id.tv_num, item.message_num)
        holder.setText(R.id.tv_title, item.brand_name)
        holder.setText(R.id.tv_name, item.company_name)
        holder.setText(R.id.tv_level, "${item.level}认证")
        // Shows the price range, e.g. min_money "5" and max_money "10" give "5-10".
        holder.setText(R.id.tv_price, "${item.min_money}-${item.max_money}")
        // The direct-store part is optional: join_store "12" with total_direct_store "3" gives
        // "12家加盟店 3家直营店", while an empty total_direct_store gives "12家加盟店 " with a trailing space.
        holder.setText(
            R.id.tv_shop_num,
            "${item.join_store}家加盟店 ${if (item.total_direct_store.isNullOrEmpty()) "" else "${item.total_direct_store}家直营店"}"
        )
        // The label list is hidden when empty; otherwise a new label adapter is built for it below
        // on every bind.
        holder.setGone(R.id.rv_label, item.label_arr.isNullOrEmpty())
        context.glide(item.company_logo, holder.getView(R.id.img_brand))
        context.glide(item.search_list_img, holder.getView(R.id.img_cover))
        if (!item.label_arr.isNullOrEmpty()) {
            val adapter = JoinProjectDetailLikeLabelAda(item.label_arr)
            holder.getView<RecyclerView>(R.id.rv_label).initHorizontal(context, adapter)
        }
        holder.getView<View>(R.id.rl_item).RxView().subscribe {
            context.goTo(
                bundleOf("id" to item.project_id),
                JoinProjectDetailAct::class.java
            )
        }
        val pileLayout: PileLayout = holder.getView(R.id.pl_avatar)
        // Emptied before refilling because the holder is recycled; otherwise old avatars would
        // remain beside the new ones.
        pileLayout.removeAllViews()
        if (!item.logo.isNullOrEmpty()) {
            item.logo.forEach {
                val imageView =
                    LayoutInflater.from(pileLayout.context)
                        .inflate(R.layout.pilelayout_46, pileLayout, false) as CircleImageView
                pileLayout.context.glide(it, imageView)
                pileLayout.addView(imageView)
            }
        }
    }
}
