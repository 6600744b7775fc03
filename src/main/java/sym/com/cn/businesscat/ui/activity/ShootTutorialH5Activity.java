/*
 * Shows one fixed H5 tutorial page in a web view that is built in code and placed in a container,
 * and swaps in an error view when that page itself fails to load. onCreate sets up the status bar
 * spacer and the two buttons, then calls loadH5; onNewIntent calls loadH5 again, and each call
 * tears down the previous web view and builds a fresh one. The single mRudeWebView field is shared
 * by the web view client, the lifecycle forwards, the EventBus subscriber and onDestroy. The
 * client hands tel: links to an ACTION_VIEW intent, and page messages on "CallHandlerBridge" go to
 * CommonH5BridgeHelper. Downloads are opened in an external browsable activity.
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
import android.webkit.DownloadListener;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.helper.CommonH5BridgeHelper;

/**
 * 类描述：加载拍摄教程 H5 页面
 */
public class ShootTutorialH5Activity extends BaseActivity {

    /**
     * Both fields are set to this activity in onCreate; the anonymous listeners and the client use
     * mContext to build intents and the web view.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Hidden at the start of each loadH5 and shown only when the main URL fails, at which point
     * mWebViewContainer is hidden instead.
     */
    private LinearLayout mErrorView;
    private LinearLayout mWebViewContainer;
    /**
     * The error callbacks compare the failing URL to this string exactly, so only a request whose
     * URL text matches it, including scheme and path, counts as a page failure.
     */
    private String mUrl = "https://api.app.example/h5/lecture_settled_h5/index.html";
    /**
     * Null until the first loadH5 and again after onDestroy; each loadH5 replaces it with a new
     * instance.
     */
    private RudeWebView mRudeWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initStatusBar and the findViewById calls, which would
        // otherwise return null.
        setContentView(R.layout.activity_shoot_tutorial_h5);
        mContext = this;
        mActivity = this;
        // initStatusBar reads mContext, so it must run after the assignments above.
        initStatusBar();
        // 网络加载失败展示的view
        mErrorView = findViewById(R.id.ll_container_network_error);
        mWebViewContainer = findViewById(R.id.ll_container);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // H5 页面加载失败的时候点击刷新，在 SimpleH5Act 中打开该页面
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SimpleH5Act.class);
                intent.putExtra("h5_url", mUrl);
                startActivity(intent);
            }
        });

        loadH5();
    }

    /**
     * 初始化状态栏,实现沉浸式状态栏
     */
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar);
        // On notched screens element 1 of the array from getNotchSize is used as the spacer
        // height; otherwise the plain status bar height is used.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // Dark status bar text is switched on through the inherited mImmersionBar helper.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 加载H5
     */
    private void loadH5() {
        // A null or empty URL returns before any view is touched, so an existing web view and
        // error state are left as they are.
        if (mUrl == null || mUrl.isEmpty() ) {
            return;
        }
        // The error view is hidden first because onPageFinished only reveals the container while
        // the error view is not visible.
        mErrorView.setVisibility(View.GONE);

        // The old instance is removed and destroyed before replacement, so repeated calls from
        // onNewIntent do not stack web views in the container.
        if (mRudeWebView != null) {
            mWebViewContainer.removeView(mRudeWebView);
            mRudeWebView.destroy();
        }
        mRudeWebView = new RudeWebView(mContext);
        mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 关闭webview上下滚动阴影
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings settings = mRudeWebView.getSettings();
        // The app-specific suffix is appended to the platform default string rather than replacing
        // it.
        String userAgent = settings.getUserAgentString() + ConstantTool.getCustomizeUseragent(mContext);
        settings.setUserAgentString(userAgent);
        L.e("userAgentString - :" + settings.getUserAgentString());
        settings.setAllowFileAccess(true);//设置webview可以访问文件
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100); // 固定文字缩放，不受手机字体大小影响
        settings.setUseWideViewPort(true);// 支持viewport
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setDomStorageEnabled(true); // 开启本地DOM存储
        // With no cache every load goes to the network, so an offline device takes the error path
        // instead of showing a stale copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置不使用缓存
        // 在Android 5.0之后的版本中，默认是不允许http和https混合使用的，如果需要两者的的混合，则需要在webview中进行单独设置。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mRudeWebView.setWebChromeClient(new WebChromeClient());
        MyWebViewClient mMyWebViewClient = new MyWebViewClient(mRudeWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                L.e("百度shouldOverrideUrlLoading--->" + url);
                if (url == null) {
                    return false;
                }
                try {
                    // Returning true tells the web view not to load the URL itself once the intent
                    // has been started.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    // URLs with this scheme are consumed with nothing opened, so the web view
                    // neither navigates nor starts an intent.
                    if (url.startsWith("bdnetdisk:")) {
                        L.e("百度网盘拦截跳转");
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return url.startsWith("tel:");
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // onPageFinished also fires after a failed load, so the container is shown only
                // when no error has switched the error view on.
                if (mErrorView.getVisibility() != View.VISIBLE) {
                    mWebViewContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                L.e(mUrl);
                L.e(request.getUrl()); // 报错的url
                // 如果是请求对应页面失败，则切换到展示网络错误view
                if (mUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    // The web view is detached but not destroyed here; the next loadH5 or
                    // onDestroy destroys it.
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError1");
                }
            }

            /**
             * 旧版回调，6.0及以上的设备由上面的回调处理
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload above handles errors, so returning here
                // keeps one failure from being handled twice.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                    return;
                // 如果是请求对应页面失败，则切换到展示网络错误view
                if (mUrl.equals(failingUrl)) {
                    mWebViewContainer.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError2")	;
                }

            }

            // 这个方法只在Android 6.0以上才会回调
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                L.e(mUrl);
                L.e(request.getUrl()); // 报错的url
                L.e(errorResponse.getStatusCode());
                // 如果是请求对应页面失败（例如404），则切换到展示网络错误view
                if (mUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }
        };
        mRudeWebView.setWebViewClient(mMyWebViewClient);
        L.e("url:" + mUrl);
        mRudeWebView.loadUrl(mUrl);
        mWebViewContainer.addView(mRudeWebView);
        // Messages from the page that name no registered handler go to this default handler.
        mRudeWebView.setDefaultHandler(new DefaultHandler());
        // 注册接收H5传递的方法
        mRudeWebView.registerHandler("CallHandlerBridge", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Each message is passed on as the raw string s, together with this activity, the
                // container, the web view and the URL.
                CommonH5BridgeHelper.operate(ShootTutorialH5Activity.this, mContext, mWebViewContainer, mRudeWebView, mUrl, s);
            }
        });

        /*
         * 下载功能
         */
        mRudeWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //调用系统浏览器下载
                L.e("下载文件：" + url);
                // The download URL is opened in an external browsable activity instead of being
                // fetched inside the app.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void registEventBus() {
        // Registration lets the share2WxCallback subscriber below receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收微信分享回调并回调给网页
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void share2WxCallback(BaseEvents.Share2WxResultEvent event) {
        // Being sticky, the last posted event is delivered even if it was posted before
        // registration; the result is passed on by calling the page's share function with "1".
        mRudeWebView.loadUrl("javascript:share (\"1\")");
        L.e("分享到微信结果到h5");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent rebuilds the web view and reloads the same fixed URL.
        loadH5();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers calls made before a web view exists or after onDestroy has cleared
        // it; forwarding lets the web view pause and resume its own work along with the activity.
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }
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

    /**
     * 销毁时先清空内容和历史,将 webview 从父容器中移除,然后再销毁 webview。
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            // An empty page is loaded before history is cleared, so the old page stops before the
            // view is destroyed.
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();
            ViewGroup parent = (ViewGroup) mRudeWebView.getParent();
            if (parent != null) {
                parent.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            // Clearing the field makes the null checks in onResume and onPause skip any later
            // calls.
            mRudeWebView = null;
        }
    }
}
