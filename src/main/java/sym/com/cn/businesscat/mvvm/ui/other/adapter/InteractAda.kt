/*
 * Binds each interaction entry to a row, choosing text, visibility, colours and styling from the
 * entry's type, is_show and is_follow string flags. Rows of type "6" show a follow button and open
 * the user's homepage when tapped. Other rows hide that button and open an image-text or video
 * detail screen depending on is_video. Pressing the follow button calls UserRepo to follow or
 * unfollow. On success it writes the new flag into the same entry and rebinds its row, so the
 * button's next tap takes the opposite branch.
 */
package sym.com.cn.businesscat.mvvm.ui.other.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.growingio.android.sdk.autoburry.VdsAgent
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.InteractBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.mvvm.repository.UserRepo
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicVideoAct
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo
import sym.com.cn.businesscat.utils.RxView

class InteractAda(data: MutableList<InteractBean.ContentBean>) : BaseQuickAdapter<InteractBean.ContentBean, BaseViewHolder>(R.layout.item_interact, data) {
    override fun convert(holder: BaseViewHolder, item: InteractBean.ContentBean) {
        // For type "6" the content text is hidden, and the hint image is hidden for type "6" or
        // when is_show is "1".
        holder.setText(R.id.tv_time, item.add_time)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_nickname, item.nickname)
                .setGone(R.id.tv_content, item.type == "6")
                .setGone(R.id.img_hint, item.type == "6" || item.is_show == "1")
        glide(context, item.logo, holder.getView<ImageView>(R.id.img_avatar))
        holder.getView<TextView>(R.id.tv_title).apply {
            text = item.title
            // Type "6" titles use the first colour at normal weight, and every other type uses the
            // second colour in bold.
            setTextColor(if (item.type == "6") Color.parseColor("#ff969696") else Color.parseColor("#ff323232"))
            typeface = if (item.type == "6") {
                Typeface.defaultFromStyle(Typeface.NORMAL)
            } else {
                Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
        holder.getView<TextView>(R.id.tv_attention).apply {
            // Only is_follow "0" gets the first label and the red border, and any other value
            // counts as already followed.
            text = if (item.is_follow == "0") "回粉" else "已关注"
            visibility = if (item.type == "6") View.VISIBLE else View.GONE
            // The visibility just chosen is passed on to VdsAgent.
            VdsAgent.onSetViewVisibility(this, visibility)
            setTextColor(if (item.is_follow == "0") Color.parseColor("#ffef4a4a") else Color.parseColor("#ff333333"))
            setBackgroundResource(if (item.is_follow == "0") R.drawable.shape_stroke_ef4a4a_3_corners_32 else R.drawable.shape_stroke_bd_3_corners_32)
        }
        // An entry that is not type "6", with is_video other than "0" or "1", opens no screen.
        RxView(holder.getView<View>(R.id.rl_item)).subscribe {
            if (item.type == "6") {
                goTo(context, bundleOf("uid" to item.user_id), PersonalHomepageActivity::class.java)
            } else {
                if (item.is_video == "0") goTo(context, bundleOf("id" to item.resource_id), DynamicImageTextAct::class.java)
                else if (item.is_video == "1") goTo(context, bundleOf("id" to item.resource_id), DynamicVideoAct::class.java)
            }
        }
        // The entry's is_follow is changed only in onSuccess, so a failed request leaves the
        // button unchanged.
        RxView(holder.getView<View>(R.id.tv_attention)).subscribe {
            if (item.is_follow == "0") {
                UserRepo().attention(item.user_id, object : RequestCallback<String>() {
                    override fun onSuccess(t: String?) {
                        // The flag is written to the tapped entry, then its row, if still listed,
                        // is rebound so label, colour and border follow it.
                        item.is_follow = "1"
                        // indexOf compares by equality, and the header count is added because
                        // adapter positions include header rows: with one header, data index 2
                        // refreshes row 3.
                        val pos = data.indexOf(item)
                        if (pos >= 0) notifyItemChanged(pos + headerLayoutCount)
                    }
                })
            } else {
                UserRepo().attentionCancel(item.user_id, object : RequestCallback<String>() {
                    override fun onSuccess(t: String?) {
                        // Mirrors the follow branch, setting "0" and rebinding so the button
                        // offers following again.
                        item.is_follow = "0"
                        val pos = data.indexOf(item)
                        if (pos >= 0) notifyItemChanged(pos + headerLayoutCount)
                    }
                })
            }
        }
    }
}
