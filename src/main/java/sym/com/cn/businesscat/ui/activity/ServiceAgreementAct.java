/*
 * Shows a service agreement or privacy policy page in a web view, picked by the "type" intent
 * extra: "Company", "Privacy_Policy", or any other value including null for the personal service
 * agreement. onCreate binds the title and containers, sizes the status bar, wires the back and
 * reload buttons, reads type, then calls loadH5. loadH5 builds a fresh web view, configures it,
 * attaches error callbacks and loads the page. A failure of the main page swaps the container for
 * the error view, and its reload button restarts this activity with the same type. The lifecycle
 * methods forward pause and resume to the web view and the analytics agent, and onDestroy tears
 * the web view down.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 服务协议Activity
 */

public class ServiceAgreementAct extends BaseActivity {

    /**
     * This activity, used as the Context for the screen utilities, the web view and the reload
     * intent.
     */
    private Context mContext;
    /**
     * The web view now in the container; loadH5 replaces it on each call and onDestroy sets it to
     * null.
     */
    private RudeWebView mRudeWebView;
    private LinearLayout mWebViewContainer;
    private LinearLayout mErrorView;
    /**
     * Chooses the URL, the title and which URL counts as the main page in the error callbacks; a
     * null value falls to the personal service agreement branch because each check calls equals on
     * the literal.
     */
    private String type;
    private TextView tvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);
        mContext = this;

        initStatusBar();
        initParams();
        initListener();
        // Must be read before loadH5, which branches on it; the reload listener reads the field
        // only when clicked, so setting it after initListener still works.
        type = getIntent().getStringExtra("type");
        loadH5();
    }

    private void initStatusBar() {
        //判断有无刘海屏
        View mStatusBar = findViewById(R.id.status_bar_login_act);
        // With a notch, the placeholder view's height is set from the second element of
        // getNotchSize; without one, the title bar is pushed below the status bar, which is
        // painted white.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            mStatusBar.setLayoutParams(params1);
            mImmersionBar
                    .statusBarDarkFont(true)
                    .init();
        } else {
            mImmersionBar
                    .titleBarMarginTop(findViewById(R.id.rl_title_bar_service_agreement_act))
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }

    private void initParams() {
        tvAgreement = findViewById(R.id.tv_title_service_agreement_act);
        mErrorView = findViewById(R.id.ll_error_service_agreement_act);
        mWebViewContainer = findViewById(R.id.ll_container_service_agreement_act);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        findViewById(R.id.iv_back_service_agreement_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload intent carries the same "type" extra.
                Intent intent = new Intent(mContext, ServiceAgreementAct.class);
                intent.putExtra("type", type);
                startActivity(intent);
                // Finishing after starting the new instance drops the failed screen from the back
                // stack.
                finish();
            }
        });
    }

    /**
     * Each call destroys the previous web view and adds a new one to the container. The container is shown and the
     * error view hidden before the load starts.
     */
    private void loadH5() {
        mWebViewContainer.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        // The personal page that this type loads; only its own failure shows the error view.
        final String personalUrl = "Privacy_Policy".equals(type) ? AppApi.PERSONAL_PRIVACY_POLICY_URL : AppApi.PERSONAL_SERVICE_AGREEMENT_URL;
        // The old view is detached before it is destroyed, so the container never holds a
        // destroyed view.
        if (mRudeWebView != null) {
            mWebViewContainer.removeView(mRudeWebView);
            mRudeWebView.destroy();
        }
        mRudeWebView = new RudeWebView(mContext);
        mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //设置WebView超出边界时不会继续滚动
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mRudeWebView.getSettings();
        String userAgentString = webSettings.getUserAgentString();
        String customizeUseragent = ConstantTool.getCustomizeUseragent(mContext);
        // The app's own suffix is appended to the default user agent rather than replacing it.
        webSettings.setUserAgentString(userAgentString + customizeUseragent);
        L.e("userAgentString - :" + (webSettings.getUserAgentString()));

        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        // With no cache, each load fetches the page from the network, so a reload always shows the
        // server's current text.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mRudeWebView.setWebChromeClient(new WebChromeClient());
        mRudeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the request and the page does not load; this
                // callback does not itself show the error view.
                handler.cancel();
            }

            // The page switches to the error view only when the failing URL equals the URL loaded
            // for the current type. Failures of images, scripts or other subresources
            // are ignored.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // URLs are compared as exact strings, so a failing image or script URL, or a
                // redirected main URL, does not match and the web view stays visible.
                super.onReceivedError(view, request, error);
                if ("Company".equals(type)) {
                    if (AppApi.COMPANY_SERVICE_AGREEMENT_URL.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        // The view is only detached here; it is destroyed by the next loadH5 or by
                        // onDestroy, where getParent is then null and the removal is skipped.
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                } else {
                    if (personalUrl.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and above the request-based overload handles the failure, so returning
                // here keeps one failure from being handled twice.
                if (Build.VERSION.SDK_INT >= 23) {
                    return; // 23直接使用androidM的重载进行处理
                }
                if ("Company".equals(type)) {
                    if (AppApi.COMPANY_SERVICE_AGREEMENT_URL.equals(failingUrl)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                } else {
                    if (personalUrl.equals(failingUrl)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Called for HTTP error responses; an error status on the main URL shows the error
                // view just like a network failure.
                super.onReceivedHttpError(view, request, errorResponse);
                if ("Company".equals(type)) {
                    if (AppApi.COMPANY_SERVICE_AGREEMENT_URL.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                } else {
                    if (personalUrl.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                }
            }
        });
        // "Privacy_Policy" sets the privacy policy title and every other value the service
        // agreement title. Only "Company" keeps the title from the layout.
        if ("Company".equals(type)) {
            mRudeWebView.loadUrl(AppApi.COMPANY_SERVICE_AGREEMENT_URL);
        } else if ("Privacy_Policy".equals(type)) {
            tvAgreement.setText("隐私政策");
            mRudeWebView.loadUrl(AppApi.PERSONAL_PRIVACY_POLICY_URL);
        } else {
            tvAgreement.setText("服务协议");
            mRudeWebView.loadUrl(AppApi.PERSONAL_SERVICE_AGREEMENT_URL);
        }
        // The view is attached after the load starts; the error callbacks only act on it when the
        // main URL fails.
        mWebViewContainer.addView(mRudeWebView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // loadH5 reads the type field, which this method does not change.
        loadH5();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }
        // The analytics agent's onResume here is paired with its onPause below, marking when this
        // screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRudeWebView != null) {
            mRudeWebView.onPause();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            // A blank page and a cleared history stop the current content before destroy.
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();

            // The parent is null when an error callback has already removed the view.
            ViewGroup parent = (ViewGroup) mRudeWebView.getParent();
            if (parent != null) {
                parent.removeView(mRudeWebView);
            }

            mRudeWebView.destroy();
            // Set to null so onResume and onPause skip a destroyed view.
            mRudeWebView = null;
        }
    }
}
