/*
 * Tests the monthly promotion bill details screen. The "time" extra becomes both the toolbar title
 * and the "month" request parameter. The reply's total, count and purchase list fill the summary
 * views and the ranking RecyclerView. A second case leaves out the "countmap" history block to
 * show the spend still renders without it.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

public class BillDetailsActivityTest extends AppTestBase {

    /**
     * Reads the text of the view with this id; the cast means the id must name a TextView.
     */
    private static String text(BillDetailsActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void showsOneMonthsPromotionSpend() throws Exception {
        // Two purchases that add up to the total of 60, with empty date and value history arrays.
        server.answer(AppApi.B_PROMOTION_BILL_DETAILS, "{\"respcode\":\"000\",\"data\":{\"countnum\":\"3\",\"summoney\":\"60\","
                + "\"countmap\":{\"value\":[],\"date\":[]},\"list\":[{\"purchase_name\":\"点击\",\"purchase_money\":\"20\"},"
                + "{\"purchase_name\":\"曝光\",\"purchase_money\":\"40\"}]}}");
        BillDetailsActivity act = Robolectric.buildActivity(BillDetailsActivity.class,
                new Intent().putExtra("time", "2020-05")).setup().get();
        assertEquals("2020-05", text(act, R.id.tv_toolbar));
        // The wait ends once the total is bound, so the count and the request parameter below are
        // read after the reply.
        waitFor(() -> "60".equals(text(act, R.id.tv_bill_details_money)));
        assertEquals("2020-05", server.last(AppApi.B_PROMOTION_BILL_DETAILS).get("month"));
        assertEquals("3", text(act, R.id.tv_bill_details_countnum));
        // getGlobalVisibleRect returns false for a view clipped out of the window, so this asserts
        // the total is visible at the configured screen size.
        assertTrue(act.findViewById(R.id.tv_bill_details_money).getGlobalVisibleRect(new Rect()));
        RecyclerView ranking = act.findViewById(R.id.rl_bill_details_ranking);
        // Both ranking rows must be laid out as children and the second one must still be visible,
        // not pushed out of view.
        assertTrue(ranking.getChildCount() == 2 && ranking.getChildAt(1).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void aMonthWithoutHistoryStillShowsItsSpend() throws Exception {
        server.answer(AppApi.B_PROMOTION_BILL_DETAILS, "{\"respcode\":\"000\",\"data\":{\"countnum\":\"1\",\"summoney\":\"20\","
                + "\"list\":[{\"purchase_name\":\"点击\",\"purchase_money\":\"20\"}]}}");
        BillDetailsActivity act = Robolectric.buildActivity(BillDetailsActivity.class,
                new Intent().putExtra("time", "2020-06")).setup().get();
        // answered() joins the wait so the checks run after the reply is handled, not just after
        // the request is recorded.
        waitFor(() -> server.last(AppApi.B_PROMOTION_BILL_DETAILS) != null && answered());
        assertEquals("20", text(act, R.id.tv_bill_details_money));
        // One purchase in the reply gives exactly one ranking item.
        assertEquals(1, ((RecyclerView) act.findViewById(R.id.rl_bill_details_ranking)).getAdapter().getItemCount());
    }
}
