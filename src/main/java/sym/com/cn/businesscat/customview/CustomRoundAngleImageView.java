/*
 * Clips an ImageView's drawing to a rectangle with four separately sized rounded corners. init
 * reads a general radius and four per-corner radii from attributes, and onLayout caches the view
 * size. onDraw builds the outline path from those values and clips the canvas before the image is
 * drawn. If the radii do not fit the cached size, no clip is applied and the image draws as a
 * plain rectangle.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import sym.com.cn.businesscat.R;

/**
 * @description 自定义的圆角矩形ImageView，可以直接当组件在layout中使用
 */

public class CustomRoundAngleImageView extends AppCompatImageView {
    /**
     * 圆角默认大小
     */
    private int defaultRadius = 0;// 默认为0
    /**
     * 圆角大小
     */
    private int radius;
    /**
     * 左上角圆角大小
     */
    private int leftTopRadius;
    /**
     * 右上角圆角大小
     */
    private int rightTopRadius;

    /**
     * 右下角圆角大小
     */
    private int rightBottomRadius;

    /**
     * 左下角圆角大小
     */
    private int leftBottomRadius;

    float width, height;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Below API 18, canvas.clipPath is not supported with hardware acceleration, so on those
        // versions this view is drawn in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_custom_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_top_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_bottom_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_bottom_radius, defaultRadius);
        // A corner whose attribute is missing or set to 0 takes custom_radius. A corner is
        // therefore square only when both its own value and the general radius are 0.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw. Both stay 0 until the first layout, which makes the height check fail
        // and skips clipping.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width must fit the wider left and right corners, and the height must strictly exceed
        // the taller top and bottom ones. For a 100x100 view with all radii at 50, the width check
        // gives 0 and passes, but the height check gives 0 and fails, so no clip is applied.
        if (width - Math.max(leftTopRadius, leftBottomRadius) - Math.max(rightTopRadius, rightBottomRadius) >= 0 && height - Math.max(leftTopRadius, rightTopRadius) - Math.max(leftBottomRadius, rightBottomRadius) > 0) {
            Path path = new Path();
            float w = width;
            float h = height;
            //四个圆角
            path.moveTo(leftTopRadius, 0);
            path.lineTo(w - rightTopRadius, 0);
            // Each corner is a quadratic curve whose control point is the true corner, joining the
            // end of one edge to the start of the next.
            path.quadTo(w, 0, w, rightTopRadius);
            path.lineTo(w, h - rightBottomRadius);
            path.quadTo(w, h, w - rightBottomRadius, h);
            path.lineTo(leftBottomRadius, h);
            path.quadTo(0, h, 0, h - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
