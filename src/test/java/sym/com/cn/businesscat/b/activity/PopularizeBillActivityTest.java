/*
 * Tests the promotion bill list. The first request leaves the month blank, and the reply's
 * purchases are listed under a month header with the monthly total. A pinned header lies over the
 * list. Its month text opens that month's details, and its title opens a month dialog whose
 * confirm button reloads the list. Failure replies leave a no-data toast and a hidden list.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class PopularizeBillActivityTest extends AppTestBase {

    @Test
    public void aMonthOfBillsShowsAndOpensItsDetailsOrAnotherMonth() throws Exception {
        // One purchase under a monthly total, plus the previous month name the reply also carries.
        server.answer(AppApi.B_PROMOTION_BILL, "{\"respcode\":\"000\",\"data\":{\"month\":\"2026-11\",\"summoney\":\"30\","
                + "\"lastmoth\":\"2026-10\",\"list\":[{\"purchase_name\":\"推广扣费\",\"publish_time\":\"11-02\",\"purchase_money\":\"5\"}]}}");
        PopularizeBillActivity act = Robolectric.buildActivity(PopularizeBillActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view);
        waitFor(() -> list.findViewById(R.id.tv_bill_detail_name) != null);
        // The first load sends a blank month; the month that shows comes from the reply.
        assertEquals("", server.last(AppApi.B_PROMOTION_BILL).get("month"));
        assertEquals("推广扣费", ((TextView) list.findViewById(R.id.tv_bill_detail_name)).getText().toString());
        // Purchases are shown as spending, so a purchase_money of "5" reads "-5".
        assertEquals("-5", ((TextView) list.findViewById(R.id.tv_bill_detail_money)).getText().toString());
        assertEquals("消费 ¥ 30", ((TextView) list.findViewById(R.id.tv_bill_money)).getText().toString());
        // The pinned month header lies over the list's own first header: a user taps the one that shows.
        View header = act.findViewById(R.id.shc);
        // The pinned header takes its month when the list draws, as a device does each frame.
        View window = act.getWindow().getDecorView();
        // Drawing the whole window into an offscreen bitmap runs the draw pass that gives the
        // pinned header its month; without it, the header would have no month to pass on.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        Rows.tap(header.findViewById(R.id.tv_month_bill));
        Intent details = shadowOf(act).getNextStartedActivity();
        assertEquals(BillDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the reply's month as "time", the extra the details screen
        // reads.
        assertEquals("2026-11", details.getStringExtra("time"));

        // Clears the recorded requests so the wait below sees only the reload.
        server.reset();
        Rows.tap(header.findViewById(R.id.tv_bill_name));
        // Idling the main looper lets the dialog show before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Rows.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> server.last(AppApi.B_PROMOTION_BILL) != null);
        // Confirming without changing the picker requests the current month, in the same yyyy-MM
        // form.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), server.last(AppApi.B_PROMOTION_BILL).get("month"));
    }

    @Test
    public void noBillsHideTheList() throws Exception {
        // A "411" reply is treated as having no bills.
        server.answer(AppApi.B_PROMOTION_BILL, "{\"respcode\":\"411\"}");
        PopularizeBillActivity act = Robolectric.buildActivity(PopularizeBillActivity.class).setup().get();
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // With no bills, the list is hidden rather than left empty.
        assertEquals(View.GONE, act.findViewById(R.id.recycler_view).getVisibility());
    }
}
