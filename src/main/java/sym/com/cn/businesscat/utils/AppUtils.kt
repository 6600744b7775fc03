/*
 * Top-level helpers shared across the app: toasts, analytics events, visibility switches, login
 * and profile reads from SharedPrefTool, pt-to-px conversion, keyboard control, activity
 * launching, RecyclerView layout presets, a masked phone hint, and Glide image loading. Login and
 * profile values come from the "personal" preference file, and several helpers use the application
 * context MyApplication.mContext. The receiver-form functions at the end only delegate to the
 * plain ones. Each carries a @JvmName so that its static JVM signature does not clash with the
 * function it wraps.
 */
package sym.com.cn.businesscat.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.growingio.android.sdk.collection.GrowingIO
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.BlurTransformation
import org.json.JSONObject
import sym.com.cn.businesscat.MyApplication
import sym.com.cn.businesscat.customview.AutoPollRecyclerView
import sym.com.cn.businesscat.utils.helper.LoginHelper

/**
 * Has no members. The helpers live at top level in this file.
 */
class AppUtils

//吐司输出
fun toast(toast: Any) {
    // Any value is shown through its toString().
    ToastUtils.showShort(toast.toString())
}

/**
 * Copies each bundle key and value into a JSONObject and sends it as the event's properties. For
 * example, a bundle {"id" -> 5} is tracked as {"id":5}.
 */
fun addGIO(event: String, bundle: Bundle) {
    val json = JSONObject()
    bundle.keySet().forEach {
        json.put(it, bundle.get(it)) }
        GrowingIO.getInstance().track(event, json) }

/**
 * GONE takes the view out of the layout, while isInVisible below hides it but keeps its space.
 */
fun View.isGone(gone: Boolean) {
    this.visibility = if (gone) View.GONE else View.VISIBLE
}
fun View.isInVisible(invisible:Boolean){
    this.visibility= if(invisible) View.INVISIBLE else View.VISIBLE
}

fun putStringSP(key:String,value:String){
    // Writes to the same preference file name that getStringSP reads, so a put followed by a get
    // returns the value.
    SharedPrefTool.putString(MyApplication.mContext,"",key,value)
}
fun getStringSP(key:String):String{
    return SharedPrefTool.getString(MyApplication.mContext,"",key)
}

fun getUserId(context: Context):String{
    return SharedPrefTool.getString(context,"personal","uid")
}

//Rx点击
fun RxView(view: View): Observable<Any> {
    // throttleFirst passes the first click and drops any others in the next second. For example,
    // taps at 0 ms and 400 ms fire once, and a tap at 1200 ms fires again.
    return RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS)
}

//登录
fun getLogin(context: Context): Boolean {
    // The user counts as logged in whenever a non-empty token is stored. The token itself is not
    // checked.
    return (!TextUtils.isEmpty(SharedPrefTool.getString(context, "personal", "token")))
}
fun getPhone(): String {
    return (SharedPrefTool.getString(MyApplication.mContext,"personal","mobile"))
}

//尺寸转换
fun pt2px(value: Float): Float {
    val r = MyApplication.getmContext().resources
    // A point is 1/72 inch, so the result scales with the screen's xdpi. For example, 23pt at xdpi
    // 320 gives 23 × 320 / 72 ≈ 102.2 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, value, r.displayMetrics)
}

//隐藏输入键盘
fun hideKeyboard(editText: EditText) {
    val imm = MyApplication.mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(editText.windowToken, 0) //强制隐藏键盘
}

//弹出输入键盘
fun showKeyboard(editText: EditText) {
    // The editor is focused first, because the input method shows the keyboard for the focused
    // view.
    editText.requestFocus()
    val imm = MyApplication.mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT) //显示输入法
}
//跳转指定页面
fun Context.goTo(mClass: Class<*>) {
    val intent = Intent(this, mClass)
    startActivity(intent)
}

//跳转指定页面【带参数】
fun Context.goTo(bundle: Bundle, mClass: Class<*>) {
    val intent = Intent(this, mClass)
    // The bundle's entries are copied into the intent extras, where the target activity reads them
    // by key.
    intent.putExtras(bundle)
    startActivity(intent)
}

//进入登录
fun isLogin(context: FragmentActivity): Boolean {
    // Unlike getLogin, this starts the login flow when there is no token and returns false, so
    // callers can stop the action they were about to take.
    if (TextUtils.isEmpty(SharedPrefTool.getString(context, "personal", "token"))) {
        LoginHelper().login(context,"")
        return false
    }
    return true
}

//判断是否为电话号码
fun String.isNotPhone(): Boolean {
    // Returns true when the input is NOT a usable phone number. Empty input also shows a toast.
    // Any other input passes only if it has 11 characters and starts with '1'. So "13800000000"
    // gives false, while "138" or "23800000000" give true without a toast.
    if (this.isEmpty()) {
        toast("请输入您的手机")
        return true
    } else {
        if (this.length != 11 || this[0].toString() != "1")
            return true
    }
    return false
}

//RecyclerView垂直显示
fun RecyclerView.initVertical(context: Context, mAdapter: BaseQuickAdapter<*, *>) {
    adapter = mAdapter
    // This tells the RecyclerView that its own size does not change when adapter content changes,
    // which saves layout passes. The same holds in every preset below.
    setHasFixedSize(true)
    isNestedScrollingEnabled = true
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
}
//RecyclerView垂直显示,定时滚动
fun AutoPollRecyclerView.initVertical(context: Context, mAdapter: BaseQuickAdapter<*, *>) {
    adapter = mAdapter
    setHasFixedSize(true)
    isNestedScrollingEnabled = true
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    // Auto-scrolling starts only after the adapter and layout manager are set, so the first pass
    // has items to scroll.
    this.start()
}

//RecyclerView垂直显示,禁滚动
fun RecyclerView.initVerticalNoScroll(context: Context, mAdapter: BaseQuickAdapter<*, *>) {
    adapter = mAdapter
    setHasFixedSize(true)
    isNestedScrollingEnabled = false
    // The NoScroll presets turn off both nested scrolling and the manager's own scrolling, so the
    // list can sit inside a scrolling parent that does all the scrolling.
    layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}

//RecyclerView水平显示
fun RecyclerView.initHorizontal(context: Context, mAdapter: BaseQuickAdapter<*, *>) {
    adapter = mAdapter
    setHasFixedSize(true)
    isNestedScrollingEnabled = true
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
}
//RecyclerView水平显示,禁滚动
fun RecyclerView.initHorizontalNoScroll(context: Context, mAdapter: BaseQuickAdapter<*, *>) {
    adapter = mAdapter
    setHasFixedSize(true)
    isNestedScrollingEnabled = false
    layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
        override fun canScrollHorizontally(): Boolean {
            return false
        }}
}

//RecyclerView格纹显示
fun RecyclerView.initGrid(context: Context, spanCount: Int, mAdapter: BaseQuickAdapter<*, *>) {
    adapter = mAdapter
    setHasFixedSize(true)
    isNestedScrollingEnabled = true
    // GridLayoutManager lays out vertically by default, with spanCount columns.
    layoutManager = GridLayoutManager(context, spanCount)

}
//RecyclerView格纹显示,禁滚动
fun RecyclerView.initGridNoScroll(context: Context, spanCount: Int, mAdapter: BaseQuickAdapter<*, *>) {
    adapter = mAdapter
    setHasFixedSize(true)
    // Unlike the other NoScroll presets, this one leaves isNestedScrollingEnabled as it is.
    layoutManager = object : GridLayoutManager(context, spanCount) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}
//RecyclerView瀑布流显示
fun RecyclerView.initStaggeredGrid(spanCount: Int, mAdapter: BaseQuickAdapter<*, *>) {
    adapter = mAdapter
    setHasFixedSize(true)
    layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
}
//RecyclerView瀑布流显示,禁滚动
fun RecyclerView.initStaggeredGridNoScroll(spanCount: Int, mAdapter: BaseQuickAdapter<*, *>) {
    adapter = mAdapter
    setHasFixedSize(true)
    layoutManager = object : StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}

//RecyclerView横向可滑动
fun RecyclerView.initViewPager(context: Context, mAdapter: BaseQuickAdapter<*, *>) {
    adapter = mAdapter
    setHasFixedSize(true)
    isNestedScrollingEnabled = true
    // ViewPagerLayoutManager pages through the items horizontally.
    layoutManager = ViewPagerLayoutManager(context, LinearLayoutManager.HORIZONTAL);
}

//FlexBox流式布局
fun RecyclerView.initFlowNoScroll(context: Context, mAdapter: BaseQuickAdapter<*, *>) {
    adapter = mAdapter
    setHasFixedSize(true)
    isNestedScrollingEnabled = false
    val flexboxLayoutManager = object : FlexboxLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
    // Items fill rows from left to right and wrap to a new row when the width runs out.
    flexboxLayoutManager.flexWrap = FlexWrap.WRAP
    flexboxLayoutManager.alignItems = AlignItems.STRETCH;
    flexboxLayoutManager.flexDirection = FlexDirection.ROW;
    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START;//文字左对齐
    layoutManager = flexboxLayoutManager

}

//设置电话号码
fun setPhoneHint(textView: TextView, editText: EditText) {
    val phone = SharedPrefTool.getString(MyApplication.mContext, "personal", "mobile")
    if (phone.isEmpty()) {
        textView.isGone(true)
        return
    }
    // Masks the middle digits: "13812345678" becomes "138" + "****" + "5678" = "138****5678". The
    // stored number needs at least seven characters for both substrings.
    val pre = phone.substring(0, 3)
    val subfix = phone.substring(7)
    textView.text = pre + "****" + subfix
    //点击出现键盘
    textView.setOnClickListener {
        showKeyboard(editText)
        textView.isGone(true)
    }
}

fun glide(context: Context, url: String, imageView: ImageView) {
    // The placeholder and error image are the same drawable, and dontAnimate turns off the
    // fade-in.
    val options = RequestOptions()
            .dontAnimate()
            .placeholder(GlidePlaceholder().placeholder0)
            .error(GlidePlaceholder().placeholder0)
    // An exception thrown while starting the request, such as Glide.with on a destroyed activity,
    // is printed instead of crashing the app.
    try {
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
fun glideBlur(context: Context, url: String, imageView: ImageView) {
    val options = RequestOptions()
            .dontAnimate()
            .error(GlidePlaceholder().placeholder)
            .transform(BlurTransformation(20,12))
    try {
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// The same helpers in the receiver form that the Kotlin screens call
val phone: String
    /**
     * Without this name the getter would compile to getPhone(), the same JVM signature as the
     * function getPhone().
     */
    @JvmName("phone") get() = getPhone()

@JvmName("getLoginOf")
fun Context.getLogin(): Boolean = getLogin(this)

@JvmName("isLoginOf")
fun FragmentActivity.isLogin(): Boolean = isLogin(this)

@JvmName("pt2pxOf")
fun Float.pt2px(): Float = pt2px(this)

@JvmName("hideKeyboardOf")
fun EditText.hideKeyboard() = hideKeyboard(this)

@JvmName("setPhoneHintOf")
fun TextView.setPhoneHint(editText: EditText) = setPhoneHint(this, editText)

@JvmName("RxViewOf")
fun View.RxView(): Observable<Any> = RxView(this)

@JvmName("glideOf")
fun Context.glide(url: String, imageView: ImageView) = glide(this, url, imageView)

/**
 * This also has the same JVM signature as Context.goTo(bundle, mClass), which it calls.
 */
@JvmName("goToFrom")
fun goTo(context: Context, bundle: Bundle, mClass: Class<*>) = context.goTo(bundle, mClass)

@JvmName("initVerticalOf")
fun initVertical(recyclerView: RecyclerView, context: Context, mAdapter: BaseQuickAdapter<*, *>) = recyclerView.initVertical(context, mAdapter)
