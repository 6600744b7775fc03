/*
 * Drives the recipe detail screen in Robolectric against a stubbed server. Each test registers
 * canned JSON answers on the recipe endpoint, launches the screen with recipe id 21, waits for the
 * asynchronous answers to fill the views, and then asserts on text, visibility and the intents
 * that taps start. The first test walks one long path in order: header data, the
 * recommended-course link, comment paging until the list ends, opening the reply input, posting a
 * reply, and the all-comments sheet. Later steps in that path rely on state set by earlier ones,
 * such as the stored token and the remembered row count. The other two tests cover a recipe with
 * no optional parts and a recipe with a student group.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.customview.InputTextMsgDialog;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class RecipeDetailsActTest extends AppTestBase {

    /**
     * The fixed 360x780dp xhdpi screen gives the on-screen checks a known size to measure against,
     * and native graphics mode makes Robolectric really lay out and draw the views.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheRecipeAndOpensItsCourse() throws Exception {
        // The action "3" answer carries the recipe body: title, recommended course, two cooking
        // steps and goods_id g7, which the course link passes on later. It has no qrcode or
        // wechat_code, so the student-group row has nothing to show.
        server.answer(AppApi.RECIPE_RELATED, "3", "{\"respcode\":\"000\",\"data\":{\"article_title\":\"珍珠奶茶\",\"course_name\":\"奶茶课\","
                + "\"operate_steps\":[{\"step\":1,\"text\":\"煮茶\"},{\"step\":2,\"text\":\"加奶\"}],"
                + "\"goods_id\":\"g7\",\"name\":\"张师傅\",\"is_follow\":\"0\"}}");
        // Builds a JSON array of six comments, with cid 1 to 6 and content 学会了1 to 学会了6. The
        // separator is empty when i == 1, so the array never starts with a comma.
        StringBuilder comments = new StringBuilder();
        // The last comment's reply list comes back null.
        for (int i = 1; i <= 6; i++) comments.append(i == 1 ? "" : ",").append("{\"cid\":" + i + ",\"name\":\"学员" + i + "\",\"content\":\"学会了" + i + "\",\"reply\":" + (i == 6 ? "null" : "[]") + "}");
        // The sum of 6 matches the six rows built above.
        server.answer(AppApi.RECIPE_RELATED, "4", "{\"respcode\":\"000\",\"sum\":6,\"sum_str\":\"全部6条评论\",\"data\":[" + comments + "]}");
        // setup() runs create, start and resume, so both requests go out at once. The int extra 21
        // is later expected in the request as the string "21" under resource_id.
        RecipeDetailsAct act = Robolectric.buildActivity(RecipeDetailsAct.class, new Intent().putExtra(RecipeDetailsAct.RECIPE_ID_KEY, 21)).setup().get();
        TextView course = act.findViewById(R.id.tvRecommendCourse);
        // The answers arrive off the main thread, so no view is read until the course text is
        // filled.
        waitFor(() -> course.getText().length() > 0);
        assertEquals("21", server.last(AppApi.RECIPE_RELATED).get("resource_id"));
        assertEquals("珍珠奶茶", ((TextView) act.findViewById(R.id.tvRecipeTitleRecipeDetails)).getText().toString());
        // The screen puts 为您推荐： in front of course_name.
        assertEquals("为您推荐：奶茶课", course.getText().toString());
        View recommend = act.findViewById(R.id.rlRecommendCourse);
        // The tap goes to the enclosing row, so the test first checks that the course text is its
        // direct child and that the row is visible.
        assertTrue(course.getParent() == recommend && Rows.onScreen(recommend));
        Rows.tap(recommend);
        // getNextStartedActivity returns the intent that the tap started; goods_id g7 should come
        // through as product_Id.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g7", next.getStringExtra("product_Id"));
        // A recipe without a student group shows none of the group's row.
        assertFalse(act.findViewById(R.id.tvSharedJoinGroup).isShown());
        assertTrue(Rows.onScreen(act.findViewById(R.id.rvCookingSteps)));
        RecyclerView list = act.findViewById(R.id.rvComment);
        waitFor(() -> list.getAdapter() != null);
        // The list asks for the next page as soon as its end shows: later pages are empty, so it ends.
        server.answer(AppApi.RECIPE_RELATED, "4", "{\"respcode\":\"411\"}");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        NestedScrollView page = act.findViewById(R.id.nestedScrollView);
        assertTrue(Rows.onScreen(page));
        // Scrolling the outer NestedScrollView by its child's full height brings the bottom of the
        // embedded comment list, and with it the last row, into view.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        // For six comments the last data position is 5, which should hold 学会了6, the comment whose
        // reply list was null.
        TextView last = list.findViewHolderForAdapterPosition(adapter.getData().size() - 1).itemView.findViewById(R.id.tvCommentContentRecipeComment);
        assertTrue(Rows.onScreen(last));
        assertEquals("学会了6", last.getText().toString());
        // Tapping a comment, on the page or in the sheet of all comments, or the sheet's 写评论 row opens the input.
        SharedPrefTool.putString(act, "personal", "token", "t");
        // The tap target is the container that holds the comment text, and its id is checked
        // before tapping.
        View row = (View) last.getParent();
        assertEquals(R.id.rlContainerRecipeComment, row.getId());
        Rows.tap(row);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputTextMsgDialog);
        // A reply to it is sent and shows under it.
        server.answer(AppApi.RECIPE_RELATED, "5", "{\"respcode\":\"000\",\"com_type\":\"1\",\"data\":{\"name\":\"我\",\"content\":\"谢谢\"}}");
        // The dialog's content view holds a single bar. Its first child is the text field and its
        // second is the send control, so both are reached by child index.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText("谢谢");
        // The count is taken before sending, so the reply is expected at index rows and the size
        // afterwards is rows + 1. For example, six comments put the reply at position 6, with
        // seven items in all.
        int rows = adapter.getData().size();
        Rows.tap(bar.getChildAt(1));
        // The wait has three parts: a request carrying content has gone out, the base class
        // reports the answer as handled, and a view holder exists at the new position.
        waitFor(() -> server.last(AppApi.RECIPE_RELATED).get("content") != null && answered() && list.findViewHolderForAdapterPosition(rows) != null);
        assertEquals("1", server.last(AppApi.RECIPE_RELATED).get("com_type"));
        assertEquals(rows + 1, adapter.getData().size());
        assertEquals("谢谢", ((TextView) list.findViewHolderForAdapterPosition(rows).itemView.findViewById(R.id.tvReplyContentRecipeReply)).getText().toString());
        // Tapping the comment count in the bottom bar opens the sheet; rl_comment is the 写评论 row
        // inside it.
        Rows.tap(act.findViewById(R.id.tvCommentNumBottomBar));
        View write = ShadowDialog.getLatestDialog().findViewById(R.id.rl_comment);
        assertTrue(Rows.onScreen(write));
        Rows.tap(write);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputTextMsgDialog);
    }

    /**
     * The recipe answer has only a title and a course, and the comments answer is the "411" reply.
     */
    @Test
    public void aRecipeWithoutMaterialsStepsOrCommentsShowsNoneOfTheirTitlesAndSaysSo() throws Exception {
        server.answer(AppApi.RECIPE_RELATED, "3", "{\"respcode\":\"000\",\"data\":{\"article_title\":\"珍珠奶茶\",\"course_name\":\"奶茶课\"}}");
        server.answer(AppApi.RECIPE_RELATED, "4", "{\"respcode\":\"411\"}");
        RecipeDetailsAct act = Robolectric.buildActivity(RecipeDetailsAct.class, new Intent().putExtra(RecipeDetailsAct.RECIPE_ID_KEY, 21)).setup().get();
        View empty = act.findViewById(R.id.llEmptyCommentContainer);
        // both answers, the comments' and the recipe's, have come
        waitFor(() -> empty.getVisibility() == View.VISIBLE && "珍珠奶茶".contentEquals(((TextView) act.findViewById(R.id.tvRecipeTitleRecipeDetails)).getText()));
        // The cooking-steps title and the materials expand control must both stay hidden when the
        // answer has no steps or materials.
        assertFalse(act.findViewById(R.id.tvTitleCookingSteps).isShown());
        assertFalse(act.findViewById(R.id.mTvCheckListExpand).isShown());
        NestedScrollView page = act.findViewById(R.id.nestedScrollView);
        // The empty-comment block is near the bottom of the page, so the page is scrolled fully
        // down before checking that it is on screen.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        assertTrue(Rows.onScreen(empty));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aRecipeWithAStudentGroupShowsItsRowAndOpensTheGuide() throws Exception {
        // The answer carries qrcode, wechat_code, views_num 12 and two logos, and views_num should
        // read as 已有12人学过.
        server.answer(AppApi.RECIPE_RELATED, "3", "{\"respcode\":\"000\",\"data\":{\"article_title\":\"珍珠奶茶\",\"qrcode\":\"q.png\","
                + "\"wechat_code\":\"wx1\",\"views_num\":12,\"logo\":[\"a.png\",\"b.png\"]}}");
        RecipeDetailsAct act = Robolectric.buildActivity(RecipeDetailsAct.class, new Intent().putExtra(RecipeDetailsAct.RECIPE_ID_KEY, 21)).setup().get();
        TextView studied = act.findViewById(R.id.tvStudiedNumStudentGroup);
        waitFor(() -> studied.getText().length() > 0);
        assertEquals("已有12人学过", studied.getText().toString());
        View group = act.findViewById(R.id.rlStudentGroupContainer);
        View join = act.findViewById(R.id.tvSharedJoinGroup);
        // Both texts must be direct children of the group row, and the join control must be on
        // screen before it is tapped.
        assertTrue(studied.getParent() == group && join.getParent() == group && Rows.onScreen(join));
        Rows.tap(join);
        // The join tap should open the guide screen with wechat_code wx1.
        Intent guide = shadowOf(act).getNextStartedActivity();
        assertEquals(EntryGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("wx1", guide.getStringExtra("wechat_code"));
    }
}
