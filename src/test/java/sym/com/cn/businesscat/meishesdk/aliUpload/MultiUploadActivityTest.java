/*
 * Opens MultiUploadActivity with a video path and name in the intent and follows it from the
 * upload-auth request to the list row's status. The stub server answers AppApi.VOD_UPLOAD_RELATED
 * with an auth, an address and a video id. Adding the file puts the path in the list. Starting the
 * upload shows a toast and, in this test environment, leaves the row marked FAILURE.
 */
package sym.com.cn.businesscat.meishesdk.aliUpload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MultiUploadActivityTest extends AppTestBase {

    @Test
    public void queuedVideoAsksForAuthAndShowsTheUploadsState() throws Exception {
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.VOD_UPLOAD_RELATED, "1", "{\"respcode\":\"000\",\"data\":{\"uploadAuth\":\"a\",\"uploadAddress\":\"b\",\"videoId\":\"v1\"}}");
        Intent intent = new Intent().putExtra("filePath", "/sdcard/clip.mp4").putExtra("videoName", "clip.mp4");
        MultiUploadActivity act = Robolectric.buildActivity(MultiUploadActivity.class, intent).setup().get();
        // The auth request goes out after setup before any button is tapped, and it sends the
        // video name as "title".
        waitFor(() -> server.last(AppApi.VOD_UPLOAD_RELATED) != null);
        assertEquals("clip.mp4", server.last(AppApi.VOD_UPLOAD_RELATED).get("title"));
        Rows.tap(act.findViewById(R.id.btn_addFile));
        ListView list = act.findViewById(R.id.listView);
        // Robolectric creates ListView rows only when asked to populate them, so this is needed
        // before reading a child.
        shadowOf(list).populateItems();
        assertEquals("/sdcard/clip.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.item_file)).getText().toString());
        Rows.tap(act.findViewById(R.id.btn_start));
        // Idling runs the posted start work and its toast before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开始上传", ShadowToast.getTextOfLatestToast());
        // Populating again picks up the status the upload attempt set on the row.
        shadowOf(list).populateItems();
        assertEquals("FAILURE", ((TextView) list.getChildAt(0).findViewById(R.id.item_status)).getText().toString());
    }
}
