// Stand-in for NetEase NIM SDK: process check; the app runs in a single process.
package com.netease.nimlib.sdk.util;

import android.content.Context;

public class NIMUtil {
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
