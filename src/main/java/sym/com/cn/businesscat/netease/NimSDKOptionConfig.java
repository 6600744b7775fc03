/*
 * Builds the SDKOptions used to start the IM SDK: storage path, notification settings, attachment
 * thumbnails, receipts, server settings and vendor push ids. The status bar notification config
 * merges fresh defaults into the user's saved config, writes it back, and then puts it on the
 * options. The app key and server addresses come from PrivatizationConfig and are applied only
 * when present. One shared MessageNotifierCustomization gives a fixed notification text for
 * messages flagged as forbidden and leaves all other text to the SDK.
 */
package sym.com.cn.businesscat.netease;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;
import java.util.Map;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.netease.preference.UserPreferences;
import sym.com.cn.businesscat.ui.activity.NotificationEntranceAct;

public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();

        // 新消息通知提醒托管给 SDK 完成
        initStatusBarNotificationConfig(options);
        // 配置保存图片，文件，log 等数据的目录
        // 这里设置 sdk 根目录，sdk 产生的数据都会保存在此目录下。
        String sdkPath = getAppCacheDir(context) + "/nim";
        // Every file the SDK writes goes under the cache directory from getAppCacheDir plus
        // "/nim".
        options.sdkStorageRootPath = sdkPath;
        options.databaseEncryptKey = "DATABASE_ENCRYPT_KEY_PLACEHOLDER";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小。
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = new NimUserInfoProvider(DemoCache.getContext());

        // 定制通知栏提醒文案
        options.messageNotifierCustomization = messageNotifierCustomization;

        // 云信sdk相关业务开关
        options.sessionReadAck = true;

        options.animatedImageThumbnailEnabled = true;

        options.asyncInitSDK = true;

        options.reducedIM = false;

        options.checkManifestConfig = false;
        options.enableTeamMsgAck = true;

        options.shouldConsiderRevokedMessageUnreadCount = true;

        // 配置服务器地址
        configServerAddress(options);

        // 配置厂商推送
        options.mixPushConfig = buildMixPushConfig();

        return options;
    }

    /**
     * Uses the canonical path of the external cache directory. If that directory is null,
     * getCanonicalPath throws (the error is printed) or the path is empty, it falls back to
     * external storage plus "/" plus the package name, taken from DemoCache's context rather than
     * the argument.
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(storageRootPath)) {
            // 如果获取失败，使用默认的目录
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + DemoCache.getContext().getPackageName();
        }
        return storageRootPath;
    }


    /**
     * Each value is set only when it is non-empty or non-null, so otherwise the options keep
     * whatever they already held.
     */
    private static void configServerAddress(final SDKOptions options) {
        String appKey = PrivatizationConfig.getAppKey();
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey;
        }
        ServerAddresses addresses = PrivatizationConfig.getServerAddresses();
        if (addresses != null) {
            options.serverConfig = addresses;
        }
    }

    /**
     * Defaults are built first because a saved config only takes entrance, folded state and color
     * from them, keeping the user's other settings such as sound and LED.
     */
    private static void initStatusBarNotificationConfig(SDKOptions options) {
        // load 当前保存好的 config
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig();
        StatusBarNotificationConfig userConfig = UserPreferences.getStatusConfig();
        if (userConfig == null) {
            userConfig = config;
        } else {
            userConfig.notificationEntrance = config.notificationEntrance; // to update
            userConfig.notificationFolded = config.notificationFolded;
            userConfig.notificationColor = config.notificationColor;
        }
        // 更新配置
        UserPreferences.setStatusConfig(userConfig);

        // 同步配置到 options 中
        options.statusBarNotificationConfig = userConfig;
    }

    /**
     * Builds a new default config on every call and also stores it in DemoCache as a side effect.
     */
    private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        config.notificationEntrance = NotificationEntranceAct.class;

        config.notificationSmallIconId = R.mipmap.app_icon;
        config.notificationColor = DemoCache.getContext().getResources().getColor(R.color.app_color);
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";

        config.notificationFolded = true;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // The LED is on for 1000 ms and off for 1500 ms, a 2.5 second blink cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge = true;
        DemoCache.setNotificationConfig(config);
        return config;
    }

    private static MixPushConfig buildMixPushConfig() {
        MixPushConfig config = new MixPushConfig();
        config.xmAppId = "XM_APP_ID_PLACEHOLDER";
        config.xmAppKey = "XM_APP_KEY_PLACEHOLDER";
        config.xmCertificateName = "SymMiPush";
        config.hwAppId = "HW_APP_ID_PLACEHOLDER";
        config.hwCertificateName = "SymHMSPush";
        return config;
    }

    /**
     * Static, so it is created when the class loads and shared by every options object built here.
     */
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            Map<String,Object> contentMap = message.getRemoteExtension();
            if (contentMap != null ) {
                // Only the exact value "YES" counts; a missing key gives null, which fails the
                // check.
                boolean isForbidden = "YES".equals((String)contentMap.get("isForbidden"));
                if (isForbidden) {
                    return "收到了一条新消息";
                }
            }

            // Returning null tells the SDK to build its own text.
            return null; // 采用 SDK 默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用 SDK 默认文案
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            // The revoke tip text comes from the UI kit's MessageRevokeTip for the revoked item
            // and account.
            return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
        }
    };

}
