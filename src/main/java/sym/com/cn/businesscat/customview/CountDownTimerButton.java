package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码 button: after startCountDown it stays disabled and shows the seconds left for 60 s,
 * then offers to send again.
 */
public class CountDownTimerButton extends AppCompatTextView {

    private static final long TOTAL = 60 * 1000;
    private CharSequence mNormalText;
    private CountDownTimer mTimer;

    public CountDownTimerButton(Context context) {
        this(context, null);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getText().length() == 0) {
            setText("获取验证码");
        }
    }

    public void startCountDown() {
        cancelTimer();
        if (mNormalText == null) {
            mNormalText = getText();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setEnabled(true);
                setText("重新获取");
            }
        };
        mTimer.start();
    }

    /**
     * Stops the count and brings back the first text.
     */
    public void cancelCountDown() {
        cancelTimer();
        setEnabled(true);
        if (mNormalText != null) {
            setText(mNormalText);
        }
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
