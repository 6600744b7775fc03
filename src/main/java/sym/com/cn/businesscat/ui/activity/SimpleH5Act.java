/*
 * Shows one web page whose address and title come from the intent extras "h5_url" and "title", in
 * a RudeWebView built at run time inside a container layout, and swaps in an error layout when the
 * main page fails. onCreate reads the extras, sizes the status bar strip, wires the back and
 * reload buttons, then calls loadH5; onNewIntent calls loadH5 again. loadH5 throws away any
 * earlier web view and configures a fresh one. It installs a client that handles tel: and
 * bdnetdisk: links and reacts to errors on mUrl, and registers two JavaScript bridge handlers. The
 * lifecycle methods pass resume and pause to the web view and to MobclickAgent, and onDestroy
 * blanks and destroys the view.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.helper.CommonH5BridgeHelper;

/**
 * 功能：简单的展示
 */
public class SimpleH5Act extends BaseActivity {
    /**
     * Error layout that replaces the web content when the main URL fails or the page reports
     * "error"; each loadH5 call hides it first.
     */
    private LinearLayout mErrorView;
    /**
     * Holds the current web view; onPageFinished makes it visible unless the error layout is
     * already showing.
     */
    private LinearLayout mWebViewContainer;
    /**
     * Null until the first loadH5, replaced on every later call, and set back to null in
     * onDestroy, so the lifecycle methods check it first.
     */
    private RudeWebView mRudeWebView;

    private String mUrl = "";
    private String mTitle = "";
    private Context mContext;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_h5);
        mContext = this;
        mActivity = this;
        // getStringExtra returns null when an extra is absent, so mUrl and mTitle can be null from
        // here on; loadH5 and the title check handle that.
        mUrl = getIntent().getStringExtra("h5_url");
        mTitle = getIntent().getStringExtra("title");

        // Runs after setContentView because it looks up the status bar strip in the inflated
        // layout.
        initStatusBar();

        mErrorView = findViewById(R.id.ll_error_simple_h5_act);
        mWebViewContainer = findViewById(R.id.ll_container_simple_h5_act);

        View ivBack = findViewById(R.id.iv_back_simple_h5_act);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                SimpleH5Act.this.finish();
            }
        });

        TextView tvTitle = findViewById(R.id.tv_title_simple_h5_act);
        // A missing or empty title leaves the title text the layout already sets.
        if (mTitle != null && !mTitle.isEmpty()) {
            tvTitle.setText(mTitle);
        }

        TextView tvReloadNetworkError = findViewById(R.id.tv_reload_network_error);
        tvReloadNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Reload starts a new SimpleH5Act with the same two extras rather than reloading
                // this web view.
                Intent intent = new Intent(mContext, SimpleH5Act.class);
                intent.putExtra("title", mTitle);
                intent.putExtra("h5_url", mUrl);
                startActivity(intent);
            }
        });

        loadH5();
    }

    /**
     * Sets the top strip's height to the notch height (notchSize[1]) on screens with a notch, or
     * to the status bar height otherwise, then switches the status bar to dark icons.
     */
    private void initStatusBar() {
        View view = findViewById(R.id.status_bar_simple_h5_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // RelativeLayout params, so the strip is expected to sit inside a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(params);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void loadH5() {
        // With no URL nothing is built, and the container keeps its layout-defined visibility.
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);

        // Removes and destroys the previous view so repeated calls do not stack several web views
        // in the container.
        if (mRudeWebView != null) {
            mWebViewContainer.removeView(mRudeWebView);
            mRudeWebView.destroy();
        }
        mRudeWebView = new RudeWebView(mContext);
        mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings settings = mRudeWebView.getSettings();
        // The app's suffix goes onto the default user agent of each new view, so it appears only
        // once per view.
        settings.setUserAgentString(settings.getUserAgentString() + ConstantTool.getCustomizeUseragent(mContext));
        L.e("userAgentString - :" + settings.getUserAgentString());
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        // A zoom of 100 keeps page text at 100% whatever the system font scale.
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Always fetch from the network and never serve cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http subresources; the setting exists only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebChromeClient chromeClient = new WebChromeClient();
        mRudeWebView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(mRudeWebView, chromeClient);
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e("百度shouldOverrideUrlLoading--->" + url);
                if (url == null) {
                    return false;
                } else {
                    try {
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else if (url.startsWith("bdnetdisk:")) {
                            L.e("百度网盘拦截跳转");
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    } catch (Exception e) {
                        // If startActivity throws, tel: links still return true so the web view
                        // does not try to load them, while any other URL returns false.
                        return url.startsWith("tel:");
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Checks the error layout first so a page that finishes after an error does not
                // cover the error message.
                if (mErrorView.getVisibility() != View.VISIBLE) {
                    mWebViewContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                L.e(mUrl);
                L.e(request.getUrl());
                if (mUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                    // Detaches the view without destroying it, so mRudeWebView still points to it.
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError1");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload above handles errors, so this older
                // callback returns early to avoid handling them twice.
                if (Build.VERSION.SDK_INT >= 23) {
                    return;
                }
                if (mUrl.equals(failingUrl)) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError2");
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                L.e(mUrl);
                L.e(request.getUrl());
                L.e(errorResponse.getStatusCode());
                // An HTTP error status such as 404 or 500 on the main URL shows the same error
                // layout.
                if (mUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }
        });

        L.e("url:" + mUrl);
        mRudeWebView.loadUrl(mUrl);
        VdsAgent.loadUrl(mRudeWebView, mUrl);
        // Added after loadUrl starts; onPageFinished decides when the container becomes visible.
        mWebViewContainer.addView(mRudeWebView);

        // Receives bridge messages that name no registered handler.
        mRudeWebView.setDefaultHandler(new DefaultHandler());
        // Expects JSON such as {"data":"error"}, and the value "error" switches to the error
        // layout; a missing "data" key throws JSONException, which is only logged, and the
        // callback function is never called.
        mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
            @Override
            public void handler(String jsonStr, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String result = jsonObject.getString("data");
                    L.e("result - " + result);
                    if (result != null && "error".equals(result)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.e(e.getMessage());
                }
            }
        });
        // Passes the raw JSON, together with this activity, the container, the web view and mUrl,
        // to CommonH5BridgeHelper, which does the work.
        mRudeWebView.registerHandler("CallHandlerBridge", new BridgeHandler() {
            @Override
            public void handler(String jsonStr, CallBackFunction function) {
                L.e("专题砍价解锁回调==" + jsonStr);
                CommonH5BridgeHelper.operate(SimpleH5Act.this, mContext, mWebViewContainer,
                        mRudeWebView, mUrl, jsonStr);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Rebuilds the web view with the current mUrl, because the new intent's extras are not
        // read here.
        loadH5();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }
        // MobclickAgent.onResume is paired with MobclickAgent.onPause below for session tracking.
        MobclickAgent.onResume(SimpleH5Act.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRudeWebView != null) {
            mRudeWebView.onPause();
        }
        MobclickAgent.onPause(SimpleH5Act.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            // Loads an empty page and clears history before the view is destroyed.
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            VdsAgent.loadDataWithBaseURL(mRudeWebView, null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();

            // The parent can already be null when an error path has removed the view from the
            // container.
            ViewGroup parent = (ViewGroup) mRudeWebView.getParent();
            if (parent != null) {
                parent.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            // Set to null so any later lifecycle callback skips the destroyed view.
            mRudeWebView = null;
        }
    }
}
