/*
 * Base activity for screens built from a data-binding layout and a ViewModel picked from the
 * subclass's first type argument. On create, initBase shows a loading dialog, registers with
 * EventBus, binds the layout and creates the ViewModel. It then wires the shared back, retry and
 * refresh views when the layout has them, and finally calls the subclass hooks. The ViewModel's
 * load signal and a matching network-error event both end the loading state. The refresh and
 * load-more callbacks adjust viewModel.page before the subclass hooks run.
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
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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

abstract class BaseMVVMAct<MyBaseViewModel : BaseViewModel, MyViewDataBinding : ViewDataBinding> : AppCompatActivity() {

    lateinit var viewModel: MyBaseViewModel
        protected set
    lateinit var dataBinding: MyViewDataBinding
        protected set

    private var loading: LoadingDialogProxy? = null
    private var immersionBar: ImmersionBar? = null
    /**
     * Only a NetErrorEvent whose type equals this value shows the error panel; tapping retry
     * clears it.
     */
    protected var errorCode: String = ""
    val context: BaseMVVMAct<MyBaseViewModel, MyViewDataBinding> = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBase()
    }

    open fun reconnect() {}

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
        // Dismisses any open dialog and unregisters from the EventBus registration made in
        // initBase.
        loading?.dismissProgressDialog()
        loading = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so the most recently posted NetErrorEvent is also delivered when this activity
     * registers, not only events posted afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun netErrorEvent(event: BaseEvents.NetErrorEvent?) {
        if (event == null) {
            return
        }
        // A null type never matches, because null?.equals yields null, not true.
        if (event.type?.equals(errorCode) == true) {
            hideLoading()
            findViewById<LinearLayout>(R.id.llNetError)?.visibility = View.VISIBLE
            findViewById<SmartRefreshLayout>(R.id.srlBase)?.finishRefresh()
        }
    }

    abstract fun getLayoutId(): Int

    open fun onClick() {}

    open fun observerValue() {}

    open fun onRefresh() {}

    open fun onLoadMore() {}

    open fun isShowLoading(): Boolean {
        return true
    }

    abstract fun init()

    open fun isDarkFont(): Boolean {
        return true
    }

    /**
     * Order matters: dataBinding and viewModel are assigned before init, onClick and observerValue
     * run, so subclass hooks can use both lateinit properties.
     */
    private fun initBase() {
        if (isShowLoading()) showLoading()
        EventBus.getDefault().register(this)
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        dataBinding.lifecycleOwner = this
        // 通过子类的第一个泛型参数获取 ViewModel 类型
        val type = this.javaClass.genericSuperclass
        // This is parameterized only when the direct superclass is this class with type arguments,
        // e.g. LoginAct : BaseMVVMAct<LoginVM, ActLoginBinding> yields LoginVM; otherwise
        // BaseViewModel is used.
        val entityClass: Type? = if (type is ParameterizedType) {
            type.actualTypeArguments[0]
        } else {
            BaseViewModel::class.java
        }
        viewModel = ViewModelProvider(this).get(entityClass as Class<MyBaseViewModel>)
        // Every emission of load ends the loading state, whatever value it carries.
        viewModel.load.observe(this, Observer {
            hideLoading()
        })
        findViewById<LinearLayout>(R.id.backBase)?.setOnClickListener { finish() }
        // Retry hides the error panel, clears errorCode, shows loading again and hands off to
        // reconnect.
        findViewById<TextView>(R.id.tvNetError)?.setOnClickListener {
            findViewById<LinearLayout>(R.id.llNetError)?.visibility = View.GONE
            errorCode = ""
            showLoading()
            reconnect()
        }
        findViewById<SmartRefreshLayout>(R.id.srlBase)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh re-enables load-more and resets page to 1 before calling the subclass
                // hook.
                refreshLayout.setEnableLoadMore(true)
                viewModel.page = 1
                this@BaseMVVMAct.onRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is incremented before the hook runs, so the hook sees the page to
                // fetch, e.g. 1 becomes 2.
                viewModel.page = viewModel.page + 1
                this@BaseMVVMAct.onLoadMore()
            }
        })
        findViewById<MaterialHeader>(R.id.refreshHeader)?.apply {
            setColorSchemeResources(R.color.app_color)
            setProgressBackgroundColorSchemeResource(R.color.white)
        }
        init()
        onClick()
        initStatusBar()
        observerValue()
    }

    protected fun showLoading() {
        // The null check stops a second dialog from stacking; hideLoading nulls the field so the
        // next call creates a new one.
        if (loading == null) {
            loading = LoadingDialogProxy(this).apply { showProgressDialog() }
        }
    }

    fun hideLoading() {
        loading?.dismissProgressDialog()
        // Also hides the inline loading views for layouts that have them instead of the dialog.
        findViewById<View>(R.id.loadingBase)?.visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        loading = null
    }

    protected fun log(log: Any) = LogUtils.d(log.toString())

    fun toast(toast: Any) = Toast.makeText(this, toast.toString(), Toast.LENGTH_SHORT).show()

    protected fun goTo(mClass: Class<*>) = startActivity(Intent(this, mClass))

    fun goTo(bundle: Bundle, mClass: Class<*>) = startActivity(Intent(this, mClass).putExtras(bundle))

    protected fun goToForResult(requestCode: Int, mClass: Class<*>) = startActivityForResult(Intent(this, mClass), requestCode)

    protected fun goToForResult(requestCode: Int, bundle: Bundle, mClass: Class<*>) = startActivityForResult(Intent(this, mClass).putExtras(bundle), requestCode)

    protected fun initDialog(layoutId: Int) {
        // The dialog cannot be dismissed by touching outside, and it is not returned to the
        // caller.
        AlertDialogProxy(this, layoutInflater.inflate(layoutId, null, false)).create().also {
            it.setCanceledOnTouchOutside(false)
            it.show()
        }
    }

    private fun initStatusBar() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarDarkFont(isDarkFont())?.init()
        // The statusHeightBase spacer takes the second element of getNotchSize as its height on
        // notched screens, and the status bar height otherwise.
        if (ScreenUtils.hasNotchInScreen(this)) {
            val notchSize = ScreenUtils.getNotchSize(this)
            findViewById<View>(R.id.statusHeightBase)?.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, notchSize[1])
        } else {
            val statusBarHeight = ScreenUtils.getStatusBarHeight(this)
            findViewById<View>(R.id.statusHeightBase)?.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
        }
    }

    /**
     * Sizes a scroll indicator to one size-th of the track, e.g. a widthParent of 300 and a size
     * of 3 give a width of 100.
     */
    fun setIndicator(size: Int, widthParent: Float, progress: View, progressParent: View, recyclerView: RecyclerView) {
        progress.layoutParams.width = (widthParent / size).toInt()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val horizontalRange = recyclerView.computeHorizontalScrollRange()
                val horizontalExtend = recyclerView.computeHorizontalScrollExtent()
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                // 按滚动比例移动指示条
                val scrollable = horizontalRange - horizontalExtend
                // The indicator moves by the scrolled fraction of the travel room, e.g. range 900,
                // extent 300 and offset 300 give 0.5; a 300 track with a 100 thumb then gives 100.
                // With nothing to scroll it stays at 0.
                progress.translationX = if (scrollable > 0) horizontalOffset * 1.0f / scrollable * (progressParent.width - progress.width) else 0f
            }
        })
    }
}
