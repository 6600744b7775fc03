/*
 * Shows a web page passed in the launching Intent inside a JavaScript-bridge web view built at
 * runtime. It sends the user to PersonalHostAct when that page fails to load or when the page asks
 * to leave. onCreate reads the URL and device id extras, sizes the status-bar spacer, wires the
 * reload button and then calls loadH5, which builds the web view, attaches error callbacks and
 * registers two named bridge handlers. Exits to PersonalHostAct go through jumpPersonalHostAct,
 * which also finishes this screen, and onDestroy detaches and destroys the web view.
 * relateCouponToUser posts a signed request and routes to the recommend-goods screen or to
 * PersonalHostAct depending on the reply.
 */
package sym.com.cn.businesscat.ui.activity;

import android.annotation.SuppressLint;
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
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 首单奖励H5展示
 */
public class FirstOrderRewardH5Act extends BaseActivity {

    // H5链接
    public static final String H5_URL_KEY = "h5Url";
    // 设备号
    public static final String DEVICE_ID_KEY = "deviceId";

    // 显示H5的webView
    private RudeWebView mRudeWebView;
    // 盛装webView的容器
    private LinearLayout mWebViewContainer;
    // H5页面
    private String mUrl = "";
    // 上下文
    private Context mContext;
    // 设备号
    private String mDeviceId = "";
    // 抓取H5网页失败的错误试图
    private LinearLayout mErrorView;


    /**
     * Extras are read before any view work because loadH5, called last, depends on mUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_oder_reward_h5);

        mContext = this;
        String url = getIntent().getStringExtra(H5_URL_KEY);
        if (!TextUtils.isEmpty(url) && isWebUrl(url)) {
            mUrl = url;
        }
        String deviceId = getIntent().getStringExtra(DEVICE_ID_KEY);
        // An absent or empty extra leaves mDeviceId as "", and that value is what
        // relateCouponToUser sends as onlyid.
        if (!TextUtils.isEmpty(deviceId)) {
            mDeviceId = deviceId;
        }

        mErrorView = (LinearLayout) findViewById(R.id.ll_error_first_order_h5_act);
        mWebViewContainer = (LinearLayout) findViewById(R.id.ll_container_first_order_h5_act);

        initStatusBar();

        // The reload button does not reload here. It opens SimpleH5Act with the same mUrl under
        // the key "h5_url", and this activity stays on the back stack.
        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SimpleH5Act.class);
                intent.putExtra("h5_url",mUrl);
                startActivity(intent);
            }
        });

        // Must run after mErrorView, mWebViewContainer and mUrl are set above, since loadH5 reads
        // all three.
        loadH5();
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void initStatusBar() {
        View mStatusBar = findViewById(R.id.status_bar_first_order_h5_act);
        // On notched screens the spacer height is the second element of the array getNotchSize
        // returns. Otherwise it is the plain status-bar height.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            mStatusBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeights = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeights);
            mStatusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }


    /**
     * 显示H5页面
     */
    private void loadH5() {
        // The whole setup is skipped for an empty mUrl, which leaves mRudeWebView null;
        // onDestroy's null check covers that case.
        if (mUrl != null && !mUrl.isEmpty()) {
            mErrorView.setVisibility(View.GONE);
            // The web view is created in code rather than inflated, so it is added to the
            // container here and removed and destroyed in onDestroy.
            mRudeWebView = new RudeWebView(mContext);
            mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            WebSettings webSettings = mRudeWebView.getSettings();
            // The page sees the system user-agent string followed by the suffix ConstantTool
            // builds for this activity.
            String UserAgent = webSettings.getUserAgentString() + ConstantTool.getCustomizeUseragent(FirstOrderRewardH5Act.this);
            webSettings.setUserAgentString(UserAgent);
            // File access is off while JavaScript is on, because the bridge handlers below need
            // script. Text zoom is pinned at 100 so the system font size does not rescale the
            // page. Wide viewport plus overview mode fit the page to the screen width.
            // LOAD_NO_CACHE makes every load go to the network.
            webSettings.setAllowFileAccess(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setTextZoom(100);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21, compatibility mode lets an https page load some http sub-resources.
                // Older versions keep their default.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mRudeWebView.setWebChromeClient(new WebChromeClient());
            mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {


                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The container is shown only once a page has finished, and never over a
                    // visible error view.
                    if (mErrorView.getVisibility() != View.VISIBLE) {
                        mWebViewContainer.setVisibility(View.VISIBLE);
                    }
                }

                // On API 23 and later this callback fires for every failing resource. Comparing
                // against mUrl means only a failure of the main page leaves the screen; a broken
                // image, for example, is ignored.
                @SuppressLint("NewApi")
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    L.e(mUrl);
                    L.e(request.getUrl());
                    if (mUrl.equals(request.getUrl().toString())) {
                        jumpPersonalHostAct();
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // On API 23 and later the request-based overload above handles failures, so
                    // this one acts only on older versions and a failure does not trigger a second
                    // jump.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }
                    if (mUrl.equals(failingUrl)) {
                        jumpPersonalHostAct();
                    }
                }

                // An HTTP error status, such as a 404 returned for mUrl itself, also leaves the
                // screen. Error statuses on other resources are only logged.
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    L.e(mUrl);
                    L.e(request.getUrl());
                    L.e(errorResponse.getStatusCode());
                    if (mUrl.equals(request.getUrl().toString())) {
                        jumpPersonalHostAct();
                    }
                }
            });
            mRudeWebView.loadUrl(mUrl);
            mWebViewContainer.addView(mRudeWebView);
            // The default handler receives bridge messages that name no registered handler.
            mRudeWebView.setDefaultHandler(new DefaultHandler());
            /**
             * 监听H5注册事件
             */
            mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        // JSON字符串转JSONObject
                        JSONObject jsonObject = new JSONObject(data);
                        String result = jsonObject.getString("data");
                        L.e("result - " + result);
                        if ("error".equals(result)) {
                            jumpPersonalHostAct();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        L.e(e.getMessage());
                    }
                }
            });
            /**
             * 监听H5关闭事件
             */
            mRudeWebView.registerHandler("CallHandlerBridge", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        // JSON字符串转JSONObject
                        JSONObject jsonObject = new JSONObject(data);
                        String type = jsonObject.optString("type");
                        if ("back".equals(type)) {
                            jumpPersonalHostAct();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 跳转到会员大厅
     */
    private void jumpPersonalHostAct() {
        // finish after starting PersonalHostAct so Back does not return to this page.
        startActivity(new Intent(this,PersonalHostAct.class));
        finish();
    }


    @Override
    protected void onDestroy() {
        // Null when loadH5 skipped creation. The view is removed from its container before destroy
        // is called.
        if (mRudeWebView != null) {
            mWebViewContainer.removeView(mRudeWebView);
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
        super.onDestroy();
    }


    /**
     * 跳入到首单奖励-首单推荐页面
     *
     * @param couponId
     */
    private void jumpFirstOrderRecommendAct(String couponId) {
        // The coupon id travels under the key "couponId", and this screen finishes so Back skips
        // it.
        Intent intent = new Intent(mContext, FirstOrderRecommendGoodsAct.class);
        intent.putExtra("couponId", couponId);
        mContext.startActivity(intent);
        finish();
    }


    /**
     * 关联代金券与用户
     *
     * @param token
     * @param couponId
     */
    private void relateCouponToUser(final String token, final String couponId) {
        // 获取当前时间
        long currentTimeMillis = System.currentTimeMillis();
        // The same submittime string goes into both the request and the signature, so the two must
        // come from this one value.
        String ymdms = DataTool.getYMDMS(currentTimeMillis);
        // Sent as the string "3" and also concatenated into the signature.
        int type = 3;
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.FIRST_ORDER_RECOMMEND, new boolean[0])
                .params("type", type+"", new boolean[0])
                .params("submittime", ymdms, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(ymdms+type+AppApi.FIRST_ORDER_RECOMMEND, AppApi.SECRET_KEY), new boolean[0])
                .params("onlyid", mDeviceId, new boolean[0])
                .params("token", token, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("代金券与用户关联" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // respcode "000" opens the recommend page with couponId. Any other
                            // code, an unparsable body or a network error goes to PersonalHostAct,
                            // so every outcome leaves this screen.
                            if ("000".equals(jsonObject.optString("respcode"))) {
                                jumpFirstOrderRecommendAct(couponId);
                            }else {
                                jumpPersonalHostAct();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jumpPersonalHostAct();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        jumpPersonalHostAct();
                    }
                });
    }
}
