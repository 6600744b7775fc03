/*
 * Creates the nested folder under the external storage root if it is missing; mkdirs builds each
 * missing parent folder in one call.
 */
package sym.com.cn.businesscat.customview.imagesdrag;

import java.io.File;

/**
 * Makes the image cache folder SDPATH/dirName/imgName.
 */
public class InitCacheFileUtils {

    public static void initImgDir(String dirName, String imgName) {
        File dir = new File(new SdcardUtils().getSDPATH() + dirName + File.separator + imgName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
