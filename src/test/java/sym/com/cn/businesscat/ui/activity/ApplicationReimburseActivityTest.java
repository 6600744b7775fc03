/*
 * Checks the refund application screen end to end. The reason picker fills its list from the
 * BUYER_ORDER_RELATED reply, and the reason picked in the popup fills the screen's reason field.
 * Submitting sends that reason with the order id to AFTER_SALE_RELATED, then toasts and finishes.
 * The token and both server answers are in place before the screen is built.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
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

public class ApplicationReimburseActivityTest extends AppTestBase {

    @Test
    public void thePickedRefundReasonIsSentWithTheOrder() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.BUYER_ORDER_RELATED, "11", "{\"respcode\":\"000\",\"data\":[\"不想要了\",\"拍错了\"]}");
        server.answer(AppApi.AFTER_SALE_RELATED, "1", "{\"respcode\":\"000\"}");
        ApplicationReimburseActivity act = Robolectric.buildActivity(ApplicationReimburseActivity.class,
                new Intent().putExtra("order_id", 42).putExtra("total_goods_num", "99")).setup().get();
        Taps.tap(act.findViewById(R.id.ll_application_reimburse_reason));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView reasons = popup.getContentView().findViewById(R.id.rv_cancel_order_form);
        // The popup's list gets its adapter only after the reasons reply arrives, so the test
        // waits for it.
        waitFor(() -> reasons.getAdapter() != null);
        // The list binds rows only after a layout. Measuring it at exactly 720 wide and at most
        // 1280 tall, then laying it out, makes child 1 exist.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        reasons.layout(0, 0, 720, 1280);
        // Child 1 is the second entry of the reply's data, "拍错了". The test expects that text in
        // the screen's field after the popup's submit.
        Rows.tap(reasons.getChildAt(1).findViewById(R.id.container_item_cancel_order_reason));
        Taps.tap(popup.getContentView().findViewById(R.id.tv_submit_cancel_order_form));
        assertEquals("拍错了", ((TextView) act.findViewById(R.id.tv_application_reimburse_reason)).getText().toString());
        Taps.tap(act.findViewById(R.id.tv_application_reimburse_submit));
        // The screen finishes once the submit reply is handled, and only then are the toast "申请成功"
        // and the sent fields checked.
        waitFor(act::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("拍错了", server.last(AppApi.AFTER_SALE_RELATED).get("user_note"));
        assertEquals("42", server.last(AppApi.AFTER_SALE_RELATED).get("order_id"));
    }
}
