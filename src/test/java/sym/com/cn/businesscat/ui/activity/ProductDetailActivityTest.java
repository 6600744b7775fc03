/*
 * Drives the small-B goods detail screen against a stubbed shop server and checks what the user
 * sees. openGoods stores a login token, answers detail request types "3" (goods) and "8" (specs),
 * opens the activity and waits until the name, the spec request and the add-to-cart button have
 * all arrived. The tests then check that the price pieces share one line, that the coupon row
 * opens a popup where a coupon can be claimed, and that recommendations add one tab per bar.
 * Replies must be registered with server.answer before openGoods, because the activity sends its
 * requests while it is being set up.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean;
import sym.com.cn.businesscat.server.ShopServerStub;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ProductDetailActivityTest extends AppTestBase {

    /**
     * With no coupon tags, the detail reply carries an empty "coupon_tag" array.
     */
    private ProductDetailActivity openGoods() throws InterruptedException {
        return openGoods("[]");
    }

    /**
     * couponTags is spliced raw into the reply JSON, so it must be a valid JSON array literal such
     * as "[\"a\",\"b\"]".
     */
    private ProductDetailActivity openGoods(String couponTags) throws InterruptedException {
        // The token is stored before the activity is built, so the requests sent during setup can
        // already read it.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "3", "{\"respcode\":\"000\",\"data\":{\"goods_id\":12,"
                + "\"goods_name\":\"猫爬架\",\"shop_price\":\"99.00\",\"market_price\":\"120.00\",\"store_count\":\"5\","
                + "\"is_virtual\":\"0\",\"is_buy\":\"0\",\"act_type\":\"0\",\"goods_images\":[],\"coupon_tag\":" + couponTags + "}}");
        // Spec and attribute lists are empty, so no spec choices come back with the goods.
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "8", "{\"respcode\":\"000\",\"data\":{\"goods_spec_list\":[],\"goods_attribute\":[]}}");
        Intent intent = new Intent().putExtra("product_Id", "12").putExtra("isSmallBProduct", true);
        ProductDetailActivity act = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // Both parts are needed: a detail request has gone out, and its reply has been bound into
        // the name view.
        waitFor(() -> server.last(AppApi.SMALL_B_PRODUCT_DETAIL) != null && "猫爬架".equals(name(act)));
        // Waits until a request with type "8" has been recorded, so the spec reply has been
        // requested before the test goes on.
        waitFor(() -> server.requests().stream().anyMatch(r -> "8".equals(r.get("type"))));
        // The add-to-cart button is the last thing to wait for; the tests and skuDialog act on the
        // screen only once it is visible.
        waitFor(() -> act.findViewById(R.id.mTvJoinShoppingCat).isShown());
        return act;
    }

    private static String name(ProductDetailActivity act) {
        TextView tv = act.findViewById(R.id.tvSmallBCommodityName);
        return tv == null ? null : tv.getText().toString();
    }

    /**
     * Taps add-to-cart, then takes the first shown dialog that is still showing and holds a
     * buy-now button; any other dialogs are skipped.
     */
    private static Dialog skuDialog(ProductDetailActivity act) throws Exception {
        Taps.tap(act.findViewById(R.id.mTvJoinShoppingCat));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.mTvNowBuy) != null) return dialog;
        }
        throw new AssertionError("no SKU dialog");
    }

    @Test
    public void goodsShow() throws Exception {
        ProductDetailActivity act = openGoods();
        assertEquals("猫爬架", name(act));
        assertEquals("12", server.last(AppApi.SMALL_B_PRODUCT_DETAIL).get("resource_id"));
        // ¥, 99 and .00 read on one line, left to right.
        TextView yuan = act.findViewById(R.id.mTvRealityRenMinBiTag);
        TextView whole = act.findViewById(R.id.mTvRealityPrice);
        TextView cents = act.findViewById(R.id.mTvRealityPricePoint);
        // The price is split over three views; joined, "¥" + "99" + ".00" must rebuild the 99.00
        // shop price from the reply.
        assertEquals("¥99.00", yuan.getText() + "" + whole.getText() + cents.getText());
        // Each view's right edge must not pass the next one's left edge, so the three read left to
        // right without overlap.
        assertTrue(yuan.isShown() && yuan.getRight() <= whole.getLeft() && whole.getRight() <= cents.getLeft());
        // Top plus baseline gives each view's text baseline as an offset in its layout; equal sums
        // mean the smaller ¥ sits on the same baseline as the digits.
        assertEquals(whole.getTop() + whole.getBaseline(), yuan.getTop() + yuan.getBaseline());
    }

    /**
     * Native graphics mode gives real text layout and drawing for the line counts and the opacity
     * check below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingerOnTheCouponRowOpensTheGoodsCouponsWholeOnTheirOwnGroundAndOneIsReceived() throws Exception {
        // Two coupon tags give the coupon row two items to lay out.
        ProductDetailActivity act = openGoods("[\"满100减10\",\"满200减30\"]");
        server.answer(AppApi.PERSONAL_VOUCHER_RELATED, "5", "{\"respcode\":\"000\",\"data\":[{\"cid\":\"31\",\"create_type\":\"1\",\"money\":\"10\","
                + "\"money_sub_str\":\"满100可用\",\"title\":\"满100减10\",\"valid_time_field\":\"2024.05.01-2024.06.01\",\"display_status\":\"1\"}]}");
        server.answer(AppApi.COUPON_CENTER, "1", "{\"respcode\":\"000\"}");
        RecyclerView tags = act.findViewById(R.id.mRvSmallBCoupon);
        View first = Rows.find(tags, 0, R.id.tv_head_shop_php_coupon), second = Rows.find(tags, 1, R.id.tv_head_shop_php_coupon);
        for (View tag : new View[]{first, second}) {
            Rect part = new Rect();
            // A global visible rect as wide as the view means neither tag is clipped sideways by
            // the row or the screen.
            assertTrue(tag.isShown() && tag.getGlobalVisibleRect(part) && part.width() == tag.getWidth());
        }
        // The view the code listens on lies over the whole 领券 row, so a finger anywhere on the row lands on it.
        View listened = act.findViewById(R.id.viewRelaSmallBInfoReceiveCoupon), row = act.findViewById(R.id.mRelaSmallBInfoReceiveCoupon);
        // Child bounds are relative to the parent, so matching (0, 0, row width, row height) means
        // the listened view covers the row exactly.
        assertEquals(new Rect(0, 0, row.getWidth(), row.getHeight()), new Rect(listened.getLeft(), listened.getTop(), listened.getRight(), listened.getBottom()));
        Rows.tap(listened);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The popup's voucher request must carry the goods id 12 given in the intent.
        assertEquals("12", server.last(AppApi.PERSONAL_VOUCHER_RELATED).get("resource_id"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView coupons = popup.getContentView().findViewById(R.id.rv_shop_details_coupon);
        for (int id : new int[]{R.id.tv_shop_details_popup_coupon_money, R.id.tv_shop_details_popup_coupon_detail, R.id.tv_shop_details_popup_coupon_label,
                R.id.tv_shop_details_popup_coupon_title, R.id.tv_shop_details_popup_coupon_time}) {
            // Each of the five texts in the first coupon row must fit on a single line, with no
            // wrapping.
            assertEquals(1, ((TextView) Rows.find(coupons, 0, id)).getLineCount());
        }
        assertTrue(Looks.opaque(popup.getContentView()));
        TextView button = (TextView) Rows.find(coupons, 0, R.id.tv_shop_details_popup_coupon_used);
        assertEquals("立即领取", button.getText().toString());
        Rows.tap(button);
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("31", server.last(AppApi.COUPON_CENTER).get("cid"));
    }

    private static String tabs(ProductDetailActivity act, int bar) {
        StringBuilder words = new StringBuilder();
        ViewGroup tabs = act.findViewById(bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Hidden tabs are skipped. Each visible tab must be a ViewGroup whose first child is
            // its TextView, or the casts fail. For three visible tabs this builds " 详情 评价 推荐", and
            // trim drops the leading space.
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) words.append(' ').append(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText());
        }
        return words.toString().trim();
    }

    @Test
    public void recommendationsTakeOneTabAndAGoodsPriceReadsOnOneLine() throws Exception {
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "7", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":21,\"goods_name\":\"猫窝\",\"shop_price\":\"19.90\"},"
                + "{\"goods_id\":22,\"goods_name\":\"猫碗\",\"shop_price\":\"29.90\"}]}");
        // Type "7" returns two recommended goods, and type "6" gets a bare success reply; both are
        // registered before openGoods starts the activity.
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "6", "{\"respcode\":\"000\"}");
        ProductDetailActivity act = openGoods();
        RecyclerView recommended = act.findViewById(R.id.rvVerticalProductRecommend);
        waitFor(() -> recommended.getAdapter() != null);
        // With recommendations each of the goods' tabs reads once.
        waitFor(() -> act.findViewById(R.id.rlScrollTabBarItem1).isShown());
        // Both tab bars must list the same three tabs, each once.
        assertEquals("详情 评价 推荐", tabs(act, R.id.scrollTabBarContainer));
        assertEquals("详情 评价 推荐", tabs(act, R.id.topTabBarContainer));
        // Before any scroll only the first tab's underline shows.
        int[] lines = {R.id.viewLineScrollTabBarItem1, R.id.viewLineScrollTabBarItem2, R.id.viewLineScrollTabBarItem3, R.id.viewLineScrollTabBarItem4};
        StringBuilder underlined = new StringBuilder();
        // Appends the 1-based number of every visible underline; only the first visible gives "1",
        // and the first and third would give "13".
        for (int i = 0; i < lines.length; i++) if (act.findViewById(lines[i]).isShown()) underlined.append(i + 1);
        assertEquals("1", underlined.toString());
        // 19 and .90 read on one line.
        TextView whole = (TextView) Rows.find(recommended, 0, R.id.mTvPrice);
        TextView cents = (TextView) Rows.find(recommended, 0, R.id.mTvPricePoint);
        // The recommended price 19.90 is split so that only the ".90" part sits in the second
        // view.
        assertEquals(".90", cents.getText().toString());
        assertEquals(whole.getTop() + whole.getBaseline(), cents.getTop() + cents.getBaseline());
        assertTrue(whole.getRight() <= cents.getLeft());
    }
}
