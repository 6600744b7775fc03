/*
 * Shows a refreshable, paged list of interaction messages backed by OtherVM. init sends the first
 * interact and interactLook requests and binds the adapter to a vertical list. Pull-to-refresh and
 * load-more both call interact again, and the LiveData observer uses the view model's page to
 * decide whether a result replaces the list or extends it. Sticky attention events update the
 * follow flag of matching rows in place.
 */
package sym.com.cn.businesscat.mvvm.ui.other.activity

import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseVMAct
import sym.com.cn.businesscat.mvvm.ui.other.adapter.InteractAda
import sym.com.cn.businesscat.mvvm.viewmodel.OtherVM
import sym.com.cn.businesscat.utils.initVertical
import sym.com.cn.businesscat.utils.BaseEvents

class InteractAct : BaseVMAct<OtherVM>() {
    override fun getLayoutId(): Int = R.layout.activity_interact

    /**
     * The adapter starts empty. The observer and the event handler both edit its data list
     * directly, then call notifyDataSetChanged.
     */
    private val adapter = InteractAda(arrayListOf())

    override fun init() {
        viewModel.interact()
        viewModel.interactLook()

        findViewById<TextView>(R.id.empty_text).text = "您还没有收到任何互动消息哦~"

        initVertical(findViewById(R.id.recyclerView), context, adapter)
    }

    override fun onRefresh() {
        viewModel.interact()
    }

    override fun onLoadMore() {
        viewModel.interact()
    }

    override fun observerValue() {
        viewModel.run {
            interact.observe(context, Observer {
                hideLoading()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                // A null result ends paging and turns load-more off. On page 1 the empty
                // placeholder shows; on later pages an end-of-list footer is appended instead.
                if (it == null) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)

                    if (viewModel.page == 1) {
                        findViewById<View>(R.id.icEmpty).visibility = View.VISIBLE
                    } else {
                        adapter.addFooterView(layoutInflater.inflate(R.layout.footer_load_end, null))
                    }
                    return@Observer
                }

                // On page 1 the old rows and footers are dropped and load-more is turned back on,
                // because an earlier null result may have disabled it.
                if (page == 1) {
                    adapter.data.clear()
                    adapter.removeAllFooterView()

                    findViewById<View>(R.id.icEmpty).visibility = View.GONE
                    adapter.data.addAll(it.content)

                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                } else {
                    adapter.data.addAll(it.content)
                }
                adapter.notifyDataSetChanged()
            })

        }
    }

    /**
     * 关注状态变化时同步列表中的关注状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAttentionEvent(event: BaseEvents.AttentionEvent) {
        // Every row whose user_id matches the event's uid takes the new follow state, so several
        // rows from one user all change together.
        adapter.data.forEach {
            if (it.user_id == event.uid) {
                it.is_follow = event.attention
            }

            adapter.notifyDataSetChanged()
        }
    }
}
