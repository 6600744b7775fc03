/*
 * Binds shared posts: label, level, nickname, a "#" topic tag and text built from the title and
 * content. It loads the avatar and a cover image, and a tap opens the post's detail screen.
 * Whether is_video equals "0" picks the cover source, whether the play icon hides, and which
 * activity opens.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.view.View

import androidx.core.os.bundleOf

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectShareBean
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicVideoAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.goTo

class JoinProjectDetailShareAda(data: MutableList<JoinProjectShareBean>) :
    BaseQuickAdapter<JoinProjectShareBean, BaseViewHolder>(R.layout.item_join_project_detail_share, data) {
    override fun convert(holder: BaseViewHolder, item: JoinProjectShareBean) {
        holder.setText(R.id.tv_type, item.label)
            .setText(R.id.tv_level, item.level)
            .setText(R.id.tv_nickname, item.nickname)
            .setText(R.id.tv_topic, "#${item.tag}")
            .setText(R.id.tv_title, (if (item.title.isEmpty()) "" else "${item.title}，") + item.content)
            .setGone(R.id.tv_topic, item.tag.isNullOrEmpty())
            .setGone(R.id.tv_title, item.content.isNullOrEmpty())
            .setGone(R.id.img_play, item.is_video == "0")
        glide(context, item.logo, holder.getView(R.id.img_avatar))
        // Image posts use the first entry of img as the cover; video posts use
        // video_info.conver_url.
        glide(context, if (item.is_video=="0") item.img[0] as String else item.video_info.conver_url, holder.getView(R.id.img_cover))
        RxView(holder.getView<View>(R.id.cl_item)).subscribe {
            // dynamic_id is passed under "id": image-text posts go to DynamicImageTextAct and any
            // other value goes to DynamicVideoAct.
            goTo(context,  bundleOf("id" to item.dynamic_id),  if (item.is_video=="0")  DynamicImageTextAct::class.java else DynamicVideoAct::class.java)
        }
    }
}
