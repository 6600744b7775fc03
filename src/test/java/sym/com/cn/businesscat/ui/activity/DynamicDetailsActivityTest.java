/*
 * Drives the dynamic's detail screen through canned replies to the related-dynamic API, keyed by
 * request type. Type 7 answers with the dynamic itself, and type 8 with its comments, either a
 * list or a 411 code. Each test builds the activity with dynamic_id 8 and polls with waitFor until
 * the author's data is bound and a type 8 request has gone out, since the two replies land
 * separately. Tests under the w360dp-h780dp-xhdpi qualifier and native graphics check real layout:
 * single-line, full-width texts, the bottom bar at the window's foot and the author's name above
 * it. The shared act field is filled only by openWithComments.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class DynamicDetailsActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void showsTheDynamicAndPraisesIt() throws InterruptedException {
        // The dynamic has no video, no images and is_praise 0 with a count of 5, which is why the
        // like label starts at 5 and one tap should raise it to 6.
        server.answer(AppApi.DYNAMIC_RELATED, "7", "{\"respcode\":\"000\",\"data\":{\"dynamic_id\":8,\"title\":\"开业\",\"content\":\"奶茶店\","
                + "\"video_id\":\"\",\"imgs\":[],\"is_praise\":0,\"praise_count\":5,\"user_info\":{\"user_id\":9,\"nickname\":\"老王\",\"is_self\":\"0\"}}}");
        server.answer(AppApi.DYNAMIC_RELATED, "8", "{\"respcode\":\"411\"}");
        // Type 3 gets a bare success code with no data.
        server.answer(AppApi.DYNAMIC_RELATED, "3", "{\"respcode\":\"000\"}");
        DynamicDetailsActivity act = Robolectric.buildActivity(DynamicDetailsActivity.class, new Intent().putExtra("dynamic_id", "8")).setup().get();
        // The token goes into the personal preferences after setup, so it is in place by the time
        // of the like tap but not while the screen first loads.
        SharedPrefTool.putString(act, "personal", "token", "t");
        TextView name = act.findViewById(R.id.tv_dynamic_details_user_name);
        // Waiting only for the name would let the assertions run before the comments request; the
        // second condition holds until a request of type 8 has been recorded.
        waitFor(() -> "老王".equals(name.getText().toString()) && server.requests().stream().anyMatch(r -> "8".equals(r.get("type"))));
        assertEquals("老王", name.getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.recycler_view_dynamic_deltails_act)));
        // The id sent is the dynamic_id extra from the intent, 8.
        assertEquals("8", server.last(AppApi.DYNAMIC_RELATED).get("id"));
        TextView praise = act.findViewById(R.id.tv_dynamic_details_like);
        assertEquals("5", praise.getText().toString());
        Rows.tap(act.findViewById(R.id.rl_dynamic_details_like));
        waitFor(() -> "6".equals(praise.getText().toString()));
        assertEquals("6", praise.getText().toString());
        // After the tap, the latest recorded request names the same dynamic, 8, as its
        // resource_id.
        assertEquals("8", server.last(AppApi.DYNAMIC_RELATED).get("resource_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDynamicsTitleAndTextReadAcrossTheWindow() throws InterruptedException {
        server.answer(AppApi.DYNAMIC_RELATED, "7", "{\"respcode\":\"000\",\"data\":{\"dynamic_id\":8,\"title\":\"奶茶店开业第一天\",\"content\":\"客流不错\","
                + "\"video_id\":\"\",\"imgs\":[],\"is_praise\":0,\"praise_count\":5,\"user_info\":{\"user_id\":9,\"nickname\":\"老王\",\"is_self\":\"0\"}}}");
        server.answer(AppApi.DYNAMIC_RELATED, "8", "{\"respcode\":\"411\"}");
        DynamicDetailsActivity act = Robolectric.buildActivity(DynamicDetailsActivity.class, new Intent().putExtra("dynamic_id", "8")).setup().get();
        waitFor(() -> act.findViewById(R.id.tv_dynamic_details_content) != null && server.requests().stream().anyMatch(r -> "8".equals(r.get("type"))));
        // Under native graphics, text is measured for real: each text must fit on one line and
        // span the decor view's width, 720 px at 360dp and xhdpi's 2x density.
        for (int id : new int[]{R.id.tv_dynamic_details_title, R.id.tv_dynamic_details_content}) {
            assertTrue(Rows.onScreen(act.findViewById(id)));
            assertEquals(1, ((TextView) act.findViewById(id)).getLineCount());
            assertEquals(act.getWindow().getDecorView().getWidth(), act.findViewById(id).getWidth());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLikeCollectAndCommentBarHoldsItsWordsAtTheFootBelowTheComments() throws InterruptedException {
        openWithComments();
        View bar = act.findViewById(R.id.ll_dynamic_details_bottom_bar);
        assertTrue(Rows.onScreen(bar));
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The bar's top in window coordinates plus its height must equal the decor view's height,
        // so the bar ends exactly at the window's foot.
        assertEquals(act.getWindow().getDecorView().getHeight(), at[1] + bar.getHeight());
        for (int id : new int[]{R.id.tv_dynamic_details_like, R.id.tv_dynamic_details_collection}) {
            // The like and collection labels sit two levels under the bar, so each one's
            // grandparent must be the bar itself.
            assertTrue(Rows.onScreen(act.findViewById(id)) && bar == act.findViewById(id).getParent().getParent());
        }
        ViewGroup comment = act.findViewById(R.id.rl_dynamic_details_comment);
        // The comment block must hold a single child, a text reading 评论.
        assertTrue(Rows.onScreen(comment) && comment.getChildCount() == 1 && "评论".contentEquals(((TextView) comment.getChildAt(0)).getText()));
        // The author's name must end above a quarter of the way down to the bar's top, which keeps
        // the header near the top of the window.
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_dynamic_details_user_name)) && act.findViewById(R.id.tv_dynamic_details_user_name).getBottom() < at[1] / 4);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aVisitorSeesNoDeleteAndAPostWithoutGoodsNoGoodsCard() throws InterruptedException {
        openWithComments();
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_dynamic_details_content)));
        // is_self is 0 in the reply and the post carries no goods, so neither the delete action
        // nor a sale price may be shown.
        assertFalse(act.findViewById(R.id.tv_dynamic_details_delete).isShown());
        assertFalse(act.findViewById(R.id.tv_dynamic_details_sale_price).isShown());
    }

    /**
     * Set by openWithComments and read by the tests that call it; the other tests keep their
     * activity in a local variable.
     */
    private DynamicDetailsActivity act;

    /** A visitor's view of a post without goods, with three comments. */
    private void openWithComments() throws InterruptedException {
        // This is the same dynamic as in the first test, but here type 8 answers with three
        // comments, each with an empty reply_info list.
        server.answer(AppApi.DYNAMIC_RELATED, "7", "{\"respcode\":\"000\",\"data\":{\"dynamic_id\":8,\"title\":\"开业\",\"content\":\"奶茶店\","
                + "\"video_id\":\"\",\"imgs\":[],\"is_praise\":0,\"praise_count\":5,\"user_info\":{\"user_id\":9,\"nickname\":\"老王\",\"is_self\":\"0\"}}}");
        server.answer(AppApi.DYNAMIC_RELATED, "8", "{\"respcode\":\"000\",\"data\":[{\"id\":1,\"nickname\":\"小李\",\"content\":\"好\",\"reply_info\":[]},"
                + "{\"id\":2,\"nickname\":\"小张\",\"content\":\"加油\",\"reply_info\":[]},{\"id\":3,\"nickname\":\"小赵\",\"content\":\"去看看\",\"reply_info\":[]}]}");
        act = Robolectric.buildActivity(DynamicDetailsActivity.class, new Intent().putExtra("dynamic_id", "8")).setup().get();
        // Returns once the content view exists and a type 8 request has been recorded.
        waitFor(() -> act.findViewById(R.id.tv_dynamic_details_content) != null && server.requests().stream().anyMatch(r -> "8".equals(r.get("type"))));
    }

    @Test
    public void aVideoDynamicPlaysFromItsCover() throws InterruptedException {
        // video_info gives a duration of 00:15 and the play URL that the player should receive.
        server.answer(AppApi.DYNAMIC_RELATED, "7", "{\"respcode\":\"000\",\"data\":{\"dynamic_id\":8,\"title\":\"开业\",\"content\":\"奶茶店\",\"video_id\":\"v1\","
                + "\"video_info\":{\"video_type\":1,\"duration\":\"00:15\",\"conver_url\":\"c.png\",\"video_url\":\"http://127.0.0.1/v.mp4\"},"
                + "\"imgs\":[],\"is_praise\":0,\"praise_count\":5,\"user_info\":{\"user_id\":9,\"nickname\":\"老王\",\"is_self\":\"0\"}}}");
        server.answer(AppApi.DYNAMIC_RELATED, "8", "{\"respcode\":\"411\"}");
        DynamicDetailsActivity act = Robolectric.buildActivity(DynamicDetailsActivity.class, new Intent().putExtra("dynamic_id", "8")).setup().get();
        // The vertical block's duration text serves as the sign that the video info has been
        // bound.
        waitFor(() -> act.findViewById(R.id.tv_dynamic_details_video_img_vertical_duration) != null
                && "00:15".contentEquals(((TextView) act.findViewById(R.id.tv_dynamic_details_video_img_vertical_duration)).getText()));
        assertFalse(act.findViewById(R.id.iv_dynamic_details_video_img_horizontal).isShown()); // the landscape block stays hidden with its cover
        // Tapping the vertical cover should start the simple player with the video_url as its
        // videopath extra.
        Rows.tap(act.findViewById(R.id.iv_dynamic_details_video_img_vertical));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SimpleVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/v.mp4", next.getStringExtra("videopath"));
    }
}
