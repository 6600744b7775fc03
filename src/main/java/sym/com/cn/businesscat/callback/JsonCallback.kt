/*
 * Parses each OkGo response body into the caller's class with Gson. If the result is a
 * BaseOkGoBean, it records the respcode, and for codes other than "000" and "411" it also records
 * the resmsg. onError later reads these two fields: on "411" it stays silent, and otherwise it
 * shows a toast or posts a NetErrorEvent carrying errorType.
 */
package sym.com.cn.businesscat.callback

import android.app.Activity
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.growingio.android.sdk.autoburry.VdsAgent
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.request.base.Request
import org.greenrobot.eventbus.EventBus
import sym.com.cn.businesscat.base.BaseOkGoBean
import sym.com.cn.businesscat.utils.BaseEvents

abstract class JsonCallback<T> (private val activity: Activity, private val errorType: String, private val clazz: Class<T>): AbsCallback<T>() {

    /**
     * Only convertResponse sets this. It stays empty if no body was parsed, and onError then takes
     * its else branch.
     */
    private var respcode: String = ""
    /**
     * This is the toast text until a response with a code other than "000" or "411" replaces it
     * with resmsg.
     */
    private var message: String = "网络错误"

    @Throws(Throwable::class)
    override fun convertResponse(response: okhttp3.Response): T {
        val jsonReader = JsonReader(response.body()?.charStream())
        val gson = Gson()
        val t: T = gson.fromJson(jsonReader, clazz)
        LogUtils.json(gson.toJson(t))
        //收到请求做判断 -- 共用判断
        if (t is BaseOkGoBean) {
            respcode = t.respcode
            when(t.respcode) {
                "000" ->
                    //返回的是可用数据或者没有数据
                    return t
                "411" ->
                    //token失效
                    return t
                else ->
                    //其他code值暂不统一处理，需要的时候在业务端判断
                    message = t.resmsg
            }
        }
        return t
    }

    override fun onError(response: com.lzy.okgo.model.Response<T>?) {
        when(respcode) {
            "411" ->
                //登陆失效，暂未处理
                return
            else ->
                //其他错误信息处理
                if (errorType.isEmpty()) {
                    val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                    toast.show()
                    VdsAgent.showToast(toast)
                } else {
                    // A non-empty errorType sends the error to EventBus listeners instead of
                    // showing a toast.
                    EventBus.getDefault().post(BaseEvents.NetErrorEvent(errorType))
                }
        }
    }

    override fun onStart(request: Request<T, out Request<*, *>>) {
    }

    override fun onFinish() {
    }
}
