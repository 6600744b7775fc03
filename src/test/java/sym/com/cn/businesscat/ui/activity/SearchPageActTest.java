/*
 * Tests the search entry screen, whose mode is set by the intent extras keyword, searchType and
 * is_agency. Hot words come from action "1" of the homepage endpoint and are requested with
 * adv_type "2". Search history is read and written through UserInfoUtils. Typed text asks for
 * associated keywords from the commodity endpoint (action "5") or, for brand search, the brand
 * endpoint (action "3"). Most tests end by checking which screen a tap starts and the
 * commoditySearchEntrance value it carries.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.mvvm.ui.project.activity.AgencyAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.UserInfoUtils;

public class SearchPageActTest extends AppTestBase {

    @Test
    public void hotWordsShowAndTheSearchButtonSavesHistoryAndOpensResults() throws Exception {
        // extend_keyword fills the DIY label, and the two keywords become the two hot rows.
        server.answer(AppApi.HOMEPAGE_RELATED, "1", "{\"respcode\":\"000\",\"extend_keyword\":\"DIY开店\",\"data\":[{\"keyword\":\"奶茶\"},{\"keyword\":\"火锅\"}]}");
        // The prefilled keyword has surrounding spaces; both the started intent and the saved
        // history are expected to hold the trimmed 咖啡.
        SearchPageAct act = Robolectric.buildActivity(SearchPageAct.class, new Intent().putExtra("keyword", " 咖啡 ")).setup().get();
        RecyclerView hot = act.findViewById(R.id.rv_hot_search_page_act);
        waitFor(() -> hot.getAdapter() != null);
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals("DIY开店", ((TextView) act.findViewById(R.id.tv_diy_open_store_search_page_act)).getText().toString());
        assertEquals("2", server.last(AppApi.HOMEPAGE_RELATED).get("adv_type"));

        // The search button should open comprehensive results with commoditySearchEntrance "7" and
        // intentType 6, and leave 咖啡 as the only history record.
        Rows.tap(act.findViewById(R.id.tv_searching_search_page_act));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchResultAct.class.getName(), next.getComponent().getClassName());
        assertEquals("咖啡", next.getStringExtra("keyword"));
        assertEquals(SearchPageAct.SEARCH_TYPE_COMPREHENSIVE, next.getStringExtra("searchType"));
        assertEquals("7", next.getStringExtra("commoditySearchEntrance"));
        assertEquals(6, next.getIntExtra("intentType", 0));
        assertEquals(Collections.singletonList("咖啡"), UserInfoUtils.getSymSearchRecord(act));
    }

    /** Opened from the results' keyword for a new search: each hot word's rank reads on its badge, the first three white, the rest grey. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hotWordRanksReadOnTheirBadges() throws Exception {
        // Four words are enough to cover both the first three ranks and one later rank.
        server.answer(AppApi.HOMEPAGE_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"keyword\":\"奶茶\"},{\"keyword\":\"火锅\"},{\"keyword\":\"炸鸡\"},{\"keyword\":\"烧烤\"}]}");
        SearchPageAct act = Robolectric.buildActivity(SearchPageAct.class, new Intent().putExtra("keyword", "").putExtra("searchType", SearchPageAct.SEARCH_TYPE_COMPREHENSIVE)).setup().get();
        RecyclerView hot = act.findViewById(R.id.rv_hot_search_page_act);
        waitFor(() -> hot.getAdapter() != null);
        for (int i = 0; i < 4; i++) {
            TextView rank = (TextView) Rows.find(hot, i, R.id.tv_order_hot_item_search_page);
            assertEquals(String.valueOf(i + 1), rank.getText().toString());
            // The rank text on each badge must reach a Looks.contrast value of at least 3; native
            // graphics mode lets the badges be drawn for that measure.
            assertTrue("rank " + (i + 1), Looks.contrast(rank) >= 3);
        }
    }

    @Test
    public void typingShowsAssociatedKeywordsAndAgencyEntryOpensAgencies() throws Exception {
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "5", "{\"respcode\":\"000\",\"data\":[{\"name\":\"奶茶店\"},{\"name\":\"奶茶加盟\"}]}");
        // In agency mode the hot-search container is GONE right after setup, before any answer is
        // handled.
        SearchPageAct act = Robolectric.buildActivity(SearchPageAct.class, new Intent().putExtra("is_agency", true)).setup().get();
        assertEquals(View.GONE, act.findViewById(R.id.container_hot_search_search_page_act).getVisibility());
        ((EditText) act.findViewById(R.id.edt_search_page_act)).setText("奶茶");
        RecyclerView keywords = act.findViewById(R.id.rv_keyword_associated_search_page_act);
        waitFor(() -> keywords.getAdapter() != null);
        assertEquals(2, keywords.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, keywords.getVisibility());
        assertEquals("奶茶", server.last(AppApi.COMMODITY_SEARCH_RELATED).get("keyword"));

        // In agency mode the search button should open AgencyAct instead of the results screen.
        Rows.tap(act.findViewById(R.id.tv_searching_search_page_act));
        assertEquals(AgencyAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFingerOnASuggestedKeywordSearchesIt() throws Exception {
        // The second suggestion carries a tags array, and the test taps that row.
        server.answer(AppApi.COMMODITY_SEARCH_RELATED, "5", "{\"respcode\":\"000\",\"data\":[{\"name\":\"奶茶店\"},{\"name\":\"奶茶加盟\",\"tags\":[\"品牌\"]}]}");
        SearchPageAct act = Robolectric.buildActivity(SearchPageAct.class).setup().get();
        ((EditText) act.findViewById(R.id.edt_search_page_act)).setText("奶茶");
        RecyclerView keywords = act.findViewById(R.id.rv_keyword_associated_search_page_act);
        waitFor(() -> Rows.find(keywords, 1, R.id.tv_associated_keyword_item_search_page) != null);
        TextView second = (TextView) Rows.find(keywords, 1, R.id.tv_associated_keyword_item_search_page);
        assertEquals("奶茶加盟", second.getText().toString());
        Rows.tap(second);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchResultAct.class.getName(), next.getComponent().getClassName());
        assertEquals("奶茶加盟", next.getStringExtra("keyword"));
        // A suggestion tap should search its own text with commoditySearchEntrance "6".
        assertEquals("6", next.getStringExtra("commoditySearchEntrance"));
    }

    @Test
    public void anEmptyAssociationAnswerToastsAndKeepsTheDefaultView() throws Exception {
        // With the brand search type, the association answer has an empty data array.
        server.answer(AppApi.BRAND_SEARCH_RELATED, "3", "{\"respcode\":\"000\",\"data\":[]}");
        SearchPageAct act = Robolectric.buildActivity(SearchPageAct.class,
                new Intent().putExtra("searchType", SearchPageAct.SEARCH_TYPE_BRAND)).setup().get();
        ((EditText) act.findViewById(R.id.edt_search_page_act)).setText("x");
        // The wait ends when any toast appears; the request must carry the typed x, and the
        // default scroll view must stay visible.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("x", server.last(AppApi.BRAND_SEARCH_RELATED).get("keyword"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.nested_scrollview_search_page_act).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void deletingTheHistoryClearsTheSavedRecords() {
        // Two records are saved before launch, so the history block is visible right after setup.
        UserInfoUtils.saveSymSearchRecord(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("奶茶", "火锅")));
        SearchPageAct act = Robolectric.buildActivity(SearchPageAct.class).setup().get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.rl_container_history_search_page_act).getVisibility());
        // Draining the main looper lets the history list lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView history = act.findViewById(R.id.rv_history_search_page_act);
        assertTrue(history.getChildCount() == 2 && history.getChildAt(1).getGlobalVisibleRect(new Rect()));
        Rows.tap(act.findViewById(R.id.iv_delete_history_search_page_act));
        // Tapping the confirm control in the dialog hides the history block and the delete icon
        // and leaves no saved records.
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_fee_not_enough));
        assertEquals(View.GONE, act.findViewById(R.id.rl_container_history_search_page_act).getVisibility());
        assertFalse(act.findViewById(R.id.iv_delete_history_search_page_act).isShown());
        assertEquals(0, UserInfoUtils.getSymSearchRecord(act).size());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFirstAgencySearchShowsNoHistoryNoHotWordsAndNoShopEntries() throws Exception {
        // Hot words are served, but agency mode must still keep them hidden.
        server.answer(AppApi.HOMEPAGE_RELATED, "1", "{\"respcode\":\"000\",\"extend_keyword\":\"DIY开店\",\"data\":[{\"keyword\":\"奶茶\"},{\"keyword\":\"火锅\"}]}");
        SearchPageAct act = Robolectric.buildActivity(SearchPageAct.class, new Intent().putExtra("is_agency", true)).setup().get();
        RecyclerView hot = act.findViewById(R.id.rv_hot_search_page_act);
        waitFor(() -> hot.getAdapter() != null);
        assertTrue(Rows.onScreen(act.findViewById(R.id.edt_search_page_act)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_searching_search_page_act)));
        // Each of these four views must be hidden, even though the search field and button are on
        // screen.
        for (int id : new int[]{R.id.iv_delete_history_search_page_act, R.id.rv_hot_search_page_act,
                R.id.tv_join_search_page_act, R.id.tv_diy_open_store_search_page_act}) {
            assertFalse(act.findViewById(id).isShown());
        }
    }

    @Test
    public void tappingAHotWordOrAPastSearchOpensItsResults() throws Exception {
        // The saved records are 奶茶 and 火锅, so history row 1 is 火锅.
        UserInfoUtils.saveSymSearchRecord(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("奶茶", "火锅")));
        server.answer(AppApi.HOMEPAGE_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"keyword\":\"咖啡\"},{\"keyword\":\"烧烤\"}]}");
        SearchPageAct act = Robolectric.buildActivity(SearchPageAct.class).setup().get();
        RecyclerView hot = act.findViewById(R.id.rv_hot_search_page_act);
        waitFor(() -> hot.getAdapter() != null);
        // Hot row 1 is 烧烤 and should open results with commoditySearchEntrance "4", while history
        // row 1 should use "5".
        Rows.tap(Rows.find(hot, 1, R.id.tv_content_hot_item_search_page));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchResultAct.class.getName(), next.getComponent().getClassName());
        assertEquals("烧烤", next.getStringExtra("keyword"));
        assertEquals("4", next.getStringExtra("commoditySearchEntrance"));
        Rows.tap(Rows.find(act.findViewById(R.id.rv_history_search_page_act), 1, R.id.tv_content_item_search_history));
        next = shadowOf(act).getNextStartedActivity();
        assertEquals("火锅", next.getStringExtra("keyword"));
        assertEquals("5", next.getStringExtra("commoditySearchEntrance"));
    }
}
