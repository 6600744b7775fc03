/*
 * Seek bar that registers itself as its own change listener and forwards drag start, drag end and
 * user-made progress changes to an OnMusicListener. While the thumb is dragged, a popup bubble
 * above the thumb shows the listener's lyric line over its time text, or the time alone. The
 * bubble is moved on each user change and dismissed on release. Without a listener no bubble
 * appears and no events are forwarded.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Audio progress bar: while the thumb is dragged a bubble above it shows the listener's time text
 * (and lyric line, if any); the listener hears drag start, drag end and every dragged change.
 */
public class MusicSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    private final TextView mTimeView;
    private final PopupWindow mTimePopup;
    private OnMusicListener mOnMusicListener;

    public interface OnMusicListener {
        void onTrackingTouchStart(MusicSeekBar musicSeekBar);

        void onTrackingTouchFinish(MusicSeekBar musicSeekBar);

        void onProgressChanged(MusicSeekBar musicSeekBar);

        String getLrcText();

        String getTimeText();
    }

    public MusicSeekBar(Context context) {
        this(context, null);
    }

    public MusicSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp of padding, truncated to whole pixels.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        mTimeView = new TextView(context);
        mTimeView.setTextColor(Color.WHITE);
        mTimeView.setGravity(Gravity.CENTER);
        mTimeView.setPadding(padding, padding / 2, padding, padding / 2);
        // Runs after mTimeView exists, because it sets that view's background.
        setTimePopupWindowViewColor(Color.DKGRAY);
        mTimePopup = new PopupWindow(mTimeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTimePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The seek bar keeps a single change listener, so a later setOnSeekBarChangeListener call
        // from outside replaces this one and stops both the bubble and the OnMusicListener events.
        super.setOnSeekBarChangeListener(this);
    }

    public void setOnMusicListener(OnMusicListener onMusicListener) {
        mOnMusicListener = onMusicListener;
    }

    public void setThumbColor(int color) {
        setThumbTintList(ColorStateList.valueOf(color));
    }

    public void setProgressColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setTimePopupWindowViewColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // Rounds the bubble's corners by 4 dp.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        mTimeView.setBackground(background);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, for example during playback, is ignored; only changes made by
        // the user are forwarded and move the bubble.
        if (fromUser && mOnMusicListener != null) {
            mOnMusicListener.onProgressChanged(this);
            showTime();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mOnMusicListener != null) {
            mOnMusicListener.onTrackingTouchStart(this);
        }
        // Called even without a listener, because showTime checks for one itself.
        showTime();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bubble is hidden before the listener hears that the drag has finished.
        mTimePopup.dismiss();
        if (mOnMusicListener != null) {
            mOnMusicListener.onTrackingTouchFinish(this);
        }
    }

    private void showTime() {
        // Needs a listener for the text, and a window token, because a popup can't be anchored to
        // a detached view.
        if (mOnMusicListener == null || getWindowToken() == null) {
            return;
        }
        String lrc = mOnMusicListener.getLrcText();
        String time = mOnMusicListener.getTimeText();
        // A null lyric shows the time alone; otherwise the lyric sits on the first line and the
        // time on the second.
        mTimeView.setText(lrc == null ? time : lrc + "\n" + time);
        mTimeView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Thumb position: left padding plus track width times progress over max. With width 500,
        // padding 20 on each side and progress 30 of 100, this gives 20 + 460 * 30 / 100 = 158. A
        // max of 0 is mapped to 0 so nothing is divided by zero.
        int thumbX = getPaddingLeft() + (getMax() == 0 ? 0
                : (getWidth() - getPaddingLeft() - getPaddingRight()) * getProgress() / getMax());
        // Centers the bubble on the thumb: an 80 px wide bubble at 158 gets x = 118.
        int x = thumbX - mTimeView.getMeasuredWidth() / 2;
        // showAsDropDown anchors at the bar's bottom, so this lifts the bubble's bottom edge to
        // the bar's top.
        int y = -getHeight() - mTimeView.getMeasuredHeight();
        if (mTimePopup.isShowing()) {
            // Moves the bubble that is already showing instead of reopening it; -1 keeps its
            // current width and height.
            mTimePopup.update(this, x, y, -1, -1);
        } else {
            mTimePopup.showAsDropDown(this, x, y);
        }
    }
}
