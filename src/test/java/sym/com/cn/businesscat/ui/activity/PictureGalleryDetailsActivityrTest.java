/*
 * Opens the diary photo viewer at its second picture and checks what it shows and what a like
 * sends. The intent carries lists indexed by page, imgUrls and contentList, plus newdid and
 * new_is_like for the diary. The test checks the indicator and the page's text, and that the text
 * and four buttons are on screen. It then checks that a like carries diary id d5 to both the like
 * request and the score request.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class PictureGalleryDetailsActivityrTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsThePhotoWithItsTextAndButtonsAndLikesTheDiary() throws Exception {
        // The score request answers with a non-000 code; the test only needs it to have been sent.
        server.answer(AppApi.CREAT_LIKE, "{\"respcode\":\"000\"}");
        server.answer(AppApi.COMPLETE_TASK_ADD_SCORE, "{\"respcode\":\"411\"}");
        // position 1 of two URLs selects the second page, so the indicator reads 2/2 and the
        // second contentList entry supplies the text.
        Intent intent = new Intent().putExtra("position", 1).putExtra("pub_uid", "9").putExtra("brand_name", "茶颜").putExtra("nickname", "老王")
                .putStringArrayListExtra("imgUrls", new ArrayList<>(Arrays.asList("a.png", "b.png")))
                .putStringArrayListExtra("contentList", new ArrayList<>(Arrays.asList("%E5%BC%80%E4%B8%9A", "%E8%A3%85%E4%BF%AE")))
                .putStringArrayListExtra("newdid", new ArrayList<>(Arrays.asList("d5")))
                .putStringArrayListExtra("new_is_like", new ArrayList<>(Arrays.asList("2")));
        PictureGalleryDetailsActivityr act = Robolectric.buildActivity(PictureGalleryDetailsActivityr.class, intent).setup().get();
        // The token is written after launch, so it is in place for the requests the like tap
        // makes.
        SharedPrefTool.putString(act, "personal", "token", "t");
        assertEquals("2/2", ((TextView) act.findViewById(R.id.tv_indicator_picture_gallery)).getText().toString());
        assertEquals("装修", ((TextView) act.findViewById(R.id.tv_picture_gallery_content)).getText().toString());
        // Drains pending main-looper work so layout is finished before visible bounds are
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.findViewById(R.id.tv_picture_gallery_content).getGlobalVisibleRect(new Rect()));
        for (int button : new int[]{R.id.ll_btn_like, R.id.ll_btn_comment, R.id.ll_diary_details_comment_btn, R.id.ll_btn_share}) {
            assertTrue(Rows.onScreen(act.findViewById(button)));
        }
        Rows.tap(act.findViewById(R.id.ll_btn_like));
        // The like request is read once the score request has reached the stub, and both must
        // carry d5.
        waitFor(() -> server.last(AppApi.COMPLETE_TASK_ADD_SCORE) != null);
        assertEquals("d5", server.last(AppApi.CREAT_LIKE).get("did"));
        assertEquals("d5", server.last(AppApi.COMPLETE_TASK_ADD_SCORE).get("pdid"));
    }
}
