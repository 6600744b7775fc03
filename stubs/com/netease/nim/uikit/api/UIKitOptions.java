// Stand-in for NIM UIKit: UI kit options.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
