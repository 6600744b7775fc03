/*
 * Declares a callback that takes a page View and its float position.
 */
package sym.com.cn.businesscat.customview.conf;

import android.view.View;

public interface OnPageTransformerListener {
    void onPageTransformerListener(View page, float position);
}
