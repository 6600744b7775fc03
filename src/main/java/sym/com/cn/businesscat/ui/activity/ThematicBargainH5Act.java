/*
 * Shows a bargain-unlock H5 page in a WebView that is rebuilt on every load. onCreate sizes the
 * status bar spacer, then initView builds the page URL from the intent extra plus the stored token
 * and calls loadH5. loadH5 discards any earlier WebView, configures a new one with URL
 * interception, main-page error handling and two JS bridge handlers, loads the URL and adds the
 * view to the container. A failed main-page load or an "error" bridge message swaps the container
 * for an error view, whose reload button runs loadH5 again. A sticky login event pushes the token
 * into the live page, and lifecycle callbacks pause, resume and finally destroy the WebView.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import sym.com.cn.businesscat.utils.UserInfoUtils;
import sym.com.cn.businesscat.utils.helper.CommonH5BridgeHelper;

/**
 * 专题砍价解锁活动H5界面
 */
public class ThematicBargainH5Act extends BaseActivity {
    /**
     * Both are set to this activity in onCreate; mContext is what the status bar code, token
     * lookups and WebView construction use.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Replaced by a new instance on every loadH5 call and set to null in onDestroy, so every other
     * user checks it for null first.
     */
    private RudeWebView mRudeWebView;
    private LinearLayout mWebViewContainer;
    /**
     * Shown in place of the container when the main page fails; onPageFinished reads its
     * visibility to decide whether to reveal the container.
     */
    private View mErrorView;
    /**
     * Intent extra key holding the base page URL, to which initView appends the token with no
     * separator.
     */
    public static final String H5_URL_KEY = "h5_url";
    /**
     * Base URL from the intent without the token; this is the URL handed to the bridge helper.
     */
    private String mIntentUrl = "";
    /**
     * Full loaded URL, base plus token; loadH5 does nothing while it is empty, and both error
     * callbacks compare the failing URL against it.
     */
    private String mUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thematic_bargain_h5);
        mContext = this;
        mActivity = this;
        initStatusBar();
        initView();
    }

    /**
     * Sizes the spacer view to the notch height on notched screens and to the system status bar
     * height otherwise, then applies dark status bar text through the base class's immersion bar.
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_thematic_bargain_act);
        //初始化状态栏相关
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchArray = ScreenUtils.getNotchSize(mContext);
            // The second element of the notch size array becomes the spacer height.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchArray[1]);
            statusBarView.setLayoutParams(rlp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(rlp);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        // The token is read once here, so a later login does not change mUrl; sendToken2H5 pushes
        // the new token through JavaScript instead.
        String token = UserInfoUtils.getPersonalToken(mContext);
        //页面链接
        mIntentUrl = getIntent().getStringExtra(H5_URL_KEY);
        // Plain string concatenation, e.g. base "…?t=" and token "abc" give "…?t=abc"; a missing
        // extra is null and becomes the literal text "null" in front of the token.
        mUrl = mIntentUrl + token;
        L.e("专题砍价解锁活动url=" + mIntentUrl);
        mErrorView = findViewById(R.id.error_view_thematic_bargain_h5_act);
        mWebViewContainer = findViewById(R.id.container_web_thematic_bargain_h5_act);
        // The reload button rebuilds the whole WebView through loadH5 rather than reloading the
        // old one.
        View tvReloadNetworkError = findViewById(R.id.tv_reload_network_error);
        tvReloadNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadH5();
            }
        });
        // The header back icon closes the activity at once, unlike the hardware back key, which
        // first walks the WebView history.
        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadH5();
    }

    /**
     * Hides the error view, destroys the previous WebView and builds a fresh one, so each retry
     * starts with empty history and freshly applied settings.
     */
    private void loadH5() {
        if (!TextUtils.isEmpty(mUrl)) {
            mErrorView.setVisibility(View.GONE);
            // The old view is detached from the container before it is destroyed.
            if (mRudeWebView != null) {
                mWebViewContainer.removeView(mRudeWebView);
                mRudeWebView.destroy();
            }
            mRudeWebView = new RudeWebView(mContext);
            mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            WebSettings webSettings = mRudeWebView.getSettings();
            // The page sees the default agent string followed by the app's custom suffix.
            String userAgentString = webSettings.getUserAgentString() + ConstantTool.getCustomizeUseragent(mContext);
            webSettings.setUserAgentString(userAgentString);
            //允许WebView访问文件
            webSettings.setAllowFileAccess(true);
            //WebView支持JavaScript
            webSettings.setJavaScriptEnabled(true);
            //设置WebView文字显示的比例
            webSettings.setTextZoom(100);

            webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
            //缩放至屏幕的大小
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            //设置缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Mixed-content mode exists from API 21; compatibility mode lets an HTTPS page load
            // some HTTP subresources.
            if (Build.VERSION.SDK_INT >= 21) {
                WebSettings mWsetting = mRudeWebView.getSettings();
                mWsetting.setMixedContentMode (WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // On every received title the header is refreshed from the history's current item, not
            // from the title argument.
            mRudeWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    getWebTitle();
                }

                @Override
                public void onProgressChanged(final WebView view, final int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
            mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    L.e("砍价shouldOverrideUrlLoading--->" + url);
                    // A null URL returns false, leaving the load to the WebView.
                    if (url == null) {
                        return false;
                    }
                    try {
                        // tel: links open the dialer through an ACTION_VIEW intent and bdnetdisk:
                        // links are dropped; returning true keeps the WebView from loading either.
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else if (url.startsWith("bdnetdisk:")) {
                            L.e("百度网盘拦截跳转");
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    } catch (Exception e) {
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
                    // An error callback can fire before onPageFinished; checking the error view
                    // keeps a failed page hidden instead of showing the container again.
                    if (mErrorView.getVisibility() != View.VISIBLE) {
                        mWebViewContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    L.e(mUrl);
                    L.e(request.getUrl());
                    // Only a failure of the top URL, token included, switches to the error view;
                    // failed images, scripts or other subresources are ignored. The view is
                    // detached here but destroyed only by the next loadH5 or onDestroy.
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
                    //API 23及以上由另一个onReceivedError处理
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }
                    if (mUrl.equals(failingUrl)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError2");
                    }
                }
            });
            // If an earlier error hid the container, it becomes visible again only when
            // onPageFinished runs.
            mRudeWebView.loadUrl(mUrl);
            mWebViewContainer.addView(mRudeWebView);
            // Bridge messages with no registered handler name go to the library's DefaultHandler.
            mRudeWebView.setDefaultHandler(new DefaultHandler());
            // Expects JSON with a string "data" field; the value "error" shows the error view, any
            // other value is only logged, and malformed JSON or a missing field is logged and
            // ignored. The callback function is never invoked.
            mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String result = jsonObject.getString("data");
                        L.e("result - " + result);
                        if (result.equals("error")) {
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
            //处理H5回调
            mRudeWebView.registerHandler("CallHandlerBridge", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    L.e("专题砍价解锁回调==" + data);
                    CommonH5BridgeHelper.operate(ThematicBargainH5Act.this, mContext, mWebViewContainer,
                            mRudeWebView, mIntentUrl, data);
                }
            });
        }
    }

    /**
     * Calls the page's islogin function through a javascript: URL, e.g. token abc produces
     * javascript:islogin ("abc"). It dereferences mRudeWebView without a null check, so a view
     * must exist.
     */
    private void sendToken2H5() {
        String token = UserInfoUtils.getPersonalToken(mContext);
        String jsCode = "javascript:islogin (\"" + token + "\")";
        mRudeWebView.loadUrl(jsCode);
        L.e("传Token到h5");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the case where loadH5 has not created a view.
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }
        // Umeng analytics session tracking, paired with the call in onPause.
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
        // Every activity result is also forwarded to UMShareAPI, which the Umeng share SDK relies
        // on for its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through WebView history while there is any, and only then falls
        // through to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mRudeWebView != null && mRudeWebView.canGoBack()) {
            onWebViewGoBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void onWebViewGoBack() {
        mRudeWebView.goBack();
        getWebTitle();
    }

    /**
     * Reads the title of the current history item; with an empty history getCurrentItem returns
     * null and the header is left unchanged.
     */
    private void getWebTitle() {
        WebBackForwardList backForwardList = mRudeWebView.copyBackForwardList();
        WebHistoryItem currentItem = backForwardList.getCurrentItem();
        if (currentItem != null) {
            String title = currentItem.getTitle();
            setActionBarTitle(title);
        }
    }

    private void setActionBarTitle(String title) {
        // The header TextView is looked up again on each call.
        TextView tvTitle = findViewById(R.id.tv_title_style1);
        tvTitle.setText(title);
    }

    @Override
    protected void registEventBus() {
        // Registration is what lets onLoginActivityResult receive login events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky subscription: an event posted before registration is still delivered on registering,
     * on the main thread. Only a login result tagged for this screen sends the token to the page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginActivityResult(BaseEvents.LogiResultEvent logiResultEvent) {
        if ("loginResultType".equals(logiResultEvent.getMessage())
                && "thematicBargainH5Act".equals(logiResultEvent.getMessage2())) {
            sendToken2H5();
        }
    }

    @Override
    protected void onDestroy() {
        // Loads a blank page and clears history, detaches the view from its parent, then destroys
        // it; setting the field to null makes the later null checks skip it.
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
