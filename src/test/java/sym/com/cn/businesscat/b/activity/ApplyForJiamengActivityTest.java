/*
 * Checks that the franchise-shop list shows a shop saved in shared preferences and opens the shop
 * form for another slot. A name is written under the JMshop1 preferences before the activity is
 * built, three row labels are checked, and the second row is tapped.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ApplyForJiamengActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSavedShopIsListedAndTheNextOneIsFilledIn() {
        // Must be written before buildActivity, because the check right after setup() expects the
        // saved name to be shown already.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "JMshop1", "shop_name", "南京店");
        ApplyForJiamengActivity act = Robolectric.buildActivity(ApplyForJiamengActivity.class).setup().get();
        assertEquals("南京店", ((TextView) act.findViewById(R.id.tv_jiameng_shop_1)).getText().toString());
        // The first child of each row is its label; row i must read 加盟店信息 followed by i + 1, so
        // the three rows end in 1, 2 and 3.
        int[] rows = {R.id.rl_jiameng_shop_1, R.id.rl_jiameng_shop_2, R.id.rl_jiameng_shop_3};
        for (int i = 0; i < rows.length; i++) {
            TextView name = (TextView) ((ViewGroup) act.findViewById(rows[i])).getChildAt(0);
            assertTrue(Rows.onScreen(name));
            assertEquals("加盟店信息" + (i + 1), name.getText().toString());
        }
        Rows.tap(act.findViewById(R.id.rl_jiameng_shop_2));
        Intent form = shadowOf(act).getNextStartedActivity();
        assertEquals(ApplyForZhiShopActivity.class.getName(), form.getComponent().getClassName());
        // Slot 2 passes "jiameng2", which is the slot number appended to the type;
        // ApplyForZhiShopActivityTest pairs "jiameng1" with the JMshop1 preferences.
        assertEquals("jiameng2", form.getStringExtra("type"));
    }
}
