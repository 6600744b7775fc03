/*
 * Shows a web page whose address comes from the "certified_url" intent extra in a WebView built by
 * loadH5, and lets the page report failure back through a JS bridge handler. Failure of the main
 * address can be reported by the WebView client or by the page sending "error" to the "testMethod"
 * handler. Either way, the container is hidden, the WebView removed and an error view shown, whose
 * reload button replaces this activity with a fresh instance for the same address. A loading
 * dialog covers each page load. Lifecycle callbacks forward to the WebView and the Umeng analytics
 * agent, and onDestroy blanks, detaches and destroys the WebView.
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
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyWebViewClient;

public class BrandAssessment1831Act extends BaseActivity {

    private String mUrl;
    private RudeWebView mRudeWebView;
    private LinearLayout mErrorView;
    private LinearLayout mWebViewContainer;
    private LoadingDialogProxy mLoadingDialogProxy;
    private Context mContext;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_assessment_1831);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // Read before anything else uses it; null when the extra is missing, in which case loadH5
        // returns at once and no WebView is created.
        mUrl = getIntent().getStringExtra("certified_url");
        initStatusBar();
        mErrorView = findViewById(R.id.ll_error_brand_assessment_1831_act);
        mWebViewContainer = findViewById(R.id.ll_container_brand_assessment_1831_act);

        findViewById(R.id.iv_back_brand_assessment_1831_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a new instance and then finishing this one turns reload into a full
                // restart of the screen, leaving one copy of it on the back stack.
                Intent intent = new Intent(mContext,BrandAssessment1831Act.class);
                intent.putExtra("certified_url",mUrl);
                startActivity(intent);
                finish();
            }
        });
        loadH5();

    }

    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar_login_act);
        // On a notched screen the status bar placeholder is sized to the second entry of
        // getNotchSize; otherwise the immersion bar treats the title bar view as the bar to pad
        // below the status bar.
        if (hasNotchInScreen(mContext)){
            int[] statusBarSize = getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,statusBarSize[1]);
            statusBar.setLayoutParams(layoutParams);
            mImmersionBar
                    .statusBarDarkFont(true)
                    .init();
        }else {
            mImmersionBar
                    .titleBar(findViewById(R.id.rl_title_bar_brand_assessment_1831_act))
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadH5() {
        if (mUrl==null||mUrl.isEmpty()){
            return;
        }
        mWebViewContainer.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        // A new WebView is created on each call; the settings, client and bridge handlers below
        // all apply to this instance.
        mRudeWebView = new RudeWebView(mContext);
        WebSettings webSettings = mRudeWebView.getSettings();
        //进行WebView设置
        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //设置支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置支持显示html大小
        webSettings.setUseWideViewPort(true);
        //设置字体缩放比例
        webSettings.setTextZoom(100);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //设置不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mRudeWebView.setWebChromeClient(new WebChromeClient());
        //设置WebViewClient可以让WebView的链接跳转在本WebView上
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mLoadingDialogProxy!=null){
                    mLoadingDialogProxy.showProgressDialog();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLoadingDialogProxy!=null){
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                L.e(mUrl);
                L.e(request.getUrl());
                // Only an error on the main address switches to the error view; a failed image or
                // script request has a different URL and leaves the page shown.
                if (mUrl.equals(request.getUrl().toString())){
                    mWebViewContainer.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError1");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The SDK check limits this older callback to releases below M, where the
                // request-based overload above is not delivered.
                if (Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
                    if (mUrl.equals(failingUrl)){
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError2");
                    }
                }
            }

            // onReceivedHttpError is delivered only from API 23; like the network-error callbacks,
            // it acts only when the main page itself returns an HTTP error status, not when a
            // sub-resource does.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                L.e(mUrl);
                L.e(request.getUrl());
                L.e(errorResponse.getStatusCode());
                if (mUrl.equals(request.getUrl().toString())){
                    mWebViewContainer.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }
        });
        // Loading starts before the view is added to the container, and the bridge handlers are
        // registered right after.
        mRudeWebView.loadUrl(mUrl);
        mWebViewContainer.addView(mRudeWebView);
        mRudeWebView.setDefaultHandler(new DefaultHandler());
        // Handlers are looked up by name, so the page must call exactly "testMethod" for this code
        // to run.
        mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Expects a JSON object such as {"data":"error"}; malformed text or a missing
                    // "data" key throws JSONException, which is only printed, so the page stays
                    // visible.
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("data");
                    // Any value other than "error", such as "ok", leaves the page shown; the
                    // callback function is not invoked on any path, so the page gets no reply.
                    if (status != null && "error".equals(status)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads from mUrl as stored in onCreate; the incoming intent's extras are not read here.
        loadH5();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the WebView and records the screen resume with the analytics
        // agent; onPause mirrors both.
        if (mRudeWebView!=null)
            mRudeWebView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRudeWebView!=null)
            mRudeWebView.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            // Loading blank content and clearing history before destroy stops the old page; the
            // parent check skips detaching when an error path or bridge message already removed
            // the view.
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();

            ViewGroup viewGroup = (ViewGroup) mRudeWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }

    }
}
