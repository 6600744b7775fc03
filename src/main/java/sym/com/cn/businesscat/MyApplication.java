package sym.com.cn.businesscat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import sym.com.cn.businesscat.utils.RudenessScreenHelper;

/**
 * The app's Application: keeps the context that helpers read statically, and the shared mute
 * flag of the video players. The SDKs are set up by AppStartActivity once the privacy terms are
 * accepted.
 */
public class MyApplication extends Application {

    public static Context mContext;
    public static MyApplication mAppInstance;

    private boolean needMute = true;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppInstance = this;
        mContext = getApplicationContext();
        // What the utility library's own provider does on a device, before any screen logs.
        Utils.init(this);
        // Sizes in pt are laid out on a 1080 pt wide design: every screen gets that scale as it is created, before its views.
        ActivityUtils.addActivityLifecycleCallbacks(new Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity) {
                RudenessScreenHelper.resetDensity(activity, 1080f);
                RudenessScreenHelper.resetDensity(MyApplication.this, 1080f);
            }
        });
    }

    public static Context getmContext() {
        return mContext;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}
