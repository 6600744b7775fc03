package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BSearchRecordActivityTest extends AppTestBase {

    @Test
    public void phoneLocationOpensThePhoneRecordsTab() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        server.answer(AppApi.B_PHONE_CONSULATION, "{\"respcode\":\"411\"}");
        BSearchRecordActivity act = Robolectric.buildActivity(BSearchRecordActivity.class,
                new Intent().putExtra("location", "on_phone")).setup().get();
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_b_search_record)).getCurrentItem());
        waitFor(() -> server.last(AppApi.B_PHONE_CONSULATION) != null);
        assertEquals("ct", server.last(AppApi.B_PHONE_CONSULATION).get("token"));
    }
}
