/*
 * Draws a radar chart once it has at least three scores: RINGS concentric polygons, one spoke per
 * score, then the score polygon filled translucent and outlined. Axis i points at angle 2πi/count,
 * measured clockwise from the top. Each score is clamped to 0..MAX_SCORE, a null score counts as
 * 0, and setData replaces the scores and redraws.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;

/**
 * 雷达图: one axis per score (out of MAX_SCORE), a web of rings and the filled score polygon.
 */
public class RadarView extends View {

    private static final double MAX_SCORE = 10;
    private static final int RINGS = 5;
    /**
     * Holds its own copy of the scores; a null list from setData leaves it empty.
     */
    private final List<Double> mData = new ArrayList<>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.LTGRAY);
        mValuePaint.setColor(ContextCompat.getColor(context, R.color.app_color));
    }

    public void setData(List<Double> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mData.size();
        // Fewer than three points can't form a polygon, so nothing is drawn.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Uses 90% of the smaller half-size, leaving a margin around the outer ring.
        float radius = Math.min(cx, cy) * 0.9f;
        for (int ring = 1; ring <= RINGS; ring++) {
            // Ring k has radius k/5 of the full radius, one equal step per ring.
            canvas.drawPath(polygon(cx, cy, radius * ring / RINGS, null), mLinePaint);
        }
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            // x uses sin and y uses minus cos, so angle 0 points straight up and larger angles
            // turn clockwise.
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.sin(angle)), cy - (float) (radius * Math.cos(angle)), mLinePaint);
        }
        Path value = polygon(cx, cy, radius, mData);
        mValuePaint.setStyle(Paint.Style.FILL);
        // Alpha 100 of 255 gives a translucent fill; it is reset to 255 for the outline.
        mValuePaint.setAlpha(100);
        canvas.drawPath(value, mValuePaint);
        mValuePaint.setStyle(Paint.Style.STROKE);
        mValuePaint.setAlpha(255);
        canvas.drawPath(value, mValuePaint);
    }

    private Path polygon(float cx, float cy, float radius, List<Double> scores) {
        Path path = new Path();
        // The axis count always comes from mData; scores is either mData or null, so the indexes
        // match.
        int count = mData.size();
        for (int i = 0; i < count; i++) {
            double r = radius;
            if (scores != null) {
                Double score = scores.get(i);
                // Scales each axis by its clamped score: with radius 200, a score of 7.5 gives
                // 150, 12 gives 200, and -3 or null gives 0.
                r = radius * Math.max(0, Math.min(MAX_SCORE, score == null ? 0 : score)) / MAX_SCORE;
            }
            double angle = angle(i, count);
            float x = cx + (float) (r * Math.sin(angle));
            float y = cy - (float) (r * Math.cos(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    private static double angle(int i, int count) {
        // With four axes the angles are 0, π/2, π and 3π/2, pointing up, right, down and left.
        return 2 * Math.PI * i / count;
    }
}
