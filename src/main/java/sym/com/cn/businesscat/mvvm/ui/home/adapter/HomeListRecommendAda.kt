/*
 * Binds each HomeListRecommendBean into one shared row layout that takes one of two shapes
 * depending on mod_type. When mod_type is "1", the row shows a banner image whose height follows
 * img_size, and a click builds a BannerBean for OperationJumpHelper.operateJump. Any other value
 * shows a post with label, view count, nickname, title, covers and an avatar pile, and a click
 * opens the post screen. Visibility is set first on every bind, because recycled rows still show
 * the views chosen for the previous item.
 */
package sym.com.cn.businesscat.mvvm.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.BannerBean
import sym.com.cn.businesscat.bean.HomeListRecommendBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicVideoAct
import sym.com.cn.businesscat.utils.EncodeTool
import sym.com.cn.businesscat.utils.OperationJumpHelper
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.SPUtils
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo

class HomeListRecommendAda(data: MutableList<HomeListRecommendBean>) :
    BaseQuickAdapter<HomeListRecommendBean, BaseViewHolder>(R.layout.item_home_list_recomend, data) {

    override fun convert(holder: BaseViewHolder, item: HomeListRecommendBean) {
        // setGone with true hides the view, and each of these five views is reassigned on every
        // bind, so no row keeps the previous item's visibility; the banner image is hidden only
        // when mod_type is "0".
        holder.setGone(R.id.img_banner, item.mod_type == "0")//广告
        holder.setGone(R.id.group_dynamic, item.mod_type == "1")//相册、视频、图文
        // This line pairs with the text-cover line below: for a post with is_video "0" the video
        // group is hidden and the text cover shown, and with "1" it is the reverse.
        holder.setGone(R.id.group_video, item.mod_type == "1" || item.is_video == "0")//视频、图文
        holder.setGone(R.id.tv_type, item.mod_type == "1" || item.label.isNullOrEmpty())//广告、标签为空
        holder.setGone(R.id.img_cover_text, item.mod_type == "1" || item.is_video == "1")//广告、视频
        // Only is_praise "1" shows the praised icon; any other value, including null, shows the
        // unpraised one.
        holder.setImageResource(
            R.id.img_praise,
            if (item.is_praise == "1") R.drawable.btn_home_praise else R.drawable.btn_home_un_praise
        )//赞

        val clItem = holder.getView<ConstraintLayout>(R.id.cl_item)
        if (item.mod_type == "1") {//广告
            val imgBanner = holder.getView<ImageView>(R.id.img_banner)
            // The row's width is known only after layout, so the banner height is set from the
            // measured width in a listener that removes itself after its first call; for example,
            // width 1080 with img_size 0.5 gives 540 px.
            clItem.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    imgBanner.layoutParams.height = (clItem.width * item.img_size.toDouble()).toInt()
                    clItem.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            glide(context, item.banner_url, imgBanner)
            RxView(holder.getView<View>(R.id.cl_item)).subscribe {//广告点击
                // The cast requires the adapter's context to be a FragmentActivity, or the click
                // throws ClassCastException. Only the fields copied here reach the jump; any other
                // BannerBean field keeps its default.
                OperationJumpHelper.operateJump(context as FragmentActivity, BannerBean().apply {
                    bid = item.bid
                    pid = item.pid
                    sort = item.sort
                    type = item.type
                    titles = item.titles
                    xcx_url = item.xcx_url
                    html_url = item.html_url
                    subtitle = item.subtitle
                    banana_id = item.banana_id
                    banner_url = item.banner_url
                    link_class = item.link_class
                    m_jump_type = item.m_jump_type
                    ios_liu_hai = item.ios_liu_hai
                    price_section = item.price_section
                })
            }
        } else {
            holder.setText(R.id.tv_type, item.label)//标签
            holder.setText(R.id.tv_num, item.view_num)//浏览量
            holder.setText(R.id.tv_nickname, item.nickname)//昵称
            // An empty title falls back to content, and whichever text is chosen is URL-decoded
            // before display.
            holder.setText(R.id.tv_title, EncodeTool.urlDecode(item.title.ifEmpty { item.content }))//标题
            glide(context, item.logo, holder.getView(R.id.img_avatar))//头像
            glide(context, item.img, holder.getView(R.id.img_cover_text))//图文封面图
            glide(context, item.conver_url, holder.getView(R.id.img_cover_video))//视频封面图
            // The whole row and view_shuffling lead to the same place: is_video "0" opens
            // DynamicImageTextAct, any other value opens DynamicVideoAct, with resource_id passed
            // under "id" and the trajectory path stored before navigating.
            RxView(clItem).subscribe {
                SPUtils.setTrajectoryMessagePath("25")
                context.goTo(
                    bundleOf("id" to item.resource_id),
                    if (item.is_video == "0") DynamicImageTextAct::class.java else DynamicVideoAct::class.java
                )
            }
            RxView(holder.getView<View>(R.id.view_shuffling)).subscribe {
                SPUtils.setTrajectoryMessagePath("25")
                context.goTo(
                    bundleOf("id" to item.resource_id),
                    if (item.is_video == "0") DynamicImageTextAct::class.java else DynamicVideoAct::class.java
                )
            }

            // Recycled holders keep old avatars, so the pile is cleared before it is refilled. A
            // null or empty list leaves the pile empty.
            holder.getView<PileLayout>(R.id.pl_avatar).removeAllViews()
            item.logo_album?.takeIf { it.isNotEmpty() }?.let {
                holder.getView<PileLayout>(R.id.pl_avatar).run {
                    // Each URL in logo_album gets its own inflated CircleImageView. Passing
                    // attachToRoot false takes layout params from the pile, but the view joins the
                    // pile only through addView, in list order.
                    it.forEach { e ->
                        val circleImageView = LayoutInflater.from(context)
                            .inflate(R.layout.pilelayout_46, this, false) as CircleImageView
                        Glide.with(context).load(e).into(circleImageView)
                        addView(circleImageView)
                    }
                }
            }
        }
    }
}
