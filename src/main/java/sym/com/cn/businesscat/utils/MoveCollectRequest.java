/*
 * Building an instance sends a request that moves the given plan content ids from one plan to
 * another. The request is signed as MD5 of submit time, type "8" and transaction id, with the
 * secret key. On respcode "000" the listener gets onSuccess with that code. Other codes, an
 * unparseable body or a network error show an error toast through ErrorToastProxy instead.
 * onFinish is forwarded to the listener after either outcome.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MoveCollectRequest {

    /**
     * Optional; each callback checks it for null before use.
     */
    private OnBakcListener mListener;

    public MoveCollectRequest(Context mContext, String plan_con_ids, String from_plan_id, String to_plan_id, OnBakcListener listener) {
        this.mListener = listener;
        // The token is sent as read, with no early return when it is missing.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("token", token)
                .params("type", "8")
                .params("submittime", submitTime)
                .params("from_plan_id", from_plan_id)
                .params("to_plan_id", to_plan_id)
                .params("plan_con_ids", plan_con_ids)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "8" +
                        AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("移动成功"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respcode = object.optString("respcode");
                            String resmsg = object.optString("resmsg");
                            // Only "000" counts as success; any other code and its resmsg are
                            // passed to the error toast.
                            if ("000".equals(respcode)) {
                                if (mListener != null) mListener.onSuccess(respcode);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached when the body is not a JSON object.
                            ErrorToastProxy.submitDataError(mContext, "移动失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "移动失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after onSuccess or onError, so the listener sees it
                        // once per request.
                        if (mListener != null) mListener.onFinish();
                    }
                });
    }

    /**
     * onSuccess fires only for respcode "000"; onFinish fires after each request, success or not.
     */
    public interface OnBakcListener {

        void onSuccess(String code);

        void onFinish();
    }


}
