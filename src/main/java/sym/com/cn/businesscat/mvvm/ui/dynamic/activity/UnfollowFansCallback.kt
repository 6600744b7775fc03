/*
 * After a successful unfollow request, lowers the shown fan count by one and marks the user as not
 * followed, then reassigns the binding data so the view refreshes.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import sym.com.cn.businesscat.callback.RequestCallback

internal class UnfollowFansCallback(private val listener:FollowFansClick):RequestCallback<String>() {
    override fun onSuccess(t: String?) {
        var fans = listener.act.dataBinding.data!!?.user_info?.fan?:"0"
        // "13" becomes "12"; a missing fan becomes "0" and then "-1", because nothing stops the
        // count going below zero.
        fans=(fans.toInt()-1).toString()
        listener.act.dataBinding.data?.user_info?.fan=fans
        listener.act. dataBinding.data?.user_info?.is_follow="0"
        listener.act. dataBinding.data= listener.act. dataBinding.data
    }
}
