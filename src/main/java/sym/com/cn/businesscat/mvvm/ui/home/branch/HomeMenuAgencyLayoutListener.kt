/*
 * Sets up the third menu row, rvMenuAgency, once a global layout pass has run. It gives the list a
 * horizontal LinearLayoutManager and a HomeMenuAda built from navigation_content entry 2, then
 * unregisters itself so this setup runs once.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.ui.home.adapter.HomeMenuAda

/**
 * @description 首页"agency"菜单的布局加载完成监听
 */
class HomeMenuAgencyLayoutListener(
    private val root: View,
    private val parent: BannerAndMenuCallback,
    private val dataBean: HomeBean.DataBean
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        root.run {

            findViewById<RecyclerView>(R.id.rvMenuAgency).setHasFixedSize(true)

            findViewById<RecyclerView>(R.id.rvMenuAgency).layoutManager =
                    LinearLayoutManager(
                        this@HomeMenuAgencyLayoutListener.parent.home.activity,
                        RecyclerView.HORIZONTAL,
                        false
                    )

            // Items are sized from rvMenuJoin's width, which is measured only after layout; that
            // is why this runs in onGlobalLayout. Index 2 needs at least three navigation_content
            // entries.
            findViewById<RecyclerView>(R.id.rvMenuAgency).adapter =
                    HomeMenuAda(
                        findViewById<RecyclerView>(R.id.rvMenuJoin).width,
                "agency",
                        this@HomeMenuAgencyLayoutListener.parent.home.activity,
                        dataBean.getNavigation_content()[2].getContent()
                    )

            // Removing the listener stops later layout passes from rebuilding the adapter each
            // time.
            findViewById<RecyclerView>(R.id.rvMenuAgency).viewTreeObserver
                .removeOnGlobalLayoutListener(this@HomeMenuAgencyLayoutListener)

        }

    }

}
