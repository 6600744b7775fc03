/*
 * Converts dp to pixels rounded to the nearest pixel: 10 dp at density 1.5 gives 15.
 */
package sym.com.cn.businesscat.customview.imagesdrag;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
