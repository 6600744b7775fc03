/*
 * Starts one activity from another through one shared instance, passing an optional bundle of
 * extras with the launch intent.
 */
package sym.com.cn.businesscat.meishesdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转管理
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void jumpActivity(Activity from, Class<? extends Activity> to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        // A null bundle launches the target with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }
}
