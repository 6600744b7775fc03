package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.graphics.Color;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/**
 * Glide transformation: crop to a circle, optionally ringed by a border (width in dp).
 */
public class GlideCircleTransform extends CropCircleWithBorderTransformation {

    public GlideCircleTransform(Context context) {
        super(0, Color.TRANSPARENT);
    }

    public GlideCircleTransform(Context context, int borderWidthDp, int borderColor) {
        super((int) (borderWidthDp * context.getResources().getDisplayMetrics().density + 0.5f), borderColor);
    }
}
