/*
 * Shows a view supplied by the caller as a full-width dialog anchored to the bottom of the screen,
 * and ties the soft keyboard to it. When an EditText is given, the keyboard is requested 50 ms
 * after the dialog is shown, and on any dismissal it is hidden 50 ms later. The dialog is returned
 * so the caller can keep it and dismiss it.
 */
package sym.com.cn.businesscat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Timer;
import java.util.TimerTask;

import sym.com.cn.businesscat.R;

public class SoftKeyboardDialog {

    public AlertDialog showDialog(View view, final EditText etEditText, final Activity activity){
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);
        // Touching outside dismisses the dialog, which also fires the keyboard-hiding listener set
        // below.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if(window != null){
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity,R.color.transparent));
            // Zero decor padding together with the transparent background lets the supplied view
            // reach the screen edges.
            window.getDecorView().setPadding(0,0,0,0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setAttributes(layoutParams);

            // The width is the display width in pixels, and the height wraps the content.
            window.setLayout(activity.getWindowManager().getDefaultDisplay().getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        }

        dialog.show();
        // Called only after dialog.show(), so the dialog passed on is already showing.
        VdsAgent.showDialog((Dialog) dialog);
        if(etEditText != null){
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling inside run makes each Timer a one-shot: the current task finishes
                    // and the timer's thread then ends.
                    timer.cancel();
                    SoftKeyboardTool.showSoftInput(activity,etEditText);
                }
            },50);
        }
        // Registered after show(); any later dismissal, by a touch outside or by the caller, hides
        // the keyboard even when no EditText was passed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                final Timer timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer2.cancel();
                        SoftKeyboardTool.hideKeyboard(activity);
                    }
                },50);
            }
        });

        return dialog;
    }

}
