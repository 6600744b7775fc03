/*
 * Drives the cover-image picker screen with Robolectric. Covers arrive in the "img" extra. The
 * toolbar's right button either returns them as "cover_img" with RESULT_OK or, when none were
 * passed, shows a toast and keeps the screen open.
 */
package sym.com.cn.businesscat.b.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class PostImagesActivityTest extends AppTestBase {

    @Test
    public void savingHandsTheCoversBackWithoutThePlusCell() {
        ArrayList<String> covers = new ArrayList<>(Arrays.asList("http://img/a.jpg", "http://img/b.jpg"));
        // Two covers go in, yet the grid holds three items: the two images plus the extra cell the
        // test name calls the plus cell.
        PostImagesActivity act = Robolectric.buildActivity(PostImagesActivity.class,
                new Intent().putStringArrayListExtra("img", covers)).setup().get();
        assertEquals(3, ((RecyclerView) act.findViewById(R.id.rcv_img)).getAdapter().getItemCount());
        Rows.tap(act.findViewById(R.id.iv_toolbar_right));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The returned list must equal the input exactly and in order, so the extra grid cell is
        // never part of what the save hands back.
        assertEquals(covers, shadowOf(act).getResultIntent().getStringArrayListExtra("cover_img"));
    }

    @Test
    public void noCoverIsRefused() {
        PostImagesActivity act = Robolectric.buildActivity(PostImagesActivity.class, new Intent()).setup().get();
        Rows.tap(act.findViewById(R.id.iv_toolbar_right));
        // With no "img" extra there is no cover, so the save is refused with a toast saying the
        // cover image may not be empty, and the screen stays open.
        assertEquals("封面图不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(false, act.isFinishing());
    }
}
