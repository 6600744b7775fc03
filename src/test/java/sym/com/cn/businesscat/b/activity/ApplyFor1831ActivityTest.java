/*
 * Checks, on a 360dp by 780dp screen, that the 1831 application screen shows a notice popup after
 * launch and that picking the direct-shop option starts the shop form. The activity is built and
 * resumed, and the main looper is run forward so the popup can appear. The popup is then closed
 * through its yes button, and the started intent is read back from the activity shadow.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class ApplyFor1831ActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNoticeShowsThenAShopTypeIsPicked() {
        ApplyFor1831Activity act = Robolectric.buildActivity(ApplyFor1831Activity.class).setup().get();
        // Runs queued main-thread work 100 ms ahead, so the popup shown from that work is visible
        // before getLatestPopupWindow is asked for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(notice.isShowing());
        Rows.tap(notice.getContentView().findViewById(R.id.yes));
        assertFalse(notice.isShowing());
        // The jiameng option must be on screen once the notice is closed, not covered or laid out
        // off screen.
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_apply_for_jiameng_shape)));
        Rows.tap(act.findViewById(R.id.rl_apply_for_zhi_shape));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ApplyForZhiShopActivity.class.getName(), next.getComponent().getClassName());
        // Passes "zhi", the same type value ApplyForZhiShopActivityTest uses to open the form for
        // a new direct shop.
        assertEquals("zhi", next.getStringExtra("type"));
    }
}
