package sym.com.cn.businesscat.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import sym.com.cn.businesscat.AppTestBase;

/** A user's tap: the double-tap guards (ButtonUtils, ButterKnife's debouncer) keep static state across tests, so each tap starts fresh. */
final class Taps {
    private Taps() {
    }

    static void tap(View view) throws Exception {
        AppTestBase.resetTapGuards();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
