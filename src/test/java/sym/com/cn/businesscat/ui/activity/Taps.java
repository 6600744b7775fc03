package sym.com.cn.businesscat.ui.activity;

import android.view.View;

import sym.com.cn.businesscat.Rows;

/** A finger's tap through the view's window (Rows.tap), with the double-tap guards reset. */
final class Taps {
    private Taps() {
    }

    static void tap(View view) {
        Rows.tap(view);
    }
}
