/*
 * Hosts the category pager and the search bar for joining projects, keeping a separate search text
 * for each category or subcategory id. When the view model's channel list arrives, it builds one
 * JoinProjectFra per top category and wires the pager, the tabs and the child callbacks together.
 * Those three sources, and clicks on a selected tab, all update the shared index, childId and
 * searchId. Then iaHaveSearch restores the search text saved in searchIds for the new id. Search
 * text comes from a sticky EventBus message, is stored per id, and is pushed to every child page.
 */
package sym.com.cn.businesscat.mvvm.ui.project.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.callback.AcceptCallback
import sym.com.cn.businesscat.customview.MyTabLayout
import sym.com.cn.businesscat.mvvm.ui.base.BaseLazyVMFra
import sym.com.cn.businesscat.mvvm.viewmodel.ProjectVM
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.isGone

class JoinProjectMainFra : BaseLazyVMFra<ProjectVM>() {

    /**
     * Position of the current page; setHide and the search clicks use it to index clickList and
     * fragments.
     */
    private var index = 0
    /**
     * Id of the selected subcategory, or empty when the current category has no children; an empty
     * value makes searchId fall back to the top category id.
     */
    private var childId: String = ""
    /**
     * Key into searchIds for the page or subcategory now shown, and the id passed to each child's
     * searchRefresh.
     */
    private var searchId: String = ""
    private var searchContent: String = ""
    /**
     * One flag per tab, true while that tab's subcategory dropdown is open; it is rebuilt in step
     * with fragments and selectList.
     */
    private var clickList = arrayListOf<Boolean>()
    /**
     * One flag per tab, true only for the current page, so a tab click can tell whether its tab is
     * already selected.
     */
    private var selectList = arrayListOf<Boolean>()
    private val fragments = ArrayList<Fragment>()
    /**
     * Saved search text per searchId, so each category keeps its own query when the user switches
     * away and back.
     */
    private var searchIds = HashMap<String, String>()
    /**
     * Listener now attached to the search scroll view, kept so setSearchLayoutListener can remove
     * it before adding a new one.
     */
    private var searchLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getLayoutId(): Int = R.layout.activity_join_project

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSearchEvent(event: BaseEvents.MessageEvent) {
        // Sticky delivery means a message posted before registration is still handled; params[0]
        // is the new search text.
        if (event.message == "main_join_project_search_content") {
            val content = event.params[0]
            handleSearch(content)
            // Every child page is refreshed, not only the current one, with the id and text set by
            // handleSearch.
            fragments.forEach {
                (it as JoinProjectFra).searchRefresh(searchId, searchContent)
            }
        }
    }

    override fun init() {
        requireView().findViewById<LinearLayout>(R.id.llFinish).visibility = View.GONE
    }

    override fun loadData() {
        // Stores an empty query under the current searchId and resets the search bar to its hint
        // before the channel request.
        handleSearch("")
        with(viewModel) {
            joinProjectChannel()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    override fun observerValue() {
        with(viewModel) {
            joinProjectChannel.observe(viewLifecycleOwner, Observer {
                hideLoading()
                // A null or empty channel list leaves the pager and tabs as they were.
                it?.takeIf { it.isNotEmpty() }?.let { bean ->
                    fragments.clear()
                    clickList.clear()
                    selectList.clear()

                    // The starting selection is the first category: its first subcategory if it
                    // has children, else the category itself for searchId.
                    childId = if (bean[0].child.isNullOrEmpty()) "" else bean[0].child[0].cat_id
                    searchId = if (bean[0].child.isNullOrEmpty()) bean[0].cat_id else bean[0].child[0].cat_id

                    //刷新显示搜索框数据
                    fun iaHaveSearch() {
                        requireView().findViewById<TextView>(R.id.tvSearch).text =
                            if (searchIds.containsKey(searchId)) "" else "搜索更多相关联..."
                        searchContent =
                            if (searchIds.containsKey(searchId)) searchIds[searchId].toString() else ""
                        requireView().findViewById<HorizontalScrollView>(R.id.svSearchContent).visibility =
                            if (searchIds.containsKey(searchId)) View.VISIBLE else View.GONE
                        requireView().findViewById<TextView>(R.id.tvSearchContent).text =
                            searchContent
                        if (searchIds.containsKey(searchId)) {
                            setSearchLayoutListener(
                                object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        val w = requireView().findViewById<HorizontalScrollView>(R.id.svSearchContent).width - requireView().findViewById<TextView>(R.id.tvSearchContent).width
                                        val spacer = requireView().findViewById<View>(R.id.vSearchContent)
                                        // The spacer takes the width the text leaves free in the
                                        // scroll view, or 180 when the text fills it. For example,
                                        // a 600 wide view with 400 wide text gives a 200 spacer,
                                        // and 700 wide text gives 180. The width check stops a
                                        // relayout on each pass, since new layout params trigger
                                        // another layout.
                                        if (spacer.layoutParams.width != (if (w <= 0) 180 else w)) spacer.layoutParams = LinearLayout.LayoutParams(if (w <= 0) 180 else w,LinearLayout.LayoutParams.MATCH_PARENT)

                                        // Scrolling to the right end keeps the end of a long query
                                        // in view.
                                        requireView().findViewById<HorizontalScrollView>(R.id.svSearchContent).fullScroll(
                                            HorizontalScrollView.FOCUS_RIGHT)
                                    }

                                })
                        }
                    }

                    bean.forEachIndexed { index, _ ->
                        fragments.add(JoinProjectFra().apply {
                            clickList.add(false)
                            // Only the first tab starts selected; clickList gets a matching closed
                            // flag for each page.
                            selectList.add(index == 0)
                            // Each child gets its category id, its subcategory list and the search
                            // text current at build time.
                            arguments = bundleOf("id" to bean[index].cat_id, "child" to bean[index].child,"searchContent" to searchContent)
                            setCallback(object : AcceptCallback {
                                override fun onAccept(result: String?) {
                                    // A child sends "hide" when its dropdown closes; any other
                                    // result is the id of the subcategory it picked.
                                    if (result == "hide"){
                                        setHide()
                                    }else {
                                        // A picked subcategory becomes both the search key and
                                        // childId, so a tab change keeps it while childId is
                                        // non-empty.
                                        searchId = result.toString() //搜索数据ID
                                        childId = result.toString() //子分类ID
                                        iaHaveSearch()
                                    }
                                }
                            })
                        })
                    }

                    requireView().findViewById<ViewPager2>(R.id.viewPager).adapter =
                        object : FragmentStateAdapter(this@JoinProjectMainFra) {
                            override fun getItemCount(): Int {
                                // The adapter hands out the prebuilt instances from fragments
                                // instead of creating new ones.
                                return fragments.size
                            }
                            override fun createFragment(position: Int): Fragment {
                                return fragments[position]
                            }
                        }

                    requireView().findViewById<MyTabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            // Assumes every tab has the custom view from the mediator below; the
                            // cast fails if tvTab is missing.
                            val tvTab = tab.customView?.findViewById<TextView>(R.id.tvTab) as TextView
                            tvTab.setTextColor(Color.parseColor("#ff666666"))
                            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PT,43f)
                            tvTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            val tvTab = tab.customView?.findViewById<TextView>(R.id.tvTab) as TextView
                            tvTab.setTextColor(Color.parseColor("#ffe60012"))
                            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PT,46f)
                            tvTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                            index = tab.position
                            // Prefers the chosen subcategory; if childId is empty, the tapped
                            // category's own id is used.
                            searchId = if (childId.isEmpty()) bean[tab.position].cat_id else childId
                            iaHaveSearch()
                        }
                        override fun onTabReselected(tab: TabLayout.Tab) {

                        }

                    })

                    requireView().findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            index = position
                            //当前页已选中的子分类位置
                            val num = (fragments[position] as JoinProjectFra).position
                            childId = if (bean[position].child.isNullOrEmpty()) "" else bean[position].child[num].cat_id //子分类ID
                            searchId = if (childId.isEmpty()) bean[position].cat_id else childId //搜索数据ID
                            iaHaveSearch()
                            // Marks only the new page as selected, closes the dropdown flags of
                            // the other pages, collapses every child's selector and resets every
                            // arrow to point down.
                            selectList.forEachIndexed { _i, _ ->
                                selectList[_i] = _i == position
                                if (_i != position) {
                                    clickList[_i] = false
                                }
                                (fragments[_i] as JoinProjectFra).hideSelect(false)
                                requireView().findViewById<MyTabLayout>(R.id.tabLayout)?.getTabAt(_i)?.customView?.findViewById<ImageView>(R.id.imgArrow)?.setImageResource(R.drawable.btn_arrow_down_cc)
                            }
                        }
                    })

                    // A limit equal to the page count keeps every page alive, so the fragments
                    // list entries stay the live pages.
                    requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = bean.size
                    TabLayoutMediator(requireView().findViewById<MyTabLayout>(R.id.tabLayout), requireView().findViewById<ViewPager2>(R.id.viewPager)) { tab, position ->
                        tab.customView = layoutInflater.inflate(R.layout.tab_join_project_list, requireView().findViewById<MyTabLayout>(R.id.tabLayout), false).apply {
                            findViewById<TextView>(R.id.tvTab).text = bean[position].sname
                            // Only categories with subcategories show the dropdown arrow.
                            findViewById<ImageView>(R.id.imgArrow).isGone(bean[position].child.isNullOrEmpty())

                            //子分类事件
                            findViewById<TextView>(R.id.tvTab).setOnClickListener {
                                // Swiping is turned back on first; it stays off only while a
                                // dropdown is open, as set below.
                                requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = true
                                // The first tap on an unselected tab only switches pages. A tap on
                                // the selected tab toggles its dropdown and closes the dropdown of
                                // every other category that has children.
                                if (selectList[position]) {
                                    clickList.forEachIndexed { index, _ ->
                                        if (!bean[index].child.isNullOrEmpty()) {
                                            //更改状态
                                            clickList[index] = if (index == position) !clickList[index] else false
                                        }
                                    }
                                    if (!bean[position].child.isNullOrEmpty()) {
                                        // Open: swiping is blocked so the dropdown cannot be
                                        // dragged away, the child shows its selector and the arrow
                                        // points up. Closed: swiping is allowed, the arrow points
                                        // down and the child hides its selector with true.
                                        if (clickList[position]) {
                                            requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
                                            (fragments[position] as JoinProjectFra).showSelect()
                                            findViewById<ImageView>(R.id.imgArrow).setImageResource(R.drawable.btn_arrow_up_cc)
                                        } else {
                                            requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = true
                                            findViewById<ImageView>(R.id.imgArrow).setImageResource(R.drawable.btn_arrow_down_cc)
                                            (fragments[position] as JoinProjectFra).hideSelect(true)
                                        }
                                    }
                                }
                                // The switch to this page runs in every case, so onPageSelected
                                // updates the ids and resets the other tabs.
                                requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = position
                            }
                        }
                    }.attach()

                }
            })
        }
    }

    /**
     * Saves the text under the current searchId before showing it, so iaHaveSearch can restore it
     * later; empty text brings back the hint and hides the scroll view.
     */
    private fun handleSearch(content: String){
        searchContent = content
        searchIds[searchId] = searchContent
        requireView().findViewById<TextView>(R.id.tvSearchContent).text = searchContent
        requireView().findViewById<TextView>(R.id.tvSearch).text = if (searchContent.isEmpty()) "搜索更多相关联..." else ""
        requireView().findViewById<HorizontalScrollView>(R.id.svSearchContent).visibility = if (searchContent.isEmpty()) View.GONE else View.VISIBLE
        // Same spacer sizing and right-end scroll as in iaHaveSearch, run after the new text is
        // laid out.
        setSearchLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val w = requireView().findViewById<HorizontalScrollView>(R.id.svSearchContent).width - requireView().findViewById<TextView>(R.id.tvSearchContent).width
                    val spacer = requireView().findViewById<View>(R.id.vSearchContent)
                    if (spacer.layoutParams.width != (if (w <= 0) 180 else w)) spacer.layoutParams = LinearLayout.LayoutParams(if (w <= 0) 180 else w,LinearLayout.LayoutParams.MATCH_PARENT)

                    requireView().findViewById<HorizontalScrollView>(R.id.svSearchContent).fullScroll(
                        HorizontalScrollView.FOCUS_RIGHT)
                }

            })
    }

    /**
     * Keeps at most one of these layout listeners on the scroll view by removing the previous one
     * before adding the new one.
     */
    private fun setSearchLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        val vto = requireView().findViewById<HorizontalScrollView>(R.id.svSearchContent).viewTreeObserver
        searchLayoutListener?.let { vto.removeOnGlobalLayoutListener(it) }
        searchLayoutListener = listener
        vto.addOnGlobalLayoutListener(listener)
    }

    /**
     * Marks the current tab's dropdown closed, allows swiping again and sets its arrow down. It
     * expects index to be a valid clickList position.
     */
    fun setHide(){
        clickList[index] = false
        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = true
        requireView().findViewById<MyTabLayout>(R.id.tabLayout)?.getTabAt(index)?.customView?.findViewById<ImageView>(R.id.imgArrow)?.setImageResource(R.drawable.btn_arrow_down_cc)
    }

    override fun onClick() {
        // Each of the three search entry points first closes the current dropdown, guarded for the
        // case where no pages have loaded, then posts the event that opens the search.
        RxView(requireView().findViewById<TextView>(R.id.tvSearch)).subscribe {
            if (index < clickList.size) setHide()
            (fragments.getOrNull(index) as? JoinProjectFra)?.hideSelect(false)
            EventBus.getDefault().post(BaseEvents.MessageEvent("click_main_join_project_search",""))
        }
        RxView(requireView().findViewById<TextView>(R.id.tvSearchText)).subscribe {
            if (index < clickList.size) setHide()
            (fragments.getOrNull(index) as? JoinProjectFra)?.hideSelect(false)
            EventBus.getDefault().post(BaseEvents.MessageEvent("click_main_join_project_search",""))
        }
        RxView(requireView().findViewById<View>(R.id.vSearchContent)).subscribe {
            if (index < clickList.size) setHide()
            (fragments.getOrNull(index) as? JoinProjectFra)?.hideSelect(false)
            EventBus.getDefault().post(BaseEvents.MessageEvent("click_main_join_project_search",""))
        }
        // Tapping the shown query clears it for the current id, restores the hint and refreshes
        // every child page with empty search text.
        RxView(requireView().findViewById<TextView>(R.id.tvSearchContent)).subscribe{
            searchContent = ""
            searchIds.remove(searchId)
            requireView().findViewById<TextView>(R.id.tvSearch).text = "搜索更多相关联..."
            requireView().findViewById<HorizontalScrollView>(R.id.svSearchContent).visibility = View.GONE
            fragments.forEach {
                (it as JoinProjectFra).searchRefresh(searchId, searchContent)
            }
        }
    }
}
