/*
 * Drives the launch screen through Robolectric and checks where it sends the user in each case:
 * the terms notice on a first run, the two buttons of the reject dialog, the policy link inside
 * the notice text, a cached ad with its skip label and tap-through, leaving before the delay runs
 * out, and routing a company user. Every test that gets a screen from launch() has the main looper
 * run past the delay before it asserts anything. The state the screen reads on creation is written
 * first, through SharedPrefTool (files "sym" and "company") and UserInfoUtils.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.b.BMainActivity;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.UserInfoUtils;

public class AppStartActivityTest extends AppTestBase {

    /** Launches the screen as the launcher does and lets its 900 ms delay pass. */
    private AppStartActivity launch() {
        // The intent carries the launcher action and category, the same as a start from the home
        // screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AppStartActivity act = Robolectric.buildActivity(AppStartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return act;
    }

    /**
     * Returns the class name of the next activity the screen started. getNextStartedActivity takes
     * that entry off the shadow's queue, so a second call sees the following start. If nothing was
     * started, getComponent fails on null.
     */
    private static String next(AppStartActivity act) {
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunTickedAgreementSetsUpAndGoesOn() {
        AppStartActivity act = launch();
        // Nothing is stored before this test, so the first launch shows the terms notice.
        assertEquals(View.VISIBLE, act.findViewById(R.id.rl_download_instructions_start_act).getVisibility());
        Rows.tap(act.findViewById(R.id.tv_download_instructions_start_act_i_know));
        // Tapping the confirm button before the agreement row is ticked starts nothing.
        assertEquals(null, shadowOf(act).getNextStartedActivity());
        // The row is ticked and the same button is tapped again. Now "1" is stored under
        // isReadingTerms in the "sym" file, PersonalHostAct opens, and the launch screen finishes.
        Rows.tap(act.findViewById(R.id.ll_select_agreement));
        Rows.tap(act.findViewById(R.id.tv_download_instructions_start_act_i_know));
        assertEquals("1", SharedPrefTool.getString(act, "sym", "isReadingTerms"));
        assertEquals(PersonalHostAct.class.getName(), next(act));
        assertTrue(act.isFinishing());
    }

    @Test
    public void rejectAsksAgainThenExitsOrGoesOn() {
        AppStartActivity act = launch();
        Rows.tap(act.findViewById(R.id.tv_reject));
        // Reject brings up a confirm dialog. Its "no" button reads "不同意并退出", and tapping it
        // finishes the screen with nothing started.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView no = dialog.findViewById(R.id.tv_no_confirm_popup);
        assertEquals("不同意并退出", no.getText().toString());
        Rows.tap(no);
        assertTrue(act.isFinishing());
        assertEquals(null, shadowOf(act).getNextStartedActivity());

        // A second launch in the same test. Here the dialog's "yes" button accepts the terms just
        // as ticking does: the same flag is stored and the same screen opens.
        act = launch();
        Rows.tap(act.findViewById(R.id.tv_reject));
        Rows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_confirm_popup));
        assertEquals("1", SharedPrefTool.getString(act, "sym", "isReadingTerms"));
        assertEquals(PersonalHostAct.class.getName(), next(act));
    }

    @Test
    public void policyLinkOpensTheAgreement() {
        AppStartActivity act = launch();
        TextView policy = act.findViewById(R.id.tv_download_instructions_start_act_privacy_policy);
        Spanned text = (Spanned) policy.getText();
        // The policy text is a Spanned. The test calls onClick on its first ClickableSpan
        // directly, and expects ServiceAgreementAct with type "Personal".
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(policy);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(ServiceAgreementAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("Personal", intent.getStringExtra("type"));
    }

    @Test
    public void cachedAdShowsWithSkipAndOpensItsPage() throws Exception {
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            // A 4x4 ARGB PNG written to the cache dir gives the ad a real, decodable image file at
            // adImgPath.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // The guide flag is set here, and also in the later tests that expect to get past the
        // first-run notice.
        UserInfoUtils.setIsShowedGuide(ctx, true);
        // adEndTime is in seconds. Current millis divided by 1000, plus 3600, puts the end one
        // hour ahead. For example, 1,700,000,000,000 ms gives 1,700,003,600.
        SharedPrefTool.putString(ctx, "sym", "adEndTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        SharedPrefTool.putString(ctx, "sym", "adImgPath", img.getPath());
        SharedPrefTool.putString(ctx, "sym", "adDuration", "5");
        SharedPrefTool.putString(ctx, "sym", "adH5Url", "http://h5.example/ad");
        AppStartActivity act = launch();
        assertEquals(View.VISIBLE, act.findViewById(R.id.rl_advertisement_start_act).getVisibility());
        TextView skip = act.findViewById(R.id.tv_count_down_start_act);
        // The skip label must be "跳过", then exactly one digit, then "s". With adDuration "5", the
        // countdown is still one digit when the label is read.
        assertTrue(skip.getText().toString().matches("跳过\\ds"));
        Rows.tap(skip);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalHostAct.class.getName(), intent.getComponent().getClassName());
        // Skipping opens PersonalHostAct with no extras at all. This is how the test tells a skip
        // apart from the image tap below.
        assertEquals(null, intent.getExtras());

        // The ad prefs are still stored, so the second launch shows the ad again. Tapping the
        // image adds intentType "openAdv" and the stored h5Url.
        act = launch();
        Rows.tap(act.findViewById(R.id.iv_advertisement_start_act));
        intent = shadowOf(act).getNextStartedActivity();
        assertEquals("openAdv", intent.getStringExtra("intentType"));
        assertEquals("http://h5.example/ad", intent.getStringExtra("h5Url"));
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() {
        UserInfoUtils.setIsShowedGuide(RuntimeEnvironment.getApplication(), true);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<AppStartActivity> screen = Robolectric.buildActivity(AppStartActivity.class, intent).setup();
        // The screen is paused, stopped and destroyed before the looper runs, so the delay only
        // elapses after destroy. The test expects no start from it.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void companyUserGoesToTheCompanySide() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        UserInfoUtils.setIsShowedGuide(ctx, true);
        // userType "1" together with ApplyJionState "1" in the "company" file sends the user to
        // BMainActivity instead of the personal side.
        UserInfoUtils.setUserType(ctx, "1");
        SharedPrefTool.putString(ctx, "company", "ApplyJionState", "1");
        assertEquals(BMainActivity.class.getName(), next(launch()));
    }
}
