// Stand-in for NetEase NIM SDK: a message's delivery state.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail
}
