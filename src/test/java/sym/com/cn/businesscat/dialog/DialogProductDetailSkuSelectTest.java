/*
 * Exercises DialogProductDetailSkuSelect the way a product detail screen sets it up. A product
 * bean and a spec list are pushed in, then the dialog is shown. Taps on spec items, the plus
 * button and the action buttons are checked against the stub server's "m009" price lookups, its
 * "m002" cart calls, or the PlaceOrderActivity intent. open() builds a tea at 9.90 with stock 8
 * and one flavour group of two items. pick() selects a flavour and waits for the looked-up price.
 * The cart-scene and spec-less tests build their own dialog and, where needed, swap it into the
 * shared field.
 */
package sym.com.cn.businesscat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean;
import sym.com.cn.businesscat.bean.ShoppingCarEntity;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.ui.activity.PlaceOrderActivity;
import sym.com.cn.businesscat.ui.activity.ServiceAgreementAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The SKU dialog as the product detail screen fills it: pick a spec, then add to the cart or buy now. */
public class DialogProductDetailSkuSelectTest extends AppTestBase {

    /**
     * Hosts the dialogs and records the activities they start.
     */
    private ServiceAgreementAct act;
    private DialogProductDetailSkuSelect dialog;

    @Before
    public void open() {
        act = Robolectric.buildActivity(ServiceAgreementAct.class, new Intent().putExtra("type", "Personal")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        dialog = new DialogProductDetailSkuSelect(act, act, "55");
        dialog.setProductDetail(new Gson().fromJson("{\"goods_id\":55,\"goods_name\":\"茶\",\"shop_price\":\"9.90\",\"market_price\":\"19\","
                + "\"store_count\":\"8\",\"is_virtual\":\"0\",\"act_type\":\"0\",\"storeinfo\":{\"user_id\":2}}", SmallBProductDetailBean.DataBean.class));
        // A single spec group with item ids 11 and 12. Picking an item sends its id as the lookup
        // keyword, so "绿茶" sends 12.
        dialog.setSkuDataSource(JsonToObjectUtils.json2SkuBean("{\"respcode\":\"000\",\"data\":{\"goods_spec_list\":[{\"spec_name\":\"口味\","
                + "\"spec_list\":[{\"item_id\":11,\"item\":\"红茶\"},{\"item_id\":12,\"item\":\"绿茶\"}]}]}}").getData().getGoods_spec_list());
        dialog.show();
        // Idling the main looper runs posted layout and adapter work, so the spec items exist as
        // views before a test searches for them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string. Spec items are reached by their label this way.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private void pick(String item) throws InterruptedException {
        // Queues the same reply, item 12 at 12.50 with stock 3, whichever item is tapped. The
        // price turning 12.50 marks that the reply has been applied. Tests needing another price
        // queue their own reply instead.
        server.answer("m009", "{\"respcode\":\"000\",\"data\":{\"item_id\":12,\"price\":\"12.50\",\"store_count\":3}}");
        Rows.tap(find(dialog.getWindow().getDecorView(), item));
        waitFor(() -> "12.50".equals(text(R.id.mTvSkuPopMoney)));
    }

    @Test
    public void pickedSpecGoesIntoTheCart() throws Exception {
        // Before any pick the dialog shows the product's own shop_price and store_count.
        assertEquals("9.90", text(R.id.mTvSkuPopMoney));
        assertEquals("库存8件", text(R.id.mTvGoodsInventory));
        Rows.tap(dialog.findViewById(R.id.mTvJoinShoppingCar));
        // Adding to the cart with no spec chosen is refused with a toast asking to choose the spec
        // completely.
        assertEquals("请完整选择规格", ShadowToast.getTextOfLatestToast());

        pick("绿茶");
        // The lookup sends the picked item id 12 as "keyword", and the reply's store_count of 3
        // replaces the stock of 8.
        assertEquals("12", server.last("m009").get("keyword"));
        assertEquals("库存3件", text(R.id.mTvGoodsInventory));
        Rows.tap(dialog.findViewById(R.id.mImgPlus));
        // The count starts at 1, so one plus tap gives 2.
        assertEquals("2", text(R.id.mTvNum));

        server.answer("m002", "1", "{\"respcode\":\"000\",\"resmsg\":\"加入购物车成功\"}");
        Rows.tap(dialog.findViewById(R.id.mTvJoinShoppingCar));
        waitFor(() -> !dialog.isShowing());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // The cart request carries the goods id, the count chosen with plus and the picked item
        // id.
        assertEquals("55", server.last("m002").get("goods_id"));
        assertEquals("2", server.last("m002").get("goods_num"));
        assertEquals("12", server.last("m002").get("item_id"));
    }

    @Test
    public void anotherSpecCountsUpFromOne() throws Exception {
        pick("绿茶");
        Rows.tap(dialog.findViewById(R.id.mImgPlus));
        Rows.tap(dialog.findViewById(R.id.mImgPlus));
        assertEquals("3", text(R.id.mTvNum));

        // A distinct reply for item 11 at 8.00 lets the wait tell this lookup apart from the first
        // one.
        server.answer("m009", "{\"respcode\":\"000\",\"data\":{\"item_id\":11,\"price\":\"8.00\",\"store_count\":5}}");
        Rows.tap(find(dialog.getWindow().getDecorView(), "红茶"));
        waitFor(() -> "8.00".equals(text(R.id.mTvSkuPopMoney)));
        assertEquals("1", text(R.id.mTvNum));
        Rows.tap(dialog.findViewById(R.id.mImgPlus));
        assertEquals("2", text(R.id.mTvNum));
    }

    @Test
    public void buyNowOpensTheOrderWithThePickedSpec() throws Exception {
        pick("绿茶");
        Rows.tap(dialog.findViewById(R.id.mTvNowBuy));
        // Buy now dismisses the dialog within the tap itself and starts PlaceOrderActivity with
        // "buy_now" as the scene.
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("buy_now", next.getStringExtra("intoScene"));
        PlaceOrderIntoDataBean order = next.getParcelableExtra("intoData");
        // The order carries item 12 from the pick, a count of 1 since plus was not tapped, and
        // goods id 55.
        assertEquals(12, order.getItemId());
        assertEquals(1, order.getGoodsNum());
        assertEquals(55, order.getGoodsId());
    }

    @Test
    public void cartSceneLoadsTheSpecsAndChangesTheCartItem() throws Exception {
        DialogProductDetailSkuSelect cart = new DialogProductDetailSkuSelect(act, act, "55");
        // In the cart scene the dialog starts from a cart line instead of a product bean: cart id
        // 9, stock 4, price 9.90. requestSku then loads the specs itself.
        cart.setScene(DialogProductDetailSkuSelect.SHOPPING_INTO_SCENE, new Gson().fromJson("{\"goods_id\":55,\"cart_id\":9,"
                + "\"store_count\":4,\"goods_price\":\"9.90\"}", ShoppingCarEntity.DataBean.StoreListBean.CartListBean.class));
        // Only flavour 12 comes back, so "绿茶" is the one item the dialog can list.
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "8", "{\"respcode\":\"000\",\"data\":{\"goods_spec_list\":[{\"spec_name\":\"口味\","
                + "\"spec_list\":[{\"item_id\":12,\"item\":\"绿茶\"}]}]}}");
        cart.requestSku();
        cart.show();
        waitFor(() -> find(cart.getWindow().getDecorView(), "绿茶") != null);
        assertEquals("库存4件", ((TextView) cart.findViewById(R.id.mTvGoodsInventory)).getText().toString());
        // The cart scene shows the confirm-modify button.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.mTvConfirmModify).getVisibility());
        // The dialog from open() is dismissed and the field repointed, so text() and pick() act on
        // the cart dialog.
        dialog.dismiss();
        dialog = cart;
        pick("绿茶");

        server.answer("m002", "15", "{\"respcode\":\"000\"}");
        Rows.tap(cart.findViewById(R.id.mTvConfirmModify));
        waitFor(() -> !cart.isShowing());
        // The modify call names the existing cart line by cart_id 9, together with the newly
        // picked item 12.
        assertEquals("9", server.last("m002").get("cart_id"));
        assertEquals("12", server.last("m002").get("item_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProductWithoutSpecsShowsItsPriceAndButtons() throws Exception {
        dialog.dismiss();
        dialog = new DialogProductDetailSkuSelect(act, act, "56");
        dialog.setProductDetail(new Gson().fromJson("{\"goods_id\":56,\"goods_name\":\"杯\",\"shop_price\":\"5.00\",\"store_count\":\"3\","
                + "\"is_virtual\":\"0\",\"act_type\":\"0\",\"storeinfo\":{\"user_id\":2}}", SmallBProductDetailBean.DataBean.class));
        // An empty spec list is the no-spec case. Price and buttons must still lie on screen, and
        // buy now must still start an order.
        dialog.setSkuDataSource(new ArrayList<>());
        dialog.show();
        assertTrue(Rows.onScreen(dialog.findViewById(R.id.mTvSkuPopMoney)));
        assertTrue(Rows.onScreen(dialog.findViewById(R.id.mTvNowBuy)));
        // Both buttons must keep these parents, mLinearJoinCarAndNowBuy and mRelaBuyNow, which
        // pins the layout nesting the on-screen checks depend on.
        assertSame(dialog.findViewById(R.id.mLinearJoinCarAndNowBuy), dialog.findViewById(R.id.mTvJoinShoppingCar).getParent());
        View buyNow = dialog.findViewById(R.id.mRelaBuyNow);
        assertSame(buyNow, dialog.findViewById(R.id.mTvNowBuy).getParent());
        assertTrue(Rows.onScreen(buyNow));
        Rows.tap(dialog.findViewById(R.id.mTvNowBuy));
        assertEquals(PlaceOrderActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void virtualGoodsAskForNoCount() {
        dialog.setProductDetail(new Gson().fromJson("{\"goods_id\":56,\"goods_name\":\"课\",\"shop_price\":\"9.90\",\"store_count\":\"8\","
                + "\"is_virtual\":\"1\",\"act_type\":\"0\",\"storeinfo\":{\"user_id\":2}}", SmallBProductDetailBean.DataBean.class));
        // is_virtual "1" hides the count and plus button. isShown is false when the view or any of
        // its parents is not visible.
        assertFalse(dialog.findViewById(R.id.mTvNum).isShown());
        assertFalse(dialog.findViewById(R.id.mImgPlus).isShown());
    }
}
