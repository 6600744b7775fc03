/*
 * Hosts one web page in a WebView for the "Mine" section and swaps the page for an error panel
 * when the main page fails to load. The URL arrives in the "h5_url" extra. loadH5 builds a fresh
 * RudeWebView with JavaScript on and no cache, installs file-chooser and load-monitoring
 * callbacks, and registers two JS bridge handlers. The main-page error callbacks and the
 * "testMethod" bridge hide the container, show mErrorView and detach the WebView. File-chooser
 * requests start an image picker under request code 100, and onActivityResult hands the chosen URI
 * back to whichever upload callback is pending.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.helper.CommonH5BridgeHelper;

/**
 * 我的-相关H5页面
 **/
public class SmallBRelatedH5Activity extends BaseActivity {
    private Context mContext;

    private Activity mActivity;

    private RudeWebView mRudeWebView;
    private LinearLayout mErrorView;
    private LinearLayout mWebViewContainer;
    /**
     * Read from the "h5_url" extra in onCreate and reused by every rebuild; the error callbacks
     * compare failing URLs against it by exact string equality.
     */
    private String mUrl = "";
    private Uri imageUri = null;
    // 接收图片的回调
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Array-based chooser callback from onShowFileChooser, kept apart from the single-Uri callback
     * above, which the legacy openFileChooser path stores; each is cleared after its result is
     * delivered.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_application_h5);
        mContext = this;
        mActivity = this;

        // May be null if the extra is absent, in which case loadH5 returns early and no WebView is
        // created.
        mUrl = getIntent().getStringExtra("h5_url");
        L.e("mUrl - " + mUrl);

        initStatusBar();
        mErrorView = findViewById(R.id.ll_error_simple_h5_act);
        mWebViewContainer = findViewById(R.id.ll_container_simple_h5_act);

        // The reload button launches this activity again, passing the same h5_url extra, rather
        // than reloading the current WebView.
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, SmallBRelatedH5Activity.class);
                intent.putExtra("h5_url", mUrl);
                startActivity(intent);
            }
        });
        loadH5();
    }

    /**
     * Sizes the placeholder view under the status bar so page content starts below the system bar.
     * On notched screens it uses the notch height; otherwise it uses the status bar height.
     */
    private void initStatusBar() {
        View rlTitle = findViewById(R.id.status_bar_simple_h5_act);
        boolean hasNotchInScreen = ScreenUtils.hasNotchInScreen(mContext);
        if (hasNotchInScreen) {
            //有刘海屏
            int[] size = ScreenUtils.getNotchSize(mContext);
            // size[1] is used as the placeholder's height in pixels; the width fills the parent.
            RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]);
            rlTitle.setLayoutParams(llParams);
        } else {
            //全面屏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            rlTitle.setLayoutParams(llParams);
        }
        // mImmersionBar is inherited from BaseActivity; dark font keeps status bar icons readable
        // over a light header.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Discards any previous WebView and builds a new one, so settings, clients and bridge handlers
     * are never carried over from an earlier page. Called from onCreate and again from
     * onNewIntent.
     */
    private void loadH5() {

        // A null or empty URL leaves the layout untouched, with no WebView added and the error
        // view not hidden.
        if (mUrl == null || mUrl.isEmpty() == true) {
            //加载地址错误
            return;
        }
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mErrorView, View.GONE);

        // The old WebView is removed from the container before destroy(), so a destroyed view is
        // never left attached.
        if (mRudeWebView != null) {
            mWebViewContainer.removeView(mRudeWebView);
            mRudeWebView.destroy();
        }
        mRudeWebView = new RudeWebView(mContext);
        mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //取消系统滑动视觉效果
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //webview设置
        WebSettings wss = mRudeWebView.getSettings();
        // The app's custom suffix is appended to the WebView's default user agent rather than
        // replacing it.
        String au = wss.getUserAgentString();
        //userAgent
        au += ConstantTool.getCustomizeUseragent(mContext);
        wss.setUserAgentString(au);
        L.e("userAgentString - :" + wss.getUserAgentString());
        //   允许使用JS代码
        wss.setAllowFileAccess(true);
        wss.setJavaScriptEnabled(true);
        // Fixes text zoom at 100 percent, so the system font-size setting does not rescale the
        // page.
        wss.setTextZoom(100);
        //支持屏幕缩放
        wss.setUseWideViewPort(true);
        wss.setLoadWithOverviewMode(true);
        //开启DomStorage缓存
        wss.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached responses.
        wss.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //兼容模式下允许http和https混合
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21, hence the version guard; compatibility
            // mode lets an HTTPS page load some HTTP subresources.
            wss.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebChromeClient defaultClient = new WebChromeClient();
        mRudeWebView.setWebChromeClient(defaultClient);
        // The chrome client set here is replaced a few lines below by photoClient, which is the
        // one that stays active.
        VdsAgent.setWebChromeClient((WebView) mRudeWebView, defaultClient);
        //用于处理拍照
        WebChromeClient photoClient = new WebChromeClient() {
            // Legacy file-chooser entry point, not annotated with @Override; it stores the
            // single-Uri callback and opens the image picker.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                mUploadCallbackBelow = uploadFile;
                takePhoto();
            }

            // Returning true tells WebView the app owns the file request, so filePathCallback must
            // later receive exactly one value (see chooseAbove).
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                takePhoto();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                super.onProgressChanged(view, newProgress);
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }
        };
        mRudeWebView.setWebChromeClient(photoClient);
        VdsAgent.setWebChromeClient((WebView) mRudeWebView, photoClient);

        //设置webview监控
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
            // The onPageStarted override only forwards to super.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // The container is revealed only if no error handler has already shown the error view,
            // so a failed main page stays on the error panel.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mErrorView.getVisibility() != View.VISIBLE) {
                    mWebViewContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) mWebViewContainer, View.VISIBLE);
                }
            }

            // The request-based callback (API 23 and up). Only a failure whose URL string equals
            // mUrl switches to the error panel; subresource errors such as a broken image are
            // logged and ignored.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                L.e(mUrl);
                L.e(request.getUrl());
                // 过滤原有页面请求
                if (mUrl.equals(request.getUrl().toString()) == true) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) mErrorView, View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError1");
                    return;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The version check below means this legacy callback acts only below Android 6.0,
                // so each main-page failure is handled by exactly one of the two onReceivedError
                // overrides.
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 6.0以下执行
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // 过滤原有页面请求
                if (mUrl.equals(failingUrl) == true) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) mErrorView, View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError2");
                    return;
                }
            }

            // HTTP errors, such as a 404 status, are handled the same way: only when the request
            // URL equals mUrl. The status code is just logged.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                L.e(mUrl);
                L.e(request.getUrl());
                L.e(errorResponse.getStatusCode());
                // 过滤原有页面请求
                if (mUrl.equals(request.getUrl().toString()) == true) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) mWebViewContainer, View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) mErrorView, View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                    return;
                }
            }
        });
        // The URL load is started before the WebView is attached to the container and before the
        // bridge handlers are registered.
        mRudeWebView.loadUrl(mUrl);
        VdsAgent.loadUrl((View) mRudeWebView, mUrl);
        mWebViewContainer.addView(mRudeWebView);
        mRudeWebView.setDefaultHandler(new DefaultHandler());
        // The page can report failure itself: a JSON payload whose "data" field is "error"
        // triggers the same error panel as a load failure. Any other value does nothing, and
        // malformed JSON or a missing "data" key is only logged.
        mRudeWebView.registerHandler("testMethod", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String errorCodeStr = jsonObject.getString("data");
                    L.e("result - " + errorCodeStr);
                    if ("error".equals(errorCodeStr)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility((View) mWebViewContainer, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) mErrorView, View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.e(e.getMessage());
                }
            }
        });

        // The payload is passed through unparsed to CommonH5BridgeHelper, together with the
        // activity, container, WebView and current URL.
        mRudeWebView.registerHandler("CallHandlerBridge", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                CommonH5BridgeHelper.operate(SmallBRelatedH5Activity.this, mContext, mWebViewContainer, mRudeWebView, mUrl, data);
            }
        });
    }


    /**
     * Opens a system chooser for any app that can return an openable image. Request code 100 is
     * what onActivityResult matches on.
     */
    private void takePhoto() {
        Intent pickIntentBelow = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntentBelow.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntentBelow.setType("image/*");
        startActivityForResult(Intent.createChooser(pickIntentBelow, "选择要使用的应用"), 100);
    }

    /**
     * The legacy callback is checked first. If neither callback is pending, as when a code-100
     * result arrives with nothing stored, only a toast is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            //回调值并不是空
            if (mUploadCallbackBelow != null) {
                chooseBelow(resultCode, intent);
            } else if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, intent);
            } else {
                Toast toast = Toast.makeText(SmallBRelatedH5Activity.this, "发生错误", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }
    }

    /**
     * Maps the picker result to the array callback. A successful pick with a data URI sends a
     * one-element array. Success with an intent but no URI sends null, and success with no intent
     * sends imageUri. A cancel or failure sends null.
     */
    private void chooseAbove(int resultCode, Intent intent) {
        //如果resultCode == Activity.RESULT_OK表示拍照或者选择图片成功。
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (intent != null) {
                //因为onShowFileChooser是不是直接返回uri，所以还的打开的是拍照页面，拍照成功或者选择图片成功后。
                Uri result = intent.getData();
                if (result != null) {
                    Uri[] results = new Uri[]{result};
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    // null is still delivered here because WebView expects a value for every
                    // chooser request.
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                //什么都还能不做，因为有可省略的步骤，所以需要把上张图片的路径拿到
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Clearing the field lets onActivityResult route the next result correctly and shows that
        // this request is finished.
        mUploadCallbackAboveL = null;
    }

    /**
     * Asks the media scanner to index imageUri; repeated scans of the same URI are harmless.
     */
    private void updatePhotos() {
        //该广播即使多次扫描也无妨
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    /**
     * Same decision tree as chooseAbove, but delivers a single Uri instead of an array.
     */
    private void chooseBelow(int resultCode, Intent intent) {
        //如果resultCode == Activity.RESULT_OK表示拍照或者选择图片成功。
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (intent != null) {
                //因为onShowFileChooser是不是直接返回uri，所以还的打开的是拍照页面，拍照成功或者选择图片成功后。
                Uri result = intent.getData();
                if (result != null) {
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                //什么都还能不做，因为有可省略的步骤，所以需要把上张图片的路径拿到
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            // 返回失败
            mUploadCallbackBelow.onReceiveValue(null);
        }
        // 需要重新置空，否者下次进来就不是实例化对象了，就无法监听了
        mUploadCallbackBelow = null;
    }

    /**
     * Rebuilds the WebView from the stored mUrl; the extras of the incoming intent are not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        loadH5();
    }


    /**
     * WebView and Umeng session tracking are resumed together; the null check covers the case
     * where loadH5 never created a WebView.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
     * Loads an empty document and clears history before detaching and destroying the WebView, then
     * nulls the field so later lifecycle calls skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            VdsAgent.loadDataWithBaseURL((View) mRudeWebView, null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();
            // The parent may be null if an error handler already removed the WebView from the
            // container.
            ViewGroup viewGroup = (ViewGroup) mRudeWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
    }

    /* 不启用返回键）*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so back never closes this screen; every other
        // key returns false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
