/*
 * Builds an AlertDialog in its constructor and exposes it for showing, dismissing and animated
 * hiding. One constructor inflates a confirm layout, renders the content as HTML and routes the
 * two button taps to an OnDialogClickListener; the others wrap a caller's view, either centred or
 * at a given gravity. Every constructor gives the window a transparent background, no decor
 * padding, the full display width and the content's height.
 */
package sym.com.cn.businesscat.utils;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;

public class AlertDialogProxy {

    /**
     * Assigned by every constructor and returned unchanged by create, so callers can configure it
     * directly before show.
     */
    public AlertDialog mAlertDialog;

    //动画
    private TranslateAnimation hideAnimation = null;
    private TranslateAnimation showAnimation = null;

    /**
     * 提示框按钮点击监听
     */
    public interface OnDialogClickListener {
        /**
         * Called with the cancel button view; the dialog stays open unless the listener dismisses
         * it.
         */
        void onCancel(View view);

        void onConfirm(View view);
    }

    /**
     * 提示框按钮点击监听
     */
    private OnDialogClickListener mDialogClickListener;

    /**
     * The listener is read at tap time, so it may be set after construction; while it is null both
     * buttons do nothing beyond the VdsAgent call.
     */
    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.mDialogClickListener = dialogClickListener;
    }

    public AlertDialogProxy(Activity activity, String content, String cancel, String confirm) {
        // Inflated with no parent because the dialog becomes its container through setView.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm_popup, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        mAlertDialog = builder.create();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // A transparent background lets the layout's own shape show in place of the default
            // dialog frame.
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setAttributes(lp);
            // Width is the display width in pixels, so the dialog spans the screen, and height
            // follows the content.
            window.setLayout(activity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView tvNo = dialogView.findViewById(R.id.tv_no_confirm_popup);
        TextView tvYes = dialogView.findViewById(R.id.tv_yes_confirm_popup);
        TextView tv_content = dialogView.findViewById(R.id.tv_confirm_popup_text);
        // content is parsed as HTML, so markup such as <b>text</b> is rendered styled and literal
        // angle brackets must be escaped.
        tv_content.setText(Html.fromHtml(content));
        tvNo.setText(cancel);
        tvYes.setText(confirm);

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the click to VdsAgent before the listener runs.
                VdsAgent.onClick(this, view);
                if (mDialogClickListener != null) {
                    mDialogClickListener.onCancel(tvNo);
                }
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mDialogClickListener != null) {
                    mDialogClickListener.onConfirm(tvYes);
                }
            }
        });
    }

    public AlertDialogProxy(Activity activity, View dialogView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        mAlertDialog = builder.create();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setAttributes(lp);
            window.setLayout(activity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * dir goes straight to setGravity, so a Gravity value such as BOTTOM places the dialog at the
     * bottom edge of the screen.
     */
    public AlertDialogProxy(Activity activity, View dialogView, int dir) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        mAlertDialog = builder.create();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setGravity(dir);
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setAttributes(lp);
            window.setLayout(activity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void show(View layout) {
        // Offsets are relative to the layout's own height: for a 400 px tall layout the Y offset
        // starts at 400 and ends at 0, sliding it up into place over 300 ms.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(300);
        layout.startAnimation(showAnimation);
    }

    public void hide(View layout) {
        // Moves from offset 0 to one full own height down, the reverse of show(View).
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal waits for the animation to end, so the layout is seen sliding out
                // before the dialog closes.
                AlertDialogProxy.this.dismiss();
            }
        });
        hideAnimation.setDuration(300);
        layout.startAnimation(hideAnimation);
    }

    public AlertDialog create() {
        if (mAlertDialog == null) {
            return null;
        } else {
            return mAlertDialog;
        }
    }

    public void show() {
        // Does nothing when no dialog exists; otherwise the shown dialog is also passed to
        // VdsAgent.
        if (mAlertDialog != null) {
            mAlertDialog.show();
            VdsAgent.showDialog(mAlertDialog);
        }
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }
}
