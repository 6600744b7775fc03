/*
 * Robolectric tests for the community diary list fragment, where each list item wraps its fields
 * in a diary object. They cover liking a diary and reading the new count, and opening the diary
 * from its comment button. They also cover the diary-count popup for an upper and a lower row:
 * brand, day and diary counts, label rows that open a filtered diary list, and a link to the
 * author's diaries. A final test checks that an item without a diary object opens nothing.
 */
package sym.com.cn.businesscat.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.activity.HisDiaryListActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class NewCommunityDiaryFragmentTest extends AppTestBase {

    @Test
    public void listsDiariesLikesOneAndOpensIt() throws InterruptedException {
        // One diary d1, not liked yet (is_like 2), with like_num 4.
        server.answer(AppApi.COMMUNITY_DIARY_LIST, "{\"respcode\":\"000\",\"data\":[{\"diary\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\","
                + "\"content\":\"开业第一周\",\"img\":[],\"label_info\":[],\"like_logo\":[],\"is_like\":\"2\",\"like_num\":\"4\",\"comment_num\":\"0\"}}]}");
        // The like reply brings like_num 5, which the row must then show as its liker count.
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\",\"data\":{\"like_logo\":[\"l.png\"],\"like_num\":\"5\"}}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        // The fragment is built with 123 and an empty string, the same arguments in every test
        // here.
        NewCommunityDiaryFragment fragment = NewCommunityDiaryFragment.newInstance(123, "");
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_find_fragment);
        waitFor(() -> list.getAdapter() != null && find(list, 0, R.id.ll_home_diary_like) != null);
        Rows.tap(find(list, 0, R.id.ll_home_diary_like));
        // The like's answer rebinds row 0; a user taps it again once it shows the new count, and the row is found again.
        waitFor(() -> find(list, 0, R.id.tv_community_diary_like_num) instanceof TextView likes && "等5人赞过".contentEquals(likes.getText()));
        // The like request must carry the liked diary's did.
        assertEquals("d1", server.last(AppApi.CREAT_LIKE).get("did"));
        // The comment button opens the diary details for the same did, not a comment form.
        Rows.tap(find(list, 0, R.id.ll_home_diary_comment));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DiaryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d1", next.getStringExtra("did"));
    }

    /** The popup opens below a row in the upper half of a phone's screen, above one in the lower half. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void diaryCountOfAnUpperRowOpensTheDiaryPopupBelowIt() throws InterruptedException {
        // Row 0 holds the brand, date_num 12, rj_num 5 and two labels; row 1 is a plain diary with
        // no brand data.
        server.answer(AppApi.COMMUNITY_DIARY_LIST, "{\"respcode\":\"000\",\"data\":[{\"diary\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\","
                + "\"p_brand_name\":\"蜜雪冰城\",\"date_num\":\"12\",\"rj_num\":\"5\",\"img\":[],\"like_logo\":[],\"is_like\":\"2\",\"like_num\":\"4\","
                + "\"label_info\":[{\"num\":\"2\",\"typelabel\":\"2\"},{\"num\":\"3\",\"typelabel\":\"2\"}]}},"
                + "{\"diary\":{\"did\":\"d2\",\"uid\":\"8\",\"nickname\":\"小李\",\"img\":[],\"label_info\":[],\"like_logo\":[],\"is_like\":\"2\",\"like_num\":\"0\"}}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewCommunityDiaryFragment.newInstance(123, "")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_find_fragment);
        // Waiting for row 1's button means both rows are bound before row 0 is tapped.
        waitFor(() -> list.getAdapter() != null && find(list, 1, R.id.ll_home_frag_diary_num_btn) != null);
        assertTrue(Rows.onScreen(find(list, 0, R.id.ll_home_frag_diary_num_btn)));
        Rows.tap(find(list, 0, R.id.ll_home_frag_diary_num_btn));
        // The popup is read from the application's shadow, as the latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("蜜雪冰城", ((TextView) popup.findViewById(R.id.tv_home_frag_diary_popup_brand_name)).getText().toString());
        // The count is split across sibling text views, so their joined text must read as rj_num 5
        // inside the pattern.
        assertEquals("共5篇", words(popup.findViewById(R.id.tv_home_frag_diary_popup_diary_num).getParent()));
        // Both label_info entries give rows in the popup's label list.
        assertEquals(2, ((RecyclerView) popup.findViewById(R.id.rl_home_frag_diary_pop_lable)).getAdapter().getItemCount());
        View stage = Rows.find(popup.findViewById(R.id.rl_home_frag_diary_pop_lable), 1, R.id.rl_home_pop_lable);
        assertTrue(stage.getHeight() > 0);
        Rows.tap(stage);
        Intent stageDiaries = shadowOf(act).getNextStartedActivity();
        assertEquals(HisDiaryListActivity.class.getName(), stageDiaries.getComponent().getClassName());
        // The label row passes its own shown text as mLabelState, so the test compares against
        // that view, not a fixed string.
        assertEquals(((TextView) stage.findViewById(R.id.tv_home_pop_lable)).getText().toString(), stageDiaries.getStringExtra("mLabelState"));
        Rows.tap(popup.findViewById(R.id.tv_pop_look_his_diary));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(HisDiaryListActivity.class.getName(), next.getComponent().getClassName());
        // The author link passes the diary's uid 9 as other_uid.
        assertEquals("9", next.getStringExtra("other_uid"));
    }

    /** The popup that opens above a lower row reads as the one below an upper row: brand, 开店第N天, 共N篇, 查看TA的日记. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void diaryCountOfALowerRowOpensAReadablePopupAboveIt() throws InterruptedException {
        // Here the brand data sits on the second row, the one the test taps.
        server.answer(AppApi.COMMUNITY_DIARY_LIST, "{\"respcode\":\"000\",\"data\":[{\"diary\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\",\"img\":[],"
                + "\"label_info\":[],\"like_logo\":[],\"is_like\":\"2\",\"like_num\":\"4\"}},{\"diary\":{\"did\":\"d2\",\"uid\":\"8\",\"nickname\":\"小李\","
                + "\"p_brand_name\":\"蜜雪冰城\",\"date_num\":\"12\",\"rj_num\":\"5\",\"img\":[],\"label_info\":[],\"like_logo\":[],\"is_like\":\"2\",\"like_num\":\"0\"}}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewCommunityDiaryFragment.newInstance(123, "")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_find_fragment);
        waitFor(() -> list.getAdapter() != null && find(list, 1, R.id.ll_home_frag_diary_num_btn) != null);
        Rows.tap(find(list, 1, R.id.ll_home_frag_diary_num_btn));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // date_num 12 must read as the day count once the day view's siblings are joined.
        assertEquals("开店第12天", words(popup.findViewById(R.id.tv_home_frag_diary_popup_day_num).getParent()));
        assertEquals("共5篇", words(popup.findViewById(R.id.tv_home_frag_diary_popup_diary_num).getParent()));
        for (int id : new int[]{R.id.tv_home_frag_diary_popup_brand_name, R.id.tv_pop_look_his_diary}) {
            assertTrue(Rows.onScreen(popup.findViewById(id)));
            // Brand name and link must each fit on one line when the popup opens above the row.
            assertEquals(1, ((TextView) popup.findViewById(id)).getLineCount());
        }
    }

    @Test
    public void theCommentOfAnEntryWithoutItsDiaryOpensNothing() throws InterruptedException {
        // The second item is an empty object with no diary inside.
        server.answer(AppApi.COMMUNITY_DIARY_LIST, "{\"respcode\":\"000\",\"data\":[{\"diary\":{\"did\":\"d1\",\"uid\":\"9\",\"nickname\":\"老王\",\"img\":[],"
                + "\"label_info\":[],\"like_logo\":[],\"is_like\":\"2\",\"like_num\":\"4\"}},{}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewCommunityDiaryFragment.newInstance(123, "")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_find_fragment);
        waitFor(() -> list.getAdapter() != null && find(list, 1, R.id.ll_home_diary_comment) != null);
        Rows.tap(find(list, 1, R.id.ll_home_diary_comment));
        // A null next intent means tapping that row's comment button started no activity.
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }

    /**
     * Joins the text of the direct TextView children of row in child order; other children and
     * nested views are skipped, and row must be a ViewGroup or the cast fails.
     */
    private static String words(Object row) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (child instanceof TextView) text.append(((TextView) child).getText());
        }
        return text.toString();
    }
}
