// Stand-in for NetEase NIM SDK: the app's handler of makers' push messages.
package com.netease.nimlib.sdk.mixpush;

public interface MixPushMessageHandler {
}
