/*
 * Claims a shared coupon for the signed-in user by posting a signed request carrying the coupon id
 * and token, and shows the server's message only when the reply reports success.
 */
package sym.com.cn.businesscat.utils.request;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;

public class GetShareCouponRequest {
    public void getShareCoupon(final Context context,String couponId) {
        long submitTime = System.currentTimeMillis();
        String ymdmsTime = DataTool.getYMDMS(submitTime);
        String token = UserInfoUtils.getPersonalToken(context);
        // The MD5 signature is keyed with the shared secret and covers the formatted submit time,
        // the type "4" and the transaction id, in that order, so the same time string must also be
        // sent as submittime.
        String signature = EncryptTool.encryptMD5ToString(ymdmsTime+"4"+AppApi.FIRST_ORDER_RECOMMEND, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE+AppApi.CURRENT_SERVER_VERSION).params("transid", AppApi.FIRST_ORDER_RECOMMEND).params("type", "4").params("submittime", ymdmsTime).params("signature", signature).params("cid",couponId).params("token",token).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("认领所得分享券" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optString yields an empty string for a missing key, so a reply without
                    // respcode counts as a failure; any code other than "000" is dropped without
                    // feedback, and a body that is not JSON only prints a stack trace.
                    String respCode = jsonObject.optString("respcode");
                    String resMsg = jsonObject.optString("resmsg");
                    if ("000".equals(respCode)){//返回成功为000
                        ToastUtil.show(context,resMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
