/*
 * Tests the welfare centre's goods modules. The data answer carries two shop modules with the same
 * two goods. The announcement answer carries a failing code. Once the modules are built, each one
 * is scrolled to and checked as actually visible, and tapping the first goods row opens its detail
 * screen with that row's gid.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.CommodityDetailsH5Act;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class WelfareCenterActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachGoodsModuleScrollsIntoViewUnderNoAnnouncement() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        String goods = "\"goods\":[{\"gid\":\"1\",\"title\":\"猫粮杯\",\"shop_price\":\"10\"},{\"gid\":\"2\",\"title\":\"猫粮袋\",\"shop_price\":\"20\"}]";
        // The two modules differ only in name and classid, so their goods lists are identical.
        server.answer(AppApi.WELFARE_CONTER_DATA, "{\"respcode\":\"000\",\"data\":{\"surplus_score\":\"120\",\"shop\":["
                + "{\"name\":\"热门兑换\",\"count\":\"2\",\"classid\":\"1\"," + goods + "},{\"name\":\"新品上架\",\"count\":\"2\",\"classid\":\"2\"," + goods + "}]}}");
        // Respcode "411" is a failed announcement answer, and it must leave the announcement bar
        // hidden.
        server.answer(AppApi.WELFARE_CONTER_ANNOUNCEMENT_DATA, "{\"respcode\":\"411\"}");
        WelfareCenterAct act = Robolectric.buildActivity(WelfareCenterAct.class).setup().get();
        LinearLayout modules = act.findViewById(R.id.ll_container_module_welfare_center_act);
        // the announcement's failed answer hides its bar
        waitFor(() -> modules.getChildCount() == 3 && !act.findViewById(R.id.marquee_view_announcement).isShown());
        assertFalse(act.findViewById(R.id.marquee_view_announcement).isShown());
        NestedScrollView scroll = act.findViewById(R.id.nested_scrollview_welfare_center_act);
        for (int i = 0; i < 2; i++) {
            View module = modules.getChildAt(i);
            // Scrolling to the module's top and then idling the main looper lets the scroll and
            // layout settle before visibility is read.
            scroll.scrollTo(0, module.getTop());
            shadowOf(Looper.getMainLooper()).idle();
            // getGlobalVisibleRect returns true only when some part of the view is visible inside
            // the window.
            assertTrue(module.findViewById(R.id.tv_title_item_body_welfare_center_act).getGlobalVisibleRect(new Rect()));
            assertTrue(module.findViewById(R.id.recycler_item_body_welfare_center_act).getGlobalVisibleRect(new Rect()));
        }
        // This is the first goods row of the first module, whose gid is "1".
        View firstGoods = Rows.find(modules.getChildAt(0).findViewById(R.id.recycler_item_body_welfare_center_act), 0, R.id.rl1_container_item_welfare_center_act);
        // A height above zero shows the row was really laid out and can take a tap.
        assertTrue(firstGoods.getHeight() > 0);
        Rows.tap(firstGoods);
        Intent details = shadowOf(act).getNextStartedActivity();
        assertEquals(CommodityDetailsH5Act.class.getName(), details.getComponent().getClassName());
        // The gid of the tapped goods row is passed on as commodityId.
        assertEquals("1", details.getStringExtra("commodityId"));
    }
}
