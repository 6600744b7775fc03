package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;

public class PictureGalleryActTest extends AppTestBase {

    @Test
    public void opensAtTheTappedPictureAndCountsThePages() {
        Intent intent = new Intent().putExtra("position", 1).putStringArrayListExtra("imgUrls", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")));
        PictureGalleryAct act = Robolectric.buildActivity(PictureGalleryAct.class, intent).setup().get();
        assertEquals("2", ((TextView) act.findViewById(R.id.tv_indicator_picture_gallery)).getText().toString());
        assertEquals("3", ((TextView) act.findViewById(R.id.tv_indicator_picture_gallery_2)).getText().toString());
        ((ViewPager) act.findViewById(R.id.hack_viewpager_picture_gallery)).setCurrentItem(2);
        assertEquals("3", ((TextView) act.findViewById(R.id.tv_indicator_picture_gallery)).getText().toString());
    }
}
