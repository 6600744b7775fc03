/*
 * Shows one category's paged project list inside the parent pager. init reads the "id" and
 * "searchContent" arguments and binds the adapter. loadData starts a refresh, sends a request, and
 * observes viewModel.joinProject. viewModel.page decides whether a result replaces the rows or is
 * appended, and a null result turns load-more off.
 */
package sym.com.cn.businesscat.mvvm.ui.project.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseViewPager2VMFra
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinProjectAda
import sym.com.cn.businesscat.mvvm.viewmodel.ProjectVM
import sym.com.cn.businesscat.utils.initVertical

private val View.recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
private val View.refreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
private val View.icNothing get() = findViewById<View>(R.id.icNothing)

class JoinProjectListFra : BaseViewPager2VMFra<ProjectVM>() {
    private var id = ""
    private var searchContent = ""

    override fun getLayoutId() = R.layout.fragment_join_project_child

    private val adapter = JoinProjectAda(arrayListOf())

    override fun onRefresh() {
        viewModel.joinProject(id, viewModel.page, searchContent)
    }

    override fun onLoadMore() {
        viewModel.joinProject(id, viewModel.page, searchContent)
    }

    override fun init() {
        id = arguments?.getString("id")!!
        searchContent = arguments?.getString("searchContent")!!
        context?.let {
            requireView().recyclerView.initVertical(it, adapter)
        }
    }

    fun searchRefresh(id: String, searchContent: String) {
        // Calls for other ids are ignored. When isLoad is false, the new searchContent is only
        // stored and used by the next request.
        if (id != this.id) return
        this.searchContent = searchContent
        if (isLoad)
            requireView().refreshLayout.autoRefresh()
    }

    override fun loadData() {
        requireView().refreshLayout.autoRefresh()
        viewModel.joinProject(id, viewModel.page, searchContent)
        viewModel.joinProject.observe(this, Observer {
            requireView().refreshLayout.finishRefresh()
            requireView().refreshLayout.finishLoadMore()

            // A null result ends paging. On page 1 it clears the rows and shows the empty
            // placeholder; on a later page it adds the end footer.
            if (it == null) {
                requireView().refreshLayout.setEnableLoadMore(false)
                if (viewModel.page == 1) {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    requireView().icNothing.isVisible = true
                } else
                    adapter.addFooterView(
                        layoutInflater.inflate(
                            R.layout.footer_load_end,
                            null
                        )
                    )
            } else {
                // Page 1 replaces the rows, drops any end footer, turns load-more back on and
                // scrolls to the top. Example: 10 rows on page 1 plus 10 on page 2 show 20.
                if (viewModel.page == 1) {
                    adapter.data.clear()
                    adapter.data.addAll(it)
                    adapter.removeAllFooterView()
                    requireView().icNothing.isVisible = false
                    requireView().refreshLayout.setEnableLoadMore(true)
                    requireView().recyclerView.scrollToPosition(0)
                } else
                    adapter.data.addAll(it)

                adapter.notifyDataSetChanged()
            }
        })
    }
}
