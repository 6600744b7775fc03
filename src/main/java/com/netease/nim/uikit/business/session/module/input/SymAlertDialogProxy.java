/*
 * Wraps an AndroidX AlertDialog built around a caller-supplied view, centered and stretched to the
 * display width with a height that wraps the view. Callers get show, dismiss and access to the
 * underlying dialog. The two-argument constructor keeps the default dialog frame. The
 * three-argument one also clears the window background and decor padding, so only the supplied
 * view is visible. The dialog is built once in the constructor, and show and dismiss act on that
 * same instance.
 */
package com.netease.nim.uikit.business.session.module.input;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 描述 app dialog 创建
 */
public class SymAlertDialogProxy {
    /**
     * @description alertDialog 代理
     */
    private AlertDialog mAlertDialog;

    /**
     * @param view 布局
     * @description 设置布局，dialog 居中显示
     */
    public SymAlertDialogProxy(Activity context, View view) {

        AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(context);
        mAlertDialogBuilder.setView(view);
        mAlertDialog = mAlertDialogBuilder.create();
        // The window is centered and sized to the display width in pixels, with its height set to
        // WRAP_CONTENT.
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setAttributes(params);
            window.setLayout(context.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * @description 无背景dialog
     */
    public SymAlertDialogProxy(Activity context, View view, String normal) {

        AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(context);

        mAlertDialogBuilder.setView(view);
        mAlertDialog = mAlertDialogBuilder.create();

        Window window = mAlertDialog.getWindow();

        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // 设置透明背景并去掉内边距
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With a transparent background, zeroing the decor padding lets the view span the full
            // width set below instead of sitting inside the window's padding.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setAttributes(params);
            window.setLayout(context.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Returns the dialog built in the constructor, so callers can reach AlertDialog methods the
     * proxy does not wrap, such as listeners.
     */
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
