/*
 * Checks that the join page fills its four brand slots and its question-and-answer rows from the
 * APPLY_JOIN_DATA answer, and that the free-join button starts ApplicationInActivity. The fake
 * server is primed before the activity is built, and the test then waits for the fourth brand name
 * to show.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class ApplyJoinActivityTest extends AppTestBase {

    /**
     * Reads a TextView's current text by id; the cast fails at once if the id names another kind
     * of view.
     */
    private static String text(ApplyJoinActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBrandsAndQuestionsAndStartsTheApplication() throws Exception {
        // Template for one brand: brand n gets name Bn and collect count n times 10, so brand 1
        // shows 10 and brand 4 is named B4.
        String p = "{\"brand_name\":\"B%d\",\"collect_num\":\"%d\",\"logo\":\"\"}";
        server.answer(AppApi.APPLY_JOIN_DATA, "{\"respcode\":\"000\",\"data\":{\"project\":[" + String.format(p, 1, 10) + ","
                + String.format(p, 2, 20) + "," + String.format(p, 3, 30) + "," + String.format(p, 4, 40) + "],"
                + "\"wenda\":[{\"problem\":\"收费吗\",\"answer\":\"免费\"},{\"problem\":\"多久\",\"answer\":\"三天\"}]}}");
        ApplyJoinActivity act = Robolectric.buildActivity(ApplyJoinActivity.class).setup().get();
        // Polls until the fourth brand name is shown, then checks the first brand's count and both
        // question rows from the same answer.
        waitFor(() -> "B4".equals(text(act, R.id.tv_apply_join_brand_name_4)));
        assertEquals("10", text(act, R.id.tv_apply_join_collection_num_1));
        assertEquals("收费吗", text(act, R.id.tv_apply_join_Q_1));
        assertEquals("三天", text(act, R.id.tv_apply_join_R_2));
        Rows.tap(act.findViewById(R.id.tv_tv_free_join_shang));
        assertEquals(ApplicationInActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
