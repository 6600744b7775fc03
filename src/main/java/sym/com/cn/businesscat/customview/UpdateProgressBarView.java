/*
 * Draws a horizontal progress bar from ProgressBar's progress and max: a line in the reached color
 * up to the current position, a line in the unreached color after it, and a filled circle at the
 * position. The constructor reads the styled sizes and colors, then creates the single paint that
 * measuring and drawing share. onMeasure takes the width straight from its spec and the height
 * from measureHeight. It then stores the width without padding in mRealWith, which onDraw uses to
 * place every x coordinate.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import sym.com.cn.businesscat.R;

/**
 * 软件升级进度条
 */
public class UpdateProgressBarView extends ProgressBar {


    //圆的半径
    protected int mCircleSize = 8;
    //圆的颜色
    protected int mCircleColor = Color.BLACK;
    //未到达的进度条颜色
    protected int mUnReachColor = Color.GREEN;
    //进度条高度
    protected int mProgressHeight = 6;
    //已到达的进度条颜色
    protected int mReachColor = mCircleColor;
    //去掉左右padding后的进度条实际宽度
    protected int mRealWith = 0;

    protected Paint mPaint;

    public UpdateProgressBarView(Context context)
    {
        this(context, null);
    }

    public UpdateProgressBarView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public UpdateProgressBarView(Context context, AttributeSet attrs,
                               int defStyle)
    {
        super(context, attrs, defStyle);
        // The paint is created after this and reused on every draw, with its color and stroke
        // width set again for each line.
        obtainStyledAttrs(attrs);
        mPaint = new Paint();
        // A round cap extends each line end past its endpoint by half the stroke width.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void obtainStyledAttrs(AttributeSet attrs)
    {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UpdateProgressBarView);
        // The default radius is taken as sp, and the default line height as dp.
        mCircleSize = typedArray.getDimensionPixelSize(R.styleable.UpdateProgressBarView_upbCircleSize, sp2px(mCircleSize));
        mCircleColor = typedArray.getColor(R.styleable.UpdateProgressBarView_upbCircleColor, mCircleColor);
        mUnReachColor = typedArray.getColor(R.styleable.UpdateProgressBarView_upbUnReachColor, mUnReachColor);
        // The int cast truncates this height, while the radius above uses getDimensionPixelSize,
        // which rounds.
        mProgressHeight = (int) typedArray.getDimension(R.styleable.UpdateProgressBarView_upbProgressHeight, dp2px(mProgressHeight));
        mReachColor = typedArray.getColor(R.styleable.UpdateProgressBarView_upbReachColor, mReachColor);
        // No attribute may be read from the array after it is recycled.
        typedArray.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec)
    {
        // 直接写死
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = measureHeight(heightMeasureSpec);
        int measuredWidth = width;
        int measuredHeight = measureHeight;
        setMeasuredDimension(measuredWidth, measuredHeight);
        // For example, 720 px measured with 16 px padding on each side gives 688.
        mRealWith = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        canvas.save();
        // Moves the origin to the left padding edge and the vertical middle, so the lines and the
        // circle are drawn at y = 0 and x runs from 0 to mRealWith; restore undoes this.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        boolean noNeedUnReach = false;
        // 已到达区域的结束位置
        float endX = getProgress() * 1.0f / getMax() * mRealWith;
        // 未到达的起始位置
        float startX = endX;
        // Keeps the circle inside the bar. With mRealWith 400 and radius 8, progress 99 of 100
        // gives endX 396; 404 > 400, so endX becomes 392 and the unreached line is skipped. At
        // progress 50, endX stays 200.
        if (mCircleSize + endX > mRealWith)
        {
            endX = mRealWith - mCircleSize;
            // 只绘制已经到达
            noNeedUnReach = true;
        }
        // At progress 0, endX is 0 and no reached line is drawn.
        if (endX > 0)
        {
            mPaint.setColor(mReachColor);
            mPaint.setStrokeWidth(mProgressHeight);
            canvas.drawLine(0, 0, endX, 0, mPaint);
        }

        //最后一格子进度为空
        if (getProgress() != 0){
            // The unreached line starts one radius right of the circle center, e.g. 208 for endX
            // 200 and radius 8. At progress 0 it starts at 0, under the circle.
            startX = endX + mCircleSize;
        }
        // 绘制第二个画笔
        if (!noNeedUnReach)
        {
            mPaint.setColor(mUnReachColor);
            mPaint.setStrokeWidth(mProgressHeight);
            canvas.drawLine(startX, 0, mRealWith, 0, mPaint);
        }
        // 绘制小圆，实心
        mPaint.setColor(mCircleColor);
        // Drawn last, so the circle covers the joint between the two lines. A new Paint fills by
        // default, so the stroke width does not shrink the circle.
        canvas.drawCircle(endX, 0, mCircleSize, mPaint);
        canvas.restore();
    }

    private int measureHeight(int measureSpec)
    {
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);
        // In EXACTLY mode the offered size is returned unchanged.
        int result = val;
        if (mode != MeasureSpec.EXACTLY)
        {
            // When the height is not exact, it is the padding plus the largest of the line height,
            // this paint's text height and the circle diameter. AT_MOST then caps it at the offered size.
            int textHeight = (int) (mPaint.descent() - mPaint.ascent());
            result = getPaddingTop() + getPaddingBottom()
                    + Math.max(Math.max(mProgressHeight, Math.abs(textHeight)), mCircleSize * 2);
            if (mode == MeasureSpec.AT_MOST)
            {
                result = Math.min(result, val);
            }
        }
        return result;
    }


    protected int dp2px(int dp)
    {
        // The cast truncates, e.g. 6 dp at density 2.75 is 16.5 and becomes 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int sp2px(int sp)
    {
        // Scales by the font scale as well as the density, and truncates the same way.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
