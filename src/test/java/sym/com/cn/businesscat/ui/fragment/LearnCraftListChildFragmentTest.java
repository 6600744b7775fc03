package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sym.com.cn.businesscat.Rows.find;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class LearnCraftListChildFragmentTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsCraftsFollowsATeacherAndOpensACourse() throws InterruptedException {
        server.answer(AppApi.CREAT_ATTENTION, "8", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":42,\"user_id\":9,\"is_follow\":\"0\","
                + "\"name\":\"张师傅\",\"title\":\"奶茶\",\"course_name\":\"奶茶课\",\"label\":[],\"logo\":[]},"
                + "{\"goods_id\":43,\"user_id\":10,\"is_follow\":\"0\",\"name\":\"李师傅\",\"title\":\"咖啡\",\"course_name\":\"咖啡课\",\"label\":[],\"logo\":[]}]}");
        server.answer(AppApi.CREAT_ATTENTION, "{\"respcode\":\"000\"}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LearnCraftListChildFragment.newInstance(1, false, false)).commitNow();
        RecyclerView list = act.findViewById(R.id.rvRecipeChildFrag);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(Rows.onScreen(list));
        assertTrue(list.getChildCount() >= 2);
        // The list asks for its next page while its footer shows (three pages here), and a page's answer rebinds every row:
        // a click handled after it, before the next layout, has no row position and the adapter drops it. The finger lands
        // once every page is in: nothing is asked before find, nor by the layout find does (it may show the footer).
        waitFor(() -> list.getAdapter() != null && answered() && find(list, 0, R.id.tvTeacherAttentionCraftStle1) != null && answered());
        Rows.tap(find(list, 0, R.id.tvTeacherAttentionCraftStle1));
        // The follow's answer rebinds every row; a user taps the course once row 0 shows 已关注, and the row is found again.
        waitFor(() -> find(list, 0, R.id.tvTeacherAttentionCraftStle1) instanceof TextView follow && "已关注".contentEquals(follow.getText()));
        // The list's own load-more pages share the transid, so the follow request is looked for among all requests.
        assertEquals("9", server.requests().stream().filter(r -> r.get("to_uid") != null).findFirst().get().get("to_uid"));
        assertEquals(find(list, 0, R.id.rlItemContainerCraftStyle1Item), find(list, 0, R.id.tvTitleCraftStle1).getParent());
        Rows.tap(find(list, 0, R.id.rlItemContainerCraftStyle1Item));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("product_Id"));
    }
}
