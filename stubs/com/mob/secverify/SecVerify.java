// Stand-in for MobSDK / SecVerify: one-tap phone login; the operator's service is not reachable offline, so the login page never opens.
package com.mob.secverify;

import com.mob.secverify.datatype.UiSettings;

public class SecVerify {
    private static UiSettings uiSettings;
    private static UiSettings landUiSettings;
    private static int timeOut;
    private static final OAuthPageEvents events = new OAuthPageEvents();

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void setLandUiSettings(UiSettings settings) {
        landUiSettings = settings;
    }

    public static void setTimeOut(int millis) {
        timeOut = millis;
    }

    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        callback.initCallback(events);
    }

    public static void finishOAuthPage() {
    }
}
