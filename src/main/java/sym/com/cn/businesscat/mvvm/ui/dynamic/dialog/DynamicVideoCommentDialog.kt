/*
 * Shows a bottom-sheet list of comments and replies for one post, identified by `id`, and lets the
 * user like the post, like comments, comment, reply and report. Every server call is a signed form
 * POST to one endpoint; the "type" code inside the signature matches the "type" parameter. Each
 * call updates the adapter's list and the counters in `onSuccess`. `init` inflates the layout,
 * loads page 1 and shows the sheet. Adapter callbacks store the target row in `positionComment` or
 * `positionPraise` before a request starts, and the matching response handler reads that field
 * back to find the row to change. The post's like and comment totals live in `praiseNum` and
 * `commentNum`; they are set from page 1 and then adjusted locally after each successful action.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import sym.com.cn.businesscat.MyApplication
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.DynamicVideoCommentBean
import sym.com.cn.businesscat.bean.DynamicVideoCommentsBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.mvvm.repository.UserRepo
import sym.com.cn.businesscat.mvvm.ui.base.BaseBottomSheetDialog
import sym.com.cn.businesscat.mvvm.ui.dynamic.adapter.DynamicVideoCommentAda
import sym.com.cn.businesscat.utils.AppApi
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.CommentAlertDialog
import sym.com.cn.businesscat.utils.DataTool
import sym.com.cn.businesscat.utils.EncodeTool
import sym.com.cn.businesscat.utils.EncryptTool
import sym.com.cn.businesscat.utils.PopupWindowProxy
import sym.com.cn.businesscat.utils.SharedPrefTool
import sym.com.cn.businesscat.utils.getLogin
import sym.com.cn.businesscat.utils.getUserId
import sym.com.cn.businesscat.utils.initVertical
import sym.com.cn.businesscat.utils.initVerticalNoScroll
import sym.com.cn.businesscat.utils.isGone
import sym.com.cn.businesscat.utils.isLogin
import sym.com.cn.businesscat.utils.pt2px
import sym.com.cn.businesscat.utils.RxView

/**
 * 动态视频评论对话框
 * @param id String 动态id
 * @param showComment Boolean 是否显示自动评论对话框
 * @param activity Activity 上下文Activity
 */
class DynamicVideoCommentDialog(
    val id: String,
    private val showComment: Boolean,
    val activity: Activity
) : BaseBottomSheetDialog(activity) {
    /**
     * Each view is looked up on first access, so none may be read before `setContentView` in
     * `init`. The `!!` throws if the layout lacks the id.
     */
    private val clParent by lazy { findViewById<ConstraintLayout>(R.id.clParent)!! }
    private val imgAvatar by lazy { findViewById<ImageView>(R.id.imgAvatar)!! }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView)!! }
    private val vPraise by lazy { findViewById<View>(R.id.vPraise)!! }
    private val tvComment by lazy { findViewById<TextView>(R.id.tvComment)!! }
    private val vBg by lazy { findViewById<View>(R.id.vBg)!! }
    private val imgClose by lazy { findViewById<ImageView>(R.id.imgClose)!! }
    private val progress by lazy { findViewById<View>(R.id.progress)!! }
    private val tvEmpty by lazy { findViewById<TextView>(R.id.tvEmpty)!! }
    private val tvPraiseNum by lazy { findViewById<TextView>(R.id.tvPraiseNum)!! }
    private val tvCommentNum by lazy { findViewById<TextView>(R.id.tvCommentNum)!! }
    private val tvTitleCommentNum by lazy { findViewById<TextView>(R.id.tvTitleCommentNum)!! }
    private val imgPraise by lazy { findViewById<ImageView>(R.id.imgPraise)!! }
    /**
     * Starts with an empty list. Page 1 replaces the contents, later pages append, and new
     * comments are added at the end.
     */
    private val adapter = DynamicVideoCommentAda(arrayListOf())
    /**
     * Holds the post's total comment count from page 1. Each successful comment or reply adds 1,
     * and the same value feeds both comment-count labels.
     */
    private var commentNum = 0
    /**
     * Holds the post's like total from page 1. It moves by ±1 only after the server accepts a like
     * toggle.
     */
    private var praiseNum = 0
    private var isPraise = false
    /**
     * Index of the top-level comment that a pending reply or function-menu action targets. The
     * reply handler later uses it to find the row and its nested reply list.
     */
    private var positionComment = 0
    /**
     * Records which item a pending comment like refers to: "i" for top-level comment i, or "i-j"
     * for reply j under comment i. For example, "3-1" means the second reply of the fourth
     * comment.
     */
    private var positionPraise = ""

    /**
     * Setup order matters: EventBus registration is needed for `onLoginEvent`, the content view
     * must exist before any lazy view is touched, and loading starts before the sheet is shown.
     */
    init {
        // Every close path (back key, background tap, close icon) unregisters again after hiding.
        EventBus.getDefault().register(this)
        setContentView(R.layout.dialog_dynamic_video_comment)
        //点击返回键收起对话框
        setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) { hide(clParent);EventBus.getDefault().unregister(this@DynamicVideoCommentDialog) }
            // Returning true consumes every key event the dialog receives, not only the back key.
            return@OnKeyListener true
        })
        //加载更多
        adapter.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            // Moves to the next page before fetching, so `getCommentsData` requests the following
            // page and appends it.
            page++
            getCommentsData()
        })
        // The footer avatar is loaded from the stored profile logo only when a login exists.
        // `onLoginEvent` loads it again after a refresh.
        if (getLogin(activity)) {
            Glide.with(activity)
                .load(SharedPrefTool.getString(context, "personal", "logo"))
                .into(imgAvatar)
        }
        recyclerView.initVertical(activity, adapter)
        getCommentsData()
        show()
    }

    /**
     * Fetches with the current `page` value unchanged, unlike the adapter's load-more listener,
     * which increments first.
     */
    override fun onLoadMore() {
        getCommentsData()
    }

    /**
     * Wires the post-like button, the comment box, both close controls and the adapter's per-row
     * callback. Every action that writes data first passes the `isLogin` check.
     */
    override fun onClick() {
        vPraise.setOnClickListener { if (isLogin(activity as FragmentActivity)) getPraiseData() }
        RxView(tvComment).subscribe { if (isLogin(activity as FragmentActivity)) showCommentDialog("commit", "", "", "", "") }
        RxView(vBg).subscribe { hide(clParent);EventBus.getDefault().unregister(this@DynamicVideoCommentDialog) }
        RxView(imgClose).subscribe { hide(clParent);EventBus.getDefault().unregister(this@DynamicVideoCommentDialog) }
        // `secondPosition` is -1 for a tap on a top-level comment, or the index within that
        // comment's `reply_info` for a tap on a reply.
        adapter.callback = object : DynamicVideoCommentAda.CommentCallback {
            override fun onClick(type: String, stairPosition: Int, secondPosition: Int) {
                when (type) {
                    "praise" -> {
                        if (!isLogin(activity as FragmentActivity)) return
                        val stairBean = adapter.data[stairPosition]
                        val commentId = if (secondPosition == -1) stairBean.comment_id else stairBean.reply_info[secondPosition].comment_id
                        // Stored as a string so the like response can tell a reply ("i-j") from a
                        // top-level comment ("i").
                        positionPraise = if (secondPosition == -1) stairPosition.toString() else "$stairPosition-$secondPosition"
                        getPraiseCommentData(commentId)
                    }
                    "comment" -> {
                        if (!isLogin(activity as FragmentActivity)) return
                        positionComment = stairPosition
                        val stairBean = adapter.data[stairPosition]
                        // "0" marks a reply to the top-level comment itself. `getReplyData` turns
                        // that into comm_level 2; any other user id gives comm_level 3.
                        val userId = if (secondPosition == -1) "0" else stairBean.reply_info[secondPosition].user_id
                        val nickname = if (secondPosition == -1) stairBean.nickname else stairBean.reply_info[secondPosition].nickname
                        val commentId = if (secondPosition == -1) stairBean.comment_id else stairBean.reply_info[secondPosition].comment_id
                        if (secondPosition != -1) {
                            val id = getUserId(context)
                            // Tapping your own reply does nothing, so users cannot reply to
                            // themselves at the reply level.
                            if (id == stairBean.reply_info[secondPosition].user_id) return
                        }
                        // The top-level comment's id becomes `pid`, and the tapped item's id
                        // becomes `interact_id` in the reply request.
                        showCommentDialog("revert", nickname, userId, stairBean.comment_id, commentId)
                    }
                    "function" -> {
                        // The row index is saved before the menu opens so that
                        // `showFunctionDialog` and a later reply both target this comment.
                        positionComment = stairPosition
                        showFunctionDialog()
                    }
                }
            }
        }
    }

    /** 获取评论列表 */
    private fun getCommentsData() {
        // The same formatted time is sent as `submittime` and used in the signature, so the two
        // must come from this one value.
        val currTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        // The signature covers time, the type code "3" (matching the "type" param below) and the
        // transid, keyed with the app secret.
        val signature = EncryptTool.encryptMD5ToString(currTime + "3" + AppApi.DYNAMIC_IMAGE_TEXT, AppApi.SECRET_KEY)
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params("page", page)
            .params("token", token)
            .params("type", 3)
            .params("resource_id", id)
            .params("submittime", currTime)
            .params("signature", signature)
            .params("transid", AppApi.DYNAMIC_IMAGE_TEXT)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.json(response.body())
                    val jsonObject = JSONObject(response.body())
                    // Respcode "411" is treated as no more data. Loading stops and load-more is
                    // turned off, and on pages after the first an end footer is added below the
                    // list.
                    if (jsonObject.optString("respcode") == "411") {
                        progress.visibility = View.GONE
                        // The empty hint's visibility depends on whether the first page came back
                        // with nothing or a later page ran out.
                        tvEmpty.isGone(page != 1)
                        adapter.loadMoreModule.loadMoreComplete()
                        adapter.loadMoreModule.isEnableLoadMore = false
                        if (page != 1) {
                            val view = layoutInflater.inflate(R.layout.load_more_end_dynamic, null)
                            adapter.addFooterView(view)
                        }
                        return
                    }
                    if (jsonObject.optString("respcode") == "000") {
                        val beans = Gson().fromJson(response.body(), DynamicVideoCommentsBean::class.java)
                        val data = beans.data
                        // Page 1 (first load or a refresh) replaces the list and resets the like
                        // state and both totals from the response. Later pages only append and
                        // finish the load-more spinner.
                        if (page == 1) {
                            adapter.data.run {
                                clear()
                                progress.visibility = View.GONE
                                isPraise = data.is_praise == "1"
                                addAll(data.content)
                                // The counts are parsed from strings. A missing count throws on
                                // `!!`, and a non-numeric one throws on `toInt`.
                                praiseNum = data.praise_count!!.toInt()
                                commentNum = data.comment_num!!.toInt()
                                tvPraiseNum.text = praiseNum.toString()
                                tvCommentNum.text = commentNum.toString()
                                tvTitleCommentNum.text = "${commentNum}条评论"
                                // Opens the comment input right after the first page arrives when
                                // the dialog was created with `showComment`. This also happens on
                                // each page-1 reload.
                                if (showComment) showCommentDialog("commit", "", "", "", "")
                                imgPraise.setImageResource(
                                    if (isPraise) R.drawable.btn_dynamic_image_text_praise
                                    else R.drawable.btn_dynamic_image_text_un_praise_33
                                )
                            }
                        } else {
                            adapter.data.addAll(data.content)
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        // A single full rebind covers both the page-1 and the append branch.
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /** 喜欢 */
    private fun getPraiseData() {
        val currTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        // Type code "5" appears in both the signature and the "type" param. `resource_type` 1
        // targets the post itself here.
        val signature = EncryptTool.encryptMD5ToString(currTime + "5" + AppApi.DYNAMIC_IMAGE_TEXT, AppApi.SECRET_KEY)
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params("token", token)
            .params("type", 5)
            .params("resource_id", id)
            .params("submittime", currTime)
            .params("signature", signature)
            .params("resource_type", 1)
            .params("transid", AppApi.DYNAMIC_IMAGE_TEXT)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.json(response.body())
                    val jsonObject = JSONObject(response.body())
                    if (jsonObject.optString("respcode") == "000") {
                        // The like state flips only after the server confirms. For example, if the
                        // post was not liked and had 7 likes, it becomes liked with 8, and other
                        // screens are told through `DynamicPraiseEvent`.
                        isPraise = !isPraise
                        if (isPraise) praiseNum++ else praiseNum--
                        EventBus.getDefault().post(BaseEvents.DynamicPraiseEvent(
                            if (isPraise) "1" else "0", id
                        ))
                        imgPraise.setImageResource(
                            if (isPraise) R.drawable.btn_dynamic_image_text_praise
                            else R.drawable.btn_dynamic_image_text_un_praise_33
                        )
                        tvPraiseNum.text = praiseNum.toString()
                    }
                }
            })
    }

    /** 评论点赞 */
    private fun getPraiseCommentData(commentId: String) {
        val currTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        // Same signed call as the post like, but with the comment id as resource and
        // `resource_type` 4.
        val signature = EncryptTool.encryptMD5ToString(currTime + "5" + AppApi.DYNAMIC_IMAGE_TEXT, AppApi.SECRET_KEY)
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params("token", token)
            .params("type", 5)                                          //点赞类型:5=点赞
            .params("resource_id", commentId)                           //资源id
            .params("submittime", currTime)                             //时间戳
            .params("signature", signature)                             //签名
            .params("resource_type", 4)
            .params("transid", AppApi.DYNAMIC_IMAGE_TEXT)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.json(response.body())
                    val jsonObject = JSONObject(response.body())
                    if (jsonObject.optString("respcode") == "000") {
                        // A string such as "2-0" splits into two parts and takes the reply branch.
                        // A plain "2" gives one part and falls through to the top-level branch.
                        val parts = positionPraise.split("-")
                        if (parts.size == 2) {
                            // For a reply, the model is toggled and the whole list is rebound. No
                            // animation is played.
                            val reply = adapter.data[parts[0].toInt()].reply_info[parts[1].toInt()]
                            val replyEquality = reply.is_praise == "0"
                            val replyPraiseNum = reply.praise_count!!.toInt()
                            // If the reply was not liked ("0") it becomes liked with count+1,
                            // otherwise unliked with count-1. For example, "0" with 4 likes
                            // becomes "1" with 5.
                            reply.is_praise = if (replyEquality) "1" else "0"
                            reply.praise_count = if (replyEquality) (replyPraiseNum + 1).toString() else (replyPraiseNum - 1).toString()
                            adapter.notifyDataSetChanged()
                            return
                        }
                        val position = positionPraise.toInt()
                        val bean = adapter.data[position]
                        val isEquality = bean.is_praise == "0"
                        val praiseNum = bean.praise_count!!.toInt()
                        // A top-level comment updates the visible row's views in place, with the
                        // like animation, instead of rebinding the list.
                        val imgPraise = adapter.getViewByPosition(position, R.id.img_praise) as ImageView
                        val tvPraiseNum = adapter.getViewByPosition(position, R.id.tv_praise_num) as TextView
                        bean.is_praise = if (isEquality) "1" else "0"
                        bean.praise_count = if (isEquality) (praiseNum + 1).toString() else (praiseNum - 1).toString()
                        imgPraise.startAnimation(AnimationUtils.loadAnimation(context, R.anim.praise))
                        imgPraise.setImageResource(
                            if (isEquality) R.drawable.btn_dynamic_image_text_praise
                            else R.drawable.btn_dynamic_video_comment_un_praise
                        )
                        // Unliking a comment that had exactly 1 like shows an empty label instead
                        // of "0", while the model stores "0".
                        tvPraiseNum.text = if (isEquality) (praiseNum + 1).toString()
                        else if (praiseNum == 1) "" else (praiseNum - 1).toString()
                    }
                }
            })
    }

    /** 评论 */
    private fun getCommentData(content: String) {
        val currTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val signature = EncryptTool.encryptMD5ToString(currTime + "4" + AppApi.DYNAMIC_IMAGE_TEXT, AppApi.SECRET_KEY)
        // A top-level comment sends pid, to_id and interact_id as 0 and comm_level 1. Type code
        // "4" matches the signature.
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params("token", token)
            .params("pid", 0)                                           //评论ID
            .params("type", 4)                                          //类型：4评论
            .params("resource_id", id)                                  //资源ID
            .params("to_id", 0)                                         //回复人ID
            .params("content", content)                                 //回复内容
            .params("submittime", currTime)                             //时间戳
            .params("signature", signature)                             //签名
            .params("comm_level", 1)                                    //评论级别 1 评论 2评论的回复 3回复的的回复
            .params("interact_id", 0)                                   //被回复的评论ID
            .params("resource_type", 1)
            .params("transid", AppApi.DYNAMIC_IMAGE_TEXT)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.json(response.body())
                    val jsonObject = JSONObject(response.body())
                    if (jsonObject.optString("respcode") == "000") {
                        // `data` may be null; each field is copied with a safe call, so a missing
                        // body yields a row of nulls rather than an exception here.
                        val bean = Gson().fromJson(response.body(), DynamicVideoCommentBean::class.java).data
                        val comment = DynamicVideoCommentsBean.DataBean.ContentBean()
                        comment.pid = bean?.pid
                        comment.logo = bean?.logo
                        comment.level = bean?.level
                        comment.user_id = bean?.user_id
                        comment.is_self = bean?.is_self
                        comment.nickname = bean?.nickname
                        comment.is_praise = bean?.is_praise
                        comment.content = bean?.content
                        comment.comment_id = bean?.comment_id
                        comment.comm_level = bean?.comm_level
                        comment.is_official = bean?.is_official
                        comment.praise_count = bean?.praise_count
                        // A new comment starts with an empty reply list, which `getReplyData`
                        // checks to choose its first-reply path.
                        comment.reply_info = arrayListOf()
                        adapter.data.apply {
                            // Inserting at `size` appends, so the new comment goes to the end of
                            // the loaded list.
                            add(size, comment)
                            adapter.notifyDataSetChanged()
                        }
                        commentNum += 1
                        tvEmpty.visibility = View.GONE
                        tvCommentNum.text = commentNum.toString()
                        tvTitleCommentNum.text = "${commentNum}条评论"
                        EventBus.getDefault().post(BaseEvents.DynamicCommentEvent(id))
                        // Scrolls to the appended comment so the user sees it.
                        recyclerView.scrollToPosition(adapter.data.size - 1)
                        // When this is the only comment, an end footer is added.
                        if (adapter.data.size == 1) {
                            val view = layoutInflater.inflate(R.layout.load_more_end_dynamic, null)
                            adapter.addFooterView(view)
                        }
                    } else {
                        // On any other respcode the server's `resmsg` is shown as a toast and
                        // nothing is added.
                        val message = jsonObject.optString("resmsg")
                        toast(message)
                    }
                }
            })
    }

    /** 回复 */
    private fun getReplyData(userId: String, nickname: String, commentId: String, interactId: String, content: String) {
        val currTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val signature = EncryptTool.encryptMD5ToString(currTime + "4" + AppApi.DYNAMIC_IMAGE_TEXT, AppApi.SECRET_KEY)
        // `userId` is "0" when replying to a top-level comment, which selects comm_level 2. A real
        // user id selects 3.
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params("token", token)
            .params("to_id", userId)                                   //回复人ID
            .params("pid", commentId)                                  //回复的评论ID
            .params("type", 4)                                         //类型：4评论
            .params("resource_id", id)                                 //资源ID(动态id)
            .params("content", content)                                //回复内容
            .params("submittime", currTime)                            //时间戳
            .params("signature", signature)                            //签名
            .params("interact_id", interactId)                         //被回复的评论ID
            .params("resource_type", 1)
            .params("transid", AppApi.DYNAMIC_IMAGE_TEXT)                              //事务请求ID
            .params("comm_level", if (userId == "0") 2 else 3)             //评论级别 1 评论 2评论的回复 3回复的的回复
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.json(response.body())
                    val jsonObject = JSONObject(response.body())
                    if (jsonObject.optString("respcode") == "000") {
                        // The totals and the `DynamicCommentEvent` are updated before the reply
                        // row is built.
                        commentNum += 1
                        tvCommentNum.text = commentNum.toString()
                        tvTitleCommentNum.text = "${commentNum}条评论"
                        EventBus.getDefault().post(BaseEvents.DynamicCommentEvent(id))
                        val bean = Gson().fromJson(response.body(), DynamicVideoCommentBean::class.java).data
                        val reply = DynamicVideoCommentsBean.DataBean.ContentBean.ReplyInfoBean()
                        reply.logo = bean?.logo
                        // `to_user` and `to_user_id` come from the tapped item, not from the
                        // response, so the row can show who was answered.
                        reply.to_user = nickname
                        reply.to_user_id = userId
                        reply.level = bean?.level
                        reply.user_id = bean?.user_id
                        reply.is_self = bean?.is_self
                        reply.is_praise = bean?.is_praise
                        reply.content = bean?.content
                        reply.comm_level = bean?.comm_level
                        reply.comment_id = bean?.comment_id
                        reply.nickname = bean?.nickname
                        reply.is_official = bean?.is_official
                        reply.praise_count = bean?.praise_count
                        // For the first reply under a comment, the row's reply list has no adapter
                        // yet. A new nested adapter is built with just this reply, the reply group
                        // is made visible, and the model gets the reply too.
                        if (adapter.data[positionComment].reply_info.isNullOrEmpty()) {
                            val replyGroup = adapter.getViewByPosition(positionComment, R.id.group_reply) as Group
                            val replyView = adapter.getViewByPosition(positionComment, R.id.rv_reply) as RecyclerView
                            val data = arrayListOf<DynamicVideoCommentsBean.DataBean.ContentBean.ReplyInfoBean>()
                            data.add(reply)
                            val replyAda = DynamicVideoCommentAda.DynamicDetailReplyAda(
                                positionComment, adapter.callback, data
                            )
                            replyGroup.visibility = View.VISIBLE
                            replyView.initVerticalNoScroll(context, replyAda)
                            adapter.data[positionComment].reply_info.add(reply)
                        } else {
                            val replyView = adapter.getViewByPosition(positionComment, R.id.rv_reply) as RecyclerView
                            val replyAda = replyView.adapter as DynamicVideoCommentAda.DynamicDetailReplyAda
                            // `replySize` is the model's reply count before the new reply is
                            // added. `replyAda.data` may hold fewer items when only part of the
                            // replies is displayed.
                            val replySize = adapter.data[positionComment].reply_info!!.size
                            val allRepliesShown = replyAda.data.size == replySize
                            // With exactly one existing reply, the new reply is appended to the
                            // model and the whole list is rebound, so the row redraws from
                            // `reply_info`.
                            if (replySize == 1) {
                                adapter.data[positionComment].reply_info.add(reply)
                                adapter.notifyDataSetChanged()
                            } else {
                                // The reply goes at the end of what is displayed. If all 3 of 3
                                // replies are shown it is inserted at 3; if only 2 of 5 are shown
                                // it is inserted at 2. In the model it is always appended at
                                // `replySize`.
                                replyAda.data.add(if (allRepliesShown) replySize else replyAda.data.size, reply)
                                adapter.data[positionComment].reply_info.add(replySize, reply)
                                replyAda.notifyDataSetChanged()
                            }
                        }
                    } else {
                        val message = jsonObject.optString("resmsg")
                        toast(message)
                    }
                }
            })
    }

    /**
     * With sticky = true, EventBus also delivers the latest posted `MessageEvent` when this dialog
     * registers, not only events posted later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoginEvent(event: BaseEvents.MessageEvent) {
        // After the user info is refreshed, the page resets to 1 so the list, like state and
        // totals reload, and the avatar is reloaded.
        if (event.message == "refresh_user_info") {
            page = 1
            getCommentsData()
            Glide.with(activity)
                .load(SharedPrefTool.getString(context, "personal", "logo"))
                .into(imgAvatar)
        }
    }

    /** 显示评论对话框 */
    fun showCommentDialog(type: String, nickname: String, userId: String, topCommentId: String, commentId: String): CommentAlertDialog {
        // `builder` is already a created `AlertDialog`; `CommentAlertDialog` fills and shows it.
        val dialogComment = CommentAlertDialog()
        val builder = AlertDialog.Builder(activity).create()
        dialogComment.showCommenDialog(builder, activity, context, type, nickname)
        dialogComment.setOnButtonClickListener(object : CommentAlertDialog.OnButtonClickListener {
            override fun onConfirmBtnClick(alertDialog: AlertDialog, content: String?, llSensitive: LinearLayout?, tvSensitive: TextView?) {
                // "commit" posts a top-level comment, while "revert" posts a reply using the ids
                // captured at the call site. In both cases the text is URL-encoded first.
                when (type) {
                    "commit" -> getCommentData(EncodeTool.urlEncode(content))
                    "revert" -> getReplyData(userId, nickname, topCommentId, commentId, EncodeTool.urlEncode(content))
                }
                // The input closes right away, before the request finishes. A failure is reported
                // by toast from the request handler.
                alertDialog.dismiss()
            }

            override fun onCancelBtnClick(dialog: AlertDialog) {
                dialog.dismiss()
            }
        })
        // Returns the helper so callers could keep a handle; the callers here ignore it.
        return dialogComment
    }

    /** 显示功能选项对话框 */
    @SuppressLint("InflateParams")
    private fun showFunctionDialog() {
        // The comment is read once when the menu opens; both menu actions use this snapshot.
        val bean = adapter.data[positionComment]
        // One report routine is shared by the five reason buttons. It sends the dialog's `id` with
        // the reason text and closes the reason popup only when the request succeeds.
        val complaint = { content: String, window: PopupWindow ->
            val userRepo = UserRepo()
            userRepo.complaint(id, content, object : RequestCallback<String>() {
                override fun onSuccess(data: String?) {
                    window.dismiss()
                    toast("举报成功")
                }
            })
        }
        val view = layoutInflater.inflate(R.layout.popup_dynamic_video_comment_function, null)
        // The menu size is given in pt and converted to pixels, and it drops down from the row's
        // function icon.
        val window = PopupWindowProxy(activity, view, pt2px(292f).toInt(), pt2px(302f).toInt()).getmPopuWindow()
        val img = adapter.getViewByPosition(positionComment, R.id.img_function)
        window.showAsDropDown(img)
        view.findViewById<LinearLayout>(R.id.llReply).setOnClickListener {
            window.dismiss()
            // A reply from this menu passes the comment author's id, which selects comm_level 3,
            // and "0" as `interact_id`.
            showCommentDialog("revert", bean.nickname, bean.user_id, bean.comment_id, "0")
        }
        view.findViewById<LinearLayout>(R.id.llComplaint).setOnClickListener {
            window.dismiss()
            val reportView = layoutInflater.inflate(R.layout.popup_report_select, null)
            // The reason picker opens from the bottom of the screen using the avatar view only as
            // a window anchor. Cancel closes it without sending a request.
            val reportWindow = PopupWindowProxy(activity, reportView).getmPopuWindow()
            reportWindow.animationStyle = R.style.personinfo_popwindow_anim_style
            reportWindow.showAtLocation(imgAvatar, Gravity.BOTTOM, 0, 0)
            reportView.findViewById<TextView>(R.id.select_cancel).setOnClickListener { reportWindow.dismiss() }
            reportView.findViewById<TextView>(R.id.select_gg).setOnClickListener { complaint.invoke("广告", reportWindow) }
            reportView.findViewById<TextView>(R.id.select_sr).setOnClickListener { complaint.invoke("骚扰", reportWindow) }
            reportView.findViewById<TextView>(R.id.select_sq).setOnClickListener { complaint.invoke("色情", reportWindow) }
            reportView.findViewById<TextView>(R.id.select_tuo).setOnClickListener { complaint.invoke("Ta是托", reportWindow) }
            reportView.findViewById<TextView>(R.id.select_xjxx).setOnClickListener { complaint.invoke("虚假信息", reportWindow) }
        }
    }
}
