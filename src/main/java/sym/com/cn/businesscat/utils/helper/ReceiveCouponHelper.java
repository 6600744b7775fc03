/*
 * Claims a coupon by id with a signed POST of transaction COUPON_CENTER, type "1", in two variants
 * that send identical parameters and differ only in feedback. receiveCouponRequest shows a fixed
 * success toast and calls the callback only when respcode is "000". productReceiveCouponRequest
 * shows a toast containing the given amount on "000" and calls the callback from onFinish, so it
 * fires whether the request succeeded or failed. Both variants store the callback in one field
 * that each call overwrites before sending.
 */
package sym.com.cn.businesscat.utils.helper;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class ReceiveCouponHelper {

    /**
     * Holds the callback passed to the most recent call; the response handlers read this field
     * rather than the method parameter.
     */
    private ReceiveCouponCallback mReceiveCouponCallback;
    public interface ReceiveCouponCallback {
        void receiveCouponResultCallback();
    }
    /**
     * cidStr is sent unchanged as the cid parameter; a null callback only skips the notification.
     */
    public void receiveCouponRequest(final Context context, String cidStr, ReceiveCouponCallback receiveCouponCallback) {
        mReceiveCouponCallback = receiveCouponCallback;
        String tokenStr = SharedPrefTool.getString(context, "personal", "token");
        String submitTimeStr = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature covers only submittime, the literal "1" and the transid, in that order,
        // keyed with SECRET_KEY; cid and token are not signed, and changing the type parameter
        // means changing the literal here too.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("cid", cidStr)
                .params("token", tokenStr)
                .params("type", "1")
                .params("transid", AppApi.COUPON_CENTER)
                .params("submittime", submitTimeStr)
                .params("signature", EncryptTool.encryptMD5ToString(submitTimeStr+"1"+AppApi.COUPON_CENTER, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m401 type" + "1" + " -" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optString("respcode");
                            String message = object.optString("resmsg");
                            // Only "000" counts as success; any other value, including an absent
                            // respcode that optString returns as "", goes to responseCodeError
                            // with resmsg.
                            if ("000".equals(code)){
                                ToastUtil.show(context, "领取成功");
                                if (null != mReceiveCouponCallback) {
                                    mReceiveCouponCallback.receiveCouponResultCallback();
                                }
                            }else {
                                ErrorToastProxy.responseCodeError(context,code,message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.e("代金券领取失败"+e.getMessage());
                            ErrorToastProxy.submitDataError(context,"代金券领取失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(context,"代金券领取失败");
                    }
                });
    }

    /**
     * couponMoneyStr is used only in the success toast text and is never sent to the server.
     */
    public void productReceiveCouponRequest(final Context context, String cidStr, String couponMoneyStr, ReceiveCouponCallback receiveCouponCallback) {
        mReceiveCouponCallback = receiveCouponCallback;
        String tokenStr = SharedPrefTool.getString(context, "personal", "token");

        String submitTimeStr = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("cid", cidStr)
                .params("token", tokenStr)
                .params("type", "1")
                .params("transid", AppApi.COUPON_CENTER)
                .params("submittime", submitTimeStr)
                .params("signature", EncryptTool.encryptMD5ToString(submitTimeStr + "1" + AppApi.COUPON_CENTER, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m401 type" + "1" + " -" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optString("respcode");
                            String message = object.optString("resmsg");
                            if ("000".equals(code)) {
                                // The callback is not called here; onFinish below handles it for
                                // every outcome.
                                ToastUtil.show(context, "已为您领取"+couponMoneyStr+"代金券");
                            }else {
                                ErrorToastProxy.responseCodeError(context,code,message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.e("代金券领取失败"+e.getMessage());
                            ErrorToastProxy.submitDataError(context,"代金券领取失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(context,"代金券领取失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (null != mReceiveCouponCallback) {
                            mReceiveCouponCallback.receiveCouponResultCallback();
                        }
                    }
                });
    }
}
