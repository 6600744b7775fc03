/*
 * Shows one image-text dynamic and lets the reader praise it, reward it, throw an egg, follow the
 * author, start a chat, open the bound topic, and comment or reply. Requests go through DynamicVM
 * and come back as LiveData handled in observerValue, which updates the bound data or the comment
 * adapter. positionComment and positionPraise hold the top-level comment row that a pending reply
 * or comment praise belongs to. Praise and reply results are rebroadcast over EventBus with the
 * dynamic id, and the Subscribe handlers at the end apply matching events to this page.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.DynamicCommentsBean
import sym.com.cn.businesscat.databinding.DynamicImageTextBinding
import sym.com.cn.businesscat.mvvm.ui.base.BaseMVVMAct
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleDetailAct
import sym.com.cn.businesscat.mvvm.ui.dynamic.adapter.DynamicImageTextCommentAda
import sym.com.cn.businesscat.mvvm.ui.project.activity.AgencyDetailAct
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectGatherAct
import sym.com.cn.businesscat.mvvm.viewmodel.DynamicVM
import sym.com.cn.businesscat.netease.login.LoginImService
import sym.com.cn.businesscat.netease.session.SessionHelper
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity
import sym.com.cn.businesscat.ui.activity.RecipeDetailsAct
import sym.com.cn.businesscat.ui.activity.SimpleBlankH5Act
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.CommentAlertDialog
import sym.com.cn.businesscat.utils.EncodeTool
import sym.com.cn.businesscat.utils.PopupWindowProxy
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.SharedPrefTool
import sym.com.cn.businesscat.utils.getUserId
import sym.com.cn.businesscat.utils.initVerticalNoScroll
import sym.com.cn.businesscat.utils.isLogin
import sym.com.cn.businesscat.utils.pt2px

/**
 * 图文动态详情: cover, text, topic, praise/reward/egg, follow, chat, gather and comments (extras "id", "is_comment").
 */
class DynamicImageTextAct : BaseMVVMAct<DynamicVM, DynamicImageTextBinding>() {
    /**
     * Dynamic id from the launch intent; the requests here send it, and the comment and praise
     * events are matched against it.
     */
    var id_2 = ""
    val id: String get() = id_2
    val adapter = DynamicImageTextCommentAda(arrayListOf())
    val rvLabel by lazy { dataBinding.rvLabel }
    val plAvatar by lazy { dataBinding.plAvatar }
    val rvCoverIndicator by lazy { dataBinding.rvCoverIndicator }
    val vpCover by lazy { dataBinding.vpCover }
    val refreshLayout by lazy { dataBinding.refreshLayout }
    val tvLoadEnd by lazy { dataBinding.tvLoadEnd }
    val rvGather by lazy { dataBinding.rvGather }
    val scrollView by lazy { dataBinding.scrollView }
    val vLineInfo by lazy { dataBinding.vLineInfo }
    /**
     * Row in adapter.data of the top-level comment last tapped for a reply; the detailReply
     * observer appends the reply to that row.
     */
    private var positionComment = 0
    /**
     * Row of the comment whose praise was last requested; the detailCommentPraise observer toggles
     * that row.
     */
    private var positionPraise = 0

    override fun getLayoutId() = R.layout.activity_dynamic_image_text

    override fun init() {
        // The "id" extra is required; without it the non-null assertion throws during init.
        id_2 = intent.getStringExtra("id")!!
        dataBinding.isCeiling = false
        dataBinding.isLandLoad = false
        dataBinding.rvComment.initVerticalNoScroll(context, adapter)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts at page 1 and also reloads the detail, while load more only
                // advances the comment page.
                viewModel.page = 1
                viewModel.detail("1", id_2)
                getComments()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.page++
                getComments()
            }
        })
        viewModel.detail("1", id_2)
        getComments()
    }

    private fun getComments() {
        // Author-only mode filters by the author's user id from the loaded detail, which is an
        // empty string until the detail arrives.
        if (dataBinding.isLandLoad == true) viewModel.detailCommentsLandlord(id_2, dataBinding.data?.user_info?.user_id ?: "")
        else viewModel.detailComments(id_2)
    }

    override fun observerValue() {
        viewModel.detail.observe(this, BeanObserver(this))
        viewModel.detailGather.observe(this, GatherObserver(this))
        viewModel.detailComments.observe(this, CommentsObserver(viewModel, this))
        viewModel.detailComment.observe(this, NewCommentObserver(this))
        viewModel.detailReply.observe(this, {
            if (it == null) return@observe
            val bean = adapter.data[positionComment]
            // A comment with no replies gets a new list, and the reply is added locally so it
            // shows without a reload.
            if (bean.reply_info == null) bean.reply_info = arrayListOf()
            bean.reply_info.add(it)
            adapter.notifyDataSetChanged()
            // onDynamicCommentEvent matches this id and adds one to commentNum.
            EventBus.getDefault().post(BaseEvents.DynamicCommentEvent(id_2))
        })
        viewModel.detailPraise.observe(this, {
            if (it?.respcode != "000") return@observe
            // Only respcode "000" proceeds; the event carries the flipped state, "1" when
            // is_praise is "0" and "0" otherwise, and onPraiseEvent applies it.
            EventBus.getDefault().post(BaseEvents.DynamicPraiseEvent(if (dataBinding.data?.is_praise == "0") "1" else "0", id_2))
        })
        viewModel.detailCommentPraise.observe(this, {
            if (it?.respcode != "000") return@observe
            val bean = adapter.data[positionPraise]
            val praised = bean.is_praise == "1"
            bean.is_praise = if (praised) "0" else "1"
            // A null or non-numeric count counts as 0: an unpraised row with "5" becomes is_praise
            // "1" and "6", and a praised one becomes "0" and "4".
            bean.praise_count = ((bean.praise_count?.toIntOrNull() ?: 0) + if (praised) -1 else 1).toString()
            adapter.notifyDataSetChanged()
        })
        viewModel.detailReward.observe(this, { it?.resmsg?.let { msg -> toast(msg) } })
        viewModel.detailEgg.observe(this, { it?.resmsg?.let { msg -> toast(msg) } })
    }

    override fun onClick() {
        dataBinding.llFinish.setOnClickListener { finish() }
        // The author block and the gather block both open the author's homepage by user id.
        RxView(dataBinding.vUser).subscribe { goTo(bundleOf("uid" to dataBinding.data?.user_info?.user_id), PersonalHomepageActivity::class.java) }
        RxView(dataBinding.vGather).subscribe { goTo(bundleOf("uid" to dataBinding.data?.user_info?.user_id), PersonalHomepageActivity::class.java) }
        dataBinding.tvAttention.setOnClickListener(FollowClick(this))
        RxView(dataBinding.imgRefer).subscribe { if (isLogin(context)) refer() }
        RxView(dataBinding.vTopic).subscribe { openTopic() }
        // Both praise buttons send the same request with "1"; the on-screen toggle comes from the
        // detailPraise observer.
        dataBinding.vPraise.setOnClickListener { if (isLogin(context)) viewModel.detailPraise(id_2, "1") }
        dataBinding.vBottomPraise.setOnClickListener { if (isLogin(context)) viewModel.detailPraise(id_2, "1") }
        RxView(dataBinding.vReward).subscribe { if (isLogin(context)) viewModel.detailReward(id_2, "1") }
        RxView(dataBinding.vEgg).subscribe { if (isLogin(context)) viewModel.detailEgg(id_2, "2") }
        RxView(dataBinding.tvComment).subscribe { if (isLogin(context)) showCommentDialog("commit", "", "", "", "") }
        RxView(dataBinding.tvBottomComment).subscribe { if (isLogin(context)) showCommentDialog("commit", "", "", "", "") }
        dataBinding.imgBottomComment.setOnClickListener { scrollView.scrollTo(0, vLineInfo.top) }
        dataBinding.tvLandlord.setOnClickListener {
            // Toggles author-only comments, with a null flag counting as off, and restarts paging
            // from page 1 in the new mode.
            dataBinding.isLandLoad = dataBinding.isLandLoad != true
            viewModel.page = 1
            getComments()
        }
        // isCeiling turns true once scrolling passes the cover height less the title height: a 600
        // px cover with a 120 px title switches past 480.
        scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            dataBinding.isCeiling = scrollY > vpCover.height - dataBinding.vTitle.height
        }
        adapter.callback = object : DynamicImageTextCommentAda.CommentCallback {
            override fun onClick(type: String, stairPosition: Int, secondPosition: Int) {
                if (!isLogin(context)) return
                val stairBean = adapter.data[stairPosition]
                if (type == "praise") {
                    positionPraise = stairPosition
                    // Comment praise sends type "4" with the top-level comment id and stores the
                    // row for the response.
                    viewModel.detailCommentPraise(stairBean.comment_id, "4")
                    return
                }
                positionComment = stairPosition
                // A secondPosition of -1 means the top-level comment itself was tapped: the
                // reply/report menu opens below its row, or below the list when the row view is
                // not found.
                if (secondPosition == -1) {
                    showFunctionDialog(adapter.getViewByPosition(stairPosition, R.id.cl_item) ?: dataBinding.rvComment, stairBean)
                    return
                }
                val reply = stairBean.reply_info[secondPosition]
                // A tap on one's own reply is ignored; otherwise the dialog replies to that
                // reply's author under the top comment.
                if (reply.user_id == getUserId(context)) return
                showCommentDialog("revert", reply.nickname, reply.user_id, stairBean.comment_id, reply.comment_id)
            }
        }
    }

    /** 评论/回复输入框: "commit" comments the dynamic, "revert" replies under topCommentId to commentId. */
    fun showCommentDialog(type: String, nickname: String, userId: String, topCommentId: String, commentId: String) {
        val dialogComment = CommentAlertDialog()
        dialogComment.showCommenDialog(AlertDialog.Builder(this).create(), this, this, type, nickname)
        dialogComment.setOnButtonClickListener(object : CommentAlertDialog.OnButtonClickListener {
            override fun onConfirmBtnClick(alertDialog: AlertDialog, content: String?, llSensitive: LinearLayout?, tvSensitive: TextView?) {
                // The text is URL-encoded before sending, and the dialog closes as soon as the
                // request is issued.
                when (type) {
                    "commit" -> viewModel.detailComment(id_2, EncodeTool.urlEncode(content))
                    "revert" -> viewModel.detailReply(id_2, userId, nickname, topCommentId, commentId, EncodeTool.urlEncode(content))
                }
                alertDialog.dismiss()
            }

            override fun onCancelBtnClick(dialog: AlertDialog) {
                dialog.dismiss()
            }
        })
    }

    /** 评论功能菜单: reply to or report a comment. */
    private fun showFunctionDialog(view: View, bean: DynamicCommentsBean.ContentBean) {
        val popView = layoutInflater.inflate(R.layout.popup_dynamic_video_comment_function, null)
        // A popup of 292 by 302 pt, converted to pixels, drops down below the anchor view.
        val window = PopupWindowProxy(this, popView, pt2px(292f).toInt(), pt2px(302f).toInt()).getmPopuWindow()
        window.showAsDropDown(view)
        // One CommentComplaint serves both menu rows, which also receive the window, the anchor
        // and the comment.
        val complaint = CommentComplaint(this)
        popView.findViewById<View>(R.id.llReply).setOnClickListener(ReplyCommentClick(window, this, view, bean, complaint))
        popView.findViewById<View>(R.id.llComplaint).setOnClickListener(ReportCommentClick(window, this, view, bean, complaint))
    }

    private fun openTopic() {
        // With no bound topic, or with an unlisted resource_type, nothing opens; "6" and "7" open
        // html_url in a web page instead of passing the id, and "3" passes the id as an Int.
        val topic = dataBinding.data?.binding_content ?: return
        val resourceId = topic.resource_id
        when (topic.resource_type) {
            "1" -> goTo(bundleOf("id" to resourceId), JoinProjectDetailAct::class.java)
            "2" -> goTo(bundleOf("id" to resourceId), ShopBaleDetailAct::class.java)
            "3" -> goTo(bundleOf("recipeId" to resourceId?.toInt()), RecipeDetailsAct::class.java)
            "4" -> goTo(bundleOf("isSmallBProduct" to true, "product_Id" to resourceId), ProductDetailActivity::class.java)
            "5" -> goTo(bundleOf("product_Id" to resourceId), AgencyDetailAct::class.java)
            "6", "7" -> goTo(bundleOf("topColor" to "#FFFFFF", "h5Url" to topic.html_url), SimpleBlankH5Act::class.java)
            "8" -> goTo(bundleOf("id" to resourceId, "dynamic_uid" to ""), JoinProjectGatherAct::class.java)
        }
    }

    private fun refer() {
        val accid = dataBinding.data?.accid
        val wyAccId = SharedPrefTool.getString(applicationContext, "personal", "wyAccId")
        // Without this user's own IM account the service is started to register one, and no chat
        // opens.
        if (wyAccId.isNullOrEmpty()) {
            startService(Intent(applicationContext, LoginImService::class.java).putExtra("taskType", "registerImAccount"))
            toast("会话建立失败,请稍后重试")
            return
        }
        if (accid.isNullOrEmpty()) {
            toast("会话建立失败,请稍后重试")
            return
        }
        // Matching accounts mean the reader is the author, so no chat opens.
        if (wyAccId == accid) {
            toast("自己不能和自己聊天")
            return
        }
        SessionHelper.startMyP2PSession(context, accid, "C2C", false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionEvent(event: BaseEvents.AttentionEvent) {
        // Only follow changes for this page's author apply; reassigning data makes the binding
        // redraw the follow state.
        if (dataBinding.data?.user_info?.user_id != event.uid) return
        dataBinding.data = dataBinding.data?.apply { user_info?.is_follow = event.attention }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicCommentEvent(event: BaseEvents.DynamicCommentEvent) {
        if (id_2 != event.id) return
        // A missing or non-numeric count starts at 0.
        dataBinding.commentNum = ((dataBinding.commentNum?.toIntOrNull() ?: 0) + 1).toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPraiseEvent(event: BaseEvents.DynamicPraiseEvent) {
        if (id_2 != event.id) return
        dataBinding.data = dataBinding.data?.apply {
            is_praise = event.praise
            val count = praise_count?.toIntOrNull() ?: 0
            // Praising adds one and unpraising takes one away: a count of "12" with is_praise
            // becoming "1" gives "13".
            praise_count = (if (is_praise == "0") count - 1 else count + 1).toString()
        }
        dataBinding.imgPraise.startAnimation(AnimationUtils.loadAnimation(context, R.anim.praise))
    }
}
