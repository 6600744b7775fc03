package sym.com.cn.businesscat.customview.imagesdrag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * Decodes the image at path scaled down (by powers of two) until it fits width x height px;
     * null if it can't be read.
     */
    public static Bitmap compressScaleByWH(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width || options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap to filePath in format (folders made as needed); recycle frees it afterwards.
     */
    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean saved = false;
        try (OutputStream os = new FileOutputStream(file)) {
            saved = bitmap.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (recycle) {
            bitmap.recycle();
        }
        return saved;
    }
}
