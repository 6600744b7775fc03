/*
 * Draws a row of ten upgrade steps, each a dot joined to the next by a bar, colored according to
 * currentGrade. Steps before it use the reached paint, with the bar to their right. The current
 * step is a larger reached dot. Later steps use the unreached paint, with the bar to their left.
 * Sizes come from styled attributes in the constructor and colors from resources in init;
 * setCurrentGrade changes the step and schedules a redraw. Every dot is centered at y =
 * bigDotRadius, so the large dot's top touches the view's top edge.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import sym.com.cn.businesscat.R;

public class UpgradeProgressBar extends View {
    /**
     * Pixels, not dp; the styled fallbacks below are also raw pixel values, used unscaled on every
     * density.
     */
    private float smallDotRadius = 8;//较小的点的半径
    private float bigDotRadius = 13;//较大的点的半径
    private float lineLength = 85;//线的长度
    private float lineWidth = 6;//线宽

    /**
     * Zero-based index of the step drawn as the large dot. It starts at 0, so step 0 is large
     * before any grade is set.
     */
    private int currentGrade = 0;//当前进度

    private Paint mPaintReach = null;
    private Paint mPaintUnReach = null;
    private int mWidth;
    private int mHeight;

    public UpgradeProgressBar(Context context) {
        this(context, null);
    }

    public UpgradeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UpgradeProgressBar);
        smallDotRadius = ta.getDimension(R.styleable.UpgradeProgressBar_smallDotRadius, 8);//较小的点的半径
        bigDotRadius = ta.getDimension(R.styleable.UpgradeProgressBar_bigDotRadius, 13);//较大的点的半径
        lineLength = ta.getDimension(R.styleable.UpgradeProgressBar_lineLength, 85);//线的长度
        lineWidth = ta.getDimension(R.styleable.UpgradeProgressBar_lineWidth, 6);//线宽
        ta.recycle();

        init(context);

    }

    /**
     * 初始化画笔,这里知识简单地设置了画笔的颜色,若要设置其他属性需要在此方法中增加
     *
     * @param context
     */
    private void init(Context context) {
        mPaintReach = new Paint();
        mPaintReach.setColor(context.getResources().getColor(R.color.color_cb9d69));//这句话主要是获取到颜色
        mPaintReach.setAntiAlias(true);//抗锯齿
        // FILL makes both the dots and the bars solid.
        mPaintReach.setStyle(Paint.Style.FILL);
        mPaintUnReach = new Paint();
        mPaintUnReach.setColor(context.getResources().getColor(R.color.delfaut_color));//未到达部分的颜色
        mPaintUnReach.setAntiAlias(true);//抗锯齿
        mPaintUnReach.setStyle(Paint.Style.FILL);
    }


    /**
     * 测量控件的宽高
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //先从view父类构造参数上获得宽度的测量模式和大小以及高度的测量模式和大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            // With an UNSPECIFIED width the view measures 0 wide.
            mWidth = 0;
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // A fixed 18 dp, e.g. 36 px at density 2. With the default sizes the large dot needs
            // 26 px.
            mHeight = dipToPx(18);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);//设置view大小，宽度和测量模式中获得的宽度一样，但是高度我们需要自己测量
    }

    /**
     * 转化成像素
     *
     * @param dip
     * @return
     */
    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 18 dp at density 2.75 gives 49.5 + 0.5 = 50.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 绘制控件
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The step pitch is 2 × smallDotRadius + lineLength, 101 px with the defaults. Step i's
        // small dot is centered at 101·i + 8 and its large dot at 101·i + 13. Small dots are drawn
        // one pixel larger than smallDotRadius.
        for (int i = 0; i <= 9; i++) {
            if (i < currentGrade) {
                //当小于当前升级完毕节点时，使用已经完成画笔
                canvas.drawCircle((smallDotRadius * 2 + lineLength) * i + smallDotRadius, bigDotRadius, smallDotRadius + 1, mPaintReach);
                // A reached bar starts at its dot's right edge, 101·i + 16 with the defaults, and
                // ends lineLength later at 101·(i+1), where the next step begins.
                int left = (int) (smallDotRadius * 2 + i * (smallDotRadius * 2 + lineLength));
                // The bar is lineWidth tall and centered on the dot row at y = bigDotRadius.
                Rect r = new Rect(left, (int) (bigDotRadius - lineWidth / 2), (int) (left + lineLength), (int) (bigDotRadius + lineWidth / 2));
                canvas.drawRect(r, mPaintReach);
            } else if (i == currentGrade) {
                //当等于当前升级节点时，使用大点
                canvas.drawCircle(i * (smallDotRadius * 2 + lineLength) + bigDotRadius, bigDotRadius, bigDotRadius, mPaintReach);
            } else {
                //当大于当前升级节点时，使用未到达的画笔
                float startX = (i - 1 == currentGrade ?
                        (i - 1) * (smallDotRadius * 2 + lineLength) + bigDotRadius * 2 :
                        (i - 1) * (smallDotRadius * 2 + lineLength) + smallDotRadius * 2);
                // A bar right after the large dot starts at that dot's right edge, 101·(i−1) + 26
                // with the defaults, instead of 101·(i−1) + 16. It therefore ends at 101·i + 10,
                // under step i's dot.
                int left = (int) startX;
                Rect r = new Rect(left, (int) (bigDotRadius - lineWidth / 2), (int) (left + lineLength), (int) (bigDotRadius + lineWidth / 2));
                canvas.drawRect(r, mPaintUnReach);
                // Drawn after its bar, so the dot sits on top of the bar's end.
                canvas.drawCircle(i * (smallDotRadius * 2 + lineLength) + smallDotRadius, bigDotRadius, smallDotRadius + 1, mPaintUnReach);
            }
        }
    }

    /**
     * 由外部设置当前进度，并刷新控件，重绘
     *
     * @param grade
     */
    public void setCurrentGrade(int grade) {
        // Grades are one-based. Grade 1 makes step 0 the large dot, and grade 10 makes step 9
        // large with every earlier step reached. With grade 0, no index matches, so every step
        // uses the unreached paint.
        this.currentGrade = grade-1;
        // postInvalidate only schedules a redraw, and it may be called off the UI thread.
        postInvalidate();
    }
}
