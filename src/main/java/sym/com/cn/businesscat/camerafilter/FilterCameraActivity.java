// Stand-in for the filter camera (the camera and its filters are a device): the device's camera app takes the photo, which is handed on as a file.
package sym.com.cn.businesscat.camerafilter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Opens the device camera for one photo, saves it as a JPEG file and either starts the publish
 * screen or returns the path to its caller, then closes itself.
 */
public class FilterCameraActivity extends AppCompatActivity {

    /** 当前打开的拍照页，选图页发布后关闭它 */
    public static FilterCameraActivity instance;

    private static final int REQUEST_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on every create, including recreation, so instance points at the newest screen.
        instance = this;
        // On recreation the camera request is still pending, so launching it again would open a
        // second camera.
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
        } catch (ActivityNotFoundException e) {
            // With no camera app the request can't start, so the screen closes at once with no
            // result.
            ToastUtil.show(this, "无法打开相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO) {
            return;
        }
        // Without an output file in the intent, the camera returns only a small bitmap in the data
        // extra; a cancel, missing intent or missing extras gives null.
        Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        String path = bitmap == null ? null : savePhoto(bitmap);
        if (path != null) {
            ArrayList<String> images = new ArrayList<>();
            images.add(path);
            // No activity_type means the photo goes straight to a new post; otherwise the path
            // returns as a result with the caller's type echoed back.
            String type = getIntent().getStringExtra("activity_type");
            if (type == null) {
                //直接拍照发布动态
                Intent intent = new Intent().setClassName(this, "sym.com.cn.businesscat.ui.activity.PublishDynamicActivity");
                intent.putStringArrayListExtra("img", images);
                intent.putExtra("type", "img");
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("imgPath", path);
                intent.putExtra("type", type);
                intent.putStringArrayListExtra("intent_selected_picture", images);
                setResult(RESULT_OK, intent);
            }
        }
        // Finishes in every case; on cancel or save failure no result is set, so the caller sees a
        // cancel.
        finish();
    }

    private String savePhoto(Bitmap bitmap) {
        // Files go into the app's own pictures folder on external storage, named by the current
        // time in milliseconds.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            ToastUtil.show(this, "图片保存失败");
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the handle, so it is cleared only if it still
        // refers to this one.
        if (instance == this) {
            instance = null;
        }
    }
}
