/*
 * Tests the company's record search screen, a ViewPager with online chat records on page 0 and
 * phone consultation records on page 1, picked by the "location" extra. Each test registers canned
 * replies per endpoint with server.answer and builds the activity. It then uses waitFor to poll
 * until the asynchronous calls have filled in views, request parameters or shared preferences. It
 * checks what was sent and what the lists show, including the failure paths for a network outage
 * and an unplayable recording.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class BSearchRecordActivityTest extends AppTestBase {

    @Test
    public void phoneLocationOpensThePhoneRecordsTab() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        // A "411" reply is enough here: the test only checks that the request went out carrying
        // the stored token, not what the list shows.
        server.answer(AppApi.B_PHONE_CONSULATION, "{\"respcode\":\"411\"}");
        BSearchRecordActivity act = Robolectric.buildActivity(BSearchRecordActivity.class,
                new Intent().putExtra("location", "on_phone")).setup().get();
        // "on_phone" selects page 1 right after setup, before any reply arrives.
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_b_search_record)).getCurrentItem());
        waitFor(() -> server.last(AppApi.B_PHONE_CONSULATION) != null);
        assertEquals("ct", server.last(AppApi.B_PHONE_CONSULATION).get("token"));
    }

    @Test
    public void onlineAndPhoneRecordsAreListed() throws Exception {
        server.answer(AppApi.B_ON_LINE_RECORD, "{\"respcode\":\"000\",\"data\":[{\"nickname\":\"小李\",\"chat_time_str\":\"昨天\",\"tag_arr\":[]}]}");
        server.answer(AppApi.B_PHONE_CONSULATION, "{\"respcode\":\"000\",\"data\":[{\"nickname\":\"老张\",\"type\":\"0\",\"telnum\":\"3\"}]}");
        server.answer(AppApi.B_POPULARIZATION_STATUS, "{\"respcode\":\"000\",\"data\":{\"daily_status\":\"0\",\"one\":\"0\"}}");
        BSearchRecordActivity act = Robolectric.buildActivity(BSearchRecordActivity.class,
                new Intent().putExtra("location", "on_line")).setup().get();
        waitFor(() -> act.findViewById(R.id.tv_on_line_record_name) != null);
        // The first load of the online list asks for page "1".
        assertEquals("1", server.last(AppApi.B_ON_LINE_RECORD).get("page"));
        assertEquals("小李", ((TextView) act.findViewById(R.id.tv_on_line_record_name)).getText().toString());
        ((ViewPager) act.findViewById(R.id.vp_b_search_record)).setCurrentItem(1);
        waitFor(() -> act.findViewById(R.id.tv_nickname_b_phone_record) != null
                && SharedPrefTool.getBoolean(act, "company", "isCalling"));
        assertEquals("老张", ((TextView) act.findViewById(R.id.tv_nickname_b_phone_record)).getText().toString());
        // A record with type "0" is shown with the not-yet-revisited label.
        assertEquals("未回访", ((TextView) act.findViewById(R.id.tv_return_visit_status_b_phone_record)).getText().toString());
        assertTrue(SharedPrefTool.getBoolean(act, "company", "isPopularize"));
    }

    @Test
    public void offlineTheOnlineRecordsKeepTheirPullToRefresh() throws Exception {
        // With the network down, no reply arrives; the wait needs both answered() and a toast
        // before the failure text is checked.
        networkDown();
        BSearchRecordActivity act = Robolectric.buildActivity(BSearchRecordActivity.class,
                new Intent().putExtra("location", "on_line")).setup().get();
        waitFor(() -> answered() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取数据失败，网络出错了", ShadowToast.getTextOfLatestToast());
        // The pull-to-refresh container must stay shown after the failure so the list can still be
        // pulled again.
        assertTrue(act.findViewById(R.id.swipe_refresh_b_on_line_record).isShown());
    }

    @Test
    public void aRecordingThatCannotBeOpenedTellsSoAndOffersPlayAgain() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "company", "token", "ct");
        // The token and the isPlayback preference are stored before the activity starts, so its
        // first requests and the playback path see them.
        SharedPrefTool.putBoolean(RuntimeEnvironment.getApplication(), "company", "isPlayback", true);
        server.answer(AppApi.B_ON_LINE_RECORD, "{\"respcode\":\"411\"}");
        server.answer(AppApi.B_PHONE_CONSULATION, "{\"respcode\":\"000\",\"data\":[{\"nickname\":\"老张\",\"type\":\"0\",\"telnum\":\"3\"}]}");
        // The details reply holds one outgoing call entry, which gives the expanded row its play
        // button.
        server.answer(AppApi.B_PHONE_CONSULATION_DETAILS, "{\"respcode\":\"000\",\"data\":{\"list\":[{\"type\":\"呼出\",\"start_time\":\"2020-01-01 10:00\",\"dial_time\":\"60\"}]}}");
        BSearchRecordActivity act = Robolectric.buildActivity(BSearchRecordActivity.class,
                new Intent().putExtra("location", "on_phone")).setup().get();
        waitFor(() -> act.findViewById(R.id.open_container_b_phone_record) != null);
        // Tapping the row requests the call details; the play button shows only once that reply is
        // bound.
        Rows.tap(act.findViewById(R.id.open_container_b_phone_record));
        waitFor(() -> act.findViewById(R.id.iv_play_phone_audio) != null && act.findViewById(R.id.iv_play_phone_audio).isShown());
        // With no recording to open, the tap must report the error by toast and leave the buttons
        // idle: play visible, stop gone.
        Rows.tap(act.findViewById(R.id.iv_play_phone_audio));
        assertEquals("播放通话记录出错", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_play_phone_audio).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.iv_stop_phone_audio).getVisibility());
    }
}
