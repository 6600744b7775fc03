/*
 * Receives WeChat payment results. onCreate and onNewIntent pass their intent to the SDK, which
 * calls onResp. For a pay response, onResp forwards it to the static listener when one is set,
 * then posts a NativeWxPayRespEvent carrying the error code and text. It shows a success toast
 * only when the code is 0, and finishes the page on both outcomes.
 */
package sym.com.cn.businesscat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.chinaums.pppay.unify.WXPayResultListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.L;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = WXPayEntryActivity.class.getSimpleName();
    /**
     * Static, so a listener set through one instance is seen by later instances; it stays null
     * unless setListener is called.
     */
    private static WXPayResultListener mListener;


    private IWXAPI api;

    private void setListener(WXPayResultListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_results);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);


        L.e("微信支付WXPayEntryActivity onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // After setIntent, the getIntent call below returns this new intent.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        L.e("微信返回errorCode:=" + resp.errCode + "微信返回resp类型=" + resp.getType());
        L.e("errorStr:" + resp.errStr);

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The static field is read once into a local, so the null check and the call use the
            // same value.
            WXPayResultListener listener = mListener;
            if (listener != null) {
                listener.onResponse(this, resp);
            }
            // The event is posted for success and failure alike; subscribers tell the outcome from
            // errCode and errStr.
            BaseEvents.NativeWxPayRespEvent payRespEvent = new BaseEvents.NativeWxPayRespEvent();//微信支付成功与否的事件
            payRespEvent.setErrCode(resp.errCode);
            payRespEvent.setErrStr(resp.errStr);
            EventBus.getDefault().post(payRespEvent);
            // 0 is ERR_OK; any other code, including a user cancel, counts as a failure and closes
            // the page without a toast.
            if (resp.errCode != 0) {//微信支付失败
                L.e("微信支付失败");
                finish();
            } else {//微信支付成功
                Toast toast = Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                finish();
            }
        }
    }
}
