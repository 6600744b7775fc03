/*
 * Tests MineCollectActivity, a collection folder screen configured entirely by intent extras. The
 * open helper fixes every extra except is_default, so each test varies only that value. A default
 * folder ("yes") shows five tabs and its recipe list fills from the COLLECTION_RELATED answer,
 * while any other folder shows three tabs. The delete, move and select-all controls appear only
 * after the content-management entry is chosen in the dialog opened from the toolbar's right icon.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.fragment.MenuPHPCollectFragment;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MineCollectActivityTest extends AppTestBase {

    /**
     * Every extra except is_default is fixed, so tab differences between tests come from that one
     * value. resource_count is put as an int, while the other extras are strings.
     */
    private static MineCollectActivity open(String isDefault) {
        Intent intent = new Intent().putExtra("collection_title", "默认收藏").putExtra("is_publish", "0")
                .putExtra("plan_id", "11").putExtra("to_id", "7").putExtra("is_default", isDefault)
                .putExtra("resource_count", 5).putExtra("add_time", "2020-01-01");
        return Robolectric.buildActivity(MineCollectActivity.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myDefaultFolderShowsAllItsTabs() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "uid", "7");
        String recipe = "{\"resource_id\":5,\"resource_type\":1,\"title\":\"红烧肉\",\"logo\":[]}";
        // The same recipe appears twice in the answer registered under "10", so the wait for at
        // least two items can be met.
        server.answer(AppApi.COLLECTION_RELATED, "10", "{\"respcode\":\"000\",\"data\":{\"list\":[" + recipe + "," + recipe + "]}}");
        MineCollectActivity act = open("yes");
        assertEquals("默认收藏", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_collection_private).getVisibility());
        TabLayout tabs = act.findViewById(R.id.tab_mine_collect);
        assertEquals(5, tabs.getTabCount());
        assertTrue(Rows.onScreen(tabs));
        RecyclerView recipes = Rows.list(Rows.fragment(act, MenuPHPCollectFragment.class), R.id.recycler_view_collect_image);
        // The adapter check guards a list whose adapter is set only after loading. The count of at
        // least 2 means both stub items are bound.
        waitFor(() -> recipes.getAdapter() != null && recipes.getAdapter().getItemCount() >= 2);
        assertTrue(Rows.onScreen(recipes));
    }

    @Test
    public void anotherFolderHasNoRecipeOrArticleTab() {
        TabLayout tabs = open("no").findViewById(R.id.tab_mine_collect);
        // With is_default "no" the tab layout holds 3 tabs rather than 5.
        assertEquals(3, tabs.getTabCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEditBarShowsOnlyInContentManagement() throws Exception {
        // The uid is stored as "7", the same value as the folder's to_id extra, before the
        // activity is built.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "uid", "7");
        MineCollectActivity act = open("no");
        View delete = act.findViewById(R.id.tv_collection_delete);
        View move = act.findViewById(R.id.tv_collection_mobile);
        // Outside management mode the delete and move controls must not be shown. The same view
        // references are checked again after the mode changes.
        assertFalse(delete.isShown());
        assertFalse(move.isShown());
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, here the menu
        // opened by the toolbar icon, and its content-management entry turns on edit mode.
        Rows.tap(act.findViewById(R.id.iv_toolbar_right));
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_management));
        assertTrue(Rows.onScreen(delete));
        assertTrue(Rows.onScreen(move));
        TextView selectAll = act.findViewById(R.id.tv_collection_select);
        // With nothing ticked the label has no count, unlike the "全选(2)" expected after two ticks
        // in MineCollectFragmentsTest.
        assertEquals("全选", selectAll.getText().toString());
        assertTrue(Rows.onScreen(selectAll));
    }
}
