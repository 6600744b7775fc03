// Stand-in for NetEase NIM SDK: the offline IM client's entry point; hands out the in-memory services of OfflineClient.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static final OfflineClient CLIENT = new OfflineClient();
    private static Context context;
    private static SDKOptions options;
    private static boolean notificationEnabled = true;
    private static StatusBarNotificationConfig notificationConfig;

    public static void init(Context ctx, LoginInfo loginInfo, SDKOptions opts) {
        context = ctx;
        options = opts;
        if (opts != null) notificationConfig = opts.statusBarNotificationConfig;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        // Any class the offline client does not implement gives null here, where the SDK hands
        // back a service.
        return clazz.isInstance(CLIENT) ? (T) CLIENT : null;
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }
}
