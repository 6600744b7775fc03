/*
 * Hosts FindFragment in a bare AppCompatActivity with a saved token and canned banner, diary-list
 * and like answers. It checks the first diary row below the banner header, including its layout
 * nesting. It then checks that tapping the row's like area sends the diary id and raises the shown
 * count from 4 to 5.
 */
package sym.com.cn.businesscat.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static sym.com.cn.businesscat.Rows.find;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class FindFragmentTest extends AppTestBase {

    @Test
    public void listsDiariesAndLikesOne() throws InterruptedException {
        server.answer(AppApi.HOME_BANNER_LIST, "{\"respcode\":\"000\",\"data\":[{\"banner_url\":\"b.png\",\"html_url\":\"http://127.0.0.1/b\"}]}");
        server.answer(AppApi.FIND_DIARY_LIST, "{\"respcode\":\"000\",\"data\":[{\"did\":\"d3\",\"nickname\":\"老王\",\"content\":\"%E5%BC%80%E4%B8%9A\","
                + "\"img\":[],\"is_like\":2,\"like_num\":\"4\",\"comment_num\":\"1\",\"label\":\"1\"}]}");
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\"}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The token goes into the "personal" prefs before the fragment is added, so it is already
        // there when the fragment starts its requests.
        SharedPrefTool.putString(act, "personal", "token", "t");
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_find_fragment);
        // row 1 is the first diary, after the banner header
        waitFor(() -> list.getAdapter() != null && find(list, 1, R.id.iv_diary_UNname) != null);
        assertEquals("老王", ((TextView) find(list, 1, R.id.iv_diary_UNname)).getText().toString());
        assertEquals("4", ((TextView) find(list, 1, R.id.tv_diary_like)).getText().toString());
        // These parent checks pin the row layout: the like count sits directly in the like area,
        // and the comment count sits directly in the diary row container.
        assertSame(find(list, 1, R.id.ll_diary_like), find(list, 1, R.id.tv_diary_like).getParent());
        assertSame(find(list, 1, R.id.rl_find_diary), find(list, 1, R.id.tv_comment_num).getParent());
        Rows.tap(find(list, 1, R.id.ll_diary_like));
        // The like answer arrives asynchronously, so the test waits for the count to move from the
        // answered 4 to 5.
        waitFor(() -> "5".equals(((TextView) find(list, 1, R.id.tv_diary_like)).getText().toString()));
        assertEquals("5", ((TextView) find(list, 1, R.id.tv_diary_like)).getText().toString());
        assertEquals("d3", server.last(AppApi.CREAT_LIKE).get("did"));
    }
}
