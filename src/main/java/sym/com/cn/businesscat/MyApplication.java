package sym.com.cn.businesscat;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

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
