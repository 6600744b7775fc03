/*
 * Tests the call-record screen against canned server answers. Each test stores a token, registers
 * answers per API path, builds the activity, and then polls with waitFor until the asynchronous
 * load has bound row 0 of the list. The answers are registered before setup() because nothing in
 * the tests triggers the first load: the screen makes that request while starting. The first test
 * follows one row through dialling the number fetched for it and then blacklisting it through a
 * dialog. The second test checks that a short number only raises a toast. The third test fires the
 * pull-to-refresh listener directly.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;
import static sym.com.cn.businesscat.Rows.tap;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class SearchRecordActivityTest extends AppTestBase {

    @Test
    public void listsCallRecordsDialsTheBrandAndBlacklistsIt() throws Exception {
        // The token is stored before the activity is built, so it is already present when the
        // screen starts loading.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The row's pid "3" is the value that the later privacy-phone and blacklist requests are
        // expected to send back.
        server.answer(AppApi.SEARCH_RECORD_DATA, "{\"respcode\":\"000\",\"data\":[{\"pid\":\"3\",\"brand_name\":\"一点点\",\"telstar\":\"2\",\"insprserver\":\"0\"}]}");
        // This eleven-digit string is the one that reappears as the tel: URI of the dial intent.
        server.answer(AppApi.BRAND_PRIVACY_PHONE, "{\"respcode\":\"000\",\"data\":\"13800138000\"}");
        server.answer(AppApi.SET_C_IS_CALL, "{\"respcode\":\"000\"}");
        SearchRecordActivity act = Robolectric.buildActivity(SearchRecordActivity.class).setup().get();
        assertEquals("通话记录", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        RecyclerView list = act.findViewById(R.id.recycler_view_search_record_activity);
        // Row views exist only after the answer has been parsed and bound, so find keeps returning
        // null until then.
        waitFor(() -> list.getAdapter() != null && find(list, 0, R.id.tv_brand_item_search_record) != null);
        assertEquals("一点点", ((TextView) find(list, 0, R.id.tv_brand_item_search_record)).getText().toString());
        // The call button first fetches the number, so the dial intent starts later;
        // peekNextStartedActivity waits for it without consuming it.
        tap(find(list, 0, R.id.tv_search_record_call));
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a second call here would return null.
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
        // server.last gives the parameters of the most recent request on that path, so this proves
        // the tapped row's pid was sent.
        assertEquals("3", server.last(AppApi.BRAND_PRIVACY_PHONE).get("pid"));
        android.view.View answer = find(list, 0, R.id.switch_is_answer);
        // The tap is made with the switch already in the pressed state, as it would be under a
        // real finger.
        answer.setPressed(true);
        Rows.tap(answer);
        // Toggling the switch opens a confirm dialog, and the request is sent only after its
        // confirm button is tapped.
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_add_black_list));
        waitFor(() -> server.last(AppApi.SET_C_IS_CALL) != null);
        // The request carries type "2" together with the row's pid "3".
        assertEquals("2", server.last(AppApi.SET_C_IS_CALL).get("type"));
        assertEquals("3", server.last(AppApi.SET_C_IS_CALL).get("pid"));
    }

    @Test
    public void aNumberThatIsNoMobileIsNotDialled() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // This row has no telstar field, unlike the first test's row.
        server.answer(AppApi.SEARCH_RECORD_DATA, "{\"respcode\":\"000\",\"data\":[{\"pid\":\"3\",\"brand_name\":\"一点点\",\"insprserver\":\"0\"}]}");
        // "12345" has too few digits to be a mobile number, so the screen toasts instead of
        // dialling.
        server.answer(AppApi.BRAND_PRIVACY_PHONE, "{\"respcode\":\"000\",\"data\":\"12345\"}");
        SearchRecordActivity act = Robolectric.buildActivity(SearchRecordActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_search_record_activity);
        waitFor(() -> list.getAdapter() != null && find(list, 0, R.id.tv_search_record_call) != null);
        tap(find(list, 0, R.id.tv_search_record_call));
        waitFor(() -> "电话为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("电话为空", ShadowToast.getTextOfLatestToast());
        // No dial intent was started.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void aRefreshThatBringsNoRowsStopsTheSpinner() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SEARCH_RECORD_DATA, "{\"respcode\":\"000\",\"data\":[{\"pid\":\"3\",\"brand_name\":\"一点点\",\"insprserver\":\"0\"}]}");
        SearchRecordActivity act = Robolectric.buildActivity(SearchRecordActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_search_record_activity);
        waitFor(() -> list.getAdapter() != null && find(list, 0, R.id.tv_brand_item_search_record) != null);
        // Clearing the server drops the first load's recorded request, so the later server.last
        // check can only be satisfied by the refresh.
        server.reset();
        // An empty data array is the refresh result that must still turn the spinner off.
        server.answer(AppApi.SEARCH_RECORD_DATA, "{\"respcode\":\"000\",\"data\":[]}");
        SwipeRefreshLayout swipe = act.findViewById(R.id.swipe_refresh_search_record_activity);
        // What a pull ends in: the spinner shows and the screen's listener is told (a view animation ends only when a
        // device draws frames).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout, so reflection is needed to call the screen's
        // listener directly.
        listener.setAccessible(true);
        // The spinner is turned on first, so the later check proves the screen turned it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> server.last(AppApi.SEARCH_RECORD_DATA) != null);
        // The request is recorded before its answer is handled, so the test also waits on the base
        // class's answered() before reading the spinner.
        waitFor(() -> answered() && !swipe.isRefreshing());
        assertNotNull(server.last(AppApi.SEARCH_RECORD_DATA));
        assertFalse(swipe.isRefreshing());
    }
}
