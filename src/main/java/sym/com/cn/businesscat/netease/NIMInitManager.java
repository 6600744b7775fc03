/*
 * Applies the IM status bar notification settings, preferring the saved user config and otherwise
 * saving and applying the default from DemoCache.
 */
package sym.com.cn.businesscat.netease;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import sym.com.cn.businesscat.netease.preference.UserPreferences;

/**
 * 云信初始化：应用保存的通知栏配置
 */
public class NIMInitManager {
    private static final NIMInitManager INSTANCE = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    public void init(boolean register) {
        if (!register) {
            return;
        }
        // 加载状态栏配置，没有保存过则用默认配置
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // Set DemoCache's config before init(true), since it is the config that gets saved and
        // applied.
        if (config == null) {
            config = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(config);
        }
        NIMClient.updateStatusBarNotificationConfig(config);
    }
}
