/*
 * Tests the full-screen picture gallery: its page indicator, whether its overlay words can be
 * read, and its collect and report popups. Intents are built the way callers pass them: a list of
 * image URLs plus flags such as is_collect and is_expose. openOne builds a one-picture gallery
 * with a single flag set. The popup tests prime COLLECTION_RELATED or SMALL_B_PRODUCT_DETAIL
 * answers by type, open the gallery and tap through the latest PopupWindow the shadow application
 * recorded. They then read the submitted request back with sent. The offline test cuts and
 * restores the network around each popup to reach its reload path.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.server.ShopServerStub;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PictureGalleryActTest extends AppTestBase {

    @Test
    public void opensAtTheTappedPictureAndCountsThePages() {
        // position is zero-based while the indicator counts from one. Position 1 of three URLs
        // shows 2 over 3, and moving the pager to item 2 shows 3.
        Intent intent = new Intent().putExtra("position", 1).putStringArrayListExtra("imgUrls", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")));
        PictureGalleryAct act = Robolectric.buildActivity(PictureGalleryAct.class, intent).setup().get();
        assertEquals("2", ((TextView) act.findViewById(R.id.tv_indicator_picture_gallery)).getText().toString());
        assertEquals("3", ((TextView) act.findViewById(R.id.tv_indicator_picture_gallery_2)).getText().toString());
        ((ViewPager) act.findViewById(R.id.hack_viewpager_picture_gallery)).setCurrentItem(2);
        assertEquals("3", ((TextView) act.findViewById(R.id.tv_indicator_picture_gallery)).getText().toString());
    }

    /** Opened as a dynamic's pictures open it: the page count, 举报 and 收藏 read on the black page before the collect state comes back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWordsReadOnTheBlackPage() {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        // Both flags are on, so the report and collect words are both laid out. Note that
        // expose_resource_type is an int extra while the other extras are strings.
        Intent intent = new Intent().putExtra("position", 0).putExtra("is_collect", "1").putExtra("is_expose", "1").putExtra("resource_id", "55")
                .putExtra("expose_type", "2").putExtra("expose_resource_type", 2).putStringArrayListExtra("imgUrls", new ArrayList<>(Arrays.asList("a.png", "b.png")));
        PictureGalleryAct act = Robolectric.buildActivity(PictureGalleryAct.class, intent).setup().get();
        for (int id : new int[]{R.id.tv_indicator_picture_gallery, R.id.tv_indicator_picture_gallery_2, R.id.tv_look_image_report, R.id.tv_look_image_collect}) {
            // The contrast value Looks gives for each of the four words must be at least 3. The
            // resource entry name labels whichever id fails.
            assertTrue(act.getResources().getResourceEntryName(id), Looks.contrast(act.findViewById(id)) >= 3);
        }
    }

    /**
     * Builds a gallery of one picture, a.png, with only the given flag set to 1, plus resource_id
     * 55 and expose_type 2. The token is stored before launch.
     */
    private static PictureGalleryAct openOne(String flag) {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        Intent intent = new Intent().putStringArrayListExtra("imgUrls", new ArrayList<>(Arrays.asList("a.png")))
                .putExtra(flag, "1").putExtra("resource_id", "55").putExtra("expose_type", "2");
        return Robolectric.buildActivity(PictureGalleryAct.class, intent).setup().get();
    }

    /**
     * Unlike server.last, this matches on both transid and type. It returns the earliest matching
     * request, or null when none has been sent yet, so it can be polled.
     */
    private static ShopServerStub.Req sent(String transid, String type) {
        return server.requests().stream().filter(r -> transid.equals(r.get("transid")) && type.equals(r.get("type"))).findFirst().orElse(null);
    }

    @Test
    public void thePictureIsCollectedIntoTheFirstFolder() throws Exception {
        // Three COLLECTION_RELATED answers keyed by type. Type 11 answers the request the gallery
        // sends on launch, which is waited on below. Type 1 lists a single folder with plan_id 4,
        // and type 6 answers the collect submit.
        server.answer(AppApi.COLLECTION_RELATED, "11", "{\"respcode\":\"000\",\"data\":{}}");
        server.answer(AppApi.COLLECTION_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"plan_id\":4,\"plan_name\":\"灵感\"}]}");
        server.answer(AppApi.COLLECTION_RELATED, "6", "{\"respcode\":\"000\",\"data\":{\"plan_id\":4}}");
        PictureGalleryAct act = openOne("is_collect");
        waitFor(() -> sent(AppApi.COLLECTION_RELATED, "11") != null);
        TextView collect = act.findViewById(R.id.tv_look_image_collect);
        assertEquals("收藏", collect.getText().toString());
        // Tapping collect shows a PopupWindow; the shadow application keeps the latest one, which
        // is how its views are reached.
        Rows.tap(collect);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView folders = popup.getContentView().findViewById(R.id.rv_collect_list_add_collection);
        waitFor(() -> folders.getAdapter() != null);
        // The new-folder row must be on screen and must open a dialog holding the folder-name
        // field. Dismissing that dialog returns to the popup without creating a folder.
        View newFolder = popup.getContentView().findViewById(R.id.rl_container_newly_build_add_collection);
        assertTrue(Rows.onScreen(newFolder));
        Rows.tap(newFolder);
        Dialog create = ShadowDialog.getLatestDialog();
        assertTrue(create.isShowing() && create.findViewById(R.id.edt_create_collection_folder) != null);
        create.dismiss();
        // Submitting without picking a folder sends the first one, plan_id 4, and closes the
        // popup. resource_type 3 and the picture URL a.png travel with it.
        Rows.tap(popup.getContentView().findViewById(R.id.tv_submit_collection_add_collection));
        waitFor(() -> !popup.isShowing());
        assertFalse(popup.isShowing());
        assertEquals("4", sent(AppApi.COLLECTION_RELATED, "6").get("plan_id"));
        assertEquals("3", sent(AppApi.COLLECTION_RELATED, "6").get("resource_type"));
        assertEquals("a.png", sent(AppApi.COLLECTION_RELATED, "6").get("url"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePictureIsReportedWithTheFirstReason() throws Exception {
        // Type 1 lists the report reasons; type 2 answers the report itself.
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "1", "{\"respcode\":\"000\",\"data\":[{\"expose_subject_id\":8,\"expose_subject_content\":\"侵权\"}]}");
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "2", "{\"respcode\":\"000\"}");
        PictureGalleryAct act = openOne("is_expose");
        assertTrue(Rows.onScreen(act.findViewById(R.id.tv_look_image_report)));
        Rows.tap(act.findViewById(R.id.tv_look_image_report));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView reasons = popup.findViewById(R.id.rv_collect_list_expose);
        waitFor(() -> reasons.getAdapter() != null);
        // No reason is tapped, so the report must go out with the first listed reason, id 8.
        // Success is seen through the 举报成功 toast.
        Rows.tap(popup.findViewById(R.id.tv_submit_collection_expose));
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8", sent(AppApi.SMALL_B_PRODUCT_DETAIL, "2").get("expose_subject_id"));
        assertEquals("55", sent(AppApi.SMALL_B_PRODUCT_DETAIL, "2").get("resource_id"));
        assertEquals("a.png", sent(AppApi.SMALL_B_PRODUCT_DETAIL, "2").get("expose_pic"));
    }

    @Test
    public void aFingerOnAReasonsTitleReportsWithIt() throws Exception {
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "1", "{\"respcode\":\"000\",\"data\":[{\"expose_subject_id\":8,\"expose_subject_content\":\"侵权\"},"
                + "{\"expose_subject_id\":9,\"expose_subject_content\":\"低俗\"}]}");
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "2", "{\"respcode\":\"000\"}");
        PictureGalleryAct act = openOne("is_expose");
        Rows.tap(act.findViewById(R.id.tv_look_image_report));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView reasons = popup.findViewById(R.id.rv_collect_list_expose);
        waitFor(() -> reasons.getAdapter() != null);
        // Rows.find reaches the title text in the second reason row. A tap on just that title must
        // select the reason, so id 9 is sent rather than the default 8.
        TextView vulgar = (TextView) Rows.find(reasons, 1, R.id.tv_title_item_expose_content);
        assertEquals("低俗", vulgar.getText().toString());
        Rows.tap(vulgar);
        Rows.tap(popup.findViewById(R.id.tv_submit_collection_expose));
        waitFor(() -> sent(AppApi.SMALL_B_PRODUCT_DETAIL, "2") != null);
        assertEquals("9", sent(AppApi.SMALL_B_PRODUCT_DETAIL, "2").get("expose_subject_id"));
    }

    /** Offline, the folder and report-reason popups show their reload, which fetches the list again once online. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void offlinePopupsReloadTheirLists() throws Exception {
        // Each list is primed with two entries, so a refilled list is recognised by a count of at
        // least 2.
        server.answer(AppApi.COLLECTION_RELATED, "1", "{\"respcode\":\"000\",\"data\":[{\"plan_id\":4,\"plan_name\":\"灵感\"},{\"plan_id\":5,\"plan_name\":\"门店\"}]}");
        server.answer(AppApi.SMALL_B_PRODUCT_DETAIL, "1", "{\"respcode\":\"000\",\"data\":[{\"expose_subject_id\":8,\"expose_subject_content\":\"侵权\"},"
                + "{\"expose_subject_id\":9,\"expose_subject_content\":\"低俗\"}]}");
        String[] flags = {"is_collect", "is_expose"};
        // For each pass: the control to tap, and the list inside the popup it opens. The collect
        // pass taps the ll_ container rather than the text.
        int[][] ids = {{R.id.ll_look_image_collect, R.id.rv_collect_list_add_collection}, {R.id.tv_look_image_report, R.id.rv_collect_list_expose}};
        for (int i = 0; i < flags.length; i++) {
            // The network goes down before opening, so the popup's first list fetch fails and it
            // shows its reload view.
            networkDown();
            PictureGalleryAct act = openOne(flags[i]);
            Rows.tap(act.findViewById(ids[i][0]));
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            View reload = popup.findViewById(R.id.tv_reload_network_error);
            waitFor(reload::isShown);
            assertTrue(Rows.onScreen(reload));
            // The network must come back before the reload tap, or the second fetch fails as well.
            networkUp();
            Rows.tap(reload);
            RecyclerView list = popup.findViewById(ids[i][1]);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
            // Once the list is refilled, the reload view is hidden again.
            assertFalse(reload.isShown());
        }
    }
}
