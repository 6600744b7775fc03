// Stand-in for the Meishe SDK capture screen (the capture engine is not here): the device's camera app records, the clip goes on to VideoEditActivity.
package sym.com.cn.businesscat.meishesdk.capture;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import sym.com.cn.businesscat.meishesdk.edit.VideoEditActivity;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Copies a content-URI clip into the app's external files directory before handing on its path. It
 * finishes after each capture result, whether or not a path was obtained.
 */
public class CaptureActivity extends AppCompatActivity {

    private static final int REQUEST_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the capture was already launched, so launching it again would open a
        // second camera screen. The pending result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(this, "无法打开相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO) {
            return;
        }
        // A cancelled capture, missing data or failed copy leaves path null, so nothing is opened
        // and the activity just finishes.
        String path = resultCode == RESULT_OK && data != null && data.getData() != null ? saveVideo(data.getData()) : null;
        if (path != null) {
            startActivity(new Intent(this, VideoEditActivity.class).putExtra("video_path", path));
        }
        finish();
    }

    /** 录好的视频存成本地文件，返回路径 */
    private String saveVideo(Uri uri) {
        // A file URI already holds a local path, so it is returned as is.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Content URIs are copied to capture_<millis>.mp4. Any exception while opening or copying
        // shows a toast and returns null, which onActivityResult treats as no clip.
        File file = new File(getExternalFilesDir(null), "capture_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            ToastUtil.show(this, "视频保存失败");
            return null;
        }
    }
}
