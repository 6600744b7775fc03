/*
 * Sets up the second menu row, rvMenuOwn, after a global layout pass. It gives the list fixed
 * size, a horizontal LinearLayoutManager and a HomeMenuAda built from navigation_content entry 1,
 * then removes itself.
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
 * @description 首页"own"菜单的布局加载完成监听
 */
class HomeMenuOwnLayoutListener(
    private val root: View,
    private val parent: BannerAndMenuCallback,
    private val dataBean: HomeBean.DataBean
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        root.run {

            findViewById<RecyclerView>(R.id.rvMenuOwn).setHasFixedSize(true)

            findViewById<RecyclerView>(R.id.rvMenuOwn).layoutManager =
                    LinearLayoutManager(
                        this@HomeMenuOwnLayoutListener.parent.home.activity,
                        RecyclerView.HORIZONTAL,
                        false
                    )

            // The width comes from rvMenuJoin, as in the join and agency rows, so all three rows
            // size their items from one measurement. Index 1 needs at least two navigation_content
            // entries.
            findViewById<RecyclerView>(R.id.rvMenuOwn).adapter =
                    HomeMenuAda(
                        findViewById<RecyclerView>(R.id.rvMenuJoin).width,
                "own",
                        this@HomeMenuOwnLayoutListener.parent.home.activity,
                        dataBean.getNavigation_content()[1].getContent()
                    )

            // Unregistering after the first run keeps the adapter from being rebuilt on later
            // layouts.
            findViewById<RecyclerView>(R.id.rvMenuOwn).viewTreeObserver
                .removeOnGlobalLayoutListener(this@HomeMenuOwnLayoutListener)

        }

    }

}
