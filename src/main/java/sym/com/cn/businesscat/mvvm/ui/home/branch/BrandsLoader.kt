/*
 * Loads one page of brands for an id into HomeBrandAda and controls the groupBrandLoad group. Page
 * 1 replaces the list and shows the group, while later pages append to it. The group is hidden
 * once the list reaches resource_num or a null response arrives.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.view.View
import androidx.constraintlayout.widget.Group
import com.growingio.android.sdk.autoburry.VdsAgent
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeBrandListBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.mvvm.repository.HomeRepo
import sym.com.cn.businesscat.mvvm.ui.home.adapter.HomeBrandAda
import sym.com.cn.businesscat.utils.isGone

class BrandsLoader(private val rootView: View, private val adapter: HomeBrandAda): (String, Int) -> Unit {
    /**
     * This is written on every invoke, and only a response whose id equals it is applied.
     */
    private var latestId: String? = null

    override fun invoke(id: String, page: Int) {
        latestId = id
        HomeRepo().brands(id, page, object : RequestCallback<HomeBrandListBean>() {
            override fun onSuccess(bean: HomeBrandListBean?) {
                // Responses for a brand that is no longer the latest requested one are ignored.
                if (id != latestId) return
                bean ?: return run {
                    rootView.findViewById<Group>(R.id.groupBrandLoad).apply {
                        visibility = View.GONE
                        VdsAgent.onSetViewVisibility(this, View.GONE)
                    }
                }
                // Page 1 clears the list before appending, so switching to another id does not mix
                // brands from two ids.
                if (page == 1) {
                    adapter.data.clear()
                    rootView.findViewById<Group>(R.id.groupBrandLoad).apply {
                        visibility = View.VISIBLE
                        VdsAgent.onSetViewVisibility(this, View.VISIBLE)
                    }
                }
                adapter.data.addAll(bean.data)
                adapter.notifyDataSetChanged()

                // For example, with resource_num 30, 20 loaded items keep the group visible and 30
                // hide it.
                rootView.findViewById<Group>(R.id.groupBrandLoad).isGone(adapter.data.size >= bean.resource_num.toInt())
            }
        })
    }
}
