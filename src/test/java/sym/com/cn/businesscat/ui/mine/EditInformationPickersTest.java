/*
 * Drives the profile editor's pickers and dialogs after @Before stores a token and builds the
 * screen. The birthday wheels and hometown list write their picks into the form, and the avatar
 * tap opens a popup of choices. A picked cover passes through the gallery activity's content
 * request and is uploaded smaller than picked. An experience entered in its dialog joins the list
 * and is sent with the saved profile. Most taps are followed by idling the main looper so posted
 * dialogs and popups exist before they are read.
 */
package sym.com.cn.businesscat.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/** The profile editor's pickers: birthday (PickerView), hometown (CityPicker), cover (RxGalleryFinal, then Luban). */
public class EditInformationPickersTest extends AppTestBase {

    private EditInformationActivity act;

    @Before
    public void open() {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        act = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Collects every NumberPicker below v depth-first in child order, so the wheels come out in
     * layout order, read by the birthday test as year, month, day.
     */
    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void birthdayAndHometownPicksAreShown() {
        Rows.tap(act.findViewById(R.id.rlBirthday));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> w = new ArrayList<>();
        wheels(d.getWindow().getDecorView(), w);
        // Three wheels are required, or the indexed get calls below would fail.
        assertEquals(3, w.size());
        w.get(0).setValue(1990);
        w.get(1).setValue(4);
        w.get(2).setValue(3);
        Rows.tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // The month wheel's value 4 shows as month 05 while the day wheel's 3 shows as 03, so the
        // month wheel counts from zero.
        assertEquals("1990-05-03", text(R.id.tvBirthday));

        Rows.tap(act.findViewById(R.id.rlHometown));
        shadowOf(Looper.getMainLooper()).idle();
        // The hometown list is the latest AlertDialog; its third item, index 2, is expected to
        // fill "上海".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", text(R.id.tvHometown));
    }

    @Test
    public void avatarPopupOffersEveryChoice() {
        // With camera and storage permissions granted first, all four popup choices must be on
        // screen in the latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Rows.tap(act.findViewById(R.id.cidUserAvatar));
        shadowOf(Looper.getMainLooper()).idle();
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[]{R.id.select_camera, R.id.select_default, R.id.select_album, R.id.select_cancle}) {
            assertTrue(Rows.onScreen(choices.findViewById(id)));
        }
    }

    @Test
    public void theCameraWritesThroughTheFileProviderAndItsShotGoesToTheClipScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Rows.tap(act.findViewById(R.id.cidUserAvatar));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the storage-write permission is granted here, and the shared
        // shootThroughTheFileProvider helper carries on from the open avatar popup.
        shootThroughTheFileProvider(act);
    }

    @Test
    public void pickedCoverIsCompressedAndUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.answer(AppApi.AMEND_BACK_IMG, "{\"respcode\":\"000\",\"resmsg\":\"ok\"}");
        Rows.tap(act.findViewById(R.id.tvChangeCoverBg));
        shadowOf(Looper.getMainLooper()).idle();
        // The editor's next started intent is replayed into a real PickActivity. That activity's
        // own request for a result is the content pick checked below.
        Activity gallery = Robolectric.buildActivity(RxGalleryFinal.PickActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri photo = Uri.parse("content://gallery/cover.jpg");
        // The content resolver serves 300 KiB (307200 bytes) for the Uri that comes back as the
        // pick result.
        shadowOf(gallery.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[300 * 1024]));
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.last(AppApi.AMEND_BACK_IMG).get("file");
        File compressed = new File(Environment.getExternalStorageDirectory() + "/BusinessCat/image/", sent);
        // The upload's file parameter names the copy under external storage, which must exist and
        // be under the 307200-byte input; the name doubles as the failure message.
        assertTrue(sent, compressed.isFile() && compressed.length() < 300 * 1024);
    }

    @Test
    public void experienceTypedInTheKeyboardDialogIsListedAndSaved() throws Exception {
        // Answered before rebuilding so this instance loads a shop worker (store_type 4), whose
        // experience row is shown.
        server.answer(AppApi.PERSONAL_USER_DAY_FANS_ATTENTION, "{\"respcode\":\"000\",\"data\":{\"nickname\":\"小猫\",\"store_type\":\"4\",\"industry\":[]}}");
        act = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        waitFor(() -> act.findViewById(R.id.tvExperience).isShown());
        Rows.tap(act.findViewById(R.id.tvExperience));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("编辑荣誉/经历", ((TextView) d.findViewById(R.id.tvEditTitle)).getText().toString());
        // Saving with no text is refused with a toast; the test then types into the same dialog.
        Rows.tap(d.findViewById(R.id.tvSave));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) d.findViewById(R.id.etTitleContent)).setText("十年店长");
        Rows.tap(d.findViewById(R.id.tvSave));
        // A non-empty entry closes the dialog and shows the experience list with exactly one item.
        assertTrue(!d.isShowing());
        androidx.recyclerview.widget.RecyclerView list = act.findViewById(R.id.rvExperience);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());

        Rows.tap(act.findViewById(R.id.tvKeepInfo));
        waitFor(() -> server.last(AppApi.AMEND_USER_INFO) != null);
        // The typed experience is sent as the occupation parameter of the profile save.
        assertEquals("十年店长", server.last(AppApi.AMEND_USER_INFO).get("occupation"));
    }
}
