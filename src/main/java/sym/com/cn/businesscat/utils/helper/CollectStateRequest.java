/*
 * Asks the server whether a resource is already in the favourites. Constructing the object
 * immediately posts a signed type "11" request. Only a "000" reply reaches the listener, which
 * receives the raw body and must parse the state itself. Other codes, JSON errors and network
 * failures produce no callback and no toast.
 */
package sym.com.cn.businesscat.utils.helper;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * describe: 获取商品是否收藏状态
 */

public class CollectStateRequest {

    private OnBakcListener mListener;
    /**
     * The constructor itself sends the request, so creating the object is the call. The listener
     * must be passed in here because the reply can arrive at any time afterwards.
     */
    public CollectStateRequest(Context context, String resource_type, String plan_id, String url, OnBakcListener listener){
        this.mListener = listener;
        String token = SharedPrefTool.getString(context, "personal", "token");
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // plan_id is sent under the name resource_id. The signature is the MD5 of submitTime +
        // "11" + transid, with the secret key as the second argument.
        OkGo.<String>post(AppApi.SYM_SERVICE+ AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("type", "11")
                .params("resource_type", resource_type)
                .params("resource_id", plan_id)
                .params("url",url)
                .params("transid",AppApi.COLLECTION_RELATED)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "11" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m001 11 -"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            object.optString("resmsg");

                            // Non-"000" codes are dropped without notice, so a caller waiting on
                            // the listener gets nothing.
                            if ("000".equals(respCode)){
                                if (mListener != null){
                                    mListener.onSuccess(response.body());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network errors only reach the default handling; the listener is not told.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                });
    }


    /**
     * Receives the full response body on success only.
     */
    public interface OnBakcListener {
        void onSuccess(String body);
    }

}
