/*
 * Hosts a bargain-detail H5 page in a bridge-capable WebView and routes the page's bridge messages
 * to native screens. The URL arrives as the H5_URL_KEY extra, and loadH5 builds a fresh WebView
 * for it each time it runs, from initView and from onNewIntent. The error view and the web
 * container swap visibility when the main URL fails or the page reports "error". Messages on
 * "CallHandlerBridge" are dispatched by their "type" field to native screens, to login, to sharing
 * or to closing the page. Results go back to the page as javascript: URLs: the token after login,
 * and a share notice from a sticky EventBus event.
 */
package sym.com.cn.businesscat.ui.activity;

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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BargainCallbackBean;
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 砍价商品详情H5页面
 */
public class BargainDetailsH5Act extends BaseActivity{

    /**
     * Set to this activity in onCreate before any other setup, so listeners and helpers created
     * later can use it as their Context.
     */
    private Context mContext;

    /**
     * Replaced by a new instance on every loadH5 that passes the URL check. It stays null if the
     * first URL is empty, and is set back to null in onDestroy, which is why the lifecycle
     * callbacks check it first.
     */
    private RudeWebView mRudeWebView;
    /**
     * Parent of the WebView. It is hidden and emptied whenever the error view is shown.
     */
    private LinearLayout mWebViewContainer;
    private View mErrorView;
    /**
     * Holds the value of getStringExtra, so it may be null. loadH5 returns early on null or empty,
     * so the error callbacks that call mUrl.equals only run with a non-null value.
     */
    private String mUrl = "";

    /**
     * Intent extra key read by initView and onNewIntent and written by the reload button.
     */
    public static final String H5_URL_KEY = "h5Url";

    /**
     * Order matters: setContentView must come before the findViewById calls, and mContext must be
     * set before initStatusBar uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_details);
        mContext = BargainDetailsH5Act.this;
        initStatusBar();
        initView();
    }

    /**
     * Sizes the placeholder status-bar view to the notch height, the second element of
     * getNotchSize, on notched screens, or else to the plain status-bar height. It then switches
     * the bar to dark icons.
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_bargain_details_h5_act);
        if(ScreenUtils.hasNotchInScreen(mContext)){
            int[] size = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]);
            statusBarView.setLayoutParams(layoutParams);
        }else{
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        //获取h5地址
        mUrl = getIntent().getStringExtra(H5_URL_KEY);
        L.e("砍价详情url=" + mUrl);

        mErrorView = findViewById(R.id.error_view_bargain_details_h5_act);
        mWebViewContainer = findViewById(R.id.container_web_bargain_details_h5_act);

        //重新加载
        View reloadTv = findViewById(R.id.tv_reload_network_error);
        // Reload starts a new copy of this activity with the same URL and finishes the current
        // one, so the page gets a new WebView with all settings applied again instead of reloading
        // the one that failed.
        reloadTv.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BargainDetailsH5Act.class);
            intent.putExtra(H5_URL_KEY, mUrl);
            startActivity(intent);
            finish();
        });

        // Runs last because loadH5 uses mErrorView and mWebViewContainer, which are looked up just
        // above.
        loadH5();
    }

    /**
     * Each call builds and configures a new WebView, adds it to the container and registers the
     * bridge handlers on it. Callers that already have a WebView in the container must remove it
     * first, as onNewIntent does.
     */
    private void loadH5() {
        // With no URL nothing is built, and on the first call mRudeWebView stays null.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }

        // Hiding the error view first lets onPageFinished show the container for this new load.
        mErrorView.setVisibility(View.GONE);

        mRudeWebView = new RudeWebView(mContext);
        mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettings settings = mRudeWebView.getSettings();
        String oldUserAgent = settings.getUserAgentString() ;
        // The custom suffix is appended to the WebView's own user agent, so the default value is
        // kept in front.
        settings.setUserAgentString(oldUserAgent + ConstantTool.getCustomizeUseragent(mContext));//追加自定义UA
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);//默认false
        // A fixed 100 percent zoom ignores the system font-size setting, so the page lays out as
        // designed.
        settings.setTextZoom(100);//防止网页设置字体大小不同
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 开启DOM Storage功能
        settings.setDomStorageEnabled(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed-content settings only exist from Lollipop on. Compatibility mode lets an https
        // page load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//http与https混合加载问题
        }

        mRudeWebView.setWebChromeClient(new WebChromeClient());

        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                L.e("砍价shouldOverrideUrlLoading--->" + s);
                // A null URL returns false, which hands it back to the WebView's default handling.
                if (s == null) {
                    return false;
                }
                try {
                    // tel: links open the dialer through an ACTION_VIEW intent, and returning true
                    // stops the WebView from loading them itself.
                    if (s.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(s));
                        startActivity(intent);
                        return true;
                    } else if (s.startsWith("bdnetdisk:")) {
                        L.e("百度网盘拦截跳转");
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(webView, s);
                    }
                } catch (Exception e) {
                    // Reached when startActivity throws, for example when no app can handle the
                    // dial intent. A tel: link still returns true, so the WebView never tries to
                    // load it.
                    return s.startsWith("tel:");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // The container is shown only when no error was flagged, so a failed main load keeps
            // the page hidden behind the error view.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mErrorView.getVisibility() != View.VISIBLE) {
                    mWebViewContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
                super.onReceivedError(webView, request, webResourceError);
                L.e(mUrl);
                L.e(request.getUrl());
                if(mUrl.equals(request.getUrl().toString())){
                    mWebViewContainer.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebViewContainer.removeView(mRudeWebView);
                    L.e("onReceivedError1");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上由另一个onReceivedError处理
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

        //加载地址
        mRudeWebView.loadUrl(mUrl);

        mWebViewContainer.addView(mRudeWebView);

        //默认接收h5处理函数
        mRudeWebView.setDefaultHandler(new DefaultHandler());

        //h5页面处理接收函数起名为testMethod
        mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.getString("data");
                    L.e("result - " + result);

                    //是否出现异常，控制异常页面显示或隐藏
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

        //统一回调接口
        mRudeWebView.registerHandler("CallHandlerBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                L.e("砍价回调==" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String type = jsonObject.optString("type");
                    if ("back".equals(type)) {//返回箭头
                        finish();
                    } else if ("togetherlearn".equals(type)) {//双人拼团
                        BargainCallbackBean bargainCallbackBean = JsonToObjectUtils.json2BargainCallbackBean(data);
                        if (null != bargainCallbackBean) {
                            BargainCallbackBean.DataBean dataBean = bargainCallbackBean.getData();
                            if (null != dataBean) {
                                int act_id = dataBean.getAct_id();

                                Intent intent = new Intent(mContext, BuyTogetherActivity.class);
                                intent.putExtra("act_id", act_id);
                                startActivity(intent);
                            }
                        }
                    } else if ("catvoucher".equals(type)) {//跳转到优惠券
                        Intent intent = new Intent(mContext, CouponCenterActivity.class);
                        startActivity(intent);
                    } else if ("goodsdetail".equals(type)) {//拉起商品详情
                        BargainCallbackBean bargainCallbackBean = JsonToObjectUtils.json2BargainCallbackBean(data);
                        if (null != bargainCallbackBean) {
                            BargainCallbackBean.DataBean dataBean = bargainCallbackBean.getData();
                            if (null != dataBean) {
                                int goods_id = dataBean.getGoods_id();

                                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                intent.putExtra("product_Id",String.valueOf(goods_id));
                                intent.putExtra("isSmallBProduct", true);
                                mContext.startActivity(intent);
                            }
                        }
                    } else if ("islogin".equals(type)) {//判断是否登录，若没登录唤起登录页
                        //发送token值到h5
                        new LoginHelper().isLoginDefault(BargainDetailsH5Act.this, new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                sendToken2H5();
                            }
                        });
                    } else if("share".equals(type)){//分享到微信小程序
                        BargainCallbackBean bargainCallbackBean = JsonToObjectUtils.json2BargainCallbackBean(data);
                        if (null != bargainCallbackBean) {
                            BargainCallbackBean.DataBean dataBean = bargainCallbackBean.getData();
                            if(null!=dataBean){
                                String url = dataBean.getUrl();
                                String share_img = dataBean.getShare_img();
                                String share_title = dataBean.getShare_title();
                                String path = dataBean.getPath();

                                // The description is always empty here. The page supplies the
                                // link, thumbnail, title and mini-program path.
                                share2WxMin(url,share_img,share_title,"",path);
                            }
                        }
                    }else if ("takeorder".equals(type)) {//立即下单
                        BargainCallbackBean bargainCallbackBean = JsonToObjectUtils.json2BargainCallbackBean(data);
                        if (null != bargainCallbackBean) {
                            BargainCallbackBean.DataBean dataBean = bargainCallbackBean.getData();
                            if (null != dataBean) {
                                int act_id = dataBean.getAct_id();
                                int bargain_id = dataBean.getBargain_id();
                                int goods_id = dataBean.getGoods_id();

                                //组装数据，跳转到下单页
                                PlaceOrderIntoDataBean placeOrderIntoDataBean = new PlaceOrderIntoDataBean();
                                placeOrderIntoDataBean.setGoodsId(goods_id);
                                placeOrderIntoDataBean.setAct_id(act_id);
                                placeOrderIntoDataBean.setBargain_id(bargain_id);
                                placeOrderIntoDataBean.setGoodsNum(1);//购买数量为1
                                Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                                intent.putExtra("intoScene", "buy_now");
                                intent.putExtra("intoData", placeOrderIntoDataBean);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else if ("classdetail".equals(type)) {//拉起课程详情
                        BargainCallbackBean bargainCallbackBean = JsonToObjectUtils.json2BargainCallbackBean(data);
                        if (null != bargainCallbackBean) {
                            BargainCallbackBean.DataBean dataBean = bargainCallbackBean.getData();
                            if (null != dataBean) {
                                int is_buy = dataBean.getIs_buy();

                                Intent intent = new Intent(mContext, CourseLearningAct.class);
                                intent.putExtra("learnCourseId",is_buy);
                                intent.putExtra("currentPosition",0);
                                startActivity(intent);
                            }
                        }
                    }else if ("orderdetail".equals(type)) {//拉起订单详情
                        BargainCallbackBean bargainCallbackBean = JsonToObjectUtils.json2BargainCallbackBean(data);
                        if (null != bargainCallbackBean) {
                            BargainCallbackBean.DataBean dataBean = bargainCallbackBean.getData();
                            if (null != dataBean) {
                                int is_buy = dataBean.getIs_buy();

                                Intent intent = new Intent(mContext, BuyerOrderDetailsAct.class);
                                intent.putExtra("orderId",is_buy);
                                startActivity(intent);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 传Token给H5
     */
    private void sendToken2H5() {
        String token = UserInfoUtils.getPersonalToken(mContext);

        String url = "javascript:islogin (\"" + token + "\")";
        mRudeWebView.loadUrl(url);
        L.e("砍价详情--传Token到h5");
    }

    /**
     * Takes the new intent's URL and removes the old WebView from the container before loadH5
     * builds a new one. If the new URL is empty the container stays empty.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mUrl = intent.getStringExtra(H5_URL_KEY);
        mWebViewContainer.removeAllViews();
        loadH5();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mRudeWebView) {
            mRudeWebView.onResume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mRudeWebView) {
            mRudeWebView.onPause();
        }
        MobclickAgent.onPause(this);
    }

    /**
     * Passes activity results on to UMShareAPI so the share flow can finish and call
     * shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享到微信回调
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            platform.toString();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(mContext, "分享失败了 " + t.getMessage());
            L.e("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 分享到微信
     */
    private void share2WxMin(String url, String imgUrl, String title, String desc, String path) {
        UMMin umMin = new UMMin(url);
        umMin.setThumb(new UMImage(mContext, imgUrl));
        umMin.setTitle(title);
        umMin.setDescription(desc);
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");//小程序原始id
        new ShareAction(this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }

    /**
     * Registration with the default EventBus is what lets share2WxCallback receive events.
     * unRegistEventBus undoes it.
     */
    @Override
    protected void registEventBus() {
        EventBus.getDefault().register(BargainDetailsH5Act.this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(BargainDetailsH5Act.this);
    }

    /**
     * Because the subscription is sticky, a result event posted before registration is still
     * delivered once this activity registers. It then calls the page's share function with the
     * argument "share".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void share2WxCallback(BaseEvents.Share2WxResultEvent event) {
        String url = "javascript:share (\"share\")";
        mRudeWebView.loadUrl(url);
        L.e("砍价详情页--传分享到微信结果到h5");
    }

    /**
     * Clears the WebView by loading blank HTML and dropping its history, detaches it from its
     * parent and destroys it. Setting the field to null makes the later null checks skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mRudeWebView) {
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
