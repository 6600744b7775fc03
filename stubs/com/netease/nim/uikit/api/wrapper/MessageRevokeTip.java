// Stand-in for NIM UIKit: the tip shown for a recalled message.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {
    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        if (item != null && item.getDirect() == MsgDirectionEnum.Out) return "你撤回了一条消息";
        return "对方撤回了一条消息";
    }
}
