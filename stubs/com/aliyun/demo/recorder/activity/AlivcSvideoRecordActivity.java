// Stand-in for the Aliyun short video demo modules: the video recorder screen; the recorder is native and not here, so starting it does nothing.
package com.aliyun.demo.recorder.activity;

import android.app.Activity;
import android.content.Context;

public class AlivcSvideoRecordActivity extends Activity {
    public static void startRecord(Context context, String entrance) {
    }
}
