/*
 * Fills a caller-supplied AlertDialog with a bottom-anchored, full-width comment box, shows it and
 * wires up its controls. The caller creates the dialog and registers an OnButtonClickListener,
 * which both button handlers call without a null check. A send tap trims the text and ignores it
 * if empty. If sensitive-word detection finds a match, an inline tip blocks the send; otherwise
 * the listener gets the text along with the tip views. The keyboard is opened shortly after the
 * dialog shows and hidden shortly after it is dismissed, each through a one-shot Timer.
 */
package sym.com.cn.businesscat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.AlignTextView;

public class CommentAlertDialog {
    /**
     * Kept so the delayed showSoftInput task can reach the context; it is reset at the start of
     * every showCommenDialog call.
     */
    private Context mContext;
    /**
     * Shared by the send handler and showSoftInput and reassigned on every showCommenDialog call,
     * so one instance drives one dialog at a time.
     */
    private EditText etComment;
    private OnButtonClickListener onButtonClickListener;
    private LinearLayout sensitive_words;
    private AlignTextView sensitive_words_text;

    public void showCommenDialog(AlertDialog alertDialog, Activity activity, Context context, String type, String replyName) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popu_comment, null);
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(window.getAttributes());
            // Full display width with wrap-content height, combined with zero decor padding and
            // bottom gravity, makes the box span the bottom edge of the screen.
            window.setLayout(activity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        alertDialog.show();
        // Reports the show to the GrowingIO agent so the dialog is tracked.
        VdsAgent.showDialog((Dialog) alertDialog);

        sensitive_words = view.findViewById(R.id.sensitive_words_tip_public_inspect);
        sensitive_words_text = view.findViewById(R.id.tv_content_sensitive_words_tip);

        etComment = view.findViewById(R.id.et_comment_content);
        // type selects the hint: "commit" asks for a comment, "revert" shows "回复 <replyName>:",
        // and any other value keeps the layout's own hint. A null type throws here.
        if (type.equals("commit")) {
            etComment.setHint("请输入评论内容");
        } else if (type.equals("revert")) {
            etComment.setHint("回复 " + replyName + ":");
        }
        // The keyboard opens 100 ms later on a Timer thread, not immediately.
        showSoftInput();
        final TextView send = view.findViewById(R.id.tv_comment_sned);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The trimmed text is both what is tested for emptiness and what is passed on, so
                // "  hi " is sent as "hi".
                String comment = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    return;
                }
                List<String> sensitiveWords = SensitiveWordsUtils.sensitiveWordsDetection(context, comment);
                // Only the first detected word is named in the tip. The listener is not called, so
                // the dialog stays open for editing.
                if (!(sensitiveWords.isEmpty())) {
                    sensitive_words.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) sensitive_words, View.VISIBLE);
                    sensitive_words_text.setText("敏感词“" + sensitiveWords.get(0) + "”不可发送，请通过隐私电话、IM进行沟通");
                } else {
                    // Dismissing the dialog is left to the listener, which also receives the tip
                    // layout and its text view.
                    onButtonClickListener.onConfirmBtnClick(alertDialog, comment, sensitive_words, sensitive_words_text);
                }

            }
        });

        TextView cancle = view.findViewById(R.id.tv_comment_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancel does not dismiss the dialog itself; the listener decides.
                onButtonClickListener.onCancelBtnClick(alertDialog);
            }
        });

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard 50 ms after any dismissal, whether from cancel, an outside
                // touch or the listener. The Timer cancels itself after its single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        timer.cancel();
                        SoftKeyboardTool.hideKeyboard(activity);
                    }
                }, 50);
            }
        });

        final TextView contentTextNum = view.findViewById(R.id.tv_content_text_num);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field also hides a sensitive-word tip left over from an earlier
                // send.
                if (s.length() == 0) {
                    sensitive_words.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) sensitive_words, View.GONE);
                }
                if (s.length() > 0) {
                    send.setTextColor(ContextCompat.getColor(context, R.color.app_color));
                } else {
                    send.setTextColor(ContextCompat.getColor(context, R.color.hint_color));
                }
                // The counter turns red only at exactly 500: 499 shows "499/500" in the hint
                // color, and 500 shows "500/500" in red.
                if (s.length() == 500) {
                    contentTextNum.setTextColor(ContextCompat.getColor(context, R.color.red));
                    contentTextNum.setText(s.length() + "/500");
                } else {
                    contentTextNum.setTextColor(ContextCompat.getColor(context, R.color.hint_color));
                    contentTextNum.setText(s.length() + "/500");
                }
            }
        });
    }

    private void showSoftInput() {
        // The task cancels its own timer, so the Timer thread ends after it focuses etComment and
        // shows the keyboard.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                SoftKeyboardTool.showSoftInput(mContext, etComment);
            }
        }, 100);
    }


    /**
     * Implemented by the caller. Both callbacks receive the dialog, so the caller decides whether
     * to dismiss it.
     */
    public interface OnButtonClickListener {
        void onCancelBtnClick(AlertDialog alertDialog);

        void onConfirmBtnClick(AlertDialog alertDialog, String comment, LinearLayout sensitive_words, TextView sensitive_words_text);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
