/*
 * Exercises the project share list: each test opens the screen with a project id and title,
 * answers the list request with fixed shares, waits for rows and reads them. The first test
 * follows a share's title to the share detail screen. The second checks the comment control's
 * label, count and placement, and that it opens the detail at its comments. The third checks that
 * a share with an empty image array is still listed after one with an image.
 */
package sym.com.cn.businesscat.mvvm.ui.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class JoinProjectShareActTest extends AppTestBase {

    @Test
    public void listsTheSharesOfOneProjectAndOpensOne() throws InterruptedException {
        server.answer(AppApi.JOIN_PROJECT, "9", "{\"respcode\":\"000\",\"data\":[{\"dynamic_id\":\"d9\",\"user_id\":\"u1\","
                + "\"nickname\":\"小李\",\"title\":\"开店三个月\",\"tag\":\"加盟\",\"content\":\"c\",\"content_pure_text\":\"c\","
                + "\"subtitle_tag\":\"3人参与了\",\"bold_text\":\"3\",\"is_video\":\"0\",\"praise_count\":\"1\","
                + "\"comment_count\":\"2\",\"logo_arr\":[],\"img\":[\"a.jpg\"]}]}");
        Intent intent = new Intent().putExtra("id", "770").putExtra("title", "加盟分享");
        JoinProjectShareAct act = Robolectric.buildActivity(JoinProjectShareAct.class, intent).setup().get();
        assertEquals("加盟分享", ((TextView) act.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // The intent's "id" extra, 770, is sent as resource_id, and the first load asks for page
        // 1.
        assertEquals("770", server.last(AppApi.JOIN_PROJECT).get("resource_id"));
        assertEquals("1", server.last(AppApi.JOIN_PROJECT).get("page"));
        assertEquals("小李", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        // A finger on the share's title opens it (its pictures open their preview instead).
        Rows.tap(list.getChildAt(0).findViewById(R.id.tv_title));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DynamicImageTextAct.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the share's dynamic_id as its "id" extra.
        assertEquals("d9", next.getStringExtra("id"));
    }

    /**
     * A fixed screen size, so the on-screen checks below measure against a known window.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aShareShowsItsCountsByTheirWordsAndItsCommentsOpenFromThem() throws Exception {
        // A personal token is stored before the screen is built.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Same share as the first test but with no subtitle_tag or bold_text and no images.
        server.answer(AppApi.JOIN_PROJECT, "9", "{\"respcode\":\"000\",\"data\":[{\"dynamic_id\":\"d9\",\"user_id\":\"u1\",\"nickname\":\"小李\","
                + "\"title\":\"开店三个月\",\"tag\":\"加盟\",\"content\":\"c\",\"content_pure_text\":\"c\",\"is_video\":\"0\",\"praise_count\":\"1\","
                + "\"comment_count\":\"2\",\"logo_arr\":[],\"img\":[]}]}");
        JoinProjectShareAct act = Robolectric.buildActivity(JoinProjectShareAct.class, new Intent().putExtra("id", "770").putExtra("title", "加盟分享")).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        ViewGroup comment = list.getChildAt(0).findViewById(R.id.v_comment);
        assertTrue(Rows.onScreen(comment) && Rows.onScreen(comment.findViewById(R.id.tv_comment_num)));
        // The comment control's first child holds the word, and tv_comment_num shows
        // comment_count, 2.
        assertEquals("评论", ((TextView) comment.getChildAt(0)).getText().toString());
        assertEquals("2", ((TextView) comment.findViewById(R.id.tv_comment_num)).getText().toString());
        assertFalse(list.getChildAt(0).findViewById(R.id.v_hide).isShown());
        Rows.tap(comment);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DynamicImageTextAct.class.getName(), next.getComponent().getClassName());
        // Opened from the comment control, the detail screen gets is_comment true; the default
        // false passed here would fail the check.
        assertTrue(next.getBooleanExtra("is_comment", false));
    }

    @Test
    public void aShareWithoutImagesIsListed() throws Exception {
        // Template with three placeholders, filled in order with dynamic_id, nickname and the img
        // array as raw JSON.
        String share = "{\"dynamic_id\":\"%s\",\"user_id\":\"u1\",\"nickname\":\"%s\",\"title\":\"开店\",\"tag\":\"加盟\",\"content\":\"c\","
                + "\"content_pure_text\":\"c\",\"is_video\":\"0\",\"logo_arr\":[],\"img\":%s}";
        // Two shares: d9 with one image, then d10 with an empty image array.
        server.answer(AppApi.JOIN_PROJECT, "9", "{\"respcode\":\"000\",\"data\":[" + String.format(share, "d9", "小李", "[\"a.jpg\"]") + ","
                + String.format(share, "d10", "老王", "[]") + "]}");
        JoinProjectShareAct act = Robolectric.buildActivity(JoinProjectShareAct.class, new Intent().putExtra("id", "770").putExtra("title", "加盟分享")).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Waits for the adapter to hold at least two items and for the second row's nickname view
        // to be found, not only for a first child.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 && Rows.find(list, 1, R.id.tv_nickname) != null);
        assertEquals("老王", ((TextView) Rows.find(list, 1, R.id.tv_nickname)).getText().toString());
    }
}
