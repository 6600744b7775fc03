// Stand-in for NIM UIKit: the kinds of files the kit stores, each in its own folder.
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_TEMP("temp");

    final String dir;

    StorageType(String dir) {
        this.dir = dir;
    }
}
