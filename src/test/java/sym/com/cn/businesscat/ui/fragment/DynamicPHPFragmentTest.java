/*
 * Hosts DynamicPHPFragment for user "9" in a bare AppCompatActivity with a saved token and a
 * canned answer of two dynamics. It checks the request's to_id, that the empty state is hidden,
 * and that the parts of the first row have been laid out. It then checks that tapping the row
 * opens the dynamic, and that tapping like shows the success toast and sends the dynamic's id.
 */
package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class DynamicPHPFragmentTest extends AppTestBase {

    @Test
    public void listsTheUsersDynamicsPraisesAndOpensOne() throws InterruptedException {
        server.answer(AppApi.DYNAMIC_RELATED, "6", "{\"respcode\":\"000\",\"user_info\":{\"nickname\":\"老王\",\"logo\":\"l.png\",\"level\":\"1\"},"
                + "\"data\":[{\"dynamic_id\":31,\"title\":\"探店\",\"content\":\"奶茶\",\"add_time\":\"1天前\",\"video_id\":\"\",\"imgs\":[],\"is_publish\":1},"
                + "{\"dynamic_id\":32,\"title\":\"上新\",\"content\":\"咖啡\",\"video_id\":\"\",\"imgs\":[],\"is_publish\":1}]}");
        // An empty success answer for the like request.
        server.answer(AppApi.DYNAMIC_RELATED, "3", "{\"respcode\":\"000\"}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DynamicPHPFragment.newInstance("9")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_updatings_php);
        waitFor(() -> list.getAdapter() != null && find(list, 0, R.id.rl_dynamic_php_item) != null);
        assertEquals("9", server.last(AppApi.DYNAMIC_RELATED).get("to_id"));
        assertFalse(act.findViewById(R.id.tv_collect_empty_state).isShown());
        // A height above zero for each part shows the row, like, comment and collection areas were
        // all laid out, not collapsed or gone.
        for (int part : new int[]{R.id.rl_dynamic_php_item, R.id.ll_dynamic_php_like, R.id.ll_dynamic_php_comment, R.id.ll_dynamic_php_collection}) {
            assertTrue(find(list, 0, part).getHeight() > 0);
        }
        Rows.tap(find(list, 0, R.id.rl_dynamic_php_item));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DynamicImageTextAct.class.getName(), next.getComponent().getClassName());
        // dynamic_id 31 is a number in the answer and reaches the next screen as the string "31".
        assertEquals("31", next.getStringExtra("id"));
        Rows.tap(find(list, 0, R.id.ll_dynamic_php_like));
        // The toast appears only after the like answer is handled, so the test waits for it.
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like names row 0's dynamic, 31, as its resource.
        assertEquals("31", server.last(AppApi.DYNAMIC_RELATED).get("resource_id"));
    }
}
