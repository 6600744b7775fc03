package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CompanionDetailsActivityTest extends AppTestBase {

    @Test
    public void showsTheTripAndRegisters() throws InterruptedException {
        server.answer(AppApi.COMPANIONSHIP_DETAILS, "{\"respcode\":\"000\",\"data\":{\"header\":{\"title\":\"%E6%9D%AD%E5%B7%9E%E8%80%83%E5%AF%9F\","
                + "\"describe\":\"%E7%9C%8B%E5%BA%97\",\"nickname\":\"老王\",\"is_onself\":\"0\",\"is_end\":\"0\",\"is_enroll\":\"0\","
                + "\"is_collent\":\"0\",\"evaluate_count\":\"0\",\"join_tag\":[]},\"comment\":[]}}");
        server.answer(AppApi.REG_CONFIRMATION, "{\"respcode\":\"000\"}");
        CompanionDetailsActivity act = Robolectric.buildActivity(CompanionDetailsActivity.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        waitFor(() -> "报名".contentEquals(((TextView) act.findViewById(R.id.tv_right_text)).getText()));
        assertEquals("杭州考察", ((TextView) act.findViewById(R.id.tv_companion_details_title)).getText().toString());
        act.findViewById(R.id.ll_right_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_keep_reg_confirm).performClick();
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.last(AppApi.REG_CONFIRMATION).get("status"));
        assertEquals("k1", server.last(AppApi.REG_CONFIRMATION).get("kc_id"));
        // the screen reloads after this: let that answer arrive before the test ends
        waitFor(() -> server.requests().stream().filter(r -> AppApi.COMPANIONSHIP_DETAILS.equals(r.get("transid"))).count() == 2);
        Thread.sleep(300);
        waitFor(() -> true);
    }
}
