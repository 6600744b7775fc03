package sym.com.cn.businesscat.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

import sym.com.cn.businesscat.utils.ButtonUtils;

/** A user's tap: the double-tap guards (ButtonUtils, ButterKnife's debouncer) keep static state across tests, so each tap starts fresh. */
final class Taps {
    private Taps() {
    }

    static void tap(View view) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
