/*
 * Provides two separate logout paths: logoutIm ends the NetEase IM session and clears its cached
 * state, and logoutSym clears the app's stored user data. logoutSym also resets the GrowingIO user
 * id, posts a LogoutEvent on the default EventBus and empties "is_again_bind" in the "wx_user"
 * preferences. Neither method calls the other, so a full logout needs both.
 */
package sym.com.cn.businesscat.netease.login;

import android.content.Context;

import com.growingio.android.sdk.collection.GrowingIO;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.greenrobot.eventbus.EventBus;

import sym.com.cn.businesscat.netease.DemoCache;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * 注销帮助类
 */

public class LogoutHelper {
    /**
     * 注销云信用户
     */
    public static void logoutIm(Context context) {
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.logout();
        // The local account cache is cleared after both IM logout calls, so nothing reads a stale
        // account while they run.
        DemoCache.clear();
        DropManager.getInstance().destroy();
    }

    /**
     * 注销本应用用户
     */
    public static void logoutSym(Context context) {
        UserInfoUtils.clearPersonalUsrInfo(context);
        UserInfoUtils.clearCompanyUsrInfo(context);
        UserInfoUtils.clearSymSp(context);
        UserInfoUtils.clearDynamicInfo(context);
        GrowingIO.getInstance().clearUserId();
        // The event is posted after all stored user data has been cleared, so subscribers that
        // read preferences see the logged-out state.
        BaseEvents.LogoutEvent logoutEvent = new BaseEvents.LogoutEvent();
        EventBus.getDefault().post(logoutEvent);
        SharedPrefTool.putString(context, "wx_user", "is_again_bind", "");
    }
}
