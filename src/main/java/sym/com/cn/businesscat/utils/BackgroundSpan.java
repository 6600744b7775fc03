/*
 * Replaces the spanned characters with a rounded badge that holds its own text, drawn at three
 * quarters of the line's text size. getSize and draw both build the same smaller Paint through
 * badgePaint, so the width reserved in layout matches what is painted. The spanned characters
 * themselves are not drawn.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** Draws a small badge (white text on a rounded color) in place of the spanned characters. */
public class BackgroundSpan extends ReplacementSpan {
    private final int color;
    private final String text;
    private final float pad;
    private final float radius;

    public BackgroundSpan(Context context, int color, String text) {
        this.color = color;
        this.text = text;
        // Padding is 3dp and the corner radius 2dp, scaled by density; at density 3 that gives 9px
        // and 6px.
        float d = context.getResources().getDisplayMetrics().density;
        pad = 3 * d;
        radius = 2 * d;
    }

    private Paint badgePaint(Paint paint) {
        Paint p = new Paint(paint);
        // Copying the line's paint keeps its typeface and flags and only shrinks the size; 16px
        // line text gives 12px badge text.
        p.setTextSize(paint.getTextSize() * 0.75f);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence s, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the badge text plus padding on both sides. fm is left untouched, so the
        // line height stays that of the surrounding text.
        return (int) (badgePaint(paint).measureText(text) + pad * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence s, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = badgePaint(paint);
        float width = p.measureText(text) + pad * 2;
        Paint.FontMetrics fm = p.getFontMetrics();
        // centerY is the middle of the line text's ascent-to-descent band around baseline y, so
        // the smaller badge centres on the surrounding text.
        float centerY = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
        float h = fm.descent - fm.ascent;
        p.setColor(color);
        canvas.drawRoundRect(new RectF(x, centerY - h / 2, x + width, centerY + h / 2), radius, radius, p);
        p.setColor(Color.WHITE);
        // The baseline is shifted so that the badge text's own ascent-to-descent band is centred
        // on centerY.
        canvas.drawText(text, x + pad, centerY - (fm.ascent + fm.descent) / 2, p);
    }
}
