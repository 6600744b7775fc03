/*
 * A text view that paints a vertical two-colour gradient across the whole view, from top to
 * bottom, before the normal text drawing runs.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import sym.com.cn.businesscat.R;

public class LinearGradientTv extends AppCompatTextView {

    /**
     * Defaults to red then yellow. The constructor overwrites both entries from the lgtStartColor
     * and lgtEndColor attributes, which default to the same colours.
     */
    private int[] mGradientColors = {Color.RED, Color.YELLOW};

    public LinearGradientTv(Context context) {
        this(context, null);
    }

    public LinearGradientTv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientTv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearGradientTv);
        int startColor = typedArray.getColor(R.styleable.LinearGradientTv_lgtStartColor, Color.RED);
        int endColor = typedArray.getColor(R.styleable.LinearGradientTv_lgtEndColor, Color.YELLOW);
        mGradientColors[0] = startColor;
        mGradientColors[1] = endColor;
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient rect is drawn first, so the text is painted over it.
        Paint paint = new Paint();
        paint.setStrokeWidth(50);
        // A new gradient is built on every draw from the current size and colours. Both x
        // coordinates sit at mid-width, so the colour changes only along y.
        paint.setShader(new LinearGradient(getMeasuredWidth() / 2, 0, getMeasuredWidth() / 2, getMeasuredHeight(), mGradientColors, null, Shader.TileMode.CLAMP));
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRect(rectF, paint);
        super.onDraw(canvas);
    }

    /**
     * Changes the colours in place and invalidates the view. Because onDraw rebuilds the shader
     * each time, the next frame shows the new colours.
     */
    public void setGradientColors(int startColor, int endColor) {
        mGradientColors[0] = startColor;
        mGradientColors[1] = endColor;
        invalidate();
    }
}
