// Stand-in for NetEase NIM SDK: which way a message went.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
