/*
 * Opens PersonalHomepageActivity for uid "u9" with canned answers and checks two of its tabs. The
 * store tab's list holds a header row with the store name, goods rows and a last look-all row;
 * their taps start ShopDetailsActivity or ProductDetailActivity. The collection tab lists folders
 * whose rows start MineCollectActivity. The store is requested by store_id "12", the is_xb value
 * of the DYNAMIC_RELATED "10" answer. For that reason every test registers that answer together
 * with the PERSONAL_INFORMATION "4" store answer and "5" goods answer.
 */
package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;
import static sym.com.cn.businesscat.Rows.fragment;
import static sym.com.cn.businesscat.Rows.list;
import static sym.com.cn.businesscat.Rows.tap;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.ShopDetailsActivity;
import sym.com.cn.businesscat.ui.mine.MineCollectActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The tabs of a shop owner's homepage (PersonalHomepageActivity): the store with its goods, and the collection folders. */
public class PersonalHomepageFragmentsTest extends AppTestBase {

    @Test
    public void storeTabShowsTheStoreAndItsGoodsAndFolderTabOpensAFolder() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The user answer carries is_xb 12; key "6" of the same transaction gets error code 411.
        server.answer(AppApi.DYNAMIC_RELATED, "10", "{\"respcode\":\"000\",\"data\":{\"is_xb\":12,\"self_is_teacher\":\"0\",\"nickname\":\"老王\","
                + "\"content_text\":\"动态\",\"news_num\":\"0\",\"like_num\":\"0\"}}");
        server.answer(AppApi.DYNAMIC_RELATED, "6", "{\"respcode\":\"411\"}");
        server.answer(AppApi.PERSONAL_INFORMATION, "4", "{\"respcode\":\"000\",\"data\":{\"store_name\":\"王记小店\",\"store_desccredit\":\"4.8\","
                + "\"store_servicecredit\":\"4.9\",\"store_deliverycredit\":\"4.7\",\"store_zy\":\"奶茶\"}}");
        server.answer(AppApi.PERSONAL_INFORMATION, "5", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":66,\"goods_name\":\"珍珠奶茶\",\"shop_price\":\"10.00\"},"
                + "{\"goods_id\":67,\"goods_name\":\"椰果奶茶\",\"shop_price\":\"12.00\"}]}");
        // Two folders, plan 11 (默认收藏) first and plan 12 second, each with an empty list.
        server.answer(AppApi.COLLECTION_RELATED, "5", "{\"respcode\":\"000\",\"data\":[{\"plan_id\":11,\"plan_name\":\"默认收藏\",\"add_time\":\"2020-01-01\","
                + "\"is_publish\":0,\"list_count\":3,\"list\":[]},{\"plan_id\":12,\"plan_name\":\"旅行\",\"add_time\":\"2020-02-01\",\"is_publish\":0,\"list_count\":1,\"list\":[]}]}");
        // The uid extra, u9, is what the folder intent later carries as to_id.
        PersonalHomepageActivity act = Robolectric.buildActivity(PersonalHomepageActivity.class, new Intent().putExtra("uid", "u9")).setup().get();
        // The store fragment is polled for rather than read right after setup.
        waitFor(() -> fragment(act, ShopPHPFragment.class) != null);
        RecyclerView goods = list(fragment(act, ShopPHPFragment.class), R.id.recycler_view_shop_php_act);
        // More than two items means the header plus at least both goods; row 1 is the first good,
        // 珍珠奶茶.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 2 && find(goods, 1, R.id.mTvProductName) != null);
        // is_xb 12 from the user answer comes back as the store_id of the latest
        // PERSONAL_INFORMATION request.
        assertEquals("12", server.last(AppApi.PERSONAL_INFORMATION).get("store_id"));
        assertEquals("王记小店", ((TextView) find(goods, 0, R.id.iv_head_shop_php_name)).getText().toString());
        assertFalse(find(goods, 0, R.id.tv_collect_empty_state).isShown());
        // The header row must be shorter than the list itself, so it cannot push the goods rows
        // out of view.
        assertTrue(goods.findViewHolderForAdapterPosition(0).itemView.getHeight() < goods.getHeight());
        assertEquals("珍珠奶茶", ((TextView) find(goods, 1, R.id.mTvProductName)).getText().toString());
        // The name view sits directly in rlShopPhpInfo, so tapping that container covers the store
        // name.
        assertSame(find(goods, 0, R.id.rlShopPhpInfo), find(goods, 0, R.id.iv_head_shop_php_name).getParent());
        tap(find(goods, 0, R.id.rlShopPhpInfo));
        assertEquals(ShopDetailsActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The left part of row 1 opens the first good; goods_id 66, a number in the answer,
        // arrives as the string extra "66".
        tap(find(goods, 1, R.id.rlShopPhpItemLeft));
        Intent product = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("66", product.getStringExtra("product_Id"));

        ((ViewPager) act.findViewById(R.id.viewpager_personal_homepage)).setCurrentItem(2, false);
        waitFor(() -> fragment(act, CollectionPHPFragment.class) != null);
        RecyclerView folders = list(fragment(act, CollectionPHPFragment.class), R.id.recycler_view_collection_php);
        waitFor(() -> folders.getAdapter() != null && find(folders, 0, R.id.tv_collect_collection_default_title) != null);
        assertEquals("默认收藏", ((TextView) find(folders, 0, R.id.tv_collect_collection_default_title)).getText().toString());
        assertFalse(fragment(act, CollectionPHPFragment.class).getView().findViewById(R.id.tv_collect_empty_state).isShown());
        tap(find(folders, 0, R.id.ll_persnonal_center_collect_default));
        Intent folder = shadowOf(act).getNextStartedActivity();
        assertEquals(MineCollectActivity.class.getName(), folder.getComponent().getClassName());
        // plan_id 11 belongs to the first folder; to_id is the uid the activity was opened with.
        assertEquals("11", folder.getStringExtra("plan_id"));
        assertEquals("u9", folder.getStringExtra("to_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aVisitorOfAStoreWithNoMainBusinessSeesNoBackstageLink() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.DYNAMIC_RELATED, "10", "{\"respcode\":\"000\",\"data\":{\"is_xb\":12,\"self_is_teacher\":\"0\",\"nickname\":\"老王\",\"news_num\":\"0\",\"like_num\":\"0\"}}");
        // Same store as above, but with no store_zy in the store answer and nothing under
        // DYNAMIC_RELATED "6"; the main-business line and the backstage link both stay hidden.
        server.answer(AppApi.PERSONAL_INFORMATION, "4", "{\"respcode\":\"000\",\"data\":{\"store_name\":\"王记小店\",\"store_desccredit\":\"4.8\","
                + "\"store_servicecredit\":\"4.9\",\"store_deliverycredit\":\"4.7\"}}");
        server.answer(AppApi.PERSONAL_INFORMATION, "5", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":66,\"goods_name\":\"珍珠奶茶\",\"shop_price\":\"10.00\"},"
                + "{\"goods_id\":67,\"goods_name\":\"椰果奶茶\",\"shop_price\":\"12.00\"}]}");
        PersonalHomepageActivity act = Robolectric.buildActivity(PersonalHomepageActivity.class, new Intent().putExtra("uid", "u9")).setup().get();
        waitFor(() -> fragment(act, ShopPHPFragment.class) != null);
        RecyclerView goods = list(fragment(act, ShopPHPFragment.class), R.id.recycler_view_shop_php_act);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 2 && find(goods, 1, R.id.mTvProductName) != null);
        // On the fixed xhdpi screen the store name must be visible in the header row.
        assertTrue(Rows.onScreen(find(goods, 0, R.id.iv_head_shop_php_name)));
        assertFalse(find(goods, 0, R.id.tv_go_merchant_backstage).isShown());
        assertFalse(find(goods, 0, R.id.tv_head_shop_php_dpzy).isShown());
        assertFalse(find(goods, 0, R.id.tv_collect_empty_state).isShown());
    }

    @Test
    public void aFingerOnTheStoresLookAllOpensTheStore() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.DYNAMIC_RELATED, "10", "{\"respcode\":\"000\",\"data\":{\"is_xb\":12,\"self_is_teacher\":\"0\",\"nickname\":\"老王\",\"news_num\":\"0\",\"like_num\":\"0\"}}");
        server.answer(AppApi.PERSONAL_INFORMATION, "4", "{\"respcode\":\"000\",\"data\":{\"store_name\":\"王记小店\",\"store_desccredit\":\"4.8\","
                + "\"store_servicecredit\":\"4.9\",\"store_deliverycredit\":\"4.7\"}}");
        // Goods without prices; this test looks only at the last row.
        server.answer(AppApi.PERSONAL_INFORMATION, "5", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":66,\"goods_name\":\"珍珠奶茶\"},{\"goods_id\":67,\"goods_name\":\"椰果奶茶\"}]}");
        PersonalHomepageActivity act = Robolectric.buildActivity(PersonalHomepageActivity.class, new Intent().putExtra("uid", "u9")).setup().get();
        waitFor(() -> fragment(act, ShopPHPFragment.class) != null);
        RecyclerView goods = list(fragment(act, ShopPHPFragment.class), R.id.recycler_view_shop_php_act);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 2);
        // The look-all row is the adapter's last position, found from the item count, and its
        // first child is the TextView that carries the label.
        TextView lookAll = (TextView) ((ViewGroup) find(goods, goods.getAdapter().getItemCount() - 1, R.id.ll_looke_all)).getChildAt(0);
        assertEquals("查看全部", lookAll.getText().toString());
        tap(lookAll);
        Intent store = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), store.getComponent().getClassName());
        // The store intent carries the same store_id, 12, taken from is_xb.
        assertEquals("12", store.getStringExtra("store_id"));
    }
}
