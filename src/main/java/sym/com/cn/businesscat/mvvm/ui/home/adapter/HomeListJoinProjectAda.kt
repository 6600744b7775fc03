/*
 * Binds home-page join-project entries into item_home_list_join_project. For each row, convert
 * writes the brand, company, certification level, money range and store counts, and loads the
 * brand logo and cover. When label_arr has entries, it shows them through a horizontal
 * HomeListJoinProjectLabelAda. A tap on rl_item passes resource_id under "id" to goTo with
 * JoinProjectDetailAct, and the avatar stack in the PileLayout is cleared and refilled from logo
 * on every bind.
 */
package sym.com.cn.businesscat.mvvm.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeListJoinProjectBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.initHorizontal

/**
 * @Description:  首页列表_加盟项目
 */
class HomeListJoinProjectAda(data: MutableList<HomeListJoinProjectBean>) : BaseQuickAdapter<HomeListJoinProjectBean, BaseViewHolder>(R.layout.item_home_list_join_project, data) {

    override fun convert(holder: BaseViewHolder, item: HomeListJoinProjectBean) {
        holder.setText(R.id.tv_num, item.message_num)
        holder.setText(R.id.tv_title, item.brand_name)
        holder.setText(R.id.tv_name, item.company_name)
        holder.setText(R.id.tv_level, "${item.level}认证")
        // The range is the two raw values joined by a dash, e.g. min_money 5 and max_money 10 give
        // "5-10".
        holder.setText(R.id.tv_price, "${item.min_money}-${item.max_money}")
        // The direct-store part is appended only when total_direct_store has content. A join_store
        // of 12 and a total_direct_store of 3 give "12家加盟店 3家直营店", while an empty direct count
        // gives "12家加盟店 " with a trailing space.
        holder.setText(R.id.tv_shop_num, "${item.join_store}家加盟店 ${item.total_direct_store.let { if (it.isNullOrEmpty()) "" else item.total_direct_store + "家直营店" }}")
        holder.setGone(R.id.rv_label, item.label_arr.isNullOrEmpty())

        context.glide(item.brand_logo, holder.getView(R.id.img_brand))
        context.glide(item.search_list_img, holder.getView(R.id.img_cover))

        item.label_arr.apply {
            // A fresh label adapter is set on every bind. When label_arr is empty, the row only
            // hides rv_label and leaves its old adapter in place.
            if (!this.isNullOrEmpty()) holder.getView<RecyclerView>(R.id.rv_label).initHorizontal(context, HomeListJoinProjectLabelAda(item.label_arr))
        }

        RxView(holder.getView<View>(R.id.rl_item)).subscribe {
            context.goTo(bundleOf("id" to item.resource_id), JoinProjectDetailAct::class.java)
        }

        //显示头像
        var pl = holder.getView<PileLayout>(R.id.pl_avatar)
        // The recycled holder may still hold the previous item's avatars, so they are removed
        // before the new ones are added.
        pl.removeAllViews()
        item.logo.apply {
            if (!this.isNullOrEmpty()) {
                // Each logo URL is inflated from pilelayout_46 without being attached, cast to
                // CircleImageView, loaded and then added, so the stack has one view per URL.
                this.forEach {
                    (LayoutInflater.from(pl.context).inflate(R.layout.pilelayout_46, pl, false) as CircleImageView).apply {
                        context.glide(it, this)
                        pl.addView(this)
                    }
                }
            }
        }
    }
}
