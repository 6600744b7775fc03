/*
 * Exercises the profile editor. open() stores a uid, answers the profile request with a reply
 * built from a caller-supplied fragment, and waits for the nickname field to fill. The tests then
 * save a rename and read the outcome from the request, the stored nickname or a toast. Other tests
 * check which form rows a shop worker and a plain user see, using a fixed xhdpi screen with native
 * graphics so layout is measured.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sym.com.cn.businesscat.Rows.tap;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class EditInformationActivityTest extends AppTestBase {

    /**
     * storeTypeAndJobs is spliced as raw JSON members between "sex" and "industry", so it must
     * carry no leading or trailing comma.
     */
    private EditInformationActivity open(String storeTypeAndJobs) throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "uid", "7");
        server.answer(AppApi.PERSONAL_USER_DAY_FANS_ATTENTION, "{\"respcode\":\"000\",\"data\":{\"nickname\":\"小猫\",\"sex\":\"2\","
                + storeTypeAndJobs + ",\"industry\":[]}}");
        EditInformationActivity act = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        EditText nickname = act.findViewById(R.id.etNickname);
        // A filled nickname shows the reply was applied; the next line confirms the request
        // carried the stored uid "7".
        waitFor(() -> "小猫".equals(nickname.getText().toString()));
        assertEquals("7", server.last(AppApi.PERSONAL_USER_DAY_FANS_ATTENTION).get("uid"));
        return act;
    }

    /**
     * Opens as a plain user with store_type 1, replaces the nickname and taps save. The caller
     * must answer the save request beforehand, since the tap sends it.
     */
    private EditInformationActivity openAndRename(String name) throws Exception {
        EditInformationActivity act = open("\"store_type\":\"1\"");
        ((EditText) act.findViewById(R.id.etNickname)).setText(name);
        tap(act.findViewById(R.id.tvKeepInfo));
        return act;
    }

    @Test
    public void showsTheProfileAndSavesTheNewName() throws Exception {
        server.answer(AppApi.AMEND_USER_INFO, "{\"respcode\":\"000\"}");
        EditInformationActivity act = openAndRename("大猫");
        waitFor(act::isFinishing);
        assertEquals("大猫", server.last(AppApi.AMEND_USER_INFO).get("nickname"));
        // Sex was not touched, so the "2" from the loaded profile is sent back unchanged.
        assertEquals("2", server.last(AppApi.AMEND_USER_INFO).get("sex"));
        assertEquals("大猫", SharedPrefTool.getString(act, "personal", "nickname"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void aTakenNameIsRefused() throws Exception {
        // A respcode of "213" is the refusal case: a toast appears and the stored nickname stays
        // empty.
        server.answer(AppApi.AMEND_USER_INFO, "{\"respcode\":\"213\"}");
        EditInformationActivity act = openAndRename("老猫");
        waitFor(() -> "昵称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("昵称已存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPrefTool.getString(act, "personal", "nickname"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShopWorkerSeesTheFormRowsAndTheJobSection() throws Exception {
        EditInformationActivity act = open("\"store_type\":\"4\",\"occupation\":[\"厨师\",\"店长\"]");
        assertTrue(Rows.onScreen(act.findViewById(R.id.etNickname)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.rvExperience)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.tvJobInformation)));
        // Each of these rows, including the title bar container, must be on the fixed 360x780dp
        // screen.
        for (int row : new int[]{R.id.llGenderMan, R.id.rlBirthday, R.id.rlHometown, R.id.rlInterestIndustry, R.id.llTitleBarContainer}) {
            assertTrue(Rows.onScreen(act.findViewById(row)));
        }
        tap(act.findViewById(R.id.llGenderMan));
        // Tapping llGenderMan sends a request with id "16". The wait accepts any request with that
        // id, and the assertion then also requires the score-task transaction.
        waitFor(() -> server.requests().stream().anyMatch(r -> "16".equals(r.get("id"))));
        assertTrue(server.requests().stream().anyMatch(r -> AppApi.COMPLETE_TASK_ADD_SCORE.equals(r.get("transid")) && "16".equals(r.get("id"))));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPlainUserSeesTheTitleBarOnTopNamedEmptyFieldsAndNoJobSection() throws Exception {
        EditInformationActivity act = open("\"store_type\":\"1\"");
        TextView title = act.findViewById(R.id.ivTitleBarTitle);
        TextView save = act.findViewById(R.id.tvKeepInfo);
        assertTrue(Rows.onScreen(title) && Rows.onScreen(save));
        int[] bar = new int[2];
        int[] page = new int[2];
        title.getLocationInWindow(bar);
        act.findViewById(R.id.nsvEditInformation).getLocationInWindow(page);
        // The title's window y must lie within 200 px of the scroll view's top; at xhdpi, two
        // pixels per dp, that is 100dp.
        assertTrue(bar[1] < page[1] + 200);
        assertEquals("保存", save.getText().toString());
        String[][] fields = {{"个人简介", "etPersonalProfile"}, {"生日", "tvBirthday"}, {"常住地", "tvHometown"}, {"兴趣行业", "tvInterestIndustry"}};
        for (String[] field : fields) {
            // Ids are resolved from their resource names, so each entry pairs a name with the hint
            // text it must show.
            TextView view = act.findViewById(act.getResources().getIdentifier(field[1], "id", act.getPackageName()));
            assertTrue(Rows.onScreen(view));
            assertEquals(field[0], view.getHint().toString());
        }
        // With store_type "1", the job, occupation and experience views are expected hidden.
        assertFalse(act.findViewById(R.id.tvJobInformation).isShown());
        assertFalse(act.findViewById(R.id.etOccupation).isShown());
        assertFalse(act.findViewById(R.id.tvExperience).isShown());
    }
}
