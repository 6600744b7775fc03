// Stand-in for NIM UIKit: the app's push-text provider given to NimUIKit.
package com.netease.nim.uikit.api.model.main;

public interface CustomPushContentProvider {
}
