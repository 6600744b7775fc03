// Stand-in for NetEase NIM SDK: the app's source of user info, set in SDKOptions.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
