// Stand-in for SimpleRatingBar: draws five stars filled up to the rating.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BaseRatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;

    public BaseRatingBar(Context context) {
        super(context);
    }

    /**
     * XML attributes are ignored, so there are always five stars and no tap-to-rate, unlike
     * SimpleRatingBar, which reads star count, step and drawables from attrs and lets a touch
     * change the rating.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        float r = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < STARS; i++) {
            Path star = new Path();
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 5 * k - Math.PI / 2;
                float len = k % 2 == 0 ? r : r * 0.4f;
                float x = cell * i + cell / 2 + (float) (len * Math.cos(a));
                float y = getHeight() / 2f + (float) (len * Math.sin(a));
                if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            // A star is either filled or grey, and it turns filled once the rating reaches its
            // half, so 2.4 fills two stars and 2.5 fills three; the library draws the partial fill
            // instead.
            paint.setColor(i + 0.5f <= rating ? Color.rgb(0xFF, 0xB4, 0x00) : Color.LTGRAY);
            canvas.drawPath(star, paint);
        }
    }
}
