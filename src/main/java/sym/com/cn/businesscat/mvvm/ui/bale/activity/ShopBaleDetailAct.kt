/*
 * Shows the detail page for one shop package, identified by the "id" intent extra, which init and
 * reconnect pass to the view model's detail request. Observers on the view model's LiveData build
 * the news, comment, support, set meal, comparison and recruit lists from the results, and hide
 * whole sections when a result is missing. Click handlers open dialogs, the order screen, the city
 * picker, a phone call, a recruit submission or an IM chat. Most of them need the `data` field,
 * which only the detail observer fills, so they return early until it arrives. The set meal list's
 * expanded state is kept in its view tag, shared by the toggle and the long-press snapshot.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean
import sym.com.cn.businesscat.bean.ShopBaleDetailBean
import sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.databinding.ShopBaleDetailBinding
import sym.com.cn.businesscat.mvvm.ui.base.BaseMVVMAct
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailCardLabelAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailCommentLabelAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailCommentsAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailCommentsScoreAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailContrastAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailNewsAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailPKOpenShopBaleAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailPKOpenShopJoinAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailPKOpenShopOwnAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailRecruitClaimAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailRecruitNoticesAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailRecruitRightsAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailSetMealAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailSetMealLogoAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailSupportClothesAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailSupportDesignAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailSupportEightAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailSupportMaterielAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailSupportPlanAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailSupportTakeOutAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailSupportTechnicalAda
import sym.com.cn.businesscat.mvvm.ui.bale.adapter.ShopBaleDetailSupportToolAda
import sym.com.cn.businesscat.mvvm.ui.bale.dialog.ShopBaleDetailBuyDialog
import sym.com.cn.businesscat.mvvm.ui.bale.dialog.ShopBaleGetDialog
import sym.com.cn.businesscat.mvvm.ui.bale.dialog.ShopBaleReferDialog
import sym.com.cn.businesscat.mvvm.viewmodel.ShopBaleVM
import sym.com.cn.businesscat.netease.login.LoginImService
import sym.com.cn.businesscat.netease.session.SessionHelper
import sym.com.cn.businesscat.netease.session.extension.CommodityProfileAttachment
import sym.com.cn.businesscat.ui.activity.PlaceOrderActivity
import sym.com.cn.businesscat.ui.activity.SelectCityActivity
import sym.com.cn.businesscat.utils.AppTool
import sym.com.cn.businesscat.utils.BitmapCommonUtil
import sym.com.cn.businesscat.utils.DeviceTool
import sym.com.cn.businesscat.utils.SharedPrefTool
import sym.com.cn.businesscat.utils.getPhone
import sym.com.cn.businesscat.utils.hideKeyboard
import sym.com.cn.businesscat.utils.initFlowNoScroll
import sym.com.cn.businesscat.utils.initGridNoScroll
import sym.com.cn.businesscat.utils.initVertical
import sym.com.cn.businesscat.utils.initVerticalNoScroll
import sym.com.cn.businesscat.utils.initViewPager
import sym.com.cn.businesscat.utils.isLogin
import sym.com.cn.businesscat.utils.isNotPhone
import sym.com.cn.businesscat.utils.pt2px
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.setPhoneHint
import java.util.ArrayList

/**
 * Screen bound to ShopBaleDetailBinding and driven by ShopBaleVM, with views reached through lazy
 * findViewById lookups rather than only through the binding.
 */
class ShopBaleDetailAct : BaseMVVMAct<ShopBaleVM,ShopBaleDetailBinding>() {
    /**
     * Holds every comment the comments observer has received. The list shows only the first three
     * until "look all" swaps in this whole list.
     */
    private val listComments = ArrayList<ShopBaleDetailCommentsBean.DataBean.ContentBean>()
    /**
     * Assigned in the comments observer and again by the look-all click, which builds a new
     * adapter over the full list instead of changing the old one.
     */
    private lateinit var adapterComments: ShopBaleDetailCommentsAda
    /**
     * Null until the detail observer stores a result. The phone, discount, apply and refer
     * handlers check it before dereferencing.
     */
    var data: ShopBaleDetailBean.DataBean? = null
    /**
     * Each of these lazy properties looks its view up once, on first access, and keeps that
     * reference for the activity's life.
     */
    private val scrollView by lazy { dataBinding.scrollView }
    private val groupNews by lazy { findViewById<View>(R.id.groupNews) }
    private val groupComments by lazy { findViewById<View>(R.id.groupComments) }
    private val groupCommentsLookAll by lazy { findViewById<View>(R.id.groupCommentsLookAll) }
    private val groupSetMealLogo by lazy { findViewById<View>(R.id.groupSetMealLogo) }
    private val groupSetMealLookAll by lazy { findViewById<View>(R.id.groupSetMealLookAll) }
    private val imgHeadBg by lazy { findViewById<View>(R.id.imgHeadBg) }
    private val imgCardRefer by lazy { findViewById<View>(R.id.imgCardRefer) }
    private val vCardCoupon by lazy { findViewById<View>(R.id.vCardCoupon) }
    private val vNewsProgress by lazy { findViewById<View>(R.id.vNewsProgress) }
    private val vNewsProgressParent by lazy { findViewById<View>(R.id.vNewsProgressParent) }
    private val vContrastProgress by lazy { findViewById<View>(R.id.vContrastProgress) }
    private val vContrastProgressParent by lazy { findViewById<View>(R.id.vContrastProgressParent) }
    private val vRecruitApplyProgress by lazy { findViewById<View>(R.id.vRecruitApplyProgress) }
    private val vBottomPhone by lazy { findViewById<View>(R.id.vBottomPhone) }
    private val vBottomDisCount by lazy { findViewById<View>(R.id.vBottomDisCount) }
    private val vBottomRefer by lazy { findViewById<View>(R.id.vBottomRefer) }
    private val vCommentsLookAll by lazy { findViewById<View>(R.id.vCommentsLookAll) }
    private val vSetMealLookAll by lazy { findViewById<View>(R.id.vSetMealLookAll) }
    private val vSetMealSave by lazy { findViewById<View>(R.id.vSetMealSave) }
    private val clSetMealParent by lazy { findViewById<View>(R.id.clSetMealParent) }
    private val etRecruitName by lazy { findViewById<EditText>(R.id.etRecruitName) }
    private val etRecruitPhone by lazy { findViewById<EditText>(R.id.etRecruitPhone) }
    private val tvRecruitPhone by lazy { findViewById<TextView>(R.id.tvRecruitPhone) }
    private val tvRecruitGrabbed by lazy { findViewById<TextView>(R.id.tvRecruitGrabbed) }
    private val tvRecruitCity by lazy { findViewById<TextView>(R.id.tvRecruitCity) }
    private val tvRecruitApply by lazy { findViewById<TextView>(R.id.tvRecruitApply) }
    private val tvBottomRefer by lazy { findViewById<TextView>(R.id.tvBottomRefer) }
    private val tvSetMealLookAll by lazy { findViewById<TextView>(R.id.tvSetMealLookAll) }
    private val rvSetMeal by lazy { findViewById<RecyclerView>(R.id.rvSetMeal) }
    private val rvSetMealLogo by lazy { findViewById<RecyclerView>(R.id.rvSetMealLogo) }
    private val rvNews by lazy { findViewById<RecyclerView>(R.id.rvNews) }
    private val rvRecruitNotice by lazy { findViewById<RecyclerView>(R.id.rvRecruitNotice) }
    private val rvComments by lazy { findViewById<RecyclerView>(R.id.rvComments) }
    private val rvCommentsLabel by lazy { findViewById<RecyclerView>(R.id.rvCommentsLabel) }
    private val rvCommentsScore by lazy { findViewById<RecyclerView>(R.id.rvCommentsScore) }
    private val rvCardLabel by lazy { findViewById<RecyclerView>(R.id.rvCardLabel) }
    private val rvContrast by lazy { findViewById<RecyclerView>(R.id.rvContrast) }
    private val rvSupportTechnology by lazy { findViewById<RecyclerView>(R.id.rvSupportTechnology) }
    private val rvSupportDesign by lazy { findViewById<RecyclerView>(R.id.rvSupportDesign) }
    private val rvSupportTool by lazy { findViewById<RecyclerView>(R.id.rvSupportTool) }
    private val rvSupportClothes by lazy { findViewById<RecyclerView>(R.id.rvSupportClothes) }
    private val rvSupportMateriel by lazy { findViewById<RecyclerView>(R.id.rvSupportMateriel) }
    private val rvSupportTakeOut by lazy { findViewById<RecyclerView>(R.id.rvSupportTakeOut) }
    private val rvSupportPlan by lazy { findViewById<RecyclerView>(R.id.rvSupportPlan) }
    private val rvSupportEight by lazy { findViewById<RecyclerView>(R.id.rvSupportEight) }
    private val rvPKOpenShopOwn by lazy { findViewById<RecyclerView>(R.id.rvPKOpenShopOwn) }
    private val rvPKOpenShopBale by lazy { findViewById<RecyclerView>(R.id.rvPKOpenShopBale) }
    private val rvPKOpenShopJoin by lazy { findViewById<RecyclerView>(R.id.rvPKOpenShopJoin) }
    private val rvRecruitClaim by lazy { findViewById<RecyclerView>(R.id.rvRecruitClaim) }
    private val rvRecruitRights by lazy { findViewById<RecyclerView>(R.id.rvRecruitRights) }

    /**
     * Repeats the same detail request as init with the same intent id, so a reload goes through
     * the same observers.
     */
    override fun reconnect() {
        viewModel.getDetailData(context,intent.getStringExtra("id"))
    }

    override fun getLayoutId(): Int = R.layout.activity_shop_bale_detail_model_one

    /**
     * Sets the starting state before requesting data, so the toggle and grabbed() read defined
     * values.
     */
    override fun init() {
        // False means the set meal list starts collapsed. The look-all click flips this tag, and
        // the long press forces it to true.
        rvSetMeal.tag = false
        errorCode = "shop_bale_detail"
        // Links the phone label to the phone field. grabbed() later treats a visible label as
        // meaning the stored phone is sent instead of the typed one.
        tvRecruitPhone.setPhoneHint(etRecruitPhone)
        viewModel.getDetailData(context,intent.getStringExtra("id"))
    }

    /**
     * Every observer uses this activity as lifecycle owner. They react to what the view model
     * publishes after the requests made in init, reconnect and grabbed().
     */
    override fun observerValue() {
        viewModel.apply {
            // Runs after a recruit submission. It shows the server's message and hides the
            // keyboard that was open for the name field.
            detailGrabbed.observe(this@ShopBaleDetailAct,Observer{
                toast(it!!.resmsg)
                etRecruitName.hideKeyboard()
            })
            detailNews.observe(this@ShopBaleDetailAct,Observer{
                // A null or empty news result hides the whole news group, and no pager is built.
                if (it == null || it.isEmpty()){
                    groupNews.visibility = View.GONE
                    return@Observer
                }
                // Each element of the result is itself a list. Both levels are copied into mutable
                // lists before the pager adapter gets them.
                rvNews.initViewPager(context,ShopBaleDetailNewsAda(it.map { l -> l.toMutableList() }.toMutableList()))
                // Passes the page count and a 290 pt track width, with the progress views and the
                // pager, to the indicator setup.
                setIndicator(it.size, pt2px(290F),vNewsProgress,vNewsProgressParent,rvNews)
            })
            detailRecruitNotice.observe(this@ShopBaleDetailAct,Observer{
                it?.let{
                    rvRecruitNotice.initVertical(context,ShopBaleDetailRecruitNoticesAda(it.toMutableList()))
                }
            })
            detailComments.observe(this@ShopBaleDetailAct,Observer{
                // A null comments result hides both the comment group and its look-all button.
                if (it == null){
                    groupComments.visibility = View.GONE
                    groupCommentsLookAll.visibility = View.GONE
                    return@Observer
                }
                // Appends rather than replaces, so listComments collects the content of every
                // emission.
                listComments.addAll(it.content)
                dataBinding.comments = it.fraction
                // Four score sums, in the order e, t, s, f, are shown in a two-column grid, which
                // gives two rows of two.
                var list = listOf(it.fraction.e_sum,it.fraction.t_sum,it.fraction.s_sum,it.fraction.f_sum)
                // With ten comments, the adapter gets a new ArrayList of the first three.
                // listComments itself keeps all ten for the look-all click.
                adapterComments = ShopBaleDetailCommentsAda(ArrayList(listComments.take(3)))
                rvComments.initVerticalNoScroll(context,adapterComments)
                rvCommentsLabel.initFlowNoScroll(context,ShopBaleDetailCommentLabelAda(it.fraction.tage))
                rvCommentsScore.initGridNoScroll(context,2,ShopBaleDetailCommentsScoreAda(ArrayList<String?>().apply {
                    addAll(list)
                }))
            })
            // Stores and binds the detail, then builds each section only when both its block and
            // that block's list are non-null. Sections with missing data keep their layout
            // defaults.
            detail.observe(this@ShopBaleDetailAct,Observer{
                if (it == null) return@Observer
                data = it
                // Captured before the nested lets shadow `it`, so the package name can be handed
                // to the contrast and support adapters.
                val user = it.name
                dataBinding.data = it
                it.template_color?.let{
                    // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB" and tints
                    // the whole scroll background.
                    dataBinding.scrollView.setBackgroundColor(Color.parseColor(it))
                }
                it.tag?.let{
                    rvCardLabel.initFlowNoScroll(context,ShopBaleDetailCardLabelAda(it))
                }
                it.case_contrast?.let{
                    // The case comparison pager gets the same 290 pt indicator as the news pager,
                    // sized by the image count.
                    it.img_fall?.let{
                        rvContrast.initViewPager(context,ShopBaleDetailContrastAda(user,it))
                        setIndicator(it.size, pt2px(290F),vContrastProgress,vContrastProgressParent,rvContrast)
                    }
                }
                it.full_service_one?.let{
                    it.title_fall?.let{
                        rvSupportTechnology.initVerticalNoScroll(context,ShopBaleDetailSupportTechnicalAda(it))
                    }
                }
                it.store_design_support?.let{
                    it.img_fall?.let{
                        rvSupportDesign.initViewPager(context,ShopBaleDetailSupportDesignAda(user,it))
                    }
                }
                it.store_device_support?.let{
                    it.img_fall?.let{
                        rvSupportTool.initViewPager(context,ShopBaleDetailSupportToolAda(user,it))
                    }
                }
                it.store_clothing_support?.let{
                    it.img_fall?.let{
                        rvSupportClothes.initViewPager(context,ShopBaleDetailSupportClothesAda(user,it))
                    }
                }
                it.store_material_support?.let{
                    it.img_fall?.let{
                        rvSupportMateriel.initViewPager(context,ShopBaleDetailSupportMaterielAda(user,it))
                    }
                }
                it.store_takeaway_support?.let{
                    it.img_fall?.let{
                        rvSupportTakeOut.initViewPager(context,ShopBaleDetailSupportTakeOutAda(user,it))
                    }
                }
                it.store_programme_support?.let{
                    it.img_fall?.let{
                        rvSupportPlan.initViewPager(context,ShopBaleDetailSupportPlanAda(user,it))
                    }
                }
                // Unlike the other support sections, this one is a two-column grid rather than a
                // pager.
                it.core_technical_support?.let{
                    it.img_fall?.let{
                        rvSupportEight.initGridNoScroll(context,2,ShopBaleDetailSupportEightAda(user,it))
                    }
                }
                it.package_details?.let{
                    rvSetMeal.initVerticalNoScroll(context,ShopBaleDetailSetMealAda(it))
                }
                // text_fall is read by position: entry 0 fills the own-shop list, 1 the package
                // list and 2 the join list, so all three positions are expected to exist.
                it.pk_text?.let{
                    it.text_fall?.let{
                        it[0]?.let{
                            it.content?.let{
                                rvPKOpenShopOwn.initVerticalNoScroll(context,ShopBaleDetailPKOpenShopOwnAda(it))
                            }
                        }
                        it[1]?.let{
                            it.content?.let{
                                rvPKOpenShopBale.initVerticalNoScroll(context,ShopBaleDetailPKOpenShopBaleAda(it))
                            }
                        }
                        it[2]?.let{
                            it.content?.let{
                                rvPKOpenShopJoin.initVerticalNoScroll(context,ShopBaleDetailPKOpenShopJoinAda(it))
                            }
                        }
                    }
                }
                it.recruit?.let{
                    // Recruit content is read by position too: entry 1 feeds the claim list and
                    // entry 0 the rights list.
                    rvRecruitClaim.initVerticalNoScroll(context,ShopBaleDetailRecruitClaimAda(it.content[1].info))
                    rvRecruitRights.initVerticalNoScroll(context,ShopBaleDetailRecruitRightsAda(it.content[0].info))
                    val progressHeight = pt2px(13F).toInt()
                    // Bar width is 200 pt scaled by the percentage. For example, 45 gives 200 ×
                    // 0.45 = 90 pt, converted to px, at a fixed 13 pt height.
                    val progressWidth = (pt2px(200F) * (it.how.percentage/100F)).toInt()
                    // New LayoutParams carry no constraints, so the top, left and bottom anchors
                    // to the background bar are set again here.
                    vRecruitApplyProgress.layoutParams = ConstraintLayout.LayoutParams(progressWidth,progressHeight).apply {
                        topToTop = R.id.vRecruitApplyProgressBg
                        leftToLeft = R.id.vRecruitApplyProgressBg
                        bottomToBottom = R.id.vRecruitApplyProgressBg
                    }
                }
                // The loading indicator is dismissed when the header bitmap is ready or fails to load.
                Glide.with(context).asBitmap().load(it.head_img).into(object : CustomTarget<Bitmap>(){
                    // Scales the header height to the bitmap's aspect ratio at the view's current
                    // width. A 750×1000 bitmap on a 1080 px wide view gives 1000/750 × 1080 = 1440
                    // px.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        hideLoading()
                        val radio = resource.height.toFloat() / resource.width
                        imgHeadBg.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,(radio * imgHeadBg.width).toInt())
                    }
                    // Nothing from the bitmap is kept in a view, so there is nothing to release
                    // when the load is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        hideLoading()
                    }
                })
            })
        }
    }

    /**
     * Wires every click on the page. The city picker result comes back through onActivityResult.
     */
    override fun onClick() {
        findViewById<View>(R.id.llFinish).setOnClickListener { finish() }
        RxView(tvRecruitGrabbed).subscribe{grabbed()}
        // The coupon dialog gets only the context and the product id from the intent.
        RxView(vCardCoupon).subscribe{ShopBaleGetDialog(context,intent.getStringExtra("id"))}
        // Request code 100 is the only code onActivityResult handles, and there it fills the
        // recruit city.
        RxView(tvRecruitCity).subscribe{goToForResult(100,bundleOf("type" to "publish"),SelectCityActivity::class.java)}
        // This refer entry and the bottom one open the same dialog with the product id and differ
        // only in the first argument.
        RxView(imgCardRefer).subscribe{ShopBaleReferDialog(1,context,intent.getStringExtra("id"))}
        RxView(tvBottomRefer).subscribe{ShopBaleReferDialog(4,context,intent.getStringExtra("id"))}
        // Nothing happens unless isLogin() is true and the detail has loaded, because apply()
        // reads the pay data from `data`.
        RxView(tvRecruitApply).subscribe{
            if (context.isLogin()){
                if (data == null) return@subscribe
                apply()
            }
        }
        RxView(vBottomPhone).subscribe {
            if (data == null) return@subscribe
            DeviceTool.callPhone(context,data!!.mobile)
        }
        RxView(vBottomDisCount).subscribe{
            if (data == null) return@subscribe
            ShopBaleDetailBuyDialog(context,data!!)
        }
        // Shows every collected comment by giving the list a new adapter over listComments itself,
        // not a copy, and hides the button.
        RxView(vCommentsLookAll).subscribe {
            groupCommentsLookAll.visibility = View.GONE
            adapterComments = ShopBaleDetailCommentsAda(listComments)
            rvComments.adapter = adapterComments
        }
        // Opens a chat with the package's accid, but only for a logged-in user once the detail is
        // loaded.
        RxView(vBottomRefer).subscribe {
            if (context.isLogin()){
                if (data == null) return@subscribe
                refer(data!!.accid)
            }
        }
        // Flips the expanded flag, then updates the label, the scroll position and the list height
        // from the new value.
        RxView(vSetMealLookAll).subscribe {
            // The tag is read back through toString().toBoolean(), so only the string "true"
            // counts as expanded.
            rvSetMeal.tag = !(rvSetMeal.tag.toString().toBoolean())
            tvSetMealLookAll.text = if (rvSetMeal.tag.toString().toBoolean()) "收起详情" else "查看全部"
            // On collapse the page scrolls to 55 pt above the set meal card's top, so the
            // shortened card stays in view.
            if (!(rvSetMeal.tag.toString().toBoolean())) {
                scrollView.smoothScrollTo(0,(clSetMealParent.top - pt2px(55F)).toInt())
            }
            // Expanded uses WRAP_CONTENT and collapsed a fixed 1200 pt height. The three
            // constraints are restated because a new LayoutParams replaces the old ones.
            rvSetMeal.layoutParams = ConstraintLayout.LayoutParams(0,if (rvSetMeal.tag.toString().toBoolean()) ViewGroup.LayoutParams.WRAP_CONTENT else pt2px(1200F).toInt()).apply {
                topToBottom = R.id.vSetMealService
                leftToLeft = R.id.vSetMealInfoParent
                rightToRight = R.id.vSetMealInfoParent
            }
        }
        // Long press: expand the set meal list with the logo overlay, snapshot it and save the bitmap
        vSetMealSave.setOnLongClickListener {
            // Forces the same state as the toggle's expanded branch, so the snapshot holds the
            // whole list and the toggle label matches it.
            rvSetMeal.tag = true
            tvSetMealLookAll.text = "收起详情"
            rvSetMeal.layoutParams = ConstraintLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToBottom = R.id.vSetMealService
                leftToLeft = R.id.vSetMealInfoParent
                rightToRight = R.id.vSetMealInfoParent
            }
            // Shows the logo overlay and hides the look-all row before capture, so the saved image
            // has the logos but not the button.
            groupSetMealLogo.visibility = View.VISIBLE
            groupSetMealLookAll.visibility = View.GONE
            // The range 0..20 is inclusive, so the logo adapter gets 21 empty strings, which means
            // 21 rows.
            rvSetMealLogo.initVerticalNoScroll(this, ShopBaleDetailSetMealLogoAda(ArrayList<String>().apply {
                for (i in 0..20) {
                    add("")
                }
            }))
            // Posting with a 1 ms delay moves the capture to a later message on this thread's
            // looper instead of running it inside the long-click callback.
            Handler().postDelayed(object : Runnable{
                override fun run() {
                    // The view image that AppTool builds from the set meal card is the load model,
                    // and Glide returns it as a Bitmap for saving.
                    Glide.with(context).asBitmap().load(AppTool.getMagicDrawingCache(context,clSetMealParent)).into(object : CustomTarget<Bitmap>(){
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Only the success callback hides the logos and restores the look-all
                            // row. The list stays expanded either way.
                            BitmapCommonUtil.saveBitmap2file(resource,context,object : RequestCallback<String>(){
                                override fun onSuccess(data: String) {
                                    groupSetMealLogo.visibility = View.GONE
                                    groupSetMealLookAll.visibility = View.VISIBLE
                                }
                            })
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
                }
            },1)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }

    /**
     * Opens the order screen in the "buy_now" scene for one item, using the ids of the first entry
     * in pay.experience.
     */
    private fun apply(){
        goTo(bundleOf("intoData" to PlaceOrderIntoDataBean().apply {
            goodsNum = 1
            itemId = data!!.pay.experience[0].item_id
            goodsId = data!!.pay.experience[0].goods_id
        },"intoScene" to "buy_now"),PlaceOrderActivity::class.java)
    }

    /**
     * Name and city must be non-empty before submission. Which phone is sent depends on whether
     * the phone label is visible.
     */
    private fun grabbed(){
        val name = etRecruitName?.text.toString()
        val city = tvRecruitCity?.text.toString()
        val phone = etRecruitPhone?.text.toString()
        if (name.isEmpty()) return toast("请输入姓名")
        if (city.isEmpty()) return toast("请选择城市")
        // Visible label: the phone from getPhone() is sent and the typed field is not checked.
        if (tvRecruitPhone.visibility == View.VISIBLE) viewModel.getDetailGrabbed(context,intent.getStringExtra("id"),name,city,getPhone())
        else {
            // Otherwise the typed phone must pass the isNotPhone check, or a toast is shown and
            // nothing is sent.
            if (phone.isNotPhone()) return toast("手机号格式错误")
            viewModel.getDetailGrabbed(context,intent.getStringExtra("id"),name,city,phone)
        }
    }

    /**
     * Needs this user's IM account from the "personal" prefs under "wyAccId", plus the other
     * side's account. Both must be non-empty and different.
     */
    private fun refer(sessionIdOther: String?) {
        val sessionIdSelf = SharedPrefTool.getString(applicationContext, "personal", "wyAccId")
        if (sessionIdSelf == null || sessionIdSelf.isEmpty()) {
            toast("会话建立失败,请稍后重试")
            // With no stored account, the IM login service is started with the "registerImAccount"
            // task, and the user has to try again.
            startService(Intent(applicationContext, LoginImService::class.java).apply {
                putExtras(bundleOf("taskType" to "registerImAccount"))
            })
            return
        }
        if (sessionIdOther == null || sessionIdOther.isEmpty()) {
            toast("会话建立失败,请稍后重试")
            return
        }
        // Equal ids would open a chat with oneself, so that case stops with a toast.
        if (sessionIdSelf == sessionIdOther) {
            toast("不能与自己聊天")
            return
        }

        // The product card is written only to local history with a success status and no unread
        // count, then the chat is opened. The price is taken from set_meal index 2, if the package has it.
        val customMessage = MessageBuilder.createCustomMessage(sessionIdOther, SessionTypeEnum.P2P,"商品链接",CommodityProfileAttachment().apply {
            isHidden = "0"
            jumpType = "shop_bale"
            commodityTitle = data!!.name
            commodityThumb = data!!.pay.price_img
            commodityPrice = data!!.pay.set_meal.getOrNull(2)?.price
            commodityId = intent.getStringExtra("id")
        })
        // The card is marked successful and excluded from unread counts before the local save, so
        // it shows as a sent message.
        customMessage.status = MsgStatusEnum.success
        customMessage.config = CustomMessageConfig().apply {
            enableUnreadCount = false
        }
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(customMessage, false)
        // Opens the P2P chat with the other account once the card is in local history.
        SessionHelper.startMyP2PSession(context,sessionIdOther,"C2C",false)
    }

    /**
     * Only RESULT_OK with a non-null intent is handled. A missing "cityName" extra leaves the city
     * text unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            val city = data.getStringExtra("cityName")
            city?.let {
                when (requestCode) {
                    100 -> {
                        // Filling this text lets grabbed() pass its non-empty city check.
                        tvRecruitCity.text = city
                    }
                }
            }
        }
    }
}
