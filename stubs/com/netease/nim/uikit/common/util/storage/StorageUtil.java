// Stand-in for NIM UIKit: file paths under the kit's cache folder (UIKitOptions.appCacheDir, else the app's cache dir).
package com.netease.nim.uikit.common.util.storage;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

import java.io.File;

public class StorageUtil {
    public static String getWritePath(String fileName, StorageType type) {
        String root = NimUIKit.getOptions() == null ? null : NimUIKit.getOptions().appCacheDir;
        Context context = NimUIKit.getContext();
        if (root == null) root = context != null ? context.getCacheDir().getPath() : System.getProperty("java.io.tmpdir");
        File dir = new File(root, type.dir);
        dir.mkdirs();
        return new File(dir, fileName).getPath();
    }
}
