/*
 * Scrolls act's scroll view to pt2px(128f) below vLineInfo's top, then opens the comment dialog
 * with "commit" and four empty strings.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import sym.com.cn.businesscat.utils.pt2px

/**
 * description ： 滚动到评论区并弹出评论框
 */
internal class ScrollRunnable(private val observer: BeanObserver) : Runnable {
    override fun run() {
        observer.act.scrollView.scrollTo(0,
                (observer.act.vLineInfo.top + pt2px(128f)).toInt())
        observer.act.showCommentDialog("commit", "", "", "", "")
    }
}
