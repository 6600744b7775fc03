/*
 * Hosts the collected-brands and collected-dynamics fragments in a bare activity and answers their
 * list requests from the canned server. The tests then check the request parameters, the bound
 * rows and the screen each row opens. host() is the shared setup, and each test waits until a row
 * view exists before reading or tapping it.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;
import static sym.com.cn.businesscat.Rows.tap;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicVideoAct;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** Collected brands and collected dynamics: nothing in the app hosts them, so each is shown in a plain screen as its newInstance sets it up. */
public class CollectLooseFragmentsTest extends AppTestBase {

    /**
     * Builds an empty AppCompatActivity, stores the token in its "personal" preferences, and adds
     * the fragment into the window's content view.
     */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        // commitNow runs the transaction synchronously, so the fragment's views are attached by
        // the time host returns and findViewById on the activity can reach them.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return act;
    }

    @Test
    public void collectedBrandsShowAndOpen() throws Exception {
        server.answer(AppApi.MINE_COLLECT_DATA, "{\"respcode\":\"000\",\"data\":[{\"pid\":\"3\",\"brand_name\":\"一点点\",\"industry_name\":\"奶茶\"},{\"pid\":\"4\",\"brand_name\":\"古茗\",\"collect_num\":\"12345\"}]}");
        AppCompatActivity act = host(CollectBrandFragment.newInstance("品牌"));
        RecyclerView list = act.findViewById(R.id.recycler_view_collect_activity);
        // Waits for the second row to be bound, since a non-null adapter alone does not mean both
        // rows are laid out.
        waitFor(() -> list.getAdapter() != null && find(list, 1, R.id.tv_brand_item_popularity_home_frag) != null);
        // Created with the argument "品牌", the fragment is expected to ask for type "1".
        assertEquals("1", server.last(AppApi.MINE_COLLECT_DATA).get("type"));
        assertEquals("一点点", ((TextView) find(list, 0, R.id.tv_brand_item_popularity_home_frag)).getText().toString());
        TextView name = (TextView) find(list, 1, R.id.tv_brand_item_popularity_home_frag);
        assertEquals("古茗", name.getText().toString());
        // The second brand's collect_num of 12345 is expected to read as capped at 999+, while the
        // first brand's item carries no count.
        assertEquals("999+人收藏", ((TextView) find(list, 1, R.id.tv_collect_item_popularity_home_frag)).getText().toString());
        tap(name);
        Intent next = shadowOf(act).getNextStartedActivity();
        // Tapping a brand opens the project detail screen with that brand's pid, "4", as its id
        // extra.
        assertEquals(JoinProjectDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("id"));
    }

    @Test
    public void collectedDynamicsShowAndOpen() throws Exception {
        server.answer(AppApi.COLLECTION_RELATED, "10", "{\"respcode\":\"000\",\"data\":{\"list\":[{\"resource_id\":31,\"plan_con_id\":1,"
                + "\"resource_type\":2,\"title\":\"探店\",\"source_url\":\"http://x/a.png\",\"video_url\":\"http://x/v.mp4\"}]}}");
        AppCompatActivity act = host(CollectDynamicFragment.newInstance("7", "11"));
        RecyclerView list = act.findViewById(R.id.recycler_view_collect_image);
        waitFor(() -> list.getAdapter() != null && find(list, 0, R.id.tv_collection_title) != null);
        // The request must carry resource_type "2", and plan_id "11", which is the second argument
        // given to newInstance.
        assertEquals("2", server.last(AppApi.COLLECTION_RELATED).get("resource_type"));
        assertEquals("11", server.last(AppApi.COLLECTION_RELATED).get("plan_id"));
        assertEquals("探店", ((TextView) find(list, 0, R.id.tv_collection_title)).getText().toString());
        tap(find(list, 0, R.id.rl_item_collection));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DynamicVideoAct.class.getName(), next.getComponent().getClassName());
        // The item's numeric resource_id 31 reaches the video screen as the string extra "31".
        assertEquals("31", next.getStringExtra("id"));
    }
}
