package sym.com.cn.businesscat.mvvm.ui.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.server.ShopServerStub.Req;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class AgencyDetailActTest extends AppTestBase {

    private AgencyDetailAct open() {
        return Robolectric.buildActivity(AgencyDetailAct.class, new Intent().putExtra(AgencyDetailAct.PRODUCT_ID, "55")).setup().get();
    }

    @Test
    public void showsTheProductAndPostsTheEnquiry() throws InterruptedException {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPrefTool.putString(ctx, "personal", "token", "t");
        SharedPrefTool.putString(ctx, "personal", "mobile", "13800001111");
        server.answer(AppApi.AGENCY_SEARCH, "2", "{\"respcode\":\"000\",\"data\":{\"goods_id\":55,\"goods_name\":\"奶茶设备\","
                + "\"shop_price\":\"2999\",\"tag_two\":[\"正品\"],\"goods_images\":[]}}");
        server.answer(AppApi.AGENCY_SEARCH, "3", "{\"respcode\":\"000\",\"resmsg\":\"留言成功\"}");
        AgencyDetailAct act = open();
        TextView name = act.findViewById(R.id.tvSmallBCommodityName);
        waitFor(() -> name != null && "奶茶设备".contentEquals(name.getText()));
        assertEquals("奶茶设备", name.getText().toString());
        assertEquals("55", JoinProjectDetailActTest.sent(AppApi.AGENCY_SEARCH, "2").get("resource_id"));
        assertEquals("正品", ((TextView) act.findViewById(R.id.tv_label_one)).getText().toString());

        act.findViewById(R.id.tv_upload_message).performClick();
        Req req = JoinProjectDetailActTest.sent(AppApi.AGENCY_SEARCH, "3");
        assertEquals("13800001111", req.get("mobile"));
        assertEquals("55", req.get("resource_id"));
        waitFor(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedAnswerClosesThePage() throws InterruptedException {
        server.answer(AppApi.AGENCY_SEARCH, "2", "{\"respcode\":\"500\",\"msg\":\"已下架\"}");
        AgencyDetailAct act = open();
        waitFor(act::isFinishing);
        assertTrue(act.isFinishing());
    }
}
