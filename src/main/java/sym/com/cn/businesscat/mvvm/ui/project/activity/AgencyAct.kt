/*
 * Shows a paged, pull-to-refresh list of agencies for the id in the launching intent, optionally
 * filtered by a keyword shown as a removable chip. getData resets to page 1 and asks ProjectVM for
 * results. The agency LiveData observer then replaces or appends adapter rows, toggles the empty
 * view and end footer, and ends the refresh and load-more states. searchContent is the filter
 * shared by refresh, load-more and the chip's clear action, and onNewIntent reloads with the
 * keyword of the newly delivered intent.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity

import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.functions.Consumer

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseVMAct
import sym.com.cn.businesscat.mvvm.ui.project.adapter.AgencyAda
import sym.com.cn.businesscat.mvvm.viewmodel.ProjectVM
import sym.com.cn.businesscat.ui.activity.SearchPageAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.initVertical

/**
 * 采办机构
 */
class AgencyAct : BaseVMAct<ProjectVM>() {

    /**
     * Agency id read once in init; getData and the chip's clear action use it, while onLoadMore
     * reads the intent extra again.
     */
    var id_2 = ""
    /**
     * Current keyword filter; empty means unfiltered.
     */
    var searchContent = ""
    private val adapter = AgencyAda(arrayListOf())
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    private val icNothing by lazy { findViewById<View>(R.id.icNothing) }
    private val tvSearch by lazy { findViewById<TextView>(R.id.tvSearch) }
    private val tvSearchText by lazy { findViewById<TextView>(R.id.tvSearchText) }
    private val tvSearchContent by lazy { findViewById<TextView>(R.id.tvSearchContent) }
    private val svSearchContent by lazy { findViewById<HorizontalScrollView>(R.id.svSearchContent) }
    private val vSearchContent by lazy { findViewById<View>(R.id.vSearchContent) }

    override fun getLayoutId(): Int = R.layout.activity_agency

    override fun onRefresh() {
       // Refresh copies the intent but overrides keyword with searchContent, so a keyword cleared
       // through the chip stays cleared instead of returning from the original extras.
       getData(Intent(intent).putExtra("keyword", searchContent))
    }

    override fun onLoadMore() {
        // Requests the current viewModel.page with the current keyword; unlike getData, the page
        // is not reset here.
        viewModel.agency(intent.getStringExtra("id"), viewModel.page, searchContent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        getData(intent)
    }

    override fun init() {
        id_2 = intent.getStringExtra("id")
        recyclerView.initVertical(this, adapter)
        getData(intent)
    }

    /**
     * Every full reload goes through here; setting the page to 1 tells the observer to replace
     * rows rather than append them.
     */
    private fun getData(intent: Intent) {
        searchContent = intent.getStringExtra("keyword")
        showLoading()
        viewModel.page = 1
        tvSearchContent.text = searchContent
        // The hint shows only when there is no keyword; with a keyword, the chip text takes its
        // place.
        tvSearch.text = if (searchContent.isEmpty()) "搜索更多相关联..." else ""
        svSearchContent.isGone = searchContent.isEmpty()
        // Widths are known only after layout, so the spacer is sized inside a one-shot global
        // layout listener.
        svSearchContent.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The spacer fills what the chip text leaves of the scroll view: a scroll view 600
                // wide with text 200 wide gives 400, while text as wide as the scroll view or
                // wider gives 180.
                var width = svSearchContent.width - tvSearchContent.width
                svSearchContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Set only on a change; the listener runs once for each call.
                if (vSearchContent.layoutParams.width == (if (width <= 0) 180 else width)) return
                vSearchContent.layoutParams = LinearLayout.LayoutParams(if (width <= 0) 180 else width, -1)
                // Scrolls to the right end so that the end of the content stays in view.
                svSearchContent.fullScroll(View.FOCUS_RIGHT)
            }

        })
        viewModel.agency(id_2, viewModel.page, searchContent)
    }

    override fun observerValue() {
        viewModel.agency.observe(this, Observer {
            hideLoading()
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // A null result means no rows. On page 1 the list is emptied and the empty view shown,
            // and on a later page an end footer is added; load-more is disabled in both cases.
            if (it == null) {
                refreshLayout.setEnableLoadMore(false)
                if (viewModel.page == 1) {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    icNothing.visibility = View.VISIBLE
                } else {
                    adapter.addFooterView(layoutInflater.inflate(R.layout.footer_load_end, null))
                }
                return@Observer
            }

            // Page 1 replaces the rows and undoes any end state left by an earlier empty or
            // exhausted load: the footer is removed, the empty view hidden, load-more re-enabled
            // and the list scrolled to the top.
            if (viewModel.page == 1) {
                adapter.data.clear()
                adapter.data.addAll(it)
                adapter.removeAllFooterView()
                icNothing.visibility = View.GONE
                refreshLayout.setEnableLoadMore(true)
                recyclerView.scrollToPosition(0)
            } else {
                adapter.data.addAll(it)
            }
            adapter.notifyDataSetChanged()
        })
    }

    override fun onClick() {
        // Tapping the hint, its label or the spacer opens the search page flagged for agencies
        // with an empty keyword.
        RxView(tvSearch).subscribe(Consumer {
            goTo(bundleOf("is_agency" to true,
                "keyword" to ""), SearchPageAct::class.java)
        })
        RxView(tvSearchText).subscribe(Consumer {
            goTo(bundleOf("is_agency" to true,
                "keyword" to ""), SearchPageAct::class.java)
        })
        RxView(vSearchContent).subscribe(Consumer {
            goTo(bundleOf("is_agency" to true,
                "keyword" to ""), SearchPageAct::class.java)
        })
        // Tapping the chip text clears the keyword, hides the chip and reloads page 1 unfiltered.
        // It repeats getData's spacer sizing but sets the state directly instead of reading an
        // intent.
        RxView(tvSearchContent).subscribe(Consumer {
            showLoading()
            viewModel.page = 1
            searchContent = ""
            tvSearch.text = "搜索更多相关联..."
            svSearchContent.visibility = View.GONE
            svSearchContent.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    var width = svSearchContent.width - tvSearchContent.width
                    svSearchContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (vSearchContent.layoutParams.width == (if (width <= 0) 180 else width)) return
                    vSearchContent.layoutParams = LinearLayout.LayoutParams(if (width <= 0) 180 else width, -1)
                    svSearchContent.fullScroll(View.FOCUS_RIGHT)
                }

            })
            viewModel.agency(id_2, viewModel.page, searchContent)
        })
    }
}
