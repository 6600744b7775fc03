/*
 * Shows recommended entries in a two-column staggered grid with load-more paging, and reacts to
 * EventBus events. loadData and onLoadMore request the list for the "channel_id" argument; the
 * observer replaces data on page 1, appends on later pages, and on null disables load-more and
 * adds a load-end footer. A "refresh_user_info" message reloads from page 1. A praise event
 * updates one item's is_praise in place.
 */
package sym.com.cn.businesscat.mvvm.ui.home.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseViewPager2VMFra
import sym.com.cn.businesscat.mvvm.ui.home.adapter.HomeListRecommendAda
import sym.com.cn.businesscat.mvvm.viewmodel.HomeVM
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.initStaggeredGrid

class HomeListRecommendFra : BaseViewPager2VMFra<HomeVM>() {

    override fun getLayoutId() = R.layout.fragment_home_list

    private val adapter = HomeListRecommendAda(arrayListOf())

    override fun init() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).initStaggeredGrid(2, adapter)
    }

    override fun onLoadMore() {
        // Repeats the loadData request without touching viewModel.page, so the page the observer
        // checks is whatever the view model holds.
        viewModel.listRecommend(arguments!!.getString("channel_id")!!)
    }

    override fun observerValue() {
        viewModel.listRecommend.observe(this, Observer {
            // Done first so the spinner also stops when the result is null.
            hideLoading()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            if (viewModel.page == 1){
                // Posted for every page-1 result, including the reload triggered by
                // "refresh_user_info".
                EventBus.getDefault().post(BaseEvents.MessageEvent("home_list_load_end"))
            }
            if (it == null){
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                adapter.addFooterView(layoutInflater.inflate(R.layout.footer_load_end, null))
            }else {
                if (viewModel.page == 1) {
                    // Page 1, such as the reload after "refresh_user_info", replaces the list,
                    // drops the end footer and turns load-more back on.
                    adapter.data.clear()
                    adapter.data.addAll(it)
                    adapter.removeAllFooterView()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                } else {
                    adapter.data.addAll(it)
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun loadData() {
        viewModel.listRecommend(arguments!!.getString("channel_id")!!)
    }

    fun scrollToTop(){
        //滚动至顶部
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
    }


    /**
     * Sticky delivery means a "refresh_user_info" posted before this subscriber registered is
     * still handled; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoginEvent(event: BaseEvents.MessageEvent) {
        when (event.message) {
            "refresh_user_info" -> {
                // Resetting to page 1 makes the observer clear and replace the list rather than
                // append to it.
                viewModel.page = 1
                viewModel.listRecommend(arguments!!.getString("channel_id")!!)
            }
        }
    }

    /**
     * Sticky as well, so the last praise change posted is applied even if it came before
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPraiseEvent(event: BaseEvents.DynamicPraiseEvent) {
        // Matches on resource_id and stops at the first hit, redrawing just that row; with no
        // match the data is left unchanged.
        for (i in 0 until adapter.data.size){
            if (event.id == adapter.data[i].resource_id){
                adapter.data[i].is_praise = event.praise
                adapter.notifyItemChanged(i)
                break
            }
        }
    }
}
