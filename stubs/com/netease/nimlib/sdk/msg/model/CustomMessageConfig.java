// Stand-in for NetEase NIM SDK: per-message options.
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
    public boolean enableUnreadCount = true;
}
