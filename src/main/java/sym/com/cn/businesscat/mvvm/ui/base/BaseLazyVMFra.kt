/*
 * A lazy-loading fragment base tied to a ViewModel whose class comes from the subclass's type
 * argument. onCreateView inflates and keeps the view. onViewCreated runs the setup (EventBus,
 * ViewModel, network-error retry, refresh wiring, then init, onClick, observerValue and the status
 * bar) and only then marks the fragment prepared and calls lazyLoad. loadData runs once per
 * created view, the first time the fragment is both prepared and visible, whether visibility comes
 * from setUserVisibleHint or from onHiddenChanged. A sticky network-error event whose type equals
 * errorCode hides loading and shows the error panel; tapping its retry text clears errorCode,
 * shows loading and calls reconnect.
 */
package sym.com.cn.businesscat.mvvm.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.LogUtils
import com.growingio.android.sdk.autoburry.VdsAgent
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.analytics.MobclickAgent

import java.lang.reflect.ParameterizedType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.viewmodel.BaseViewModel
import sym.com.cn.businesscat.utils.AlertDialogProxy
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.LoadingDialogProxy
import sym.com.cn.businesscat.utils.RudenessScreenHelper
import sym.com.cn.businesscat.utils.ScreenUtils

abstract class BaseLazyVMFra<MyBaseViewModel : BaseViewModel> : Fragment() {

    /**
     * Key matched against NetErrorEvent.type; events with any other type are ignored, and the
     * retry tap resets it to empty.
     */
    protected var errorCode: String = ""

    private var isVisibleToUser: Boolean = false
    private var isPrepared: Boolean = false
    /**
     * Set back to true in every onCreateView, so a recreated view loads its data again.
     */
    private var isFirstLoad = true

    /**
     * Non-null only while a dialog created by showLoading is open; showLoading uses it to avoid
     * opening a second one.
     */
    private var loading: LoadingDialogProxy? = null

    private var immersionBar: ImmersionBar? = null
    private var viewParent: View? = null

    protected lateinit var viewModel: MyBaseViewModel

    /**
     * Because the subscription is sticky, an error posted before initBase registers is still
     * delivered once registration happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun netErrorEvent(event: BaseEvents.NetErrorEvent?) {
        if (event != null){
            when(event.type){
                errorCode -> {
                    hideLoading()
                    this.viewParent?.run {
                        findViewById<LinearLayout>(R.id.llNetError)?.visibility =
                            View.VISIBLE
                    }
                    this.viewParent?.run {
                        findViewById<SmartRefreshLayout>(R.id.swipe_refresh)?.finishRefresh()
                    }
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept so that later lookups by id, including those in event
        // handlers, search it.
        viewParent = inflater.inflate(getLayoutId(), container, false)
        RudenessScreenHelper.resetDensity(activity, 1080f)
        isFirstLoad = true
        return viewParent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBase()
        // The visibility hint can arrive before the view exists; lazyLoad ignores it then because
        // isPrepared is false, so visibility is worked out again here from the hint and the hidden
        // flag.
        isVisibleToUser = userVisibleHint && !isHidden
        // isPrepared is set only after initBase, so loadData never runs before viewModel and the
        // listeners exist.
        isPrepared = true
        lazyLoad()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The base setup runs in onViewCreated, before the first lazyLoad.
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(context)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            this.isVisibleToUser = true
            lazyLoad()
        } else {
            this.isVisibleToUser = false
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            this.isVisibleToUser = true
            lazyLoad()
        } else {
            this.isVisibleToUser = false
        }
    }

    private fun lazyLoad() {
        // All three flags must hold. For example, a fragment hidden at creation stays unloaded
        // until onHiddenChanged(false); after that, isFirstLoad is false and later visibility
        // changes do nothing.
        if (isPrepared && isVisibleToUser && isFirstLoad) {
            isFirstLoad = false
            loadData()
        }
    }

    private fun initBase() {

        // Registration happens per created view, but unregistering happens in onDestroy; the
        // isRegistered check keeps a recreated view from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The ViewModel is scoped to this fragment. Its class is the first type argument of the
        // direct superclass, or BaseViewModel when that superclass is not parameterized.
        viewModel = ViewModelProvider(this).get(when (val superType = javaClass.genericSuperclass) {
            is ParameterizedType -> superType.actualTypeArguments[0]
            else -> BaseViewModel::class.java
        } as Class<MyBaseViewModel>)


        this.viewParent?.run {
            findViewById<TextView>(R.id.tvNetError)?.apply {
                setOnClickListener {
                    this@BaseLazyVMFra.viewParent?.run {
                        findViewById<LinearLayout>(R.id.llNetError)?.visibility =
                            View.GONE
                    }
                    errorCode = ""
                    // Tapping retry hides the error panel before reconnect, so a new matching
                    // error event can show it again.
                    showLoading()
                    reconnect()
                }
            }
        }

        this.viewParent?.run {
            findViewById<SmartRefreshLayout>(R.id.swipe_refresh)?.apply {
                setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        refreshLayout.setEnableLoadMore(true)
                        // Refresh resets the ViewModel's page to 1, and load-more increments it
                        // before calling the hook, so subclasses read the page to request from
                        // viewModel.page.
                        viewModel.page = 1
                        this@BaseLazyVMFra.onRefresh()
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        viewModel.page++
                        this@BaseLazyVMFra.onLoadMore()
                    }
                })
            }
        }

        this.viewParent?.run {
            findViewById<MaterialHeader>(R.id.refreshHeader)?.run {
                setColorSchemeResources(R.color.app_color)
                setProgressBackgroundColorSchemeResource(R.color.white)
            }
        }

        // Subclass hooks run in this order, after viewModel exists and the shared listeners are
        // attached.
        init()
        onClick()
        observerValue()
        initStatusBar()
    }

    abstract fun getLayoutId(): Int

    open fun reconnect() {}

    open fun isShowLoading() = true

    open fun onClick() {}

    abstract fun init()

    abstract fun loadData()

    open fun onRefresh() {}

    open fun onLoadMore() {}

    open fun isDarkFont():Boolean = true

    open fun observerValue() {}

    protected fun showLoading(){
        // A dialog is created and shown only when none is tracked, so repeated calls while loading
        // show a single dialog.
        if (this.loading == null) {
            loading = LoadingDialogProxy(
                context
            )
            loading?.showProgressDialog()
        }
    }

    fun hideLoading() {
        // Besides closing the dialog, this hides any load_view and progressBar in the layout and
        // clears loading, so the next showLoading opens a new dialog.
        loading?.dismissProgressDialog()
        this.viewParent?.run {
            findViewById<View>(R.id.load_view)?.visibility = View.GONE
        }
        this.viewParent?.run {
            findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        }

        loading = null

    }

    protected fun log(log: Any) {
        LogUtils.e(log.toString())
    }

    protected fun toast(toast: Any) {
        val toastStr = Toast.makeText(context, toast.toString(), Toast.LENGTH_SHORT)
        toastStr.show()
        VdsAgent.showToast(toastStr)
    }

    protected fun goTo(mClass: Class<*>) {
        val intent = Intent(context, mClass)
        startActivity(intent)
    }

    protected fun goTo(bundle: Bundle, mClass: Class<*>) {
        val intent = Intent(context, mClass)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    protected fun goToForResult(requestCode:Int, mClass: Class<*>) {
        val intent = Intent(context, mClass)
        startActivityForResult(intent, requestCode)
    }

    protected fun goToForResult(requestCode:Int, bundle: Bundle, mClass: Class<*>) {
        val intent = Intent(context, mClass)
        intent.putExtras(bundle)
        startActivityForResult(intent, requestCode)
    }

    protected fun initDialog(layoutId:Int){
        val dialogView = this.layoutInflater.inflate(layoutId, null, false)
        val alertDialog = AlertDialogProxy(activity as Activity?, dialogView).create()
        // The dialog cannot be closed by tapping outside it; once shown, it is also reported to
        // VdsAgent.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        VdsAgent.showDialog(alertDialog)
    }

    private fun initStatusBar(){
        immersionBar = ImmersionBar.with(this)
        // The status bar text is dark or light depending on isDarkFont, which defaults to dark.
        immersionBar?.statusBarDarkFont(isDarkFont())?.init()

        //判断是否为全面屏
        if (ScreenUtils.hasNotchInScreen(context)){
            // The second entry of the notch size is used as the height of the viewNStatusBar
            // spacer; without a notch, the status bar height is used instead.
            val notchSize = ScreenUtils.getNotchSize(context)
            this.viewParent?.run {
                findViewById<View>(R.id.viewNStatusBar)?.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        notchSize[1]
                )
            }
        } else {
            val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
            this.viewParent?.run {
                findViewById<View>(R.id.viewNStatusBar)?.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        statusBarHeight
                )
            }
        }
    }
}
