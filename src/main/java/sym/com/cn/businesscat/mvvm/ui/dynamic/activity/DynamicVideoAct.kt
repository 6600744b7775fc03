/*
 * Shows one video post whose id comes from the required "id" extra, loads its detail through
 * DynamicVM and its collect state through CollectStateRequest, and binds both to the
 * DynamicVideoBinding layout. The detail observer drives everything else: it binds the data, then
 * sets up the looping player and the shortened caption, so those steps must run after the data is
 * set. Click handlers open the comment, caption and gather dialogs, start a chat, follow the
 * author, praise, collect or uncollect, and route the bound topic to a screen. EventBus
 * subscribers keep the bound follow, praise and comment values in step. The isReset flag makes the
 * next onResume rebuild the player instead of resuming it.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.callback.AcceptCallback
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.databinding.DynamicVideoBinding
import sym.com.cn.businesscat.mvvm.repository.UserRepo
import sym.com.cn.businesscat.mvvm.ui.bale.activity.ShopBaleDetailAct
import sym.com.cn.businesscat.mvvm.ui.base.BaseMVVMAct
import sym.com.cn.businesscat.mvvm.ui.dynamic.adapter.DynamicVideoLabelAda
import sym.com.cn.businesscat.mvvm.ui.dynamic.dialog.DynamicVideoCommentDialog
import sym.com.cn.businesscat.mvvm.ui.dynamic.dialog.DynamicVideoContentDialog
import sym.com.cn.businesscat.mvvm.ui.dynamic.dialog.DynamicVideoGatherDialog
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
import sym.com.cn.businesscat.utils.CenterAlignImageSpan
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.SPUtils
import sym.com.cn.businesscat.utils.SharedPrefTool
import sym.com.cn.businesscat.utils.addGIO
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper
import sym.com.cn.businesscat.utils.helper.CollectHelper
import sym.com.cn.businesscat.utils.helper.CollectStateRequest
import sym.com.cn.businesscat.utils.helper.LoginHelper
import sym.com.cn.businesscat.utils.initFlowNoScroll
import sym.com.cn.businesscat.utils.isLogin

class DynamicVideoAct : BaseMVVMAct<DynamicVM, DynamicVideoBinding>() {
    private val videoPlayer by lazy { dataBinding.videoPlayer }
    private val tvNickname by lazy { dataBinding.tvNickname }
    private val rvLabel by lazy { dataBinding.rvLabel }
    private val imgFinishBg by lazy { dataBinding.imgFinishBg }
    private val imgComment by lazy { dataBinding.imgComment }
    private val imgRefer by lazy { dataBinding.imgRefer }
    private val vTopicClose by lazy { dataBinding.vTopicClose }
    private val groupTopic by lazy { dataBinding.groupTopic }
    private val vCollect by lazy { dataBinding.vCollect }
    private val vPraise by lazy { dataBinding.vPraise }
    private val imgAvatar by lazy { dataBinding.imgAvatar }
    private val tvContent by lazy { dataBinding.tvContent }
    private val vGather by lazy { dataBinding.vGather }
    private val imgVoiceBg by lazy { dataBinding.imgVoiceBg }
    private val imgVoice by lazy { dataBinding.imgVoice }
    private val imgAttention by lazy { dataBinding.imgAttention }
    private val vTopic by lazy { dataBinding.vTopic }
    private val imgPraise by lazy { dataBinding.imgPraise }
    private val imgVideoCover by lazy { dataBinding.imgVideoCover }
    override fun onResume() {
        super.onResume()
        // Rebuild the player when isReset was set (topic type "4" or an accepted gather dialog);
        // otherwise resume the paused playback. The flag is cleared after either path.
        if (isReset) {
            initVideoPlayer()
        } else {
            videoPlayer.onVideoResume()
        }
        isReset = false
        SPUtils.setTrajectoryMessagePath("4")
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.onVideoPause()
    }

    /**
     * Set only by click handlers before leaving or changing the screen, and read and cleared in
     * onResume.
     */
    private var isReset = false
    override fun getLayoutId() = R.layout.activity_dynamic_video
    /**
     * Overwritten in init by the "id" extra; the !! there throws if the extra is missing.
     */
    private var id_2 = "5107"
    override fun init() {
        id_2 = intent.getStringExtra("id")!!
        addGIO("act_dynamic_preview", bundleOf(
                "resource_id" to id_2
        ))
        // The result arrives in the detail observer, and the collect flag is fetched by a separate
        // request, so the two can complete in either order.
        viewModel.detail("6", id_2)
        getCollectData()
    }

    override fun observerValue() {
        viewModel.detailGather.observe(this, {
            it?.run {
                dataBinding.gather = it
            }
        })
        viewModel.detailPraise.observe(this, {
            // Runs on every detailPraise emission, whatever its value, and posts the opposite of
            // the current is_praise. The screen itself is updated by onPraiseEvent: with is_praise
            // "0" the event carries "1" and the count goes up by one.
            EventBus.getDefault().post(BaseEvents.DynamicPraiseEvent(if ((dataBinding.data?.is_praise) == "0") "1" else "0", id_2))
        })
        // A null detail is treated as a deleted post and closes the screen. With the "is_comment"
        // extra, every non-null emission opens the comment list, including the reload after a
        // login refresh.
        viewModel.detail.observe(context, {
            if (it != null) {
                if (intent.hasExtra("is_comment")) {
                    showCommentDialog(true)
                }
                hideLoading()
                // Must be set before initVideoPlayer and handleText, which both read the video
                // URL, title and content from dataBinding.data.
                dataBinding.data = it
                tvNickname.text = "@${it.user_info.nickname}"
                dataBinding.userId = SharedPrefTool.getString(context, "personal", "uid")
                it.tag?.run {
                    rvLabel.initFlowNoScroll(context, DynamicVideoLabelAda(this))
                }
                initVideoPlayer()
                handleText()
            } else {
                finish()
                log("动态已删除")
            }
        })
    }

    override fun onClick() {
        imgFinishBg.setOnClickListener {
            finish()
        }
        RxView(imgComment).subscribe {
            showCommentDialog(false)
        }
        RxView(imgRefer).subscribe {
            if (isLogin(context)) {
                refer()
            }
        }
        vTopicClose.setOnClickListener {
            groupTopic.visibility = View.GONE
        }
        RxView(vCollect).subscribe {
            if (isLogin(context)) {
                handleCollect()
            }
        }
        vPraise.setOnClickListener {
            if (isLogin(context)) {
                // Sends the request only; the displayed state changes later through detailPraise
                // and the posted event.
                viewModel.detailPraise(id_2, "1")
            }
        }
        RxView(imgAvatar).subscribe {
            goTo(Bundle().apply {
                putString("uid", dataBinding.data?.user_info?.user_id)
            }, PersonalHomepageActivity::class.java)
        }
        RxView(tvContent).subscribe {
            // The !! operators throw if the detail has not loaded yet or a field is null.
            DynamicVideoContentDialog(context as Activity,
                    dataBinding.data?.user_info?.nickname!!,
                    dataBinding.data?.title!!,
                    dataBinding.data?.content!!,
                    dataBinding.data?.tag!!)
        }
        RxView(vGather).subscribe {
            DynamicVideoGatherDialog(context as Activity, id_2,
                    dataBinding.data?.user_info?.user_id!!,
                    dataBinding.gather?.content!!, object : AcceptCallback {
                override fun onAccept(content: String) {
                    // Only marks the player for a rebuild on the next onResume; the accepted
                    // content is not used here.
                    isReset = true
                }
            })
        }
        imgVoiceBg.setOnClickListener {
            // Mute is set on the shared GSYVideoManager instance, and the icon shows the new
            // state.
            isMute = !isMute
            val gsyVideoManager = GSYVideoManager.instance()
            gsyVideoManager.setNeedMute(isMute)
            imgVoice.setImageResource(if (isMute) R.drawable.auto_play_mute_icon else R.drawable.auto_play_cancel_mute_icon)
        }
        imgAttention.setOnClickListener {
            if (!isLogin(context)) return@setOnClickListener
            var userRepo = UserRepo()
            // On success the author is marked followed locally, and an AttentionEvent is posted so
            // that other screens, and onAttentionEvent here, see the change.
            userRepo.attention(dataBinding.data?.user_info?.user_id!!, object : RequestCallback<String>() {
                override fun onSuccess(t: String?) {
                    toast("关注成功")
                    // Assigning the same object back to the binding variable makes the layout read
                    // the changed field again.
                    dataBinding.data = dataBinding.data.apply {
                        this?.user_info?.is_follow = "1"
                    }
                    EventBus.getDefault().post(BaseEvents.AttentionEvent("1", dataBinding.data?.user_info?.user_id!!))
                }
            })
        }
        RxView(vTopic).subscribe {
            val resourceId = dataBinding.data?.binding_content?.resource_id
            val resourceType = dataBinding.data?.binding_content?.resource_type
            // Types "1" to "5" and "8" open a native screen and return. Types "6" and "7" fall
            // through to the H5 page built from html_url. Any other type does nothing.
            when (resourceType) {
                "1" -> {
                    goTo(bundleOf("id" to resourceId), JoinProjectDetailAct::class.java)
                    return@subscribe
                }
                "2" -> {
                    goTo(bundleOf("id" to resourceId), ShopBaleDetailAct::class.java)
                    return@subscribe
                }
                "3" -> {
                    // toInt throws if the id is not numeric, and a null id puts null into the
                    // bundle.
                    goTo(bundleOf("recipeId" to resourceId?.toInt()), RecipeDetailsAct::class.java)
                    return@subscribe
                }
                "4" -> {
                    // Product detail is the only target that forces a player rebuild on return.
                    isReset = true
                    goTo(bundleOf("isSmallBProduct" to true, "product_Id" to resourceId), ProductDetailActivity::class.java)
                    return@subscribe
                }
                "5" -> {
                    goTo(bundleOf("product_Id" to resourceId), AgencyDetailAct::class.java)
                    return@subscribe
                }
                "8" -> {
                    goTo(bundleOf("id" to resourceId, "dynamic_uid" to ""), JoinProjectGatherAct::class.java)
                    return@subscribe
                }
                "6", "7" -> {
                }
                else -> {
                    return@subscribe
                }
            }
            goTo(bundleOf(
                    "topColor" to "#FFFFFF",
                    "h5Url" to dataBinding.data?.binding_content?.html_url
            ), SimpleBlankH5Act::class.java)
        }
    }

    /**
     * Because the subscription is sticky, the last event may arrive before the detail has loaded.
     * With null data the user id is null and the event is ignored unless its uid is also null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAttentionEvent(attentionEvent: BaseEvents.AttentionEvent) {
        // Only a follow change of the author shown here concerns this screen.
        if (dataBinding.data?.user_info?.user_id != attentionEvent.uid) return
        dataBinding.data = dataBinding.data.apply {
            this?.user_info?.is_follow = attentionEvent.attention
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoginEvent(messageEvent: BaseEvents.MessageEvent) {
        // After a login refresh, both the detail and the collect state are reloaded, since the
        // follow, praise and collect values depend on the user.
        if (messageEvent.message == "refresh_user_info") {
            viewModel.detail("6", id_2)
            getCollectData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDynamicCommentEvent(dynamicCommentEvent: BaseEvents.DynamicCommentEvent) {
        // Each matching event adds one comment. toInt throws if comment_count is not a number.
        if (id_2 != dynamicCommentEvent.id) return
        dataBinding.data = dataBinding.data?.apply {
            comment_count = (comment_count.toInt() + 1).toString()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPraiseEvent(event: BaseEvents.DynamicPraiseEvent) {
        // Ignore praise events for other items.
        if (id_2 != event.id) return
        // The animation plays for both praise and unpraise. For example, praise_count "10" with
        // event praise "1" becomes "11", and with "0" it becomes "9".
        dataBinding.data = dataBinding.data?.apply {
            is_praise = event.praise
            imgPraise.startAnimation(AnimationUtils.loadAnimation(context, R.anim.praise))
            praise_count = if (is_praise == "0") (praise_count.toInt() - 1).toString() else (praise_count.toInt() + 1).toString()
        }
    }

    /**
     * The dialog is built with the activity and the flag, and no reference to it is kept.
     */
    private fun showCommentDialog(showComment: Boolean) {
        DynamicVideoCommentDialog(id_2, showComment, context as Activity)
    }

    private var isMute = false
    /**
     * Runs on each detail emission and on a reset resume, so it reconfigures and restarts the same
     * player with the current video URL.
     */
    private fun initVideoPlayer() {
        videoPlayer.run {
            isLooping = true
            setRotateViewAuto(false)
            setDismissControlTime(1500)
            setShowFullAnimation(false)
            setUp(dataBinding.data?.video_info?.video_url, true, "")
            setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onClickBlank(url: String?, vararg objects: Any?) {
                    super.onClickBlank(url, *objects)
                    // Tapping an empty area acts like the start button, toggling play and pause.
                    videoPlayer.startButton.performClick()
                }

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    // The cover image stays on screen until the video is prepared.
                    imgVideoCover.visibility = View.GONE
                }
            })
            setVideoBg(dataBinding.data?.video_info?.conver_url)
            startPlayLogic()
        }
    }

    private var collectPlanId = ""
    private var collectPlanConId = ""
    private fun getCollectData() {
        // The collected flag is true only when the response data holds plan_id, and then both ids
        // are kept for a later delete request. Without plan_id the old ids are left unchanged.
        CollectStateRequest(context, "2", id_2, "", object : CollectStateRequest.OnBakcListener {
            override fun onSuccess(responseCode: String) {
                val data = JSONObject(responseCode).getJSONObject("data")
                dataBinding.collect = data.has("plan_id")
                if (!data.has("plan_id")) return
                collectPlanId = data.optInt("plan_id").toString()
                collectPlanConId = data.optInt("plan_con_id").toString()
            }
        })
    }

    /**
     * The builder is made before the login check, so it captures the title and URLs as they are at
     * click time.
     */
    private fun handleCollect() {
        val collectionRequest = AddCollectionHelper.Build()
                .setCollectType(4)
                .setResourceId(id_2)
                .setTitle(dataBinding.data?.title)
                .setUrl(dataBinding.data?.video_info?.conver_url)
                .setVideoUrl(dataBinding.data?.video_info?.video_url).build()
        LoginHelper().isLoginDefault(context as FragmentActivity, object : LoginHelper.LoginCallback {
            override fun loginResultCallback() {
                // When the post is already collected, the stored plan ids are used to delete it
                // and the count goes down by one. Otherwise the collect popup is shown, anchored
                // on the player.
                if (dataBinding.collect) {
                    //已收藏过 取消收藏
                    CollectHelper().deleteCollectRequest(context, collectPlanConId, collectPlanId, object : CollectHelper.OnBakcListener {
                        override fun onSuccess(responseCode: String) {
                            dataBinding.collect = false
                            dataBinding.data = dataBinding.data?.apply {
                                collect_count = (collect_count.toInt() - 1).toString()
                            }
                        }

                        override fun onFinish() {
                        }
                    })
                    return
                }
                AddCollectionHelper().showCollectPopup(context as Activity, context, videoPlayer, collectionRequest, dataBinding.data?.video_info?.conver_url, object : AddCollectionHelper.AddCollectionCallback {
                    override fun collectResultCallback(isSuccess: Boolean, responseCode: String) {
                        if (isSuccess) {
                            // On success the new plan ids from the response replace the stored
                            // ones, so a later uncollect deletes the new entry.
                            dataBinding.collect = true
                            dataBinding.data = dataBinding.data?.apply {
                                collect_count = (collect_count.toInt() + 1).toString()
                            }
                            val dataJson = JSONObject(responseCode)
                            val planId = dataJson.getJSONObject("data") ?: return
                            collectPlanId = planId.optInt("plan_id").toString()
                            collectPlanConId = planId.optInt("plan_con_id").toString()
                        }
                    }
                })
            }
        })
    }

    // Shows at most four lines; longer text ends with an expand hint and arrow and opens the full dialog on click
    private fun handleText() {
        // The full text is set first so the view can report how many lines it wraps to. That count
        // then decides the truncation.
        val title = dataBinding.data?.title!!
        val content = dataBinding.data?.content
        // Newlines inside content are removed, so only the break after a non-empty title starts a
        // new line.
        val fullText = title + (if (title.isEmpty()) "" else "\n") + "${content?.replace("\n", "")}"
        tvContent.text = fullText
        // Text of four lines or fewer is shown whole, and the view is disabled so tapping it does
        // not open the caption dialog.
        val isShowAll = tvContent.lineCount < 5
        val str = if (isShowAll) "" else "...  展开 "
        val lineCount = if (isShowAll) tvContent.lineCount else 4
        // For example, six wrapped lines keep the text up to the end of line four minus five
        // characters. This frees room for the eight-character suffix within four lines.
        val end = if (isShowAll) fullText.length else tvContent.layout.getLineEnd(lineCount - 1) - 5
        val hintText = fullText.substring(0, end) + str
        tvContent.maxLines = 4
        tvContent.text = SpannableString(hintText).apply {
            if (!isShowAll) {
                // Colours the last four suffix characters semi-transparent white. The next span
                // then draws the arrow in place of the final space.
                setSpan(ForegroundColorSpan(0x80FFFFFF.toInt()), hintText.length - 4, hintText.length, 0)
                val drawable = context.resources.getDrawable(R.drawable.btn_arrow_down_99)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                setSpan(CenterAlignImageSpan(drawable), hintText.length - 1, hintText.length, 0)
            }
        }
        // Enabling the view only when the text is cut lets the tvContent click handler open the
        // full caption dialog only in that case.
        tvContent.isEnabled = !isShowAll
    }

    /**
     * Opens a one-to-one chat with the post author by IM account id. If the current user has no IM
     * account id, a registration task is started in LoginImService and the user is asked to retry.
     * Chatting with oneself is refused.
     */
    private fun refer() {
        val yxsDetailAccid = dataBinding.data?.accid
        val wyAccId = SharedPrefTool.getString(applicationContext, "personal", "wyAccId")
        if (wyAccId.isNullOrEmpty()) {
            val arg = Bundle()
            arg.putString("taskType", "registerImAccount")
            val intent = Intent(applicationContext, LoginImService::class.java)
            intent.putExtras(arg)
            startService(intent)
            toast("会话建立失败,请稍后重试")
            return
        }
        if (yxsDetailAccid.isNullOrEmpty()) {
            toast("会话建立失败,请稍后重试")
            return
        }
        if (wyAccId == yxsDetailAccid) {
            toast("自己不能和自己聊天")
            return
        }
        SessionHelper.startMyP2PSession(context, yxsDetailAccid, "C2C", false)
    }
}
