/*
 * Turns the list of home channels into a ViewPager2 of fragments with a matching tab strip. A null
 * list only posts a "home_list_load_end" event and changes no views. Otherwise, one loop fills
 * branch.fragments and a parallel titles list, so index i of each describes the same channel. The
 * pager adapter serves those stored fragment instances. TabLayoutMediator then creates one custom
 * tab per page, taking its label from titles. A selection listener restyles a tab's custom view,
 * showing the indicator with larger bold text when selected and hiding it with regular text when
 * unselected.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.os.Bundle
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeListTabBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.customview.MyTabLayout
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListAgencyFra
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListJoinProjectFra
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListRecommendFra
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListShopBaleFra
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListSkillFra
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListTrainFra
import sym.com.cn.businesscat.utils.BaseEvents

internal class ChannelDataCallback(private val branch: HomeBranch) : RequestCallback<List<HomeListTabBean.DataBean>>() {
    override fun onSuccess(list: List<HomeListTabBean.DataBean>?) {
        if (list == null) {
            // The end event is posted only for a null list; an empty list goes on to build an
            // empty pager instead.
            EventBus.getDefault().post(BaseEvents.MessageEvent("home_list_load_end"))
            return
        }
        val view = branch.view
        // 数据处理
        run {
            // The shared fragment list is emptied before refilling, so a repeated reply does not
            // append a second set of pages.
            branch.fragments.clear()

            val titles = arrayListOf<String?>()

            list.forEach {
                val args = Bundle()
                titles.add(it.name)
                // Each fragment receives its channel's mid under "channel_id", whatever fragment
                // type is chosen for it.
                args.putString("channel_id", it.mid)
                // Only mids "1" to "5" pick a dedicated fragment; any other value, including null,
                // falls back to HomeListSkillFra.
                branch.fragments.add(when (it.mid) {
                    "1" -> HomeListRecommendFra()
                    "2" -> HomeListJoinProjectFra()
                    "3" -> HomeListTrainFra()
                    "4" -> HomeListAgencyFra()
                    "5" -> HomeListShopBaleFra()
                    else -> HomeListSkillFra()
                }.also { f ->
                    f.arguments = args
                })
            }

            // This listener is added on every successful reply and is never removed here.
            view.findViewById<MyTabLayout>(R.id.tabLayout)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {}

                    // Unselected tabs hide the indicator and switch the title to the unselected
                    // color, 42pt and normal weight; missing views are skipped through the
                    // null-safe calls.
                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        tab.customView?.run {
                            findViewById<View?>(R.id.vIndicator)?.apply {
                                visibility = View.INVISIBLE
                            }
                            findViewById<TextView?>(R.id.tvTitle)?.apply {
                                setTextColor(Color.parseColor("#FF424242"))
                            }

                            findViewById<TextView?>(R.id.tvTitle)?.apply {
                                setTextSize(TypedValue.COMPLEX_UNIT_PT,
                                    42f)
                            }

                            findViewById<TextView?>(R.id.tvTitle)?.apply {
                                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            }
                        }
                    }

                    // Selected tabs show the indicator and switch the title to the selected color,
                    // 46pt and bold, which mirrors onTabUnselected.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        tab.customView?.run {
                            findViewById<View?>(R.id.vIndicator)?.apply {
                                visibility = View.VISIBLE
                            }
                            findViewById<TextView?>(R.id.tvTitle)?.apply {
                                setTextColor(Color.parseColor("#FF333333"))
                            }

                            findViewById<TextView?>(R.id.tvTitle)?.apply {
                                setTextSize(TypedValue.COMPLEX_UNIT_PT,
                                    46f)
                            }

                            findViewById<TextView?>(R.id.tvTitle)?.apply {
                                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            }
                        }
                    }
                })

            // 设置缓存页数--缓存所有页
            view.findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit =
                branch.fragments.size.coerceAtLeast(1)

            // The page limit set just above is raised to at least 1 because ViewPager2 rejects a
            // limit of 0. An empty list therefore gets a limit of 1 rather than failing.
            view.findViewById<ViewPager2>(R.id.viewPager).adapter =
                object : FragmentStateAdapter(branch.activity) {
                    override fun getItemCount(): Int {
                        return branch.fragments.size
                    }

                    // This returns the pre-built instance at the same index instead of creating a
                    // new one, so the arguments set in the loop above are kept.
                    override fun createFragment(position: Int): Fragment {
                        return branch.fragments[position]
                    }
                }

            // With autoRefresh set to false, the tabs are built when attach() runs and are not
            // rebuilt automatically on later adapter data changes.
            view.findViewById<MyTabLayout>(R.id.tabLayout).apply {
                // 绑定TabLayout与ViewPager2
                TabLayoutMediator(
                    this,
                    view.findViewById<ViewPager2>(R.id.viewPager),
                    false,
                    object : TabLayoutMediator.TabConfigurationStrategy {
                        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                            // The custom view is inflated against the tab layout but not attached,
                            // and it replaces the default tab view, which is why the listener
                            // above styles the custom view's children.
                            tab.customView = LayoutInflater.from(branch.activity)
                                .inflate(R.layout.custom_tablayout_tab_new_home, this@apply, false)
                            tab.customView?.run {
                                findViewById<TextView?>(R.id.tvTitle)?.apply {
                                    // titles has the same order and length as branch.fragments, so
                                    // the page position indexes it directly; for example, position
                                    // 2 gets the third channel's name.
                                    text = titles[position]
                                }
                            }
                        }
                    }
                ).attach()
            }
        }
    }
}
