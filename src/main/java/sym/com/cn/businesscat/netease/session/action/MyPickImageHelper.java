/*
 * Starts the NIM image picker for either the album or the camera, chosen by which title string id
 * the option carries. PickImageOption holds the picker settings. On Android 6.0 and later,
 * pickImage checks the matching runtime permission; if it is missing, it shows a toast and stops.
 * Otherwise it launches PickImageActivity, whose result comes back under requestCode.
 */
package sym.com.cn.businesscat.netease.session.action;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

import sym.com.cn.businesscat.R;

public class MyPickImageHelper {


    /**
     * Settings read by pickImage. outputPath is computed when each instance is created, so every
     * option gets its own random .jpg name in temp storage.
     */
    public static class PickImageOption {

        /**
         * Selects the mode in pickImage. This default id matches neither the album nor the camera
         * id, so nothing starts unless it is replaced.
         */
        public int titleResId = R.string.choose;

        public boolean multiSelect = true;

        /**
         * Caps album selection only; the camera path always passes 1 instead.
         */
        public int multiSelectMaxCount = 9;

        public boolean crop = false;

        public int cropOutputImageWidth = 720;

        public int cropOutputImageHeight = 720;

        public String outputPath = StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);

    }

    /**
     * @param requestCode onActivityResult的请求码，用于区分发送图片结果的处理
     * @param option 发送图片的参数
     */
    public static void pickImage(Context context, int requestCode, PickImageOption option) {
        if (context == null) {
            return;
        }
        // Runtime permissions exist only from API 23, so older devices skip the check.
        boolean permissionCheck = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (R.string.input_panel_album == option.titleResId) {
            if (permissionCheck
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast toast = Toast.makeText(context, R.string.read_external_storage_tip, Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
            // 1：从相册选择
            if (!option.crop) {
                // Cropping forces single selection of one image and passes the crop size; the
                // plain path passes 0 for both sizes. context must be an Activity here, or the
                // cast throws.
                PickImageActivity.start((Activity) context, requestCode, 1, option.outputPath, option.multiSelect, option.multiSelectMaxCount, true, false, 0, 0);
            } else {
                PickImageActivity.start((Activity) context, requestCode, 1, option.outputPath, false, 1, false, true, option.cropOutputImageWidth, option.cropOutputImageHeight);
            }
        } else if (R.string.input_panel_camera == option.titleResId) {
            if (permissionCheck
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast toast = Toast.makeText(context, R.string.camera_tip, Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
            // 2：拍照
            if (!option.crop) {
                // The camera always asks for one image, even when multiSelect is true.
                PickImageActivity.start((Activity) context, requestCode, 2, option.outputPath, option.multiSelect, 1, true, false, 0, 0);
            } else {
                PickImageActivity.start((Activity) context, requestCode, 2, option.outputPath, false, 1, false, true, option.cropOutputImageWidth, option.cropOutputImageHeight);
            }
        }
    }
}
