package sym.com.cn.businesscat;

import android.app.Application;
import android.content.Context;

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
