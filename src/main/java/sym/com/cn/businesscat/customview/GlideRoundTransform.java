/*
 * Center-crops a bitmap to the requested output size, then rounds its corners with Glide's
 * TransformationUtils. Both constructors end with a radius in pixels; the dp constructor converts
 * first. That one pixel radius is shared by transform, equals, hashCode and the disk cache key, so
 * Glide treats two instances with equal radii as the same transformation when caching.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation: center crop, then round the corners (radius in dp with a Context, in px
 * without).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "sym.com.cn.businesscat.customview.GlideRoundTransform";
    private final int mRadius;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to px, rounding to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5
        // = 14.25, which the cast truncates to 14.
        this((int) (dp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    public GlideRoundTransform(int radiusPx) {
        mRadius = radiusPx;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A zero or negative radius is raised to 1, so the corners are always rounded by at least
        // one pixel.
        return TransformationUtils.roundedCorners(pool, cropped, Math.max(1, mRadius));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Mixes the class ID with the radius, so this hash agrees with equals, which compares only
        // the radius.
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Appends the radius as four big-endian bytes, so each radius gets its own disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
