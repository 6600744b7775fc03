/*
 * Sets up the first menu row, rvMenuJoin, after layout and links a two-state indicator to how far
 * the row has been scrolled horizontally. The scroll offset and both indicator flags are Ref
 * holders from the caller, so their values are shared with the code that created them. The
 * accumulated dx picks the state. The flags act as a switch, so notifyData runs only when the
 * state flips.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.customview.ScrollLinearLayoutManager
import sym.com.cn.businesscat.mvvm.ui.home.adapter.HomeMenuJoinIndicatorAda
import sym.com.cn.businesscat.ui.home.adapter.HomeMenuAda

/**
 * @description 首页"join"菜单的布局加载完成监听
 */
class HomeMenuJoinLayoutListener(
    private val root: View,
    private val x: Ref.IntRef,
    private val atFirstIndicator: Ref.BooleanRef,
    private val atSecondIndicator: Ref.BooleanRef,
    private val parent: BannerAndMenuCallback,
    private val dataBean: HomeBean.DataBean
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        root.run {

            //Indicator适配器
            val adapterIndicator = HomeMenuJoinIndicatorAda(context, 2)

            //为RecyclerView设置LayoutManager
            val layoutManager = ScrollLinearLayoutManager(this@HomeMenuJoinLayoutListener.parent.home.activity)

            // The orientation is set before the manager is attached to rvMenuJoin.
            layoutManager.orientation = RecyclerView.HORIZONTAL

            findViewById<RecyclerView>(R.id.rvMenuJoin).setHasFixedSize(true)

            findViewById<RecyclerView>(R.id.rvMenuJoin).layoutManager = layoutManager

            //为RecyclerView设置Adapter
            findViewById<RecyclerView>(R.id.rvMenuJoin)?.adapter =
                    HomeMenuAda(
                        findViewById<RecyclerView>(R.id.rvMenuJoin).width,
                "join",
                        this@HomeMenuJoinLayoutListener.parent.home.activity,
                        dataBean.getNavigation_content()[0].getContent()
                    )

            // The listener is unregistered once the adapter is set. A second pass would add
            // another scroll listener, and dx would then be added to x twice per scroll.
            findViewById<RecyclerView>(R.id.rvMenuJoin).viewTreeObserver
                .removeOnGlobalLayoutListener(this@HomeMenuJoinLayoutListener)

            // The indicator adapter is built with 2, and notifyData is later called only with 0 or
            // 1.
            findViewById<RecyclerView>(R.id.rvMenuJoinIndicator).adapter = adapterIndicator

            findViewById<RecyclerView>(R.id.rvMenuJoinIndicator).layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            findViewById<RecyclerView>(R.id.rvMenuJoin).addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // dx is positive for scrolling right and negative for scrolling left, so x tracks
                // the net offset since counting began.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    super.onScrolled(recyclerView, dx, dy)

                    //累计横向滑动的距离
                    this@HomeMenuJoinLayoutListener.x.element += dx

                    // 600 is the switch point. If x rises from 550 to 620, the state goes to the
                    // second position; if it falls back to 590, it returns to the first.
                    if (this@HomeMenuJoinLayoutListener.x.element >= 600) {

                        // Flips only from first-on and second-off. If the caller starts both flags
                        // equal, neither branch ever fires.
                        if (atFirstIndicator.element && !atSecondIndicator.element) {

                            atSecondIndicator.element = true

                            atFirstIndicator.element = false

                            // Passes 1 on switching to the second state; the else branch passes 0
                            // when switching back.
                            adapterIndicator.notifyData(1)

                        }

                    } else {

                        if (!atFirstIndicator.element && atSecondIndicator.element) {

                            atFirstIndicator.element = true

                            atSecondIndicator.element = false

                            adapterIndicator.notifyData(0)

                        }

                    }

                }

            })

        }

    }

}
