/*
 * Shows an order's exchange details by loading a web page, built from an order id in the launching
 * Intent, into a bridge-enabled web view created at runtime. onCreate reads the id, sizes the
 * status-bar spacer, wires the back and reload buttons, then calls loadH5. loadH5 configures the
 * view, installs a client whose error callbacks swap the page container for the error layout, and
 * registers a JavaScript handler that can do the same. The lifecycle methods pass resume and pause
 * to the web view and analytics, and onDestroy blanks and destroys the view.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;

public class ExchangeDetailsH5Act extends BaseActivity {

    private LinearLayout mErrorView;
    private LinearLayout mWebViewContainer;
    private RudeWebView mRudeWebView;
    /**
     * Stays empty when the Intent carries no order id; loadH5 then returns early, so mRudeWebView
     * stays null and the lifecycle methods must check for that.
     */
    private String mUrl = "";

    private Context mContext;
    private String mOrderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_details_h5);
        mContext = this;
        mOrderId = getIntent().getStringExtra("orderId");
        if (mOrderId != null && !mOrderId.isEmpty()) {
            // The URL is the base address, the id and "#/", e.g. id "123" gives base + "123#/".
            // The error callbacks compare failing URLs with this exact string, so it must not
            // change after loading.
            mUrl = AppApi.WELFARE_PRODUCT_EXCHANGE_DETAILS + mOrderId + "#/";
        }
        //修改状态栏
        initStatusBar();

        mErrorView = findViewById(R.id.ll_error_exchange_details_h5_act);
        mWebViewContainer = findViewById(R.id.ll_container_exchange_details_h5_act);
        findViewById(R.id.iv_back_exchange_details_h5_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_exchange_details_h5_act)).setText("兑换详情");

        // The reload button does not reload in place; it starts a fresh instance with the same
        // order id and finishes this one, so the whole screen, including the web view, is rebuilt.
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, ExchangeDetailsH5Act.class);
                intent.putExtra("orderId", mOrderId);
                startActivity(intent);
                finish();

            }
        });

        loadH5();
    }

    private void initStatusBar() {
        View view = findViewById(R.id.status_bar_exchange_details_h5_act);
        //判断是否有刘海屏，并获取刘海屏区域高
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParamsStatusBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(layoutParamsStatusBar);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParamsStatusBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(layoutParamsStatusBar);
        }
        // mImmersionBar is inherited from BaseActivity; it is applied after the spacer is sized,
        // with dark status bar text turned off.
        mImmersionBar.statusBarDarkFont(false).init();
    }

    private void loadH5() {
        // Without an order id there is nothing to load, and the error view is left as the layout
        // defines it.
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        // Each call builds a new view and assigns it to mRudeWebView; it is added to the container
        // only after loadUrl is called.
        mRudeWebView = new RudeWebView(mContext);
        mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mRudeWebView.getSettings();
        //自定义的useragent
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ConstantTool.getCustomizeUseragent(mContext));
        L.e("userAgentString - :" + webSettings.getUserAgentString());
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        // 设置此属性, 可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        // 页面是否可缩放, 取决于setUseWideViewPort, 如果没有设置setUseWideViewPort, 此方法则不起任何效果
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Cache is bypassed, so every visit fetches the current order details from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, so older versions keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        WebChromeClient webChromeClient = new WebChromeClient();
        mRudeWebView.setWebChromeClient(webChromeClient);
        VdsAgent.setWebChromeClient((WebView) mRudeWebView, webChromeClient);
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page can still report finished after an error; checking the error view keeps
                // the container hidden so it doesn't cover the error layout.
                if (mErrorView.getVisibility() != View.VISIBLE) {
                    mWebViewContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                L.e(mUrl);
                L.e(request.getUrl());
                // Only a failure of the main URL switches to the error layout; failed subresources
                // such as images are logged and ignored.
                if (mUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                    // Removing the view from the container leaves it alive in mRudeWebView, so
                    // onDestroy can still find and destroy it.
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError1");
                }
            }

            /**
             * 网络错误时显示自定义的错误页面
             *
             * @param view
             * @param errorCode  错误代码
             * @param description  错误描述
             * @param failingUrl  发生错误的URL
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload above handles errors, so this deprecated
                // one acts only on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                // An HTTP error status, such as 404 or 500, on the main URL is treated like a
                // network failure.
                if (mUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }
        });
        mRudeWebView.loadUrl(mUrl);
        VdsAgent.loadUrl((View) mRudeWebView, mUrl);
        mWebViewContainer.addView(mRudeWebView);
        // The default handler answers bridge calls that name no registered handler.
        mRudeWebView.setDefaultHandler(new DefaultHandler());
        // The page calls "testMethod" with JSON such as {"data":"error"} to make the app show its
        // own error layout. A message without a "data" key throws JSONException, which is only
        // printed, and any other value leaves the screen unchanged.
        mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String type = jsonObject.getString("data");
                    if (type != null) {
                        if ("error".equals(type)) {
                            mWebViewContainer.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                            mWebViewContainer.removeView(mRudeWebView);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new Intent is neither stored nor read, so loadH5 reuses the URL built in onCreate
        // from the first order id.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        loadH5();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when no order id was given; otherwise the web view pauses and resumes its work with
        // the activity.
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }
        MobclickAgent.onResume(ExchangeDetailsH5Act.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRudeWebView != null) {
            mRudeWebView.onPause();
        }
        MobclickAgent.onPause(ExchangeDetailsH5Act.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            // Loading empty HTML and clearing history stops the page's activity before teardown.
            // The view is detached from any parent first because WebView.destroy is meant to be
            // called on a view that is no longer in the window. Nulling the field keeps the resume
            // and pause checks from touching a destroyed view.
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            VdsAgent.loadDataWithBaseURL((View) mRudeWebView, null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();
            ViewGroup parent = (ViewGroup) mRudeWebView.getParent();
            if (parent != null) {
                parent.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
    }

}
