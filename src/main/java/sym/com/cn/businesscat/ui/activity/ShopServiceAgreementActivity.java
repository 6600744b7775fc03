/*
 * Shows a service agreement page in a WebView and holds back the agree action for ten seconds.
 * onCreate binds the views and sizes the status bar spacer. initViewData then picks the page
 * address from the "type" intent extra and starts the countdown, and only after that does loadH5
 * build the WebView and load that address. The countdown and the WebView are kept in fields so
 * onDestroy can cancel and destroy them. A failed main-page load, an HTTP error on it, or a bridge
 * message reporting "error" hides the container and detaches the WebView, while the agree button
 * opens the next screen chosen by the same type value.
 */
package sym.com.cn.businesscat.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.DeviceTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class ShopServiceAgreementActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.ivServiceLine)
    ImageView ivServiceLine;
    @BindView(R.id.tvDisagree)
    TextView tvDisagree;
    @BindView(R.id.tvAgreCountdown)
    TextView tvAgreCountdown;
    @BindView(R.id.llContainer)
    LinearLayout mWebViewContainer;
    private Context mContext;
    private Activity mActivity;
    /**
     * Starts empty and stays empty for any type other than 1 or 2. The error callbacks compare
     * failing URLs against it by exact string match to tell a main-page failure from a
     * sub-resource one.
     */
    private String mUrl = "";
    /**
     * Kept so onDestroy can cancel it, which stops ticks from updating the label after the screen
     * is gone.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Created in loadH5 and owned by this activity; onDestroy detaches and destroys it.
     */
    private RudeWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_service_agreement);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        initStatusBar();
        // Must run before loadH5, because it sets mUrl, which loadH5 loads and the error callbacks
        // compare against.
        initViewData();
        loadH5();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no tick or finish callback runs against views that are
        // being torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mWebView != null) {
            // The WebView is detached before destroy(). A load error may already have removed it
            // from the container, hence the null check on the parent.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    private void initStatusBar() {
        View view = findViewById(R.id.status_bar);
        // On a notched screen the spacer takes the notch height (the second element of
        // getNotchSize); otherwise it takes the system status bar height.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(layoutParams);
        }
        // mImmersionBar is inherited from BaseActivity; dark font makes the status bar icons draw
        // dark.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initViewData() {
        ivServiceLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DeviceTool.dial(mContext, "4000-123-456");
            }
        });
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // Types 1 and 2 select different agreement pages and, later, different next screens. With
        // the default 0, mUrl stays empty and agreeing only finishes this screen.
        final int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mUrl = "https://api.shop.example/h5/applynew/index.html#/service";
        } else if (type == 2) {
            mUrl = "https://api.shop.example/h5/applynew/index.html#/service1";
        }
        // Ten-second countdown that ticks once a second. The label shows whole seconds left
        // because integer division truncates, e.g. 9500 ms left shows "(9s)".
        mCountDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long suLongValue = Long.parseLong(millisUntilFinished / 1000 + "");
                String finalData = "我同意" + "(" + suLongValue + "s)";
                tvAgreCountdown.setText(finalData);
                // The click listener is cleared on every tick, so the agree label does nothing
                // until onFinish installs a listener.
                tvAgreCountdown.setOnClickListener(null);
            }

            @Override
            public void onFinish() {
                tvAgreCountdown.setText("我同意");
                // Agreeing leads on only after the countdown ends. Type 1 opens the H5 page, type
                // 2 opens the certification audit screen, and in every case this screen then
                // finishes.
                tvAgreCountdown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (type == 1) {
                            Intent intent = new Intent(mContext, SmallBRelatedH5Activity.class);
                            // The token is read from the "personal" shared preferences under the
                            // key "token" and appended to the page URL as a query value.
                            intent.putExtra("h5_url", "https://api.shop.example/h5/applynew/index.html#/?token=" + SharedPrefTool.getString(mContext, "personal", "token"));
                            startActivity(intent);
                        } else if (type == 2) {
                            Intent intent = new Intent(mContext, CertificationAuditActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }
                });
            }
        }.start();
    }

    private void loadH5() {
        // The WebView is built in code. Both the field and a final local copy are kept, and the
        // callbacks below use the local copy so they remove exactly this view.
        final RudeWebView mRudeWebView = new RudeWebView(mContext);
        mWebView = mRudeWebView;
        mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings mWebSettings = mRudeWebView.getSettings();
        // The app's custom string is appended to the default user agent, so the default part stays
        // intact.
        String userAgentString = mWebSettings.getUserAgentString();
        userAgentString += ConstantTool.getCustomizeUseragent(mContext);
        mWebSettings.setUserAgentString(userAgentString);
        L.e("userAgentString - :" + mWebSettings.getUserAgentString());
        // 支持File协议
        mWebSettings.setAllowFileAccess(true);
        // 支持js
        mWebSettings.setJavaScriptEnabled(true);
        // 字体大小
        mWebSettings.setTextZoom(100);
        // 适配屏幕
        mWebSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        mWebSettings.setLoadWithOverviewMode(true);
        // 开启 DOM storage API 功能
        mWebSettings.setDomStorageEnabled(true);
        // 关闭webview中缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 解决HTTPS与HTTP混合模式的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_COMPATIBILITY_MODE exists only from API 21, hence the version guard.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebChromeClient webChromeClient = new WebChromeClient();
        mRudeWebView.setWebChromeClient(webChromeClient);
        // VdsAgent is handed the same client, URL and visibility changes that are applied to the
        // WebView itself.
        VdsAgent.setWebChromeClient(mRudeWebView, webChromeClient);
        MyWebViewClient myWebViewClient = new MyWebViewClient(mRudeWebView) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The container is made visible only once a page has finished loading.
                mWebViewContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mWebViewContainer, View.VISIBLE);
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView mWebView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(mWebView, request, error);
                L.e(mUrl);
                L.e(request.getUrl());
                // 主页面加载失败时移除 WebView
                if (mUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError1");
                }
            }

            @Override
            public void onReceivedError(WebView mWebView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(mWebView, errorCode, description, failingUrl);
                // M 及以上由另一个 onReceivedError 处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // Same exact-match rule as the newer callback, applied here to the failing URL
                // string.
                if (mUrl.equals(failingUrl)) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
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
                if (mUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }
        };
        mRudeWebView.setWebViewClient(myWebViewClient);
        // The load starts before the view is added to the container; onPageFinished later makes
        // the container visible.
        mRudeWebView.loadUrl(mUrl);
        VdsAgent.loadUrl(mRudeWebView, mUrl);
        mWebViewContainer.addView(mRudeWebView);

        // DefaultHandler answers bridge messages that carry no registered handler name.
        mRudeWebView.setDefaultHandler(new DefaultHandler());
        // JS 端调用的方法
        mRudeWebView.registerHandler("testMethod", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects JSON with a "data" field, and the value "error" detaches the page as a
                // load error does. Malformed JSON or a missing "data" key throws JSONException,
                // which is only logged, and the callback function is never invoked.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.getString("data");
                    L.e("result - " + result);
                    if ("error".equals(result)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.e(e.getMessage());
                }
            }
        });
    }
}
