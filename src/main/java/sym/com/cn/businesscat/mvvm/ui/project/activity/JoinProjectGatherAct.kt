/*
 * Shows an aggregation head and a two-column paged list of its dynamics, both requested from
 * ProjectVM with the same id and dynamic_uid. Results arrive as LiveData: the head fills the
 * binding and its labels, and each list page replaces or extends the adapter depending on
 * viewModel.page. Scrolling fades in the title bar, and either the sort toggle or a pull refresh
 * restarts paging at page 1.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity

import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.databinding.DynamicGatherBinding
import sym.com.cn.businesscat.mvvm.ui.base.BaseMVVMAct
import sym.com.cn.businesscat.mvvm.ui.home.adapter.HomeListRecommendAda
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinProjectDetailLabelAda
import sym.com.cn.businesscat.mvvm.viewmodel.ProjectVM
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.initFlowNoScroll
import sym.com.cn.businesscat.utils.initStaggeredGridNoScroll

/**
 * 加盟商动态聚合页: the aggregation head ("id" = aggregate_id, "dynamic_uid") and its dynamics, sortable by time.
 */
class JoinProjectGatherAct : BaseMVVMAct<ProjectVM, DynamicGatherBinding>() {
    private var id = ""
    private var dynamicUid = ""
    private var sort = "1"
    private val adapter = HomeListRecommendAda(arrayListOf())

    override fun getLayoutId(): Int = R.layout.activity_join_project_gather

    override fun init() {
        // Missing extras become empty strings and are still sent with every request.
        id = intent.getStringExtra("id") ?: ""
        dynamicUid = intent.getStringExtra("dynamic_uid") ?: ""
        dataBinding.isCeiling = false
        dataBinding.isLoad = false
        dataBinding.tvTitle.setTextColor(Color.argb(0, 0, 0, 0))
        dataBinding.rvDynamic.initStaggeredGridNoScroll(2, adapter)
        dataBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load more is enabled again because an earlier null page switched it off.
                refreshLayout.setEnableLoadMore(true)
                viewModel.page = 1
                viewModel.joinProjectGather(id, dynamicUid)
                viewModel.joinProjectGatherList(id, sort, dynamicUid)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.page++
                viewModel.joinProjectGatherList(id, sort, dynamicUid)
            }
        })
        dataBinding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            // The head turns opaque over the cover's height less the title bar.
            val smooth = (dataBinding.imgCover.height - dataBinding.vTitle.height - dataBinding.vStatusBar.height).coerceAtLeast(1)
            // Multiplying first keeps integer precision: smooth 500 and scrollY 250 give alpha
            // 127, and isCeiling stays false until scrollY passes 250.
            val alpha = if (scrollY >= smooth) 255 else 255 * scrollY / smooth
            dataBinding.isCeiling = scrollY > smooth / 2
            dataBinding.tvTitle.setTextColor(Color.argb(alpha, 51, 51, 51))
            dataBinding.vTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
            dataBinding.vStatusBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        }
        viewModel.joinProjectGather(id, dynamicUid)
        viewModel.joinProjectGatherList(id, sort, dynamicUid)
    }

    override fun observerValue() {
        viewModel.joinProjectGather.observe(this, Observer {
            // Loading and refresh end even for a null head; only a non-null head sets data and
            // isLoad, and a null label_arr leaves the labels unchanged.
            hideLoading()
            dataBinding.refreshLayout.finishRefresh()
            if (it == null) return@Observer
            dataBinding.data = it.aggregation
            dataBinding.isLoad = true
            it.label_arr?.let { list -> dataBinding.rvLabel.initFlowNoScroll(context, JoinProjectDetailLabelAda(list)) }
        })
        viewModel.joinProjectGatherList.observe(this, Observer {
            dataBinding.refreshLayout.finishRefresh()
            dataBinding.refreshLayout.finishLoadMore()
            // A null page ends paging: page 1 empties the list, later pages add the end footer.
            if (it == null) {
                dataBinding.refreshLayout.setEnableLoadMore(false)
                if (viewModel.page == 1) adapter.data.clear()
                else adapter.addFooterView(layoutInflater.inflate(R.layout.footer_load_end, null))
            } else {
                if (viewModel.page == 1) {
                    adapter.data.clear()
                    // A fresh first page also drops any end footer left from earlier paging.
                    adapter.removeAllFooterView()
                }
                adapter.data.addAll(it)
            }
            adapter.notifyDataSetChanged()
        })
    }

    override fun onClick() {
        dataBinding.llFinish.setOnClickListener { finish() }
        RxView(dataBinding.llLook).subscribe {
            // Works only after the head has loaded, and opens the project detail by the
            // aggregation's pid.
            dataBinding.data?.let { goTo(bundleOf("id" to it.pid), JoinProjectDetailAct::class.java) }
        }
        // Sorting flips between newest first ("1") and oldest first ("2") and reloads from page 1.
        RxView(dataBinding.vSort).subscribe {
            sort = if (sort == "1") "2" else "1"
            dataBinding.imgSort.rotation = if (sort == "1") 0f else 180f
            viewModel.page = 1
            // Sorting enables load more again and reloads only the list, not the head.
            dataBinding.refreshLayout.setEnableLoadMore(true)
            viewModel.joinProjectGatherList(id, sort, dynamicUid)
        }
    }
}
