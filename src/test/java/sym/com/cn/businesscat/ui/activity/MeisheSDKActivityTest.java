/*
 * Taps the two entries of the video SDK launcher and checks the intent each one starts. Capture
 * must open CaptureActivity with initArScene true. Edit must open SelectMediaActivity with
 * visitMethod 1001 and limitMediaCount -1.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.meishesdk.capture.CaptureActivity;
import sym.com.cn.businesscat.meishesdk.selectmedia.SelectMediaActivity;

public class MeisheSDKActivityTest extends AppTestBase {

    @Test
    public void opensCaptureWithArAndEditWithAnyMedia() throws Exception {
        MeisheSDKActivity act = Robolectric.buildActivity(MeisheSDKActivity.class).setup().get();
        Taps.tap(act.findViewById(R.id.layout_video_capture));
        Intent capture = shadowOf(act).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The defaults passed to each getter differ from the expected values, so a missing extra
        // fails the check instead of passing by chance.
        assertTrue(capture.getBooleanExtra("initArScene", false));
        Taps.tap(act.findViewById(R.id.layout_video_edit));
        Intent edit = shadowOf(act).getNextStartedActivity();
        assertEquals(SelectMediaActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1001, edit.getIntExtra("visitMethod", 0));
        assertEquals(-1, edit.getIntExtra("limitMediaCount", 0));
    }
}
