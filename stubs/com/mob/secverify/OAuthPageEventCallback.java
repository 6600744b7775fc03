// Stand-in for MobSDK / SecVerify: receives the holder of the login page's event callbacks.
package com.mob.secverify;

public interface OAuthPageEventCallback {
    void initCallback(OAuthPageEvents events);
}
