/*
 * Shows a bare full-screen web page whose status-bar strip is tinted with a colour passed in the
 * intent. onCreate sizes and colours that strip, then reads the URL and builds a fresh RudeWebView
 * inside the container through loadH5. Load errors on the main URL, or an "error" report from the
 * page over the JS bridge, swap the web container for the error view. The WebView is re-created on
 * each loadH5, paused and resumed with the activity, and released in onDestroy. A sticky
 * share-result event from EventBus is forwarded to the page as a JavaScript call.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;
import org.json.JSONObject;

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
 * 简单的空白页面h5
 * 页面的头部可以自定义颜色
 */
public class SimpleBlankH5Act extends BaseActivity {
    /**
     * Both fields hold this same activity and are set in onCreate, so they are null before that.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * h5的url
     */
    private String mUrl = "";
    /**
     * h5的url的key
     */
    public static final String H5_URL_KEY = "h5Url";
    /**
     * h5活动页面头部颜色key
     */
    public static final String H5_TOP_COLOR = "topColor";

    /**
     * Shown in place of the web container when the main page fails. Its reload button restarts
     * this activity with the same URL.
     */
    private View mErrorView;
    /**
     * h5的webview容器
     */
    private LinearLayout mWebViewContainer;
    /**
     * h5的webview
     */
    private RudeWebView mRudeWebView;

    /**
     * Status bar setup runs before initView so the coloured strip is laid out before the page
     * starts loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_blank_h5);
        mContext = SimpleBlankH5Act.this;
        mActivity = SimpleBlankH5Act.this;
        initStatusBar();
        initView();
    }

    /**
     * 初始化statusbar
     */
    private void initStatusBar() {
        // The colour must be a string that Color.parseColor accepts, such as "#RRGGBB".
        String topColor = getIntent().getStringExtra(H5_TOP_COLOR);
        View viewStatusBar = findViewById(R.id.status_bar_simple_blank_h5);
        viewStatusBar.setBackgroundColor(Color.parseColor(topColor));
        // On notched screens the strip takes the notch height (index 1 of the size array).
        // Otherwise it takes the status bar height, so page content starts below the system area.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            viewStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            viewStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // Dark status bar icons are requested, which suits a light topColor.
        mImmersionBar.statusBarDarkFont(true).init();
    }


    /**
     * Reads the URL once into mUrl. Later reloads through onNewIntent or the reload button reuse
     * this value.
     */
    private void initView() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(H5_URL_KEY);
        L.e("砍价活动url=" + mUrl);
        mErrorView = findViewById(R.id.error_view_simple_blank_h5);
        mWebViewContainer = (LinearLayout) findViewById(R.id.container_web_simple_blank_h5);

        // Starts this activity again with only the URL extra. When the intent reaches this
        // existing instance, onNewIntent calls loadH5, which ignores the new extras and reloads
        // mUrl.
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SimpleBlankH5Act.class);
                intent.putExtra(H5_URL_KEY, mUrl);
                startActivity(intent);
            }
        });

        // 打开h5
        loadH5();
    }

    /**
     * Builds a new WebView on every call rather than reusing the old one, so settings, clients and
     * bridge handlers are attached fresh each time.
     */
    private void loadH5() {
        // With an empty or null URL nothing is created or shown, and the error view keeps whatever
        // visibility it already has.
        if (!TextUtils.isEmpty(mUrl)) {
            mErrorView.setVisibility(View.GONE);
            //WebView
            if (mRudeWebView != null) {
                // The previous WebView is detached before it is destroyed, so the container never
                // holds more than one.
                mWebViewContainer.removeView(mRudeWebView);
                mRudeWebView.destroy();
            }
            mRudeWebView = new RudeWebView(mContext);
            mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mRudeWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            WebSettings webSettings = mRudeWebView.getSettings();
            String userAgentString = webSettings.getUserAgentString();
            // Appends the app's own marker to the default user agent, so the page can tell it is
            // running inside the app.
            webSettings.setUserAgentString(userAgentString + ConstantTool.getCustomizeUseragent(mContext));
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setTextZoom(100);
            //webview自适应屏幕显示
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            // Caching is turned off, so each load fetches the page again.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            //允许https页面加载http资源，安卓5以上需要设置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an https page load some http resources that are
                // otherwise blocked on API 21+.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mRudeWebView.setWebChromeClient(new WebChromeClient());
            // Only the WebView's own pages decide the error state. Subresource failures are
            // filtered out by comparing URLs with mUrl.
            mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    L.e("砍价shouldOverrideUrlLoading--->" + url);
                    // Returning false for a null URL lets the WebView handle the load itself.
                    if (url == null) {
                        return false;
                    }
                    try {
                        //拨号链接交给系统处理
                        if (url.startsWith("tel:")) {
                            // Dial links go to the system as an ACTION_VIEW intent, and returning
                            // true stops the WebView from loading them.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(url));
                            startActivity(intent);
                            return true;
                        }
                        //拦截百度网盘的跳转
                        if (url.startsWith("bdnetdisk:")) {
                            L.e("百度网盘拦截跳转");
                            return true;
                        }
                        // Any other scheme is left to MyWebViewClient.
                        return super.shouldOverrideUrlLoading(view, url);
                    } catch (Exception e) {//防止crash
                        // If the dial intent throws, for example when no app can handle it, true
                        // is still returned for tel: so the WebView does not try to open it. Other
                        // URLs return false and load normally.
                        return url.startsWith("tel:");
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The container becomes visible only when no error is showing. A page that
                    // failed and then finished loading stays hidden behind the error view.
                    if (mErrorView.getVisibility() != View.VISIBLE) {
                        mWebViewContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    L.e(mUrl);
                    L.e(request.getUrl());
                    // Only a failure of the exact top-level URL switches to the error view. A
                    // failing image or script with a different URL is logged and ignored.
                    if (mUrl.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError1");
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // From API 23 the request-based overload above handles errors, so this legacy
                    // callback returns early to avoid handling the same failure twice.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }
                    // On older APIs the same exact match on failingUrl decides whether to show the
                    // error view.
                    if (mUrl.equals(failingUrl)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError2");
                    }
                }

            });

            // The load starts before the view is attached, and the container shows it once it is
            // added.
            mRudeWebView.loadUrl(mUrl);
            mWebViewContainer.addView(mRudeWebView);

            // Bridge handlers are registered after loadUrl on the same instance, so they are in
            // place for the page's later calls.
            mRudeWebView.setDefaultHandler(new DefaultHandler());
            //h5通知加载结果，error时显示错误页
            mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        // Expects a JSON object with a "data" field. A value of "error" shows the
                        // error view, and malformed JSON is only logged.
                        JSONObject json = new JSONObject(data);
                        String result = json.getString("data");
                        L.e("result - " + result);
                        if ("error".equals(result)) {
                            mWebViewContainer.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                            mWebViewContainer.removeView(mRudeWebView);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        L.e(e.getMessage());
                    }
                }
            });
            //h5调用app的通用回调
            mRudeWebView.registerHandler("CallHandlerBridge", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    L.e("砍价回调==" + data);
                    // Every other page request is passed, with the container, WebView and URL, to
                    // the shared helper, which acts according to the raw data string.
                    CommonH5BridgeHelper.operate(SimpleBlankH5Act.this, mContext, mWebViewContainer, mRudeWebView, mUrl, data);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the stored mUrl by building a new WebView. The incoming intent's extras are not
        // read.
        loadH5();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView may be null if loadH5 never ran because the URL was empty, so each lifecycle
        // call checks first.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so share flows started from the page
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void registEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a share result posted before registration is still delivered. The page is told
     * through its share function, and the WebView must exist by then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void share2WxCallback(BaseEvents.Share2WxResultEvent event) {
        mRudeWebView.loadUrl("javascript:" + "share(\"share\")");
        L.e("砍价活动页--传分享到微信结果到h5");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            //释放WebView
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // Loading blank content and clearing history before destroy stops the page and drops
            // its navigation state.
            mRudeWebView.clearHistory();

            // Detaching from any parent first, whether or not an error removed it, lets destroy
            // run on a view that is no longer in the hierarchy.
            ViewGroup parent = (ViewGroup) mRudeWebView.getParent();
            if (parent != null) {
                parent.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            // Setting the field to null keeps later lifecycle callbacks from using the destroyed
            // view.
            mRudeWebView = null;
        }
    }

}
