/*
 * Builds MineAboutUsActivity on a 360x780dp screen and checks that the toolbar title and the
 * version text hold their expected strings and lie on screen.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class MineAboutUsActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheAppVersion() {
        MineAboutUsActivity act = Robolectric.buildActivity(MineAboutUsActivity.class).setup().get();
        assertEquals("关于生意猫", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        // The version is compared with the literal "v1.0", so any change to the shown version text
        // must be matched here.
        assertEquals("v1.0", ((TextView) act.findViewById(R.id.about_us_versions)).getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_toolbar)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.about_us_versions)));
    }
}
