/*
 * Binds each HomeListShopBaleBean into a row showing name, consulting count, description, price,
 * cover, an optional tag list and an avatar pile, and opens ShopBaleDetailAct with the item's
 * resource_id when the row is clicked. The tag list is hidden when tag is null or empty, and is
 * otherwise given a new HomeListLabelAda. The avatar pile is cleared and refilled from logo on
 * each bind.
 */
package sym.com.cn.businesscat.mvvm.ui.home.adapter

import android.view.LayoutInflater
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeListShopBaleBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleDetailAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.initFlowNoScroll

class HomeListShopBaleAda(data: MutableList<HomeListShopBaleBean>) :
    BaseQuickAdapter<HomeListShopBaleBean, BaseViewHolder>(R.layout.item_home_list_shop_bale, data) {

    override fun convert(holder: BaseViewHolder, item: HomeListShopBaleBean) {
        holder.setText(R.id.tv_title, item.name)//名称
        holder.setText(R.id.tv_num, item.consulting)//咨询
        holder.setText(R.id.tv_describe, item.title)//描述
        holder.setText(R.id.tv_price, item.cost_price)//价格
        holder.setGone(R.id.rv_label, item.tag.isNullOrEmpty())
        glide(context, item.img, holder.getView(R.id.img_cover))//封面
        // Inside run, the implicit receiver is the RecyclerView, whose own context would shadow
        // the adapter's, so the labelled this picks the adapter's context.
        item.tag?.takeIf { it.isNotEmpty() }?.let {
            holder.getView<RecyclerView>(R.id.rv_label).run {
                initFlowNoScroll(this@HomeListShopBaleAda.context, HomeListLabelAda(it))
            }
        }
        // A click on rl_item passes resource_id under "id" to ShopBaleDetailAct.
        RxView(holder.getView<View>(R.id.rl_item)).subscribe {
            context.goTo(bundleOf("id" to item.resource_id), ShopBaleDetailAct::class.java)
        }

        holder.getView<PileLayout>(R.id.pl_avatar).also {
            // The pile is always cleared, then rebuilt when logo has entries.
            it.removeAllViews()
            item.logo?.takeIf { e -> e.isNotEmpty() }?.let { logo ->
                logo.forEach { e ->
                    val circleImageView = LayoutInflater.from(it.context)
                        .inflate(R.layout.pilelayout_46, it, false) as CircleImageView
                    // Each logo URL becomes one inflated CircleImageView that is loaded through
                    // glide and appended to the pile in list order.
                    glide(it.context, e, circleImageView)
                    it.addView(circleImageView)
                }
            }
        }
    }
}
