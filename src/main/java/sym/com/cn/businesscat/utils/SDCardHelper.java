package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SDCardHelper {

    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's own folder of the given type on external storage, e.g. .../files/Pictures. */
    public static String getSDCardPrivateFilesDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        return dir == null ? null : dir.getAbsolutePath();
    }
}
