/*
 * Runs a keyword search on the craft search result screen against the stub server. The screen
 * opens with its fixed title and a visible search box. The typed keyword must reach the request
 * trimmed, and the first result row must show the course name from the answer.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static sym.com.cn.businesscat.Rows.find;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class LearnCraftSearchResultActivityTest extends AppTestBase {

    @Test
    public void searchesCraftsByKeyword() throws InterruptedException {
        // The answer is registered for CREAT_ATTENTION under key "8"; the course_name of its one
        // item is what row 0 must show.
        server.answer(AppApi.CREAT_ATTENTION, "8", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":42,\"user_id\":9,\"is_follow\":\"0\","
                + "\"name\":\"张师傅\",\"title\":\"名师\",\"course_name\":\"奶茶课\",\"label\":[],\"logo\":[]}]}");
        LearnCraftSearchResultActivity act = Robolectric.buildActivity(LearnCraftSearchResultActivity.class).setup().get();
        assertEquals("学手艺", ((TextView) act.findViewById(R.id.tvTitleBar)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.rlEdtContainer).getVisibility());
        ((EditText) act.findViewById(R.id.etSearchRecipe)).setText("奶茶 ");
        Rows.tap(act.findViewById(R.id.ivSearchIcon));
        RecyclerView list = act.findViewById(R.id.rvRecipeChildFrag);
        // The field text ends in a space while the request must carry "奶茶" exactly, so the keyword
        // is trimmed before sending; the condition also waits for row 0 to be bound, so the title
        // check below can read it.
        waitFor(() -> server.requests().stream().anyMatch(r -> "奶茶".equals(r.get("keyword"))) && find(list, 0, R.id.tvTitleCraftStle1) != null);
        assertEquals("奶茶课", ((TextView) find(list, 0, R.id.tvTitleCraftStle1)).getText().toString());
    }
}
