/*
 * Robolectric tests for RecipeListFrag, hosted in a bare AppCompatActivity and fed by canned
 * replies from the recipe endpoint. The reply keyed "9" supplies the labels, and each label must
 * become one ViewPager page that asks for its own recipes. waitFor polls until the asynchronous
 * replies have reached the pager and the per-label requests have gone out.
 */
package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class RecipeListFragTest extends AppTestBase {

    @Test
    public void labelsBecomeTabsThatLoadTheirRecipes() throws InterruptedException {
        // Two labels, ids 5 and 6, come back. The pages must later send these ids as men_type in
        // their own list requests.
        server.answer(AppApi.RECIPE_RELATED, "9", "{\"respcode\":\"000\",\"data\":[{\"id\":5,\"title\":\"奶茶\"},{\"id\":6,\"title\":\"小吃\"}]}");
        // The per-label list reply is an error respcode, so the tests check only the requests
        // themselves and never any recipe rows.
        server.answer(AppApi.RECIPE_RELATED, "1", "{\"respcode\":\"411\"}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RecipeListFrag.newInstance("", false)).commitNow();
        ViewPager pager = act.findViewById(R.id.viewPagerRecipeSearch);
        // Waiting for the adapter is not enough. The wait also lasts until the request for label 6
        // has been sent.
        waitFor(() -> pager.getAdapter() != null && server.requests().stream().anyMatch(r -> "6".equals(r.get("men_type"))));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("奶茶", pager.getAdapter().getPageTitle(0).toString());
        // The first label's list starts at page 1.
        assertTrue(server.requests().stream().anyMatch(r -> "5".equals(r.get("men_type")) && "1".equals(r.get("page"))));
        // A label's list has no search box of its own (the search page's has).
        assertFalse(act.findViewById(R.id.etSearchRecipe).isShown());
    }

    @Test
    public void noLabelsGiveAnEmptyPager() throws InterruptedException {
        server.answer(AppApi.RECIPE_RELATED, "9", "{\"respcode\":\"000\",\"data\":[]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RecipeListFrag.newInstance("", false)).commitNow();
        ViewPager pager = act.findViewById(R.id.viewPagerRecipeSearch);
        waitFor(() -> pager.getAdapter() != null);
        // An empty data array still sets an adapter, and that adapter has no pages.
        assertEquals(0, pager.getAdapter().getCount());
    }
}
