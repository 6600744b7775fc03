package sym.com.cn.businesscat.customview.imagesdrag;

import android.os.Environment;

import java.io.File;

/**
 * Root of the external storage, where the picked images are cached.
 */
public class SdcardUtils {

    public String getSDPATH() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
