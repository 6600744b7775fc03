// Stand-in for NetEase NIM SDK: builds outgoing messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalMessage;

import java.io.File;

/**
 * Both builders return LocalMessage objects rather than the SDK's own message class.
 */
public class MessageBuilder {
    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        return new LocalMessage(sessionId, type, MsgTypeEnum.custom, content, attachment);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        return new LocalMessage(sessionId, type, MsgTypeEnum.image, displayName, LocalMessage.fileAttachment(file, displayName));
    }
}
