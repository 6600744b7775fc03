/*
 * Shows a real-name certification web page in a WebView and swaps it for an error panel when
 * loading fails. onCreate wires the back and reload buttons, then calls loadH5, which builds a
 * RudeWebView, sets it up, loads AppApi.CERTIFICATION_1831 and adds it to the container.
 * Page-level errors from the WebView client, and an "error" message sent by the page over the JS
 * bridge, both take the same path: hide the container, show the error panel and detach the
 * WebView. The lifecycle callbacks pause, resume and finally tear down that WebView.
 */
package sym.com.cn.businesscat.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyWebViewClient;

/**
 * 实名认证页面
 */
public class Certification1831Act extends BaseActivity{


    /**
     * Set to this activity in onCreate and used wherever a Context is needed.
     */
    private Context mContext;
    private RudeWebView mRudeWebView;
    /**
     * The error panel and the WebView container are shown one at a time: loadH5 shows the
     * container, and every failure path shows the error panel instead.
     */
    private LinearLayout mErrorView;
    private LinearLayout mWebViewContainer;
    /**
     * Created before loadH5 runs, so the page callbacks can show and dismiss its progress dialog.
     */
    private LoadingDialogProxy mLoadingDialogProxy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_1831);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        mErrorView = (LinearLayout) findViewById(R.id.ll_error_certification_1831_act);
        mWebViewContainer = (LinearLayout) findViewById(R.id.ll_container_certification_1831_act);
        findViewById(R.id.iv_back_certification_1831_act)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // Reload does not reuse this WebView: it starts a fresh instance of this activity and
        // finishes the current one.
        findViewById(R.id.tv_reload_network_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, Certification1831Act.class));
                        finish();
                    }
                });
        loadH5();
    }

    /**
     * Sizes the status bar area from the notch height on notched screens; otherwise it pushes the
     * title bar down by the status bar height and makes the bar white.
     */
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar_login_act);
        if (hasNotchInScreen(mContext)) {
            // Only index 1 is read and used as the height of the status bar view.
            int[] notchSize = getNotchSize(mContext);
            RelativeLayout.LayoutParams statusBarParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(statusBarParams);
            mImmersionBar.statusBarDarkFont(true).init();
        } else {
            mImmersionBar
                    .titleBarMarginTop(findViewById(R.id.rl_title_bar_certification_1831_act))
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    /**
     * Every call creates a new RudeWebView; onNewIntent relies on this to rebuild the page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadH5() {
        mWebViewContainer.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mRudeWebView = new RudeWebView(mContext);
        WebSettings settings = mRudeWebView.getSettings();
        // JavaScript stays enabled because the JS bridge handler registered below depends on it.
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // A text zoom of 100 keeps the page's font size independent of the system font scale.
        settings.setTextZoom(100);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load fetch the page again instead of showing a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mRudeWebView.setWebChromeClient(new WebChromeClient());
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog appears when loading starts and is dismissed in onPageFinished.
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.showProgressDialog();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the certification URL itself shows the error panel; failed
                // images or scripts on the page are ignored.
                if (AppApi.CERTIFICATION_1831.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Before Android M this legacy overload is the only error callback, so it always
                // switches to the error panel; on M and later that is left to the request-based
                // overload.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mWebViewContainer.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }

            @TargetApi(21)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // An HTTP error status counts as a failure only for the main page URL, not for its
                // subresources.
                if (AppApi.CERTIFICATION_1831.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }
        });
        // The URL is loaded before the view is added to the container; both happen after the
        // client is set, so onPageStarted fires for this first load.
        mRudeWebView.loadUrl(AppApi.CERTIFICATION_1831);
        mWebViewContainer.addView(mRudeWebView);
        mRudeWebView.setDefaultHandler(new DefaultHandler());
        mRudeWebView.registerHandler("testMethod",new BridgeHandler() {
            /**
             * String data -> 回调参数
             * CallBackFunction function -> js回调函数
             */
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.getString("data");
                    if (result != null) {
                        //此时H5已加载完成,收到了加载失败的返回值
                        if ("error".equals(result)) {
                            mWebViewContainer.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                            mWebViewContainer.removeView(mRudeWebView);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Rebuilds the page through loadH5 when the activity receives a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadH5();
    }

    @Override
    protected void onResume() {
        // Forwards the resume to the WebView, if one exists, and to the Umeng session tracking.
        super.onResume();
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity, then ends the Umeng page session.
        if (mRudeWebView != null) {
            mRudeWebView.onPause();
        }
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            // Loading empty HTML and clearing history stops the current page before the view is
            // taken down.
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();
            // The WebView is removed from whatever parent holds it before destroy() is called, as
            // the WebView docs require.
            ViewGroup webViewContainer = (ViewGroup) mRudeWebView.getParent();
            if (webViewContainer != null) {
                webViewContainer.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            // Setting the field to null makes the null checks in onResume and onPause skip the
            // destroyed view.
            mRudeWebView = null;
        }
    }
}
