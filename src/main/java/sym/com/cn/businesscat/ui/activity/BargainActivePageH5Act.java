/*
 * Shows an H5 bargain campaign page in a web view whose URL arrives as an intent extra under
 * H5_URL_KEY. onCreate sizes the status-bar spacer, then initView reads the URL, wires the retry
 * button and calls loadH5. loadH5 builds a fresh web view, configures its settings and client,
 * loads the URL, adds it to the container and registers two JS bridge handlers. A load error on
 * the main URL, or a bridge message whose data field is "error", hides the container, shows the
 * error view and detaches the web view. The lifecycle methods forward pause and resume to the web
 * view and analytics, and a sticky share-result event calls a JS share function in the page.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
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
 * 砍价活动页
 */
public class BargainActivePageH5Act extends BaseActivity {

    /**
     * Both fields hold this activity and are assigned in onCreate.
     */
    private Context mContext;
    private Activity mActivity;
    private RudeWebView mRudeWebView;//web加载
    private View mErrorView;//加载失败一页
    private LinearLayout mWebViewContainer;
    /**
     * Replaced in initView by the intent extra, which may be null; loadH5 treats null and "" alike
     * and loads nothing.
     */
    private String mUrl = "";//web_url
    /**
     * Read in initView and written again by the retry button, so a relaunch gets the same URL.
     */
    public static final String H5_URL_KEY = "h5Url";//web_url


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initStatusBar and initView, because both look up views by
        // id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_active_page_h5);
        mContext = this;
        mActivity = this;
        initStatusBar();
        initView();
    }

    /**
     * Sets the spacer height to notchSize[1] when the screen has a notch, otherwise to the status
     * bar height, and replaces its layout params with full-width RelativeLayout params.
     */
    private void initStatusBar() {
        View viewStatus = findViewById(R.id.status_bar_bargain_active_h5_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            viewStatus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            viewStatus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // Uses the inherited mImmersionBar to switch to dark status-bar icons.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        // 获取web页uri
        mUrl = getIntent().getStringExtra(H5_URL_KEY);
        L.e("砍价活动url=" + mUrl);
        // 初始化webView容器和加载失败页面
        mErrorView = findViewById(R.id.error_view_bargain_active_h5_act);
        mWebViewContainer = (LinearLayout) findViewById(R.id.container_web_bargain_active_h5_act);
        // 当前页重新加载按钮
        findViewById(R.id.tv_reload_network_error).setOnClickListener(v -> {
            //重试，重新加载活动详情
            Intent intent = new Intent(mContext, BargainActivePageH5Act.class);
            intent.putExtra(H5_URL_KEY, mUrl);
            startActivity(intent);
            finish();
        });
        // 加载Web H5页面
        loadH5();
    }

    /**
     * 加载H5页面
     */
    private void loadH5() {
        // With an empty or null URL nothing is created, so mRudeWebView stays null and the
        // lifecycle null checks skip it.
        if (!TextUtils.isEmpty(mUrl)) {
            mErrorView.setVisibility(View.GONE);
            // A new web view is built on each call; onNewIntent destroys the previous one before
            // calling here again.
            mRudeWebView = new RudeWebView(mContext);
            mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            WebSettings webSettings = mRudeWebView.getSettings();
            //设置useragent
            String agent = webSettings.getUserAgentString();
            // Appends the app's custom suffix to the platform's default user agent instead of
            // replacing it.
            webSettings.setUserAgentString(agent + ConstantTool.getCustomizeUseragent(mContext));
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setTextZoom(100);
            //将图片调整到适合WebView的大小
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
            // 启用Dom Storage后，WebView会在/data/data/%s/databases目录生成相关数据库，跟localStorage和session有关
            webSettings.setDomStorageEnabled(true);
            //缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed-content settings only exist from API 21, hence the version guard.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            mRudeWebView.setWebChromeClient(new WebChromeClient());

            /*支持拨打电话，且屏蔽百度网盘，闪退问题*/
            mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    L.e("砍价shouldOverrideUrlLoading--->" + url);
                    // Returning false for a null URL lets the web view handle it itself.
                    if (url == null) {
                        return false;
                    }
                    try {
                        // tel: links go to the system via ACTION_VIEW and are consumed; bdnetdisk:
                        // links are consumed without navigating; any other link goes to the parent
                        // client.
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else if (url.startsWith("bdnetdisk:")) {
                            L.e("百度网盘拦截跳转");
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    } catch (Exception e) {
                        // If starting the dialer throws, tel: links still return true, so the web
                        // view never tries to load them; anything else returns false.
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
                    // The container is shown only while the error view is hidden, so a failed main
                    // page is not brought back when loading finishes.
                    if (mErrorView.getVisibility() != View.VISIBLE) {
                        mWebViewContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    L.e(mUrl);
                    L.e(request.getUrl());
                    // Only a failure of the main page URL swaps in the error view. A failed image
                    // or script request has a different URL, so the page stays visible.
                    if (mUrl.equals(request.getUrl().toString())) {//判断是否主页面标示
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError1");
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //如果版本大于6.0，onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)方法接管回调，系统不会再回调这个方法；如果版本小于6.0，不会回调上面的这个方法，到这里
                        return;
                    }
                    // On releases before M this is the only error callback; the comparison is an
                    // exact string match against mUrl.
                    if (mUrl.equals(failingUrl)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError2");
                    }
                }
            });

            mRudeWebView.loadUrl(mUrl);
            mWebViewContainer.addView(mRudeWebView);

            //接收js调用(web主动调用)
            mRudeWebView.setDefaultHandler(new DefaultHandler());
            // Expects JSON with a "data" string. The value "error" switches to the error view.
            // Malformed JSON or a missing field throws JSONException, which is caught and logged.
            // The callback function is never invoked.
            mRudeWebView.registerHandler("testMethod", new BridgeHandler() {

                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        JSONObject jsonData = new JSONObject(data);
                        String result = jsonData.getString("data");
                        L.e("result - " + result);
                        if ("error".equals(result))
                        {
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

            mRudeWebView.registerHandler("CallHandlerBridge", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    L.e("砍价回调==" + data);
                    // Every other page request is handed to CommonH5BridgeHelper together with
                    // this activity, the container, the web view and the current URL.
                    CommonH5BridgeHelper.operate(BargainActivePageH5Act.this, mContext, mWebViewContainer, mRudeWebView, mUrl, data);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Removes the current web view from its parent and destroys it before loadH5 creates a
        // replacement for the stored mUrl.
        if (mRudeWebView != null) {
            ViewGroup parent = (ViewGroup) mRudeWebView.getParent();
            if (parent != null) {
                parent.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
        loadH5();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers an empty URL, where no web view was created, and the state after
        // onDestroy.
        if(mRudeWebView != null) {
            mRudeWebView.onResume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mRudeWebView != null) {
            mRudeWebView.onPause();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Umeng share SDK so that its share flows receive their
        // results.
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
     * 分享结果监听
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void share2WxCallback(BaseEvents.Share2WxResultEvent event) {
        mRudeWebView.loadUrl("javascript:share(\"share\")");
        L.e("砍价活动页--传分享到微信结果到h5");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            // Blank content is loaded and history cleared before the web view is detached and
            // destroyed. Nulling the field makes the later lifecycle guards skip it.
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
