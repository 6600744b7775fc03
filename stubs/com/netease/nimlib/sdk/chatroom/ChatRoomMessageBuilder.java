// Stand-in for NetEase NIM SDK: builds chat-room messages.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalMessage;

import java.io.File;

public class ChatRoomMessageBuilder {
    /**
     * Gives a plain LocalMessage, not a chat-room message type.
     */
    public static IMMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        return new LocalMessage(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.image, displayName, LocalMessage.fileAttachment(file, displayName));
    }
}
