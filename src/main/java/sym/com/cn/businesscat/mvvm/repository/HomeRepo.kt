/*
 * Fetches home-screen data. Each of the five methods sends a signed OkGo POST to the same service
 * URL, and the requests differ only by transid and a numeric type. The reply arrives as a raw
 * string, and respcode is read first with JSONObject. Only "000" is then parsed with Gson into the
 * method's bean. Every other code and every transport error reaches the caller as
 * callback.onSuccess(null), so callers must treat null as failure. No state is shared: the token
 * and timestamp are read fresh on each request.
 */
package sym.com.cn.businesscat.mvvm.repository

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import org.json.JSONObject
import sym.com.cn.businesscat.MyApplication
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.bean.HomeBrandListBean
import sym.com.cn.businesscat.bean.HomeListTabBean
import sym.com.cn.businesscat.bean.ShopBaleBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.utils.AppApi
import sym.com.cn.businesscat.utils.DataTool
import sym.com.cn.businesscat.utils.EncryptTool
import sym.com.cn.businesscat.utils.SharedPrefTool
import sym.com.cn.businesscat.utils.UserInfoUtils

class HomeRepo {

    /**
     * Posts transid HOMEPAGE_NEW_RELATED with type 13 and delivers ShopBaleBean.data, or null on
     * any other code or on error.
     */
    fun shopBale(callback: RequestCallback<ShopBaleBean.DataBean>) {
        val transid = AppApi.HOMEPAGE_NEW_RELATED
        // This timestamp is sent as submittime and is also part of the signature, so both must
        // come from this one value.
        val submittime = DataTool.getYMDMS(System.currentTimeMillis())
        // The token is read from the "personal" preferences on every call, so a changed login
        // applies to the next request.
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val type = 13
        // The signature input joins submittime, then type as decimal text, then transid; with
        // timestamp S, type 13 and transid T it is S + "13" + T. If the posted type param changed
        // without this line, the two would disagree.
        val signature = EncryptTool.encryptMD5ToString(submittime + type + transid, AppApi.SECRET_KEY)
        // All five methods post to SYM_SERVICE + CURRENT_SERVER_VERSION, so the form params, not
        // the URL, select the operation.
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("type", type)
                .params("token", token)
                .params("transid", transid)
                .params("submittime", submittime)
                .params("signature", signature)
                .execute(object : StringCallback() {
                    override fun onSuccess(it: com.lzy.okgo.model.Response<String>) {
                        LogUtils.json(it.body())
                        // optString gives "" when respcode is absent, and that falls to the else
                        // branch.
                        val result = JSONObject(it.body()).optString("respcode")
                        when (result) {
                            "000" -> {//返回的是可用数据或者没有数据
                                val bean = Gson().fromJson(it.body(), ShopBaleBean::class.java)
                                // Only bean.data is passed on, so the outer respcode and resmsg do
                                // not reach the caller.
                                callback.onSuccess(bean.data)
                            }
                            else ->
                                //其他code值暂不统一处理，需要的时候在业务端判断
                                callback.onSuccess(null)
                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                        // The error is folded into the success callback as null, so callers get no
                        // separate error path.
                        callback.onSuccess(null)
                    }
                })

    }

    /**
     * Same flow with transid DYNAMIC_HOME and type 1, plus source 1, imgtype 2 and the device
     * onlyid, and it delivers HomeBean.data.
     */
    fun menuAndBanner(callback: RequestCallback<HomeBean.DataBean>) {
        val transid = AppApi.DYNAMIC_HOME
        val submittime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val type = 1
        val signature = EncryptTool.encryptMD5ToString(submittime + type + transid, AppApi.SECRET_KEY)
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("type", type)
                .params("token", token)
                .params("source", 1)
                .params("transid", transid)
                .params("submittime", submittime)
                .params("imgtype", 2)
                .params("signature", signature)
                .params("onlyid", UserInfoUtils.getDeviceId(MyApplication.mContext))
                .execute(object : StringCallback() {
                    override fun onSuccess(it: com.lzy.okgo.model.Response<String>) {
                        LogUtils.json(it.body())
                        val result = JSONObject(it.body()).optString("respcode")
                        when (result) {
                            "000" -> {//返回的是可用数据或者没有数据
                                val bean = Gson().fromJson(it.body(), HomeBean::class.java)
                                callback.onSuccess(bean.data)
                            }
                            else ->
                                //其他code值暂不统一处理，需要的时候在业务端判断
                                callback.onSuccess(null)
                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                        callback.onSuccess(null)
                    }
                })

    }

    /**
     * Also uses DYNAMIC_HOME and HomeBean, but with type 3 and without source, imgtype or onlyid.
     * Its result has the same HomeBean.DataBean type as menuAndBanner.
     */
    fun brandAndHeadline(callback: RequestCallback<HomeBean.DataBean>) {
        val transid = AppApi.DYNAMIC_HOME
        val submittime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val type = 3
        val signature = EncryptTool.encryptMD5ToString(submittime + type + transid, AppApi.SECRET_KEY)
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("type", type)
                .params("token", token)
                .params("transid", transid)
                .params("submittime", submittime)
                .params("signature", signature)
                .execute(object : StringCallback() {
                    override fun onSuccess(it: com.lzy.okgo.model.Response<String>) {
                        LogUtils.json(it.body())
                        val result = JSONObject(it.body()).optString("respcode")
                        when (result) {
                            "000" -> {//返回的是可用数据或者没有数据
                                val bean = Gson().fromJson(it.body(), HomeBean::class.java)
                                callback.onSuccess(bean.data)
                            }
                            else ->
                                //其他code值暂不统一处理，需要的时候在业务端判断
                                callback.onSuccess(null)
                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                        callback.onSuccess(null)
                    }
                })
    }

    /**
     * Requests DYNAMIC_HOME type 4 for the given resource id and page, with no range check on
     * page. Unlike the other methods, it hands the whole HomeBrandListBean to the callback.
     */
    fun brands(id: String, page: Int, callback: RequestCallback<HomeBrandListBean>) {
        val transid = AppApi.DYNAMIC_HOME
        val submittime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val type = 4
        // The page and resource_id params are not signed; only submittime, type and transid enter
        // the signature.
        val signature = EncryptTool.encryptMD5ToString(submittime + type + transid, AppApi.SECRET_KEY)
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("type", type)
                .params("page", page)
                .params("token", token)
                .params("resource_id", id)
                .params("transid", transid)
                .params("submittime", submittime)
                .params("signature", signature)
                .params("onlyid", UserInfoUtils.getDeviceId(MyApplication.mContext))
                .execute(object : StringCallback() {
                    override fun onSuccess(it: com.lzy.okgo.model.Response<String>) {
                        LogUtils.json(it.body())
                        val result = JSONObject(it.body()).optString("respcode")
                        when (result) {
                            "000" -> {//返回的是可用数据或者没有数据
                                val bean = Gson().fromJson(it.body(), HomeBrandListBean::class.java)
                                // The whole bean is delivered, so callers read its data field
                                // themselves.
                                callback.onSuccess(bean)
                            }
                            else ->
                                //其他code值暂不统一处理，需要的时候在业务端判断
                                callback.onSuccess(null)
                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                        callback.onSuccess(null)
                    }
                })

    }

    /**
     * Loads the tab list from HOME_LIST with type 1 and delivers HomeListTabBean.data as a list,
     * or null.
     */
    fun channel(callback: RequestCallback<List<HomeListTabBean.DataBean>>) {
        val transid = AppApi.HOME_LIST
        val submittime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        // menuAndBanner also uses type 1, but its different transid gives a different signature
        // input and request.
        val type = 1
        val signature = EncryptTool.encryptMD5ToString(submittime + type + transid, AppApi.SECRET_KEY)
        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("type", type)
                .params("token", token)
                .params("transid", transid)
                .params("submittime", submittime)
                .params("signature", signature)
                .execute(object : StringCallback() {
                    override fun onSuccess(it: com.lzy.okgo.model.Response<String>) {
                        LogUtils.json(it.body())
                        val result = JSONObject(it.body()).optString("respcode")
                        when (result) {
                            "000" -> {//返回的是可用数据或者没有数据
                                val bean = Gson().fromJson(it.body(), HomeListTabBean::class.java)
                                callback.onSuccess(bean.data)
                            }
                            else ->
                                //其他code值暂不统一处理，需要的时候在业务端判断
                                callback.onSuccess(null)
                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                        // The response argument is ignored, so neither the HTTP status nor the
                        // exception reaches the caller.
                        callback.onSuccess(null)
                    }
                })
    }

}
