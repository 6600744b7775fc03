/*
 * Hosts a pager of list pages, one per child category from the "child" argument, or a single page
 * for the id argument when that list is empty. init reads the arguments and sizes the picker list.
 * loadData then builds the pages, wires custom tabs that restyle on selection, and opens the page
 * whose cat_id matches the activity intent's "id". The AcceptCallback hears each selected category
 * id, and the string "hide" when the picker closes. showSelect and hideSelect slide that picker in
 * and out over a tappable backdrop, and both use the list filled in init.
 */
package sym.com.cn.businesscat.mvvm.ui.project.fragment

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectListBean
import sym.com.cn.businesscat.callback.AcceptCallback
import sym.com.cn.businesscat.mvvm.ui.base.BaseViewPager2VMFra
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinProjectSelectAda
import sym.com.cn.businesscat.mvvm.viewmodel.ProjectVM
import sym.com.cn.businesscat.utils.initVertical
import sym.com.cn.businesscat.utils.isGone
import sym.com.cn.businesscat.utils.pt2px

/**
 * Each extension calls findViewById on every access instead of keeping the view.
 */
private val View.rvSelect get() = findViewById<RecyclerView>(R.id.rvSelect)
private val View.vSelect get() = findViewById<View>(R.id.vSelect)
private val View.tabLayout get() = findViewById<TabLayout>(R.id.tabLayout)
private val View.viewPager get() = findViewById<ViewPager2>(R.id.viewPager)

class JoinProjectFra : BaseViewPager2VMFra<ProjectVM>() {
    private var id = ""
    private var searchId = ""
    private var searchContent = ""
    // When list has children, pages are added in list order, so a tab position, a picker row and a
    // list index all name the same child.
    private val fragments = arrayListOf<Fragment>()
    private var list = arrayListOf<JoinProjectListBean.ChildBean>()

    private var callback: AcceptCallback? = null
    private var showAnimation: TranslateAnimation? = null
    private var hideAnimation: TranslateAnimation? = null

    override fun getLayoutId() = R.layout.fragment_join_project

    override fun onRefresh() {
        viewModel.joinProject(id, viewModel.page, searchContent)
    }

    override fun onLoadMore() {
        viewModel.joinProject(id, viewModel.page, searchContent)
    }

    override fun init() {
        // The !! throws unless the fragment was created with "id" and "searchContent" strings; the
        // cast likewise needs a "child" ArrayList.
        id = arguments?.getString("id")!!
        searchContent = arguments?.getString("searchContent")!!
        list = arguments?.getSerializable("child") as ArrayList<JoinProjectListBean.ChildBean>

        // Selection list shows at most 8 rows
        val height = pt2px(120f) *
                (if (list.size <= 8) list.size else 8)
        // Worked example: 3 children give a height of 3 × pt2px(120f); 12 children are capped at 8
        // × pt2px(120f), and the rest scroll.
        requireView().rvSelect?.layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height.toInt()
            )
    }

    override fun loadData() {
        // With no children, the callback gets id itself and the tab strip is hidden, leaving one
        // page that lists id.
        if (list.isEmpty()) {
            callback?.onAccept(id)
            requireView().tabLayout.isGone(true)

            fragments.add(JoinProjectListFra().apply {
                arguments = bundleOf(
                    // Qualified: inside apply a bare id is the new fragment's Fragment.getId().
                    "id" to this@JoinProjectFra.id,
                    "searchContent" to searchContent
                )
            })
        } else {
            // The first child is reported first because tab 0 is the page shown first.
            callback?.onAccept(list[0].cat_id)

            list.forEach {
                fragments.add(JoinProjectListFra().apply {
                    arguments = bundleOf(
                        "id" to it.cat_id,
                        "searchContent" to searchContent
                    )
                })
            }
        }

        // The adapter returns the instances already built in fragments, so searchRefresh reaches
        // the same pages the pager shows.
        requireView().viewPager.adapter =
            object : FragmentStateAdapter(this@JoinProjectFra) {
                override fun getItemCount() =
                    fragments.size

                override fun createFragment(position: Int) =
                    fragments[position]
            }

        if (list.isNotEmpty()) {
            // Keeps position in step and reports each newly selected child's cat_id. It swaps the
            // tab's text color and background between the same selected and unselected pair the
            // mediator applies below.
            requireView().tabLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    position = tab.position
                    callback?.onAccept(list[tab.position].cat_id)
                    (tab.customView as TextView).setTextColor(0xFFE60012.toInt())
                    tab.customView?.setBackgroundResource(R.drawable.shape_solid_ffeeeb_corners_52)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    (tab.customView as TextView).setTextColor(0xFF333333.toInt())
                    tab.customView?.setBackgroundResource(R.drawable.shape_solid_f6_corners_52)
                }
            })

            // Paging by swipe is off, so only tabs, the picker or setCurrentItem change pages. A
            // limit of list.size keeps every page in range, so pages are kept rather than rebuilt.
            requireView().viewPager.isUserInputEnabled = false
            requireView().viewPager.offscreenPageLimit = list.size
            // Each tab gets an inflated TextView showing the child's sname. Position 0 is styled
            // as selected, matching the tab that starts selected.
            TabLayoutMediator(
                requireView().tabLayout,
                requireView().viewPager
            ) { tab, position ->
                tab.customView = (layoutInflater.inflate(
                    R.layout.tab_join_project_list_child,
                    requireView().tabLayout,
                    false
                ) as TextView).apply {
                    text = list[position].sname
                    setTextColor(
                        if (position == 0) 0xFFE60012.toInt() else 0xFF333333.toInt()
                    )
                    setBackgroundResource(
                        if (position == 0) R.drawable.shape_solid_ffeeeb_corners_52
                        else R.drawable.shape_solid_f6_corners_52
                    )
                }
            }.attach()
        }

        // The !! throws when the fragment has no activity. Example: if the intent's "id" equals
        // list[2].cat_id, the pager moves to page 2. With no match or no children it stays on page
        // 0, and if several children match, the last one wins.
        if (activity?.intent?.hasExtra("id")!!) {
            searchId = activity?.intent?.getStringExtra("id")!!
            list.forEachIndexed { index, item ->
                if (item.cat_id == activity?.intent?.getStringExtra("id")) {
                    requireView().viewPager.setCurrentItem(index)
                }
            }
        }
    }

    fun setCurrentItem(position: Int) {
        // A page whose view is not created yet picks its child from the intent's "id" in loadData.
        view?.viewPager?.setCurrentItem(position)
    }

    fun setCallback(callback: AcceptCallback) {
        this.callback = callback
    }

    // Index of the last selected tab, written only by the tab listener; 0 until a tab changes.
    var position = 0

    // Every page gets the call, and each JoinProjectListFra acts only when id equals its own id.
    // The cast holds because loadData adds only JoinProjectListFra pages.
    fun searchRefresh(id: String, searchContent: String) {
        fragments.forEach {
            (it as JoinProjectListFra).searchRefresh(id, searchContent)
        }
    }

    // Does nothing when there are no children. Each call builds a new adapter and new listeners. A
    // tap on the backdrop or on a row hides the picker with animation and reports "hide"; a row
    // also moves the pager to that row's index.
    fun showSelect() {
        if (list.isEmpty()) return
        requireView().rvSelect?.show()
        requireView().vSelect?.isVisible = true
        requireView().rvSelect?.isVisible = true
        requireView().vSelect?.setOnClickListener {
            hideSelect(true)
            callback?.onAccept("hide")
        }
        requireView().rvSelect?.initVertical(
            activity!!,
            JoinProjectSelectAda(list).apply {
                setOnItemClickListener { _, _, position ->
                    hideSelect(true)
                    callback?.onAccept("hide")
                    requireView().viewPager?.setCurrentItem(position)
                }
            }
        )
    }

    // With isAnimation false the list disappears at once; with true it stays visible until the
    // slide-up ends.
    fun hideSelect(isAnimation: Boolean) {
        // A page whose view is not created yet has no picker to hide.
        view?.vSelect?.isVisible = false
        if (isAnimation) {
            view?.rvSelect?.hide()
        } else {
            view?.rvSelect?.isVisible = false
        }
    }

    // Slides in from one own height above its place to its place over 300 ms.
    private fun View.show() {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            duration = 300
        }
        showAnimation = translateAnimation
        this.startAnimation(translateAnimation)
    }

    private fun View.hide() {
        hideAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f
        ).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                // The list is hidden only here, after the slide ends. requireView throws if the
                // fragment's view is gone by then.
                override fun onAnimationEnd(animation: Animation?) {
                    requireView().rvSelect?.isVisible = false
                }
            })
            duration = 300
        }
        this.startAnimation(hideAnimation)
    }
}
