package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShoppingCarActivityTest extends AppTestBase {

    private ShoppingCarActivity open(int selected) throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer("m002", "2", "{\"respcode\":\"000\",\"data\":{\"total_goods_num\":2,\"store_list\":[{\"store_id\":3,"
                + "\"store_name\":\"猫店\",\"cartList\":[{\"cart_id\":1,\"goods_id\":12,\"store_id\":3,\"goods_name\":\"猫爬架\","
                + "\"goods_price\":\"99.00\",\"goods_num\":2,\"store_count\":5,\"is_on_sale\":1,\"selected\":" + selected + "}]}]}}");
        ShoppingCarActivity act = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        waitFor(() -> server.requests().stream().anyMatch(r -> "15".equals(r.get("type"))));
        return act;
    }

    @Test
    public void cartShowsGoodsAndCheckoutOpensPlaceOrder() throws Exception {
        ShoppingCarActivity act = open(1);
        assertEquals("结算(1)", ((TextView) act.findViewById(R.id.mTvAccount)).getText().toString());
        Taps.tap(act.findViewById(R.id.mTvAccount));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cart", next.getStringExtra("intoScene"));
    }

    @Test
    public void checkoutWithNothingSelectedOnlyWarns() throws Exception {
        ShoppingCarActivity act = open(0);
        Taps.tap(act.findViewById(R.id.mTvAccount));
        assertEquals("您还没有选择商品哦", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }
}
