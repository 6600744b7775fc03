/*
 * Draws a view into a bitmap, saves it through BitmapCommonUtil and returns the saved path as a
 * File.
 */
package sym.com.cn.businesscat.utils.helper;

import android.content.Context;
import android.view.View;

import java.io.File;

import sym.com.cn.businesscat.callback.RequestCallback;
import sym.com.cn.businesscat.utils.AppTool;
import sym.com.cn.businesscat.utils.BitmapCommonUtil;

/**
 * 把视图画成图片存到相册，返回图片文件（保存失败为 null）
 */
public class ViewSaveToImgFileHelper {

    public File viewSaveToImgFile(Context context, View view) {
        // One-slot array so the anonymous callback can store the path; a captured local must be
        // effectively final.
        final File[] file = new File[1];
        BitmapCommonUtil.saveBitmap2file(AppTool.getMagicDrawingCache(context, view), context, new RequestCallback<String>() {
            @Override
            public void onSuccess(String path) {
                file[0] = new File(path);
            }
        });
        // Holds whatever onSuccess stored before saveBitmap2file returned, or null if it had not
        // run by then.
        return file[0];
    }
}
