/*
 * Tests the registration management screen opened with a kc_id. It lists registrants from
 * REGISTRATION_MANAGEMENT_DATA, picks one as companion through a confirm dialog and
 * CHOOSE_COMPANION_CONFIRMATION, and lays out the count row and sort label on a 360dp window. Each
 * answer is queued before the screen is built, and the list fills later, so every test polls with
 * waitFor until the view it needs exists. Rows.find(list, 1, id) looks a view up in list position
 * 1 and gives null until that row is bound.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sym.com.cn.businesscat.Rows.find;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ApplyManagementActivityTest extends AppTestBase {

    @Test
    public void choosesARegistrantAsCompanion() throws InterruptedException {
        server.answer(AppApi.REGISTRATION_MANAGEMENT_DATA, "{\"respcode\":\"000\",\"data\":{\"kc_id\":\"k1\",\"is_end\":\"0\",\"join_count\":\"1\","
                + "\"max_join_num\":\"3\",\"user_lists\":[{\"join_id\":\"j7\",\"nickname\":\"小李\",\"sex\":\"女\",\"status\":\"0\"}]}}");
        server.answer(AppApi.CHOOSE_COMPANION_CONFIRMATION, "{\"respcode\":\"000\"}");
        ApplyManagementActivity act = Robolectric.buildActivity(ApplyManagementActivity.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        // The token is stored after setup. The choose request later in the test comes after this,
        // while the first list request does not depend on it.
        SharedPrefTool.putString(act, "personal", "token", "t");
        RecyclerView list = act.findViewById(R.id.recycler_view_apply_management);
        // With a single registrant, position 1 holds that registrant, as the name check in the
        // next test shows.
        waitFor(() -> list.getAdapter() != null && find(list, 1, R.id.ll_apply_management_choose_ta) != null);
        assertEquals("k1", server.last(AppApi.REGISTRATION_MANAGEMENT_DATA).get("kc_id"));
        // A height above zero shows the choose button is laid out, not merely present.
        assertTrue(find(list, 1, R.id.ll_apply_management_choose_ta).getHeight() > 0);
        Rows.tap(find(list, 1, R.id.ll_apply_management_choose_ta));
        // The dialog's confirm button has the id tv_keep_line1_clean_footeprint. Tapping it sends
        // join_id "j7" and toasts "选择成功".
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_keep_line1_clean_footeprint));
        waitFor(() -> "选择成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("j7", server.last(AppApi.CHOOSE_COMPANION_CONFIRMATION).get("join_id"));
        // the choice reloads the list: let that answer arrive before the test ends
        waitFor(() -> server.requests().stream().filter(r -> AppApi.REGISTRATION_MANAGEMENT_DATA.equals(r.get("transid"))).count() == 2);
        // The sleep and the trivial waitFor after the count reaches two repeat the ending of the
        // comment test in ArticleDetailsActivityTest.
        Thread.sleep(300);
        waitFor(() -> true);
    }

    @Test
    public void aRegistrantWithNoStatusIsStillListed() throws InterruptedException {
        // This user entry has no status field, and the row must still bind with the name "小李".
        server.answer(AppApi.REGISTRATION_MANAGEMENT_DATA, "{\"respcode\":\"000\",\"data\":{\"kc_id\":\"k1\",\"is_end\":\"0\",\"join_count\":\"1\","
                + "\"max_join_num\":\"3\",\"user_lists\":[{\"join_id\":\"j7\",\"nickname\":\"小李\",\"sex\":\"女\"}]}}");
        ApplyManagementActivity act = Robolectric.buildActivity(ApplyManagementActivity.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_apply_management);
        waitFor(() -> list.getAdapter() != null && find(list, 1, R.id.tv_apply_management_name) != null);
        assertEquals("小李", ((TextView) find(list, 1, R.id.tv_apply_management_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRegistrantCountReadsWithItsLabelAcrossTheWindow() throws InterruptedException {
        ApplyManagementActivity act = openWithOneRegistrant();
        TextView count = act.findViewById(R.id.tv_apply_management_people_num);
        ViewGroup row = (ViewGroup) count.getParent();
        // The label is the sibling right after the count in the same row.
        TextView label = (TextView) row.getChildAt(row.indexOfChild(count) + 1);
        assertTrue(Rows.onScreen(count) && Rows.onScreen(label));
        assertEquals(1, count.getLineCount());
        // join_count "12" and its label read as "12人报名", and the count stays on one line.
        assertEquals("12人报名", count.getText() + label.getText().toString());
        // The row must span the decor view's full width: 720 px on this window.
        assertEquals(act.getWindow().getDecorView().getWidth(), row.getWidth());
        assertEquals("时间正序", ((TextView) act.findViewById(R.id.tv_his_diary_rank_text)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noEmptyNoteBesideAListedRegistrant() throws InterruptedException {
        ApplyManagementActivity act = openWithOneRegistrant();
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_apply_management_name)));
        // The empty note must not be seen while a registrant is listed.
        assertFalse(Looks.seen(act.findViewById(R.id.empty_text_apply_management)));
    }

    /**
     * Queues a reply with join_count 12, max_join_num 30 and one registrant, builds the screen,
     * and waits until the name view exists and the count text is not empty.
     */
    private ApplyManagementActivity openWithOneRegistrant() throws InterruptedException {
        server.answer(AppApi.REGISTRATION_MANAGEMENT_DATA, "{\"respcode\":\"000\",\"data\":{\"kc_id\":\"k1\",\"is_end\":\"0\",\"join_count\":\"12\","
                + "\"max_join_num\":\"30\",\"user_lists\":[{\"join_id\":\"j7\",\"nickname\":\"小李\",\"sex\":\"女\",\"status\":\"0\"}]}}");
        ApplyManagementActivity act = Robolectric.buildActivity(ApplyManagementActivity.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        waitFor(() -> act.findViewById(R.id.tv_apply_management_name) != null && ((TextView) act.findViewById(R.id.tv_apply_management_people_num)).length() > 0);
        return act;
    }
}
