/*
 * Builds a centered AndroidX AlertDialog around a caller-supplied view. The dialog is stretched to
 * the display width with a height that wraps the view, and its background comes from the
 * transparent color resource with no decor padding. It is built once in the constructor. create
 * returns it for further setup, show displays it and passes it to VdsAgent.showDialog, and dismiss
 * closes it.
 */
package com.netease.nim.uikit.common.util.sym;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.nim.uikit.R;

/**
 * 描述 app dialog 创建
 */
public class AlertDialogProxy {
    /**
     * @description alertDialog 代理
     */
    private AlertDialog mAlertDialog;

    /**
     * @param view 布局
     * @description 设置布局，透明背景，dialog 居中显示
     */
    public AlertDialogProxy(Activity context, View view) {

        AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(context);
        mAlertDialogBuilder.setView(view);
        mAlertDialog = mAlertDialogBuilder.create();

        Window window = mAlertDialog.getWindow();

        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // 设置透明背景并去掉内边距
            window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
            // Clearing the decor padding lets the view span the full width set below instead of
            // sitting inside the window's padding.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setAttributes(params);
            window.setLayout(context.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public AlertDialog create() {
        if (mAlertDialog == null) {
            return null;
        }
        return mAlertDialog;
    }

    public void show() {
        if (mAlertDialog == null) {
            return;
        }
        mAlertDialog.show();
        VdsAgent.showDialog((Dialog) mAlertDialog);
    }

    public void dismiss() {
        if (mAlertDialog == null) {
            return;
        }
        mAlertDialog.dismiss();
    }
}
