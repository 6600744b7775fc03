/*
 * Shows skill listings for one channel in a two-column staggered grid, paged through
 * HomeVM.listSkill. A request can come from the list's own OnLoadMoreListener, from onLoadMore or
 * from loadData, and each passes the channel_id argument. The listSkill observer replaces the
 * items on page 1 and inserts later pages as a range. It then advances viewModel.page itself after
 * every non-null result. Page-1 results also post home_list_load_end on the EventBus.
 */
package sym.com.cn.businesscat.mvvm.ui.home.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.yc.library.listener.OnLoadMoreListener
import com.yc.library.AgileRecyclerView
import org.greenrobot.eventbus.EventBus
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseViewPager2VMFra
import sym.com.cn.businesscat.mvvm.viewmodel.HomeVM
import sym.com.cn.businesscat.ui.adapter.HomeListAdapter
import sym.com.cn.businesscat.utils.BaseEvents

/**
 * 首页列表 - 技能
 */
class HomeListSkillFra : BaseViewPager2VMFra<HomeVM>() {

    /**
     * This is created in init, and any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: HomeListAdapter
    /**
     * The view is found once, on first access, through requireView, so that first access must come
     * after the view exists.
     */
    private val recyclerView by lazy { requireView().findViewById<AgileRecyclerView>(R.id.recyclerView) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_skill_list
    }

    override fun init() {
        adapter = HomeListAdapter(activity, context, arrayListOf())
        recyclerView.setAdapter(adapter)
        recyclerView.setHasFixedSize(true)
        // The list's own load-more callback sends the same request as onLoadMore, and the
        // channel_id argument must be present.
        recyclerView.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                viewModel.listSkill(arguments?.getString("channel_id")!!)
            }
        })
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun onLoadMore() {
        viewModel.listSkill(arguments?.getString("channel_id")!!)
    }

    override fun loadData() {
        viewModel.listSkill(arguments?.getString("channel_id")!!)
    }

    override fun observerValue() {
        viewModel.listSkill.observe(this, Observer {
            hideLoading()
            if (viewModel.page == 1) {
                EventBus.getDefault().post(BaseEvents.MessageEvent("home_list_load_end"))
            }
            // On a null result the load-more state is set to 3, and page is not advanced, so the
            // shown items stay as they are.
            if (it == null) {
                recyclerView.setLoadMoreState(3)
                return@Observer
            }

            // Page 1 replaces the items with a full refresh, while later pages notify only the new
            // range. For example, with 10 items and 6 new ones, data.size becomes 16 and the
            // insert of 6 starts at position 16 - 6 = 10.
            if (viewModel.page == 1) {
                adapter.data.clear()
                adapter.data.addAll(it)
                adapter.notifyDataSetChanged()
            } else {
                adapter.data.addAll(it)
                recyclerView.setLoadMoreCompleted()
                adapter.notifyItemRangeInserted(
                    adapter.data.size - it.size,
                    it.size
                )
            }
            // The page is advanced only for non-null results, so after page 1 loads it becomes 2.
            viewModel.page ++
            recyclerView.setLoadMoreState(0)
        })
    }

    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

}
