/*
 * Binds home-page agency store entries into item_home_list_agency. For each row, convert sets the
 * store and goods texts and loads the logo and cover images. It fills a nested label list from
 * tag_one and sends a tap on rl_item to AgencyDetailAct with resource_id under "product_Id". It
 * also rebuilds a stack of round avatars in the PileLayout from the item's logo list. The nested
 * list and the avatars are rebuilt on every bind because holders are reused between items.
 */
package sym.com.cn.businesscat.mvvm.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeListAgencyBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.mvvm.ui.project.activity.AgencyDetailAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.initFlowNoScroll

/**
 * @Description:  首页列表_代理
 */
class HomeListAgencyAda(data: MutableList<HomeListAgencyBean>) : BaseQuickAdapter<HomeListAgencyBean, BaseViewHolder>(R.layout.item_home_list_agency, data) {

    override fun convert(holder: BaseViewHolder, item: HomeListAgencyBean) {
        holder.setText(R.id.tv_name, item.store_name)
        holder.setText(R.id.tv_num, item.purchase_num)
        holder.setText(R.id.tv_title, item.goods_name)
        holder.setText(R.id.tv_notice_right, "：店铺展示商品${item.goods_num}件")
        holder.setGone(R.id.rv_label, item.tag_one.isNullOrEmpty())

        context.glide(item.store_logo, holder.getView(R.id.img_brand))
        context.glide(item.search_list_img, holder.getView(R.id.img_cover))

        item.tag_one.apply {
            // When tag_one has entries, a new HomeListLabelAda is attached to rv_label on every
            // bind. When it is null or empty, the list is only hidden by the setGone above and
            // keeps whatever adapter it had.
            if (!this.isNullOrEmpty()) holder.getView<RecyclerView>(R.id.rv_label).initFlowNoScroll(context, HomeListLabelAda(item.tag_one))
        }

        RxView(holder.getView<View>(R.id.rl_item)).subscribe {
            context.goTo(bundleOf("product_Id" to item.resource_id), AgencyDetailAct::class.java)
        }

        //显示头像
        var pl = holder.getView<PileLayout>(R.id.pl_avatar)
        // The holder is recycled, so avatars added for a previous item must be cleared first;
        // without this, the views would pile up on each rebind.
        pl.removeAllViews()
        item.logo.apply {
            if (!this.isNullOrEmpty()) {
                // Each logo URL gets its own inflated pilelayout_46 view, which the inflater does
                // not attach, so it is loaded and then added exactly once. The layout root must be
                // a CircleImageView or the cast throws.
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
