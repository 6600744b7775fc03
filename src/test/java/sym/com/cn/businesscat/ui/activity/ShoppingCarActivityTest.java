/*
 * Tests the shopping cart with Robolectric against stubbed "m002" and "m023" replies. open stores
 * a login token and stubs a one-line cart whose selected flag the test chooses. It then builds the
 * activity and waits for a type "15" request. The tests check the list and checkout-bar layout,
 * checkout with and without a selection, the guessed-product cell, the quick-clean delete request
 * and how a sold-out line is drawn.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShoppingCarActivityTest extends AppTestBase {

    private ShoppingCarActivity open(int selected) throws InterruptedException {
        // The token is written into the "personal" preferences before the activity is built, so it
        // is already there when the screen starts.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // One store holds one line with goods_num 2 and store_count 5; selected 1 ticks it for
        // checkout, and 0 leaves nothing ticked.
        server.answer("m002", "2", "{\"respcode\":\"000\",\"data\":{\"total_goods_num\":2,\"store_list\":[{\"store_id\":3,"
                + "\"store_name\":\"猫店\",\"cartList\":[{\"cart_id\":1,\"goods_id\":12,\"store_id\":3,\"goods_name\":\"猫爬架\","
                + "\"goods_price\":\"99.00\",\"original_img\":\"x.png\",\"goods_num\":2,\"store_count\":5,\"is_on_sale\":1,\"selected\":" + selected + "}]}]}}");
        ShoppingCarActivity act = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // A type "15" request is the one the "m023" stub in aGuessedProductOpensFromItsCell
        // answers, so open returns only after it has been sent.
        waitFor(() -> server.requests().stream().anyMatch(r -> "15".equals(r.get("type"))));
        return act;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void cartShowsGoodsAndCheckoutOpensPlaceOrder() throws Exception {
        ShoppingCarActivity act = open(1);
        // the list lies above the checkout bar, which sits at the foot of the screen
        assertTrue(Rows.onScreen(act.findViewById(R.id.mRecyclerShoppingCar)));
        // The bar's top lying at or below the refresh area's bottom keeps the two from
        // overlapping.
        assertTrue(act.findViewById(R.id.mRelaShoppingCarBottomBar).getTop() >= act.findViewById(R.id.mSwipeRefresh).getBottom());
        // One selected line gives "结算(1)" even though its goods_num is 2, so the count is of
        // selected lines, not of pieces.
        assertEquals("结算(1)", ((TextView) act.findViewById(R.id.mTvAccount)).getText().toString());
        Taps.tap(act.findViewById(R.id.mTvAccount));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        // Checkout from the cart passes intoScene "cart" to the order screen.
        assertEquals("cart", next.getStringExtra("intoScene"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aGuessedProductOpensFromItsCell() throws Exception {
        // The first guessed item has extraprice "19.90", used for the split price; the second has
        // none.
        server.answer("m023", "15", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":\"21\",\"goods_name\":\"猫窝\",\"type\":\"1\",\"extraprice\":\"19.90\"},"
                + "{\"goods_id\":\"22\",\"goods_name\":\"猫碗\",\"type\":\"1\"}]}");
        ShoppingCarActivity act = open(1);
        RecyclerView list = act.findViewById(R.id.mRecyclerShoppingCar);
        // The guessed products sit in the list's last row, and its first cell holds goods "21".
        waitFor(() -> Rows.find(list, list.getAdapter().getItemCount() - 1, R.id.rlGuessProduct1) != null);
        View cell = Rows.find(list, list.getAdapter().getItemCount() - 1, R.id.rlGuessProduct1);
        assertSame(cell, Rows.find(list, list.getAdapter().getItemCount() - 1, R.id.mTvProductName1).getParent());
        assertTrue(cell.getHeight() > 0);
        // ¥, 19 and .90 read on one line, left to right.
        TextView yuan = cell.findViewById(R.id.mTvRenMinBiTag1);
        TextView whole = cell.findViewById(R.id.mTvPrice1);
        TextView cents = cell.findViewById(R.id.mTvPricePoint1);
        assertEquals(".90", cents.getText().toString());
        // All three parts share one baseline and run left to right without overlap: ¥, then 19,
        // then .90.
        assertEquals(whole.getTop() + whole.getBaseline(), yuan.getTop() + yuan.getBaseline());
        assertEquals(whole.getTop() + whole.getBaseline(), cents.getTop() + cents.getBaseline());
        assertTrue(yuan.getRight() <= whole.getLeft() && whole.getRight() <= cents.getLeft());
        Taps.tap(cell);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("product_Id"));
    }

    @Test
    public void checkoutWithNothingSelectedOnlyWarns() throws Exception {
        // With selected 0, the checkout tap only shows a toast and starts nothing.
        ShoppingCarActivity act = open(0);
        Taps.tap(act.findViewById(R.id.mTvAccount));
        assertEquals("您还没有选择商品哦", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void quickCleanDeletesThePickedInvalidGoods() throws Exception {
        // This reply feeds the quick-clean dialog: two goods in the cart, a limit of 120 and one
        // invalid line with cart_id 5.
        server.answer("m002", "5", "{\"respcode\":\"000\",\"data\":{\"user_cart_count\":2,\"count_limit\":120,"
                + "\"invalid_data\":[{\"cart_id\":5,\"goods_id\":9,\"goods_name\":\"旧猫砂\"}]}}");
        ShoppingCarActivity act = open(1);
        Taps.tap(act.findViewById(R.id.mTvEditShoppingCar));
        Taps.tap(act.findViewById(R.id.mTvQuickClean));
        Dialog clean = ShadowDialog.getLatestDialog();
        RecyclerView rows = clean.findViewById(R.id.mRecyclerQuickClean);
        // The dialog list ends up with two rows for the one invalid line, and the test picks row
        // 1.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The note is built from both numbers, 2 and 120.
        assertEquals("现有2件商品，购物车容量上限为120件", ((TextView) clean.findViewById(R.id.mTvNote)).getText().toString());
        Rows.tap(Rows.find(rows, 1, R.id.mImgSelect));
        Rows.tap(clean.findViewById(R.id.mTvOk));
        // Confirming opens a second dialog, and its delete button sends the type "3" request.
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvDeleteProduct));
        waitFor(() -> server.requests().stream().anyMatch(r -> "3".equals(r.get("type"))));
        // Only the picked line's cart_id, "5", is sent.
        assertEquals("5", server.requests().stream().filter(r -> "3".equals(r.get("type"))).findFirst().get().get("cart_ids"));
    }

    @Test
    public void aSoldOutRowAskingForReselectionShowsItsStateInPlaceOfItsCount() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The second line, 猫砂, is unselected and has store_count 0 and restart_item_status 1; it
        // lands at row 2, with 猫爬架 at row 1.
        server.answer("m002", "2", "{\"respcode\":\"000\",\"data\":{\"total_goods_num\":2,\"store_list\":[{\"store_id\":3,"
                + "\"store_name\":\"猫店\",\"cartList\":[{\"cart_id\":1,\"goods_id\":12,\"store_id\":3,\"goods_name\":\"猫爬架\","
                + "\"goods_price\":\"99.00\",\"original_img\":\"x.png\",\"goods_num\":2,\"store_count\":5,\"is_on_sale\":1,\"selected\":1},"
                + "{\"cart_id\":2,\"goods_id\":13,\"store_id\":3,\"goods_name\":\"猫砂\",\"goods_price\":\"9.00\",\"original_img\":\"y.png\",\"goods_num\":1,"
                + "\"store_count\":0,\"is_on_sale\":1,\"selected\":0,\"restart_item_status\":1}]}]}}");
        ShoppingCarActivity act = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.mRecyclerShoppingCar);
        waitFor(() -> Rows.find(list, 2, R.id.mTvAgain) != null);
        assertEquals("猫砂", ((TextView) Rows.find(list, 2, R.id.mTvTitle)).getText().toString());
        // The sold-out row shows its no-stock state and reselect prompt in place of the count,
        // while the in-stock row shows the reverse.
        assertTrue(shown(Rows.find(list, 2, R.id.mRelaNoStockState)));
        assertTrue(shown(Rows.find(list, 2, R.id.mTvAgain)));
        assertFalse(shown(Rows.find(list, 2, R.id.mTvNum)));
        assertFalse(shown(Rows.find(list, 1, R.id.mRelaNoStockState)));
        assertFalse(shown(Rows.find(list, 1, R.id.mTvAgain)));
        assertTrue(shown(Rows.find(list, 1, R.id.mTvNum)));
    }

    /**
     * isShown can be true for a view laid out at zero height, so a positive height is also
     * required.
     */
    private static boolean shown(View view) {
        return view.isShown() && view.getHeight() > 0;
    }
}
