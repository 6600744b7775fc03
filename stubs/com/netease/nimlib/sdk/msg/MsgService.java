// Stand-in for NetEase NIM SDK: sending and the local message history.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Only a few of the SDK's MsgService calls; queryMessageList lives on OfflineClient instead.
 */
public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);

    InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    void deleteChattingHistory(IMMessage msg);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
