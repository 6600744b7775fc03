/*
 * Shows a paged list of share entries for one project, whose id and title come from the starting
 * intent. Every load, whether first, refresh or load-more, calls the view model's joinProjectShare
 * with the current viewModel.page, and the single observer merges each result into list and the
 * adapter built on it. Sticky EventBus events posted elsewhere then patch the shown rows in place:
 * follow state, comment count and praise state, each with a partial-bind payload.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectShareBean
import sym.com.cn.businesscat.mvvm.ui.base.BaseVMAct
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinProjectDetailShareNewAda
import sym.com.cn.businesscat.mvvm.viewmodel.ProjectVM
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.initVertical

class JoinProjectShareAct : BaseVMAct<ProjectVM>() {

    override fun getLayoutId(): Int = R.layout.activity_join_project_share

    /**
     * Set once in init and reused by every later refresh and load-more request.
     */
    private var id:String = ""

    /**
     * Backing list for adapter; the observer clears and fills it, then notifies the adapter.
     */
    private val list = arrayListOf<JoinProjectShareBean>()
    private val adapter = JoinProjectDetailShareNewAda(list)
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    override fun init() {
        // The activity must be started with an "id" extra; without it the !! throws and init
        // fails.
        id = intent.getStringExtra("id")!!
        recyclerView.initVertical(context,adapter)

        viewModel.joinProjectShare(id,viewModel.page)
        tvTitle.text = intent.getStringExtra("title")
    }

    override fun observerValue() {
        // A null result means no data. On page 1 it empties the list; on a later page it adds the
        // end footer and turns load-more off. A non-null page-1 result replaces the list, removes
        // footers and turns load-more back on, while later pages append. Example: page 1 returns
        // 10 rows, so 10 are shown; if page 2 then returns null, the footer shows under those 10.
        viewModel.joinProjectShare.observe(this,object : Observer<ArrayList<JoinProjectShareBean>>{
            override fun onChanged(t: ArrayList<JoinProjectShareBean>?) {
                hideLoading()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (t == null){
                    refreshLayout.setEnableLoadMore(false)
                    if (viewModel.page == 1){
                        list.clear()
                        adapter.notifyDataSetChanged()
                    }else{
                        adapter.addFooterView(layoutInflater.inflate(R.layout.footer_load_end,null))
                    }
                }else{
                    if (viewModel.page == 1){
                        list.clear()
                        adapter.removeAllFooterView()
                        refreshLayout.setEnableLoadMore(true)
                    }
                    list.addAll(t)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Same request as init; which page is fetched depends only on viewModel.page.
     */
    override fun onRefresh() {
        viewModel.joinProjectShare(id,viewModel.page)
    }


    override fun onLoadMore() {
        viewModel.joinProjectShare(id,viewModel.page)
    }


    /**
     * 用户信息刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    open fun onLoginEvent(event: BaseEvents.MessageEvent) {
        // Sticky subscription, so an event posted before this activity registered is still
        // delivered; only the "refresh_user_info" message starts a refresh.
        if (event.message.equals("refresh_user_info")){
            refreshLayout.autoRefresh()
        }
    }

    /**
     * 刷新关注按钮
     * 其他界面关注，刷新其他界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    open fun onAttentionEvent(event: BaseEvents.AttentionEvent) {
        // Every row whose user_id matches is updated, not just the first, and each is rebound with
        // the "refresh_attention" payload.
        for (i in 0 until adapter.data.size){
            val bean = adapter.data[i]
            if (bean.user_id.equals(event.uid)){
                bean.is_follow = event.attention
                adapter.notifyItemChanged(i, "refresh_attention")
            }
        }
    }


    /**
     * 刷新评论数
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    open fun onDynamicCommentEvent(event: BaseEvents.DynamicCommentEvent) {
        for (i in 0 until adapter.data.size){
            val bean = adapter.data[i]
            if (bean.dynamic_id.equals(event.id)){
                // comment_count is kept as text, so it is parsed, incremented and stored back,
                // e.g. "4" becomes "5"; text that is not an integer makes toInt throw.
                bean.comment_count = (bean.comment_count.toInt() + 1).toString()
                adapter.notifyItemChanged(i, "refresh_comment")
            }
        }
    }

    /**
     * 点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    open fun onDynamicPraiseEvent(event: BaseEvents.DynamicPraiseEvent) {
        for (i in 0 until adapter.data.size){
            val bean = adapter.data[i]
            if (bean.dynamic_id.equals(event.id)){
                bean.is_praise = event.praise
                // is_praise "1" adds one and any other value takes one away, e.g. "7" becomes "8"
                // or "6".
                bean.praise_count = (if (bean.is_praise == "1") (bean.praise_count.toInt() + 1) else(bean.praise_count.toInt() - 1)).toString()
                adapter.notifyItemChanged(i, "refresh_praise")
            }
        }
    }
}
