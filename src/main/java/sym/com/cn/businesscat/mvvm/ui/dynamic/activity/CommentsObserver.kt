/*
 * Applies one page of comments to act's list. When vm.page is 1, the list and the comment count
 * are replaced; any other page appends. A null result turns off load-more.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.view.View
import androidx.lifecycle.Observer
import sym.com.cn.businesscat.bean.DynamicCommentsBean
import sym.com.cn.businesscat.mvvm.viewmodel.DynamicVM

/**
 * description ： 图文评论列表观察者
 */
internal class CommentsObserver(private val vm: DynamicVM, private val act: DynamicImageTextAct) : Observer<DynamicCommentsBean> {
    override fun onChanged(commentBean: DynamicCommentsBean?) {
        act.refreshLayout.finishRefresh()//刷新完毕
        act.refreshLayout.finishLoadMore()//加载完毕
        // On page 1, null means there are no comments, so the list empties, the count shows 0 and
        // the end marker hides. On later pages, null shows the end marker instead.
        if (commentBean == null) {
            act.refreshLayout.setEnableLoadMore(false)
            if (vm.page == 1) {
                act.adapter.data.clear()
                act.adapter.notifyDataSetChanged()
                act.dataBinding.commentNum = "0"
                act.tvLoadEnd.visibility = View.GONE
                return
            } else {
                act.tvLoadEnd.visibility = View.VISIBLE
            }
            return
        }
        if (vm.page == 1) {
            act.adapter.data.clear()
            act.adapter.removeEmptyView()
            act.adapter.data.addAll(commentBean.content)
            act.tvLoadEnd.visibility = View.GONE
            // Load-more is turned back on here because an earlier null result may have switched it
            // off.
            act.refreshLayout.setEnableLoadMore(true)
            act.dataBinding.commentNum = commentBean.comment_num
            //评论数量
        } else {
            act.adapter.data.addAll(commentBean.content)
        }
        act.adapter.notifyDataSetChanged()

    }
}
