// Stand-in for NetEase NIM SDK: a message's attachment, stored as JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
