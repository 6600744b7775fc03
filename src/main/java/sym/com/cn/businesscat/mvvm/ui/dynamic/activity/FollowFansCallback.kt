/*
 * After a successful follow request, raises the shown fan count by one and marks the user as
 * followed, then reassigns the binding data so the view refreshes.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import sym.com.cn.businesscat.callback.RequestCallback

internal class FollowFansCallback(private val listener:FollowFansClick):RequestCallback<String>() {
    override fun onSuccess(t: String?) {
        var fans = listener.act.dataBinding.data!!?.user_info?.fan?:"0"
        // A missing fan becomes "0" and then "1", and "12" becomes "13". A value that is not a
        // decimal integer makes toInt throw.
        fans=(fans.toInt()+1).toString()
        listener.act.dataBinding.data?.user_info?.fan=fans
        listener.act. dataBinding.data?.user_info?.is_follow="1"
        // Setting the same object again through the binding setter makes the binding re-evaluate
        // its expressions.
        listener.act. dataBinding. data= listener.act. dataBinding.data
    }
}
