/*
 * Runs the picture picker against a gallery filled by photos, which runs before each screen is
 * built so the startup gallery query finds the pictures. The tests check that the grid shows one
 * cell per picture and honours the limit from intent_max_num. They also check the result list in
 * intent_selected_picture, the extra camera cell when showPhoto is set, and switching folders.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class SelectPictureActTest extends AppTestBase {

    @Test
    public void picksPicturesFromTheGalleryUpToTheLimit() throws Exception {
        ArrayList<String> paths = photos("a.jpg", "b.jpg", "c.jpg");
        // A limit of two, with the first gallery path passed in as already obtained.
        Intent intent = new Intent().putExtra("intent_max_num", 2)
                .putStringArrayListExtra("alreadyObtainPics", new ArrayList<>(paths.subList(0, 1)));
        SelectPictureAct act = Robolectric.buildActivity(SelectPictureAct.class, intent).setup().get();
        GridView grid = act.findViewById(R.id.grid_view_select_picture);
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals(3, grid.getAdapter().getCount());
        // Cell 0 shows as checked because its path was among the already obtained pictures.
        assertTrue(grid.getChildAt(0).findViewById(R.id.check).isSelected());
        Rows.tap(act.findViewById(R.id.btn_ok_select_picture));
        // With only the already obtained picture chosen, the OK button keeps the screen open.
        assertFalse(act.isFinishing());
        Rows.tap(grid.getChildAt(1).findViewById(R.id.check)); // the cells the grid shows, as a finger finds them
        // The counter includes the already obtained picture, so one new pick already reads two of
        // two.
        assertEquals("继续(2/2)", ((TextView) act.findViewById(R.id.btn_ok_select_picture)).getText().toString());
        Rows.tap(grid.getChildAt(2).findViewById(R.id.check));
        // A third pick is refused and a toast names the limit.
        assertEquals("最多选择2张", ShadowToast.getTextOfLatestToast());
        Rows.tap(act.findViewById(R.id.btn_ok_select_picture));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The result holds only the newly picked path, not the one passed in.
        assertEquals(paths.subList(1, 2), shadowOf(act).getResultIntent().getStringArrayListExtra("intent_selected_picture"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theAlbumGridShowsThePicturesInCellsSideBySide() throws Exception {
        ArrayList<String> paths = photos("a.jpg", "b.jpg");
        // The activity_type extra comes back unchanged as type in the result.
        Intent intent = new Intent().putExtra("intent_max_num", 1).putExtra("activity_type", "CertificationAuditActivity1");
        SelectPictureAct act = Robolectric.buildActivity(SelectPictureAct.class, intent).setup().get();
        GridView grid = act.findViewById(R.id.grid_view_select_picture);
        waitFor(() -> grid.getChildCount() == 2);
        View first = grid.getChildAt(0), second = grid.getChildAt(1);
        assertTrue(first.getWidth() > 0 && first.getHeight() > 0 && second.findViewById(R.id.check).getHeight() > 0);
        // Equal tops with the second cell starting at or after the first's right edge means the
        // two cells sit side by side.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());
        Rows.tap(second.findViewById(R.id.check));
        Rows.tap(act.findViewById(R.id.btn_ok_select_picture));
        assertEquals("CertificationAuditActivity1", shadowOf(act).getResultIntent().getStringExtra("type"));
        assertEquals(paths.subList(1, 2), shadowOf(act).getResultIntent().getStringArrayListExtra("intent_selected_picture"));
    }

    @Test
    public void inAFolderTheFirstCellIsItsFirstPicture() throws Exception {
        ArrayList<String> paths = photos("a.jpg", "b.jpg");
        SelectPictureAct act = Robolectric.buildActivity(SelectPictureAct.class, new Intent().putExtra("showPhoto", true)).setup().get();
        GridView grid = act.findViewById(R.id.grid_view_select_picture);
        // With showPhoto set, two pictures give three cells, because the camera cell comes first.
        waitFor(() -> grid.getChildCount() == 3); // the camera, then the pictures
        ListView folders = act.findViewById(R.id.listview_select_picture);
        waitFor(() -> folders.getChildCount() == 2);
        Rows.tap(folders.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the list takes the tap once it was pressed a while
        // The chosen folder's grid has no camera cell, so cell 0 is the folder's first picture.
        waitFor(() -> grid.getChildCount() == 2);
        Rows.tap(grid.getChildAt(0).findViewById(R.id.check));
        Rows.tap(act.findViewById(R.id.btn_ok_select_picture));
        assertEquals(paths.subList(0, 1), shadowOf(act).getResultIntent().getStringArrayListExtra("intent_selected_picture"));
    }

    /** Puts pictures in the phone's gallery, with the app allowed to read it; gives their paths, newest first. */
    private static ArrayList<String> photos(String... names) {
        // Grants camera and storage permissions so the screen can read the gallery without asking.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String name : names) {
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            // Inserts a row for each name under DCIM/; only the name and relative path are set.
            photo.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        }
        ArrayList<String> paths = new ArrayList<>();
        // Reads every picture in the store, newest first by DATE_ADDED, and collects their DATA
        // paths in that order.
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "", null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c.moveToNext()) paths.add(c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA)));
        }
        return paths;
    }
}
