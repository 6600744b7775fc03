/*
 * Hosts an H5 page, given by the "h5_url" intent extra, in a WebView that is rebuilt on every load
 * and extended with a JS bridge. loadH5 accepts only http or https URLs, hides the error view,
 * replaces any earlier web view, configures it, loads the page and registers two bridge handlers.
 * A network error, an HTTP error on the main URL, or a bridge message whose data is "error" hides
 * the container, shows the error view and detaches the web view. The reload button opens
 * SimpleH5Act with the same URL instead of reloading here. onNewIntent swaps the URL and reloads,
 * and the lifecycle methods pause, resume and finally destroy the web view.
 */
package sym.com.cn.businesscat.ui.activity;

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
import sym.com.cn.businesscat.ui.mine.WelfareCenterAct;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;

public class PrivilegeDetailsAct extends BaseActivity {

    private Context mContext;
    /**
     * Null until the first accepted load and again after onDestroy; each call to loadH5 replaces
     * it with a new instance.
     */
    private RudeWebView mRudeWebView;
    private LinearLayout mWebViewContainer;
    /**
     * Overwritten in onCreate and onNewIntent with the intent extra, which may be null; loadH5
     * returns early in that case.
     */
    private String mUrl = "";
    /**
     * Shown in place of the web view container whenever a load fails.
     */
    private LinearLayout mErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_details);
        mContext = this;
        // If the extra is missing, mUrl is null, loadH5 does nothing, and both views keep the
        // visibility set in the layout.
        mUrl = getIntent().getStringExtra("h5_url");
        // 设置状态栏的样式
        initStatusBar();

        mErrorView = findViewById(R.id.ll_error_privilege_details_act);
        mWebViewContainer = findViewById(R.id.ll_container_privilege_details_act);
        findViewById(R.id.iv_back_privilege_details_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // Opens a separate SimpleH5Act with the current URL and leaves this activity on the back
        // stack beneath it.
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intentSimpleH5Act = new Intent(mContext, SimpleH5Act.class);
                intentSimpleH5Act.putExtra("h5_url", mUrl);
                startActivity(intentSimpleH5Act);
            }
        });
        // Runs after the container and error view are looked up, because loadH5 toggles both.
        loadH5();
    }


    private void initStatusBar() {
        //设置状态栏的顶部填充区域
        View viewById = findViewById(R.id.status_bar_privilege_details_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //刘海屏
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            viewById.setLayoutParams(lp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            viewById.setLayoutParams(lp);
        }
        //初始化沉浸式状态栏，状态栏使用浅色字体
        mImmersionBar
                .statusBarDarkFont(false)
                .init();
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void loadH5() {
        // Rejected URLs return before anything is touched, so whatever page or error view is
        // already showing stays as it is.
        if (mUrl == null || mUrl.isEmpty() || !isWebUrl(mUrl)) {
            return;
        }
        // Resets the visibility first so that an error view left by a previous failed load is
        // hidden before the new attempt.
        mWebViewContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mWebViewContainer, View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        // Detaches and destroys the old instance so the container never holds more than one web
        // view.
        if (mRudeWebView != null) {
            mWebViewContainer.removeView(mRudeWebView);
            mRudeWebView.destroy();
        }
        mRudeWebView = new RudeWebView(mContext);
        mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //禁止WebView过度滚动回弹效果
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //配置mRudeWebView
        WebSettings webSettings = mRudeWebView.getSettings();
        // The suffix is appended to a brand-new web view's default agent on every load, so calling
        // loadH5 again never adds it twice.
        String userAgentString = webSettings.getUserAgentString();
        //追加自定义UserAgent
        userAgentString += ConstantTool.getCustomizeUseragent(mContext);
        webSettings.setUserAgentString(userAgentString);
        L.e("userAgentString - :" + webSettings.getUserAgentString());
        //设置是否可以访问本地文件
        webSettings.setAllowFileAccess(true);
        //启用支持 javascript 功能
        webSettings.setJavaScriptEnabled(true);
        //文字缩放比例固定为100%
        webSettings.setTextZoom(100);
        //支持页面的viewport设置
        webSettings.setUseWideViewPort(true);
        //以概览模式加载页面，内容缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //允许http和https混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebChromeClient webChromeClient = new WebChromeClient();
        mRudeWebView.setWebChromeClient(webChromeClient);
        // Every WebView call in this class is mirrored by a VdsAgent call with the same arguments.
        VdsAgent.setWebChromeClient(mRudeWebView, webChromeClient);

        // MyWebViewClient receives the web view in its constructor. The page start and finish
        // overrides only delegate to it.
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // This callback can also fire for sub-resources, so only a failure whose URL string
            // exactly equals mUrl switches to the error view. A failing image, for example, is
            // ignored.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                L.e(mUrl);
                L.e(request.getUrl());
                if (mUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                    // The web view is only detached here, not destroyed. It stays in mRudeWebView
                    // until the next loadH5 or onDestroy releases it.
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError1");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //API23以上由另一个onReceivedError处理，此处不处理，避免执行两遍
                } else {
                    // Below API 23 this callback alone reports errors, and it uses the same
                    // exact-match test against failingUrl.
                    if (mUrl.equals(failingUrl)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError2");

                    }
                }
            }

            // Reports HTTP error responses from the server. As with network errors, only the main
            // URL triggers the error view.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                //用来判断页面请求服务器成功与否
                L.e(mUrl);
                L.e(request.getUrl());
                L.e(errorResponse.getStatusCode());
                // An error status on a sub-resource is logged above but leaves the page visible.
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
        VdsAgent.loadUrl(mRudeWebView, mUrl);
        // The web view is added to the container only after loadUrl has been issued on it.
        mWebViewContainer.addView(mRudeWebView);

        //注册供js调用的原生方法
        mRudeWebView.setDefaultHandler(new DefaultHandler());
        // Expects a JSON string with a "data" field. "error" shows the error view and any other
        // value is ignored. A missing field or invalid JSON throws JSONException, which is caught
        // and printed. callBackFunction is never invoked, so the page receives no reply.
        mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String data = jsonObject.getString("data");
                    if (data != null && "error".equals(data)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same payload shape as testMethod. For example, {"data":"error"} shows the error view,
        // while {"data":"ok"} opens WelfareCenterAct.
        mRudeWebView.registerHandler("goCreditcenter", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String data = jsonObject.getString("data");
                    if (data != null) {
                        if ("error".equals(data)) {
                            mWebViewContainer.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                            mWebViewContainer.removeView(mRudeWebView);
                        } else {
                            Intent intentWelfareCenterAct = new Intent(mContext, WelfareCenterAct.class);
                            startActivity(intentWelfareCenterAct);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reuses this instance with a new URL. If the new extra is null or not http/https, loadH5
     * returns and the old page stays on screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        mUrl = intent.getStringExtra("h5_url");
        loadH5();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view may not exist yet, or may already be destroyed, so every lifecycle forward
        // is null-checked.
        if (mRudeWebView != null) {
            //恢复WebView
            mRudeWebView.onResume();
        }
        // Reports the resume of this page to the Umeng analytics agent. onPause makes the matching
        // call.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRudeWebView != null) {
            //暂停WebView
            mRudeWebView.onPause();
        }
        MobclickAgent.onPause(this);
    }

    /**
     * Blanks the page and clears its history, detaches the web view, then destroys it. Nulling the
     * field keeps later null-checked calls from touching the destroyed instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            //清空mRudeWebView中的内容
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            VdsAgent.loadDataWithBaseURL(mRudeWebView, null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();

            //从父容器中移除mRudeWebView，并销毁mRudeWebView
            ViewGroup parent = (ViewGroup) mRudeWebView.getParent();
            // The parent may already be null because the error paths remove the web view from its
            // container.
            if (parent != null) {
                parent.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
    }

}
