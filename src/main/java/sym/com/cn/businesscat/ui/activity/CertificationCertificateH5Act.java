/*
 * Shows a certificate web page whose address arrives in the "h5_url" intent extra, building a
 * RudeWebView in code and adding it to a container layout. Several paths swap the container for an
 * error view: a load error or HTTP error status on the main URL, any load error before Android
 * 6.0, and a JavaScript bridge message carrying "error". A second button opens SimpleH5Act with
 * the "assessmentUrl" extra. The lifecycle methods forward pause and resume to the web view and
 * take it apart on destroy.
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

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 生成证书H5
 */
public class CertificationCertificateH5Act extends BaseActivity {
    /**
     * Replaced in onCreate by getStringExtra, which yields null when the extra is absent; loadH5
     * treats null and empty alike and then builds no web view.
     */
    private String mUrl = "";
    private String mTitle = "";
    private String assessmentUrl = "";
    private LinearLayout mErrorView;
    /**
     * Stays null until loadH5 passes its URL check, which is why every lifecycle method tests it
     * before use.
     */
    private RudeWebView mRudeWebView;
    private Context mContext;
    private LinearLayout mWebViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_certificate);
        mContext = CertificationCertificateH5Act.this;
        initStatusBar();
        mErrorView = (LinearLayout) findViewById(R.id.ll_error_certification_1831_act);
        mWebViewContainer = (LinearLayout) findViewById(R.id.ll_container_certification_1831_act);

        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("h5_url");
        assessmentUrl = getIntent().getStringExtra("assessmentUrl");

        findViewById(R.id.iv_back_certification_1831_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CertificationCertificateH5Act.class);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.tv_project_details_certificate_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_assessment_certificate_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ButtonUtils.isFastDoubleClick returns true for this view's id are
                // dropped before any check or navigation.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // A null or empty assessment URL shows a toast instead of opening a page, so this
                // path never starts SimpleH5Act with an empty address.
                if (assessmentUrl != null && !assessmentUrl.isEmpty()) {
                    /**
                     * 品牌评估报告
                     */
                    Intent intentAssessmentH5 = new Intent(mContext, SimpleH5Act.class);
                    intentAssessmentH5.putExtra("title", "1831品牌评估报告");
                    intentAssessmentH5.putExtra("h5_url", assessmentUrl);
                    startActivity(intentAssessmentH5);
                } else {
                    ToastUtil.show(mContext, "品牌评估报告数据异常");
                }
            }
        });
        loadH5();
    }

    /**
     * Sizes the placeholder view at the top of the layout to the notch height, taken from index 1
     * of the array ScreenUtils.getNotchSize returns, or to the plain status bar height on screens
     * without a notch. It then sets dark status bar text through the immersion bar the base
     * activity provides.
     */
    private void initStatusBar() {
        View statsuBar = (View) findViewById(R.id.status_bar_login_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] parseNotchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parseNotchSize[1]);
            statsuBar.setLayoutParams(lp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statsuBar.setLayoutParams(lp);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }


    /**
     * Does nothing when mUrl is null or empty; otherwise it hides the error view, creates and
     * configures a new web view, starts the load, adds the view to the container and registers the
     * bridge handlers. Each call creates a new RudeWebView and overwrites mRudeWebView.
     */
    private void loadH5() {
        if (mUrl != null && !mUrl.isEmpty()) {
            mErrorView.setVisibility(View.GONE);
            mRudeWebView = new RudeWebView(mContext);
            mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            WebSettings settings = mRudeWebView.getSettings();
            String userAgentString = settings.getUserAgentString();
            // Appends the suffix from ConstantTool.getCustomizeUseragent to the system default
            // user agent rather than replacing it.
            settings.setUserAgentString(userAgentString + ConstantTool.getCustomizeUseragent(mContext));
            L.e("userAgentString - :" + settings.getUserAgentString());
            settings.setAllowFileAccess(true);
            settings.setJavaScriptEnabled(true);
            // Fixes text scaling at 100 percent so the system font size setting does not resize
            // the page text.
            settings.setTextZoom(100);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            // LOAD_NO_CACHE makes every load fetch from the network instead of using a cached
            // copy.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // setMixedContentMode exists only from API 21, so older devices keep their default
            // mixed-content behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mRudeWebView.setWebChromeClient(new WebChromeClient());
            mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // A page whose main request failed still finishes loading; without this check
                    // the emptied container would be shown again over the error view.
                    if (mErrorView.getVisibility() != View.VISIBLE) {
                        mWebViewContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only a failure of the exact main URL string switches to the error view;
                    // failures of images, scripts or other sub-resources pass through unchanged.
                    if (mUrl.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 在6.0以上执行
                    } else {
                        // 在6.0一下执行
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }

                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    // Applies the same main-URL check as the load-error callback, here for when
                    // the server answers the main page with an HTTP error status such as 404.
                    if (mUrl.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                }
            });
            mRudeWebView.loadUrl(mUrl);
            mWebViewContainer.addView(mRudeWebView);
            // Bridge messages sent without a handler name go to DefaultHandler.
            mRudeWebView.setDefaultHandler(new DefaultHandler());
            // The page signals a failed state by calling "testMethod" with JSON whose "data" field
            // is "error", for example {"data":"error"}. That removes the web view and shows the
            // error view, as a load failure does. Any other value does nothing, and text that is
            // not JSON or lacks a "data" key throws JSONException, which is only printed.
            mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        //进行解析测试
                        String msgData = new JSONObject(data).getString("data");
                        if (msgData != null && "error".equals(msgData)) {
                            mWebViewContainer.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                            mWebViewContainer.removeView(mRudeWebView);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }


    /**
     * Rebuilds the page through loadH5 using the mUrl value read in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadH5();
    }

    /**
     * Forwards resume to the web view when one exists and reports the resume to Umeng analytics
     * through MobclickAgent; onPause mirrors both steps.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mRudeWebView != null) {
            mRudeWebView.onResume();//恢复
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRudeWebView != null) {
            mRudeWebView.onPause();//暂停
        }
        MobclickAgent.onPause(this);
    }

    /**
     * Loads an empty HTML document and clears history, then detaches the view from its parent
     * before calling destroy(). Dropping the reference afterwards makes later lifecycle null
     * checks skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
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
