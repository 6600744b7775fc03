/*
 * Shows a two-column staggered grid of shop-transfer listings for one channel, paged through
 * HomeVM.listShopBale. Both loadData and onLoadMore send the same request with the channel_id
 * argument. The listShopBale observer set up in observerValue replaces the items on page 1 and
 * appends them on later pages. A null result ends paging by turning load-more off and adding an
 * end footer, which stays until a later page-1 result removes it.
 */
package sym.com.cn.businesscat.mvvm.ui.home.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseViewPager2VMFra
import sym.com.cn.businesscat.mvvm.ui.home.adapter.HomeListShopBaleAda
import sym.com.cn.businesscat.mvvm.viewmodel.HomeVM
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.initStaggeredGrid

/**
 * =======================================================
 * 名称：HomeListShopBaleFra
 * 包名：sym.com.cn.businesscat.mvvm.ui.home.fragment
 * 备注：首页列表 - 店铺转让
 * =======================================================
 */
class HomeListShopBaleFra :
    BaseViewPager2VMFra<HomeVM>() {

    private val adapter = HomeListShopBaleAda(arrayListOf())
    /**
     * This getter looks the view up on every access and throws if the fragment has no view, so it
     * can only be used while the view exists.
     */
    private val refreshLayout get() = view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    private val recyclerView get() = view?.findViewById<RecyclerView>(R.id.recyclerView)

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_list
    }

    override fun init() {
        // Pull-to-refresh is turned off, so this layout only does load-more, and the observer
        // drives its state.
        refreshLayout.setEnableRefresh(false)
        recyclerView!!.initStaggeredGrid(2, adapter)
    }

    override fun onLoadMore() {
        // The channel_id argument must be set, or the !! throws.
        viewModel.listShopBale(arguments?.getString("channel_id")!!)
    }

    override fun loadData() {
        viewModel.listShopBale(arguments?.getString("channel_id")!!)
    }

    override fun observerValue() {
        viewModel.listShopBale.observe(this, Observer {
            hideLoading()

            refreshLayout.finishLoadMore()
            // This is posted for every page-1 result, a null one included, because it runs before
            // the null check.
            if (viewModel.page == 1) {
                EventBus.getDefault().post(BaseEvents.MessageEvent("home_list_load_end"))
            }
            // A null list means there is no more data: the items already shown are kept, and only
            // the footer and load-more change.
            if (it == null) {
                refreshLayout.setEnableLoadMore(false)
                adapter.addFooterView(layoutInflater.inflate(R.layout.footer_load_end, null))
                return@Observer
            }

            // Page 1 replaces the items and removes the end footer, so paging can start again
            // after an earlier null result.
            if (viewModel.page == 1) {
                adapter.data.clear()
                adapter.data.addAll(it)
                adapter.removeAllFooterView()
                refreshLayout.setEnableLoadMore(true)
            } else {
                adapter.data.addAll(it)
            }
            // A full redraw covers both the replace case and the append case.
            adapter.notifyDataSetChanged()
        })
    }

    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }
}
