/*
 * Tests the shop form in two modes: editing saved franchise slot 1, and starting a new direct
 * shop. In the first test, the slot is seeded in preferences and each text row is tapped. Each tap
 * must start JiaMengNumActivity, and a typed value is fed back as its result. Committing must then
 * finish the screen and leave both the returned values and the untouched seeded ones in JMshop1.
 * The second test checks only the row labels and that each label is on screen.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

public class ApplyForZhiShopActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void eachRowOpensItsInputAndTheFilledShopIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds slot 1 with values the test never edits; province is read back after the commit to
        // show such fields are kept, not cleared.
        String[][] saved = {{"shop_num", "1"}, {"province", "江苏省"}, {"city", "南京市"}, {"county", "鼓楼区"}, {"legal_person_name", "张三"},
                {"shop_time", "2020-01-01"}, {"selectedPicture", "/sdcard/logo.jpg"}};
        for (String[] field : saved) SharedPrefTool.putString(app, "JMshop1", field[0], field[1]);
        // The type "jiameng1" opens the form on saved slot 1 rather than on a new shop.
        ApplyForZhiShopActivity act = Robolectric.buildActivity(ApplyForZhiShopActivity.class, new Intent().putExtra("type", "jiameng1")).setup().get();
        // Drains posted main-thread work so the rows are laid out before their heights are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        int[] rows = {R.id.rl_zhi_shop_name, R.id.rl_zhi_shop_address, R.id.rl_zhi_shop_legal_person_name};
        String[][] inputs = {{"shop_name", "南京店"}, {"shop_address", "中山路1号"}, {"legal_person_name", "李四"}};
        for (int i = 0; i < rows.length; i++) {
            View row = act.findViewById(rows[i]);
            // A row of zero height could not be tapped by a user, so each row must have real
            // height.
            assertTrue(row.getHeight() > 0);
            Rows.tap(row);
            Intent input = shadowOf(act).getNextStartedActivity();
            assertEquals(JiaMengNumActivity.class.getName(), input.getComponent().getClassName());
            assertEquals(inputs[i][0], input.getStringExtra("type"));
            // Delivers RESULT_OK to the form as the input screen would, with the value under the
            // same key that was sent as type; for example, key shop_address carries 中山路1号.
            shadowOf(act).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra(inputs[i][0], inputs[i][1]));
        }
        Rows.tap(act.findViewById(R.id.tv_zhi_shop_commit));
        assertTrue(act.isFinishing());
        // The returned values replace what was seeded: legal_person_name was seeded with one name
        // and must now hold the one returned from input.
        assertEquals("南京店", SharedPrefTool.getString(app, "JMshop1", "shop_name"));
        assertEquals("中山路1号", SharedPrefTool.getString(app, "JMshop1", "shop_address"));
        assertEquals("李四", SharedPrefTool.getString(app, "JMshop1", "legal_person_name"));
        assertEquals("江苏省", SharedPrefTool.getString(app, "JMshop1", "province"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachRowOfANewDirectShopNamesItsField() {
        ApplyForZhiShopActivity act = Robolectric.buildActivity(ApplyForZhiShopActivity.class, new Intent().putExtra("type", "zhi")).setup().get();
        // A new direct shop has five rows, including area and founding time, and each row is
        // labeled by its first child.
        int[] rows = {R.id.rl_zhi_shop_name, R.id.rl_zhi_shop_area, R.id.rl_zhi_shop_address, R.id.rl_zhi_shop_legal_person_name, R.id.rl_zhi_shop_time};
        String[] names = {"店名", "所在区域", "详细店址", "法人姓名", "创立时间"};
        for (int i = 0; i < rows.length; i++) {
            TextView name = (TextView) ((ViewGroup) act.findViewById(rows[i])).getChildAt(0);
            assertTrue(names[i], Rows.onScreen(name));
            assertEquals(names[i], name.getText().toString());
        }
    }
}
