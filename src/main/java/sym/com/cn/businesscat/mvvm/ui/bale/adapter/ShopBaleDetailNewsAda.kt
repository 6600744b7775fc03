/*
 * Displays news in groups: the outer adapter takes a list of lists and gives each group one row
 * holding a vertical nested RecyclerView, filled by ShopBaleDetailNewsChildAda. Each child row
 * shows a title, a source name and an image. An RxView event on its container opens SimpleH5Act
 * with the article's title and url.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.content.Intent
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailNewsBean.DataBean
import sym.com.cn.businesscat.ui.activity.SimpleH5Act
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.initVerticalNoScroll

class ShopBaleDetailNewsAda(data: MutableList<MutableList<DataBean>>) :
    BaseQuickAdapter<MutableList<DataBean>, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_news, data) {

    override fun convert(holder: BaseViewHolder, item: MutableList<DataBean>) {
        // A new child adapter is built on every bind, so a recycled row shows the group it is
        // bound to rather than a previous one.
        holder.getView<RecyclerView>(R.id.rv_parent).initVerticalNoScroll(
            context, ShopBaleDetailNewsChildAda(item)
        )
    }

    class ShopBaleDetailNewsChildAda(data: MutableList<DataBean>) :
        BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_news_child, data) {

        override fun convert(holder: BaseViewHolder, item: DataBean) {
            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_source, item.media_name)
            Glide.with(context)
                .load(item.img)
                .into(holder.getView<ImageView>(R.id.img_cover))
            RxView(holder.getView(R.id.rl_parent)).subscribe {
                Intent(context, SimpleH5Act::class.java).run {
                    putExtras(bundleOf("title" to item.title, "h5_url" to item.url))
                    context.startActivity(this)
                }
            }
        }
    }
}
