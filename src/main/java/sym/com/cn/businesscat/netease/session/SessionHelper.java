/*
 * Hooks the app's custom chat messages into the NIM SDK and UIKit, and opens one-to-one chats with
 * per-chat input actions and a title-bar settings button. init registers one attachment parser and
 * pairs each custom attachment class with the view holder that draws it, so it has to run before
 * such messages are received or shown. startMyP2PSession also records the account in the "sym"
 * shared preferences, under a key that depends on the chat type.
 */
package sym.com.cn.businesscat.netease.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.netease.session.action.MyImageAction;
import sym.com.cn.businesscat.netease.session.action.SymPhoneAction;
import sym.com.cn.businesscat.netease.session.extension.CommodityProfileAttachment;
import sym.com.cn.businesscat.netease.session.extension.CustomAttachParser;
import sym.com.cn.businesscat.netease.session.extension.DeliveryNoticeAttachment;
import sym.com.cn.businesscat.netease.session.extension.OrderFormAttachment;
import sym.com.cn.businesscat.netease.session.extension.RemindDeliveryAttachment;
import sym.com.cn.businesscat.netease.session.viewHolder.MsgViewHolderCommodityProfile;
import sym.com.cn.businesscat.netease.session.viewHolder.MsgViewHolderDeliveryNotice;
import sym.com.cn.businesscat.netease.session.viewHolder.MsgViewHolderOrderForm;
import sym.com.cn.businesscat.netease.session.viewHolder.MsgViewHolderRemindDelivery;
import sym.com.cn.businesscat.ui.activity.P2pChatSettingAct;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 会话定制：注册自定义消息，打开点对点会话
 */
public class SessionHelper {
    /**
     * Request code under which the settings page's result returns to the chat activity.
     */
    private static final int REQUEST_CODE_CHAT_SETTING = 1;

    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(OrderFormAttachment.class, MsgViewHolderOrderForm.class);
        NimUIKit.registerMsgItemViewHolder(DeliveryNoticeAttachment.class, MsgViewHolderDeliveryNotice.class);
        NimUIKit.registerMsgItemViewHolder(RemindDeliveryAttachment.class, MsgViewHolderRemindDelivery.class);
        NimUIKit.registerMsgItemViewHolder(CommodityProfileAttachment.class, MsgViewHolderCommodityProfile.class);
    }

    /**
     * @param chatType  C2B：与品牌聊天；C2C、B2C：与个人用户聊天
     * @param showPhone 与品牌聊天时是否提供隐私电话
     */
    public static void startMyP2PSession(Context context, String account, String chatType, boolean showPhone) {
        // A fresh customization is built on each call, so the phone action from an earlier brand
        // chat never carries over to a later chat.
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<>();
        customization.actions.add(new MyImageAction());
        // Only the exact string "C2B" counts as a brand chat. Null, "C2C", "B2C" or any other
        // value takes the personal branch, where showPhone is ignored.
        if ("C2B".equals(chatType)) {
            SharedPrefTool.putString(context, "sym", "brandSessionId", account);
            if (showPhone) {
                customization.actions.add(new SymPhoneAction(R.drawable.phone_set_select, R.string.input_panel_privacy_phone));
            }
        } else {
            SharedPrefTool.putString(context, "sym", "personalSessionId", account);
        }
        customization.buttons = new ArrayList<>();
        customization.buttons.add(new ChatSettingButton());
        NimUIKit.startChatting(context, account, SessionTypeEnum.P2P, customization);
    }

    // 聊天设置
    private static class ChatSettingButton extends SessionCustomization.OptionsButton {
        ChatSettingButton() {
            iconId = R.drawable.article_details_share_more_img;
        }

        /**
         * The context must be an Activity, because the settings page's result goes back to it
         * under request code 1 through startActivityForResult. The chat's session id travels as
         * the "sessionId" extra.
         */
        @Override
        public void onClick(Context context, View view, String sessionId) {
            Intent intent = new Intent(context, P2pChatSettingAct.class);
            intent.putExtra("sessionId", sessionId);
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_CHAT_SETTING);
        }
    }
}
