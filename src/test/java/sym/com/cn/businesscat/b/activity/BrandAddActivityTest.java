/*
 * Tests the brand admission status screen, whose text and single button depend on the
 * "is_admission" extra. "2" shows the rejection reason and applies again, and "1" announces
 * approval and opens the company main screen. "3" shows a waiting message with the button hidden.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.b.BMainActivity;

public class BrandAddActivityTest extends AppTestBase {

    /**
     * Builds the activity with both status extras and a fixed rejection reason; only the rejected
     * state shows that reason.
     */
    private static BrandAddActivity open(String firstEnter, String admission) {
        Intent intent = new Intent().putExtra("is_first_enter", firstEnter).putExtra("is_admission", admission)
                .putExtra("reason", "资料不全");
        return Robolectric.buildActivity(BrandAddActivity.class, intent).setup().get();
    }

    private static String text(BrandAddActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void rejectedShowsTheReasonAndAppliesAgain() {
        BrandAddActivity act = open("", "2");
        assertEquals("很抱歉，入驻审核未通过", text(act, R.id.tv_brand_add_text));
        // The reason is shown after a fixed prefix, so the assertion matches the joined string.
        assertEquals("原因：资料不全", text(act, R.id.tv_brand_add_text_reason));
        Rows.tap(act.findViewById(R.id.iv_brand_add_btn));
        assertEquals(ApplyJoinActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Applying again also finishes this screen, so it leaves the back stack.
        assertTrue(act.isFinishing());
    }

    @Test
    public void approvedEntersTheCompanyCentreAndPendingWaits() {
        // The approved case passes "is_first_enter" as the first-enter value.
        BrandAddActivity act = open("is_first_enter", "1");
        assertEquals("入驻审核通过", text(act, R.id.tv_brand_add_text));
        Rows.tap(act.findViewById(R.id.iv_brand_add_btn));
        assertEquals(BMainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The pending state is checked on a second activity built in the same test.
        BrandAddActivity pending = open("", "3");
        assertEquals("入驻信息审核中...", text(pending, R.id.tv_brand_add_text));
        assertEquals(View.GONE, pending.findViewById(R.id.iv_brand_add_btn).getVisibility());
    }
}
