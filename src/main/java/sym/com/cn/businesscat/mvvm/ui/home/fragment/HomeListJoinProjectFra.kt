/*
 * Shows join-project entries in a two-column staggered grid that pages by load-more only, with
 * refresh disabled. loadData and onLoadMore request the list for the "channel_id" argument, and
 * observerValue merges each result into the adapter. On page 1 the data is replaced, the end
 * footer removed and load-more re-enabled. On later pages it is appended. A null result disables
 * load-more and adds a load-end footer.
 */
package sym.com.cn.businesscat.mvvm.ui.home.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseViewPager2VMFra
import sym.com.cn.businesscat.mvvm.ui.home.adapter.HomeListJoinProjectAda
import sym.com.cn.businesscat.mvvm.viewmodel.HomeVM
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.initStaggeredGrid

class HomeListJoinProjectFra : BaseViewPager2VMFra<HomeVM>() {

    override fun getLayoutId() = R.layout.fragment_home_list

    private val adapter = HomeListJoinProjectAda(arrayListOf())

    override fun init() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).initStaggeredGrid(2, adapter)
    }

    override fun onLoadMore() {
        // Identical request to loadData; no page change happens in this fragment, so the observer
        // relies on the view model's page value to choose replace or append.
        viewModel.listJoinProject(arguments!!.getString("channel_id")!!)
    }

    override fun observerValue() {
        viewModel.listJoinProject.observe(this, Observer {
            // Runs before the branch on the result, so the spinner stops whether data or null
            // arrived.
            hideLoading()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            if (viewModel.page == 1){
                // Sent for page 1 even when the result is null, marking the end of the first load
                // for any subscriber.
                EventBus.getDefault().post(BaseEvents.MessageEvent("home_list_load_end"))
            }
            if (it == null){
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                adapter.addFooterView(layoutInflater.inflate(R.layout.footer_load_end, null))
            }else {
                if (viewModel.page == 1) {
                    // Clearing first keeps a restart from page 1 from duplicating entries already
                    // shown.
                    adapter.data.clear()
                    adapter.data.addAll(it)
                    adapter.removeAllFooterView()
                    // Re-enabling here reverses a load-more disable caused by an earlier null
                    // result.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                } else {
                    adapter.data.addAll(it)
                }
                // A full rebind covers both the replace and append paths.
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun loadData() {
        viewModel.listJoinProject(arguments!!.getString("channel_id")!!)
    }

    /**
     * Resets the scroll position only; no data is reloaded.
     */
    fun scrollToTop(){
        //滚动至顶部
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
    }
}
