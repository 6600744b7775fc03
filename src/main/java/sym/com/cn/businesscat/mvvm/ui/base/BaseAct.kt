/*
 * Serves as the base activity for screens. onCreate sets the layout from getLayoutId(). initBase()
 * then may show a loading dialog, registers with EventBus and wires optional shared views: back
 * button, network-error retry and swipe refresh. After that it calls init(), onClick() and the
 * status bar setup, in that order. Network failures arrive as sticky NetErrorEvents, which are
 * handled only when their type equals errorCode; the retry handler clears errorCode and calls
 * reconnect(). A single LoadingDialogProxy is kept in loading between showLoading() and
 * hideLoading().
 */
package sym.com.cn.businesscat.mvvm.ui.base

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.utils.AlertDialogProxy
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.LoadingDialogProxy
import sym.com.cn.businesscat.utils.ScreenUtils

abstract class BaseAct: AppCompatActivity() {

    /**
     * Non-null while a loading dialog from showLoading() is up. hideLoading() and onDestroy() set
     * it back to null.
     */
    private var loading: LoadingDialogProxy? = null
    val context = this
    private var immersionBar: ImmersionBar? = null
    /**
     * A NetErrorEvent is acted on only when its type equals this value, which is empty until
     * assigned.
     */
    protected var errorCode = ""

    abstract fun getLayoutId(): Int

    abstract fun init()

    open fun isDarkFont() = true

    open fun reconnect() {}

    open fun isShowLoading() = true

    open fun onRefresh() {}

    open fun onClick() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initBase()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        loading?.dismissProgressDialog()
        loading = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the event is sticky, one posted before this activity registers is delivered at
     * register() inside initBase(), which is before init() runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun netErrorEvent(netErrorEvent: BaseEvents.NetErrorEvent?) {
        // Null events and null types are ignored. For example, with errorCode "home", an event of
        // type "list" is ignored.
        if (netErrorEvent?.type == null) return
        if (netErrorEvent.type != errorCode) return
        hideLoading()
        // Each view is looked up with ?., so layouts without the error panel or refresh layout are
        // left unchanged.
        findViewById<LinearLayout>(R.id.llNetError)?.visibility = View.VISIBLE
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
    }

    private fun initBase() {
        if (isShowLoading()) showLoading()
        // Registration happens before init(), so subscriber methods can already run while a
        // subclass is still initialising.
        EventBus.getDefault().register(this)
        findViewById<LinearLayout>(R.id.imgBack)?.setOnClickListener {
            finish()
        }
        // Retry hides the error panel and clears errorCode, so a later event must match a newly
        // assigned code. It then shows loading and calls reconnect().
        findViewById<TextView>(R.id.tvNetError)?.setOnClickListener {
            findViewById<LinearLayout>(R.id.llNetError)?.visibility = View.GONE
            errorCode = ""
            showLoading()
            reconnect()
        }
        val refreshLayout: SwipeRefreshLayout? = findViewById(R.id.refreshLayout)
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener {
                 onRefresh()
            }
            refreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(refreshLayout.context, R.color.background))
            refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
            // The spinner travels from 0dp to 80dp, converted to pixels with the screen density.
            refreshLayout.setProgressViewOffset(true,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, refreshLayout.resources.displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, refreshLayout.resources.displayMetrics).toInt())
        }
        // init() runs before onClick(), so click setup can rely on whatever init() prepared.
        init()
        onClick()
        initStatusBar()
    }

    /**
     * Does nothing while a dialog is already held, which prevents stacking duplicates.
     */
    protected fun showLoading() {
        if (loading == null) {
            loading = LoadingDialogProxy(context)
            loading?.showProgressDialog()
        }
    }

    /**
     * Also hides the inline rlLoading and progressBar views if the layout has them. Clearing
     * loading lets the next showLoading() create a fresh dialog.
     */
    protected fun hideLoading() {
        loading?.dismissProgressDialog()
        findViewById<View>(R.id.rlLoading)?.visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        loading = null
    }

    protected fun log(log: Any) {
        LogUtils.e(log.toString())
    }

    protected fun toast(toast: Any) {
        Toast.makeText(context, toast.toString(), Toast.LENGTH_SHORT).show()
    }

    protected fun goTo(mClass: Class<*>) {
        startActivity(Intent(context, mClass))
    }

    protected fun goTo(bundle: Bundle, mClass: Class<*>) {
        startActivity(Intent(context, mClass).apply { putExtras(bundle) })
    }

    protected fun goToForResult(requestCode:Int, mClass: Class<*>) {
        startActivityForResult(Intent(context, mClass), requestCode)
    }

    protected fun goToForResult(requestCode:Int, bundle: Bundle, mClass: Class<*>) {
        startActivityForResult(Intent(context, mClass).apply { putExtras(bundle) }, requestCode)
    }

    /**
     * The created dialog is not stored, so this class cannot dismiss it later.
     */
    protected fun initDialog(layoutId: Int) {
        AlertDialogProxy(context, layoutInflater.inflate(layoutId, null, false)).create()
            .apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    private fun initStatusBar() {
        immersionBar = ImmersionBar.with(this).apply {
            statusBarDarkFont(isDarkFont()).init()
        }
        if (ScreenUtils.hasNotchInScreen(context)) {
            val size = ScreenUtils.getNotchSize(context)
            // The guide's height equals the notch height, or the
            // status bar height on devices without a notch.
            findViewById<View>(R.id.guide)?.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,size[1])
        } else {
            val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
            findViewById<View>(R.id.guide)?.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,statusBarHeight)
        }
    }

    /**
     * The indicator width is widthParent / size: widthParent 300 and size 3 give 100px. On scroll,
     * translationX = offset / (range - extent) * (parent width - indicator width). With range 900,
     * extent 300 and offset 300, that is 300/600 * (300 - 100) = 100.
     */
    protected fun setIndicator(size: Int, widthParent: Float, progress: View, progressParent: View, recyclerView: RecyclerView) {
        progress.layoutParams.width = (widthParent/size).toInt()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val computeHorizontalScrollRange: Int = recyclerView.computeHorizontalScrollRange()
                val computeHorizontalScrollExtent: Int = recyclerView.computeHorizontalScrollExtent()
                val scrollable = computeHorizontalScrollRange - computeHorizontalScrollExtent
                // When the content fits (scrollable <= 0), the indicator stays at 0 and the
                // division is avoided.
                progress.translationX = if (scrollable > 0) recyclerView.computeHorizontalScrollOffset()*1.0f/scrollable*(progressParent.width-progress.width) else 0f
            }
        })
    }
}
