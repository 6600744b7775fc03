/*
 * Opens CommentListActivity for product 12 with content type "1" against a stubbed m009 type "4"
 * reply, then reads the review rows. The tests check the header, a row's text and the resource_id
 * that was sent. They also check that a merchant reply shows only on rows that have one, and that
 * with a page of ten reviews the title and floating back button stay inside the window. Rows are
 * filled from the reply, so every test waits for a row view before asserting.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class CommentListActivityTest extends AppTestBase {

    @Test
    public void productReviewsListTheirComments() throws Exception {
        // One review whose reply_comment fills the reply view; img is empty so no pictures are
        // laid out.
        server.answer("m009", "4", "{\"respcode\":\"000\",\"null_num\":\"0\",\"data\":[{\"goods_rank\":4,\"nickname\":\"小猫\","
                + "\"content\":\"很好用\",\"img\":[],\"reply_comment\":\"谢谢\"}]}");
        Intent intent = new Intent().putExtra("ProductId", "12").putExtra("ContentType", "1");
        CommentListActivity act = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        // A nickname view existing means at least the first row has been bound.
        waitFor(() -> act.findViewById(R.id.mTvNickName) != null);
        assertEquals("评价", ((TextView) act.findViewById(R.id.mTvComment)).getText().toString());
        assertEquals("小猫", ((TextView) act.findViewById(R.id.mTvNickName)).getText().toString());
        assertEquals("很好用", ((TextView) act.findViewById(R.id.mTvCommentContent)).getText().toString());
        assertEquals("谢谢", ((TextView) act.findViewById(R.id.mTvReplyContent)).getText().toString());
        // The ProductId extra is sent as resource_id.
        assertEquals("12", server.last("m009").get("resource_id"));
    }

    @Test
    public void onlyACommentWithAMerchantReplyShowsIt() throws Exception {
        // The second review has no reply_comment key at all.
        server.answer("m009", "4", "{\"respcode\":\"000\",\"null_num\":\"0\",\"data\":[{\"goods_rank\":4,\"nickname\":\"小猫\","
                + "\"content\":\"很好用\",\"img\":[],\"reply_comment\":\"谢谢\"},{\"goods_rank\":5,\"nickname\":\"大猫\","
                + "\"content\":\"还行\",\"img\":[]}]}");
        Intent intent = new Intent().putExtra("ProductId", "12").putExtra("ContentType", "1");
        CommentListActivity act = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.mRecyclerViewComment);
        // The wait is on row 1's reply view, which exists once the row is bound even though it is
        // hidden.
        waitFor(() -> Rows.find(list, 1, R.id.mTvReplyContent) != null);
        assertEquals("大猫", ((TextView) Rows.find(list, 1, R.id.mTvNickName)).getText().toString());
        // The row without a reply hides the reply view, while the row with one shows it.
        assertFalse(Rows.find(list, 1, R.id.mTvReplyContent).isShown());
        assertTrue(Rows.find(list, 0, R.id.mTvReplyContent).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageOfReviewsLeavesTheTitleAndBackButtonOnScreen() throws Exception {
        // Ten comma-joined reviews, nicknamed 小猫1 to 小猫10, none with a reply.
        StringBuilder reviews = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            reviews.append(i > 1 ? "," : "").append("{\"goods_rank\":4,\"nickname\":\"小猫").append(i).append("\",\"content\":\"很好用\",\"img\":[]}");
        }
        server.answer("m009", "4", "{\"respcode\":\"000\",\"null_num\":\"0\",\"data\":[" + reviews + "]}");
        Intent intent = new Intent().putExtra("ProductId", "12").putExtra("ContentType", "1");
        CommentListActivity act = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        waitFor(() -> act.findViewById(R.id.mTvNickName) != null);
        assertEquals("评价", ((TextView) act.findViewById(R.id.mTvComment)).getText().toString());
        // With ten rows filling the list, the header title must not be pushed out of the window.
        assertTrue(Rows.onScreen(act.findViewById(R.id.mTvComment)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.mImgBackFloat)));
    }
}
