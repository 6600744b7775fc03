/*
 * Opens the two first-order reward screens with the extras their callers pass. The H5 page must
 * load the given URL and, on a back message through CallHandlerBridge, open the host and finish.
 * The goods screen reads its header from the type 1 recommend reply and its goods from type 2, and
 * sends the couponId as cid. It splits each price into whole and fractional parts on one baseline
 * and, when the use button is tapped, opens the host with the goods id.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.AppApi;

/** The first-order reward page (H5) and its recommended goods, opened with the extras their starters give. */
public class FirstOrderRewardScreensTest extends AppTestBase {

    @Test
    public void rewardPageLoadsAndItsBackCallOpensTheMainScreen() {
        // The URL is the reward page base followed by the device id, which also travels as its own
        // extra.
        String url = AppApi.FIRST_ORDER_REWARD_H5 + "dev1";
        Intent intent = new Intent().putExtra("h5Url", url).putExtra("deviceId", "dev1");
        FirstOrderRewardH5Act act = Robolectric.buildActivity(FirstOrderRewardH5Act.class, intent).setup().get();
        RudeWebView page = (RudeWebView) ((ViewGroup) act.findViewById(R.id.ll_container_first_order_h5_act)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertFalse(act.findViewById(R.id.tv_reload_network_error).isShown());
        // The back message goes through the page bridge, and the host starts only once the main
        // looper has run.
        page.postMessage("CallHandlerBridge", "{\"type\":\"back\"}", "cb_0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PersonalHostAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void recommendedGoodsShowAndOpenTheGoodsDetail() throws Exception {
        server.answer(AppApi.FIRST_ORDER_RECOMMEND, "1", "{\"respcode\":\"000\",\"data\":{\"title\":\"首单可用\",\"money\":\"20\",\"coupon\":\"无门槛券\",\"content\":\"新人专享\"}}");
        server.answer(AppApi.FIRST_ORDER_RECOMMEND, "2", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":\"12\",\"goods_name\":\"猫爬架\",\"low_price\":\"79.50\",\"shop_price\":\"99\"}]}");
        FirstOrderRecommendGoodsAct act = Robolectric.buildActivity(FirstOrderRecommendGoodsAct.class, new Intent().putExtra("couponId", "c5")).setup().get();
        // Waits until a goods row exists and the header shows the coupon's money, 20.
        waitFor(() -> act.findViewById(R.id.tv_title_item_first_order_recommend) != null
                && "20".contentEquals(((TextView) act.findViewById(R.id.tv_money_first_order_recommend_header)).getText()));
        assertEquals("猫爬架", ((TextView) act.findViewById(R.id.tv_title_item_first_order_recommend)).getText().toString());
        TextView whole = act.findViewById(R.id.tv1_price_start_item_first_order_recommend);
        TextView cents = act.findViewById(R.id.tv1_price_end_item_first_order_recommend);
        // low_price 79.50 is split at the point: 79 in one text and .50 in the next.
        assertEquals("79", whole.getText().toString());
        // 79 and .50 read on one line.
        assertEquals(".50", cents.getText().toString());
        // Each view's top plus its baseline gives the baseline's height in the row, so equal sums
        // put both parts on one baseline.
        assertEquals(whole.getTop() + whole.getBaseline(), cents.getTop() + cents.getBaseline());
        // The whole part must end at or before the left edge of the cents, so the two never
        // overlap.
        assertTrue(whole.getRight() <= cents.getLeft());
        // The header's title view shows the reply's content field, 新人专享, not its title field.
        assertEquals("新人专享", ((TextView) act.findViewById(R.id.tv_title_first_order_recommend_header)).getText().toString());
        // The couponId extra c5 goes out as cid.
        assertEquals("c5", server.last(AppApi.FIRST_ORDER_RECOMMEND).get("cid"));
        Taps.tap(act.findViewById(R.id.tv_instant_ust_item_first_order_recommend));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalHostAct.class.getName(), next.getComponent().getClassName());
        // The goods id 12 reaches the host as commodityId.
        assertEquals("12", next.getStringExtra("commodityId"));
    }
}
