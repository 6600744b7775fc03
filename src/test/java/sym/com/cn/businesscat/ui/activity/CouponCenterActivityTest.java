package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CouponCenterActivityTest extends AppTestBase {

    @Test
    public void claimingACouponTurnsItsButtonToUse() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.COUPON_CENTER, "2", "{\"respcode\":\"000\",\"data\":[{\"cid\":66,\"money\":\"5\",\"content\":\"满50可用\","
                + "\"create_type\":\"0\",\"status\":\"1\",\"isset\":\"0\"}]}");
        server.answer(AppApi.COUPON_CENTER, "1", "{\"respcode\":\"000\"}");
        CouponCenterActivity act = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_coupon_center);
        waitFor(() -> Rows.find(list, 1, R.id.tv_coupon_center_recommend_money) != null);
        assertEquals("5", ((TextView) Rows.find(list, 1, R.id.tv_coupon_center_recommend_money)).getText().toString());
        Taps.tap(Rows.find(list, 1, R.id.tv_coupon_center_recommend_get_it_right_now));
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("66", server.requests().stream().filter(r -> "1".equals(r.get("type"))).findFirst().get().get("cid"));
        TextView use = (TextView) Rows.find(list, 1, R.id.tv_coupon_center_recommend_botton);
        assertEquals(View.VISIBLE, use.getVisibility());
        assertEquals("去使用", use.getText().toString());
    }
}
