/*
 * Shows a modal dialog with a text field for a name, and opens the soft keyboard on it after a
 * short delay. The confirm and cancel buttons hand the dialog, and for confirm the typed text, to
 * an OnButtonClickListener. The listener decides whether to dismiss, because neither button
 * dismisses the dialog itself. setOnButtonClickListener must be called before the user taps a
 * button. On dismissal, the keyboard is hidden through the activity passed to showNameDialog.
 */
package sym.com.cn.businesscat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Timer;
import java.util.TimerTask;

import sym.com.cn.businesscat.R;

public class NameAlertDialog {
    private OnButtonClickListener onButtonClickListener;
    private EditText etName;
    private AlertDialog alertDialog;

    /**
     * The callback receives the dialog so the caller can keep it open, for example on an invalid
     * name, or dismiss it.
     */
    public interface OnButtonClickListener {
        void onConfirmBtnClick(AlertDialog alertDialog, String name);

        void onCancelBtnClick(AlertDialog alertDialog);
    }

    public void showNameDialog(final Activity activity, Context context) {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown first, and its window content is replaced afterwards with the
        // nickname layout. AlertDialog builds its own layout when first shown, so content set
        // earlier would be overwritten.
        alertDialog.setView(LayoutInflater.from(context).inflate(R.layout.popu_comment, null));
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_nickname_custom, null);
        etName = contentView.findViewById(R.id.edittext_view);
        showSoftInput(etName);
        //确定
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm_dialog);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String name = etName.getText().toString();
                // Sends the raw EditText content, untrimmed and possibly empty. A null listener
                // throws here.
                onButtonClickListener.onConfirmBtnClick(alertDialog, name);
            }
        });
        //取消
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel_dialog);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onButtonClickListener.onCancelBtnClick(alertDialog);
            }
        });
        alertDialog.getWindow().setContentView(contentView);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether from the listener or from the back key, so the
                // keyboard does not stay open over the activity.
                SoftKeyboardTool.hideSoftInput(activity);
            }
        });
    }

    /**
     * 显示键盘
     *
     * @param mEditText 文本框
     */
    private void showSoftInput(final EditText mEditText) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();

        // 延时显示软键盘
        final Timer timer = new Timer();
        // Focus is requested at once, but showSoftInput runs 100 ms later on the Timer's own
        // thread, once the dialog window has had time to attach. The timer cancels itself after
        // this single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)
                        etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etName, 0);
                }
                timer.cancel();
            }
        }, 100);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
