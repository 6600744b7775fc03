// Stand-in for NetEase NIM SDK: a message's kind.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    image, custom
}
