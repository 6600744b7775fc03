/*
 * Selecting or reselecting a brand tab resets page to 1, stores the resource_id of the matching
 * bean.project.content entry, and loads that first page through getBrands. Since page and id are
 * Ref holders, any other object holding the same holders sees the new id and the restarted page.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.utils.isInVisible

class BrandTabSelectedListener(private val page: Ref.IntRef, private val id: Ref.ObjectRef<String>, private val getBrands: BrandsLoader,
                               private val callback: BrandAndHeadlineCallback, private val bean: HomeBean.DataBean): TabLayout.OnTabSelectedListener {
    /**
     * Reselecting a tab skips the view swap but still reloads the current brand from page 1.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        page.element = 1
        // tab.position is used directly as an index, so the tabs must match bean.project.content
        // in order and count.
        id.element = bean.project.content[tab.position].resource_id
        getBrands.invoke(id.element, page.element)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Each of the four custom-view parts is set to the opposite of what onTabUnselected sets.
        // The ?. calls do nothing when customView is null.
        tab.customView?.findViewById<ImageView>(R.id.imgBg)?.isInVisible(false)
        tab.customView?.findViewById<ImageView>(R.id.imgLogo)?.isInVisible(true)
        tab.customView?.findViewById<TextView>(R.id.tvTabSelect)?.isInVisible(false)
        tab.customView?.findViewById<TextView>(R.id.tvTabUnSelect)?.isInVisible(true)

        page.element = 1
        id.element = bean.project.content[tab.position].resource_id
        getBrands.invoke(id.element, page.element)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<ImageView>(R.id.imgBg)?.isInVisible(true)
        tab.customView?.findViewById<ImageView>(R.id.imgLogo)?.isInVisible(false)
        tab.customView?.findViewById<TextView>(R.id.tvTabSelect)?.isInVisible(true)
        tab.customView?.findViewById<TextView>(R.id.tvTabUnSelect)?.isInVisible(false)
    }

}
