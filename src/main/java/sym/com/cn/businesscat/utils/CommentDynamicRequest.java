/*
 * Posts a comment as request type 5 of the DYNAMIC_RELATED transaction as soon as the object is
 * constructed, signing the call and reporting the outcome. Only a "000" respcode reaches the
 * listener. Any other code, an unparsable body or a network failure ends in a toast from
 * ErrorToastProxy.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDynamicRequest {

    /**
     * May be null, in which case a successful post is silent.
     */
    private OnBakcListener mListener;

    public CommentDynamicRequest(int resource_type, String resource_id, int pid, int to_id, final String content, final Context context, OnBakcListener listener) {

        mListener = listener;
        // The token is read from the "personal" preferences file.
        String token = SharedPrefTool.getString(context, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signed string joins the submit time, the literal 5 and the transaction id, e.g.
        // "<time>5<transid>", using the same submittime and type values as the params below. It is
        // then hashed with MD5 together with the secret key.
        String getsignature = submitTime + 5 + AppApi.DYNAMIC_RELATED;
        String signature = EncryptTool.encryptMD5ToString(getsignature, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.DYNAMIC_RELATED)
                .params("token", token)
                .params("type", "5")
                .params("submittime", submitTime)
                .params("resource_type", resource_type)
                .params("resource_id", resource_id)
                .params("pid", pid)
                .params("to_id", to_id)
                .params("content", content)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m003 5 评论成功 -" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // On success the raw body is passed on rather than the parsed object,
                            // so the listener must parse it again to read any fields.
                            if ("000".equals(respCode)) {
                                if (mListener != null) {
                                    mListener.onSuccess(respCode, response.body());
                                }
                            } else {
                                // Non-"000" codes go to responseCodeError, which for some codes
                                // clears user data or logs the user out.
                                ErrorToastProxy.responseCodeError(context, respCode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON is reported as a data error, not a
                            // network error.
                            ErrorToastProxy.submitDataError(context, "评论失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures and HTTP errors end here with a network-error toast.
                        ErrorToastProxy.submitNetError(context, "评论失败");
                    }
                });
    }

    public interface OnBakcListener {
        void onSuccess(String code, String data);
    }
}
