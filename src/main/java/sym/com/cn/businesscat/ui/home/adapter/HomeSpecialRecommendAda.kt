/*
 * Fills one recommendation card for each DataBean: it loads the cover and logo images, shows up to
 * three tag labels, stacks the portrait images, and sets the title, type, watch count and
 * description texts. It also gives the first card a left margin. A click opens a detail screen
 * chosen by item.type and passes resources_id to it. Images, margins and navigation go through the
 * helpers in AppUtils.kt.
 */
package sym.com.cn.businesscat.ui.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeListBean.DataBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleDetailAct
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity
import sym.com.cn.businesscat.ui.activity.RecipeDetailsAct
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.pt2px
import sym.com.cn.businesscat.utils.RxView

class HomeSpecialRecommendAda(data : MutableList<DataBean>)
    : BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_home_special_recommend, data) {

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: DataBean) {
        context.glide(item.img, holder.getView(R.id.img_cover))
        context.glide(item.logo, holder.getView(R.id.img_logo))
        // Label n is hidden when the tag list has fewer than n entries. For example, tags
        // ["a","b"] show labels one and two and hide label three.
        holder.setGone(R.id.tv_label_one, item.tag.isNullOrEmpty())
        // In this adapter library setVisible(false) makes the view INVISIBLE, so the avatar row
        // keeps its space when there are no portraits.
        holder.setVisible(R.id.pl_avatar, !item.portrait.isNullOrEmpty())
        holder.setGone(R.id.tv_label_two, item.tag.isNullOrEmpty() || item.tag.size < 2)
        holder.setGone(R.id.tv_label_three, item.tag.isNullOrEmpty() || item.tag.size < 3)
        holder.setText(R.id.tv_title,item.name)
        holder.setText(R.id.tv_type,item.icon_title)
        holder.setText(R.id.tv_person,item.watch_num)
        holder.setText(R.id.tv_describe,item.describe)
        // Hidden labels still get an empty string, so a recycled holder never shows tags left over
        // from an earlier item.
        holder.setText(R.id.tv_label_one,if (item.tag.isNullOrEmpty()) "" else item.tag[0])
        holder.setText(R.id.tv_label_two,if (item.tag.isNullOrEmpty() || item.tag.size < 2) "" else item.tag[1])
        holder.setText(R.id.tv_label_three,if (item.tag.isNullOrEmpty() || item.tag.size < 3) "" else item.tag[2])
        val  pl : PileLayout = holder.getView(R.id.pl_avatar)
        if(!item.portrait.isNullOrEmpty()){
            // Holders are reused, so the old avatars are cleared before the new ones are added.
            // Without this, they would pile up on every bind.
            pl.removeAllViews()
        for( x in item.portrait){
            // Inflating with attachToRoot false returns the CircleImageView itself. The addView
            // call below then attaches it exactly once.
            val circleImageView =
                LayoutInflater.from(pl.context).inflate(R.layout.pilelayout_46, pl, false) as CircleImageView
            pl.context.glide(x, circleImageView)
            pl.addView(circleImageView)
        }
        }
        val shadowLayout: ShadowLayout = holder.getView(R.id.shadow)
        // The cast expects the ShadowLayout to be the item's root view, placed directly in the
        // RecyclerView.
        val layoutParams = shadowLayout.layoutParams as RecyclerView.LayoutParams
        // Only position 0 gets a 23pt left margin. Every other position is set back to 0, because
        // a recycled holder may still carry the first card's margin.
        layoutParams.leftMargin = if (holder.layoutPosition == 0) pt2px(23f).toInt() else 0
        // Setting the params again makes the view lay itself out with the new margin.
        shadowLayout.layoutParams = layoutParams
        // The click is throttled by the RxView helper: the first tap goes through, and further
        // taps in the next second are dropped.
        shadowLayout.RxView().subscribe {
            // A type outside "0".."6" matches no branch, so the click does nothing.
            when(item.type){
                "0"->{
                    context.goTo(bundleOf("id" to item.resources_id), JoinProjectDetailAct::class.java)
                }
                "1"->{
                    context.goTo(bundleOf("id" to item.resources_id), DynamicImageTextAct::class.java)
                }
                "2"->{
                    context.goTo(bundleOf("id" to item.resources_id), ShopBaleDetailAct::class.java)
                }
                "3"->{
                    // The diary screen reads its id under the key "did" instead of "id".
                    context.goTo(bundleOf("did" to item.resources_id), DiaryDetailsActivity::class.java)
                }
                "4"->{
                    // Types 4 and 5 open the same screen. Type 4 sends isPreview=false with
                    // product_Id, and type 5 sends isPreview=true with courseId.
                    context.goTo(bundleOf("isPreview" to false,"product_Id" to item.resources_id ), ProductDetailActivity::class.java)
                }
                "5"->{
                    context.goTo(bundleOf("isPreview" to true,"courseId" to item.resources_id  ), ProductDetailActivity::class.java)
                }
                "6"->{
                    // Unlike the other branches, the recipe id is sent as an Int made from the
                    // resources_id string.
                    context.goTo(bundleOf("recipeId" to item.resources_id.toInt()  ), RecipeDetailsAct::class.java)
                }
            }
        }
    }
}
