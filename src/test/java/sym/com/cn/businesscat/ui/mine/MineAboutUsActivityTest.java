package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;

public class MineAboutUsActivityTest extends AppTestBase {

    @Test
    public void showsTheAppVersion() {
        MineAboutUsActivity act = Robolectric.buildActivity(MineAboutUsActivity.class).setup().get();
        assertEquals("关于生意猫", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        assertEquals("v1.0", ((TextView) act.findViewById(R.id.about_us_versions)).getText().toString());
    }
}
