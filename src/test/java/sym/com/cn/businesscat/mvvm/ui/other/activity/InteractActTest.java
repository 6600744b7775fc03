/*
 * Robolectric tests for the interactions screen: open() stores a token, answers the type 6 call on
 * ASK_RELATED and launches InteractAct, while each test registers its own answer for the type 5
 * list first. One test checks that two interactions are listed, that page 1 was asked for, and
 * that exactly one type 6 call carried the token; the other checks the empty view after a failed
 * list answer.
 */
package sym.com.cn.businesscat.mvvm.ui.other.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class InteractActTest extends AppTestBase {

    private InteractAct open() {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // The type 6 answer is shared by both tests; the type 5 list answer is registered by each
        // test before calling open().
        server.answer(AppApi.ASK_RELATED, "6", "{\"respcode\":\"000\"}");
        return Robolectric.buildActivity(InteractAct.class).setup().get();
    }

    @Test
    public void listsInteractionsAndMarksThemSeen() throws Exception {
        // Two interactions with different types, is_show and is_follow values, one with empty
        // content, so the list must take both kinds.
        server.answer(AppApi.ASK_RELATED, "5", "{\"respcode\":\"000\",\"data\":{\"content\":[{\"nickname\":\"小王\",\"content\":\"赞了你的日记\",\"title\":\"我的日记\",\"add_time\":\"1分钟前\",\"logo\":\"\",\"type\":\"1\",\"is_show\":\"0\",\"is_follow\":\"0\",\"user_id\":\"3\"},{\"nickname\":\"小李\",\"content\":\"\",\"title\":\"已删除\",\"add_time\":\"2天前\",\"logo\":\"\",\"type\":\"6\",\"is_show\":\"1\",\"is_follow\":\"1\",\"user_id\":\"4\"}]}}");
        InteractAct act = open();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first type 5 request asks for page 1.
        assertEquals("1", server.requests().stream().filter(r -> "5".equals(r.get("type"))).findFirst().get().get("page"));
        // Exactly one type 6 call carrying token "t" is expected, made as the screen loads.
        assertEquals(1, server.requests().stream().filter(r -> "6".equals(r.get("type")) && "t".equals(r.get("token"))).count());
        assertEquals(View.GONE, act.findViewById(R.id.icEmpty).getVisibility());
    }

    @Test
    public void noInteractionsShowsTheEmptyView() throws Exception {
        // With a respcode other than 000 the list stays empty and the screen must make the empty
        // view visible.
        server.answer(AppApi.ASK_RELATED, "5", "{\"respcode\":\"411\"}");
        InteractAct act = open();
        waitFor(() -> act.findViewById(R.id.icEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, act.findViewById(R.id.icEmpty).getVisibility());
    }
}
