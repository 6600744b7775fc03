/*
 * Builds the category pager once the category list arrives. For each top-level category it creates
 * a JoinProjectFra page, passes it that category's id, children and search text, and wires a
 * shared SearchCallback into a per-page accept callback. A ViewPager2 is then bound to MyTabLayout
 * through TabLayoutMediator, using custom tab views. State lives on the activity: fragments,
 * selectList and clickList are parallel lists indexed by page, while index, childId and searchId
 * track the current page and the id to search. An "id" intent extra can preselect a page or one of
 * its children.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.growingio.android.sdk.autoburry.VdsAgent
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectListBean
import sym.com.cn.businesscat.customview.MyTabLayout
import sym.com.cn.businesscat.mvvm.ui.project.fragment.JoinProjectFra
import sym.com.cn.businesscat.utils.isGone

/**
 * Each onChanged call appends to the activity's lists rather than clearing them, so every
 * delivered list adds its own set of pages.
 */
class JoinProjectListObserver<T>(val activity: JoinProjectAct) : Observer<ArrayList<JoinProjectListBean>?> {
    override fun onChanged(list: ArrayList<JoinProjectListBean>?) {
        activity.hideLoading()
        // A null or empty list only hides the loading indicator and builds no pages.
        if (list.isNullOrEmpty()) return
        val searchCallback = SearchCallback(this)
        // Initial ids come from the first category. For example, first category "A" with no
        // children gives childId "" and searchId "A"; with a first child "A1", both become "A1".
        activity.childId = if (list[0].child.isNullOrEmpty()) "" else list[0].child[0].cat_id
        activity.searchId = if (list[0].child.isNullOrEmpty()) list[0].cat_id else list[0].child[0].cat_id
        for (i in list.indices) {
            val fra = JoinProjectFra()
            // clickList starts all false, so no picker is open, and selectList marks only page 0,
            // the pager's starting page.
            activity.clickList.add(false)
            activity.selectList.add(i == 0)
            fra.arguments = bundleOf("id" to list[i].cat_id, "child" to list[i].child, "searchContent" to activity.searchContent)
            fra.setCallback(JoinProjectAcceptCallback(this, i, list, searchCallback))
            activity.fragments.add(fra)
        }
        val viewPager = activity.findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = JoinProjectPagerAdapter(this, activity.context)
        activity.findViewById<MyTabLayout>(R.id.tabLayout).addOnTabSelectedListener(JoinProjectTabSelectedListener())
        activity.findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                activity.index = position
                // The fragment's position is used as an index into this category's children, so it
                // must stay within that child list's range.
                val index = (activity.fragments[position] as JoinProjectFra).position
                activity.childId = if (list[position].child.isNullOrEmpty()) "" else list[position].child[index].cat_id
                activity.searchId = if (activity.childId.isEmpty()) list[position].cat_id else activity.childId
                searchCallback.onSearch()
                // Only the current page stays selected; every other tab collapses its child picker
                for (i in activity.selectList.indices) {
                    activity.selectList[i] = (i == position)
                    // Only the current page keeps its open-picker flag; every other page's flag is
                    // cleared.
                    activity.clickList[i] = if (i == position) activity.clickList[i] else false
                    (activity.fragments[i] as JoinProjectFra).hideSelect(false)
                    activity.findViewById<MyTabLayout>(R.id.tabLayout)?.getTabAt(i)?.customView?.findViewById<ImageView>(R.id.imgArrow)?.setImageResource(R.drawable.btn_arrow_down_cc)
                }
            }
        })
        // A limit equal to the page count keeps every page alive, so each fragment's chosen child
        // survives swiping away and back.
        activity.findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = list.size
        TabLayoutMediator(activity.findViewById(R.id.tabLayout), activity.findViewById(R.id.viewPager)) { tab, i ->
            val view = activity.layoutInflater.inflate(R.layout.tab_join_project_list, activity.findViewById(R.id.tabLayout), false)
            val tvTab = view.findViewById<TextView>(R.id.tvTab)
            tvTab.text = list[i].sname
            view.findViewById<ImageView>(R.id.imgArrow).isGone(list[i].child.isNullOrEmpty())
            view.findViewById<LinearLayout>(R.id.llTab).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    VdsAgent.onClick(this, v)
                    // Swiping is re-enabled on every tab click and is disabled again below only
                    // when a picker opens.
                    activity.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = true
                    // Clicking the already selected tab toggles its child picker
                    if (activity.selectList[i]) {
                        for (j in activity.clickList.indices) {
                            // Categories without children are skipped, so their flags are left
                            // unchanged.
                            if (list[j].child.isNullOrEmpty()) continue
                            activity.clickList[j] = if (j == i) !activity.clickList[j] else false
                        }
                        if (!list[i].child.isNullOrEmpty()) {
                            if (activity.clickList[i]) {
                                // Swiping stays locked while the child picker is open.
                                activity.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
                                (activity.fragments[i] as JoinProjectFra).showSelect()
                                view.findViewById<ImageView>(R.id.imgArrow).setImageResource(R.drawable.btn_arrow_up_cc)
                            } else {
                                activity.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = true
                                view.findViewById<ImageView>(R.id.imgArrow).setImageResource(R.drawable.btn_arrow_down_cc)
                                (activity.fragments[i] as JoinProjectFra).hideSelect(true)
                            }
                        }
                    }
                    // Every tab click also selects its page, whether or not a picker was toggled.
                    activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = i
                }
            })
            tab.customView = view
        }.attach()
        // Jump to the page (and child) matching the requested category id
        if (activity.intent.hasExtra("id")) {
            // searchId takes the extra's value even when no category or child matches it. The
            // non-null assertion throws if the extra is present but holds null.
            activity.searchId = activity.intent.getStringExtra("id")!!
            // return@loop ends the whole search at the first match. A category's own id is checked
            // before its children's ids.
            run loop@{
                list.forEachIndexed { i, v ->
                    if (v.cat_id == activity.intent.getStringExtra("id")) {
                        activity.index = i
                        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = i
                        return@loop
                    }
                    v.child.forEachIndexed { index, child ->
                        if (child.cat_id == activity.intent.getStringExtra("id")) {
                            activity.index = i
                            activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = i
                            (activity.fragments[i] as JoinProjectFra).setCurrentItem(index)
                            return@loop
                        }
                    }
                }
            }
        }
    }
}
