/*
 * Checks the footprint screen, whose pager holds three fragments listing viewed brands, diaries
 * and articles. The first test loads all three lists, opens an item from each, likes a diary, and
 * then clears the brand tab through a confirm dialog until its empty state offers a link to the
 * industry list. The other tests long-press a row, check that the delete dialog is drawn on white,
 * and delete single entries. Rows are located by adapter position through the shared Rows helpers,
 * so header rows count as positions too.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;
import static sym.com.cn.businesscat.Rows.list;
import static sym.com.cn.businesscat.Rows.tap;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.activity.IndustryListAct;
import sym.com.cn.businesscat.ui.fragment.LookArticleFragment;
import sym.com.cn.businesscat.ui.fragment.LookBrandFragment;
import sym.com.cn.businesscat.ui.fragment.LookDiaryFragment;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** 我的足迹: viewed brands, diaries and articles; open one, like a diary, clear a tab. */
public class MyFooteprintActivityTest extends AppTestBase {

    /**
     * Returns the text of the view with the given id in row 0 of the list; every caller reads a
     * TextView through it.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) find(list, 0, id)).getText().toString();
    }

    /**
     * The fixed screen qualifiers give the pager and rows a real size, so the row heights checked
     * below come out above zero.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void showsViewedBrandsDiariesAndArticlesAndClearsBrands() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Brand rows have display_type "2", and their diary_id is what the brand screen receives
        // as its id.
        server.answer(AppApi.LOOK_BRAND_LIST, "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"diary_id\":\"3\",\"brand_name\":\"一点点\",\"display_type\":\"2\"},{\"diary_id\":\"4\",\"brand_name\":\"蜜雪\",\"display_type\":\"2\"}]}}");
        server.answer(AppApi.DIARY_BRAND_LIST, "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"diary_id\":\"52\",\"nickname\":\"老王\",\"like_num\":\"4\",\"display_type\":\"2\"},{\"diary_id\":\"53\",\"nickname\":\"小李\",\"like_num\":\"1\",\"display_type\":\"2\"}]}}");
        server.answer(AppApi.DIARY_ARTICLE_LIST, "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"diary_id\":\"51\",\"title\":\"开店攻略\",\"display_type\":\"2\"},{\"diary_id\":\"50\",\"title\":\"选址\",\"display_type\":\"2\"}]}}");
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\"}");
        server.answer(AppApi.FOOTEPRINT_CLEAN_DATA, "{\"respcode\":\"000\"}");
        MyFooteprintActivity act = Robolectric.buildActivity(MyFooteprintActivity.class).setup().get();
        // Each list is looked up inside its own fragment, since the three pages are held by the
        // pager at once.
        RecyclerView brands = list(Rows.fragment(act, LookBrandFragment.class), R.id.recycler_view_look_brand);
        RecyclerView diaries = list(Rows.fragment(act, LookDiaryFragment.class), R.id.recycler_view_look_diary);
        RecyclerView articles = list(Rows.fragment(act, LookArticleFragment.class), R.id.recycler_view_look_article);
        // The wait needs all three adapters, so all three tab requests have been answered.
        waitFor(() -> brands.getAdapter() != null && diaries.getAdapter() != null && articles.getAdapter() != null);
        assertEquals("一点点", text(brands, R.id.tv_look_brand_brand_name));
        assertEquals("老王", text(diaries, R.id.tv_look_diary_diary_nickname));
        assertEquals("开店攻略", text(articles, R.id.iv_look_article_title));
        // The empty-state view sits under the list's grandparent, which is why it is reached
        // through getParent twice.
        for (RecyclerView list : new RecyclerView[]{brands, diaries, articles}) {
            assertFalse(((View) list.getParent().getParent()).findViewById(R.id.empty_state_look_look).isShown());
        }
        // A height above zero shows each first row was laid out, not merely bound.
        for (View row : new View[]{find(brands, 0, R.id.rl_look_brand_item), find(diaries, 0, R.id.rl_look_diary_item), find(articles, 0, R.id.rl_look_article_item)}) {
            assertTrue(row.getHeight() > 0);
        }
        // Brand row 0 carries diary_id "3", so "3" is expected as the brand screen's id extra.
        tap(find(brands, 0, R.id.rl_look_brand_item));
        Intent brand = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinProjectDetailAct.class.getName(), brand.getComponent().getClassName());
        assertEquals("3", brand.getStringExtra("id"));
        ViewPager pages = act.findViewById(R.id.viewpager_my_footeprint);
        // Switching pages without animation brings the diary list to the front before its row is
        // tapped; the same is done for the articles.
        pages.setCurrentItem(1, false);
        tap(find(diaries, 0, R.id.rl_look_diary_item));
        assertEquals(DiaryDetailsActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        pages.setCurrentItem(2, false);
        tap(find(articles, 0, R.id.rl_look_article_item));
        Intent article = shadowOf(act).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("51", article.getStringExtra("did"));

        pages.setCurrentItem(1, false);
        // Diary 52 starts with like_num "4", so a successful like is expected to show "5" and to
        // send did "52".
        tap(find(diaries, 0, R.id.tv_look_diary_like_num));
        waitFor(() -> "5".equals(text(diaries, R.id.tv_look_diary_like_num)));
        assertEquals("52", server.last(AppApi.CREAT_LIKE).get("did"));
        assertEquals("5", text(diaries, R.id.tv_look_diary_like_num));

        pages.setCurrentItem(0, false);
        // The toolbar's right icon opens the confirm dialog; confirming on the brand page sends
        // the clear request with type "1".
        tap(act.findViewById(R.id.iv_toolbar_right));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
        waitFor(() -> server.last(AppApi.FOOTEPRINT_CLEAN_DATA) != null);
        assertEquals("1", server.last(AppApi.FOOTEPRINT_CLEAN_DATA).get("type"));
        // Once the brand list is cleared, its empty state must be shown, lie on screen, read "去看看"
        // and open the industry list when tapped.
        TextView lookAround = ((View) brands.getParent().getParent()).findViewById(R.id.empty_state_look_look);
        waitFor(lookAround::isShown);
        assertTrue(Rows.onScreen(lookAround));
        assertEquals("去看看", lookAround.getText().toString());
        tap(lookAround);
        assertEquals(IndustryListAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Native graphics mode is needed here because the dialog window is drawn into a bitmap and one
     * of its pixels is read.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPressingAViewedBrandAsksOnAWhiteDialog() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.LOOK_BRAND_LIST, "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"diary_id\":\"3\",\"brand_name\":\"一点点\",\"display_type\":\"2\"},{\"diary_id\":\"4\",\"brand_name\":\"蜜雪\",\"display_type\":\"2\"}]}}");
        MyFooteprintActivity act = Robolectric.buildActivity(MyFooteprintActivity.class).setup().get();
        RecyclerView brands = list(Rows.fragment(act, LookBrandFragment.class), R.id.recycler_view_look_brand);
        waitFor(() -> find(brands, 0, R.id.rl_look_brand_item) != null);
        find(brands, 0, R.id.rl_look_brand_item).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView question = dialog.findViewById(R.id.tv_clean_footeprint_text);
        assertTrue(Rows.onScreen(question));
        assertEquals("确认删除此条浏览记录吗？", question.getText().toString());
        View window = dialog.getWindow().getDecorView();
        // The decor view is drawn into an ARGB bitmap of its own size; the pixel two in from the
        // right edge, halfway down the question's height, must be white.
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        assertEquals(Color.WHITE, drawn.getPixel(window.getWidth() - 2, question.getHeight() / 2));
    }

    @Test
    public void deletingTheFirstViewedBrandRemovesItsRow() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Each brand also carries a footprint_id, and that id, not diary_id, is what a single
        // delete sends.
        server.answer(AppApi.LOOK_BRAND_LIST, "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"diary_id\":\"3\",\"footprint_id\":\"f3\",\"brand_name\":\"一点点\",\"display_type\":\"2\"},{\"diary_id\":\"4\",\"footprint_id\":\"f4\",\"brand_name\":\"蜜雪\",\"display_type\":\"2\"}]}}");
        server.answer(AppApi.FOOTEPRINT_CLEAN_DATA, "{\"respcode\":\"000\"}");
        MyFooteprintActivity act = Robolectric.buildActivity(MyFooteprintActivity.class).setup().get();
        RecyclerView brands = list(Rows.fragment(act, LookBrandFragment.class), R.id.recycler_view_look_brand);
        waitFor(() -> find(brands, 0, R.id.rl_look_brand_item) != null);
        find(brands, 0, R.id.rl_look_brand_item).performLongClick();
        // Tapping this dialog view sends the delete; deleting row 0 (f3) must leave 蜜雪 in row 0.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_keep_line1_clean_footeprint));
        waitFor(() -> "蜜雪".equals(text(brands, R.id.tv_look_brand_brand_name)));
        assertEquals("f3", server.last(AppApi.FOOTEPRINT_CLEAN_DATA).get("id"));
        assertEquals("蜜雪", text(brands, R.id.tv_look_brand_brand_name));
    }

    @Test
    public void deletingABrandWithItsDateRowLeavesTheLastRowOpeningItsOwnBrand() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Five rows: a date header (display_type "1"), 一点点, a second header, 蜜雪 and 茶颜, so 一点点 is
        // at position 1.
        server.answer(AppApi.LOOK_BRAND_LIST, "{\"respcode\":\"000\",\"data\":{\"data_list\":["
                + "{\"display_type\":\"1\",\"data_time\":\"今天\"},{\"diary_id\":\"3\",\"footprint_id\":\"f3\",\"brand_name\":\"一点点\",\"display_type\":\"2\"},"
                + "{\"display_type\":\"1\",\"data_time\":\"昨天\"},{\"diary_id\":\"4\",\"footprint_id\":\"f4\",\"brand_name\":\"蜜雪\",\"display_type\":\"2\"},"
                + "{\"diary_id\":\"5\",\"footprint_id\":\"f5\",\"brand_name\":\"茶颜\",\"display_type\":\"2\"}]}}");
        server.answer(AppApi.FOOTEPRINT_CLEAN_DATA, "{\"respcode\":\"000\"}");
        MyFooteprintActivity act = Robolectric.buildActivity(MyFooteprintActivity.class).setup().get();
        RecyclerView brands = list(Rows.fragment(act, LookBrandFragment.class), R.id.recycler_view_look_brand);
        // Waiting for position 4 makes sure all five rows are bound before the long press.
        waitFor(() -> find(brands, 4, R.id.rl_look_brand_item) != null);
        find(brands, 1, R.id.rl_look_brand_item).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_keep_line1_clean_footeprint));
        // The adapter count drops from five to four when the delete is done.
        waitFor(() -> brands.getAdapter().getItemCount() == 4);
        assertEquals("f3", server.last(AppApi.FOOTEPRINT_CLEAN_DATA).get("id"));
        // After the removal, position 2 is expected to open diary_id "5", the last brand, which
        // checks that each remaining row still opens its own entry.
        tap(find(brands, 2, R.id.rl_look_brand_item));
        Intent brand = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinProjectDetailAct.class.getName(), brand.getComponent().getClassName());
        assertEquals("5", brand.getStringExtra("id"));
    }

    @Test
    public void deletingTheFirstViewedArticleRemovesItsRow() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.DIARY_ARTICLE_LIST, "{\"respcode\":\"000\",\"data\":{\"data_list\":[{\"diary_id\":\"51\",\"footprint_id\":\"f51\",\"title\":\"开店攻略\",\"display_type\":\"2\"},{\"diary_id\":\"50\",\"footprint_id\":\"f50\",\"title\":\"选址\",\"display_type\":\"2\"}]}}");
        server.answer(AppApi.FOOTEPRINT_CLEAN_DATA, "{\"respcode\":\"000\"}");
        MyFooteprintActivity act = Robolectric.buildActivity(MyFooteprintActivity.class).setup().get();
        RecyclerView articles = list(Rows.fragment(act, LookArticleFragment.class), R.id.recycler_view_look_article);
        ((ViewPager) act.findViewById(R.id.viewpager_my_footeprint)).setCurrentItem(2, false);
        // The article page is shown first, so its row is bound before the wait checks for it.
        waitFor(() -> find(articles, 0, R.id.rl_look_article_item) != null);
        find(articles, 0, R.id.rl_look_article_item).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_keep_line1_clean_footeprint));
        waitFor(() -> "选址".equals(text(articles, R.id.iv_look_article_title)));
        // The delete sends article 51's footprint_id "f51", and 选址 moves up to row 0.
        assertEquals("f51", server.last(AppApi.FOOTEPRINT_CLEAN_DATA).get("id"));
        assertEquals("选址", text(articles, R.id.iv_look_article_title));
    }
}
