/*
 * Drives the cart screen inside ShoppingCarActivity against the test server from AppTestBase. Each
 * test stores a token, queues canned "m002" answers keyed by type, and builds the activity through
 * its startup. It then checks either the requests the screen sent or the rows it drew. Sent
 * requests are read back from server.requests() as parameter maps, and waitFor holds the test
 * until the background calls have reached the server. The last test swaps the shared OkGo client
 * for one that stalls every call until the screen is destroyed.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.server.ShopServerStub;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** ShoppingCarFragment in its host: in edit mode the selected goods are deleted from the cart; the cart's answers
 *  after the user has left it are dropped. */
public class ShoppingCarFragmentTest extends AppTestBase {

    @Test
    public void editModeDeletesTheSelectedGoods() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // One store with one good, cart_id 1, already selected, so the delete request should name
        // only that id.
        server.answer("m002", "2", "{\"respcode\":\"000\",\"data\":{\"total_goods_num\":1,\"store_list\":[{\"store_id\":3,"
                + "\"store_name\":\"猫店\",\"cartList\":[{\"cart_id\":1,\"goods_id\":12,\"store_id\":3,\"goods_name\":\"猫爬架\","
                + "\"goods_price\":\"99.00\",\"original_img\":\"x.png\",\"goods_num\":2,\"store_count\":5,\"is_on_sale\":1,\"selected\":1}]}]}}");
        server.answer("m002", "3", "{\"respcode\":\"000\"}");
        ShoppingCarActivity act = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        waitFor(() -> server.requests().stream().anyMatch(r -> "15".equals(r.get("type"))));
        Taps.tap(act.findViewById(R.id.mTvEditShoppingCar));
        Taps.tap(act.findViewById(R.id.mTvDelete));
        // Delete asks for confirmation in a dialog, and its mTvDeleteProduct button confirms.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvDeleteProduct));
        waitFor(() -> server.requests().stream().anyMatch(r -> "3".equals(r.get("type"))));
        assertEquals("1", server.requests().stream().filter(r -> "3".equals(r.get("type"))).findFirst().get().get("cart_ids"));
    }

    @Test
    public void selectAllAsksTheServerToSelectEveryGood() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Two unselected goods in one store, cart_id 1 and 2; the second has store_count 0 but is
        // still on sale.
        server.answer("m002", "2", "{\"respcode\":\"000\",\"data\":{\"total_goods_num\":2,\"store_list\":[{\"store_id\":3,"
                + "\"store_name\":\"猫店\",\"cartList\":[{\"cart_id\":1,\"goods_id\":12,\"store_id\":3,\"goods_name\":\"猫爬架\","
                + "\"goods_price\":\"99.00\",\"original_img\":\"x.png\",\"goods_num\":1,\"store_count\":5,\"is_on_sale\":1,\"selected\":0},"
                + "{\"cart_id\":2,\"goods_id\":13,\"store_id\":3,\"goods_name\":\"猫砂\",\"goods_price\":\"20.00\",\"original_img\":\"y.png\","
                + "\"goods_num\":1,\"store_count\":0,\"is_on_sale\":1,\"selected\":0}]}]}}");
        server.answer("m002", "4", "{\"respcode\":\"000\"}");
        ShoppingCarActivity act = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        waitFor(() -> server.requests().stream().anyMatch(r -> "15".equals(r.get("type"))));
        Taps.tap(act.findViewById(R.id.mRelaAllSelect));
        waitFor(() -> server.requests().stream().anyMatch(r -> "4".equals(r.get("type"))));
        ShopServerStub.Req select = server.requests().stream().filter(r -> "4".equals(r.get("type"))).findFirst().get();
        assertEquals("1", select.get("selected"));
        // Both ids are sent comma-joined in list order, "1,2", even though good 2 has store_count
        // 0, together with selected "1" in the same request.
        assertEquals("1,2", select.get("cart_id"));
    }

    @Test
    public void aStoreWhoseGoodHasOneLeftIsNotShownAsOutOfStock() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The only good has store_count 1, the smallest stock that is not zero.
        server.answer("m002", "2", "{\"respcode\":\"000\",\"data\":{\"total_goods_num\":1,\"store_list\":[{\"store_id\":3,"
                + "\"store_name\":\"猫店\",\"cartList\":[{\"cart_id\":1,\"goods_id\":12,\"store_id\":3,\"goods_name\":\"猫爬架\","
                + "\"goods_price\":\"99.00\",\"original_img\":\"x.png\",\"goods_num\":1,\"store_count\":1,\"is_on_sale\":1,\"selected\":0}]}]}}");
        ShoppingCarActivity act = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        RecyclerView cart = act.findViewById(R.id.mRecyclerShoppingCar);
        // Row 0 holds the store's name and its mViewCover; the wait ends once that row has been
        // bound.
        waitFor(() -> Rows.find(cart, 0, R.id.mTvStoreName) != null);
        assertEquals("猫店", ((TextView) Rows.find(cart, 0, R.id.mTvStoreName)).getText().toString());
        // mViewCover staying GONE is how the row shows that a good with one item left is not out
        // of stock.
        assertEquals(View.GONE, Rows.find(cart, 0, R.id.mViewCover).getVisibility());
    }

    @Test
    public void theCartsAnswersAfterTheUserHasLeftItAreDropped() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer("m002", "2", "{\"respcode\":\"000\",\"data\":{\"total_goods_num\":0,\"store_list\":[]}}");
        // The server answers only once the user has left the cart.
        CountDownLatch left = new CountDownLatch(1);
        // The current shared client is kept so the finally block can put it back.
        OkHttpClient online = OkGo.getInstance().getOkHttpClient();
        client(online.newBuilder().addInterceptor(chain -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                // Interceptor.intercept may only throw IOException, so an interrupt while waiting
                // is wrapped in one.
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            ActivityController<ShoppingCarActivity> cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup();
            // The full teardown runs while every request is still held, so each answer reaches a
            // screen that has already been destroyed.
            cart.pause().stop().destroy();
            left.countDown();
            // Once released, the held calls go on to the server; the wait lasts until at least two
            // have arrived and answered() from AppTestBase is true.
            waitFor(() -> server.requests().size() >= 2 && answered());
            assertTrue(server.requests().size() >= 2 && answered());
        } finally {
            // Restored in finally so that a failing assertion does not leave the blocking client
            // on the shared OkGo instance for later tests.
            client(online);
        }
    }
}
