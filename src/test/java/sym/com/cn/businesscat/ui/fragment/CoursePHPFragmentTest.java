package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.AppApi;

public class CoursePHPFragmentTest extends AppTestBase {

    @Test
    public void teachersCoursesShowSearchAndOpen() throws Exception {
        server.answer(AppApi.CREAT_ATTENTION, "7", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":40,\"course_name\":\"猫咪洗护\",\"shop_price\":\"9\"},"
                + "{\"goods_id\":41,\"course_name\":\"猫咪美容\",\"shop_price\":\"19\"}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CoursePHPFragment.newInstance("u9")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_updatings_php);
        waitFor(() -> Rows.find(list, 1, R.id.tv_title_course) != null);
        assertEquals("u9", server.last(AppApi.CREAT_ATTENTION).get("user_id"));
        assertEquals("猫咪洗护", ((TextView) Rows.find(list, 1, R.id.tv_title_course)).getText().toString());
        assertFalse(act.findViewById(R.id.tv_collect_empty_state).isShown());
        assertEquals(Rows.find(list, 1, R.id.ll_collec_course), Rows.find(list, 1, R.id.iv_collec_course).getParent());
        Rows.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("40", next.getStringExtra("product_Id"));
        EditText search = (EditText) Rows.find(list, 0, R.id.et_search_php);
        search.setText("洗护");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "洗护".equals(server.last(AppApi.CREAT_ATTENTION).get("keywork")));
        // the search asks for its first page (the list may ask for the next one once it shows the answer)
        assertEquals("1", server.requests().stream().filter(r -> "洗护".equals(r.get("keywork"))).findFirst().get().get("page"));
    }
}
