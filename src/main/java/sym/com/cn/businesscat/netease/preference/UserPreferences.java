/*
 * Persists the notification switch and a StatusBarNotificationConfig in the private preferences
 * file "nim_user_preferences", with the config stored as one JSON string. setStatusConfig writes
 * the same keys that getStatusConfig reads back, so the key names in the two methods must stay
 * matched. The entrance class is stored by its name and loaded again with Class.forName.
 */
package sym.com.cn.businesscat.netease.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.netease.DemoCache;

/**
 * 云信消息提醒设置，保存在 SharedPreferences 中
 */
public class UserPreferences {
    private static final String KEY_SB_NOTIFY_TOGGLE = "sb_notify_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";

    /**
     * Defaults to true when the toggle has never been written.
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_SB_NOTIFY_TOGGLE, true);
    }

    /**
     * Returns null when nothing was saved, when the JSON can't be parsed, or when the saved
     * entrance class no longer loads. Numeric and boolean fields missing from the JSON come back
     * as 0 and false.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            StatusBarNotificationConfig config = new StatusBarNotificationConfig();
            String entrance = object.optString("notificationEntrance", null);
            if (entrance != null) {
                config.notificationEntrance = Class.forName(entrance);
            }
            config.notificationSmallIconId = object.optInt("notificationSmallIconId");
            config.notificationColor = object.optInt("notificationColor");
            config.notificationSound = object.optString("notificationSound", null);
            config.notificationFolded = object.optBoolean("notificationFolded");
            config.ledARGB = object.optInt("ledARGB");
            config.ledOnMs = object.optInt("ledOnMs");
            config.ledOffMs = object.optInt("ledOffMs");
            config.showBadge = object.optBoolean("showBadge");
            return config;
        } catch (JSONException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        if (config == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            if (config.notificationEntrance != null) {
                object.put("notificationEntrance", config.notificationEntrance.getName());
            }
            object.put("notificationSmallIconId", config.notificationSmallIconId);
            object.put("notificationColor", config.notificationColor);
            // A null sound removes the key instead of storing it, and getStatusConfig reads that
            // back as null through optString's fallback.
            object.put("notificationSound", config.notificationSound);
            object.put("notificationFolded", config.notificationFolded);
            object.put("ledARGB", config.ledARGB);
            object.put("ledOnMs", config.ledOnMs);
            object.put("ledOffMs", config.ledOffMs);
            object.put("showBadge", config.showBadge);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The string is written even if a put above threw, and then the JSON lacks the fields from
        // the failing one onward. apply writes asynchronously.
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, object.toString()).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("nim_user_preferences", Context.MODE_PRIVATE);
    }
}
