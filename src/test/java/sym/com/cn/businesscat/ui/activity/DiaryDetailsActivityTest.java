/*
 * Loads diary details from canned GET_DIARY_DATA and DIARY_COMMENT_DATA answers and checks three
 * paths. The first is a like that is posted and then reported back through the result intent when
 * the toolbar's back button is tapped. The second is a four-image diary laid out as a header row
 * followed by its comments, and the third is the share popup for a text-only diary. The first and
 * third tests wait until the comment request has been made before acting.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class DiaryDetailsActivityTest extends AppTestBase {

    @Test
    public void likeIsPostedAndHandedBackToTheList() throws InterruptedException {
        server.answer(AppApi.GET_DIARY_DATA, "{\"respcode\":\"000\",\"data\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\","
                + "\"content\":\"开业第一周\",\"img\":[\"a.png\"],\"label_button\":[],\"comment_num\":\"0\",\"is_like\":2,\"like_num\":\"4\"}}");
        server.answer(AppApi.DIARY_COMMENT_DATA, "{\"respcode\":\"411\",\"resmsg\":\"暂无评论\"}");
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\",\"data\":{\"like_logo\":[]}}");
        // The position 2 given here is expected back unchanged in the result intent.
        Intent intent = new Intent().putExtra("did", "d1").putExtra("position", 2).putExtra("type", "CommunityDiaryFragment");
        DiaryDetailsActivity act = Robolectric.buildActivity(DiaryDetailsActivity.class, intent).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        // Waiting for the comment request gives the page time to load before the bottom bar is
        // checked.
        waitFor(() -> server.last(AppApi.DIARY_COMMENT_DATA) != null);
        // the bottom bar's comment, like and share buttons hold their words and icons
        for (int id : new int[]{R.id.ll_btn_comment, R.id.ll_diary_details_comment_btn, R.id.ll_btn_like, R.id.ll_btn_share}) {
            assertTrue(Rows.onScreen(act.findViewById(id)));
        }
        Rows.tap(act.findViewById(R.id.ll_btn_like));
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The like request names the diary by its did.
        assertEquals("d1", server.last(AppApi.CREAT_LIKE).get("did"));
        Rows.tap(act.findViewById(R.id.iv_toolbar_left));
        Intent result = shadowOf(act).getResultIntent();
        // The loaded like_num of 4 goes back as "5", one more after the like, with is_like now "1"
        // in place of the loaded 2.
        assertEquals("5", result.getStringExtra("like_num"));
        assertEquals("1", result.getStringExtra("is_like"));
        // A default of 0 would fail here, so the position must really be returned.
        assertEquals(2, result.getIntExtra("position", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDiaryWithFourImagesShowsThemInTwoRowsAndNoAddressBlock() throws InterruptedException {
        server.answer(AppApi.GET_DIARY_DATA, "{\"respcode\":\"000\",\"data\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\",\"content\":\"开业第一周\","
                + "\"img\":[\"a.png\",\"b.png\",\"c.png\",\"d.png\"],\"address\":\"杭州市西湖区\",\"label_button\":[],\"comment_num\":\"2\",\"is_like\":2,\"like_num\":\"4\"}}");
        server.answer(AppApi.DIARY_COMMENT_DATA, "{\"respcode\":\"000\",\"data\":[{\"cid\":\"c1\",\"com_name\":\"小李\",\"content\":\"加油\",\"replys\":[]},"
                + "{\"cid\":\"c2\",\"com_name\":\"小张\",\"content\":\"恭喜\",\"replys\":[]}]}");
        DiaryDetailsActivity act = Robolectric.buildActivity(DiaryDetailsActivity.class, new Intent().putExtra("did", "d1")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_comment_act);
        // More than two items means the header at position 0 plus both comments at positions 1 and
        // 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        assertTrue(Rows.onScreen(list));
        assertFalse(act.findViewById(R.id.tv_comment_empty).isShown()); // the screen's own copy is FindCommentActivity's
        // Position 1 holds the first comment, whose content view must be on screen.
        assertTrue(Rows.onScreen(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment_content_item_retrospect_article_comment)));
        assertEquals("老王", ((TextView) Rows.find(list, 0, R.id.tv_community_diary_nickname)).getText().toString());
        GridView grid = (GridView) Rows.find(list, 0, R.id.gv_community_diary_img);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(4, grid.getChildCount()); // two rows of two
        // The third cell sitting lower than the first shows that the grid wrapped to a second row.
        assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop());
        assertTrue(Rows.onScreen(grid.getChildAt(3)));
        // the header hides its address block, and the place inside it with it
        assertFalse(Rows.find(list, 0, R.id.tv_community_diary_location).isShown());
        // the brand block holds its name and logo, the link to the author's diaries its text
        assertSame(Rows.find(list, 0, R.id.ll_comunity_diary_brand), Rows.find(list, 0, R.id.tv_head_community_diary_brand_name).getParent());
        assertTrue(Rows.onScreen(Rows.find(list, 0, R.id.rl_community_diary_look_diary)));
        // Position 2 is the second comment, 小张's 恭喜.
        assertEquals("恭喜", ((TextView) Rows.find(list, 2, R.id.tv_comment_content_item_retrospect_article_comment)).getText().toString());
    }

    @Test
    public void aDiaryWithTextAndNoImagesIsShared() throws InterruptedException {
        server.answer(AppApi.GET_DIARY_DATA, "{\"respcode\":\"000\",\"data\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\","
                + "\"content\":\"开业第一周\",\"img\":[],\"label_button\":[],\"comment_num\":\"0\",\"is_like\":2,\"like_num\":\"4\"}}");
        server.answer(AppApi.DIARY_COMMENT_DATA, "{\"respcode\":\"411\",\"resmsg\":\"暂无评论\"}");
        DiaryDetailsActivity act = Robolectric.buildActivity(DiaryDetailsActivity.class, new Intent().putExtra("did", "d1")).setup().get();
        waitFor(() -> server.last(AppApi.DIARY_COMMENT_DATA) != null);
        Rows.tap(act.findViewById(R.id.ll_btn_share));
        // The share tap must leave a showing popup, which the application's shadow hands back as
        // its latest one.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share != null && share.isShowing());
    }
}
