/*
 * Builds the order dialogs directly over a host activity and drives them by tapping their views.
 * DialogInvoice validates a company header before calling its listener, and its tax-number help
 * opens a second dialog. DialogQuitPay formats a remaining time into its message.
 * DialogDeleteProductInfo shows a count and closes on cancel.
 */
package sym.com.cn.businesscat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.InvoiceInfoDataBean;
import sym.com.cn.businesscat.ui.activity.ServiceAgreementAct;

/** The order dialogs: invoice (with the tax-number help), quit-pay and the cart's delete confirm. */
public class OrderDialogsTest extends AppTestBase {

    private ServiceAgreementAct act;
    /**
     * Written only by needInvoice, so it stays null until the invoice dialog accepts a submit.
     */
    private InvoiceInfoDataBean invoice;

    @Before
    public void open() {
        act = Robolectric.buildActivity(ServiceAgreementAct.class, new Intent().putExtra("type", "Personal")).setup().get();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void companyInvoiceNeedsNameAndTaxNumber() {
        DialogInvoice d = new DialogInvoice(act, new DialogInvoice.OnInvoiceListener() {
            public void needInvoice(InvoiceInfoDataBean b) { invoice = b; }
            public void notNeedInvoice() { }
        });
        d.show();
        // The help icon opens a separate dialog, so ShadowDialog.getLatestDialog returns the help
        // rather than the invoice dialog.
        Rows.tap(d.findViewById(R.id.mImgTaxIssue));
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("发票税号说明", text(help, R.id.mTvDialogTitle));
        assertEquals(View.VISIBLE, help.findViewById(R.id.mLlInvoice).getVisibility());
        Rows.tap(help.findViewById(R.id.mTvIKnow));
        assertFalse(help.isShowing());

        // With a company header, both name and tax number are required and are checked in that
        // order: the name toast comes first, then the tax-number toast.
        Rows.tap(d.findViewById(R.id.mTvCompany));
        Rows.tap(d.findViewById(R.id.mTvNeedInvoice));
        assertEquals("请填写单位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.mEditCompanyName)).setText("猫科技");
        Rows.tap(d.findViewById(R.id.mTvNeedInvoice));
        assertEquals("请填写纳税人识别号", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached needInvoice.
        assertNull(invoice);
        ((EditText) d.findViewById(R.id.mEditTaxNumber)).setText("91310000X");
        Rows.tap(d.findViewById(R.id.mTvNeedInvoice));
        assertEquals("单位", invoice.getHeadType());
        assertEquals("猫科技", invoice.getCompanyName());
        assertEquals("91310000X", invoice.getTaxNum());

        // Switching back to a personal header submits without name or tax number, and the head
        // type becomes "个人".
        Rows.tap(d.findViewById(R.id.mTvPerson));
        Rows.tap(d.findViewById(R.id.mTvNeedInvoice));
        assertEquals("个人", invoice.getHeadType());
    }

    @Test
    public void quitPayShowsTheTimeLeftAndDeleteConfirmTheCount() {
        DialogQuitPay quit = new DialogQuitPay(act, null);
        // 2 h 5 min 9 s is 7,509,000 ms. The message shows only hours and minutes, "02:05", so the
        // 9 seconds do not appear.
        quit.setCancelOrderTime((2 * 3600 + 5 * 60 + 9) * 1000);
        assertEquals("您的订单在02:05分内未支付\n将被取消，请尽快完成支付", text(quit, R.id.mTvTabContent));

        DialogDeleteProductInfo delete = new DialogDeleteProductInfo(act, null);
        // The count 3 goes into the confirm text asking to delete 3 products from the cart.
        delete.setContent(3);
        delete.show();
        assertEquals("确认删除购物车中3件产品吗", text(delete, R.id.mTvTabContent));
        Rows.tap(delete.findViewById(R.id.mTvCancel));
        assertFalse(delete.isShowing());
    }
}
