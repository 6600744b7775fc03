/*
 * Shows a web page whose URL, titles and share data arrive as intent extras, in a JS-bridge web
 * view with a share button and a full-screen error view. onCreate copies the extras into fields,
 * builds the share payload, wires the toolbar, then calls loadH5, which swaps in a freshly
 * configured web view and registers two bridge handlers. Three client callbacks and one bridge
 * message switch the screen to the error view by hiding the container and share button and
 * detaching the web view. The lifecycle methods forward pause and resume to the web view and
 * analytics, and onDestroy tears the web view down. Share results go through shareListener, which
 * may report a score.
 */
package sym.com.cn.businesscat.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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

/**
 * The fields are shared by onCreate, loadH5 and the callbacks, and they all run on the UI thread.
 */
public class ProgramDetailsH5Activity extends BaseActivity{

    private Context mContext;
    private LinearLayout mErrorView,mWebViewContainer;

    /**
     * getStringExtra replaces this default with null when the extra is missing. loadH5 returns
     * early on null or empty, so the error callbacks that call mUrl.equals only ever run with a
     * non-empty value.
     */
    private String mUrl = "";
    private String mTitle = "";
    /**
     * Decides whether a successful share reports a score, and which one. A null value or any other
     * name reports nothing.
     */
    private String mTaskName = "";
    private String mTitles = "";
    private String mSubtitle = "";
    private String mBanner_url = "";
    private TextView shareRight;
    /**
     * Built once in onCreate from the extras. The share button does nothing while it is null.
     */
    private UMWeb web = null;
    /**
     * Holds the current web view. loadH5 replaces it on each call and onDestroy sets it to null.
     */
    private RudeWebView mRudeWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_details_h5);
        mContext = this;

        // Each extra that is absent comes back as null and overwrites the empty-string default.
        mUrl = getIntent().getStringExtra("h5_url");
        mTitle = getIntent().getStringExtra("title");
        mTaskName = getIntent().getStringExtra("taskName");
        mTitles = getIntent().getStringExtra("titles");
        mSubtitle = getIntent().getStringExtra("subtitle");
        mBanner_url = getIntent().getStringExtra("banner_url");
        L.e("mUrl: " + mUrl);

        web = new UMWeb(mUrl);
        web.setTitle(mTitles);//标题
        web.setThumb(new UMImage(mContext, mBanner_url));  //缩略图
        web.setDescription(mSubtitle);//描述

        initStatusBar();
        mErrorView = findViewById(R.id.ll_error_program_details_h5);
        mWebViewContainer = findViewById(R.id.ll_container_program_details_h5);

        findViewById(R.id.iv_back_program_details_h5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title_program_details_h5);
        // The title is only set when it is non-empty. Otherwise the layout's text stays.
        if (mTitle != null && !mTitle.isEmpty()) tvTitle.setText(mTitle);


        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload starts this activity again with the same six extras instead of calling
                // loadH5 here. This instance is not finished.
                Intent intent = new Intent(mContext,ProgramDetailsH5Activity.class);
                intent.putExtra("title",mTitle);
                intent.putExtra("taskName",mTaskName);
                intent.putExtra("h5_url",mUrl);
                intent.putExtra("titles",mTitles);
                intent.putExtra("subtitle",mSubtitle);
                intent.putExtra("banner_url",mBanner_url);
                startActivity(intent);
            }
        });
        shareRight = findViewById(R.id.iv_toolbar_right_program_details_h5);
        shareRight.setText("");
        Drawable drawable= mContext.getResources().getDrawable(R.drawable.his_share_black);
// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, dp2px(15), dp2px(15));
        shareRight.setCompoundDrawables(drawable, null, null,
                null);
        shareRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(web != null)
                shareArticlePopu(web);
            }
        });


        loadH5();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 15dp at density
     * 2.75 is 41.25, plus 0.5 gives 41.75, which becomes 41.
     */
    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Passes six fixed icon ids, an empty ShareSymBean, the payload and the listener to
     * OneKeyShareHelper, anchored on the web container. The instance is not kept, so the
     * constructor call is the whole action.
     */
    private void shareArticlePopu(UMWeb web) {
        ShareSymBean mData = new ShareSymBean();
        List<Integer> symIcons = new ArrayList<>();
        symIcons.add(102);
        symIcons.add(103);
        symIcons.add(104);
        symIcons.add(105);
        symIcons.add(106);
        symIcons.add(107);
        new OneKeyShareHelper(this, mWebViewContainer, symIcons, mData,web,shareListener);
    }

    /**
     * The new intent is neither stored nor read, so loadH5 reloads the existing mUrl in a
     * brand-new web view.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //刷新
        loadH5();
    }

    /**
     * Sizes the status-bar placeholder view. With a notch it uses the second element of
     * getNotchSize, and otherwise the plain status bar height.
     */
    private void initStatusBar() {
        View statusView = findViewById(R.id.status_bar_program_details_h5);
        if(ScreenUtils.hasNotchInScreen(mContext)){
            int notchHeight[] = ScreenUtils.getNotchSize(mContext);
            statusView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,notchHeight[1]));

        }else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight));
        }
        // Asks the immersion bar for dark status-bar text, then applies the setting with init().
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void loadH5() {
        // With no URL nothing changes, so the layout's initial visibility stays as it is.
        if(mUrl == null || mUrl.isEmpty())return;
        // Resets visibility so that an error state left by an earlier failed load is cleared
        // before the new attempt.
        mWebViewContainer.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        shareRight.setVisibility(View.VISIBLE);
        // The old view is detached before it is destroyed, so a destroyed view never stays
        // attached. After each call the container holds exactly one web view.
        if (mRudeWebView != null) {
            mWebViewContainer.removeView(mRudeWebView);
            mRudeWebView.destroy();
        }
        mRudeWebView = new RudeWebView(mContext);
        mRudeWebView.setLayoutParams(new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        final WebSettings settings = mRudeWebView.getSettings();

        //settings----------Start----------
        settings.setUserAgentString(settings.getUserAgentString() + ConstantTool.getCustomizeUseragent(mContext));
        L.e("userAgentString - :" + settings.getUserAgentString());
        settings.setAllowFileAccess(true);
        //允许支持js脚本
        settings.setJavaScriptEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportMultipleWindows(true);
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //支持图片读取
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//重新布局，适应屏幕
        settings.setDomStorageEnabled(true);
        //不缓存
         settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21 onward.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //settings----------End----------

        mRudeWebView.setWebChromeClient(new WebChromeClient());
            mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //处理
                    if (url == null) return false;

                    try {
                        // tel: links go to the system through ACTION_VIEW, and returning true
                        // stops the WebView from loading them. If startActivity throws, the catch
                        // still returns true for tel: so the WebView never tries to load one.
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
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
                    // A page finishing after an error has been shown does not bring the container
                    // back.
                    if (mErrorView.getVisibility() != View.VISIBLE) {
                        mWebViewContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    L.e(mUrl);
                    L.e(request.getUrl());
                    // Only a failure of the main URL counts, and the match is exact. A failed
                    // image or script is ignored, and so is a "…/b/" request when mUrl ends in
                    // "…/b", because the strings differ.
                    if(mUrl.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        shareRight.setVisibility(View.GONE);
                        // The view is detached but not destroyed. mRudeWebView still holds it, so
                        // the next loadH5 or onDestroy destroys it.
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError1");
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // 23 及以上由另一个 onReceivedError 处理
                    if (android.os.Build.VERSION.SDK_INT >= 23) return;
                    else if(mUrl.equals(failingUrl)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        shareRight.setVisibility(View.GONE);
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError2");
                    }
                }

                // HTTP error statuses such as 404 on the main URL also switch to the error view.
                // The framework only delivers this callback from API 23 onward.
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    L.e(mUrl);
                    L.e(request.getUrl());
                    L.e(errorResponse.getStatusCode());
                    if(mUrl.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        shareRight.setVisibility(View.GONE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                }
            });
            mRudeWebView.loadUrl(mUrl);
        mWebViewContainer.addView(mRudeWebView);


        //创建一个默认的handler，用来接收js端发的消息
        mRudeWebView.setDefaultHandler(new DefaultHandler());

        //js调Java时函数名，页面加载出错时通知
        mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // The page reports its own failure as JSON with a "data" key. The value "error"
                // shows the error view whatever URL is loaded. A missing key throws JSONException,
                // which is printed and otherwise ignored, and the callback function is never
                // called.
                try {
                    JSONObject json = new JSONObject(s);
                    String type = json.getString("data");

                    if("error".equals(type)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        shareRight.setVisibility(View.GONE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //js调Java时函数名
        mRudeWebView.registerHandler("CallHandlerBridge", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                L.e("webview 数据 - " + s);
                JSONObject json;
                // The payload's "type" picks the screen. "1" and "2" open the product page with
                // goods_id, and isSmallBProduct is true only for "1". "3" opens the video player.
                // Any other type does nothing. A missing key throws before startActivity, so a
                // half-built intent is never launched.
                try {
                    json = new JSONObject(s);
                    switch (json.getString("type")) {
                        case "1":
                        case "2":
                            Intent intent = new Intent(mContext,ProductDetailActivity.class);
                            intent.putExtra("product_Id",json.getString("goods_id"));
                            intent.putExtra("isSmallBProduct",json.getString("type").equals("1"));
                            startActivity(intent);
                            break;
                        case "3":
                            String videoUrl = json.getString("video_url");
                            String thumbnail = json.getString("video_thumb");
                            Intent intents = new Intent(mContext, SimpleVideoPlayActivity.class);
                            intents.putExtra("video_thumbnail" , thumbnail);
                            intents.putExtra("videopath" , videoUrl);
                            startActivity(intents);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.e(e.getMessage());
                }
            }
        });



    }


    /**********
     UMShare listener回调
     ************************************************************************/
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The platform enum's string form is sent with the score report.
            String platform = share_media.toString();
            if (mTaskName != null) {
                // Only the two listed task names report a score, each with its own fixed code,
                // together with the platform and mUrl.
                switch (mTaskName) {
                    case "分享生意猫":
                        MyTextViewUtils.performAddScore(mContext, "22", "", "分享生意猫", platform, mUrl);
                        break;
                    case "分享活动":
                        MyTextViewUtils.performAddScore(mContext, "23", "", "分享活动", platform, mUrl);
                        break;
                }
            }
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Shows the failure reason to the user as well as logging it.
            ToastUtil.show(mContext,"分享失败了 " + throwable.getMessage());
            L.e("失败" + throwable.getMessage());
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Null checks are needed because loadH5 leaves no web view at all when the URL is empty.
        if (mRudeWebView!=null) mRudeWebView.onResume();

        MobclickAgent.onResume(this);  //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRudeWebView!=null) mRudeWebView.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        /*使用完UMShareAPI后扫尾工作*/
        UMShareAPI.get(this).release();
        // Teardown: load an empty page, clear the history, detach the view if it is still
        // attached, then destroy it and drop the reference. The parent can already be null because
        // the error paths detach the view.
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

    /**********
     UMShare回调
     ************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, so share results from other apps reach
        // shareListener.
        UMShareAPI.get(ProgramDetailsH5Activity.this).onActivityResult(requestCode, resultCode, data);
    }

}
