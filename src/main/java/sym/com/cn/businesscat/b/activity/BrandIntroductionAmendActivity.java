/*
 * Shows an H5 page in a RudeWebView built at runtime. The page's URL and title come from the
 * "h5_url" and "title" intent extras. loadH5 configures the view and attaches two clients. The
 * chrome client sends the page's file-picker requests to a system image chooser. The web view
 * client shows a loading dialog while a page loads and replaces the container with the error view
 * when the top-level URL fails. onActivityResult returns the picked image through whichever upload
 * callback is pending. The page's "submitJsbridge" message reports the save outcome.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class BrandIntroductionAmendActivity extends BaseActivity {
    private LinearLayout mWebViewContainer;
    private LinearLayout mErrorView;
    private String mUrl = "";
    private String mTitle = "";
    private Context mContext;
    /**
     * Pending single-Uri callback from openFileChooser; it is stored before takePhoto runs and
     * cleared in chooseBelow once a value has been delivered.
     */
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Pending Uri-array callback from onShowFileChooser; chooseAbove consumes it and then clears
     * it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Passed to the page when a successful result carries no Intent, and given to the media
     * scanner in updatePhotos; no line shown here assigns it.
     */
    private Uri imageUri = null;
    /**
     * Created only in loadH5 and nulled in onDestroy, so the lifecycle methods must null-check it.
     */
    private RudeWebView mRudeWebView;
    private LoadingDialogProxy mLoadingDialogProxy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_introduction_amend);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // Null when the extra is missing; loadH5 then builds nothing.
        mUrl = getIntent().getStringExtra("h5_url");
        L.e(mUrl);
        mTitle = getIntent().getStringExtra("title");
        initStatusBar();
        mErrorView = (LinearLayout) findViewById(R.id.ll_error);
        mWebViewContainer = (LinearLayout) findViewById(R.id.ll_container);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        TextView title = findViewById(R.id.tv_title);
        // An empty or missing title keeps whatever text the layout declares.
        if (mTitle != null && !mTitle.isEmpty()) {
            title.setText(mTitle);
        }


        // Reload starts a fresh copy of this activity with the same extras. The error paths have
        // already removed the web view from the container, so an in-place reload would have
        // nothing to show.
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, BrandIntroductionAmendActivity.class);
                intent.putExtra("title", mTitle);
                intent.putExtra("h5_url", mUrl);
                startActivity(intent);
                finish();
            }
        });
        loadH5();
    }

    private void initStatusBar() {
        View viewStatusBar = findViewById(R.id.status_bar);
        // On notch screens the placeholder takes notchSize[1] as its height; otherwise it takes
        // the status bar height. Either way the content sits below the system bar.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            viewStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            viewStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void loadH5() {
        // With a null or empty URL no web view is created, so the container stays empty.
        if (mUrl != null && !mUrl.isEmpty()) {
            mErrorView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
            // webview
            mRudeWebView = new RudeWebView(mContext);
            mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mRudeWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            WebSettings settings = mRudeWebView.getSettings();
            String userAgentString = settings.getUserAgentString();
            // Appends an app-specific suffix to the default user agent, which lets the page
            // identify where it is hosted.
            settings.setUserAgentString(userAgentString + ConstantTool.getCustomizeUseragent(mContext));
            L.e("userAgentString - :" + settings.getUserAgentString());
            settings.setAllowFileAccess(true);
            settings.setJavaScriptEnabled(true);
            // Fixes text zoom at 100 percent so the system font size does not rescale the page.
            settings.setTextZoom(100);
            //缩放至屏幕大小
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            // Every load goes to the network and ignores the cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed-content settings exist only from Lollipop onward, hence the version check.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            WebChromeClient chromeClient = new WebChromeClient() {
                // Has no @Override; it receives single-Uri file requests and routes them through
                // mUploadCallbackBelow.
                public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                    mUploadCallbackBelow = valueCallback;
                    takePhoto();
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                    mUploadCallbackAboveL = filePathCallback;
                    takePhoto();
                    // Returning true takes ownership of filePathCallback, so chooseAbove must
                    // eventually call onReceiveValue on it.
                    return true;
                }

                @Override
                public void onProgressChanged(WebView webView, int i) {
                    VdsAgent.onProgressChangedStart(webView, i);
                    super.onProgressChanged(webView, i);
                    VdsAgent.onProgressChangedEnd(webView, i);
                }
            };
            mRudeWebView.setWebChromeClient(chromeClient);
            VdsAgent.setWebChromeClient((WebView) mRudeWebView, chromeClient);

            mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (mLoadingDialogProxy != null) {
                        mLoadingDialogProxy.showProgressDialog();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mLoadingDialogProxy != null) {
                        mLoadingDialogProxy.dismissProgressDialog();
                    }
                    // An error callback may have hidden the container and shown the error view
                    // before loading finishes. The container is revealed only when that has not
                    // happened.
                    if (mErrorView.getVisibility() != View.VISIBLE) {
                        mWebViewContainer.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mWebViewContainer, View.VISIBLE);
                    }
                }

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
                        // Detaching the view leaves the reload button as the only way to show the
                        // page again.
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError1");
                    }
                }

                @SuppressWarnings("deprecation")
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // On API 23 and above the request-based overload already handles errors.
                    // Returning here avoids handling the same failure twice.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // API 23 及以上由新的 onReceivedError 处理
                        return;
                    }
                    if (mUrl.equals(failingUrl)) {
                        //如果失败的页面是现在页面是显示错误页面  否则就不显示
                        mWebViewContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError2");
                    }
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    L.e(mUrl);
                    L.e(request.getUrl());
                    L.e(errorResponse.getStatusCode());
                    if (mUrl.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                }
            });
            // The view starts loading before it is attached to the container, and the bridge
            // handlers are registered right after.
            mRudeWebView.loadUrl(mUrl);
            VdsAgent.loadUrl((View) mRudeWebView, mUrl);
            mWebViewContainer.addView(mRudeWebView);
            // Receives bridge messages that name no registered handler.
            mRudeWebView.setDefaultHandler(new DefaultHandler());
            // The page sends JSON whose "data" field controls the outcome. "success" shows a toast
            // and closes the activity, "error" swaps in the error view, and any other string is
            // shown as a toast.
            mRudeWebView.registerHandler("submitJsbridge", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getString throws JSONException when "data" is missing. The catch below
                        // only logs it, and the CallBackFunction is never invoked in any branch.
                        String submitResult = jsonObject.getString("data");
                        if (submitResult != null) {
                            switch (submitResult) {
                                case "success":
                                    ToastUtil.show(mContext, "保存成功");
                                    finish();
                                    break;
                                case "error":
                                    mWebViewContainer.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                                    mErrorView.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                                    mWebViewContainer.removeView(mRudeWebView);
                                    break;
                                default:
                                    ToastUtil.show(mContext, submitResult);
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Opens a chooser for openable image content. Request code 100 is what onActivityResult
     * matches on.
     */
    private void takePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择要使用的应用"), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The single-Uri callback is checked first. When neither callback is pending, the result
        // is dropped and an error toast is shown.
        if (requestCode == 100) {
            if (null != mUploadCallbackBelow) {
                chooseBelow(resultCode, data);
            } else if (null != mUploadCallbackAboveL) {
                chooseAbove(resultCode, data);
            } else {
                Toast toast = Toast.makeText(BrandIntroductionAmendActivity.this, "发生错误", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }
    }

    /**
     * Result mapping: OK with a data Uri gives [uri]; OK with an Intent but no Uri gives null; OK
     * with no Intent gives [imageUri]; anything else gives null.
     */
    private void chooseAbove(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                // 这里是针对从文件中选图片的处理
                Uri[] results;
                Uri uri = data.getData();
                if (uri != null) {
                    results = new Uri[]{uri};
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared so that the next chooser request can be routed correctly in onActivityResult.
        mUploadCallbackAboveL = null;
    }

    /**
     * Broadcasts a media-scan request for imageUri so the gallery can index it. Both choose
     * methods call it on every OK result.
     */
    private void updatePhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent); // 若选择照片，则将它加入到媒体文件
    }

    /**
     * Same mapping as chooseAbove but with a single Uri: the data Uri, null, or imageUri.
     */
    private void chooseBelow(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                // 这里是针对从文件中选图片的处理
                Uri uri = data.getData();
                if (uri != null) {
                    mUploadCallbackBelow.onReceiveValue(uri);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        // Cleared after delivery so that onActivityResult does not send a later result to a stale
        // callback.
        mUploadCallbackBelow = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // 重新加载h5数据
        loadH5();
    }

    @Override
    protected void onResume() {
        // Forwards resume to the web view, if one exists, and to the Umeng session tracking.
        super.onResume();
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Pauses the web view along with analytics, matching onResume.
        super.onPause();
        if (mRudeWebView != null) {
            mRudeWebView.onPause();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown steps: load blank content, clear history, detach the view from its parent, then
        // destroy it. Nulling the field afterwards makes any later null checks skip it.
        super.onDestroy();
        if (mRudeWebView != null) {
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            VdsAgent.loadDataWithBaseURL((View) mRudeWebView, null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();
            ViewGroup parent = ((ViewGroup) mRudeWebView.getParent());
            if (parent != null) {
                parent.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
    }

}
