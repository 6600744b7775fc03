/*
 * Hosts tabbed join-project categories under a search strip, with one JoinProjectFra per tab in
 * fragments. init requests the channel list, and JoinProjectListObserver receives it. The classes
 * below reach this activity through that observer: the pager adapter reads fragments, and
 * JoinProjectAcceptCallback takes each page's report, updates childId and searchId and redraws the
 * strip. Search text is kept per category id in searchIds, with the launch keyword as the
 * fallback.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectListBean
import sym.com.cn.businesscat.callback.AcceptCallback
import sym.com.cn.businesscat.customview.MyTabLayout
import sym.com.cn.businesscat.mvvm.ui.base.BaseVMAct
import sym.com.cn.businesscat.mvvm.ui.project.fragment.JoinProjectFra
import sym.com.cn.businesscat.mvvm.viewmodel.ProjectVM
import sym.com.cn.businesscat.ui.activity.SearchPageAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.isGone

/**
 * 加盟项目大厅: category tabs (JoinProjectFra each) under a search box; "id" picks the start category.
 */
class JoinProjectAct : BaseVMAct<ProjectVM>() {
    /**
     * Position of the current tab; clickList and fragments are indexed by it.
     */
    var index = 0
    var childId = ""
    var searchId = ""
    var searchContent = ""
    /**
     * Per-tab picker flag that setHide clears for the current tab; it is empty until the tabs are
     * built, and setHide does nothing then.
     */
    val clickList = arrayListOf<Boolean>()
    val selectList = arrayListOf<Boolean>()
    val fragments = ArrayList<Fragment>()
    /**
     * Search text per category id; an entry, even an empty one, overrides keyword for that
     * category.
     */
    private val searchIds = HashMap<String, String>()
    private var keyword = ""

    override fun getLayoutId(): Int = R.layout.activity_join_project

    override fun init() {
        keyword = intent.getStringExtra("keyword") ?: ""
        val sv = findViewById<HorizontalScrollView>(R.id.svSearchContent)
        // vSearchContent is sized to the strip width left after the search text, or 180 px when
        // the text fills the strip: a 900 px strip with 600 px of text gives 300. The params
        // change only when the width differs, because setting them triggers another layout pass
        // and this listener again.
        sv.viewTreeObserver.addOnGlobalLayoutListener {
            val w = sv.width - findViewById<TextView>(R.id.tvSearchContent).width
            val v = findViewById<View>(R.id.vSearchContent)
            if (v.layoutParams.width != (if (w <= 0) 180 else w)) {
                v.layoutParams = LinearLayout.LayoutParams(if (w <= 0) 180 else w, LinearLayout.LayoutParams.MATCH_PARENT)
                sv.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
            }
        }
        showSearch()
        viewModel.joinProjectChannel()
    }

    override fun observerValue() {
        viewModel.joinProjectChannel.observe(this, JoinProjectListObserver<JoinProjectListBean>(this))
    }

    /**
     * A keyword arriving in a new intent becomes the search of the current category.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        search(intent.getStringExtra("keyword") ?: "")
    }

    /** The opening keyword filters every category until one gets its own search. */
    fun showSearch() {
        // With keyword "tea" and no entries, every category shows "tea"; after search("") on the
        // current category, that one shows nothing.
        searchContent = searchIds[searchId] ?: keyword
        findViewById<TextView>(R.id.tvSearchContent).text = searchContent
        findViewById<TextView>(R.id.tvSearch).text = if (searchContent.isEmpty()) "搜索更多相关联..." else ""
        findViewById<View>(R.id.svSearchContent).isGone(searchContent.isEmpty())
    }

    private fun search(content: String) {
        searchIds[searchId] = content
        showSearch()
        // Every page is told with the category id, so each element must be a JoinProjectFra or the
        // cast throws.
        fragments.forEach { (it as JoinProjectFra).searchRefresh(searchId, content) }
    }

    fun setHide() {
        if (clickList.isEmpty()) return
        clickList[index] = false
        // Swiping between pages is enabled again, and the tab's arrow goes back to the down icon.
        findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = true
        findViewById<MyTabLayout>(R.id.tabLayout)?.getTabAt(index)?.customView?.findViewById<ImageView>(R.id.imgArrow)?.setImageResource(R.drawable.btn_arrow_down_cc)
    }

    override fun onClick() {
        findViewById<View>(R.id.llFinish).setOnClickListener { finish() }
        listOf(R.id.tvSearch, R.id.tvSearchText, R.id.vSearchContent).forEach { id ->
            RxView(findViewById<View>(id)).subscribe {
                setHide()
                // Leaving for the search page first closes the current tab's picker; a keyword
                // later delivered to onNewIntent is applied to the current category.
                if (fragments.isNotEmpty()) (fragments[index] as JoinProjectFra).hideSelect(false)
                goTo(bundleOf("is_join_project" to true, "keyword" to ""), SearchPageAct::class.java)
            }
        }
        // Tapping the shown search text clears the search of the current category.
        RxView(findViewById<View>(R.id.tvSearchContent)).subscribe { search("") }
    }
}

class SearchCallback(private val observer: JoinProjectListObserver<*>) {
    fun onSearch() = observer.activity.showSearch()
}

/** Child page report: "hide" when its picker closed, else the category id it shows. */
class JoinProjectAcceptCallback(
    private val observer: JoinProjectListObserver<*>, private val i: Int,
    private val list: ArrayList<JoinProjectListBean>, private val searchCallback: SearchCallback
) : AcceptCallback {
    override fun onAccept(result: String?) {
        val act = observer.activity
        // A "hide" report closes the current picker, whichever page sent it.
        if (result == "hide") return act.setHide()
        if (i != act.index || result == null) return
        // childId keeps the id only when that category has children; searchId always takes it, and
        // showSearch then shows that category's stored search.
        act.childId = if (list[i].child.isNullOrEmpty()) "" else result
        act.searchId = result
        searchCallback.onSearch()
    }
}

class JoinProjectPagerAdapter(private val observer: JoinProjectListObserver<*>, activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    /**
     * Count and pages come straight from the activity's fragments list, so the list must hold
     * every page before the pager uses this adapter.
     */
    override fun getItemCount() = observer.activity.fragments.size
    override fun createFragment(position: Int) = observer.activity.fragments[position]
}

class JoinProjectTabSelectedListener : TabLayout.OnTabSelectedListener {
    private fun style(tab: TabLayout.Tab, selected: Boolean) {
        val tvTab = tab.customView?.findViewById<TextView>(R.id.tvTab) ?: return
        // A selected tab is red, bold and 46 pt, the others grey, normal and 43 pt; a tab without
        // a custom view is left as it is.
        tvTab.setTextColor(Color.parseColor(if (selected) "#ffe60012" else "#ff666666"))
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PT, if (selected) 46f else 43f)
        tvTab.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun onTabSelected(tab: TabLayout.Tab) = style(tab, true)
    override fun onTabUnselected(tab: TabLayout.Tab) = style(tab, false)
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
