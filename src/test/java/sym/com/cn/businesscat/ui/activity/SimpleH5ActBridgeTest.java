package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** JsBridge: the H5 page's calls reach the handlers that the page screen registers. */
public class SimpleH5ActBridgeTest extends AppTestBase {

    @Test
    public void pageCallsReachTheRegisteredHandlers() {
        SimpleH5Act act = Robolectric.buildActivity(SimpleH5Act.class,
                new Intent().putExtra("h5_url", "http://h5/page").putExtra("title", "活动")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t9");
        ViewGroup container = act.findViewById(R.id.ll_container_simple_h5_act);
        RudeWebView page = (RudeWebView) container.getChildAt(0);

        page.postMessage("CallHandlerBridge", "{\"type\":\"1\",\"goods_id\":\"g8\"}", "cb_0");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g8", next.getStringExtra("product_Id"));

        page.postMessage("CallHandlerBridge", "{\"type\":\"islogin\"}", "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:islogin (\"t9\")", shadowOf(page).getLastLoadedUrl());

        page.postMessage("testMethod", "{\"data\":\"error\"}", "cb_2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_error_simple_h5_act).getVisibility());
        assertEquals(View.GONE, container.getVisibility());
    }
}
