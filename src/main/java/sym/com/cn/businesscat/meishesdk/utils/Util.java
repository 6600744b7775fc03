/*
 * Builds the runtime permission list a caller requests before using the camera, the microphone and
 * external storage.
 */
package sym.com.cn.businesscat.meishesdk.utils;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;

public class Util {

    /** 拍摄、录音和读写视频文件所需的权限 */
    public static List<String> getAllPermissionsList() {
        // Each call builds a new list, so a caller may change it freely.
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.RECORD_AUDIO);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return list;
    }
}
