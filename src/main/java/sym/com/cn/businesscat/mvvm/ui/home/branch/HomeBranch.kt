/*
 * Loads the home screen's data and shows its update reminders. initData starts four HomeRepo
 * requests, and each one gets a callback object built with this instance rather than a return
 * value. The class holds the views, the activity, the tab fragments and the contact values, which
 * are read and written through plain getters and setters. timerBrand and timerDynamic fill
 * reminder labels with random counts and start one-second RxJava intervals. Their observers are
 * also given this instance, and the tick counters and Disposable fields they can use change only
 * through the setters.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.material.tabs.TabLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Random
import java.util.concurrent.TimeUnit

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.callback.AcceptCallback
import sym.com.cn.businesscat.customview.CircleImageView
import sym.com.cn.businesscat.mvvm.repository.HomeRepo
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListAgencyFra
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListJoinProjectFra
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListRecommendFra
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListShopBaleFra
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListSkillFra
import sym.com.cn.businesscat.mvvm.ui.home.fragment.HomeListTrainFra

/**
 * @description 首页逻辑分支
 */
class HomeBranch(
    val view: View,
    val viewHead: View,
    val activity: FragmentActivity
) {

    //手机号
    private var tel = ""

    //微信
    private var weiXin = ""

    //首页Fragment的集合
    val fragments = ArrayList<Fragment>()

    /**
     * Tick count for the dynamic reminder. It starts at 0 and changes only through setTimeDynamic.
     */
    private var timeDynamic = 0
    /**
     * Tick count for the brand and headline reminder. It starts at 0 and changes only through
     * setTimeBrandAndHeadline.
     */
    private var timeBrandAndHeadline = 0

    /**
     * subscribe(observer) in the timers returns nothing, so a Disposable appears here only if
     * setDisposableDynamic stores one.
     */
    private var disposableDynamic: Disposable? = null
    /**
     * Stays null until setDisposableBrandAndHeadline supplies a subscription.
     */
    private var disposableBrandAndHeadline: Disposable? = null

    /**
     * Ten avatars. timerDynamic picks one with nextInt(10), which yields 0 to 9, so the index
     * always falls inside this array.
     */
    private val imgReminds = intArrayOf(
        R.drawable.icon_remind_avatar_1,
        R.drawable.icon_remind_avatar_2,
        R.drawable.icon_remind_avatar_3,
        R.drawable.icon_remind_avatar_4,
        R.drawable.icon_remind_avatar_5,
        R.drawable.icon_remind_avatar_6,
        R.drawable.icon_remind_avatar_7,
        R.drawable.icon_remind_avatar_8,
        R.drawable.icon_remind_avatar_9,
        R.drawable.icon_remind_avatar_10
    )

    /**
     * lateinit: setCallback must run before timerDynamic, which calls callback.onAccept and
     * otherwise throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: AcceptCallback

    var tabBrandListener: TabLayout.OnTabSelectedListener? = null

    fun getTel(): String {
        return this.tel
    }

    fun setTel(tel: String) {
        this.tel = tel
    }

    fun getWeiXin(): String {
        return this.weiXin
    }

    fun setWeiXin(weiXin: String) {
        this.weiXin = weiXin
    }

    /**
     * 获取动态提醒的计时
     */
    fun getTimeDynamic(): Int {
        return this.timeDynamic
    }

    /**
     * 设置动态提醒的计时
     */
    fun setTimeDynamic(timeDynamic: Int) {
        this.timeDynamic = timeDynamic
    }

    /**
     * 获取品牌和商业观察提醒的计时
     */
    fun getTimeBrandAndHeadline(): Int {
        return this.timeBrandAndHeadline
    }

    /**
     * 设置品牌和商业观察提醒的计时
     */
    fun setTimeBrandAndHeadline(timeBrandAndHeadline: Int) {
        this.timeBrandAndHeadline = timeBrandAndHeadline
    }

    /**
     * 获取动态提醒的定时器
     */
    fun getDisposableDynamic(): Disposable? {
        return this.disposableDynamic
    }

    /**
     * 设置动态提醒的定时器
     */
    fun setDisposableDynamic(disposableDynamic: Disposable?) {

        this.disposableDynamic = disposableDynamic

    }

    /**
     * 获取品牌和商业观察提醒的定时器
     */
    fun getDisposableBrandAndHeadline(): Disposable? {

        return this.disposableBrandAndHeadline

    }

    /**
     * 设置品牌和商业观察提醒的定时器
     */
    fun setDisposableBrandAndHeadline(disposableBrandAndHeadline: Disposable?) {

        this.disposableBrandAndHeadline = disposableBrandAndHeadline

    }

    /**
     * 初始化界面数据
     */
    fun initData() {

        // Each request gets a fresh HomeRepo and a callback constructed with this instance, which
        // is the only way its result reaches this class.
        getChannelData()
        getShopBaleData()
        getBrandAndHeadline()
        getBannerAndMenuData()

    }

    /**
     * 回调
     */
    fun setCallback(callback: AcceptCallback) {

        this.callback = callback

    }

    /**
     * RecyclerView回到顶部
     */
    fun scrollToTop() {

        // Only the six listed fragment types are scrolled. Because the when has no else branch,
        // any other Fragment in the list is passed over.
        fragments.forEach {

            when (it) {

                is HomeListTrainFra -> it.scrollToTop()
                is HomeListSkillFra -> it.scrollToTop()
                is HomeListAgencyFra -> it.scrollToTop()
                is HomeListShopBaleFra -> it.scrollToTop()
                is HomeListRecommendFra -> it.scrollToTop()
                is HomeListJoinProjectFra -> it.scrollToTop()

            }

        }

    }

    /**
     * 显示品牌和商业观察的更新提醒并启动定时器
     */
    fun timerBrand() = view.apply {

        // The ?. calls mean a layout lacking either id skips that step instead of throwing.
        findViewById<TextView>(R.id.tvBrandRemind)?.visibility = View.VISIBLE

        findViewById<TextView>(R.id.tvHeadlineRemind)?.visibility = View.VISIBLE

        // nextInt(6) gives 0 to 5, so the count is 5 to 10. For example, a draw of 3 gives 8. The
        // brand and headline counts are drawn separately.
        findViewById<TextView>(R.id.tvBrandRemind)?.text = "更新${Random().nextInt(6) + 5}条品牌"

        findViewById<TextView>(R.id.tvHeadlineRemind)?.text = "更新${Random().nextInt(6) + 5}条商业观察"

        // Emits 0, 1, 2 and so on every second after a one-second delay. observeOn delivers each
        // tick on the main thread, so TimerBrandObserver can update views. The observer receives
        // the view and this instance.
        Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(TimerBrandObserver(this, this@HomeBranch))

    }

    /**
     * 显示动态提醒并启动定时器
     */
    fun timerDynamic() = view.apply {

        // The row is shown and the callback is told with the key "refresh_show_dynamic_remind"
        // before the text and avatar are filled in.
        findViewById<LinearLayout>(R.id.llRemind)?.visibility = View.VISIBLE

        callback.onAccept("refresh_show_dynamic_remind")

        // Same 5 to 10 range as timerBrand.
        findViewById<TextView>(R.id.tvRemind)?.text = "${Random().nextInt(6) + 5}条动态通知"

        findViewById<CircleImageView>(R.id.imgRemind)?.setImageResource(imgReminds[Random().nextInt(10)])

        // Same one-second interval on the main thread as timerBrand, feeding TimerDynamicObserver
        // with the view and this instance.
        Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(TimerDynamicObserver(this, this@HomeBranch))

    }

    /**
     * 获取品牌和商业观察数据
     */
    private fun getBrandAndHeadline() {

        HomeRepo().brandAndHeadline(BrandAndHeadlineCallback(this))

    }

    /**
     * 获取店铺数据
     */
    private fun getShopBaleData() {

        HomeRepo().shopBale(ShopBaleCallback(this))

    }

    /**
     * 获取Banner和导航栏数据
     */
    private fun getBannerAndMenuData() {

        HomeRepo().menuAndBanner(BannerAndMenuCallback(this))

    }

    /**
     * 获取Channel数据
     */
    private fun getChannelData() {

        HomeRepo().channel(ChannelDataCallback(this))

    }

}
