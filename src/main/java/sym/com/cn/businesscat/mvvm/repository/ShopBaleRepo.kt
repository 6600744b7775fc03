/*
 * Wraps the shop-bale requests to one backend endpoint, where a numeric type field tells each call
 * apart. Each method builds the same envelope and posts it with OkGo: a timestamp, the stored
 * login token, the shared transid, and an MD5-based signature over timestamp, type digit and
 * transid. Replies take one of two paths: a JsonCallback subclass that forwards a non-null body,
 * or a StringCallback that reads respcode, accepts only "000" and then maps the whole body with
 * Gson. Failures in the StringCallback methods reach the caller as onSuccess(null), except list
 * and detail, which post a NetErrorEvent on the EventBus instead. The class holds no mutable
 * state, so its calls can be made in any order.
 */
package sym.com.cn.businesscat.mvvm.repository

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import sym.com.cn.businesscat.MyApplication
import sym.com.cn.businesscat.base.BaseOkGoBean
import sym.com.cn.businesscat.bean.ShopBaleBean
import sym.com.cn.businesscat.bean.ShopBaleDetailBean
import sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean
import sym.com.cn.businesscat.bean.ShopBaleDetailListBean
import sym.com.cn.businesscat.bean.ShopBaleDetailNewsBean
import sym.com.cn.businesscat.bean.ShopBaleListBean
import sym.com.cn.businesscat.bean.ShopBaleListHeadBean
import sym.com.cn.businesscat.callback.JsonCallback
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.utils.AppApi
import sym.com.cn.businesscat.utils.BaseEvents
import sym.com.cn.businesscat.utils.DataTool
import sym.com.cn.businesscat.utils.EncryptTool
import sym.com.cn.businesscat.utils.SharedPrefTool

/**
 * The activity is handed only to the JsonCallback instances; the StringCallback-based methods
 * never use it.
 */
class ShopBaleRepo(private val activity: Activity) {
    /**
     * Type 1: loads header data for the list screen. JsonCallback parses the body into
     * ShopBaleListHeadBean, and the callback fires only when both the body and its data are
     * non-null, so a reply without data leaves the callback unanswered here.
     */
    fun listHead(callback: RequestCallback<ShopBaleListHeadBean.DataBean>) {
        // The one timestamp string is sent as submittime and also folded into the signature, so it
        // is computed once and reused for both.
        val ymdms = DataTool.getYMDMS(System.currentTimeMillis())
        // The token is read from the "personal" preferences on every call, so a token stored after
        // a new login is used without recreating the repo.
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        // The signature input is timestamp + type digit + transid, keyed with SECRET_KEY; for
        // example, with submittime T and type 1 it signs T + "1" + SHOP_BALE_DETAIL. In every
        // method the digit in the signature matches the type param, so changing one means changing
        // the other.
        OkGo.post<ShopBaleListHeadBean>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("signature", EncryptTool.encryptMD5ToString(ymdms + "1" + AppApi.SHOP_BALE_DETAIL, AppApi.SECRET_KEY))
                .params("transid", AppApi.SHOP_BALE_DETAIL)
                .params("submittime", ymdms)
                .params("type", 1)
                .params("token", token)
                .execute(object : JsonCallback<ShopBaleListHeadBean>(activity, "shop_bale_list", ShopBaleListHeadBean::class.java) {
                    override fun onSuccess(response: Response<ShopBaleListHeadBean>?) {
                        response?.body()?.data?.let { callback.onSuccess(it) }
                    }
                })
    }

    /**
     * Type 2: loads the menu entries. A non-"000" respcode and a network error both give
     * onSuccess(null), so the caller cannot tell the two apart.
     */
    fun listMenu(callback: RequestCallback<List<ShopBaleListBean.DataBean>>) {
        val ymdms = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("signature", EncryptTool.encryptMD5ToString(ymdms + "2" + AppApi.SHOP_BALE_DETAIL, AppApi.SECRET_KEY))
                .params("transid", AppApi.SHOP_BALE_DETAIL)
                .params("submittime", ymdms)
                .params("type", 2)
                .params("token", token)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        LogUtils.json(response.body())
                        // The body is first read as a plain JSONObject only to check respcode, and
                        // then Gson parses it again below. A body that is not a JSON object makes
                        // this constructor throw before the callback is reached.
                        val jsonObject = JSONObject(response.body())
                        val respCode = jsonObject.optString("respcode")
                        // optString returns "" when respcode is absent, so an absent code takes
                        // this failure branch like any other value that is not "000".
                        if (respCode != "000") {
                            callback.onSuccess(null)
                        } else {
                            // The full body is mapped only on "000". If the JSON lacks data, Gson
                            // leaves it null and that null is passed on.
                            val listBean = Gson().fromJson<ShopBaleListBean>(response.body(), ShopBaleListBean::class.java)
                            callback.onSuccess(listBean.data)
                        }
                    }

                    // A network or HTTP failure is reported the same way as a bad respcode.
                    override fun onError(response: Response<String>?) {
                        callback.onSuccess(null)
                    }
                })
    }

    /**
     * Type 3: loads one page of the main list, sending page unchanged. The respcode check matches
     * listMenu, but a network error posts a NetErrorEvent tagged "shop_bale_list" and never calls
     * the callback, so a screen waiting on this request also has to listen on the EventBus.
     */
    fun list(page: Int, callback: RequestCallback<List<ShopBaleListBean.DataBean>>) {
        val ymdms = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("signature", EncryptTool.encryptMD5ToString(ymdms + "3" + AppApi.SHOP_BALE_DETAIL, AppApi.SECRET_KEY))
                .params("transid", AppApi.SHOP_BALE_DETAIL)
                .params("submittime", ymdms)
                .params("type", 3)
                .params("token", token)
                .params("page", page)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        LogUtils.json(response.body())
                        val jsonObject = JSONObject(response.body())
                        val respCode = jsonObject.optString("respcode")
                        if (respCode != "000") {
                            callback.onSuccess(null)
                        } else {
                            val listBean = Gson().fromJson<ShopBaleListBean>(response.body(), ShopBaleListBean::class.java)
                            callback.onSuccess(listBean.data)
                        }
                    }

                    // This tag is the same string listHead passes to its JsonCallback.
                    override fun onError(response: Response<String>?) {
                        EventBus.getDefault().post(BaseEvents.NetErrorEvent("shop_bale_list"))
                    }
                })
    }

    /**
     * Type 4, with an extra source=1 field. The whole BaseOkGoBean is forwarded rather than a data
     * field, so the caller gets the envelope and not a payload.
     */
    fun listAsk(callback: RequestCallback<BaseOkGoBean>) {
        val ymdms = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        OkGo.post<BaseOkGoBean>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("signature", EncryptTool.encryptMD5ToString(ymdms + "4" + AppApi.SHOP_BALE_DETAIL, AppApi.SECRET_KEY))
                .params("transid", AppApi.SHOP_BALE_DETAIL)
                .params("submittime", ymdms)
                .params("source", 1)
                .params("type", 4)
                .params("token", token)
                .execute(object : JsonCallback<BaseOkGoBean>(activity, "", BaseOkGoBean::class.java) {
                    override fun onSuccess(response: Response<BaseOkGoBean>?) {
                        response?.body()?.let { callback.onSuccess(it) }
                    }
                })
    }

    /**
     * Type 8 with a position chosen by the caller; detailGet and detailGrabbed send the same type
     * with position fixed at 2 and 3. This call sends resource_id, name and mobile, and forwards
     * the whole BaseOkGoBean when the body is non-null.
     */
    fun detailRefer(
        position: Int,
        resource_id: String,
        name: String,
        mobile: String,
        callback: RequestCallback<BaseOkGoBean>
    ) {
        val ymdms = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        OkGo.post<BaseOkGoBean>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params(
                "signature",
                EncryptTool.encryptMD5ToString(ymdms + "8" + AppApi.SHOP_BALE_DETAIL, AppApi.SECRET_KEY)
            )
            .params("transid", AppApi.SHOP_BALE_DETAIL)
            .params("resource_id", resource_id)
            .params("submittime", ymdms)
            .params("position", position)
            .params("type", 8)
            .params("mobile", mobile)
            .params("token", token)
            .params("name", name)
            .execute(object : JsonCallback<BaseOkGoBean>(activity, "", BaseOkGoBean::class.java) {
                override fun onSuccess(response: Response<BaseOkGoBean>?) {
                    response?.body()?.let { callback.onSuccess(it) }
                }
            })
    }

    /**
     * Builds the same type-8 request as detailRefer, with position fixed at 2 and no name field.
     */
    fun detailGet(resource_id: String, mobile: String, callback: RequestCallback<BaseOkGoBean>) {
        val ymdms = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        OkGo.post<BaseOkGoBean>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params(
                "signature",
                EncryptTool.encryptMD5ToString(ymdms + "8" + AppApi.SHOP_BALE_DETAIL, AppApi.SECRET_KEY)
            )
            .params("transid", AppApi.SHOP_BALE_DETAIL)
            .params("resource_id", resource_id)
            .params("submittime", ymdms)
            .params("position", 2)
            .params("mobile", mobile)
            .params("type", 8)
            .params("token", token)
            .execute(object : JsonCallback<BaseOkGoBean>(activity, "", BaseOkGoBean::class.java) {
                override fun onSuccess(response: Response<BaseOkGoBean>?) {
                    response?.body()?.let { callback.onSuccess(it) }
                }
            })
    }

    /**
     * Type 8 with position 3. The city argument is sent under the key "province", and the reply is
     * parsed as ShopBaleBean rather than BaseOkGoBean.
     */
    fun detailGrabbed(
        resource_id: String,
        name: String,
        city: String,
        mobile: String,
        callback: RequestCallback<ShopBaleBean>
    ) {
        val ymdms = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        OkGo.post<ShopBaleBean>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params(
                "signature",
                EncryptTool.encryptMD5ToString(ymdms + "8" + AppApi.SHOP_BALE_DETAIL, AppApi.SECRET_KEY)
            )
            .params("transid", AppApi.SHOP_BALE_DETAIL)
            .params("resource_id", resource_id)
            .params("submittime", ymdms)
            .params("position", 3)
            .params("type", 8)
            .params("mobile", mobile)
            .params("province", city)
            .params("token", token)
            .params("name", name)
            .execute(object : JsonCallback<ShopBaleBean>(activity, "", ShopBaleBean::class.java) {
                override fun onSuccess(response: Response<ShopBaleBean>?) {
                    response?.body()?.let { callback.onSuccess(it) }
                }
            })
    }

    /**
     * Type 5: loads the detail of one resource, with id sent as resource_id. A bad respcode gives
     * onSuccess(null), while a network error posts NetErrorEvent("shop_bale_detail") and skips the
     * callback.
     */
    fun detail(id: String, callback: RequestCallback<ShopBaleDetailBean.DataBean>) {
        val ymdms = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params(
                "signature",
                EncryptTool.encryptMD5ToString(ymdms + "5" + AppApi.SHOP_BALE_DETAIL, AppApi.SECRET_KEY)
            )
            .params("transid", AppApi.SHOP_BALE_DETAIL)
            .params("submittime", ymdms)
            .params("resource_id", id)
            .params("type", 5)
            .params("token", token)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.json(response.body())
                    val jsonObject = JSONObject(response.body())
                    val respCode = jsonObject.optString("respcode")
                    // The respcode gate works as in listMenu: only "000" reaches the Gson mapping
                    // below.
                    if (respCode != "000") {
                        callback.onSuccess(null)
                    } else {
                        val detailBean =
                            Gson().fromJson<ShopBaleDetailBean>(response.body(), ShopBaleDetailBean::class.java)
                        callback.onSuccess(detailBean.data)
                    }
                }

                override fun onError(response: Response<String>?) {
                    EventBus.getDefault().post(BaseEvents.NetErrorEvent("shop_bale_detail"))
                }
            })
    }

    // 招商公告
    fun detailRecruitNotice(callback: RequestCallback<List<ShopBaleDetailListBean.DataBean>>) {
        // Type 7, with no resource_id, so the notice list is not tied to the resource passed to
        // detail. A bad respcode and a network error both give onSuccess(null).
        val ymdms = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params(
                "signature",
                EncryptTool.encryptMD5ToString(ymdms + "7" + AppApi.SHOP_BALE_DETAIL, AppApi.SECRET_KEY)
            )
            .params("transid", AppApi.SHOP_BALE_DETAIL)
            .params("submittime", ymdms)
            .params("type", 7)
            .params("token", token)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.json(response.body())
                    val jsonObject = JSONObject(response.body())
                    val respCode = jsonObject.optString("respcode")
                    if (respCode != "000") {
                        callback.onSuccess(null)
                    } else {
                        val listBean =
                            Gson().fromJson<ShopBaleDetailListBean>(response.body(), ShopBaleDetailListBean::class.java)
                        callback.onSuccess(listBean.data)
                    }
                }

                override fun onError(response: Response<String>?) {
                    callback.onSuccess(null)
                }
            })
    }

    /**
     * Type 6 with page always 1, so only the first page is ever fetched. data is a list of lists
     * and is passed on as Gson built it.
     */
    fun detailNews(callback: RequestCallback<List<List<ShopBaleDetailNewsBean.DataBean>>>) {
        val ymdms = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params(
                "signature",
                EncryptTool.encryptMD5ToString(ymdms + "6" + AppApi.SHOP_BALE_DETAIL, AppApi.SECRET_KEY)
            )
            .params("transid", AppApi.SHOP_BALE_DETAIL)
            .params("submittime", ymdms)
            .params("type", 6)
            .params("page", 1)
            .params("token", token)
            .execute(object : StringCallback() {
                // The parse path matches the other StringCallback methods: a respcode gate, then
                // Gson over the whole body into ShopBaleDetailNewsBean.
                override fun onSuccess(response: Response<String>) {
                    LogUtils.json(response.body())
                    val jsonObject = JSONObject(response.body())
                    val respCode = jsonObject.optString("respcode")
                    if (respCode != "000") {
                        callback.onSuccess(null)
                    } else {
                        val listBean =
                            Gson().fromJson<ShopBaleDetailNewsBean>(response.body(), ShopBaleDetailNewsBean::class.java)
                        callback.onSuccess(listBean.data)
                    }
                }

                override fun onError(response: Response<String>?) {
                    callback.onSuccess(null)
                }
            })
    }

    /**
     * Type 9: loads the comments for resource id. A bad respcode is handled as in detail, but a
     * network error gives onSuccess(null) rather than an EventBus event.
     */
    fun detailComments(id: String, callback: RequestCallback<ShopBaleDetailCommentsBean.DataBean>) {
        val ymdms = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
            .params(
                "signature",
                EncryptTool.encryptMD5ToString(ymdms + "9" + AppApi.SHOP_BALE_DETAIL, AppApi.SECRET_KEY)
            )
            .params("transid", AppApi.SHOP_BALE_DETAIL)
            .params("submittime", ymdms)
            .params("resource_id", id)
            .params("type", 9)
            .params("token", token)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.json(response.body())
                    val jsonObject = JSONObject(response.body())
                    val respCode = jsonObject.optString("respcode")
                    if (respCode != "000") {
                        callback.onSuccess(null)
                    } else {
                        val commentsBean =
                            Gson().fromJson<ShopBaleDetailCommentsBean>(response.body(), ShopBaleDetailCommentsBean::class.java)
                        callback.onSuccess(commentsBean.data)
                    }
                }

                // Unlike detail, this request does not post a NetErrorEvent on the EventBus, so a
                // caller sees only the null result.
                override fun onError(response: Response<String>?) {
                    callback.onSuccess(null)
                }
            })
    }
}
