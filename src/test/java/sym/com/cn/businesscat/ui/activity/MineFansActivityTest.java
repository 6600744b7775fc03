/*
 * Drives MineFansActivity through Robolectric against the server from AppTestBase. Each test
 * registers canned JSON answers per transaction id, builds the activity from an Intent, waits for
 * the asynchronous load to reach the views, and then checks both the rendered text and the
 * parameters the activity sent. The "type" extra picks the mode. "ta" with a "uid" extra lists
 * another user's fans through TA_ALL_FANS_DATA. "mine" reads a stored personal token and loads
 * MY_LOOKED_DATA and MY_ALL_FANS_DATA. Answers are registered before setup(), since the waits
 * right after it expect the first load to have been answered.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MineFansActivityTest extends AppTestBase {

    @Test
    public void theirFansAreListedAndFollowedBack() throws Exception {
        // The single fan has is_follow "1", which the screen shows as the "+关注" button checked
        // below, so in this list "1" marks a fan not yet followed back.
        server.answer(AppApi.TA_ALL_FANS_DATA, "{\"respcode\":\"000\",\"data\":[{\"from_uid\":\"u3\",\"nickname\":\"小李\",\"is_follow\":\"1\"}]}");
        // Answered up front so the follow-back tap later in the test gets a reply.
        server.answer(AppApi.CREAT_ATTENTION, "{\"respcode\":\"000\"}");
        MineFansActivity act = Robolectric.buildActivity(MineFansActivity.class,
                new Intent().putExtra("type", "ta").putExtra("uid", "u9")).setup().get();
        // The toolbar title depends only on the "ta" extra, so it is checked straight after setup
        // without waiting.
        assertEquals("TA的粉丝", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        // The name view exists only once the fans reply has been bound into a row; findViewById
        // then returns the first row's view.
        waitFor(() -> act.findViewById(R.id.iv_attention_fans_user_name) != null);
        // The "uid" extra is forwarded as the request's uid, which shows whose fans were asked
        // for.
        assertEquals("u9", server.last(AppApi.TA_ALL_FANS_DATA).get("uid"));
        assertEquals("小李", ((TextView) act.findViewById(R.id.iv_attention_fans_user_name)).getText().toString());
        TextView follow = act.findViewById(R.id.tv_attention_fans_attention_icon);
        assertEquals("+关注", follow.getText().toString());
        Rows.tap(follow);
        // The label change is awaited rather than asserted at once, because it can follow the
        // asynchronous CREAT_ATTENTION reply.
        waitFor(() -> "已关注".equals(((TextView) act.findViewById(R.id.tv_attention_fans_attention_icon)).getText().toString()));
        // to_uid carries the tapped fan's from_uid, u3.
        assertEquals("u3", server.last(AppApi.CREAT_ATTENTION).get("to_uid"));
        assertEquals("已关注", ((TextView) act.findViewById(R.id.tv_attention_fans_attention_icon)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bothFollowButtonsReadOnTheirGround() throws Exception {
        // Two fans with opposite is_follow values put one button in each state, so both styles are
        // drawn side by side.
        server.answer(AppApi.TA_ALL_FANS_DATA, "{\"respcode\":\"000\",\"data\":[{\"from_uid\":\"u3\",\"nickname\":\"小李\",\"is_follow\":\"1\"},"
                + "{\"from_uid\":\"u4\",\"nickname\":\"小王\",\"is_follow\":\"0\"}]}");
        MineFansActivity act = Robolectric.buildActivity(MineFansActivity.class,
                new Intent().putExtra("type", "ta").putExtra("uid", "u9")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_all_fans);
        // Waiting on row 1 ensures both rows are bound before either one is read.
        waitFor(() -> Rows.find(list, 1, R.id.tv_attention_fans_attention_icon) != null);
        TextView follow = (TextView) Rows.find(list, 0, R.id.tv_attention_fans_attention_icon);
        assertEquals("+关注", follow.getText().toString());
        // Each state must reach a value of at least 3 from Looks.contrast.
        assertTrue(Looks.contrast(follow) >= 3);
        TextView followed = (TextView) Rows.find(list, 1, R.id.tv_attention_fans_attention_icon);
        assertEquals("已关注", followed.getText().toString());
        assertTrue(Looks.contrast(followed) >= 3);
    }

    /**
     * A fixed 360x780dp xhdpi screen keeps the list height and the scroll distance the same on
     * every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void scrollingToTheEndAsksForTheNextPage() throws Exception {
        // The "mine" mode reads the personal token, so one is stored first.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        StringBuilder users = new StringBuilder();
        // Builds ten comma-separated fan objects, u0 to u9. The empty separator for i == 0 keeps
        // the JSON array valid.
        for (int i = 0; i < 10; i++) users.append(i == 0 ? "" : ",").append("{\"from_uid\":\"u").append(i).append("\",\"nickname\":\"用户").append(i).append("\"}");
        // The viewers list gets the 411 reply, so only the fans list fills the page.
        server.answer(AppApi.MY_LOOKED_DATA, "{\"respcode\":\"411\"}");
        server.answer(AppApi.MY_ALL_FANS_DATA, "{\"respcode\":\"000\",\"data\":[" + users + "]}");
        MineFansActivity act = Robolectric.buildActivity(MineFansActivity.class, new Intent().putExtra("type", "mine")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_all_fans);
        // More than ten means the adapter holds the ten fans plus at least one further item, so
        // the first page is fully in the list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 10);
        NestedScrollView page = act.findViewById(R.id.nested_scrollview_fans);
        // Scrolling by the full height of the scroll view's child reaches the bottom of the page,
        // which is what should prompt the next request.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        // A request for page "2" after one page of ten shows the page counter moved on by one.
        waitFor(() -> "2".equals(server.last(AppApi.MY_ALL_FANS_DATA).get("page")));
        assertEquals("2", server.last(AppApi.MY_ALL_FANS_DATA).get("page"));
    }

    @Test
    public void anOfficialViewerWithNoFiguresShowsTheDaysSinceJoining() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // A viewer marked official "1" with date_num 30 and no other figures. The expected text is
        // built from the official label and the 30 days.
        server.answer(AppApi.MY_LOOKED_DATA, "{\"respcode\":\"000\",\"data\":[{\"uid\":\"u5\",\"nickname\":\"生意猫官方\",\"official\":\"1\",\"date_num\":30}]}");
        server.answer(AppApi.MY_ALL_FANS_DATA, "{\"respcode\":\"411\"}");
        MineFansActivity act = Robolectric.buildActivity(MineFansActivity.class, new Intent().putExtra("type", "mine")).setup().get();
        RecyclerView looked = act.findViewById(R.id.recycler_view_looked);
        waitFor(() -> Rows.find(looked, 0, R.id.iv_attention_fans_text) != null);
        // The five leading spaces belong to the exact string that is compared.
        assertEquals("     官方认证  加入生意猫30天", ((TextView) Rows.find(looked, 0, R.id.iv_attention_fans_text)).getText().toString());
    }
}
