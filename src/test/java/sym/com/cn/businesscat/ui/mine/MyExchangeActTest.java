/*
 * Checks three cases of the exchange list: an answer without data shows the empty view in place of
 * the list, tapping a row's brand name opens the details page with that row's order id, and a row
 * that has neither a scope nor a term shows its two labels with nothing after them.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.ExchangeDetailsH5Act;
import sym.com.cn.businesscat.utils.AppApi;

public class MyExchangeActTest extends AppTestBase {

    @Test
    public void noRedemptionsShowsTheEmptyView() throws Exception {
        // Respcode "411" carries no data, so the list must be hidden (GONE) and the empty view
        // shown.
        server.answer(AppApi.WELFARE_MY_EXCHANGE, "{\"respcode\":\"411\"}");
        MyExchangeAct act = Robolectric.buildActivity(MyExchangeAct.class).setup().get();
        waitFor(() -> act.findViewById(R.id.recycler_my_exchange_act).getVisibility() == View.GONE);
        assertEquals(View.GONE, act.findViewById(R.id.recycler_my_exchange_act).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.empty_view_my_exchange_act).getVisibility());
    }

    @Test
    public void tappingAnExchangesBrandNameOpensItsDetails() throws Exception {
        // Two exchanges with oids 71 and 72, so row 1 is the 72 entry.
        server.answer(AppApi.WELFARE_MY_EXCHANGE, "{\"respcode\":\"000\",\"data\":[{\"oid\":\"71\",\"title\":\"鲜果店\",\"is_use\":\"0\",\"use_state\":\"1\"},"
                + "{\"oid\":\"72\",\"title\":\"茶饮店\",\"is_use\":\"1\",\"use_state\":\"1\"}]}");
        MyExchangeAct act = Robolectric.buildActivity(MyExchangeAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_my_exchange_act);
        waitFor(() -> list.getAdapter() != null);
        // Row 1's brand name is tapped, and its oid 72 is expected as the orderId extra.
        Rows.tap(Rows.find(list, 1, R.id.tv_brand_name_item_my_exchange));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ExchangeDetailsH5Act.class.getName(), next.getComponent().getClassName());
        assertEquals("72", next.getStringExtra("orderId"));
    }

    @Test
    public void anExchangeWithoutScopeOrTermShowsTheLabelsAlone() throws Exception {
        // The entry has no fields for scope or expiry, so the labels below are expected with no
        // value appended.
        server.answer(AppApi.WELFARE_MY_EXCHANGE, "{\"respcode\":\"000\",\"data\":[{\"oid\":\"71\",\"title\":\"鲜果店\",\"is_use\":\"0\",\"use_state\":\"1\"}]}");
        MyExchangeAct act = Robolectric.buildActivity(MyExchangeAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_my_exchange_act);
        // The adapter alone can be set before row 0 is bound, so the wait also needs the scope
        // view of row 0.
        waitFor(() -> list.getAdapter() != null && Rows.find(list, 0, R.id.tv_use_area_item_my_exchange) != null);
        assertEquals("使用范围：", ((TextView) Rows.find(list, 0, R.id.tv_use_area_item_my_exchange)).getText().toString());
        assertEquals("有效期至：", ((TextView) Rows.find(list, 0, R.id.tv_use_date_item_my_exchange)).getText().toString());
    }
}
