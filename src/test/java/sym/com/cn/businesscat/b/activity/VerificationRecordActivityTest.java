/*
 * Checks the verification record screen end to end. The stub server returns one record, whose row
 * shows its code and a name-and-price line. A long press opens a dialog, and tapping delete there
 * posts the record's oid, closes the dialog and leaves the list empty with the empty-state view
 * shown.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;

public class VerificationRecordActivityTest extends AppTestBase {

    @Test
    public void listsVerifiedCodesAndDeletesOne() throws Exception {
        server.answer(AppApi.VERIFICATION_RECORD_DATA, "{\"respcode\":\"000\",\"data\":[{\"oid\":\"o5\",\"rede_code\":\"A1B2\","
                + "\"title\":\"招牌奶茶\",\"shop_price\":\"12\",\"utime\":\"2020-05-01\",\"logo\":\"\"}]}");
        server.answer(AppApi.DELETE_SACN_CODE_RECORDING, "{\"respcode\":\"000\"}");
        VerificationRecordActivity act = Robolectric.buildActivity(VerificationRecordActivity.class).setup().get();
        // The row's views exist only after the record reply has been bound, so the test waits for
        // the code view to appear.
        waitFor(() -> act.findViewById(R.id.tv_verification_record_code) != null);
        assertEquals("A1B2", ((TextView) act.findViewById(R.id.tv_verification_record_code)).getText().toString());
        // The line is built as title, four spaces, then ¥, shop_price and 元, so "招牌奶茶" with price
        // "12" gives "招牌奶茶    ¥12元".
        assertEquals("招牌奶茶    ¥12元", ((TextView) act.findViewById(R.id.tv_verification_record_name_money)).getText().toString());
        act.findViewById(R.id.rl_verification_item).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ButtonUtils.isFastDoubleClick(0);
        Rows.tap(dialog.findViewById(R.id.tv_keep_line1_clean_footeprint));
        waitFor(() -> !dialog.isShowing());
        // The delete request names the record by the oid from the list reply, "o5".
        assertEquals("o5", server.last(AppApi.DELETE_SACN_CODE_RECORDING).get("oid"));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_verification_record_empty_state).getVisibility());
        // Rows.find finding no code view at row 0 shows that the list no longer holds the deleted
        // record.
        assertNull(Rows.find(act.findViewById(R.id.recycler_view_verification_record_activity), 0, R.id.tv_verification_record_code));
    }
}
