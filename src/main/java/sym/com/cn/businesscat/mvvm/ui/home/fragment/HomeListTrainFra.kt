package sym.com.cn.businesscat.mvvm.ui.home.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseViewPager2VMFra
import sym.com.cn.businesscat.mvvm.ui.home.adapter.HomeListTrainAda
import sym.com.cn.businesscat.mvvm.viewmodel.HomeVM
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.initStaggeredGrid

class HomeListTrainFra :
    BaseViewPager2VMFra<HomeVM>() {

    private val adapter = HomeListTrainAda(arrayListOf())
    /**
     * Both views are found through requireView on first access, which throws if no view exists
     * yet, and the found instances are then kept by the lazy delegates.
     */
    private val refreshLayout by lazy { requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.recyclerView) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_list
    }

    override fun init() {
        refreshLayout.setEnableRefresh(false)
        recyclerView.initStaggeredGrid(2, adapter)
    }

    override fun onLoadMore() {
        // The channel_id argument must be present, or the !! throws.
        viewModel.listTrain(arguments?.getString("channel_id")!!)
    }

    override fun loadData() {
        viewModel.listTrain(arguments?.getString("channel_id")!!)
    }

    override fun observerValue() {
        viewModel.listTrain.observe(this, Observer {
            hideLoading()

            refreshLayout.finishLoadMore()
            if (viewModel.page == 1) {
                // The event is posted for every page-1 result, even a null one, because it comes
                // before the null check.
                EventBus.getDefault().post(BaseEvents.MessageEvent("home_list_load_end"))
            }
            // A null list ends paging: load-more is switched off, the end footer is added, and the
            // existing items remain.
            if (it == null) {
                refreshLayout.setEnableLoadMore(false)
                adapter.addFooterView(layoutInflater.inflate(R.layout.footer_load_end, null))
                return@Observer
            }

            // Page 1 replaces the items and clears the footer so load-more can resume. Later pages
            // only append.
            if (viewModel.page == 1) {
                adapter.data.clear()
                adapter.data.addAll(it)
                adapter.removeAllFooterView()
                refreshLayout.setEnableLoadMore(true)
            } else {
                adapter.data.addAll(it)
            }
            // A single full redraw covers both the page-1 case and the append case.
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * This touches the lazy view, so it throws if it is called before the fragment's view exists.
     */
    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }
}
