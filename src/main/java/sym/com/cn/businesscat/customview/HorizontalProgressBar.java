/*
 * Draws a horizontal progress bar as two rounded rectangles. One is a full-size background in a
 * single colour, and the other is a fill on top whose width is the view width times currentCount /
 * maxCount, painted with a two-colour gradient from the top-left toward the bottom-right. The
 * constructor reads colours and corner radius from XML attributes, onMeasure stores the size that
 * onDraw uses in mWidth and mHeight, and setCurrentCount triggers a redraw.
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
import android.view.View;

import sym.com.cn.businesscat.R;

/**
 * Description:   自定义横向进度条
 */
public class HorizontalProgressBar extends View {

    private int mWidth;
    private int mHeight;
    private int mProgressBgColor = Color.GRAY;
    private int[] mGradientColors = {Color.RED, Color.YELLOW};
    /**
     * Created lazily on the first draw and reused afterwards, so its span stays fixed to the width
     * and height at that first draw.
     */
    private LinearGradient linearGradient;
    private float mRadius = 0;
    private float maxCount = 100;// 最大进度
    private float currentCount;// 当前进度
    private boolean isCurrentEndOval = true; // 当前进度是否是圆弧结束

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute defaults are a grey background, a yellow start colour, a red end colour,
        // radius 0 and a round end of true. These values replace the field initialisers.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);
        mProgressBgColor = typedArray.getColor(R.styleable.HorizontalProgressBar_hpbBgColor, Color.GRAY);
        int startColor = typedArray.getColor(R.styleable.HorizontalProgressBar_hpbStartColor, Color.YELLOW);
        int endColor = typedArray.getColor(R.styleable.HorizontalProgressBar_hpbEndColor, Color.RED);
        mGradientColors[0] = startColor;
        mGradientColors[1] = endColor;
        mRadius = typedArray.getDimension(R.styleable.HorizontalProgressBar_hpbRadius, 0);
        isCurrentEndOval = typedArray.getBoolean(R.styleable.HorizontalProgressBar_hpbCurrentEndOval, true);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mProgressBgColor);
        RectF bg = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(bg, mRadius, mRadius, mPaint);

        // Worked case: currentCount 30, maxCount 100 and mWidth 400 give progress 0.3 and a fill
        // 120 px wide. The fill uses the same radius as the background, so both bars have rounded
        // ends.
        float progress = currentCount / maxCount;
        RectF mRect = new RectF(0, 0, mWidth * progress, mHeight);
        mPaint.setColor(Color.WHITE);
        mPaint.setShader(getLinearGradient());
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }

    /**
     * 获取进度条渐变色
     */
    private LinearGradient getLinearGradient() {
        if (linearGradient == null) {
            linearGradient = new LinearGradient(0, 0, getWidth(), mHeight, mGradientColors, null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }

    /**
     * dp-->px
     */
    private int dipToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 away from zero and then truncates. For 18 dp, density 2.0 gives 36.5, which
        // becomes 36, and density 1.5 gives 27.5, which becomes 27.
        return (int) (dp * density + (dp >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 设置最大进度
     */
    public void setMaxCount(float max) {
        this.maxCount = max;
    }

    /**
     * 设置当前进度
     */
    public void setCurrentCount(float count) {
        // Values above maxCount are clamped to it. setMaxCount neither clamps nor redraws, so set
        // the maximum before setting progress.
        this.currentCount = count > maxCount ? maxCount : count;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Width follows the parent's size for EXACTLY or AT_MOST. With UNSPECIFIED it becomes 0,
        // so nothing visible is drawn.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = width;
        } else {
            mWidth = 0;
        }

        // Height uses the given size only for EXACTLY. For AT_MOST (wrap_content) or an
        // unspecified parent it is a fixed 18 dp.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(18);
        } else {
            mHeight = height;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

}
