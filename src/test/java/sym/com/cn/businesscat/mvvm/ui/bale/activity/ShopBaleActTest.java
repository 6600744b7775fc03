/*
 * Runs ShopBaleAct against stub replies to AppApi.SHOP_BALE_DETAIL, told apart by the request's
 * "type". In these tests type 3 is the package list, type 1 the head with labels and a question,
 * and type 4 the upload ask. A label counts as shown only when it is on screen and wholly visible;
 * in the head it must also not overlap the label before it. Other tests check that the ask is sent
 * only when tapped, and that a failed reply shows the end marker and hides the menu.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShopBaleActTest extends AppTestBase {

    @Test
    public void listsPackagesWithAllTheirLabelsOpensTheDetailAndGoesBack() throws InterruptedException {
        server.answer(AppApi.SHOP_BALE_DETAIL, "3", "{\"respcode\":\"000\",\"data\":[{\"s_id\":\"12\",\"name\":\"鲜果店套餐\","
                + "\"cost_price\":\"19800\",\"support_price\":\"9800\",\"tag\":[\"外卖\",\"堂食\"]}]}");
        ShopBaleAct act = Robolectric.buildActivity(ShopBaleAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // The first list request asks for page 1.
        assertEquals("1", server.requests().stream().filter(r -> "3".equals(r.get("type"))).findFirst().get().get("page"));
        View row = list.getChildAt(0);
        assertEquals("鲜果店套餐", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // cost_price 19800 is shown as "¥19800", with no number formatting.
        assertEquals("¥19800", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        RecyclerView labels = row.findViewById(R.id.rv_label);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < labels.getChildCount(); i++) {
            View label = labels.getChildAt(i);
            Rect seen = new Rect();
            // A label counts only when it is on screen and its visible rect spans its full,
            // nonzero width, so a clipped or zero-width label is left out of the string.
            if (Rows.onScreen(label) && label.getGlobalVisibleRect(seen) && seen.width() == label.getWidth() && seen.width() > 0) {
                shown.append(((TextView) label.findViewById(R.id.tv_label)).getText()).append(' ');
            }
        }
        assertEquals("外卖 堂食 ", shown.toString());
        Rows.tap(row.findViewById(R.id.cl_parent), row.findViewById(R.id.rv_label));
        // Opening the detail passes the package's s_id, 12, as the "id" extra.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopBaleDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("id"));
        Rows.tap(act.findViewById(R.id.llFinish));
        assertTrue(act.isFinishing());
    }

    @Test
    public void theHeadShowsEachLabelWholeSideBySide() throws InterruptedException {
        server.answer(AppApi.SHOP_BALE_DETAIL, "1", "{\"respcode\":\"000\",\"data\":{\"lable\":[{\"title\":\"装修\",\"icon\":\"\"},"
                + "{\"title\":\"设备\",\"icon\":\"\"}]}}");
        ShopBaleAct act = Robolectric.buildActivity(ShopBaleAct.class).setup().get();
        RecyclerView labels = act.findViewById(R.id.rvLabel);
        waitFor(() -> labels.getChildCount() > 0);
        StringBuilder shown = new StringBuilder();
        // Holds the right edge of the last counted label. A label starting left of it overlaps
        // that label and is not counted.
        int right = 0;
        for (int i = 0; i < labels.getChildCount(); i++) {
            TextView label = labels.getChildAt(i).findViewById(R.id.tv_label);
            Rect seen = new Rect();
            if (Rows.onScreen(label) && label.getGlobalVisibleRect(seen) && seen.width() == label.getWidth()
                    && seen.width() >= label.getPaint().measureText(label.getText().toString()) && seen.left >= right) {
                shown.append(label.getText()).append(' ');
                right = seen.right;
            }
        }
        assertEquals("装修 设备 ", shown.toString());
    }

    @Test
    public void askingForUploadsSendsTheAskWhenTappedAndToastsTheReply() throws InterruptedException {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SHOP_BALE_DETAIL, "1", "{\"respcode\":\"000\",\"data\":{\"question\":{\"info\":\"想看哪类套餐\",\"is_open\":1}}}");
        server.answer(AppApi.SHOP_BALE_DETAIL, "4", "{\"respcode\":\"000\",\"resmsg\":\"已通知上传\"}");
        ShopBaleAct act = Robolectric.buildActivity(ShopBaleAct.class).setup().get();
        View ask = act.findViewById(R.id.imgAskUpload);
        // The ask icon becomes visible once the head reply with a question is applied, and no type
        // 4 request has gone out before the tap.
        waitFor(() -> answered() && ask.getVisibility() == View.VISIBLE);
        assertEquals(0, server.requests().stream().filter(r -> "4".equals(r.get("type"))).count());
        Rows.tap(ask);
        waitFor(() -> answered() && "已通知上传".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one ask is sent, carrying the personal token, and its resmsg becomes the toast.
        assertEquals(1, server.requests().stream().filter(r -> "4".equals(r.get("type")) && "t".equals(r.get("token"))).count());
        assertEquals("已通知上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedListShowsTheEndAndHidesTheEmptyMenu() throws InterruptedException {
        // A single reply with respcode "500" is queued for SHOP_BALE_DETAIL with no type given.
        server.answer(AppApi.SHOP_BALE_DETAIL, "{\"respcode\":\"500\",\"resmsg\":\"x\"}");
        ShopBaleAct act = Robolectric.buildActivity(ShopBaleAct.class).setup().get();
        View end = act.findViewById(R.id.tvLoadEnd);
        View menu = act.findViewById(R.id.rvMenu);
        waitFor(() -> end.getVisibility() == View.VISIBLE && menu.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals(View.GONE, menu.getVisibility());
    }
}
