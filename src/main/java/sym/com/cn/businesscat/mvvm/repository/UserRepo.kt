/*
 * Sends signed POST requests for user actions and for checking a company's brand-admission state.
 * The user actions are liking a dynamic item, following and unfollowing a user, and reporting
 * content. Each method reads a token from shared preferences, stamps the request with the current
 * time from DataTool, and signs a method-specific concatenation of values with EncryptTool and
 * AppApi.SECRET_KEY. OkGo runs the request and hands the body to a StringCallback, which parses it
 * as JSON and treats respcode "000" as success. The four user actions report success to the
 * caller's RequestCallback, while bApplyState acts on the reply itself by showing dialogs, opening
 * activities and finishing the given activity.
 */
package sym.com.cn.businesscat.mvvm.repository

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONException
import org.json.JSONObject
import sym.com.cn.businesscat.MyApplication
import sym.com.cn.businesscat.b.BMainActivity
import sym.com.cn.businesscat.b.activity.ApplyJoinActivity
import sym.com.cn.businesscat.b.activity.BrandAddActivity
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.mvvm.ui.project.dialog.JoinProjectGatherDialog
import sym.com.cn.businesscat.utils.AlertDialogProxy
import sym.com.cn.businesscat.utils.AppApi
import sym.com.cn.businesscat.utils.DataTool
import sym.com.cn.businesscat.utils.EncryptTool
import sym.com.cn.businesscat.utils.JsonToObjectUtils
import sym.com.cn.businesscat.utils.L
import sym.com.cn.businesscat.utils.SharedPrefTool
import sym.com.cn.businesscat.utils.goTo

/**
 * Holds no state; every call builds its own time, token and signature, so one instance can serve
 * many calls in any order.
 */
class UserRepo {

    /**
     * Likes the item with the given id. It posts to SYM_SERVICE with CURRENT_SERVER_VERSION
     * appended, unlike the other methods here, and reports success through callback with an empty
     * string.
     */
    fun praiseDynamic(id: String, callback: RequestCallback<String>) {
        // Kept as text because it is concatenated into the signature; the request also sends type
        // 5, which must stay equal to this value.
        val type = "5"
        val transId = AppApi.DYNAMIC_IMAGE_TEXT
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        // Reads the signed-in user's token from the "personal" preferences file; bApplyState reads
        // its token from "company" instead.
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        // The digest covers submitTime, then type, then transId, in that order; changing any of
        // these values or their order changes the signature.
        val signature = EncryptTool.encryptMD5ToString(submitTime + type + transId, AppApi.SECRET_KEY)

        OkGo.post<String>(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("resource_type", 1)//资源类型
                .params("signature", signature)//签名
                .params("submittime", submitTime)//提交时间
                .params("transid", transId)//交易码
                .params("resource_id", id)
                .params("type", 5)
                .params("token", token)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val body = response.body()
                        LogUtils.json(body)
                        val jsonObject = JSONObject(body)
                        val respCode = jsonObject.optString("respcode")
                        // Only respcode "000" reaches callback; any other code returns without
                        // touching it, and the empty string carries no data, only the fact of
                        // success.
                        if (respCode == "000") {
                            callback.onSuccess("")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                    }
                })
    }

    /**
     * 关注用户
     */
    fun attention(userId: String, callback: RequestCallback<String>) {
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        // Signs the target user id, the token and the time in that order; attentionCancel uses the
        // same recipe and differs only in transid.
        val singaTure = EncryptTool.encryptMD5ToString(userId + token + submitTime, AppApi.SECRET_KEY)

        OkGo.post<String>(AppApi.SYM_SERVICE)
                .params("signature", singaTure)//签名
                .params("transid", AppApi.CREAT_ATTENTION)//交易码
                .params("submittime", submitTime)//提交时间
                .params("to_uid", userId)
                .params("token", token)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val body = response.body()
                        LogUtils.json(body)
                        val jsonObject1 = JSONObject(body)
                        val respCode = jsonObject1.optString("respcode")
                        if (respCode == "000") {
                            callback.onSuccess("")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                    }
                })
    }

    /**
     * 取消关注
     */
    fun attentionCancel(userId: String, callback: RequestCallback<String>) {
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        val signature = EncryptTool.encryptMD5ToString(userId + token + submitTime, AppApi.SECRET_KEY)

        OkGo.post<String>(AppApi.SYM_SERVICE).params("signature", signature)//签名
                .params("transid", AppApi.CANCEL_ATTENTION)//交易码
                .params("submittime", submitTime)//提交时间
                .params("to_uid", userId)
                .params("token", token)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val body = response.body()
                        LogUtils.json(body)
                        val jsonObject1 = JSONObject(body)
                        val respCode = jsonObject1.optString("respcode")
                        if (respCode == "000") {
                            callback.onSuccess("")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                    }
                })
    }

    /**
     * 举报
     */
    fun complaint(id:String,  content:String, callback: RequestCallback<String>) {
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        val token = SharedPrefTool.getString(MyApplication.mContext, "personal", "token")
        // The signature covers only the reported id and the time, not the token or the report
        // content.
        val signature = EncryptTool.encryptMD5ToString(id + submitTime, AppApi.SECRET_KEY)

        OkGo.post<String>(AppApi.SYM_SERVICE)
                .params("signature", signature)//签名
                .params("transid", AppApi.REPORT_CONFIRMATION)//交易码
                .params("content", content)
                .params("submittime", submitTime)//提交时间
                .params("token", token)
                .params("kc_id", id)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val body = response.body()
                        L.e(body)
                        // Parsing is wrapped here, so a body that is not JSON prints a stack trace
                        // and no callback runs.
                        try {
                            val object1 = JSONObject(body)
                            val respcode = object1.optString("respcode")
                            if (respcode == "000") {
                                callback.onSuccess("")
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>) {
                    }
                })
    }

    /**
     * Checks whether the company account may join a brand and routes the activity by the reply. It
     * needs a live FragmentActivity, because the reply handler shows dialogs on it and may finish
     * it.
     */
    fun bApplyState(context: FragmentActivity) {
        // Uses the company token from the "company" preferences and signs token followed by
        // submitTime.
        val token = SharedPrefTool.getString(context, "company", "token")
        val submitTime = DataTool.getYMDMS(System.currentTimeMillis())
        OkGo.post<String>(AppApi.SYM_SERVICE)
                .params("token", token)//token
                .params("submittime", submitTime)//提交时间
                .params("transid", AppApi.B_BRAND_ADD_STATE)//交易码
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val body = response.body()
                        LogUtils.json(body)
                        val jsonObject = JSONObject(body)
                        val respCode = jsonObject.optString("respcode")
                        // A non-000 code, a null bean or null data all leave the screen as it is.
                        if (respCode != "000") return
                        val bean = JsonToObjectUtils.json2BrandAddStateBean(body)
                        if (bean == null || bean.data == null) return
                        val data = bean.data!!
                        // A null is_admission skips the when and reaches the fallback below, as
                        // does any value other than "0", "1" or "2".
                        if (data.is_admission != null) {
                            when (data.is_admission) {
                                "0" -> {
                                    // Constructs the dialog with the activity and returns, so the
                                    // activity stays open.
                                    JoinProjectGatherDialog(context)
                                    return
                                }
                                "1" -> {
                                    // Puts brand_name inside a red font tag, so a brand named X
                                    // appears as <font color='#FF0000'>X</font> within the
                                    // message.
                                    val message = "您已入住 <font color='#FF0000'>" + data.brand_name + "</font> 品牌，无法入住当前品牌，是否要查看已入住品牌"
                                    val proxy = AlertDialogProxy(context, message, "取消", "确认")
                                    // The dialog is created before the listener is set because
                                    // both click handlers close over dialog to dismiss it.
                                    val dialog = proxy.create()
                                    proxy.setDialogClickListener(object : AlertDialogProxy.OnDialogClickListener {
                                        override fun onConfirm(view: View) {
                                            dialog.dismiss()
                                            // An is_first_enter of "1" goes to the main screen and
                                            // records ApplyJionState "1" in the company
                                            // preferences; any other value opens BrandAddActivity
                                            // with the reason and admission state.
                                            if (data.is_first_enter == "1") {
                                                context.goTo(BMainActivity::class.java)
                                                SharedPrefTool.putString(context, "company", "ApplyJionState", "1")
                                                context.finish()
                                            } else {
                                                val bundle = bundleOf(Pair("reason", data.reason), Pair("is_admission", data.is_admission), Pair("is_first_enter", "is_first_enter"))
                                                goTo(context, bundle, BrandAddActivity::class.java)
                                                context.finish()
                                            }
                                        }

                                        // Cancel only dismisses the dialog; the activity stays
                                        // open.
                                        override fun onCancel(view: View) {
                                            dialog.dismiss()
                                        }
                                    })
                                    dialog.show()
                                    return
                                }
                                "2" -> {
                                    // Opens ApplyJoinActivity with type "1"; unlike the other
                                    // navigation paths, the current activity is not finished.
                                    val bundle = bundleOf(Pair("type", "1"))
                                    goTo(context, bundle, ApplyJoinActivity::class.java)
                                    return
                                }
                            }
                        }
                        // Any other state opens the brand creation page
                        val bundle = bundleOf(Pair("is_first_enter", ""), Pair("reason", data.reason), Pair("is_admission", data.is_admission))
                        goTo(context, bundle, BrandAddActivity::class.java)
                        // Finishing after goTo removes this activity from the back stack, so
                        // pressing back from the brand page does not return here.
                        context.finish()
                    }
                })
    }
}
