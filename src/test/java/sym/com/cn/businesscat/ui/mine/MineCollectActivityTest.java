package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MineCollectActivityTest extends AppTestBase {

    private static MineCollectActivity open(String isDefault) {
        Intent intent = new Intent().putExtra("collection_title", "默认收藏").putExtra("is_publish", "0")
                .putExtra("plan_id", "11").putExtra("to_id", "7").putExtra("is_default", isDefault)
                .putExtra("resource_count", 5).putExtra("add_time", "2020-01-01");
        return Robolectric.buildActivity(MineCollectActivity.class, intent).setup().get();
    }

    @Test
    public void myDefaultFolderShowsAllItsTabs() {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "uid", "7");
        MineCollectActivity act = open("yes");
        assertEquals("默认收藏", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_collection_private).getVisibility());
        TabLayout tabs = act.findViewById(R.id.tab_mine_collect);
        assertEquals(5, tabs.getTabCount());
    }

    @Test
    public void anotherFolderHasNoRecipeOrArticleTab() {
        TabLayout tabs = open("no").findViewById(R.id.tab_mine_collect);
        assertEquals(3, tabs.getTabCount());
    }
}
