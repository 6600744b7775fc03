package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean;
import sym.com.cn.businesscat.server.ShopServerStub;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ProductDetailActivityTest extends AppTestBase {

    private ProductDetailActivity openGoods() throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "3", "{\"respcode\":\"000\",\"data\":{\"goods_id\":12,"
                + "\"goods_name\":\"猫爬架\",\"shop_price\":\"99.00\",\"market_price\":\"120.00\",\"store_count\":\"5\","
                + "\"is_virtual\":\"0\",\"is_buy\":\"0\",\"act_type\":\"0\",\"goods_images\":[],\"coupon_tag\":[]}}");
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "8", "{\"respcode\":\"000\",\"data\":{\"goods_spec_list\":[],\"goods_attribute\":[]}}");
        Intent intent = new Intent().putExtra("product_Id", "12").putExtra("isSmallBProduct", true);
        ProductDetailActivity act = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitFor(() -> server.last(AppApi.SMALL_B_PRODUCT_DETAIL) != null && "猫爬架".equals(name(act)));
        waitFor(() -> server.requests().stream().anyMatch(r -> "8".equals(r.get("type"))));
        waitFor(() -> act.findViewById(R.id.mTvJoinShoppingCat).isShown());
        return act;
    }

    private static String name(ProductDetailActivity act) {
        TextView tv = act.findViewById(R.id.tvSmallBCommodityName);
        return tv == null ? null : tv.getText().toString();
    }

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
    }
}
