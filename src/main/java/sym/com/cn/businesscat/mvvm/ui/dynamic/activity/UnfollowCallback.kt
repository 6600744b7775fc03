/*
 * On a successful unfollow request, sets the bound author's is_follow to "0" and rebinds the data
 * so the layout refreshes. It then posts an AttentionEvent with "0" for other screens.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import org.greenrobot.eventbus.EventBus
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.utils.BaseEvents

/**
 * description ： 取消关注回调
 */
internal class UnfollowCallback(private val click: FollowClick) : RequestCallback<String>() {

    override fun onSuccess(result: String?) {
        click.act.toast("取消关注")
        click.act.dataBinding.data = click.act.dataBinding.data.apply { this?.user_info?.is_follow = "0" }
        EventBus.getDefault().post(BaseEvents.AttentionEvent("0", click.act.dataBinding.data?.user_info?.user_id!!))//发通知其他界面关注变化
    }
}
