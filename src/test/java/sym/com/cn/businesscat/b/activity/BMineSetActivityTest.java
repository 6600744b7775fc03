/*
 * Drives the company settings screen under Robolectric. A 100-byte file is seeded in the app
 * cache, the activity is opened, and the cache label is read. The test checks that each settings
 * row lies on screen, then taps rows and inspects the intents they start. The clear-cache row
 * opens a confirm dialog whose yes button must zero the label and close the dialog.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.mine.MineSetPhoneActivity;

public class BMineSetActivityTest extends AppTestBase {

    /**
     * The fixed phone-sized qualifier and native graphics give real layout bounds, which
     * Rows.onScreen needs to judge whether each row fits in the window.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void companySettingsOpenTheirScreensAndClearTheCache() throws Exception {
        // Written before setup so the size shown on creation counts it: 100 zero bytes read back
        // as "100B".
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.tmp").toPath(), new byte[100]);
        BMineSetActivity act = Robolectric.buildActivity(BMineSetActivity.class).setup().get();
        TextView cache = act.findViewById(R.id.iv_clear_cache);
        assertEquals("100B", cache.getText().toString());
        for (int row : new int[]{R.id.rl_set_phone, R.id.rl_set_about, R.id.rl_msg_set, R.id.rl_service_article, R.id.rl_call_us,
                R.id.rl_feedback, R.id.rl_clear_cache}) {
            assertTrue(Rows.onScreen(act.findViewById(row)));
        }
        Rows.tap(act.findViewById(R.id.rl_set_phone));
        // getNextStartedActivity takes the intent off the shadow's record, so the feedback tap
        // below reads its own intent rather than this one.
        Intent phone = shadowOf(act).getNextStartedActivity();
        assertEquals(MineSetPhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("company", phone.getStringExtra("type"));
        Rows.tap(act.findViewById(R.id.rl_feedback));
        assertEquals("b", shadowOf(act).getNextStartedActivity().getStringExtra("type"));
        // The clear itself waits on the dialog; the label still reads "100B" until yes is tapped.
        Rows.tap(act.findViewById(R.id.rl_clear_cache));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Rows.tap(confirm.findViewById(R.id.tv_yes_confirm_popup));
        assertEquals("0B", cache.getText().toString());
        assertFalse(confirm.isShowing());
    }
}
