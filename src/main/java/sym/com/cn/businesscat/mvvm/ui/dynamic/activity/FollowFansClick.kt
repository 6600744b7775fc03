/*
 * Toggles following of the user shown in the activity. After a login check it calls either follow
 * or unfollow on UserRepo, and the callback then updates the bound fan count and follow flag.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import sym.com.cn.businesscat.mvvm.repository.UserRepo
import sym.com.cn.businesscat.utils.isLogin

internal class FollowFansClick(val act: DynamicImageTextAct) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        // If isLogin returns false, no request is sent.
        if (!isLogin(act.context as FragmentActivity)) {
            return
        }
        // Only the exact string "0" counts as not followed; any other value, null included, sends
        // an unfollow request. The user_id must be non-null or !! throws.
        if (act.dataBinding.data?.user_info?.is_follow == "0") {
            UserRepo().attention(act.dataBinding.data?.user_info?.user_id!!, FollowFansCallback(this))
        } else {
            UserRepo().attentionCancel(
                act.dataBinding.data?.user_info?.user_id!!,
                UnfollowFansCallback(this))
        }
    }
}
