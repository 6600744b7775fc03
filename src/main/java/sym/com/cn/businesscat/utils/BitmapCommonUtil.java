/*
 * Writes a Bitmap to a time-named JPEG in the shared Pictures folder and asks the media scanner to
 * index it so gallery apps list it. It shows a toast for the outcome and, only on success, passes
 * the absolute path to the optional callback. The two-argument form passes no callback.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import sym.com.cn.businesscat.callback.RequestCallback;

public class BitmapCommonUtil {

    public static void saveBitmap2file(Bitmap bitmap, Context context) {
        saveBitmap2file(bitmap, context, null);
    }

    /** Saves the picture as a JPEG in the Pictures folder, tells the gallery and hands on its path. */
    public static void saveBitmap2file(Bitmap bitmap, Context context, RequestCallback<String> callback) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The mkdirs result is ignored; if the folder can't be made, the FileOutputStream below
        // throws and the failure branch runs.
        dir.mkdirs();
        // The name comes from the current millisecond, e.g. sym_1704418207000.jpg.
        File file = new File(dir, "sym_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the JPEG maximum; try-with-resources closes the stream before the
            // scan is requested.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show(context, "保存失败");
            // Returning here keeps the scan, the success toast and the callback from running for a
            // file that was not written.
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.show(context, "保存成功");
        if (callback != null) callback.onSuccess(file.getAbsolutePath());
    }
}
