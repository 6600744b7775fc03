/*
 * Shows one franchise project's detail screen, whose id arrives in the intent extra "id". init
 * wires the scroll-driven title bar and then asks ProjectVM for three loads (detail, liked
 * projects and shared posts). The observers in observerValue fill the views as the results arrive,
 * and the share and like results both write likeGone, so the like section ends up hidden whenever
 * shared posts exist, whatever order they arrive in. listShare backs adapterShare, and the
 * EventBus handlers at the end change its rows in place. The click handlers in onClick read
 * dataBinding.data, so most of them need the detail load to have succeeded first.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity

import android.graphics.Color
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.willy.ratingbar.BaseRatingBar

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.JoinProjectBean
import sym.com.cn.businesscat.bean.JoinProjectListBean
import sym.com.cn.businesscat.bean.JoinProjectShareBean
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.customview.MyNestedScrollView
import sym.com.cn.businesscat.customview.PileLayout
import sym.com.cn.businesscat.customview.RudeNoScrollWebView
import sym.com.cn.businesscat.databinding.JoinProjectDetailBinding
import sym.com.cn.businesscat.mvvm.ui.base.BaseMVVMAct
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinProjectDetailCoverAda
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinProjectDetailLabelAda
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinProjectDetailLikeAda
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinProjectDetailMemberAda
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinProjectDetailServiceAda
import sym.com.cn.businesscat.mvvm.ui.project.adapter.JoinProjectDetailShareNewAda
import sym.com.cn.businesscat.mvvm.ui.project.dialog.JoinProjectReferDialog
import sym.com.cn.businesscat.mvvm.viewmodel.ProjectVM
import sym.com.cn.businesscat.retrofit.BaseBean
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.EncodeTool
import sym.com.cn.businesscat.utils.HtmlUtil
import sym.com.cn.businesscat.utils.PublishUtils
import sym.com.cn.businesscat.utils.SPUtils
import sym.com.cn.businesscat.utils.addGIO
import sym.com.cn.businesscat.utils.initFlowNoScroll
import sym.com.cn.businesscat.utils.initGridNoScroll
import sym.com.cn.businesscat.utils.initStaggeredGridNoScroll
import sym.com.cn.businesscat.utils.initVerticalNoScroll
import sym.com.cn.businesscat.utils.isLogin
import sym.com.cn.businesscat.utils.pt2px
import sym.com.cn.businesscat.utils.RxView

/**
 * Base class order matters here: init registers views and starts the loads, observerValue attaches
 * the LiveData observers, and onClick binds the buttons.
 */
class JoinProjectDetailAct : BaseMVVMAct<ProjectVM, JoinProjectDetailBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_join_project_detail
    }

    /**
     * Becomes true only once a share result with a respcode other than "411" has arrived. It then
     * keeps the like section hidden and lets onLoginEvent reload the shares.
     */
    private var isShowShare = false
    /**
     * The default is replaced in init by the intent extra before any load or tracking call uses
     * it.
     */
    private var projectId = "770"
    /**
     * The same list instance is handed to adapterShare, so the share observer clears and refills
     * it in place instead of replacing it; the event handlers index it through adapterShare.data.
     */
    private val listShare = arrayListOf<JoinProjectShareBean>()
    private val adapterShare = JoinProjectDetailShareNewAda(listShare)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display, so the path value is set again after
        // returning from any screen opened from here.
        SPUtils.setTrajectoryMessagePath("5")
    }

    override fun init() {
        projectId = intent.getStringExtra("id")

        // Non-scrolling vertical list inside the outer scroll view; it starts empty and is filled
        // by the share observer.
        findViewById<RecyclerView>(R.id.rvShare).initVerticalNoScroll(context, adapterShare)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        // The title starts fully transparent and only fades in through the scroll listener below.
        tvTitle.setTextColor(Color.argb(0, 0, 0, 0))

        // Sent once per init with the project id as resource_id.
        addGIO(
            "act_join_project_preview", bundleOf(
                Pair("resource_id", projectId)
            )
        )

        //准备好会员页面
        findViewById<RecyclerView>(R.id.rvMember).initVerticalNoScroll(this, JoinProjectDetailMemberAda(arrayListOf<String>().apply {
            // Two empty strings, so the member adapter gets exactly two rows with no data behind
            // them.
            repeat(2) {
                add("")
            }
        }))

        val scrollView = findViewById<MyNestedScrollView>(R.id.scrollView)
        // Fades the title bar in over the first heightSmooth pixels of scroll and swaps the two
        // back icons at the halfway point. Example with heightSmooth = 800 (so posAlphaHalf =
        // 400): at scrollY 200 the bar alpha is 255*200/800 = 63 and the circle icon alpha is
        // 255*(400-200)/400 = 127. At scrollY 600 the bar alpha is 191 and the plain icon alpha is
        // 255*200/400 = 127. From 800 on, everything is opaque.
        scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val heightSmooth = pt2px(1080f) - 128f - findViewById<View>(R.id.vStatusBar).height  //平滑点
            val posAlphaHalf: Float = (pt2px(1080f) - 128f - findViewById<View>(R.id.vStatusBar).height) / 2  //距离遮罩和按钮一半透明度的点
            // At the very top everything is reset to transparent and isCeiling is cleared.
            if (scrollY == 0) {
                dataBinding.isCeiling = false
                tvTitle.setTextColor(Color.argb(0, 0, 0, 0))
                findViewById<View>(R.id.vTitle).setBackgroundColor(Color.argb(0, 0, 0, 0))
                findViewById<View>(R.id.vStatusBar).setBackgroundColor(Color.argb(0, 0, 0, 0))
                findViewById<ImageView>(R.id.imgFinishCircle).imageAlpha = 255
            } else {
                // Scrolled past the smoothing point: title bar fully opaque with dark text.
                if (heightSmooth - scrollY <= 0) {
                    dataBinding.isCeiling = true
                    tvTitle.setTextColor(Color.argb(255, 51, 51, 51))
                    findViewById<View>(R.id.vTitle).setBackgroundColor(Color.argb(255, 255, 255, 255))
                    findViewById<View>(R.id.vStatusBar).setBackgroundColor(Color.argb(255, 255, 255, 255))
                    findViewById<ImageView>(R.id.imgFinish).imageAlpha = 255
                } else {
                    // heightSmooth is a Float, so the division keeps its fraction and alpha grows
                    // linearly from 0 toward 255.
                    val alpha = 255.times(scrollY / heightSmooth.toFloat()).toInt()
                    // Past the halfway point the plain back icon fades in. Before it, the circle
                    // icon fades out, and isCeiling flips at this same boundary.
                    if (scrollY > posAlphaHalf) {
                        dataBinding.isCeiling = true
                        findViewById<ImageView>(R.id.imgFinish).imageAlpha =
                            (255 * ((scrollY - posAlphaHalf) / posAlphaHalf)).toInt()

                    } else {
                        dataBinding.isCeiling = false
                        findViewById<ImageView>(R.id.imgFinishCircle).imageAlpha =
                            (255 * ((posAlphaHalf - scrollY) / posAlphaHalf)).toInt()

                    }
                    tvTitle.setTextColor(Color.argb(alpha, 51, 51, 51))
                    findViewById<View>(R.id.vTitle).setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    findViewById<View>(R.id.vStatusBar).setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                }
            }
        }

        // The three requests are independent; their results come back through the LiveData
        // observed in observerValue.
        viewModel.joinProjectDetail(projectId)
        viewModel.joinProjectDetailLike(projectId)
        viewModel.joinProjectDetailShare(projectId)
    }

    override fun observerValue() {
        // Shows the like grid only when at least two projects arrive, and caps it at the first 10
        // items.
        viewModel.joinProjectDetailLike.observe(context, Observer<ArrayList<JoinProjectListBean>> {

            if (it == null) {
                dataBinding.likeGone = true
            } else if (it.size < 2) {
                dataBinding.likeGone = true
            } else {
                // Uses isShowShare, so if shares have already arrived the like section stays
                // hidden even with enough items.
                dataBinding.likeGone = isShowShare
                findViewById<RecyclerView>(R.id.rvLike)
                    .initStaggeredGridNoScroll(
                        2, JoinProjectDetailLikeAda(
                            it.take(10) as MutableList<JoinProjectListBean>
                        )
                    )
            }

        })
        // A respcode of "411" hides the share section. Any other code shows it with its count and
        // title, hides the like section and replaces every row of listShare.
        viewModel.joinProjectDetailShare.observe(context, Observer<BaseBean<ArrayList<JoinProjectShareBean>>> {
            if (it.respcode == "411") {
                isShowShare = false
                dataBinding.shareGone = true
            } else {
                isShowShare = true
                dataBinding.likeGone = true
                dataBinding.shareGone = false
                dataBinding.shareNum = it.count
                dataBinding.shareTitle = it.title
                listShare.clear()
                listShare.addAll(it.data)
                adapterShare.notifyDataSetChanged()
            }
        })

        // A null detail closes the screen and shows a toast. Otherwise the result binds the whole
        // page: rating, labels, introduction, price note, services, logos, cover pager and the
        // question flipper.
        viewModel.joinProjectDetail.observe(context, Observer<JoinProjectBean> {

            // Runs before the null check, so the loading indicator is hidden in both outcomes.
            hideLoading()

            if (it == null) {
                finish()
                toast("商品已下架")
            } else {
                dataBinding.data = it
                dataBinding.isExpand = false
                // score is a string; a value that does not parse as a float gives a rating of 0.
                findViewById<BaseRatingBar>(R.id.vScore).rating = it.score.toFloatOrNull() ?: 0f

                // vLoad is hidden 100 ms after the data is bound rather than at once.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        findViewById<View>(R.id.vLoad).visibility = View.GONE
                    }
                }, 100L)

                it.label_arr?.let { list ->
                    val rvLabel = findViewById<RecyclerView>(R.id.rvLabel)
                    rvLabel.initFlowNoScroll(rvLabel.context, JoinProjectDetailLabelAda(list))
                    // Waits for the first layout to measure the wrapped labels. If they are taller
                    // than 154pt, the list is re-constrained to exactly 154pt below tvName. The
                    // listener removes itself, so the check runs only once.
                    rvLabel.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (rvLabel.height > pt2px(154f).toInt()) {
                                (ConstraintLayout.LayoutParams(0, pt2px(154f).toInt()).apply {
                                    leftToLeft = R.id.lineL
                                    rightToRight = R.id.lineR
                                    topToBottom = R.id.tvName
                                    setMargins(0, pt2px(24f).toInt(), 0, 0)
                                }).apply {
                                    rvLabel.layoutParams = this
                                }
                            }
                            rvLabel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
                findViewById<RudeNoScrollWebView>(R.id.webView).apply {
                    this.settings.javaScriptEnabled = true
                    // project_introduce is URL-decoded, wrapped by HtmlUtil.getHtmlData, passed
                    // through getReplaceString, and then loaded as HTML with no base URL and
                    // JavaScript enabled.
                    loadDataWithBaseURL(
                        null, HtmlUtil.getReplaceString(
                            HtmlUtil.getHtmlData(
                                EncodeTool.urlDecode(
                                    it.project_introduce
                                )
                            )
                        ), "text/html", "utf-8", null
                    )
                }

                // The bold red service count is shown only when service_num is non-empty and not
                // "0". An empty string or "0" falls back to the plain sentence.
                findViewById<TextView>(R.id.tvPriceExplain).text = if ("0" != it.service_num && !TextUtils.isEmpty(it.service_num)) {
                    Html.fromHtml("以上费用为评估，包含<b><font color='#E60012'>" + it.service_num + "</font></b>项支持，具体费用请咨询")
                } else {
                    "以上费用为评估，具体费用请咨询"

                }

                it.support_review?.let { list ->
                    findViewById<RecyclerView>(R.id.rvService).initGridNoScroll(context, 2, JoinProjectDetailServiceAda(dataBinding.data?.more_num!!, list.run {
                        if (list.size > 9) list.take(8) as MutableList<JoinProjectBean.SupportReviewBean> else list
                    }, list))
                }

                it.logo?.let { logo ->
                    findViewById<PileLayout>(R.id.plAvatar).apply {
                        // Cleared first so that binding again does not stack a second set of
                        // avatars.
                        removeAllViews()
                    }
                    logo.forEach {
                        // Each logo URL gets its own inflated CircleImageView, loaded by Glide and
                        // appended to the pile layout in list order.
                        val iv = layoutInflater.inflate(R.layout.pilelayout_46, findViewById<PileLayout>(R.id.plAvatar), false) as CircleImageView
                        Glide.with(context).load(it).into(iv)
                        findViewById<PileLayout>(R.id.plAvatar).addView(iv)
                    }
                }

                it.imgs?.let { imgs ->
                    findViewById<ViewPager2>(R.id.vpCover).apply {
                        // Requires brand_name to be non-null.
                        adapter = JoinProjectDetailCoverAda(dataBinding.data?.brand_name!!, imgs)
                    }
                    findViewById<ViewPager2>(R.id.vpCover).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            // Shows the one-based page over the total, for example position 0 of 5
                            // images gives "1/5".
                            findViewById<TextView>(R.id.tvCoverNum).text = "${position + 1}/" + imgs.size
                        }
                    })
                }


                // Adds one flipper row per question title, then starts flipping every 2000 ms with
                // the custom in and out animations.
                it.questions?.let {
                    it.title?.let { titles ->
                        titles.forEach {
                            findViewById<ViewFlipper>(R.id.vfRefer).apply {
                                addView(layoutInflater.inflate(R.layout.vf_join_project_detail_refer, findViewById<ViewFlipper>(R.id.vfRefer), false).apply {
                                    findViewById<TextView>(R.id.tvRefer).apply {
                                        // Titles longer than 14 characters are cut to their first
                                        // 10 plus "..", so a 15-character title shows 10
                                        // characters, while a 14-character title is left whole.
                                        text = if (it.length > 14) it.substring(0, 10) + ".." else it
                                    }
                                })
                            }
                        }
                        findViewById<ViewFlipper>(R.id.vfRefer).apply {
                            setOutAnimation(this@JoinProjectDetailAct.context, R.anim.view_filpper_out)
                            setInAnimation(this@JoinProjectDetailAct.context, R.anim.view_filpper_in)
                            flipInterval = 2000
                            startFlipping()
                        }
                    }
                }
            }

        })
    }

    override fun onClick() {
        dataBinding.llFinish.setOnClickListener { finish() }
        // Opens the share list screen with the project id and the share title taken from the last
        // share result.
        RxView(findViewById<View>(R.id.vShareMore)).subscribe(object : Consumer<Any> {
            override fun accept(it: Any) {
                goTo(bundleOf(Pair("id", projectId), Pair("title", dataBinding.shareTitle)), JoinProjectShareAct::class.java)
            }
        })
        findViewById<TextView>(R.id.tvBottomComment).setOnClickListener {
            // The publish popup opens only for a logged-in user, but the click event below is
            // recorded either way.
            if (isLogin(context)) {
                PublishUtils.setPublishPopupWindow(context, true).apply {
                    showAtLocation(findViewById<View>(R.id.vBottom), Gravity.BOTTOM, 0, 0)
                }
            }
            addGIO(
                "act_join_project_publish_clicked", bundleOf(
                    Pair("resource_id", projectId)
                )
            )
        }
        // The four consult entry points differ only in the position string, "1" to "4". That
        // string goes both to the dialog and to the tracked event. Each needs dataBinding.data,
        // which is set by a non-null detail result.
        findViewById<TextView>(R.id.tvPriceRefer).setOnClickListener {
            if (isLogin(context)) {
                JoinProjectReferDialog(context, viewModel, dataBinding.data!!, "1")
            }
            addGIO(
                "act_join_project_consult_clicked", bundleOf(
                    Pair("resource_id", projectId),
                    Pair("position", "1")
                )
            )
        }
        findViewById<View>(R.id.vReferAsk).setOnClickListener {
            if (isLogin(context)) {
                JoinProjectReferDialog(context, viewModel, dataBinding.data!!, "2")
            }
            addGIO(
                "act_join_project_consult_clicked", bundleOf(
                    Pair("resource_id", projectId),
                    Pair("position", "2")
                )
            )
        }
        findViewById<TextView>(R.id.tvBottomRefer).setOnClickListener {
            if (isLogin(context)) {
                JoinProjectReferDialog(context, viewModel, dataBinding.data!!, "3")
            }
            addGIO(
                "act_join_project_consult_clicked", bundleOf(
                    Pair("resource_id", projectId),
                    Pair("position", "3")
                )
            )
        }
        findViewById<View>(R.id.vBrandKnow).setOnClickListener {
            if (isLogin(context)) {
                JoinProjectReferDialog(context, viewModel, dataBinding.data!!, "4")
            }
            addGIO(
                "act_join_project_consult_clicked", bundleOf(
                    Pair("resource_id", projectId),
                    Pair("position", "4")
                )
            )
        }
        // Does nothing until the detail observer has set isExpand to false. On a tap that expands,
        // the web view is given a wrap-content height below vBrandLineT.
        findViewById<View>(R.id.vBrandExpand).setOnClickListener {
            dataBinding.isExpand?.let {
                dataBinding.isExpand = !it
                if (!it) {
                    findViewById<RudeNoScrollWebView>(R.id.webView).layoutParams =
                        ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                            .apply {
                                leftToLeft = R.id.lineL
                                rightToRight = R.id.lineR
                                topToBottom = R.id.vBrandLineT
                            }
                }
            }
        }
    }

    /**
     * Sticky main-thread subscriber: the share list is reloaded on "refresh_user_info" only while
     * the share section is showing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: BaseEvents.MessageEvent) {
        if (isShowShare && event.message == "refresh_user_info") {
            viewModel.joinProjectDetailShare(projectId)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAttentionEvent(event: BaseEvents.AttentionEvent) {
        // Every row whose user_id matches gets the new follow state and a partial refresh with the
        // "refresh_attention" payload.
        for (i in 0 until adapterShare.data.size) {
            val maymay = adapterShare.data[i]
            if (maymay.user_id == event.uid) {
                maymay.is_follow = event.attention
                adapterShare.notifyItemChanged(i, "refresh_attention")
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDynamicCommentEvent(event: BaseEvents.DynamicCommentEvent) {
        for (i in 0 until adapterShare.data.size) {
            val maymay = adapterShare.data[i]
            if (maymay.dynamic_id == event.id) {
                // comment_count is stored as a string, so it is parsed, incremented by one and
                // written back as text.
                maymay.comment_count = (maymay.comment_count.toInt() + 1).toString()
                adapterShare.notifyItemChanged(i, "refresh_comment")
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDynamicPraiseEvent(event: BaseEvents.DynamicPraiseEvent) {
        for (i in 0 until adapterShare.data.size) {
            val maymay = adapterShare.data[i]
            if (maymay.dynamic_id == event.id) {
                maymay.is_praise = event.praise
                // is_praise "1" adds one to praise_count and any other value subtracts one, so "5"
                // becomes "6" or "4".
                maymay.praise_count = if (maymay.is_praise == "1") (maymay.praise_count.toInt() + 1).toString() else (maymay.praise_count.toInt() - 1).toString()
                adapterShare.notifyItemChanged(i, "refresh_praise")
            }
        }
    }

}
