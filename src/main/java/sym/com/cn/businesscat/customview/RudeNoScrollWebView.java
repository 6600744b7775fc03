package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RudeWebView that doesn't scroll itself: it measures as tall as its page, so the scrolling
 * parent shows all of it.
 */
public class RudeNoScrollWebView extends RudeWebView {

    public RudeNoScrollWebView(Context context) {
        super(context);
        init();
    }

    public RudeNoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
