/*
 * Opens MyCommentsActivity with no extras and checks its toolbar title. It then waits until the
 * comments list, the dynamics list and the brand reviews have each sent a request, and checks
 * those recorded requests.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class MyCommentsActivityTest extends AppTestBase {

    @Test
    public void allFourCommentTabsLoad() throws Exception {
        MyCommentsActivity act = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        assertEquals("我的评论", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        // Only the recorded requests are checked; no answers are registered for these
        // transactions.
        waitFor(() -> server.last(AppApi.MINE_COMMENTS_DATA) != null && server.last(AppApi.DYNAMIC_RELATED) != null
                && server.last(AppApi.MY_BRAND_REVIEW) != null);
        assertNotNull(server.last(AppApi.MINE_COMMENTS_DATA));
        // The dynamics request is told apart by type "11".
        assertEquals("11", server.last(AppApi.DYNAMIC_RELATED).get("type"));
        assertNotNull(server.last(AppApi.MY_BRAND_REVIEW));
    }
}
