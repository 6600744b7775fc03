/*
 * Checks that the service agreement screen, opened with type 2, ignores taps on agree during its
 * countdown. Once the countdown ends, agreeing opens certification and finishes the screen.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class ShopServiceAgreementActivityTest extends AppTestBase {

    @Test
    public void agreeingWorksAfterTheCountdownAndOpensCertification() {
        ShopServiceAgreementActivity act = Robolectric.buildActivity(ShopServiceAgreementActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        TextView agree = act.findViewById(R.id.tvAgreCountdown);
        // idleFor advances the main looper's clock. At 2 s the button still shows a count in
        // brackets, and a tap then starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(agree.getText().toString().startsWith("我同意("));
        Rows.tap(agree);
        assertNull(shadowOf(act).getNextStartedActivity());
        // Ten more seconds, 12 s in all, must end the countdown and leave the bare label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("我同意", agree.getText().toString());
        Rows.tap(agree);
        assertEquals(CertificationAuditActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
