/*
 * Hosts CoursePHPFragment for user "u9" in a bare AppCompatActivity, with its courses answered
 * through CREAT_ATTENTION. The first test checks the first course row, opening its product page,
 * and a keyboard search that asks for page 1 of the keyword. The second test collects a course
 * through the folder popup. It then taps again and checks that the delete names the collection id
 * and plan from the collect answer.
 */
package sym.com.cn.businesscat.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CoursePHPFragmentTest extends AppTestBase {

    @Test
    public void teachersCoursesShowSearchAndOpen() throws Exception {
        server.answer(AppApi.CREAT_ATTENTION, "7", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":40,\"course_name\":\"猫咪洗护\",\"shop_price\":\"9\"},"
                + "{\"goods_id\":41,\"course_name\":\"猫咪美容\",\"shop_price\":\"19\"}]}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CoursePHPFragment.newInstance("u9")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_updatings_php);
        // Row 0 holds the search box, so the first course is at row 1.
        waitFor(() -> Rows.find(list, 1, R.id.tv_title_course) != null);
        assertEquals("u9", server.last(AppApi.CREAT_ATTENTION).get("user_id"));
        assertEquals("猫咪洗护", ((TextView) Rows.find(list, 1, R.id.tv_title_course)).getText().toString());
        assertFalse(act.findViewById(R.id.tv_collect_empty_state).isShown());
        // The collect icon must sit directly inside its own tappable area.
        assertEquals(Rows.find(list, 1, R.id.ll_collec_course), Rows.find(list, 1, R.id.iv_collec_course).getParent());
        Rows.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // goods_id is the number 40 in the answer but reaches the product page as the string "40".
        assertEquals("40", next.getStringExtra("product_Id"));
        EditText search = (EditText) Rows.find(list, 0, R.id.et_search_php);
        search.setText("洗护");
        // Calling onEditorAction with IME_ACTION_SEARCH does what the keyboard's search key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list may keep paging with the old query, so the test waits for the last request to
        // carry the new keyword.
        waitFor(() -> "洗护".equals(server.last(AppApi.CREAT_ATTENTION).get("keywork")));
        // the search asks for its first page (the list may ask for the next one once it shows the answer)
        assertEquals("1", server.requests().stream().filter(r -> "洗护".equals(r.get("keywork"))).findFirst().get().get("page"));
    }

    @Test
    public void aCourseCollectedFromNoRecordIsTakenOutByTheNextTap() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.CREAT_ATTENTION, "7", "{\"respcode\":\"000\",\"data\":[{\"goods_id\":40,\"course_name\":\"猫咪洗护\",\"shop_price\":\"9\",\"like_num\":\"3\"}]}");
        // The folder list the popup loads holds a single plan, 4.
        server.answer(AppApi.COLLECTION_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"plan_id\":4,\"plan_name\":\"灵感\"}]}");
        // Collecting answers with plan 4 and collection id 70, the two values the later delete
        // must name.
        server.answer(AppApi.COLLECTION_RELATED, "6", "{\"respcode\":\"000\",\"data\":{\"plan_id\":4,\"plan_con_id\":70}}");
        server.answer(AppApi.COLLECTION_RELATED, "7", "{\"respcode\":\"000\"}");
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CoursePHPFragment.newInstance("u9")).commitNow();
        RecyclerView list = act.findViewById(R.id.recycler_view_updatings_php);
        waitFor(() -> Rows.find(list, 1, R.id.ll_collec_course) != null);
        // The first tap on a course with no collection record opens the add-to-collection popup.
        Rows.tap(Rows.find(list, 1, R.id.ll_collec_course));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView folders = popup.getContentView().findViewById(R.id.rv_collect_list_add_collection);
        // Submit is pressed only once the popup's folder list has its adapter.
        waitFor(() -> folders.getAdapter() != null);
        Rows.tap(popup.getContentView().findViewById(R.id.tv_submit_collection_add_collection));
        // The popup has closed and the collect answer has been served before the row is tapped
        // again.
        waitFor(() -> !popup.isShowing() && answered());
        Rows.tap(Rows.find(list, 1, R.id.ll_collec_course));
        waitFor(() -> "7".equals(server.last(AppApi.COLLECTION_RELATED).get("type")));
        // Both values come from the "6" answer at the top of this test, not from the course list.
        assertEquals("70", server.last(AppApi.COLLECTION_RELATED).get("plan_con_ids"));
        assertEquals("4", server.last(AppApi.COLLECTION_RELATED).get("from_plan_id"));
    }
}
