/*
 * ViewFlipper that shows one single-line text at a time and slides each new line up from below
 * while the old one leaves upward. The animations are set once in the constructor. setContent
 * replaces the children with one TextView per string and starts automatic flipping only when there
 * are at least two lines.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 播报栏: shows the lines one at a time, each rolling up to the next every three seconds.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Milliseconds between flips.
     */
    private static final int INTERVAL = 3000;
    /**
     * Milliseconds each slide lasts, well inside the flip interval.
     */
    private static final int DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming line starts one of its own heights below its place and moves up to it.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(DURATION);
        // The outgoing line moves from its place to one of its own heights above.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setContent(List<String> content) {
        // Flipping is stopped before the children are removed, so no flip runs while they are
        // being replaced.
        stopFlipping();
        removeAllViews();
        for (String line : content) {
            TextView textView = new TextView(getContext());
            textView.setText(line);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.DKGRAY);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line stays still, and an empty list leaves the view blank with flipping
        // stopped.
        if (content.size() > 1) {
            startFlipping();
        }
    }
}
