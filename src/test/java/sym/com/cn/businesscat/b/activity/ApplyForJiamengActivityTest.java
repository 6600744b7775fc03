package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ApplyForJiamengActivityTest extends AppTestBase {

    @Test
    public void aSavedShopIsListedAndTheNextOneIsFilledIn() {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "JMshop1", "shop_name", "南京店");
        ApplyForJiamengActivity act = Robolectric.buildActivity(ApplyForJiamengActivity.class).setup().get();
        assertEquals("南京店", ((TextView) act.findViewById(R.id.tv_jiameng_shop_1)).getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_jiameng_shop_2)));
        act.findViewById(R.id.rl_jiameng_shop_2).performClick();
        Intent form = shadowOf(act).getNextStartedActivity();
        assertEquals(ApplyForZhiShopActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("jiameng2", form.getStringExtra("type"));
    }
}
