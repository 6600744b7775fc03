/*
 * Drives the WeChat pay and entry screens with hand-backs built by the SDK's own channel, and
 * checks events, toasts, preferences and that each screen finishes. A pay result posts a
 * NativeWxPayRespEvent either way but toasts only on success. A share result posts a
 * Share2WxResultEvent, and a denied sign-in toasts and clears is_again_bind. A granted sign-in
 * whose token exchange fails still closes, and the DingTalk share screen finishes on its own.
 */
package sym.com.cn.businesscat.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.ddshare.DDShareActivity;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The WeChat and DingTalk callback screens, started with the Intent that the WeChat SDK's own channel sends. */
public class WxEntriesTest extends AppTestBase {

    /** What WeChat hands back: the response packed and signed by the SDK's channel, as WeChat sends it. */
    private static <A extends Activity> A handBack(Class<A> entry, BaseResp resp) {
        // The response is written into the Bundle by the SDK's own toBundle, so the entry screen
        // reads it back under the keys WeChat uses.
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // send starts an activity from the application; under Robolectric that start is only
        // recorded, so the next line takes the recorded Intent and builds the entry screen from
        // it, with setup() taking it through create, start and resume.
        MMessageActV2.send(app, args);
        return Robolectric.buildActivity(entry, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Keeps whichever pay or share event was posted last; each event overwrites last, so a test
     * resets it to null before a hand-back it wants to observe.
     */
    public static class Events {
        Object last;

        @Subscribe
        public void on(BaseEvents.NativeWxPayRespEvent e) {
            last = e;
        }

        @Subscribe
        public void on(BaseEvents.Share2WxResultEvent e) {
            last = e;
        }
    }

    @Test
    public void payResultIsPaidOnlyWhenWeChatPaySaysSo() {
        Events events = new Events();
        // Unregistered in finally because the default bus is shared, and a leftover subscriber
        // would keep collecting events from later tests.
        EventBus.getDefault().register(events);
        try {
            PayResp cancelled = new PayResp();
            cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            WXPayEntryActivity act = handBack(WXPayEntryActivity.class, cancelled);
            assertTrue(events.last instanceof BaseEvents.NativeWxPayRespEvent);
            // A cancelled payment still posts the event but shows no toast.
            assertNull(ShadowToast.getTextOfLatestToast());
            assertTrue(act.isFinishing());
            PayResp paid = new PayResp();
            paid.errCode = BaseResp.ErrCode.ERR_OK;
            // Cleared so the next check proves the paid hand-back posted its own event.
            events.last = null;
            assertTrue(handBack(WXPayEntryActivity.class, paid).isFinishing());
            assertTrue(events.last instanceof BaseEvents.NativeWxPayRespEvent);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void shareResultIsPostedAndDeniedSignInIsReported() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
            shared.errCode = BaseResp.ErrCode.ERR_OK;
            assertTrue(handBack(WXEntryActivity.class, shared).isFinishing());
            assertTrue(events.last instanceof BaseEvents.Share2WxResultEvent);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Set to "yes" first so the last check shows that the denied sign-in clears it.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "wx_user", "is_again_bind", "yes");
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertTrue(handBack(WXEntryActivity.class, denied).isFinishing());
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPrefTool.getString(RuntimeEnvironment.getApplication(), "wx_user", "is_again_bind"));
    }

    @Test
    public void signInWhoseTokenExchangeFailsClosesTheEntry() throws Exception {
        // networkDown() makes the token exchange fail; the screen may close only after that call
        // returns, so the test waits for it.
        networkDown();
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "wx-code";
        WXEntryActivity act = handBack(WXEntryActivity.class, granted);
        waitFor(act::isFinishing);
        assertTrue(act.isFinishing());
    }

    @Test
    public void dingTalkShareEntryClosesOnItsOwn() {
        // Built with no Intent at all, the DingTalk share screen is expected to be finishing right
        // after setup.
        assertTrue(Robolectric.buildActivity(DDShareActivity.class).setup().get().isFinishing());
    }
}
