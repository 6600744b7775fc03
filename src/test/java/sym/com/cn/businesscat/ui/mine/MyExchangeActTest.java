package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class MyExchangeActTest extends AppTestBase {

    @Test
    public void noRedemptionsShowsTheEmptyView() throws Exception {
        server.answer(AppApi.WELFARE_MY_EXCHANGE, "{\"respcode\":\"411\"}");
        MyExchangeAct act = Robolectric.buildActivity(MyExchangeAct.class).setup().get();
        waitFor(() -> act.findViewById(R.id.recycler_my_exchange_act).getVisibility() == View.GONE);
        assertEquals(View.GONE, act.findViewById(R.id.recycler_my_exchange_act).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.empty_view_my_exchange_act).getVisibility());
    }
}
