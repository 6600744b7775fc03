/*
 * Holds process-wide static state for the IM setup: an application context, the current account
 * and a default notification config, each set and read through static accessors.
 */
package sym.com.cn.businesscat.netease;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信缓存：应用上下文、当前云信账号、默认通知栏配置
 */
public class DemoCache {
    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    /**
     * Only the account is reset; the context and the notification config stay set.
     */
    public static void clear() {
        account = null;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }
}
