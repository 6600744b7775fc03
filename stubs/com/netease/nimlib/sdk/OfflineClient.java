// Stand-in for NetEase NIM SDK: one offline client that keeps messages, the blacklist and observers in memory; nothing reaches a server.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OfflineClient implements AuthService, AuthServiceObserver, MsgService, FriendService {
    /** Failure code given to a send that could not reach the server. */
    public static final int CODE_OFFLINE = 408;

    private final List<IMMessage> messages = new ArrayList<>();
    private final Set<String> blackList = new HashSet<>();
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private StatusCode status = StatusCode.UNLOGIN;
    private MsgAttachmentParser attachmentParser;

    private void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> o : new ArrayList<>(statusObservers)) o.onEvent(code);
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // Login never contacts a server: status observers get NET_BROKEN, then the future fails
        // through onException with an IOException.
        setStatus(StatusCode.NET_BROKEN);
        return Done.error(new IOException("IM server not reachable (offline client)"));
    }

    @Override
    public void logout() {
        if (status != StatusCode.UNLOGIN) setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.remove(observer);
        if (register) statusObservers.add(observer);
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        // Every send is marked fail and reported through onFailed with CODE_OFFLINE, yet the
        // message stays in the local list; contains() uses equals to skip duplicates.
        msg.setStatus(MsgStatusEnum.fail);
        if (!messages.contains(msg)) messages.add(msg);
        return Done.failed(CODE_OFFLINE);
    }

    @Override
    public synchronized InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
        if (!messages.contains(msg)) messages.add(msg);
        return Done.ok(null);
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> out = new ArrayList<>();
        for (IMMessage m : messages) if (uuids.contains(m.getUuid())) out.add(m);
        return out;
    }

    /** The messages of one conversation, oldest first; the chat screen stand-in shows them. */
    public synchronized List<IMMessage> queryMessageList(String account, SessionTypeEnum type) {
        List<IMMessage> out = new ArrayList<>();
        for (IMMessage m : messages) if (m.getSessionType() == type && m.getSessionId().equals(account)) out.add(m);
        return out;
    }

    @Override
    public synchronized void deleteChattingHistory(IMMessage msg) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getUuid().equals(msg.getUuid())) messages.remove(i);
        }
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum type) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessage m = messages.get(i);
            if (m.getSessionType() == type && account != null && account.equals(m.getSessionId())) messages.remove(i);
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (IMMessage m : messages) {
            // Every incoming message with unread counting on, or with a null config, counts;
            // nothing here ever marks a message read.
            if (m.getDirect() == MsgDirectionEnum.In && (m.getConfig() == null || m.getConfig().enableUnreadCount)) n++;
        }
        return n;
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    public synchronized MsgAttachmentParser getAttachmentParser() {
        return attachmentParser;
    }

    @Override
    public synchronized InvocationFuture<Void> addToBlackList(String account) {
        blackList.add(account);
        return Done.ok(null);
    }

    @Override
    public synchronized InvocationFuture<Void> removeFromBlackList(String account) {
        blackList.remove(account);
        return Done.ok(null);
    }

    @Override
    public synchronized boolean isInBlackList(String account) {
        return blackList.contains(account);
    }

    /** A finished call: the callback gets its outcome as soon as it is set. */
    static class Done<T> implements InvocationFuture<T> {
        private final T result;
        private final int code;
        private final Throwable error;

        private Done(T result, int code, Throwable error) {
            this.result = result;
            this.code = code;
            this.error = error;
        }

        static <T> Done<T> ok(T result) { return new Done<>(result, 200, null); }

        static <T> Done<T> failed(int code) { return new Done<>(null, code, null); }

        static <T> Done<T> error(Throwable t) { return new Done<>(null, 0, t); }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) return;
            // The outcome reaches the callback at once, on the caller's thread and inside
            // setCallback, not later as with the SDK.
            if (error != null) callback.onException(error);
            else if (code != 200) callback.onFailed(code);
            else callback.onSuccess(result);
        }
    }
}
