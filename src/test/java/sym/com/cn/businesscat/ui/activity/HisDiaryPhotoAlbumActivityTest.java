package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class HisDiaryPhotoAlbumActivityTest extends AppTestBase {

    @Test
    public void loadsTheAlbumAndSortsItNewestFirst() throws InterruptedException {
        server.answer(AppApi.HIS_PHOTO_ALBUM, "{\"respcode\":\"411\"}");
        HisDiaryPhotoAlbumActivity act = Robolectric.buildActivity(HisDiaryPhotoAlbumActivity.class, new Intent().putExtra("other_uid", "9")).setup().get();
        waitFor(() -> server.last(AppApi.HIS_PHOTO_ALBUM) != null);
        assertEquals("9", server.last(AppApi.HIS_PHOTO_ALBUM).get("other_uid"));
        assertEquals("asc", server.last(AppApi.HIS_PHOTO_ALBUM).get("order"));
        TextView rank = act.findViewById(R.id.tv_photo_album_rank_text);
        Rows.tap(rank);
        waitFor(() -> "desc".equals(server.last(AppApi.HIS_PHOTO_ALBUM).get("order")));
        assertEquals("desc", server.last(AppApi.HIS_PHOTO_ALBUM).get("order"));
        assertEquals("时间倒序", rank.getText().toString());
    }
}
