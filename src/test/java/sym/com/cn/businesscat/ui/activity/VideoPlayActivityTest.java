/*
 * Opens the local video player on a fixed phone-sized screen with native graphics. It checks that
 * the back and delete buttons are visible. It then checks that confirming delete finishes the page
 * with RESULT_OK for the caller.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class VideoPlayActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void confirmedDeleteIsReportedToThePublisher() {
        // No server answer is set up, so the page works from the path extra alone.
        VideoPlayActivity act = Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("videopath", "/sdcard/v.mp4")).setup().get();
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_back)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.iv_delete)));
        Rows.tap(act.findViewById(R.id.iv_delete));
        // The delete tap opens a dialog, and the tap on its tv_delete_last view is what finishes
        // the page.
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_last));
        assertTrue(act.isFinishing());
        // The RESULT_OK set before finishing is what the calling page receives.
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }
}
