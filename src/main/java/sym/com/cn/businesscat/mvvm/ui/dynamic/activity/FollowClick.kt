/*
 * Handles the follow button on the image-text detail page: it does nothing when the reader is
 * logged out or the author is not loaded, follows when is_follow is "0", and otherwise unfollows.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.view.View
import sym.com.cn.businesscat.mvvm.repository.UserRepo
import sym.com.cn.businesscat.utils.isLogin

/**
 * description ： 图文详情关注/取消关注点击
 */
internal class FollowClick(val act: DynamicImageTextAct) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!isLogin(act)) return
        val userId = act.dataBinding.data?.user_info?.user_id ?: return
        if (act.dataBinding.data?.user_info?.is_follow == "0") UserRepo().attention(userId, FollowCallback(this))
        else UserRepo().attentionCancel(userId, UnfollowCallback(this))
    }
}
