/*
 * Sends a position to the service as a behaviour record, but only when a login token is stored.
 * The request carries the transaction id, type 1 and a submit time. Its signature is the MD5 of
 * submit time, "1" and transaction id, computed with the secret key. The response is only logged.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LecturerBehaviorHelper {

    /**
     * 记录用户的行为状态
     * @param context
     * @param positon
     */
    public static void recording(Context context, int positon) {
        String token = SharedPrefTool.getString(context, "personal", "token");
        // With no stored token nothing is sent, and the caller is not told.
        if (token == null || token.isEmpty()) return;
        // The same timestamp is both sent and signed, so it must be computed once.
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String transid = AppApi.LECTURER_BEHAVIOR;
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("position", positon)
                .params("transid", transid)
                .params("token", token)
                .params("type", 1)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + "" + 1 +
                        transid, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only the body is logged; error responses reach the default
                        // StringCallback handling.
                        L.e("m403:" + response.body());
                    }
                });
    }

}
