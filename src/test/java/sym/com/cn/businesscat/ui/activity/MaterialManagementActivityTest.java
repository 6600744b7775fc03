/*
 * Tests the material management screen against the stub server, with a token saved first. It
 * covers picking a material in course-choosing mode, which hands back the video id and the passed
 * position. It also covers deleting materials one at a time, the empty page on a 411 reply, and
 * asking for the next page when the list is scrolled to its end. The open helper waits until
 * either a title row or the empty view shows, so both outcomes can be checked.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MaterialManagementActivityTest extends AppTestBase {

    /**
     * Stores a token and registers the list answer under key 1, then opens the screen in
     * ChooseCourse mode with position 2.
     */
    private MaterialManagementActivity open(String answer) throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.MATERIAL_DATA_RELATED, "1", answer);
        Intent intent = new Intent().putExtra("enterType", "ChooseCourse").putExtra("position", 2);
        MaterialManagementActivity act = Robolectric.buildActivity(MaterialManagementActivity.class, intent).setup().get();
        // findViewById returns null until a row holding the title view exists, so either a bound
        // row or the visible empty view ends the wait.
        waitFor(() -> act.findViewById(R.id.tvMaterialTitle) != null || act.findViewById(R.id.emptyViewMaterial).getVisibility() == View.VISIBLE);
        return act;
    }

    @Test
    public void choosingACourseMaterialHandsItBack() throws Exception {
        MaterialManagementActivity act = open("{\"respcode\":\"000\",\"data\":[{\"m_id\":4,\"title\":\"开场\",\"video_id\":\"v4\","
                + "\"video_img\":\"http://127.0.0.1/4.jpg\",\"video_url\":\"http://127.0.0.1/4.mp4\",\"select\":0}]}");
        // In this mode the list request is sent with mater_type 0.
        assertEquals("0", server.last(AppApi.MATERIAL_DATA_RELATED).get("mater_type"));
        assertEquals("开场", ((TextView) act.findViewById(R.id.tvMaterialTitle)).getText().toString());
        Taps.tap(act.findViewById(R.id.ivMaterialSelect));
        // The right title button confirms the choice; the result must carry the picked item's
        // video_id as id and position 2.
        Taps.tap(act.findViewById(R.id.tvTitleRight));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals("v4", result.getStringExtra("id"));
        assertEquals(2, result.getIntExtra("position", -1));
    }

    /** Each delete sends only the materials picked for it, not those of an earlier delete. */
    @Test
    public void aSecondDeleteSendsOnlyItsOwnMaterial() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.MATERIAL_DATA_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"m_id\":4,\"title\":\"开场\",\"select\":0},"
                + "{\"m_id\":5,\"title\":\"结尾\",\"select\":0}]}");
        MaterialManagementActivity act = Robolectric.buildActivity(MaterialManagementActivity.class, new Intent()).setup().get();
        waitFor(() -> act.findViewById(R.id.tvMaterialTitle) != null);
        RecyclerView list = act.findViewById(R.id.rvManagement);
        // Delete requests are answered under key 3.
        server.answer(AppApi.MATERIAL_DATA_RELATED, "3", "{\"respcode\":\"000\"}");
        // Each round selects whatever row is at index 0, so the first must send m_id 4 alone and
        // the second m_id 5 alone, not "4" again or both ids.
        for (String id : new String[]{"4", "5"}) {
            Taps.tap(act.findViewById(R.id.tvTitleRight));
            Taps.tap(Rows.find(list, 0, R.id.ivMaterialSelect));
            Taps.tap(act.findViewById(R.id.tvDelete));
            Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
            waitFor(() -> server.last(AppApi.MATERIAL_DATA_RELATED).get("m_ids") != null && answered());
            assertEquals(id, server.last(AppApi.MATERIAL_DATA_RELATED).get("m_ids"));
        }
    }

    @Test
    public void noMaterialShowsTheEmptyPage() throws Exception {
        // A 411 reply with no data must show the empty page.
        MaterialManagementActivity act = open("{\"respcode\":\"411\",\"resmsg\":\"无数据\"}");
        assertEquals(View.VISIBLE, act.findViewById(R.id.emptyViewMaterial).getVisibility());
    }

    /** AgileRecyclerView: scrolling to the end asks for the next page, and its footer tells when none is left. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 12; i++) items.append(i > 1 ? "," : "").append("{\"m_id\":").append(i).append(",\"title\":\"素材").append(i).append("\",\"select\":0}");
        MaterialManagementActivity act = open("{\"respcode\":\"000\",\"data\":[" + items + "]}");
        // After the first page of twelve items, key 1 is answered with 411, so the request for
        // page 2 finds no more data.
        server.answer(AppApi.MATERIAL_DATA_RELATED, "1", "{\"respcode\":\"411\"}");
        RecyclerView list = act.findViewById(R.id.rvManagement);
        // The list is measured and laid out by hand at 720 by 300 pixels so that scrollBy has a
        // sized viewport to scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 300);
        // Scrolling 100000 pixels goes past any content height, so the list reaches its end and
        // must ask for page 2.
        list.scrollBy(0, 100000);
        waitFor(() -> "2".equals(server.last(AppApi.MATERIAL_DATA_RELATED).get("page")));
        assertEquals("2", server.last(AppApi.MATERIAL_DATA_RELATED).get("page"));
        // The last child is taken as the footer, which must read 没有更多了 once the 411 reply for page
        // 2 is handled.
        TextView footer = (TextView) list.getChildAt(list.getChildCount() - 1);
        waitFor(() -> "没有更多了".equals(footer.getText().toString()));
        assertEquals("没有更多了", footer.getText().toString());
    }
}
