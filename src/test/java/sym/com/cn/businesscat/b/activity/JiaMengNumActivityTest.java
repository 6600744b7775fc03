/*
 * Tests one number-entry screen in the two modes chosen by the "type" extra. "jiameng" edits a
 * franchise count seeded from "num" and returns it as "jiameng_num" with RESULT_OK when the
 * toolbar's right action is tapped. "money" shows a min/max pair seeded from "min" and "max" and
 * refuses to save when the max is below the min.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class JiaMengNumActivityTest extends AppTestBase {

    @Test
    public void theFranchiseCountIsEditedAndReturned() {
        JiaMengNumActivity act = Robolectric.buildActivity(JiaMengNumActivity.class,
                new Intent().putExtra("type", "jiameng").putExtra("num", "12")).setup().get();
        assertEquals("加盟店数量", ((TextView) act.findViewById(R.id.tv_toolbar)).getText().toString());
        EditText num = act.findViewById(R.id.et_jiameng_num);
        assertEquals("12", num.getText().toString());
        num.setText("15");
        // The toolbar's right area acts as the save action.
        Rows.tap(act.findViewById(R.id.ll_toolbar_right));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The result carries the edited text, "15", not the seeded "12".
        assertEquals("15", shadowOf(act).getResultIntent().getStringExtra("jiameng_num"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aFeeRangeMustNotFallBelowItsMinimum() {
        JiaMengNumActivity act = Robolectric.buildActivity(JiaMengNumActivity.class,
                new Intent().putExtra("type", "money").putExtra("min", "10").putExtra("max", "20")).setup().get();
        // In money mode only the range fields are shown; the count field and the free-text field
        // stay hidden.
        assertTrue(Rows.onScreen(act.findViewById(R.id.et_jiameng_max_money)));
        assertFalse(act.findViewById(R.id.et_jiameng_num).isShown());
        assertFalse(act.findViewById(R.id.et_brand_amend_content).isShown());
        ((EditText) act.findViewById(R.id.et_jiameng_min_money)).setText("30");
        ((EditText) act.findViewById(R.id.et_jiameng_max_money)).setText("20");
        // With min 30 and max 20, 20 < 30, so saving shows the warning toast instead of returning
        // a result.
        Rows.tap(act.findViewById(R.id.ll_toolbar_right));
        assertEquals("最大金额不能低于最小金额", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the range can be corrected.
        assertFalse(act.isFinishing());
    }
}
