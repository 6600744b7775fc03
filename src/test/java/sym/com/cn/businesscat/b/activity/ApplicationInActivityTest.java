/*
 * On a fixed 360x780 dp screen, checks that ApplicationInActivity shows the brand type and
 * introduction rows. It also checks that the introduction row opens BrandIntroductionAmendActivity
 * with the title extra "品牌简介".
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class ApplicationInActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theBrandIntroductionRowOpensItsEditor() {
        ApplicationInActivity act = Robolectric.buildActivity(ApplicationInActivity.class).setup().get();
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_application_in_brand_type)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_brand_amend_content)));
        Rows.tap(act.findViewById(R.id.rl_brand_amend_content));
        // The recorded intent is removed as it is read, and its extras are the ones the row
        // passed.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BrandIntroductionAmendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("品牌简介", next.getStringExtra("title"));
    }
}
