/*
 * Tests the my-following screen opened with type mine. The first test shows one followed user,
 * taps the follow label to unfollow, and checks the posted to_uid and the toast. The second loads
 * ten users, scrolls the outer NestedScrollView to the bottom and expects a request for page 2.
 * Both tests answer the interested-data API with 411 and the followed-data API with the user list.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MineAttentionActivityTest extends AppTestBase {

    @Test
    public void myFollowingListsPeopleAndUnfollows() throws Exception {
        // Only the followed-data reply carries users; the interested-data reply is a 411.
        server.answer(AppApi.MY_INTERESTED_DATA, "{\"respcode\":\"411\"}");
        server.answer(AppApi.MY_ATTENTIONED_DATA, "{\"respcode\":\"000\",\"data\":[{\"to_uid\":\"u2\",\"nickname\":\"小王\","
                + "\"is_follow\":\"0\",\"date_num\":3}]}");
        server.answer(AppApi.CANCEL_ATTENTION, "{\"respcode\":\"000\"}");
        MineAttentionActivity act = Robolectric.buildActivity(MineAttentionActivity.class,
                new Intent().putExtra("type", "mine")).setup().get();
        assertEquals("我的关注", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        waitFor(() -> act.findViewById(R.id.iv_attention_fans_user_name) != null);
        assertEquals("小王", ((TextView) act.findViewById(R.id.iv_attention_fans_user_name)).getText().toString());
        TextView follow = act.findViewById(R.id.tv_attention_fans_attention_icon);
        // The reply's is_follow is 0, yet the label must read 已关注.
        assertEquals("已关注", follow.getText().toString());
        Rows.tap(follow);
        // Unfollowing must post the user's to_uid and show 取消关注 as a toast.
        waitFor(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u2", server.last(AppApi.CANCEL_ATTENTION).get("to_uid"));
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void scrollingToTheEndAsksForTheNextPage() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        StringBuilder users = new StringBuilder();
        for (int i = 0; i < 10; i++) users.append(i == 0 ? "" : ",").append("{\"to_uid\":\"u").append(i).append("\",\"nickname\":\"用户").append(i).append("\"}");
        server.answer(AppApi.MY_INTERESTED_DATA, "{\"respcode\":\"411\"}");
        server.answer(AppApi.MY_ATTENTIONED_DATA, "{\"respcode\":\"000\",\"data\":[" + users + "]}");
        MineAttentionActivity act = Robolectric.buildActivity(MineAttentionActivity.class, new Intent().putExtra("type", "mine")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_attentioned_activity);
        // Ten users are answered but more than 10 items are required, so the adapter must count at
        // least one item beyond the users.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 10);
        NestedScrollView page = act.findViewById(R.id.nested_scrollview_attention);
        // The list sits inside the outer scroll view, so scrolling that view down by its content's
        // height is what must trigger the page 2 request.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        waitFor(() -> "2".equals(server.last(AppApi.MY_ATTENTIONED_DATA).get("page")));
        assertEquals("2", server.last(AppApi.MY_ATTENTIONED_DATA).get("page"));
    }
}
