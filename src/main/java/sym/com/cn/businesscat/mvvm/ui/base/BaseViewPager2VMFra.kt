/*
 * Base fragment for ViewPager2 pages that ties together a per-fragment ViewModel, EventBus
 * network-error handling, pull-to-refresh paging, loading indicators and navigation helpers. After
 * the view is inflated, onActivityCreated runs initBase, which registers with EventBus, resolves
 * the ViewModel from the subclass's generic argument, binds the retry and refresh listeners found
 * in the layout, and then calls init, onClick and observerValue in that order. onResume calls
 * loadData only once, guarded by isLoad. A sticky network-error event whose type matches errorCode
 * stops loading and refreshing and shows the error panel; the retry button hides it, clears
 * errorCode and calls reconnect.
 */
package sym.com.cn.businesscat.mvvm.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.LogUtils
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

/**
 * ViewPager通用基类
 * 已实现：自动获取viewModel、事件的注册注销、错误显示默认提示、
 */
abstract class BaseViewPager2VMFra<MyBaseViewModel : BaseViewModel> : Fragment() {

    protected var viewParent: View? = null
    private var loading: LoadingDialogProxy? = null

    protected var errorCode = "" //网络错误code值
    protected lateinit var viewModel: MyBaseViewModel //ViewModel

    /**
     * 网络错误
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun netErrorEvent(netErrorEvent: BaseEvents.NetErrorEvent?) {
        netErrorEvent?.let {
            // Only events whose type equals this fragment's errorCode are handled, so a subclass
            // sets errorCode to choose which failures it reacts to; a null type is always ignored.
            if (it.type == null || it.type != errorCode) return
            hideLoading()
            // Each view is looked up by id with safe calls, so layouts lacking the error panel or
            // either refresh layout simply skip that step.
            viewParent?.findViewById<LinearLayout>(R.id.llNetError)?.visibility = View.VISIBLE
            viewParent?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
            viewParent?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        }
    }

    /**
     * 重新联网
     * */
    open fun reconnect() {

    }

    /**
     * 设置布局
     * */
    abstract fun getLayoutId(): Int

    /**
     * 初始化API
     * 也可做页面初始化
     * */
    abstract fun init()

    open fun onClick() {

    }

    /**
     * 刷新时的事件
     * */
    open fun onRefresh() {

    }

    /**
     * 加载更多的事件
     * */
    open fun onLoadMore() {

    }

    /**
     * 监听数据变化
     * */
    open fun observerValue() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // viewParent is kept for all later findViewById lookups, so initBase and the event handler
        // only find views once this has run.
        viewParent = inflater.inflate(getLayoutId(), container, false)
        return viewParent
    }

    /**
     * 是否显示加载中
     * */
    open fun isShowLoading() : Boolean{
        return true
    }

    /**
     * 加载数据
     * */
    abstract fun loadData()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initBase()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(context)
        // loadData runs on the first resume only; later resumes, such as returning to this page,
        // do not reload unless isLoad is reset to false.
        if (!isLoad) {
            loadData()
            isLoad = true
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the isRegistered-guarded register in initBase.
        EventBus.getDefault().unregister(this)
    }

    private fun initBase() {
        // The isRegistered check keeps a second onActivityCreated from registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this@BaseViewPager2VMFra)) EventBus.getDefault().register(this@BaseViewPager2VMFra)

        //自动获取ViewModel
        val vtype: Type? = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) ?: BaseViewModel::class.java
        // For a subclass declared as BaseViewPager2VMFra<FooViewModel>, argument 0 is
        // FooViewModel; if the direct superclass is not parameterized, BaseViewModel is used
        // instead. The cast is unchecked, and the ViewModel is scoped to this fragment.
        viewModel = ViewModelProvider(this).get(vtype as Class<MyBaseViewModel>)

        //点击重试
        viewParent?.findViewById<TextView>(R.id.tvNetError)?.setOnClickListener {
            viewParent?.findViewById<LinearLayout>(R.id.llNetError)?.visibility = View.GONE
            errorCode = ""
            showLoading()
            reconnect()
        }

        viewParent?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts paging: page goes back to 1 and load-more is switched on
                // again before the subclass's onRefresh runs.
                refreshLayout.setEnableLoadMore(true)
                viewModel.page = 1
                this@BaseViewPager2VMFra.onRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is advanced before onLoadMore is called, so the subclass reads the page to
                // fetch, e.g. 1 becomes 2.
                viewModel.page = viewModel.page + 1
                this@BaseViewPager2VMFra.onLoadMore()
            }
        })

        viewParent?.findViewById<MaterialHeader>(R.id.refreshHeader)?.run {
            setColorSchemeResources(R.color.app_color)
            setProgressBackgroundColorSchemeResource(R.color.white)
        }

        // viewModel is assigned above, so all three hooks may use it; init runs before listeners
        // and observers are set up.
        this.init()
        this.onClick()
        this.observerValue()
    }

    protected fun showLoading() {
        // A new dialog is created only when none is held, so repeated calls show a single dialog
        // until hideLoading clears the reference.
        if (loading == null) {
            loading = LoadingDialogProxy(context)
            loading?.showProgressDialog()
        }
    }

    protected fun hideLoading() {
        loading?.dismissProgressDialog()
        // Besides the dialog, in-layout loading views are also hidden if the layout has them.
        viewParent?.findViewById<View>(R.id.common_loadingview)?.visibility = View.GONE
        viewParent?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        loading = null
    }

    /**
     * 日志打印
     * */
    protected fun log(log: Any) {
        // Every message is logged at error level, whatever its content.
        LogUtils.e(log.toString())
    }

    /**
     * 显示Toast
     * */
    protected fun toast(toast: Any) {
        Toast.makeText(context, toast.toString(), Toast.LENGTH_SHORT).show()
    }

    /**
     * 跳转Activity
     * */
    protected fun goTo(mClass: Class<*>) {
        startActivity(Intent(context, mClass))
    }

    /**
     * 跳转并传递参数
     * */
    protected fun goTo(bundle: Bundle, mClass: Class<*>) {
        val intent = Intent(context, mClass)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 跳转回调
     * */
    protected fun goToForResult(requestCode: Int, mClass: Class<*>) {
        // The result comes back to this fragment's onActivityResult with the same requestCode.
        startActivityForResult(Intent(context, mClass), requestCode)
    }

    /**
     * 跳转回调并传递参数
     * */
    protected fun goToForResult(requestCode: Int, bundle: Bundle, mClass: Class<*>) {
        val intent = Intent(context, mClass)
        intent.putExtras(bundle)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 初始化Dialog
     * */
    protected fun initDialog(layoutId: Int) {
        val dialogView = layoutInflater.inflate(layoutId, null, false)
        // The dialog is shown immediately and no reference is kept, so it cannot be dismissed by
        // touching outside.
        AlertDialogProxy(activity, dialogView).create().apply {
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * Public so a subclass or host can reset it and make the next onResume call loadData again.
     */
    var isLoad: Boolean = false
}
