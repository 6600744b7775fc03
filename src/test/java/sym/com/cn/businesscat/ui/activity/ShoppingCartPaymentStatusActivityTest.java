/*
 * Opens the payment-result screen with an order id and a PayOverDataBean holding the amount, the
 * status text and a success flag, and answers its "m023" type "15" request with recommended goods.
 * The tests check how the success flag changes the amount and the action button, and that the
 * buttons stay on a phone-sized screen under a long list. They also check which activity a tap
 * starts, read back from Robolectric's record of started activities.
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
import sym.com.cn.businesscat.bean.PayOverDataBean;

public class ShoppingCartPaymentStatusActivityTest extends AppTestBase {

    @Test
    public void paidOrderShowsAmountRecommendsGoodsAndOpensOrders() throws Exception {
        // One recommended good, whose name is what mTvTitle shows below.
        server.answer("m023", "15", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":\"12\",\"goods_name\":\"猫爬架\",\"min_price\":\"99.00\",\"store_name\":\"猫店\"}]}");
        // The bean takes the amount, the status text and whether payment succeeded; "99.00" with
        // true leads to "¥99.00" being shown.
        Intent intent = new Intent().putExtra("orderId", "SN9").putExtra("keyPayState", new PayOverDataBean("99.00", "支付成功", true));
        ShoppingCartPaymentStatusActivity act = Robolectric.buildActivity(ShoppingCartPaymentStatusActivity.class, intent).setup().get();
        // The wait ends when a view with id mTvTitle exists, and that view carries the answered
        // good's name.
        waitFor(() -> act.findViewById(R.id.mTvTitle) != null);
        assertEquals("猫爬架", ((TextView) act.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("支付成功", ((TextView) act.findViewById(R.id.mTvPayState)).getText().toString());
        assertEquals("¥99.00", ((TextView) act.findViewById(R.id.tvPaymentSuccessfulMoney)).getText().toString());
        assertEquals("pay", server.last("m023").get("data_type"));
        Taps.tap(act.findViewById(R.id.tvCheckOrderOrPayAgain));
        // On success, the action button opens the buyer's order list.
        assertEquals(BuyerOrderAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedPaymentOffersToPayAgain() throws Exception {
        // The answer carries no data, so this test waits for the request itself rather than for a
        // goods row.
        server.answer("m023", "15", "{\"respcode\":\"411\"}");
        Intent intent = new Intent().putExtra("orderId", "SN9").putExtra("keyPayState", new PayOverDataBean("99.00", "支付失败", false));
        ShoppingCartPaymentStatusActivity act = Robolectric.buildActivity(ShoppingCartPaymentStatusActivity.class, intent).setup().get();
        waitFor(() -> server.last("m023") != null);
        // With the flag false, the action button reads "重新支付" (pay again) and the amount is
        // hidden.
        assertEquals("重新支付", ((TextView) act.findViewById(R.id.tvCheckOrderOrPayAgain)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.tvPaymentSuccessfulMoney).getVisibility());
        Taps.tap(act.findViewById(R.id.tvCheckOrderOrPayAgain));
        // The pay-again tap finishes this screen.
        assertTrue(act.isFinishing());
    }

    /**
     * A 360x780 dp screen with native graphics gives real layout sizes, so Rows.onScreen can tell
     * whether both buttons still lie inside the window after ten goods are laid out.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOrderAndHomeButtonsStayOnScreenBelowTheRecommendedGoods() throws Exception {
        StringBuilder goods = new StringBuilder();
        // Builds ten goods with ids 1 to 10; i > 1 puts a comma before every entry but the first.
        for (int i = 1; i <= 10; i++) {
            goods.append(i > 1 ? "," : "").append("{\"goods_id\":\"").append(i).append("\",\"goods_name\":\"猫爬架").append(i)
                    .append("\",\"img_url\":\"g.png\",\"min_price\":\"99.00\",\"store_name\":\"猫店\"}");
        }
        server.answer("m023", "15", "{\"respcode\":\"000\",\"data\":[" + goods + "]}");
        Intent intent = new Intent().putExtra("orderId", "SN9").putExtra("keyPayState", new PayOverDataBean("99.00", "支付成功", true));
        ShoppingCartPaymentStatusActivity act = Robolectric.buildActivity(ShoppingCartPaymentStatusActivity.class, intent).setup().get();
        waitFor(() -> act.findViewById(R.id.mTvTitle) != null);
        assertEquals("返回首页", ((TextView) act.findViewById(R.id.tvBackHome)).getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.tvBackHome)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tvCheckOrderOrPayAgain)));
    }

    @Test
    public void aFingerOnARecommendedGoodsStoreOpensTheStore() throws Exception {
        // Two goods whose stores belong to uid 5 and 6; only the second row is used.
        server.answer("m023", "15", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":\"12\",\"goods_name\":\"猫爬架\",\"store_name\":\"猫店\",\"uid\":5},"
                + "{\"goods_id\":\"13\",\"goods_name\":\"猫砂盆\",\"store_name\":\"宠物店\",\"uid\":6}]}");
        Intent intent = new Intent().putExtra("orderId", "SN9").putExtra("keyPayState", new PayOverDataBean("99.00", "支付成功", true));
        ShoppingCartPaymentStatusActivity act = Robolectric.buildActivity(ShoppingCartPaymentStatusActivity.class, intent).setup().get();
        RecyclerView goods = act.findViewById(R.id.mRecyclerComment);
        // Waiting for two items means both rows exist before row 1 is looked up.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        TextView store = (TextView) Rows.find(goods, 1, R.id.tv_store_name_guess_like_item_home_frag);
        assertEquals("宠物店", store.getText().toString());
        Rows.tap(store);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is the second good, so its numeric uid 6 is passed on as the string extra "6".
        assertEquals("6", next.getStringExtra("uid"));
    }
}
