/*
 * Wraps an Android PopupWindow around a given content view, with a transparent background so only
 * that view shows, and with focus and outside touches enabled so a tap outside closes it. Each of
 * the three constructors builds the window at a different size: wrap-content on both axes, full
 * width with wrap-content height, or a caller-given width and height. Each also changes the host
 * Activity window while the popup exists and registers a dismiss listener that sets that window's
 * alpha back to 1. Callers take the configured window from getmPopuWindow and show it themselves.
 */
package sym.com.cn.businesscat.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowProxy {

    private PopupWindow mPopuWindow;
    private Activity mActivity;


    public PopupWindowProxy(Activity context, View itemView) {
        mActivity = context;
        mPopuWindow = new PopupWindow(itemView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopuWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(android.R.color.transparent));

        //点击外部,页面可以消失
        mPopuWindow.setFocusable(true);
        mPopuWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // The Activity window drops to 70% opacity as soon as the proxy is built, not when the
        // popup is shown; only the dismiss listener below restores it.
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
        //关闭时还原透明度
        mPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });



    }

    public PopupWindowProxy(Activity context, View itemView, String publish) {
        mActivity = context;
        mPopuWindow = new PopupWindow(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopuWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(android.R.color.transparent));

        //点击外部,页面可以消失
        mPopuWindow.setFocusable(true);
        mPopuWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        context.getWindow().setAttributes(params);
        // This variant leaves alpha untouched and sets the Activity window's dim amount to 0,
        // which dismissal does not reset.
        context.getWindow().setDimAmount(0f);//设置屏幕透明度

        //关闭时还原透明度
        mPopuWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params12 = context.getWindow().getAttributes();
            params12.alpha = 1f;
            context.getWindow().setAttributes(params12);
        });
    }

    /**
     * Width and height go straight to PopupWindow, so either pixel sizes or the LayoutParams
     * constants work.
     */
    public PopupWindowProxy(Activity context, View itemView, int width, int height) {
        mActivity = context;
        mPopuWindow = new PopupWindow(itemView, width, height);
        mPopuWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(android.R.color.transparent));

        //点击外部,页面可以消失
        mPopuWindow.setFocusable(true);
        mPopuWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        context.getWindow().setAttributes(params);
        context.getWindow().setDimAmount(0f);//设置屏幕透明度

        //关闭时还原透明度
        mPopuWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params1 = context.getWindow().getAttributes();
            params1.alpha = 1f;
            context.getWindow().setAttributes(params1);
        });
    }

    /**
     * Returns the same window on each call; a caller that sets its own dismiss listener replaces
     * the alpha-restoring one registered here.
     */
    public PopupWindow getmPopuWindow() {
        return mPopuWindow;
    }


}
