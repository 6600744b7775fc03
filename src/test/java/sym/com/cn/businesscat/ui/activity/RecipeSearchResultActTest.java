/*
 * Tests the recipe search screen and the list fragment it hosts, both fed by the stubbed recipe
 * endpoint under action "1". The first test types a keyword and taps the search icon. It then
 * waits until a request with that keyword has gone out, the loading dialog has closed and the
 * first row is bound, and checks the row text, the avatar count and the intent a row tap starts.
 * The second test returns the "411" reply and checks that the list container gives way to the
 * empty view.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

/** Also the test of RecipeListChildFrag, the list this screen hosts. */
public class RecipeSearchResultActTest extends AppTestBase {

    @Test
    public void searchesRecipesAndOpensOne() throws InterruptedException {
        // Two recipes come back: the first has no logos and a_id 31, which a tap on it should pass
        // on, and the second has two logos.
        server.answer(AppApi.RECIPE_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"a_id\":31,\"user_id\":9,\"is_like\":\"0\",\"title\":\"杨枝甘露\","
                + "\"name\":\"甜品屋\",\"rand_num\":\"12\",\"logo\":[]},{\"a_id\":32,\"user_id\":8,\"is_like\":\"0\",\"title\":\"芋圆烧仙草\","
                + "\"name\":\"糖水铺\",\"rand_num\":\"7\",\"logo\":[\"a.png\",\"b.png\"]}]}");
        // The screen starts with no intent extras and loads its opening rows before any search is
        // made.
        RecipeSearchResultAct act = Robolectric.buildActivity(RecipeSearchResultAct.class).setup().get();
        assertTrue(Rows.onScreen(act.findViewById(R.id.etSearchRecipe)));
        ((EditText) act.findViewById(R.id.etSearchRecipe)).setText("甘露");
        Rows.tap(act.findViewById(R.id.ivSearchIcon));
        RecyclerView list = act.findViewById(R.id.rvRecipeChildFrag);
        // The rows the screen opens with are replaced by the search's answer, which closes the loading dialog: a user taps a row after that.
        waitFor(() -> server.requests().stream().anyMatch(r -> "甘露".equals(r.get("keywork"))) && !ShadowDialog.getLatestDialog().isShowing()
                && find(list, 0, R.id.tvTitleRecipeStyle2Item1) != null);
        assertEquals("杨枝甘露", ((TextView) find(list, 0, R.id.tvTitleRecipeStyle2Item1)).getText().toString());
        // rand_num "12" should be shown as 12人看过.
        assertEquals("12人看过", ((TextView) find(list, 0, R.id.tvSeeNumRecipeStyle2Item1)).getText().toString());
        // The second row's avatar pile should hold one child per logo, two here.
        assertEquals(2, ((ViewGroup) find(list, 1, R.id.pileLayoutAvatarRecipeStyle2Item1)).getChildCount());
        // This checks that the title sits directly inside the row container that is tapped next.
        assertEquals(find(list, 0, R.id.rlItemContainerRecipeStyle12tem1), find(list, 0, R.id.tvTitleRecipeStyle2Item1).getParent());
        Rows.tap(find(list, 0, R.id.rlItemContainerRecipeStyle12tem1));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(RecipeDetailsAct.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing recipeId extra fails this check rather than
        // passing.
        assertEquals(31, next.getIntExtra("recipeId", 0));
    }

    @Test
    public void aSearchWithoutResultsShowsTheEmptyView() throws InterruptedException {
        server.answer(AppApi.RECIPE_RELATED, "1", "{\"respcode\":\"411\"}");
        RecipeSearchResultAct act = Robolectric.buildActivity(RecipeSearchResultAct.class).setup().get();
        View list = act.findViewById(R.id.swipeRefreshRecipeChildFrag);
        // The list container is hidden only after the answer has been handled, so the test waits
        // for GONE before checking the empty view and its 暂无数据 text.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.emptyViewRecipeChildFrag).getVisibility());
        assertEquals("暂无数据", ((TextView) act.findViewById(R.id.tv_description_empty_view_without_data)).getText().toString());
    }
}
