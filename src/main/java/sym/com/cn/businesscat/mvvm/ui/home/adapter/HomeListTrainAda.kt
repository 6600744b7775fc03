/*
 * Fills one training-course row per HomeListTrainBean. The adapter library calls convert once for
 * each item it binds, and convert runs top to bottom. It first sets the text fields and decides
 * what to show from the price string and the style list. It then loads the cover and brand images
 * and sets the rating. Last, it builds the label list, the click action and the stacked avatars,
 * all from the same item.
 */
package sym.com.cn.businesscat.mvvm.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.willy.ratingbar.BaseRatingBar
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeListTrainBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.ui.activity.SimpleBlankH5Act
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.initFlowNoScroll

class HomeListTrainAda(data: MutableList<HomeListTrainBean>) : BaseQuickAdapter<HomeListTrainBean, BaseViewHolder>(R.layout.item_home_list_train, data) {

    override fun convert(holder: BaseViewHolder, item: HomeListTrainBean) {
        holder.setText(R.id.tv_num, item.views)
        holder.setText(R.id.tv_score, item.score)
        holder.setText(R.id.tv_price, item.price)
        holder.setText(R.id.tv_address, item.city)
        holder.setText(R.id.tv_name, item.mec_name)
        holder.setText(R.id.tv_title, item.course_name)

        // Only the exact string "0" counts as free. Price "0" shows tv_infer and hides tv_price
        // and tv_price_text, while "0.00" keeps the price visible.
        holder.setGone(R.id.tv_infer, item.price != "0")
        holder.setGone(R.id.tv_price, item.price == "0")
        holder.setGone(R.id.rv_label, item.style.isNullOrEmpty())
        holder.setGone(R.id.tv_price_text, item.price == "0")

        context.glide(item.img, holder.getView(R.id.img_cover))
        context.glide(item.mec_logo, holder.getView(R.id.img_brand))
        // A score that does not parse as a number shows as a rating of 0.
        holder.getView<BaseRatingBar>(R.id.v_score).rating = item.score.toFloatOrNull() ?: 0f

        item.style?.let {
            if (it.isNotEmpty()) {
                // The label list is set up only when style has entries, and each bind passes it a
                // new HomeListLabelAda built from that item's list.
                holder.getView<RecyclerView>(R.id.rv_label).initFlowNoScroll(context, HomeListLabelAda(it))
            }
        }

        // A tap on the row opens SimpleBlankH5Act with this item's h5_url and a white top colour.
        holder.getView<View>(R.id.rl_item).RxView().subscribe {
            context.goTo(bundleOf(
                "topColor" to "#FFFFFF",
                "h5Url" to item.h5_url),
                SimpleBlankH5Act::class.java)
        }

        holder.getView<PileLayout>(R.id.pl_avatar).apply {
            // Old avatars are always cleared. With null or empty logo the layout stays empty.
            removeAllViews()
            item.logo?.let {
                if (it.isNotEmpty()) {
                    it.forEach { pic ->
                        val v = LayoutInflater.from(context).inflate(R.layout.pilelayout_46, this, false) as CircleImageView
                        context.glide(pic, v)
                        addView(v)
                    }
                }
            }
        }
    }
}
