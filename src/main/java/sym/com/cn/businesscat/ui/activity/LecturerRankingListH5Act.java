/*
 * Shows a ranking H5 page in a bridge-enabled web view that is built fresh on each load, and swaps
 * in an error panel with a reload button when the page itself fails. onCreate sizes the status-bar
 * spacer and then calls initView, which wires the reload button and calls loadH5. loadH5 destroys
 * any previous web view, configures a new one, loads mUrl, adds it to the container and registers
 * the JavaScript bridge handlers. The visibility of mErrorView and mWebViewContainer is shared
 * state that the page client, the "testMethod" handler and the reload path all change. Lifecycle
 * callbacks pass pause and resume to the web view and the analytics agent, pass activity results
 * to the share SDK, and destroy the web view last.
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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.CommonH5BridgeHelper;

/**
 * 讲师收徒排行榜
 * */
public class LecturerRankingListH5Act extends BaseActivity {

    /**
     * Both fields hold this activity; onCreate sets them before any setup code reads them.
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * Replaced on every loadH5 call; it is null before the first load and after onDestroy, so the
     * lifecycle methods check it first.
     */
    private RudeWebView mRudeWebView;
    private LinearLayout mWebViewContainer;//webView容器
    private View mErrorView;
    /**
     * Failing request URLs are compared to this by exact string, so the error view appears only
     * when this top-level page fails.
     */
    private String mUrl = "https://api.app.example/h5/epidemic_rank_h5/index.html";

    /**
     * Passed to OkGo.cancelTag in onDestroy so requests tagged with it are cancelled.
     */
    public static final String TAG = "LecturerRankingListH5Act";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initStatusBar and initView look up views by id.
        setContentView(R.layout.activity_lecturer_ranking_list_h5);
        mContext = LecturerRankingListH5Act.this;
        mActivity = LecturerRankingListH5Act.this;

        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        View statusBarView = (View) findViewById(R.id.status_bar_lecturer_ranking_h5_act);
        // On notched screens the spacer takes notchSize[1] as its height; otherwise it takes the
        // status bar height. Either way, page content starts below the system area.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarView.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(params);
        }
        // The immersion bar comes from the base class; dark font keeps the status bar icons
        // readable over a light page.
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        L.e("讲师收徒排行榜url=" + mUrl);
        mErrorView = (View) findViewById(R.id.error_view_lecturer_ranking_h5_act);
        mWebViewContainer = (LinearLayout) findViewById(R.id.container_web_lecturer_ranking_h5_act);

        // Reload calls loadH5, which builds a new web view rather than reloading the old one,
        // because the error paths have already removed the old view from the container.
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                loadH5();
            }
        });
        loadH5();
    }

    /**
     * An empty mUrl does nothing. The old view is removed and destroyed before the new one is
     * created, so the container never holds more than one web view.
     */
    private void loadH5() {
        if (!TextUtils.isEmpty(mUrl)) {
            mErrorView.setVisibility(View.GONE);
            if (mRudeWebView != null) {
                mWebViewContainer.removeView(mRudeWebView);
                mRudeWebView.destroy();
            }
            mRudeWebView = new RudeWebView(mContext);
            mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            mRudeWebView.setOverScrollMode(ViewGroup.OVER_SCROLL_NEVER);
            WebSettings webSetting = mRudeWebView.getSettings();
            //自定义User-Agent，结尾追加
            String oldAgent = webSetting.getUserAgentString();
            // The app's custom suffix is appended to the system user agent, so the page sees both.
            String newUserAgent = oldAgent + ConstantTool.getCustomizeUseragent(mContext);
            webSetting.setUserAgentString(newUserAgent);
            webSetting.setAllowFileAccess(true);//设置允许访问文件数据
            //软件加载H5静态网页默认支持JavaScript
            webSetting.setJavaScriptEnabled(true);// 推荐方式，设置H5与Android是否相互交互
            //文字缩放固定为100%
            webSetting.setTextZoom(100);
            //适配屏幕宽度
            webSetting.setUseWideViewPort(true);
            // With the wide viewport, the page is laid out at its own viewport width and then
            // zoomed out to fit the screen.
            webSetting.setLoadWithOverviewMode(true);
            //不使用本地缓存
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                /** 5.0起默认不允许Https页面加载Http的内容，这里允许Https页面加载Http的图片、媒体等被动内容 */
                mRudeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            //开启 DOM storage API 功能
            webSetting.setDomStorageEnabled(true);
            mRudeWebView.setWebChromeClient(new WebChromeClient());
            mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    L.e("砍价shouldOverrideUrlLoading--->" + url);
                    // A null URL is not intercepted, so the web view handles it.
                    if (url == null) return false;
                    // If no app can handle the tel: intent, the exception lands here; the tel: link
                    // still counts as handled, so the WebView doesn't load it as a page.
                    try {
                        // tel: links go to whatever app handles ACTION_VIEW for that scheme, and
                        // the web view does not load them.
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else if (url.startsWith("bdnetdisk:")) {
                            L.e("百度网盘拦截跳转");
                            return true;
                        }
                        // All other URLs fall through to MyWebViewClient's behaviour.
                        return super.shouldOverrideUrlLoading(webView, url);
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
                    // If an error callback has already shown the error view for this load, the
                    // container stays hidden even though the page finished.
                    if (mErrorView.getVisibility() != View.VISIBLE) {
                        mWebViewContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request,
                        WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    L.e(mUrl);
                    L.e(request.getUrl());
                    // Only a failure of exactly mUrl switches to the error view; for example, a
                    // broken image on the page leaves the page visible. The removed view stays
                    // alive until the next loadH5 or onDestroy destroys it.
                    if (mUrl.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError1");
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                        String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // From API 23 the request-based overload above reports the same failures, so
                    // this older overload returns early to avoid handling one error twice.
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
            // Loading starts before the view is attached; the page callbacks decide later whether
            // the container is shown.
            mRudeWebView.loadUrl(mUrl);
            mWebViewContainer.addView(mRudeWebView);

            // The DefaultHandler receives bridge messages sent without a handler name.
            mRudeWebView.setDefaultHandler(new DefaultHandler());
            // "testMethod" expects JSON with a string "data" field; a payload such as
            // {"data":"error"} lets the page switch to the native error view. Bad JSON or a
            // missing field is only logged, and the callback function is never invoked.
            mRudeWebView.registerHandler("testMethod", new BridgeHandler() {

                @Override
                public void handler(String data, CallBackFunction function) {
                    String result = null;
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        result = jsonObject.getString("data");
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
            //注册JS调用Android方法回调
            mRudeWebView.registerHandler("CallHandlerBridge", new BridgeHandler() {
                @Override
                public void handler(String json, CallBackFunction function) {
                    // The raw JSON goes to CommonH5BridgeHelper.operate along with this activity,
                    // the container, the web view and mUrl; that helper decides what to do, and
                    // nothing here parses the JSON.
                    L.e("砍价回调==" + json);
                    CommonH5BridgeHelper.operate(LecturerRankingListH5Act.this, mContext,
                            mWebViewContainer, mRudeWebView, mUrl, json);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view is null before the first load or after destroy, so this call is guarded.
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the web view together with the activity keeps the page's timers and media in
        // step with it.
        if (mRudeWebView != null) {
            mRudeWebView.onPause();
        }
        MobclickAgent.onPause(this);
    }

    /**
     * Share callbacks only log their events, except onError, which also shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            L.e("砍价分享启动");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            L.e("砍价分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // t.getMessage() can be null, and string concatenation then puts the text "null" in
            // the toast.
            ToastUtil.show(mContext, "分享失败了 " + t.getMessage());
            L.e("砍价分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            L.e("砍价分享取消");
        }
    };

    /**
     * 处理第三方分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK completes and reports a share from the result of the activity it launched,
        // so every result is forwarded after super.
        UMShareAPI.get(LecturerRankingListH5Act.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            // Loading empty content replaces the current page, and clearing history drops its back
            // stack. The view is then detached from its parent before destroy(), and the field is
            // nulled so later lifecycle calls skip the destroyed view.
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();
            ViewGroup parent = (ViewGroup) mRudeWebView.getParent();
            if (parent != null) {
                parent.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
        // Cancels any pending OkGo requests tagged with TAG so their callbacks do not run after
        // the activity is gone.
        OkGo.getInstance().cancelTag(TAG);
    }
}
