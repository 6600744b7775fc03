// Stand-in for ChinaUMS pay: hears WeChat's pay response.
package com.chinaums.pppay.unify;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WXPayResultListener {
    void onResponse(Context context, BaseResp resp);
}
