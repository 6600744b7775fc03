/*
 * Tests the promotion settings screen, whose switch and status description come from the status
 * reply. Changes go to the open-or-close endpoint, with "type" "1" to open and "2" to close.
 * Turning the switch on the first time raises a dialog showing the daily fee. Turning it off
 * raises a dialog of radio buttons built from "powerinfo", and the "day" sent follows the checked
 * button's code, not its position. Trial accounts get a cover over the switch that shows a
 * cannot-close dialog instead.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;

public class PopularizationSettingActTest extends AppTestBase {

    @Test
    public void switchingPromotionOnTheFirstTimeStartsItTomorrow() throws Exception {
        // The reply leaves the switch off, and its opentime text becomes the description the test
        // waits on.
        server.answer(AppApi.POPULARIZATION_SETTING_STATUS, "{\"respcode\":\"000\",\"data\":{\"spread\":\"1\",\"opentime\":\"未开启\","
                + "\"try_status\":\"0\",\"state\":\"0\",\"bucklemoney\":\"\",\"daymoney\":\"50\",\"power\":\"0\"}}");
        server.answer(AppApi.B_OPEN_OR_CLOSE_POPULARIZATION, "{\"respcode\":\"000\"}");
        PopularizationSettingAct act = Robolectric.buildActivity(PopularizationSettingAct.class).setup().get();
        Switch power = act.findViewById(R.id.switch_popularization_setting_act);
        TextView description = act.findViewById(R.id.status_description_popularization_setting_act);
        waitFor(() -> "未开启".equals(description.getText().toString()));
        assertFalse(power.isChecked());
        // setChecked runs the change listener just as a tap would, so the first-open dialog
        // appears with the daymoney value.
        power.setChecked(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("费用50/天", ((TextView) dialog.findViewById(R.id.tv_day_fee_first_open_popularization)).getText().toString());
        ButtonUtils.isFastDoubleClick(0);
        Rows.tap(dialog.findViewById(R.id.tv_sure_first_open_popularization));
        // After the open request succeeds, the description ends with a midnight start time; only
        // the suffix is checked because the date part depends on the current day.
        waitFor(() -> description.getText().toString().endsWith(" 00:00 生效"));
        // A "type" of "1" marks the request as opening.
        assertEquals("1", server.last(AppApi.B_OPEN_OR_CLOSE_POPULARIZATION).get("type"));
        assertTrue(description.getText().toString().endsWith(" 00:00 生效"));
    }

    /** Opens the screen with the switch on and the given close choices, and turns the switch off. */
    private Dialog closeDialog(String powerinfo) throws Exception {
        server.answer(AppApi.POPULARIZATION_SETTING_STATUS, "{\"respcode\":\"000\",\"data\":{\"spread\":\"0\",\"opentime\":\"已开启\","
                + "\"try_status\":\"0\",\"state\":\"0\",\"bucklemoney\":\"\",\"daymoney\":\"50\",\"power\":\"0\",\"powerinfo\":" + powerinfo + "}}");
        server.answer(AppApi.B_OPEN_OR_CLOSE_POPULARIZATION, "{\"respcode\":\"000\"}");
        PopularizationSettingAct act = Robolectric.buildActivity(PopularizationSettingAct.class).setup().get();
        Switch power = act.findViewById(R.id.switch_popularization_setting_act);
        // Waits until the reply has turned the switch on; turning it off before then would not
        // change its state.
        waitFor(power::isChecked);
        power.setChecked(false);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void closingForTheSecondChoiceSendsItsDay() throws Exception {
        // With codes 1, 2 and 3, the second button carries code 2 and the "7天" label.
        Dialog dialog = closeDialog("[\"1\",\"2\",\"3\"]");
        RadioButton second = dialog.findViewById(R.id.radio_btn2_close_popularization);
        assertEquals("7天", second.getText().toString());
        Rows.tap(second);
        Rows.tap(dialog.findViewById(R.id.tv_sure_close_popularization));
        waitFor(() -> server.last(AppApi.B_OPEN_OR_CLOSE_POPULARIZATION) != null);
        assertEquals("2", server.last(AppApi.B_OPEN_OR_CLOSE_POPULARIZATION).get("type"));
        // Type "2" marks a close, and day "2" is the second choice's code.
        assertEquals("2", server.last(AppApi.B_OPEN_OR_CLOSE_POPULARIZATION).get("day"));
    }

    @Test
    public void closingWithOnlyTheLongerChoicesSendsTheDayOfTheCheckedLabel() throws Exception {
        // Without code "1" the buttons shift: the first button now carries code 2 and starts
        // checked. Confirming without a tap therefore sends day "2", though it sits in the first
        // position.
        Dialog dialog = closeDialog("[\"2\",\"3\"]");
        RadioButton first = dialog.findViewById(R.id.radio_btn1_close_popularization);
        assertEquals("7天", first.getText().toString());
        assertTrue(first.isChecked());
        Rows.tap(dialog.findViewById(R.id.tv_sure_close_popularization));
        waitFor(() -> server.last(AppApi.B_OPEN_OR_CLOSE_POPULARIZATION) != null);
        assertEquals("2", server.last(AppApi.B_OPEN_OR_CLOSE_POPULARIZATION).get("day"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTrialAccountsSwitchIsCoveredAndItsStatusShows() throws Exception {
        server.answer(AppApi.POPULARIZATION_SETTING_STATUS, "{\"respcode\":\"000\",\"data\":{\"spread\":\"0\",\"opentime\":\"已开启\","
                + "\"try_status\":\"1\",\"state\":\"0\",\"bucklemoney\":\"\",\"daymoney\":\"50\",\"power\":\"0\"}}");
        PopularizationSettingAct act = Robolectric.buildActivity(PopularizationSettingAct.class).setup().get();
        TextView description = act.findViewById(R.id.status_description_popularization_setting_act);
        waitFor(() -> "已开启".equals(description.getText().toString()));
        assertTrue(Rows.onScreen(description));
        View cover = act.findViewById(R.id.can_not_close_popularization_setting_act);
        View power = act.findViewById(R.id.switch_popularization_setting_act);
        // The cover has the switch's top and height, so it lies over the switch and takes the
        // taps.
        assertEquals(power.getTop(), cover.getTop());
        assertEquals(power.getHeight(), cover.getHeight());
        Rows.tap(cover);
        // Tapping the cover opens a dialog with the trial message, and the switch is not toggled.
        assertEquals("试用账号不能关闭品牌推广", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv1_cant_close_popularization)).getText().toString());
    }
}
