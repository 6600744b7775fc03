package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class MoreCommodityActTest extends AppTestBase {

    @Test
    public void listsTheClassifysGoods() throws Exception {
        server.answer(AppApi.WELFARE_MORE_COMMODITY, "{\"respcode\":\"000\",\"data\":[{\"gid\":\"g1\",\"title\":\"猫粮券\","
                + "\"shop_price\":\"100\",\"list_img\":\"\",\"identification\":\"\"},{\"gid\":\"g2\",\"title\":\"茶杯\",\"shop_price\":\"50\","
                + "\"list_img\":\"\",\"identification\":\"\"}]}");
        MoreCommodityAct act = Robolectric.buildActivity(MoreCommodityAct.class,
                new Intent().putExtra("classifyId", "c1").putExtra("title", "热门")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_more_commodity_act);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("c1", server.last(AppApi.WELFARE_MORE_COMMODITY).get("classid"));
        assertEquals("1", server.last(AppApi.WELFARE_MORE_COMMODITY).get("page"));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
