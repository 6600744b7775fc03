/*
 * Scrolls act's scroll view fully down with FOCUS_DOWN so the newest appended comment comes into
 * view.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.view.View

/**
 * description ： 评论后滚动到底部
 */
internal class ScrollToBottomRunnable(private val observer: NewCommentObserver) : Runnable {
    override fun run() {
        observer.act.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
