/*
 * Drives the session screen under Robolectric. A canned related-goods answer for act 8 fills the
 * list, and the test waits for the header row to bind. It then checks the toolbar texts and the
 * title background, taps a goods row and then that row's enter-store area, and reads each launched
 * intent. Each tap is checked before the next because getNextStartedActivity takes the intent it
 * returns off Robolectric's queue.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class SessionActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sessionShowsItsTitleAndGoodsAndOpensOneAndItsStore() throws Exception {
        // The answer is keyed to type "5". Its first goods, id 41 from store 5, is the one the
        // later taps expect in the intents.
        server.answer(AppApi.HOMEPAGE_NEW_RELATED, "5", "{\"respcode\":\"000\",\"data\":{\"title\":\"年货节\",\"other_title\":\"满减\","
                + "\"content\":[{\"goods_id\":\"41\",\"goods_name\":\"坚果礼盒\",\"act_price\":\"66\",\"store_name\":\"甲店\",\"store_id\":5,\"act_type\":\"0\"},"
                + "{\"goods_id\":\"42\",\"goods_name\":\"腊肉\",\"act_price\":\"88\",\"store_name\":\"乙店\",\"store_id\":6,\"act_type\":\"0\"}]}}");
        SessionActivity act = Robolectric.buildActivity(SessionActivity.class, new Intent().putExtra("act_id", 8)).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_session);
        // The list binds only after the answer is handled, so the test waits until the title view
        // exists inside the list.
        waitFor(() -> list.findViewById(R.id.tv_session_title) != null);
        // The intent carries act_id as the int 8, but the request records it as the string "8".
        assertEquals("8", server.last(AppApi.HOMEPAGE_NEW_RELATED).get("act_id"));
        assertEquals("年货节", ((TextView) act.findViewById(R.id.tv_toolbar_session_title)).getText().toString());
        assertEquals("满减", ((TextView) act.findViewById(R.id.tv_toolbar_session_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_session_title_bg).getVisibility());
        View row = list.findViewById(R.id.tv_session_title);
        while (row.getParent() != list) row = (View) row.getParent();
        Rows.tap(row);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("41", next.getStringExtra("product_Id"));
        View store = row.findViewById(R.id.ll_enter_store_session);
        // The store area must lie on screen for the tap to stand for a finger.
        assertTrue(Rows.onScreen(store));
        Rows.tap(store);
        Intent shop = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The store id "5" comes from the first goods' store_id, not from the act id.
        assertEquals("5", shop.getStringExtra("store_id"));
    }
}
