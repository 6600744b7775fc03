/*
 * Appends a newly posted comment to the end of act's comment list and scrolls to it. It then posts
 * a DynamicCommentEvent carrying act.id so other lists can update their comment counts.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.view.View
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import sym.com.cn.businesscat.bean.DynamicCommentsBean
import sym.com.cn.businesscat.utils.BaseEvents

/**
 * description ： 发表评论后刷新新的评论
 */
internal class NewCommentObserver(val act: DynamicImageTextAct) :
        Observer<DynamicCommentsBean.ContentBean> {
    override fun onChanged(contentBean: DynamicCommentsBean.ContentBean?) {
        if (contentBean == null) return
        act.adapter.data.add(act.adapter.data.size, contentBean) //刷新评论
        act.adapter.notifyDataSetChanged()
        act.scrollView.post(ScrollToBottomRunnable(this))//跳到最新的一个评论
        EventBus.getDefault().post(BaseEvents.DynamicCommentEvent(act.id))//动态列表的评论数增加
        // A size of 1 means this is the first comment, and the end marker may have been hidden by
        // the empty first-page path in CommentsObserver.
        if (act.adapter.data.size == 1) act.tvLoadEnd?.visibility = View.VISIBLE //如果是第一个评论，显示 没有更多评论啦
    }
}
