/*
 * Shows a web page whose address arrives in the "html_url" intent extra, inside a WebView that
 * loadH5 builds fresh and places in a container layout. The WebView client shows a loading dialog
 * while a page loads. When the main page address itself fails, it swaps the container for an error
 * view with a reload button that relaunches this activity with the same address. onResume and
 * onPause forward to both the WebView and the Umeng analytics agent, and onDestroy blanks,
 * detaches and destroys the WebView.
 */
package sym.com.cn.businesscat.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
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

import com.umeng.analytics.MobclickAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyWebViewClient;

public class BannerH5Act extends BaseActivity {

    /**
     * Current WebView; loadH5 replaces it on each call and onDestroy sets it to null, so the
     * lifecycle methods check it for null before use.
     */
    private RudeWebView mRudeWebView;
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Set once in onCreate and read by loadH5, the error callbacks and the reload button; the
     * error callbacks compare failing URLs against it.
     */
    private String url;
    private LinearLayout mErrorView;
    private LinearLayout mWebViewContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_h5);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        // Null when the extra is absent; loadH5 then returns at once without building a WebView,
        // and the layout stays as inflated.
        url = getIntent().getStringExtra("html_url");
        mErrorView = findViewById(R.id.ll_error_banner_h5_act);
        mWebViewContainer = findViewById(R.id.ll_container_banner_h5_act);

        findViewById(R.id.iv_back_banner_h5_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload starts a new instance carrying the same address rather than reloading in
                // place, because the error path has already removed the WebView from the
                // container; this instance is not finished, so it stays below the new one on the
                // back stack.
                Intent intent = new Intent(mContext,BannerH5Act.class);
                intent.putExtra("html_url", url);
                startActivity(intent);
            }
        });
        loadH5();
    }
    private void initStatusBar(){
        View statusBar = findViewById(R.id.status_bar_login_act);
        // On a notched screen the status bar placeholder takes the second entry of getNotchSize as
        // its height, so the title bar sits below the cutout; otherwise the immersion bar adds a
        // top margin to the title bar instead.
        if (hasNotchInScreen(mContext)){
            int[] statusBarSize = getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,statusBarSize[1]);
            statusBar.setLayoutParams(layoutParams);
            mImmersionBar
                    .statusBarDarkFont(true)
                    .init();
        }else {
            mImmersionBar
                    .titleBarMarginTop(R.id.rl_title_bar_banner_h5_act)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .statusBarColor(R.color.white)
                    .init();
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void loadH5() {
        if (url==null||url.isEmpty()){
            return;
        }
        mErrorView.setVisibility(View.GONE);
        mWebViewContainer.setVisibility(View.VISIBLE);
        // Tearing down the previous WebView first means a second loadH5 call, as from onNewIntent,
        // leaves one WebView in the container rather than two.
        if (mRudeWebView != null) {
            mWebViewContainer.removeView(mRudeWebView);
            mRudeWebView.destroy();
        }
        mRudeWebView = new RudeWebView(mContext);
        WebSettings webSettings = mRudeWebView.getSettings();
        //进行WebView设置
        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //设置支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置支持显示html大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //设置字体缩放比例
        webSettings.setTextZoom(100);
        //设置不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mRudeWebView.setWebChromeClient(new WebChromeClient());
        //设置WebViewClient可以让WebView的链接跳转在本WebView上
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (mLoadingDialogProxy!=null){
                    mLoadingDialogProxy.showProgressDialog();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (mLoadingDialogProxy!=null){
                    mLoadingDialogProxy.dismissProgressDialog();
                }

            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The SDK check confines this older callback to releases below M; from M on, the
                // request-based overload below handles the same case.
                if (Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
                    if (url.equals(failingUrl)){
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.setVisibility(View.GONE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                L.e(request.getUrl().toString());
                L.e(url);
                // Only a failure of the main address switches to the error view, so a failed
                // sub-resource such as an image or script leaves the page visible.
                if (url.equals(request.getUrl().toString())){
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                if (url.equals(request.getUrl().toString())){
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }
        });
        // Loading starts before the view is attached; the error callbacks later remove the WebView
        // from this same container.
        mRudeWebView.loadUrl(url);
        mWebViewContainer.addView(mRudeWebView);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadH5();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRudeWebView!=null)
            mRudeWebView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRudeWebView!=null)
            mRudeWebView.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            // Blanking the page and clearing history come before destroy so the old page stops
            // running; detaching is skipped when an error callback already removed the view,
            // because getParent then returns null.
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();

            ViewGroup viewGroup = (ViewGroup) mRudeWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }

    }
}
