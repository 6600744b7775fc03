// Stand-in for NIM UIKit: user info lookups; offline no user info is known, so the extension is empty.
package com.netease.nim.uikit.business.uinfo;

public class UserInfoHelper {
    public static String getUserExtension(String account) {
        return "";
    }
}
