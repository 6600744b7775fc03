/*
 * Checks the share-details screen against canned detail answers. A plain share is liked, a shared
 * trip shows only its trip card, and a share with no comments shows one placeholder below the
 * author. Each test opens the activity with shareId "s9", waits until the answer shows on screen,
 * then reads the views and the requests the stub recorded.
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

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShareDetailsActivityTest extends AppTestBase {

    @Test
    public void showsTheShareAndLikesIt() throws InterruptedException {
        // This detail answer, with is_like "2" and like_num "3", is the state from which a tap on
        // the like image must end in a like request with type "1".
        server.answer(AppApi.SHARE_SYM_DETAILS, "{\"respcode\":\"000\",\"data\":{\"did\":\"s9\",\"uid\":\"9\",\"nickname\":\"老王\",\"title\":\"分享\","
                + "\"is_like\":\"2\",\"like_num\":\"3\",\"comment_num\":\"0\",\"is_follow\":\"0\",\"comment\":[]}}");
        // The like answer is queued before the screen opens, so the like request finds an answer
        // whenever it is sent.
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\"}");
        ShareDetailsActivity act = Robolectric.buildActivity(ShareDetailsActivity.class, new Intent().putExtra("shareId", "s9")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        View like = act.findViewById(R.id.iv_share_deltails_like_img);
        // The like image getting a click listener is taken as the sign that the detail answer has
        // been handled.
        waitFor(() -> shadowOf(like).getOnClickListener() != null);
        // The shareId extra travels to the server as "did".
        assertEquals("s9", server.last(AppApi.SHARE_SYM_DETAILS).get("did"));
        Rows.tap(like);
        // Only the success toast proves the like answer was handled, since the request itself is
        // sent asynchronously.
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("s9", server.last(AppApi.CREAT_LIKE).get("did"));
        assertEquals("1", server.last(AppApi.CREAT_LIKE).get("type"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aSharedTripShowsOnlyTheTripCardWhichOpensTheTrip() throws Exception {
        // Type "3" with public_id "k7" marks a trip share. The expected trip title comes from
        // sub_title, and the later intent carries k7.
        server.answer(AppApi.SHARE_SYM_DETAILS, "{\"respcode\":\"000\",\"data\":{\"did\":\"s9\",\"uid\":\"9\",\"nickname\":\"老王\",\"title\":\"分享\","
                + "\"type\":\"3\",\"public_id\":\"k7\",\"sub_title\":\"一起看奶茶店\",\"time_slot\":\"5月1日\",\"brand_name\":\"茶铺\","
                + "\"is_like\":\"2\",\"like_num\":\"3\",\"comment_num\":\"1\",\"is_follow\":\"0\",\"comment\":[{\"nickname\":\"小李\",\"content\":\"同去\"}]}}");
        ShareDetailsActivity act = Robolectric.buildActivity(ShareDetailsActivity.class, new Intent().putExtra("shareId", "s9")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_share_deltails_act);
        // The list gets its adapter only after the detail answer arrives.
        waitFor(() -> list.getAdapter() != null);
        Rows.onScreen(list);
        TextView trip = act.findViewById(R.id.tv_information_flow_companionship_title);
        assertEquals("一起看奶茶店", trip.getText().toString());
        assertTrue(Rows.onScreen(trip));
        // The article, brand and brand video titles must stay unshown for a trip share, even
        // though the layout holds them.
        assertFalse(act.findViewById(R.id.tv_information_flow_raiders_title).isShown());
        assertFalse(act.findViewById(R.id.tv_information_flow_brand_brand_name).isShown());
        assertFalse(act.findViewById(R.id.tv_information_flow_brand_video_brand_name).isShown());
        Taps.tap(act.findViewById(R.id.rl_information_flow_companionship));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CompanionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The share's public_id is handed on as kc_id.
        assertEquals("k7", next.getStringExtra("kc_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aShareWithNoCommentsSaysSoUnderIt() throws InterruptedException {
        server.answer(AppApi.SHARE_SYM_DETAILS, "{\"respcode\":\"000\",\"data\":{\"did\":\"s9\",\"uid\":\"9\",\"nickname\":\"老王\",\"title\":\"分享\","
                + "\"is_like\":\"2\",\"like_num\":\"3\",\"comment_num\":\"0\",\"is_follow\":\"0\",\"comment\":[]}}");
        // Both comment_num "0" and the empty comment array describe a share with no comments.
        ShareDetailsActivity act = Robolectric.buildActivity(ShareDetailsActivity.class, new Intent().putExtra("shareId", "s9")).setup().get();
        // the no-comments block lies in the header that the screen adds to its list once the answer has come
        waitFor(() -> act.findViewById(R.id.ll_empty_comment_retrospect_article_header) != null
                && act.findViewById(R.id.ll_empty_comment_retrospect_article_header).isShown());
        ViewGroup empty = act.findViewById(R.id.ll_empty_comment_retrospect_article_header);
        // The block must hold exactly one child, the placeholder text, and nothing else.
        assertEquals(1, empty.getChildCount());
        assertTrue(Rows.onScreen(empty.getChildAt(0)));
        assertEquals("暂无评论", ((TextView) empty.getChildAt(0)).getText().toString());
        // Comparing Y positions requires the placeholder to sit lower than the author's nickname.
        assertTrue(empty.getY() > act.findViewById(R.id.tv_home_diary_nickname).getY());
    }
}
