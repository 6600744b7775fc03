/*
 * Drives HisDiaryPhotoAlbumActivity against the stub server that AppTestBase provides as server,
 * and checks the album request it sends and what it shows. The first test checks the sort order in
 * the request before and after a tap on the rank label. The second feeds one dated entry with two
 * pictures, follows a tap on a picture into the gallery intent the screen starts, then opens that
 * gallery with the same intent.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class HisDiaryPhotoAlbumActivityTest extends AppTestBase {

    @Test
    public void loadsTheAlbumAndSortsItNewestFirst() throws InterruptedException {
        // An answer with only a respcode and no data leaves the album empty, so this test looks
        // only at the requests.
        server.answer(AppApi.HIS_PHOTO_ALBUM, "{\"respcode\":\"411\"}");
        HisDiaryPhotoAlbumActivity act = Robolectric.buildActivity(HisDiaryPhotoAlbumActivity.class, new Intent().putExtra("other_uid", "9")).setup().get();
        waitFor(() -> server.last(AppApi.HIS_PHOTO_ALBUM) != null);
        assertEquals("9", server.last(AppApi.HIS_PHOTO_ALBUM).get("other_uid"));
        // The first request asks for ascending order; the tap on the rank label must send a fresh
        // request with desc.
        assertEquals("asc", server.last(AppApi.HIS_PHOTO_ALBUM).get("order"));
        TextView rank = act.findViewById(R.id.tv_photo_album_rank_text);
        Rows.tap(rank);
        // Waits on the latest request, since the second one goes out asynchronously after the tap.
        waitFor(() -> "desc".equals(server.last(AppApi.HIS_PHOTO_ALBUM).get("order")));
        assertEquals("desc", server.last(AppApi.HIS_PHOTO_ALBUM).get("order"));
        assertEquals("时间倒序", rank.getText().toString());
    }

    @Test
    public void aDayWithTwoPhotosShowsBoth() throws Exception {
        // img, content, fresh_did and fresh_is_like are arrays of arrays whose inner pairs line up
        // by index, so "店内" belongs to "b.png".
        server.answer(AppApi.HIS_PHOTO_ALBUM, "{\"respcode\":\"000\",\"data\":[{\"publish_time\":\"2024-05-01\",\"datenum\":3,\"around\":\"1\","
                + "\"label\":\"2\",\"img\":[[\"a.png\",\"b.png\"]],\"content\":[[\"门头\",\"店内\"]],\"fresh_did\":[[\"d1\",\"d2\"]],"
                + "\"fresh_is_like\":[[\"0\",\"0\"]]}]}");
        HisDiaryPhotoAlbumActivity act = Robolectric.buildActivity(HisDiaryPhotoAlbumActivity.class, new Intent().putExtra("other_uid", "9")).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view_photo_album_list);
        waitFor(() -> Rows.find(list, 0, R.id.brv_photo_album_all) != null);
        // The day's grid sits inside a RecyclerView nested in the first album row, with one grid
        // child per picture.
        GridView day = (GridView) Rows.find((RecyclerView) Rows.find(list, 0, R.id.brv_photo_album_all), 0, R.id.gv_photo_album_diary_img);
        assertEquals(2, day.getChildCount());
        assertTrue(Rows.onScreen(day.getChildAt(0)));
        assertTrue(Rows.onScreen(day.getChildAt(1)));
        Rows.tap(day.getChildAt(1).findViewById(R.id.item_gv_img));
        Intent gallery = shadowOf(act).getNextStartedActivity();
        assertEquals(2, gallery.getStringArrayListExtra("imgUrls").size());
        // The position is zero-based, so the second picture sends 1, and the gallery shows it as 2
        // of 2 with that picture's caption.
        assertEquals(1, gallery.getIntExtra("position", -1));
        PictureGalleryDetailsActivityr shown = Robolectric.buildActivity(PictureGalleryDetailsActivityr.class, gallery).setup().get();
        assertEquals("2/2", ((TextView) shown.findViewById(R.id.tv_indicator_picture_gallery)).getText().toString());
        assertEquals("店内", ((TextView) shown.findViewById(R.id.tv_picture_gallery_content)).getText().toString());
    }
}
