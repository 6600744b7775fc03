// Stand-in for NIM UIKit: the image picker; no picker here, so it returns RESULT_CANCELED at once.
package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PickImageActivity extends Activity {
    /**
     * The extras are written, but onCreate never reads them.
     */
    public static void start(Activity activity, int requestCode, int from, String outputPath, boolean multiSelect,
                             int maxCount, boolean supportOriginal, boolean crop, int outputX, int outputY) {
        Intent intent = new Intent(activity, PickImageActivity.class)
                .putExtra("from", from).putExtra("outputPath", outputPath)
                .putExtra("multiSelect", multiSelect).putExtra("maxCount", maxCount)
                .putExtra("supportOriginal", supportOriginal).putExtra("crop", crop)
                .putExtra("outputX", outputX).putExtra("outputY", outputY);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
