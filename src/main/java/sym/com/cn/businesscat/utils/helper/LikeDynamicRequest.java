/*
 * Sends one signed POST of transaction DYNAMIC_RELATED with type "3" for a given resource id and
 * resource type as soon as the object is constructed, then reports the outcome. Only a response
 * whose respcode is "000" reaches the listener; other codes, unparsable bodies and network
 * failures go to ErrorToastProxy and the listener hears nothing.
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
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class LikeDynamicRequest {

    private OnBakcListener mListener;
    /**
     * The request starts inside the constructor, so creating the object is the call; a null
     * listener makes success silent.
     */
    public LikeDynamicRequest(Context mContext, String resourceIdStr, String resourceTypeStr, OnBakcListener listener){
        mListener = listener;
        String tokenStr = SharedPrefTool.getString(mContext, "personal", "token");
        // One timestamp string is both sent as submittime and fed into the signature, so the two
        // always match.
        String submitTimeStr = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is MD5 over submittime + "3" + transid, keyed with SECRET_KEY; the
        // resource fields are not signed, and the "3" literal must change together with the type
        // parameter.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.DYNAMIC_RELATED)
                .params("token", tokenStr)
                .params("type", "3")
                .params("submittime", submitTimeStr)
                .params("resource_type", resourceTypeStr)
                .params("resource_id", resourceIdStr)
                .params("signature", EncryptTool.encryptMD5ToString(submitTimeStr+"3"+AppApi.DYNAMIC_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m003 3 -" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optString("respcode");
                            String message = object.optString("resmsg");
                            if ("000".equals(code)) {
                                if(mListener != null){
                                    mListener.onSuccess(code);
                                }
                            }else {
                                // Any code other than "000", including a missing respcode that
                                // optString returns as "", is passed here with the server's
                                // resmsg.
                                ErrorToastProxy.responseCodeError(mContext,code,message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext,"失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext,"失败");
                    }
                });
    }

    /**
     * onSuccess receives only the code "000".
     */
    public interface OnBakcListener{
        void onSuccess(String code);
    }
}
