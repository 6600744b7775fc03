/*
 * Shows agency entries in a two-column staggered grid with load-more paging and pull-to-refresh
 * turned off. loadData and onLoadMore both request the list for the "channel_id" argument, and
 * observerValue handles each result. Page-1 data replaces the list, later pages append. A null
 * result ends paging by disabling load-more and adding a load-end footer, which the next page-1
 * result removes.
 */
package sym.com.cn.businesscat.mvvm.ui.home.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseViewPager2VMFra
import sym.com.cn.businesscat.mvvm.ui.home.adapter.HomeListAgencyAda
import sym.com.cn.businesscat.mvvm.viewmodel.HomeVM
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.initStaggeredGrid

class HomeListAgencyFra : BaseViewPager2VMFra<HomeVM>() {

    override fun getLayoutId() = R.layout.fragment_home_list

    private val adapter = HomeListAgencyAda(arrayListOf())

    override fun init() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).initStaggeredGrid(2, adapter)
    }

    override fun onLoadMore() {
        // Same call as loadData; this fragment never changes viewModel.page here, so the
        // observer's page-1 branch depends on the view model's own page value.
        viewModel.listAgency(arguments!!.getString("channel_id")!!)
    }

    override fun observerValue() {
        viewModel.listAgency.observe(this, Observer {
            // Loading and the load-more spinner are stopped before the null check, so they also
            // stop on the end-of-data result.
            hideLoading()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            if (viewModel.page == 1){
                // Posted on every page-1 result, null included, so listeners learn the first load
                // finished even when it returned nothing.
                EventBus.getDefault().post(BaseEvents.MessageEvent("home_list_load_end"))
            }
            if (it == null){
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                adapter.addFooterView(layoutInflater.inflate(R.layout.footer_load_end, null))
            }else {
                if (viewModel.page == 1) {
                    // Replacing rather than appending on page 1, plus removing the footer and
                    // re-enabling load-more, undoes the state left by a previous null result.
                    adapter.data.clear()
                    adapter.data.addAll(it)
                    adapter.removeAllFooterView()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                } else {
                    adapter.data.addAll(it)
                }
                // Both branches change the data in bulk, so the whole list is rebound.
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun loadData() {
        viewModel.listAgency(arguments!!.getString("channel_id")!!)
    }

    /**
     * Jumps to the first item without animation; the grid keeps its loaded data.
     */
    fun scrollToTop(){
        //滚动至顶部
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
    }
}
