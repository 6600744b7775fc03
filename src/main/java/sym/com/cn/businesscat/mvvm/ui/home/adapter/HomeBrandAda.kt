/*
 * Binds each home-page brand entry into item_home_brand. For every bound row, convert fills the
 * texts and hides optional views whose source field is null or empty. It loads the cover and an
 * optional mark image. A tap on rl_item records a trajectory path and passes the entry's
 * resource_id under "id" to goTo with JoinProjectDetailAct. Every view is set from the item on
 * each bind, so a recycled holder keeps nothing from the row it showed before.
 */
package sym.com.cn.businesscat.mvvm.ui.home.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeBrandListBean
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.SPUtils
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo

/**
 * @Description:  首页品牌列表adapter
 */
class HomeBrandAda(data: ArrayList<HomeBrandListBean.DataBean>) : BaseQuickAdapter<HomeBrandListBean.DataBean, BaseViewHolder>(R.layout.item_home_brand, data) {

    override fun convert(holder: BaseViewHolder, item: HomeBrandListBean.DataBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_label, item.label)
        holder.setText(R.id.tv_look, item.view_num)
        holder.setText(R.id.tv_brand, item.brand_name)
        holder.setText(R.id.tv_describe, item.describe)
        holder.setText(R.id.tv_price, "${item.min_money}万元起")
        // setGone(id, true) hides the view, so each of these lines shows its view only when the
        // named field has content.
        holder.setGone(R.id.img_mark, item.icon.isNullOrEmpty())
        holder.setGone(R.id.tv_label, item.label.isNullOrEmpty())
        holder.setGone(R.id.tv_brand_line, item.title.isNullOrEmpty())
        holder.setGone(R.id.v_price_line, item.describe.isNullOrEmpty())
        // The spacer v_place is hidden only on the last row: with 5 items, the row at
        // layoutPosition 4 hides it and rows 0 to 3 keep it.
        holder.setGone(R.id.v_place, holder.layoutPosition == data.size - 1)

        context.glide(item.img, holder.getView(R.id.img_cover))
        item.icon.apply {
            if (!this.isNullOrEmpty()) Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.img_mark))
        }

        RxView(holder.getView<View>(R.id.rl_item)).subscribe {
            SPUtils.setTrajectoryMessagePath("24")
            context.goTo(bundleOf("id" to item.resource_id), JoinProjectDetailAct::class.java)
        }
    }
}
