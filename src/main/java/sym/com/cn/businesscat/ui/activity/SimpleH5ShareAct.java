/*
 * Shows a web page named by intent extras in a WebView that is rebuilt on every load, with a
 * toolbar button that shares the same URL as a web card. onCreate and onNewIntent read the same
 * six extras into fields, build the UMWeb share payload from them, then call loadH5, which
 * replaces any earlier RudeWebView, configures it and registers two bridge handlers. The WebView
 * client's error callbacks and the "testMethod" bridge handler all switch to one error state: the
 * container is hidden, the error view is shown, the share button is hidden and the WebView is
 * detached. A loadH5 call with a non-empty URL switches back. A successful share reports a score
 * only for two specific task names.
 */
package sym.com.cn.businesscat.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.CommonH5BridgeHelper;

public class SimpleH5ShareAct extends BaseActivity {

    /**
     * Set to this in onCreate before any other use; dp2px and the share and bridge helpers read
     * it, so they must not run before onCreate.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Null until loadH5 first runs with a URL, which is why onResume, onPause and onDestroy check
     * it; loadH5 destroys the previous instance before making a new one.
     */
    private RudeWebView mRudeWebView;
    /**
     * getStringExtra can overwrite this with null; loadH5 rejects null or empty, and the error
     * callbacks only run after that check has passed.
     */
    private String mUrl = "";
    private String mTitle = "";
    private LinearLayout mWebViewContainer;
    private LinearLayout mErrorView;
    private TextView shareRight;
    /**
     * Chooses which score code onResult reports; any other value, including null, reports nothing.
     */
    private String mTaskName = "";
    /**
     * Together with mSubtitle and mBanner_url, this only feeds the shared card's title,
     * description and thumbnail; mTitle is the toolbar title.
     */
    private String mTitles = "";
    private String mSubtitle = "";
    private String mBanner_url = "";
    /**
     * Rebuilt whenever the extras are reread, so a share always uses the current URL and card
     * text.
     */
    private UMWeb web = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_h5_share);
        mContext = this;
        mActivity = this;
        mUrl = getIntent().getStringExtra("h5_url");
        mTitle = getIntent().getStringExtra("title");
        mTaskName = getIntent().getStringExtra("taskName");
        mTitles = getIntent().getStringExtra("titles");
        mSubtitle = getIntent().getStringExtra("subtitle");
        mBanner_url = getIntent().getStringExtra("banner_url");
        L.e("mUrl: " + mUrl);

        // The payload is built before the views are wired, so the share button has it ready from
        // the first click.
        web = new UMWeb(mUrl);
        web.setTitle(mTitles);//标题
        UMImage image = new UMImage(mContext, mBanner_url);
        web.setThumb(image);  //缩略图
        web.setDescription(mSubtitle);//描述
        // Needs the layout from setContentView, because it resizes a view found in it.
        initStatusBar();
        mErrorView = (LinearLayout) findViewById(R.id.ll_error_simple_h5_act);
        mWebViewContainer = (LinearLayout) findViewById(R.id.ll_container_simple_h5_act);
        findViewById(R.id.iv_back_simple_h5_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        TextView tv_title_simple_h5_act = (TextView) findViewById(R.id.tv_title_simple_h5_act);
        // A missing or empty extra keeps whatever title the layout already shows.
        if (mTitle != null && !mTitle.isEmpty()) {
            tv_title_simple_h5_act.setText(mTitle);
        }
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Starts the activity again with exactly the extras that onCreate and onNewIntent
                // read, so the retry gets the same URL, task and share card.
                Intent intent = new Intent(mContext, SimpleH5ShareAct.class);
                intent.putExtra("title", mTitle);
                intent.putExtra("h5_url", mUrl);
                intent.putExtra("taskName", mTaskName);
                intent.putExtra("titles", mTitles);
                intent.putExtra("subtitle", mSubtitle);
                intent.putExtra("banner_url", mBanner_url);
                startActivity(intent);
            }
        });
        shareRight = (TextView) findViewById(R.id.iv_toolbar_right);
        // The button shows no text, only an icon at its left; setCompoundDrawables draws nothing
        // without bounds, hence setBounds: at density 3.0, dp2px(15) gives 45, so the icon is
        // 45x45 px.
        shareRight.setText("");
        Drawable bg = mContext.getResources().getDrawable(R.drawable.his_share_black);
        bg.setBounds(0, 0, dp2px(15), dp2px(15));
        shareRight.setCompoundDrawables(bg, null, null, null);
        shareRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (web != null) {
                    sharePopu(web);
                }
            }
        });
        // Runs last because it toggles shareRight, mErrorView and mWebViewContainer, which must
        // already be found.
        loadH5();
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Reached only after the share SDK reports success; cancel and start do nothing.
            String platForm = platform.toString();
            // A switch on a null String throws, so a missing taskName must be filtered out first.
            if (mTaskName != null) {
                switch (mTaskName) {
                    case "分享生意猫":
                        // Each recognised task name sends its own fixed code together with the
                        // platform name and the shared URL.
                        MyTextViewUtils.performAddScore(mContext, "22", "", "分享生意猫", platForm, mUrl);
                        break;
                    case "分享活动":
                        MyTextViewUtils.performAddScore(mContext, "23", "", "分享活动", platForm, mUrl);
                        break;
                }
            }
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures only inform the user; no score is reported.
            ToastUtil.show(mContext, "分享失败了 " + t.getMessage());
            L.e("失败" + t.getMessage());
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast so the result rounds to the nearest pixel: 15 dp at density
        // 2.75 is 41.25, plus 0.5 is 41.75, which truncates to 41.
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

    private void sharePopu(UMWeb web) {
        // An empty ShareSymBean is passed with six fixed codes; constructing OneKeyShareHelper is
        // the whole action, and the outcome comes back through shareListener.
        ShareSymBean shareInfo = new ShareSymBean();
        List<Integer> disableList = new ArrayList<>();
        disableList.add(Integer.valueOf(102));
        disableList.add(Integer.valueOf(103));
        disableList.add(Integer.valueOf(104));
        disableList.add(Integer.valueOf(105));
        disableList.add(Integer.valueOf(106));
        disableList.add(Integer.valueOf(107));
        new OneKeyShareHelper(SimpleH5ShareAct.this, mWebViewContainer, disableList, shareInfo, web, shareListener);
    }

    /**
     * 适配状态栏
     */
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar_simple_h5_act);

        // On a notched screen the spacer takes the notch height, the second element of
        // getNotchSize; otherwise it takes the normal status bar height.
        boolean hasNotchInScreen = ScreenUtils.hasNotchInScreen(mContext);
        if (hasNotchInScreen) {//有刘海屏
            int[] do360NotchSize = ScreenUtils.getNotchSize(mContext);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, do360NotchSize[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        // mImmersionBar comes from BaseActivity; dark font keeps status icons readable over a
        // light bar.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void loadH5() {
        // Without a URL nothing changes, so any page already on screen stays.
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        mWebViewContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mWebViewContainer, View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        shareRight.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(shareRight, View.VISIBLE);
        // The old view is detached and destroyed first, so the container never holds two WebViews.
        if (mRudeWebView != null) {
            mWebViewContainer.removeView(mRudeWebView);
            mRudeWebView.destroy();
        }
        mRudeWebView = new RudeWebView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRudeWebView.setLayoutParams(layoutParams);
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings settings = mRudeWebView.getSettings();
        /**
         * 设置UA ，原本的UA字符串后面追加自定义字符串
         */
        settings.setUserAgentString(settings.getUserAgentString() + ConstantTool.getCustomizeUseragent(mContext));
        L.e("userAgentString - :" + settings.getUserAgentString());

        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportMultipleWindows(true);
        /**
         * 设置文字大小
         */
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        /**
         * 设置是否自动加载图片
         */
        settings.setLoadsImagesAutomatically(true);
        /**
         * 设置适应屏幕
         */
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setDomStorageEnabled(true); // 启用或禁用DOM缓存
        // Every load goes to the network and ignores the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**
             * html中的图片为http，页面为https时初始不加载图片需设置
             */
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        MyWebChromeClient chromeClient = new MyWebChromeClient();
        mRudeWebView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(mRudeWebView, chromeClient);
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false, which lets the WebView handle it itself.
                if (url == null)
                    return false;
                try {
                    // Phone links are handed to the system, and true keeps the WebView from trying
                    // to load them as a page.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                } catch (Exception e) {
                    // If starting the dialer throws, a tel: link still returns true so the WebView
                    // does not load it; other URLs fall back to false.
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
                // onPageFinished also fires after a failed main load; this check keeps the error
                // screen from being covered again.
                if (mErrorView.getVisibility() != View.VISIBLE) {
                    mWebViewContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.VISIBLE);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                L.e(mUrl);
                L.e(request.getUrl());
                // 仅处理主页面加载失败
                if (mUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                    shareRight.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(shareRight, View.GONE);
                    // The view is only detached here; it stays in mRudeWebView so the next loadH5
                    // or onDestroy destroys it.
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError1");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From Marshmallow on, the request-based overload above handles errors, so
                // returning here keeps them from being handled twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 6.0及以上由新的回调处理
                    return;
                }
                // 仅处理主页面加载失败
                if (mUrl.equals(failingUrl)) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                    shareRight.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(shareRight, View.GONE);
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError2");
                }
            }

            // An HTTP error status on the main URL, such as 404, triggers the same error state;
            // HTTP errors on sub-resources are ignored.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                L.e(mUrl);
                L.e(request.getUrl());
                L.e(Integer.valueOf(errorResponse.getStatusCode()));

                // 仅处理主页面加载失败
                if (mUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                    shareRight.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(shareRight, View.GONE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }
        });
        mRudeWebView.loadUrl(mUrl);
        VdsAgent.loadUrl(mRudeWebView, mUrl);
        mWebViewContainer.addView(mRudeWebView);
        // Bridge messages without a registered handler name go to DefaultHandler.
        mRudeWebView.setDefaultHandler(new DefaultHandler());
        // The page can force the error state by sending JSON whose "data" is "error"; a missing
        // "data" key throws JSONException, which is caught, so nothing changes.
        mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.getString("data");
                    if (result != null) {
                        if ("error".equals(result)) {
                            mWebViewContainer.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                            shareRight.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(shareRight, View.GONE);
                            mWebViewContainer.removeView(mRudeWebView);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Every other page request goes through this name, and CommonH5BridgeHelper gets the raw
        // data together with this activity, its container, its WebView and its URL.
        mRudeWebView.registerHandler("CallHandlerBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CommonH5BridgeHelper.operate(SimpleH5ShareAct.this, mContext, mWebViewContainer, mRudeWebView, mUrl, data);
            }
        });
    }

    /**
     * Only wraps the default progress handling between the VdsAgent start and end calls.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            VdsAgent.onProgressChangedStart(view, newProgress);
            super.onProgressChanged(view, newProgress);
            VdsAgent.onProgressChangedEnd(view, newProgress);
        }
    }

    /**
     * Flips orientation: portrait requests landscape, anything else requests portrait.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            L.e("ToVmp", "横屏");
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            L.e("ToVmp", "竖屏");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Rereads the same six extras as onCreate; unlike onCreate, it sets the title even when
        // the extra is null or empty.
        mUrl = intent.getStringExtra("h5_url");
        mTitle = intent.getStringExtra("title");
        mTaskName = intent.getStringExtra("taskName");
        mTitles = intent.getStringExtra("titles");
        mSubtitle = intent.getStringExtra("subtitle");
        mBanner_url = intent.getStringExtra("banner_url");
        ((TextView) findViewById(R.id.tv_title_simple_h5_act)).setText(mTitle);
        web = new UMWeb(mUrl);
        web.setTitle(mTitles);
        web.setThumb(new UMImage(mContext, mBanner_url));
        web.setDescription(mSubtitle);
        // Replaces the current WebView with one for the new URL; if the new URL is empty, loadH5
        // returns early and the old page stays.
        loadH5();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is paused and resumed along with the activity.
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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity before the WebView is torn down.
        UMShareAPI.get(this).release();
        if (mRudeWebView != null) {
            // A blank page is loaded and the history cleared before the view is detached and
            // destroyed; clearing the field makes any later null checks skip it.
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            VdsAgent.loadDataWithBaseURL(mRudeWebView, null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();
            ViewGroup parent = (ViewGroup) mRudeWebView.getParent();
            if (parent != null) {
                parent.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 回调到友盟的onActivityResult里面去
         */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
