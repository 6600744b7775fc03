// Stand-in for MobSDK / SecVerify: keeps the app's own views for the login page and their click listener.
package com.mob.secverify;

import android.view.View;

import java.util.List;

public class CustomUIRegister {
    private static List<View> views;
    private static CustomViewClickListener listener;

    public static void addCustomizedUi(List<View> customViews, CustomViewClickListener clickListener) {
        views = customViews;
        listener = clickListener;
    }
}
