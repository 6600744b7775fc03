// Stand-in for NetEase NIM SDK: the client's online status.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, KICKOUT, PWD_ERROR;

    /** True when the client gives up logging in by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
