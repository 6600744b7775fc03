/*
 * A bottom-sheet dialog base that opens fully expanded on an undimmed, transparent window and
 * forwards pull-to-refresh and load-more from an optional SmartRefreshLayout to overridable hooks
 * while keeping a page number. onCreate runs the setup once: it wires the refresh listener, styles
 * the header, configures the sheet behavior, and then calls onClick for subclasses. onSlide stores
 * the latest slide offset, and the next change to the dragging state reads it to decide whether to
 * dismiss. Helpers log, show toasts, start activities through the owning activity, and slide a
 * view down before dismissing.
 */
package sym.com.cn.businesscat.mvvm.ui.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.content.Intent
import android.widget.Toast

import com.blankj.utilcode.util.LogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.growingio.android.sdk.autoburry.VdsAgent
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import sym.com.cn.businesscat.R

abstract class BaseBottomSheetDialog(private val activity: Activity) : BottomSheetDialog(activity) {

    /**
     * Page counter that refresh resets to 1 and load-more increments before calling onLoadMore, so
     * the hook sees the page to fetch.
     */
    var page: Int = 1
    /**
     * Last slide offset reported by BottomSheetBehavior; it is negative while the sheet sits below
     * its collapsed position, heading toward hidden.
     */
    internal var offset: Float = 0f
    private var hideAnimation: TranslateAnimation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBase()
    }

    private fun initBase() {

        window?.setDimAmount(0f)
        window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        // The refresh layout is optional; if the content has no swipe_refresh view, no listener is
        // set.
        findViewById<SmartRefreshLayout>(R.id.swipe_refresh)?.apply {
            setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Turns load-more back on, so paging works again after a refresh even if it
                    // had been switched off.
                    refreshLayout.setEnableLoadMore(true)
                    page = 1
                    this@BaseBottomSheetDialog.onRefresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page++
                    this@BaseBottomSheetDialog.onLoadMore()
                }
            })
        }


        findViewById<MaterialHeader>(R.id.refreshHeader)?.run {
            setColorSchemeResources(R.color.app_color)
            setProgressBackgroundColorSchemeResource(R.color.white)
        }

        val behavior = this.behavior
        // With skipCollapsed set, the sheet opens at full height, and a downward swipe goes to
        // hidden instead of stopping at collapsed.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED


        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // A hidden state is turned back into collapsed, so the sheet is never left
                        // hidden while the dialog is still showing.
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    // Dismiss once the sheet has been dragged far enough down
                    BottomSheetBehavior.STATE_DRAGGING -> if (offset <= -0.28) {
                        // The check uses the offset recorded before the state change; for example,
                        // -0.3 dismisses and -0.2 keeps the dialog open.
                        dismiss()
                    }
                    else -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                offset = slideOffset
            }
        })

        // Subclass click wiring runs last, after the sheet and refresh views are set up.
        onClick()
    }

    open fun onClick() {}

    open fun onRefresh() {}

    open fun onLoadMore() {}

    protected fun log(log: Any) {
        LogUtils.e(log.toString())
    }

    fun toast(toast: Any) {
        // The shown toast is also passed to VdsAgent.showToast.
        val toast = Toast.makeText(context, toast.toString(), Toast.LENGTH_SHORT)
        toast.show()
        VdsAgent.showToast(toast)

    }

    protected fun goTo(mClass: Class<out Any>) {
        val intent = Intent(context, mClass)
        // Starts the activity from the activity passed to the constructor, not from the dialog's
        // context.
        activity.startActivity(intent)
    }

    protected fun goTo(bundle: Bundle, mClass: Class<out Any>) {
        val intent = Intent(context, mClass)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    protected open fun hide(view:View){
        // Moves the view down by its own full height, with a Y end of 1 relative to itself, over
        // 300 ms. dismiss runs in onAnimationEnd, so the dialog stays open while the view slides
        // out.
        hideAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f)
        hideAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        hideAnimation!!.duration = 300
        view.startAnimation(hideAnimation)

    }
}
