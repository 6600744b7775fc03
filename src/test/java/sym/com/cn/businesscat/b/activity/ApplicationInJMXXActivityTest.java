/*
 * Fills in the franchise form for project p7 as a finger would. open grants camera and storage
 * permissions, scripts the CREAT_BRAND_JMXX answer and builds the form. addPicture goes through
 * RxGalleryFinal's pick screen with a generated PNG, and reach drags the page until a view is
 * fully in the window. fillAndGoOn picks a support tag, the area and the fees, taps next step and
 * returns the intent for ApplicataionInLXFSActivity. Both tests add their pictures before filling
 * the rest, then read the sent fields from server.last.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class ApplicationInJMXXActivityTest extends AppTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFranchiseFormGoesOutWithItsPictureAndLeadsToTheContactStep() throws Exception {
        ApplicationInJMXXActivity act = open();
        GridView pics = act.findViewById(R.id.grid_application_in_jmxx_img);
        addPicture(act, pics, 0);
        // One picture plus the add cell gives two cells.
        assertEquals(2, pics.getChildCount());
        assertTrue(Rows.onScreen(pics.getChildAt(0).findViewById(R.id.iv_item_grid_join_diary)));
        assertTrue(Rows.onScreen(pics.getChildAt(1).findViewById(R.id.iv_item_grid_join_diary)));
        assertTrue(Rows.onScreen(act.findViewById(R.id.rl_application_in_zhaoshang_area)));
        Intent lxfs = fillAndGoOn(act, 0);
        // The fees 100 and 500 are expected joined as "100~500". Area cell 1 should be "华北", and
        // support tag 0 should be "店面选址".
        assertEquals("100~500", server.last(AppApi.CREAT_BRAND_JMXX).get("money"));
        assertEquals("华北", server.last(AppApi.CREAT_BRAND_JMXX).get("join_area"));
        assertEquals("店面选址", server.last(AppApi.CREAT_BRAND_JMXX).get("join_support_tag"));
        assertEquals("p7", server.last(AppApi.CREAT_BRAND_JMXX).get("project_id"));
        assertTrue(server.last(AppApi.CREAT_BRAND_JMXX).get("picfile0") != null);
        assertEquals("p7", lxfs.getStringExtra("pid"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withSixPicturesAFingerScrollsToEveryPartOfTheFormAndOnToTheContactStep() throws Exception {
        ApplicationInJMXXActivity act = open();
        GridView pics = act.findViewById(R.id.grid_application_in_jmxx_img);
        // addPicture(n) waits for min(n+2, 6) cells. After the fifth picture (n=4) there are
        // already 6 cells; after the sixth the count stays 6 because the add cell is gone.
        for (int n = 0; n < 6; n++) addPicture(act, pics, n);
        // the fees, the area row, 下一步 and the six support tags each come whole on the window as a finger scrolls the page
        for (int id : new int[] {R.id.et_application_in_jiameng_money_min, R.id.et_application_in_jiameng_money_max,
                R.id.rl_application_in_zhaoshang_area, R.id.tv_application_in_jmxx_next_step, R.id.grid_application_in_jmxx_support}) {
            reach(act.findViewById(id));
        }
        // The support grid must have all six tags laid out once it has been scrolled into view.
        assertEquals(6, ((GridView) act.findViewById(R.id.grid_application_in_jmxx_support)).getChildCount());
        fillAndGoOn(act, 1);
        assertEquals("设计装修", server.last(AppApi.CREAT_BRAND_JMXX).get("join_support_tag"));
        // With six pictures the last should go out as picfile5, counting from picfile0.
        assertTrue(server.last(AppApi.CREAT_BRAND_JMXX).get("picfile5") != null);
    }

    /** The form as the brand entry opens it for project p7, with its pictures allowed and the server taking the form. */
    private static ApplicationInJMXXActivity open() {
        // Permissions are granted before the form is built, so they hold from its first screen on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.answer(AppApi.CREAT_BRAND_JMXX, "{\"respcode\":\"000\"}");
        return Robolectric.buildActivity(ApplicationInJMXXActivity.class, new Intent().putExtra("pid", "p7")).setup().get();
    }

    /** A finger picks the support tag at the index, the area 华北 and fees 100 to 500, then 下一步; gives the contact step
     *  that it opens. */
    private static Intent fillAndGoOn(ApplicationInJMXXActivity act, int tag) throws Exception {
        // A list takes a tap on its row once the row has shown pressed.
        Rows.tap(((GridView) act.findViewById(R.id.grid_application_in_jmxx_support)).getChildAt(tag));
        // The 200 ms idle lets the row's click run before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        reach(act.findViewById(R.id.rl_application_in_zhaoshang_area));
        Rows.tap(act.findViewById(R.id.rl_application_in_zhaoshang_area));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second cell of the area popup is picked, then time passes again before the keep
        // button is tapped.
        Rows.tap(((GridView) popup.findViewById(R.id.gv_zhaoshang_area)).getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Rows.tap(popup.findViewById(R.id.tv_zhaoshang_area_keep));
        ((EditText) act.findViewById(R.id.et_application_in_jiameng_money_min)).setText("100");
        View next = act.findViewById(R.id.tv_application_in_jmxx_next_step);
        EditText max = act.findViewById(R.id.et_application_in_jiameng_money_max);
        // The max fee is typed again on each poll until the next-step view has a click listener,
        // so the tap only comes once it can act.
        waitFor(() -> { max.setText("500"); return next.hasOnClickListeners(); });
        reach(next);
        Rows.tap(next);
        // A one-element array lets the lambda hand back the intent. Each poll removes one recorded
        // start and skips any that is not the contact step.
        Intent[] lxfs = new Intent[1];
        waitFor(() -> {
            Intent started = shadowOf(act).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && ApplicataionInLXFSActivity.class.getName().equals(started.getComponent().getClassName())) lxfs[0] = started;
            return lxfs[0] != null;
        });
        return lxfs[0];
    }

    /** A finger on the add cell picks a 400x300 picture in the gallery; it shows, with the add cell after it until six. */
    private void addPicture(ApplicationInJMXXActivity act, GridView pics, int n) throws Exception {
        // After earlier pictures the add cell can lie below the window, so it is scrolled in
        // before the tap.
        reach(pics.getChildAt(n).findViewById(R.id.iv_item_grid_join_diary));
        Rows.tap(pics.getChildAt(n).findViewById(R.id.iv_item_grid_join_diary));
        // Running the posted work makes sure the gallery's start intent has been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery screen is built from the intent the form started. It in turn asks for a
        // result, and the test supplies that result with the photo URI.
        Activity gallery = Robolectric.buildActivity(RxGalleryFinal.PickActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        Bitmap shop = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        shop.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shop.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Each picture gets its own URI, so each pick reads its own stream of the 400x300 PNG.
        Uri photo = Uri.parse("content://gallery/shop" + n + ".png");
        shadowOf(gallery.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor(() -> pics.getChildCount() == Math.min(n + 2, 6) && ((ImageView) pics.getChildAt(n).findViewById(R.id.iv_item_grid_join_diary)).getDrawable() != null);
    }

    /** A finger drags the page a third of the window up (or down) at a time, resting before it lifts, until the view
     *  lies whole on the window. */
    private static void reach(View view) {
        // The root view's size stands for the window.
        View window = view.getRootView();
        // At most 12 drags are tried; after that the assert below fails.
        for (int i = 0; i < 12 && !Rows.onScreen(view); i++) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // If the view's top lies below the window's top, the finger moves up by a third of the
            // window; otherwise it moves down. In a window 900 high it starts at 450 and ends at
            // 150 or 750.
            float x = window.getWidth() / 2f, from = window.getHeight() / 2f, to = from + (at[1] > 0 ? -1 : 1) * window.getHeight() / 3f;
            long t = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            // Ten moves 16 ms apart make the drag. The extra move held at the end point until
            // t+400 means the lift carries no speed from the drag.
            for (int s = 1; s <= 10; s++) {
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * s, MotionEvent.ACTION_MOVE, x, from + (to - from) * s / 10, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, to, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, to, 0));
            Rows.slide(view);
        }
        assertTrue(Rows.onScreen(view));
    }
}
