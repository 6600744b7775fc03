/*
 * Registers the app with the WeChat SDK each time this receiver gets a broadcast, so that later
 * WeChat calls from the app can go through.
 */
package sym.com.cn.businesscat.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享注册
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // No app id is given when the API object is created; the id is supplied to registerApp on
        // the next line instead.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null, false);

        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
    }
}
