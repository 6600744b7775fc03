package sym.com.cn.businesscat.base;

import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * Base of the app's screens: sets up the status bar (mImmersionBar, which subclasses style and
 * init), reports page visits to analytics, and calls registEventBus/unRegistEventBus, which
 * subclasses that listen to EventBus override; the signed-in user's token and mobile.
 */
public class BaseActivity extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(this);
        registEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        unRegistEventBus();
        super.onDestroy();
    }

    protected boolean hasNotchInScreen(Context context) {
        return ScreenUtils.hasNotchInScreen(context);
    }

    protected int[] getNotchSize(Context context) {
        return ScreenUtils.getNotchSize(context);
    }

    /** The signed-in user's token, "" when nobody is signed in. */
    protected String getToken() {
        return SharedPrefTool.getString(this, "personal", "token");
    }

    protected String getMobile() {
        return SharedPrefTool.getString(this, "personal", "mobile");
    }

    /** Clears the web pages' cookies and detaches the page's clients before the screen goes. */
    protected void clearCookie(WebView webView) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
        }
    }

    protected void registEventBus() {
    }

    protected void unRegistEventBus() {
    }
}
