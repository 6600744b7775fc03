// Stand-in for NIM UIKit: the pinyin table used by contact search; nothing to load here.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static boolean validate() {
        return context != null;
    }
}
