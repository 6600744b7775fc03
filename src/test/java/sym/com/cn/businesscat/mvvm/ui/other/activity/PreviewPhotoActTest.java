/*
 * Drives the photo preview screen under Robolectric. It starts the activity with three photo
 * addresses and a start index, then checks that the pager and its counter follow that index. It
 * then holds a press on one page's image and expects a confirmation dialog with the text
 * "确定保存图片？".
 */
package sym.com.cn.businesscat.mvvm.ui.other.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;

public class PreviewPhotoActTest extends AppTestBase {

    @Test
    public void showsTheChosenPhotoOfNAndAsksBeforeSaving() {
        // The index is zero-based and the counter is one-based, so position 1 of three photos must
        // read "2/3". After moving to index 2, the counter reads "3/3".
        Intent intent = new Intent().putExtra("title", "")
                .putStringArrayListExtra("photos", new ArrayList<>(Arrays.asList("http://127.0.0.1/1.jpg", "http://127.0.0.1/2.jpg", "http://127.0.0.1/3.jpg")))
                .putExtra("position", 1);
        PreviewPhotoAct act = Robolectric.buildActivity(PreviewPhotoAct.class, intent).setup().get();
        ViewPager2 pager = act.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) act.findViewById(R.id.tvPosition)).getText().toString());

        pager.setCurrentItem(2, false);
        assertEquals("3/3", ((TextView) act.findViewById(R.id.tvPosition)).getText().toString());
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the page is reached
        // through the view holder for adapter position 2.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        ImageView photo = pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.photoView);
        // Gives the page's image a drawable of its own, so the press does not depend on the photo
        // address ever loading.
        photo.setImageDrawable(new ColorDrawable(Color.GRAY));
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent and never an up, so the touch stays held while the main looper
        // advances two seconds of virtual time. The dialog must appear from that held press.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("确定保存图片？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_popup_text)).getText().toString());
    }
}
