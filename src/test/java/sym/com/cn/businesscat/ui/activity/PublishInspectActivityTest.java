/*
 * Drives the screen for publishing an inspection trip. fill builds the activity, stores a token,
 * types a theme and description, taps three option chips and answers the city, direction and time
 * pickers with OK results, the way a user fills the form. The tests publish and expect the success
 * screen, switch to the group tab, refuse a short theme, check the box hints, and check that a
 * sensitive-word tip is cleared when a later attempt fails for another reason. Checks on the
 * request fields read the stub server's last recorded request for PUBLISH_COMPANIONSHIP.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PublishInspectActivityTest extends AppTestBase {

    /** Fills the form the way the user does: texts, choices and the three pickers' answers. */
    private PublishInspectActivity fill(String theme) {
        // Built with no intent extras, so the form starts empty.
        PublishInspectActivity act = Robolectric.buildActivity(PublishInspectActivity.class).setup().get();
        // The token is stored after setup, so it is only seen by code that reads it later, such as
        // the publish request.
        SharedPrefTool.putString(act, "personal", "token", "t");
        ((EditText) act.findViewById(R.id.et_invited_theme)).setText(theme);
        ((EditText) act.findViewById(R.id.et_invited_content)).setText("一起去看看奶茶加盟店");
        // Taps one chip in each of three choice groups.
        for (int id : new int[]{R.id.tv_invited_man_woman, R.id.tv_invited_self_driving, R.id.tv_invited_aa}) Rows.tap(act.findViewById(id));
        pick(act, R.id.rl_invited_single_address, new Intent().putExtra("cityName", "杭州市"));
        pick(act, R.id.rl_invited_single_inspection_direction, new Intent().putExtra("industryName", "餐饮").putExtra("directionId", "3"));
        pick(act, R.id.rl_invited_single_time, new Intent().putExtra("startTime", "2027-01-02").putExtra("endTime", "2027-01-04").putExtra("dayNum", "3"));
        ButtonUtils.isFastDoubleClick(0); // a tap elsewhere, so that the release debounce of another test does not swallow this one
        return act;
    }

    /**
     * Taps a picker row, then returns the given intent as an OK result for the activity that row
     * started; receiveResult matches that intent to its request code, so the screen handles it as
     * if the picker had answered.
     */
    private static void pick(PublishInspectActivity act, int row, Intent answer) {
        Rows.tap(act.findViewById(row));
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, answer);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void publishesTheTripAndOpensTheResult() throws InterruptedException {
        // The two-argument answer replies to any PUBLISH_COMPANIONSHIP request; the reply holds
        // the new kc_id 12.
        server.answer(AppApi.PUBLISH_COMPANIONSHIP, "{\"respcode\":\"000\",\"resmsgsec\":\"\",\"data\":{\"kc_id\":\"12\"}}");
        PublishInspectActivity act = fill("杭州奶茶考察团");
        assertTrue(Rows.onScreen(act.findViewById(R.id.et_invited_content)) && Rows.onScreen(act.findViewById(R.id.tv_invited_release)));
        for (int row : new int[]{R.id.rl_inviting_many_people_tab, R.id.rl_invited_single_time, R.id.rl_invited_single_address, R.id.rl_invited_single_inspection_direction}) {
            assertTrue(Rows.onScreen(act.findViewById(row)));
        }
        Rows.tap(act.findViewById(R.id.tv_invited_release));
        waitFor(act::isFinishing);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CompanionshipSuccessfullyFeleasedActivity.class.getName(), next.getComponent().getClassName());
        // The result screen gets "2" in its "sensitive" extra with the reply above, whose
        // resmsgsec is empty.
        assertEquals("2", next.getStringExtra("sensitive"));
        // The picker answers must reach the request: the city name, direction id 3 and start date
        // set in fill.
        assertEquals("杭州市", server.last(AppApi.PUBLISH_COMPANIONSHIP).get("destination"));
        assertEquals("3", server.last(AppApi.PUBLISH_COMPANIONSHIP).get("direction_id"));
        assertEquals("2027-01-02", server.last(AppApi.PUBLISH_COMPANIONSHIP).get("start_time"));
    }

    @Test
    public void theGroupTabOffersGroupSizesInPlaceOfSexes() throws Exception {
        PublishInspectActivity act = Robolectric.buildActivity(PublishInspectActivity.class).setup().get();
        // The single tab is the default, so the sex choices show and the group sizes stay hidden.
        assertTrue(act.findViewById(R.id.tv_invited_man).isShown() && !act.findViewById(R.id.tv_invited_2_3).isShown());
        Rows.tap(act.findViewById(R.id.rl_inviting_many_people_tab));
        assertTrue(act.findViewById(R.id.tv_invited_2_3).isShown() && !act.findViewById(R.id.tv_invited_man).isShown());
        // The underline's own visibility is checked, so the group tab is marked as selected even
        // if its parent were hidden.
        assertEquals(View.VISIBLE, act.findViewById(R.id.underline_inviting_many_people).getVisibility());
    }

    @Test
    public void shortThemeIsRefused() {
        // The two-character theme is below the six-character minimum, so publishing stops at a
        // toast.
        PublishInspectActivity act = fill("考察");
        Rows.tap(act.findViewById(R.id.tv_invited_release));
        assertEquals("主题不能小于6个字", ShadowToast.getTextOfLatestToast());
        // No request is recorded, so the length check runs before anything is sent.
        assertNull(server.last(AppApi.PUBLISH_COMPANIONSHIP));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theThemeAndDescriptionBoxesNameWhatTheyTake() {
        PublishInspectActivity act = Robolectric.buildActivity(PublishInspectActivity.class).setup().get();
        EditText theme = act.findViewById(R.id.et_invited_theme);
        assertTrue(Rows.onScreen(theme));
        assertEquals("主题（不少于6个字）", String.valueOf(theme.getHint()));
        assertEquals("描述（不少于8个字）", String.valueOf(((EditText) act.findViewById(R.id.et_invited_content)).getHint()));
    }

    @Test
    public void aSensitiveWordsWarningGoesWithItsBanner() {
        PublishInspectActivity act = fill("杭州奶茶考察团");
        ((EditText) act.findViewById(R.id.et_invited_content)).setText("一起去看看能不能赌博的店");
        Rows.tap(act.findViewById(R.id.tv_invited_release));
        TextView words = act.findViewById(R.id.tv_content_sensitive_words_tip);
        // The tip quotes the word that was found, 赌博, inside the warning text.
        assertEquals("敏感词“赌博”不可发送，请通过隐私电话、IM进行沟通", words.getText().toString());
        assertTrue(Rows.onScreen(words));
        ((EditText) act.findViewById(R.id.et_invited_theme)).setText("考察");
        Rows.tap(act.findViewById(R.id.tv_invited_release));
        assertEquals("主题不能小于6个字", ShadowToast.getTextOfLatestToast());
        // The short-theme refusal also hides the tip from the previous attempt, so the two
        // warnings never show together.
        assertFalse(words.isShown());
        assertNull(server.last(AppApi.PUBLISH_COMPANIONSHIP));
    }
}
