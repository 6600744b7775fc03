/*
 * Base activity that pairs a layout with a ViewModel whose class is read from the subclass's
 * generic type argument. onCreate sets the layout and then runs initBase, which shows a loading
 * dialog, registers with EventBus, creates the ViewModel and wires optional shared views. It then
 * calls init, onClick, initStatusBar and observerValue, in that order. The loading dialog is
 * hidden either when viewModel.load emits or when a NetErrorEvent matching errorCode arrives. In
 * the second case the error panel is also shown.
 */
package sym.com.cn.businesscat.mvvm.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.analytics.MobclickAgent

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.viewmodel.BaseViewModel
import sym.com.cn.businesscat.utils.AlertDialogProxy
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.LoadingDialogProxy
import sym.com.cn.businesscat.utils.ScreenUtils

abstract class BaseVMAct<MyBaseViewModel: BaseViewModel> : AppCompatActivity() {

    lateinit var viewModel: MyBaseViewModel ; protected set
    /**
     * Subclasses set this to choose which NetErrorEvent type shows the error panel; tapping retry
     * resets it.
     */
    protected var errorCode = ""
    private var immersionBar: ImmersionBar? = null
    private var loading: LoadingDialogProxy? = null
    /**
     * Alias of this, passed wherever a Context or LifecycleOwner is needed.
     */
    val context: BaseVMAct<MyBaseViewModel> = this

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
        // Dismissing here keeps the dialog from outliving the window; the EventBus unregister
        // pairs with the register in initBase.
        loading?.dismissProgressDialog()
        loading = null
        EventBus.getDefault().unregister(this)
    }

    private fun initBase() {
        // 加载圈
        if(isShowLoading()) showLoading()
        // 网络出错监听
        EventBus.getDefault().register(this)
        // viewModel绑定引用定义在BaseViewModel
        val superClass = javaClass.genericSuperclass
        // Only the direct superclass is inspected, so the subclass must extend BaseVMAct with a
        // concrete class, e.g. LoginAct : BaseVMAct<LoginVM>() yields LoginVM, for the cast below
        // to succeed.
        val myClass : Type = if (superClass is ParameterizedType)  superClass.actualTypeArguments[0]
        else BaseViewModel::class.java
        // The provider is scoped to this activity, so the same ViewModel instance is returned
        // across configuration changes.
        viewModel = ViewModelProvider(this).get(myClass as Class<MyBaseViewModel>) as MyBaseViewModel
        // 加载圈返回，防止找不到页面遗留加载圈无法隐藏
        viewModel.load.observe(context, object : Observer<String> {
            // Any emitted value hides loading; the string content is ignored.
            override fun onChanged(t: String?) { hideLoading() }
        })
        // 隐藏页面
        findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener {
            // These lookups use ?. so layouts without the shared ids simply skip that wiring.
            finish()
        }
        // 点击加载失败页面
        findViewById<TextView>(R.id.tvNetError)?.setOnClickListener {
            // Retry order: hide the panel, clear errorCode, show the dialog, then let the subclass
            // re-request via reconnect.
            findViewById<LinearLayout>(R.id.llNetError)?.visibility = View.GONE
            errorCode = ""
            showLoading()
            reconnect()
        }
        // 封装刷新
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts at page 1, so load-more is turned back on in case it was
                // disabled at the last page.
                refreshLayout.setEnableLoadMore(true)
                viewModel.page = 1
                this@BaseVMAct.onRefresh()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is incremented before onLoadMore runs, so the subclass reads the page
                // to fetch, e.g. 1 becomes 2.
                viewModel.page ++
                this@BaseVMAct.onLoadMore()
            }
        })

        // 封装刷新UI颜色
        findViewById<MaterialHeader>(R.id.refreshHeader)?.apply {
            setColorSchemeResources(R.color.app_color)
            setProgressBackgroundColorSchemeResource(R.color.white)
        }
        // -------初始化--------
        init()
        // -------点击事件--------
        onClick()
        // -------沉浸式状态栏--------
        initStatusBar()
        // -------livedata监听返回值--------
        observerValue()
    }

    abstract fun getLayoutId(): Int

    abstract fun init()

    open fun onClick() {}

    open fun observerValue() {}

    open fun onRefresh() {}

    open fun onLoadMore() {}

    open fun reconnect() {}

    fun showLoading() {
        // The null check stops repeated calls from stacking dialogs; hideLoading clears the field
        // so the next call creates a fresh dialog.
        if(loading == null) {
            loading = LoadingDialogProxy(context)
            loading?.showProgressDialog()
        }
    }

    fun hideLoading() {
        loading?.dismissProgressDialog()
        // Inline loading views in the layout, if any, are hidden along with the dialog.
        findViewById<View>(R.id.view_loading)?.visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        loading = null
    }

    /**
     * 日志打印
     */
    protected fun log(log: Any) {
        LogUtils.e(log.toString())
    }

    /**
     * Toast提示
     */
    protected fun toast(toast: Any) {
        Toast.makeText(context, toast.toString(), Toast.LENGTH_SHORT).show()
    }

    protected fun goTo(mClass: Class<*>) {
        startActivity(Intent(context, mClass))
    }

    protected fun goTo(bundle: Bundle, mClass: Class<*>) {
        val intent = Intent(context, mClass)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    protected fun goToForResult(requestCode: Int, mClass: Class<*>) {
        // requestCode comes back in onActivityResult to identify which launch returned.
        startActivityForResult(Intent(context, mClass), requestCode)
    }

    protected fun goToForResult(requestCode: Int, bundle: Bundle, mClass: Class<*>) {
        val intent = Intent(context, mClass)
        intent.putExtras(bundle)
        startActivityForResult(intent, requestCode)
    }

    protected fun initDialog(layoutId: Int) {
        val v = layoutInflater.inflate(layoutId, null, false)
        val dialog = AlertDialogProxy(context, v).create()
        // The dialog can only be closed from its own views, not by tapping outside.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Sticky delivery means an error posted before register in initBase is still received;
     * handling runs on the main thread, and only events whose type equals errorCode act.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun netErrorEvent(event: BaseEvents.NetErrorEvent?) {
        if(event?.type != null && event.type == errorCode) {
            hideLoading()
            findViewById<LinearLayout>(R.id.llNetError)?.visibility = View.VISIBLE
            // Stops any running pull-to-refresh animation so it does not spin behind the error
            // panel.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        }
    }

    /**
     * Override to return false to skip the dialog shown at the start of initBase.
     */
    open fun isShowLoading(): Boolean {
        return true
    }

    /**
     * Sizes the viewStatusBar placeholder to the notch height (notchSize[1]) on notched screens,
     * else to the status bar height; the new params are ConstraintLayout params, so its parent
     * must be a ConstraintLayout.
     */
    private fun initStatusBar() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarDarkFont(isDarkFont)?.init()
        if(ScreenUtils.hasNotchInScreen(context)) {
            //获取刘海的长宽
            val notchSize: IntArray = ScreenUtils.getNotchSize(context)
            findViewById<View?>(R.id.viewStatusBar)
                ?.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                notchSize[1]
            )
        } else {
            val statusBarHeight: Int = ScreenUtils.getStatusBarHeight(context)
            findViewById<View?>(R.id.viewStatusBar)
                ?.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight
            )
        }
    }

    /**
     * Read once in initStatusBar; override to return false for light status bar icons.
     */
    open val isDarkFont: Boolean
        get() {
            return true
        }

    /**
     * The thumb width is the track width divided by size, e.g. 300 / 3 = 100. On each scroll it is
     * shifted by the scrolled fraction of the free track, e.g. offset 200 of max 400 over (300 −
     * 100) gives 100. When nothing can scroll, maxX is 0 and the offset stays 0.
     */
    protected fun setIndicator(size: Int, widthParent: Float, progress: View, progressParent: View, recyclerView: RecyclerView) {
        val params = progress.layoutParams
        params.width = (widthParent / size).toInt()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 水平滚动距离
                val scrollX = recyclerView.computeHorizontalScrollOffset()
                // 水平滚动最大距离
                val maxX = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
                val scroll = if (maxX > 0) scrollX * 1f / maxX * (progressParent.width - progress.width) else 0f
                progress.translationX = scroll
            }

        })
    }
}
