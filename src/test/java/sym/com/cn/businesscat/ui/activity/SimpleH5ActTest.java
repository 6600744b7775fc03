/*
 * Opens SimpleH5Act on a help page through open(), then sends bridge messages with call(). call()
 * posts a message to the page's RudeWebView, idles the main looper and returns the activity the
 * handler started, or null if none. One test walks the message types that open other screens and
 * checks the extras each passes on. The other covers chat with no IM account, the error view and
 * reloading.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class SimpleH5ActTest extends AppTestBase {
    private static final String URL = "http://127.0.0.1/h5/page.html";

    private SimpleH5Act act;
    private RudeWebView page;

    private void open() {
        Intent intent = new Intent().putExtra("title", "帮助中心").putExtra("h5_url", URL);
        act = Robolectric.buildActivity(SimpleH5Act.class, intent).setup().get();
        // The web view is the first child of the container that the screen fills.
        page = (RudeWebView) ((LinearLayout) act.findViewById(R.id.ll_container_simple_h5_act)).getChildAt(0);
    }

    private Intent call(String handler, String json) {
        page.postMessage(handler, json, "cb_0");
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent it returns, so each call sees only what
        // its own message started.
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void loadsThePageAndRoutesItsBridgeCalls() {
        open();
        assertEquals("帮助中心", ((TextView) act.findViewById(R.id.tv_title_simple_h5_act)).getText().toString());
        assertEquals(URL, shadowOf(page).getLastLoadedUrl());

        Intent order = call("CallHandlerBridge", "{\"type\":\"orderdetail\",\"data\":{\"is_buy\":88}}");
        assertEquals(BuyerOrderDetailsAct.class.getName(), order.getComponent().getClassName());
        // is_buy 88 arrives as the int extra orderId.
        assertEquals(88, order.getIntExtra("orderId", 0));
        Intent goods = call("CallHandlerBridge", "{\"type\":\"goodsdetail\",\"data\":{\"goods_id\":5}}");
        assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The numeric goods_id 5 is passed on as the string "5".
        assertEquals("5", goods.getStringExtra("product_Id"));
        assertEquals(CouponCenterActivity.class.getName(), call("CallHandlerBridge", "{\"type\":\"catvoucher\"}").getComponent().getClassName());
        assertEquals(LecturerRankingListH5Act.class.getName(), call("CallHandlerBridge", "{\"type\":\"epi_rank\"}").getComponent().getClassName());
        Intent course = call("CallHandlerBridge", "{\"type\":\"viewcourses\",\"data\":{\"course_id\":\"12\"}}");
        assertEquals(CourseLearningAct.class.getName(), course.getComponent().getClassName());
        // The string course_id "12" becomes the int extra learnCourseId 12.
        assertEquals(12, course.getIntExtra("learnCourseId", 0));
        // A stored IM account id lets the chat message open a conversation.
        SharedPrefTool.putString(act, "personal", "wyAccId", "me");
        Intent chat = call("CallHandlerBridge", "{\"type\":\"chat\",\"accid\":\"acc9\"}");
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("acc9", chat.getStringExtra("account"));
        Intent bargain = call("CallHandlerBridge", "{\"type\":\"takeorder\",\"data\":{\"act_id\":3,\"bargain_id\":4,\"goods_id\":5}}");
        assertEquals(PlaceOrderActivity.class.getName(), bargain.getComponent().getClassName());
        assertEquals("buy_now", bargain.getStringExtra("intoScene"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void aPageReportingAnErrorShowsTheErrorViewAndChatWithoutImAccountRegistersOne() {
        open();
        // With no IM account stored, chat starts no activity; a toast appears and the screen
        // starts LoginImService to register an account.
        assertEquals(null, call("CallHandlerBridge", "{\"type\":\"chat\",\"accid\":\"acc9\"}"));
        assertEquals("会话建立失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        Intent register = shadowOf(act).getNextStartedService();
        assertEquals(LoginImService.class.getName(), register.getComponent().getClassName());
        assertEquals("registerImAccount", register.getStringExtra("taskType"));
        call("testMethod", "{\"data\":\"error\"}");
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_error_simple_h5_act).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.ll_container_simple_h5_act).getVisibility());
        Rows.tap(act.findViewById(R.id.tv_reload_network_error));
        // Reload starts a new activity with the same h5_url.
        assertEquals(URL, shadowOf(act).getNextStartedActivity().getStringExtra("h5_url"));
    }
}
