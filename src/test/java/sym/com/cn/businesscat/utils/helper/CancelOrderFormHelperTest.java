/*
 * Tests the cancel-order popup. Showing it requests the reasons list, and the popup fills its list
 * when the answer arrives. The submit button stays disabled until a reason is picked. Submitting
 * posts the order id with the picked reason and reports success to the callback, even when the
 * popup was dismissed before the answer came back.
 */
package sym.com.cn.businesscat.utils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.ui.activity.ServiceAgreementAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The cancel-order popup of the order screens: reasons from the server, the picked one posted with the order. */
public class CancelOrderFormHelperTest extends AppTestBase {

    /**
     * This stays null until the callback runs, so waitFor can tell "not called yet" apart from
     * false.
     */
    private Boolean cancelled;

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedReasonCancelsTheOrder() throws Exception {
        ServiceAgreementAct act = Robolectric.buildActivity(ServiceAgreementAct.class, new Intent().putExtra("type", "Personal")).setup().get();
        SharedPrefTool.putString(act, "personal", "token", "t");
        // Both answers share one path and are told apart by the second argument: "11" answers with
        // the reasons and "3" answers the cancel itself.
        server.answer(AppApi.BUYER_ORDER_RELATED, "11", "{\"respcode\":\"000\",\"data\":[\"不想要了\",\"拍错了\"]}");
        server.answer(AppApi.BUYER_ORDER_RELATED, "3", "{\"respcode\":\"000\",\"resmsg\":\"ok\"}");
        CancelOrderFormHelper helper = new CancelOrderFormHelper();
        // The order id 42 is what later appears as the posted order_id "42".
        helper.showCancelOrderPopup(act, act, act.getWindow().getDecorView(), 42, ok -> cancelled = ok);
        // The popup is held in a private field, so it is read by reflection.
        PopupWindow popup = ReflectionHelpers.getField(helper, "mPopupWindow");
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_cancel_order_form);
        View submit = popup.getContentView().findViewById(R.id.tv_submit_cancel_order_form);
        // The reasons arrive asynchronously and the adapter is set only after they do.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Rows.onScreen(list));
        assertTrue(Rows.onScreen(submit));
        // Rows exist only after a layout pass, which the popup does not run here, so the list is
        // measured and laid out by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        // Nothing has been picked yet, so submit is disabled.
        assertFalse(submit.isEnabled());

        // Picking the second row, "拍错了", is what enables submit and becomes the posted reason.
        Rows.tap(list.getChildAt(1).findViewById(R.id.tv_reason_item_cancel_order_reason));
        assertTrue(submit.isEnabled());
        Rows.tap(submit);
        waitFor(() -> cancelled != null);
        assertTrue(cancelled);
        assertEquals("提交成功，正在为您取消订单", ShadowToast.getTextOfLatestToast());
        // server.last returns the most recent request on the path, which is the cancel request and
        // not the reasons request.
        assertEquals("42", server.last(AppApi.BUYER_ORDER_RELATED).get("order_id"));
        assertEquals("拍错了", server.last(AppApi.BUYER_ORDER_RELATED).get("reason"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOrderCancelledAfterThePopupWasClosedIsReported() throws Exception {
        // No token is stored in this test.
        ServiceAgreementAct act = Robolectric.buildActivity(ServiceAgreementAct.class, new Intent().putExtra("type", "Personal")).setup().get();
        server.answer(AppApi.BUYER_ORDER_RELATED, "11", "{\"respcode\":\"000\",\"data\":[\"不想要了\"]}");
        server.answer(AppApi.BUYER_ORDER_RELATED, "3", "{\"respcode\":\"000\",\"resmsg\":\"ok\"}");
        CancelOrderFormHelper helper = new CancelOrderFormHelper();
        helper.showCancelOrderPopup(act, act, act.getWindow().getDecorView(), 42, ok -> cancelled = ok);
        PopupWindow popup = ReflectionHelpers.getField(helper, "mPopupWindow");
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_cancel_order_form);
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        Rows.tap(list.getChildAt(0).findViewById(R.id.tv_reason_item_cancel_order_reason));
        Rows.tap(popup.getContentView().findViewById(R.id.tv_submit_cancel_order_form));
        // Dismissing right after submit, before the answer, checks that the reply is still
        // delivered to the callback.
        popup.dismiss();
        waitFor(() -> Boolean.TRUE.equals(cancelled));
        assertTrue(cancelled);
    }
}
