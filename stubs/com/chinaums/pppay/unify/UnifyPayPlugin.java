// Stand-in for ChinaUMS pay: the pay plugin; no payment service here, so every request answers not paid to the context if it is a UnifyPayListener.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    /** The result code of a payment that did not happen. */
    public static final String CODE_NOT_PAID = "1000";

    private final Context context;

    private UnifyPayPlugin(Context context) {
        this.context = context;
    }

    public static UnifyPayPlugin getInstance(Context context) {
        return new UnifyPayPlugin(context);
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (context instanceof UnifyPayListener) {
            ((UnifyPayListener) context).onResult(CODE_NOT_PAID, "payment service not available: not paid");
        }
    }
}
