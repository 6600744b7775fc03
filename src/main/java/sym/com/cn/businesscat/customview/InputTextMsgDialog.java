/*
 * Builds in code a dialog docked at the bottom of the screen, holding a row with an edit box and a
 * "发送" button. A button click or any editor action calls send, which trims the text, ignores an
 * empty result, hands the text to the listener, clears the box and dismisses. The dismiss override
 * notifies the listener only when the dialog was actually showing, so repeated dismiss calls
 * produce one notification. The listener is set through setmOnTextSendListener and may be null.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import sym.com.cn.businesscat.R;

/**
 * Comment input bar above the keyboard: an edit box and a send button. Send hands the text to
 * OnTextSendListener.onTextSend and closes; closing in any way calls its dismiss.
 */
public class InputTextMsgDialog extends AppCompatDialog {

    private final EditText mEditText;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        // 10 dp of padding, truncated to whole pixels.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        mEditText = new EditText(context);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEditText.setSingleLine(true);
        // Width 0 with weight 1 makes the edit box take all the width the button leaves.
        root.addView(mEditText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextColor(ContextCompat.getColor(context, R.color.app_color));
        send.setPadding(padding, padding, 0, padding);
        root.addView(send);
        setContentView(root);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action triggers send, not only IME_ACTION_SEND; returning true
                // consumes it so the keyboard does not handle it further.
                send();
                return true;
            }
        });
        // getWindow can return null, so the window setup is skipped in that case.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Shows the keyboard when the dialog opens and resizes the window, so the bar sits
            // directly above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    private void send() {
        // Whitespace-only input such as "   " trims to empty; nothing is sent and the dialog stays
        // open.
        String msg = mEditText.getText().toString().trim();
        if (msg.isEmpty()) {
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        // Clears the box before dismissing, so the next show starts empty.
        mEditText.setText("");
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Focus goes to the edit box so keyboard input lands there.
        mEditText.requestFocus();
    }

    @Override
    public void dismiss() {
        // Captures the state before super.dismiss changes it; a second dismiss then sees false and
        // skips the listener.
        boolean showing = isShowing();
        super.dismiss();
        if (showing && mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }
    }
}
