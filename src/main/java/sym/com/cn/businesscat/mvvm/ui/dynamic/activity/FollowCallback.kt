/*
 * On a successful follow request, marks the bound author as followed with is_follow "1" and
 * rebinds the data so the layout updates. It then posts an AttentionEvent so other screens see the
 * change.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import org.greenrobot.eventbus.EventBus
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.utils.BaseEvents

/**
 * description ： 关注回调
 */
internal class FollowCallback(private val click: FollowClick) : RequestCallback<String>() {

    override fun onSuccess(result: String?) {
        click.act.toast("关注成功")
        click.act.dataBinding.data = click.act.dataBinding.data.apply { this?.user_info?.is_follow = "1" }
        EventBus.getDefault().post(BaseEvents.AttentionEvent("1", click.act.dataBinding.data?.user_info?.user_id!!))//发通知其他界面关注变化
    }
}
