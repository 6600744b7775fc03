/*
 * Tests the shipping address form: open() fills it in add mode and confirms the city picker. One
 * test then saves a valid address and checks the request and result, and another checks that a
 * short phone is refused with no request. The third opens the form in edit mode with an address
 * bean and deletes it through the toolbar and a confirm popup.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.bean.ShippingAddressBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class AddNewAddressActivityTest extends AppTestBase {

    /**
     * Stores a token, opens the form in add mode, waits for its background thread, types name,
     * phone and street, and accepts the city picker as it opens.
     */
    private AddNewAddressActivity open(String phone) throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        AddNewAddressActivity act = Robolectric.buildActivity(AddNewAddressActivity.class, new Intent().putExtra("type", "add")).setup().get();
        // The form's private thread field is read by reflection and joined, so the work it runs
        // has finished before the city picker is opened.
        Field parser = AddNewAddressActivity.class.getDeclaredField("thread");
        parser.setAccessible(true);
        ((Thread) parser.get(act)).join();
        ((EditText) act.findViewById(R.id.et_address_name)).setText("张三");
        ((EditText) act.findViewById(R.id.et_address_phoe)).setText(phone);
        ((EditText) act.findViewById(R.id.et_address_address)).setText("一号");
        Taps.tap(act.findViewById(R.id.tv_address_city));
        // The positive button of the latest alert dialog confirms the picker without changing its
        // selection.
        Taps.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        return act;
    }

    @Test
    public void newAddressWithPickedCityIsSaved() throws Exception {
        server.answer(AppApi.SHOPPING_CART_INFORMATION, "8", "{\"respcode\":\"000\"}");
        AddNewAddressActivity act = open("13800001111");
        // The picked city fills the city field as three names, each followed by a space.
        assertEquals("北京市 北京市 东城区 ", ((TextView) act.findViewById(R.id.tv_address_city)).getText().toString());
        Taps.tap(act.findViewById(R.id.tv_address_keep));
        // Saving waits on a server answer, so the test waits for the activity to finish.
        waitFor(act::isFinishing);
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", server.last(AppApi.SHOPPING_CART_INFORMATION).get("receive_name"));
        // The picked city travels as both area_id and province_id.
        assertEquals("110101", server.last(AppApi.SHOPPING_CART_INFORMATION).get("area_id"));
        assertEquals("110000", server.last(AppApi.SHOPPING_CART_INFORMATION).get("province_id"));
    }

    @Test
    public void invalidPhoneIsRefused() throws Exception {
        AddNewAddressActivity act = open("123");
        Taps.tap(act.findViewById(R.id.tv_address_keep));
        assertEquals("手机号违规", ShadowToast.getTextOfLatestToast());
        // No request was recorded for the address API, so the phone check ran before any save.
        assertNull(server.last(AppApi.SHOPPING_CART_INFORMATION));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void editedAddressIsDeletedFromItsToolbar() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.SHOPPING_CART_INFORMATION, "10", "{\"respcode\":\"000\"}");
        ShippingAddressBean.DataBean data = new Gson().fromJson("{\"address_id\":5,\"receive_name\":\"张三\",\"phone\":\"13800001111\"}", ShippingAddressBean.DataBean.class);
        AddNewAddressActivity act = Robolectric.buildActivity(AddNewAddressActivity.class, new Intent().putExtra("type", "edit").putExtra("data", data)).setup().get();
        TextView delete = act.findViewById(R.id.iv_toolbar_right);
        assertEquals("删除", delete.getText().toString());
        // The delete label sits in ll_toolbar_right, and that parent is the view tapped below.
        assertSame(act.findViewById(R.id.ll_toolbar_right), delete.getParent());
        assertTrue(Rows.onScreen(delete));
        Rows.tap((View) delete.getParent());
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
        waitFor(() -> server.last(AppApi.SHOPPING_CART_INFORMATION) != null);
        // The delete request carries the bean's address_id, 5.
        assertEquals("5", server.last(AppApi.SHOPPING_CART_INFORMATION).get("address_id"));
    }
}
