// Stand-in for NetEase NIM SDK: the message that MessageBuilder makes; an outgoing message kept on this device.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.UUID;

public class LocalMessage implements IMMessage {
    private final String uuid = UUID.randomUUID().toString().replace("-", "");
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private final String content;
    private final MsgAttachment attachment;
    private final long time = System.currentTimeMillis();
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private CustomMessageConfig config;
    private Map<String, Object> remoteExtension;

    public LocalMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
    }

    /** The attachment of an image message: the file's path and name. */
    public static MsgAttachment fileAttachment(File file, String name) {
        String path = file.getPath();
        return send -> "{\"path\":" + JSONObject.quote(path) + ",\"name\":" + JSONObject.quote(name) + "}";
    }

    @Override public String getUuid() { return uuid; }
    @Override public String getSessionId() { return sessionId; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    /**
     * Always Out in this stub; a message from the NIM SDK reports In when it was received.
     */
    @Override public MsgDirectionEnum getDirect() { return MsgDirectionEnum.Out; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    @Override public MsgStatusEnum getStatus() { return status; }
    @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
    @Override public CustomMessageConfig getConfig() { return config; }
    @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
    public MsgTypeEnum getMsgType() { return msgType; }
    public String getContent() { return content; }
    public long getTime() { return time; }
}
