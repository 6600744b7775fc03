// Stand-in for NIM UIKit: the chat UI kit's entry point; login goes through the offline NIM client.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashMap;
import java.util.Map;

public class NimUIKit {
    private static Context context;
    private static UIKitOptions options;
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static CustomPushContentProvider customPushContentProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    public static void init(Context ctx, UIKitOptions opts) {
        context = ctx.getApplicationContext();
        options = opts;
    }

    public static Context getContext() {
        return context;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        // The callback gets the login result directly; NIM UIKit's login also records the account
        // and starts building its data caches before calling back.
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    /**
     * Empty here; NIM UIKit's logout clears its data caches.
     */
    public static void logout() {
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    /** Message rows whose attachment is of the given class are drawn by the given view holder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attach) {
        return viewHolders.get(attach);
    }

    /** Opens the chat screen; only P2P sessions have one here. */
    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization) {
        // NIM UIKit also opens a team chat for Team sessions; here any other session type does
        // nothing.
        if (sessionType == SessionTypeEnum.P2P) P2PMessageActivity.start(context, id, customization);
    }
}
