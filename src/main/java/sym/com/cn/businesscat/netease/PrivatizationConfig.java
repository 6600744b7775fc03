/*
 * Reads an optional private app key from a private preferences file and returns a new
 * ServerAddresses only when a key is saved.
 */
package sym.com.cn.businesscat.netease;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * 云信私有化配置：保存了私有化 appKey 时才启用
 */
public class PrivatizationConfig {

    public static String getAppKey() {
        return getSharedPreferences().getString("private_app_key", null);
    }

    public static ServerAddresses getServerAddresses() {
        return getAppKey() == null ? null : new ServerAddresses();
    }

    private static SharedPreferences getSharedPreferences() {
        // DemoCache.setContext must have run first, or this call has no context to read from.
        return DemoCache.getContext().getSharedPreferences("nim_private_config", Context.MODE_PRIVATE);
    }
}
