/*
 * Supplies randomly chosen placeholder backgrounds: shape drawable ids, color ids, a color with
 * only the top corners rounded, or a fixed-palette fill chosen by index. Each random getter makes
 * a new Random and picks uniformly from its own array.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import java.util.Random;

import sym.com.cn.businesscat.R;

public class GlidePlaceholder {
    /**
     * Sixteen shape drawables used by getPlaceholder, the one the Glide loaders call.
     */
    private Integer[] allColorsShape12 = {
            R.drawable.shape_placeholder_dad7d4,
            R.drawable.shape_placeholder_e3d2d4,
            R.drawable.shape_placeholder_e0ddde,
            R.drawable.shape_placeholder_bfb9af,
            R.drawable.shape_placeholder_f9eedf,
            R.drawable.shape_placeholder_b3afb0,
            R.drawable.shape_placeholder_877c8c,
            R.drawable.shape_placeholder_a25f60,
            R.drawable.shape_placeholder_775d5d,
            R.drawable.shape_placeholder_f4efe9,
            R.drawable.shape_placeholder_d0cac5,
            R.drawable.shape_placeholder_d0c6d8,
            R.drawable.shape_placeholder_ad8889,
            R.drawable.shape_placeholder_fbeedb,
            R.drawable.shape_placeholder_cfc2ae,
            R.drawable.shape_placeholder_eed6da,
    };

    /**
     * Sixteen color resources used by getPlaceholder0 and getBottomStraightPlaceholder.
     */
    private Integer[] allColors = {
            R.color.color_DAD7D4,
            R.color.color_E3D2D4,
            R.color.color_E0DDDE,
            R.color.color_F9EEDF,
            R.color.color_BFB9AF,
            R.color.color_B3AFB0,
            R.color.color_877C8C,
            R.color.color_A25F60,
            R.color.color_775D5D,
            R.color.color_F4EFE9,
            R.color.color_D0CAC5,
            R.color.color_D0C6D8,
            R.color.color_AD8889,
            R.color.color_FBEEDB,
            R.color.color_CFC2AE,
            R.color.color_EED6DA,
    };
    /**
     * Ten color strings indexed directly by setRandomBg, not chosen at random.
     */
    private String[] allColorsStr = {
            "#B6AEB9",
            "#B7AB9F",
            "#91A7B7",
            "#BD9FAE",
            "#B5B2A5",
            "#D6AEB5",
            "#B0A2B6",
            "#96ADA3",
            "#B79D88",
            "#B89394",
    };

    /**
     * Returns a drawable resource id; nextInt(16) gives an index from 0 to 15.
     */
    public int getPlaceholder() {
        int size = allColorsShape12.length;
        Random ra = new Random();
        int index = ra.nextInt(size);
        return allColorsShape12[index];
    }

    /**
     * Returns a color resource id rather than a drawable id.
     */
    public int getPlaceholder0() {
        int size = allColors.length;
        Random ra = new Random();
        int index = ra.nextInt(size);
        return allColors[index];
    }

    /**
     * Turns a random color into a drawable with top corners rounded and bottom corners square.
     */
    public Drawable getBottomStraightPlaceholder(Context context) {
        int size = allColors.length;
        Random ra = new Random();
        int index = ra.nextInt(size);
        Integer resInt = allColors[index];
        Drawable drawable;
        // The two-argument getDrawable exists from API 21 and takes a theme, here null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getResources().getDrawable(resInt, null);
        } else {
            drawable = context.getResources().getDrawable(resInt);
        }
        // A plain ColorDrawable cannot take corner radii, so its color is copied into a
        // GradientDrawable.
        if (drawable instanceof ColorDrawable) {
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(((ColorDrawable) drawable).getColor());
            drawable = gradient;
        }
        // Radii come in x,y pairs for top-left, top-right, bottom-right, bottom-left, so 12px
        // rounds only the top two; a non-gradient drawable fails the cast, is printed, and comes
        // back unrounded.
        try {
            ((GradientDrawable) drawable).setCornerRadii(new float[]{12f, 12f, 12f, 12f, 0f, 0f, 0f, 0f});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public void setRandomBg(View view, float[] roundRadii, int index) {
        // Index must be 0 to 9; any other value throws ArrayIndexOutOfBoundsException.
        String allColorsStrItem = allColorsStr[index];
        // The same color string is passed twice, with 1 between them, and the caller's radii go
        // through unchanged.
        ShapeUtils.setShapeBackground(view, allColorsStrItem, 1, allColorsStrItem, roundRadii);
    }
}
