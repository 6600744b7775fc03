/*
 * Shows a welfare product's detail page in a WebView that is built at runtime from the commodity
 * id in the launching intent, with a native exchange button bar under it. On create or on a new
 * intent, the id forms the page URL and triggers a signed POST for the button state, and that
 * reply decides whether the exchange button or the insufficient-balance bar is shown. Tapping
 * exchange on an available item fetches the default shipping address, then opens either a confirm
 * dialog or an add-address dialog. Confirming sends the exchange request and closes the page on
 * success. A main-page load error, an HTTP error on the page, or an "error" message from the
 * page's JS bridge removes the WebView and shows a reload view.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import androidx.appcompat.app.AlertDialog;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CommodityDetailsExchangeBean;
import sym.com.cn.businesscat.bean.DefaultAddressBean;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.ui.mine.AllTaskAct;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class CommodityDetailsH5Act extends BaseActivity {

    private LinearLayout mErrorView;
    private Context mContext;
    private LinearLayout mWebViewContainer;
    /**
     * Stays empty until a non-empty commodity id arrives, and loadH5 does nothing while it is
     * empty. The error callbacks compare failing URLs against it to tell the page itself apart
     * from its subresources.
     */
    private String mUrl = "";
    private String mCommodityId = "";
    private String mClassId = "";
    /**
     * A new instance is created on each loadH5 call and torn down in onNewIntent and onDestroy.
     * The lifecycle null checks cover the case where no URL was ever set.
     */
    private RudeWebView mRudeWebView;
    private RelativeLayout mRlContainerBtn;
    private TextView mTvExchange;
    private RelativeLayout mRlRemainderInsufficient;
    private TextView mTvRemainder;
    private TextView mTvObtain;
    /**
     * Holds whichever dialog redeemNowDialog built last, so the click listeners inside that dialog
     * can dismiss it.
     */
    private AlertDialog alertRegistratioDialog;
    /**
     * Only a successful address reply sets this, and redeemNowDialog("ok") reads it. The confirm
     * dialog therefore depends on getAddressData having filled it first.
     */
    private DefaultAddressBean.DataBean defaultAddressData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);

        mContext = this;

        mCommodityId = getIntent().getStringExtra("commodityId");
        mClassId = getIntent().getStringExtra("classId");
        // The button-state request is sent only when an id is present. With no id, mUrl stays
        // empty and loadH5 adds no WebView.
        if (mCommodityId != null && !mCommodityId.isEmpty()) {
            mUrl = AppApi.WELFARE_PRODUCT_DETAILS + mCommodityId + "#/";
            // The request is asynchronous, so its reply is handled after onCreate has bound the
            // views looked up below, which setExchangeStatus uses.
            getCommodityDetails();
        }

        initStatusBar();

        mErrorView = findViewById(R.id.ll_error_commodity_details_act);
        mWebViewContainer = findViewById(R.id.ll_container_commodity_details_act);
        mRlContainerBtn = findViewById(R.id.rl_container_btn_commodity_details_act);
        mTvExchange = findViewById(R.id.tv_exchange_commodity_details_act);
        mRlRemainderInsufficient = findViewById(R.id.rl_voucher_insufficient_commodity_details_act);
        mTvRemainder = findViewById(R.id.tv_remainder_commodity_details_act);
        mTvObtain = findViewById(R.id.tv_click_obtain_commodity_details_act);

        findViewById(R.id.iv_back_commodity_details_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_commodity_details_act)).setText("商品详情");

        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading restarts this activity with the same extras instead of reloading the
                // WebView, because every error path has already removed the WebView from its
                // container.
                Intent intent = new Intent(mContext, CommodityDetailsH5Act.class);
                intent.putExtra("commodityId", mCommodityId);
                if (mClassId != null && !mClassId.isEmpty()) {
                    intent.putExtra("classId", mClassId);
                }
                startActivity(intent);
                finish();
            }
        });

        loadH5();
    }

    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_commodity_details_act);
        // On notched screens the spacer takes the notch height (the second element of the size
        // array) instead of the status bar height, so the title bar sits below the cutout.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams statusBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarView.setLayoutParams(statusBarParams);
        } else {
            int statusHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams statusBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusHeight);
            statusBarView.setLayoutParams(statusBarParams);
        }

        // mImmersionBar comes from BaseActivity. Dark status bar icons are requested here.
        mImmersionBar.statusBarDarkFont(true).init();
    }


    private void loadH5() {
        // A fresh WebView is built on every call, because the error paths detach the previous one.
        if (mUrl != null && !mUrl.isEmpty()) {

            mErrorView.setVisibility(View.GONE);

            mRudeWebView = new RudeWebView(mContext);
            mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            WebSettings settings = mRudeWebView.getSettings();
            String userAgentString = settings.getUserAgentString();
            // Appends an app-specific suffix to the default user agent, so the page can detect
            // that it is running inside the app.
            settings.setUserAgentString(userAgentString + ConstantTool.getCustomizeUseragent(mContext));
            L.e("userAgentString - :" + settings.getUserAgentString());
            settings.setAllowFileAccess(true);
            settings.setJavaScriptEnabled(true);
            settings.setTextZoom(100);
            settings.setUseWideViewPort(true);  // 将图片调整到适合webview的大小
            settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            settings.setDomStorageEnabled(true);
            // With LOAD_NO_CACHE, every visit fetches the page from the network rather than
            // reusing a stored copy.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            int version = Build.VERSION.SDK_INT;
            // 21的API支持Https和Http混合(5.0)
            if (version >= 21) {
                // Compatibility mode lets an HTTPS page load some HTTP subresources, such as
                // images.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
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
                    // onPageFinished can also fire after a failed load. This check keeps the
                    // container hidden once the error view is showing.
                    if (mErrorView.getVisibility() != View.VISIBLE) {
                        mWebViewContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    L.e(mUrl);
                    L.e(request.getUrl());
                    // Only a failure of the exact main URL switches to the error view. Failed
                    // images or scripts at other URLs are logged and otherwise ignored.
                    if (mUrl.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                        L.e("onReceivedError1");
                    }
                }

                @SuppressWarnings("deprecation")
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // From API 23 the request-based overload above handles errors and calls
                    // through its super to this one, so returning early here stops the same
                    // failure being handled twice.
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

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    L.e(mUrl);
                    L.e(request.getUrl());
                    L.e(errorResponse.getStatusCode());

                    // Same main-URL rule as onReceivedError: an HTTP error status such as 404 or
                    // 500 on the page itself shows the error view, while errors on subresources
                    // are only logged.
                    if (mUrl.equals(request.getUrl().toString())) {
                        mWebViewContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                }
            });

            L.e(mUrl);

            // The WebView is added to the container after loading starts. The container is made
            // visible in onPageFinished.
            mRudeWebView.loadUrl(mUrl);
            mWebViewContainer.addView(mRudeWebView);

            // DefaultHandler receives bridge messages for which no named handler is registered.
            mRudeWebView.setDefaultHandler(new DefaultHandler());
            // The page can send {"data":"error"} to "testMethod" to report its own failure, which
            // swaps in the error view just as a load error does. Other values are ignored.
            // Malformed JSON or a missing "data" key only prints the exception, and the callback
            // function is never invoked.
            mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String dataResult = jsonObject.getString("data");

                        if (dataResult != null && "error".equals(dataResult)) {
                            mWebViewContainer.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                            mWebViewContainer.removeView(mRudeWebView);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    /**
     * When the running activity receives a new intent, it rereads the extras. If the new intent
     * has no commodity id, mUrl keeps its previous value and loadH5 loads that same page again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below return the new intent instead of the one that
        // started the activity.
        setIntent(intent);
        mCommodityId = getIntent().getStringExtra("commodityId");
        mClassId = getIntent().getStringExtra("classId");
        if (mCommodityId != null && !mCommodityId.isEmpty()) {
            mUrl = AppApi.WELFARE_PRODUCT_DETAILS + mCommodityId + "#/";
            getCommodityDetails();
        }

        // The old WebView is detached and destroyed before loadH5 creates its replacement, so the
        // container holds at most one.
        mWebViewContainer.removeAllViews();
        if (mRudeWebView != null) {
            mRudeWebView.destroy();
        }
        loadH5();
    }

    /**
     * 获取按钮状态(兑换商品)
     */
    private void getCommodityDetails() {
        // The same timestamp string goes into both submittime and the signature input (gid + token
        // + time, keyed by the secret), so the two must stay in step.
        String currentLongTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.WELFARE_PRODUCT_BTN_STATUS)
                .params("gid", mCommodityId)
                .params("token", token)
                .params("submittime", currentLongTime)
                .params("signature", EncryptTool.encryptMD5ToString(mCommodityId + token + currentLongTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");

                            // "000" is the success code. Any other code is shown with the server's
                            // message through responseCodeError.
                            if ("000".equals(respcode)) {
                                // The body is parsed a second time into a bean. A null bean or a
                                // null data part both produce the same data-error toast.
                                CommodityDetailsExchangeBean exchangeEntity = JsonToObjectUtils.json2DetailsExchange(response.body());
                                if (exchangeEntity != null) {
                                    CommodityDetailsExchangeBean.DetailsExchangeEntity data = exchangeEntity.getData();
                                    if (data != null) {
                                        setExchangeStatus(data);
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "兑换数据");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "兑换数据");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "兑换数据");
                        }
                    }
                });
    }

    /**
     * 设置兑换状态
     */
    private void setExchangeStatus(CommodityDetailsExchangeBean.DetailsExchangeEntity data) {
        // The button bar is made visible whenever a state arrives, even for an empty or unknown
        // state, in which case neither child is changed.
        mRlContainerBtn.setVisibility(View.VISIBLE);
        final String btnStatus = data.getState();
        if (btnStatus != null && !btnStatus.isEmpty()) {
            switch (btnStatus) {
                // States "0" and "2" share the same enabled-looking button. The final btnStatus
                // captured by the listener decides on click: "0" starts the address lookup, and
                // "2" greys out and disables the button and toasts that the item is sold out.
                case "0":
                    //0，可兑换
                case "2":
                    //2，已抢光

                    mRlRemainderInsufficient.setVisibility(View.GONE);
                    mTvExchange.setVisibility(View.VISIBLE);
                    mTvExchange.setText("立即兑换");
                    mTvExchange.setBackgroundResource(R.drawable.shape_commodity_details_exchange_able);
                    mTvExchange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isFastDoubleClick, keyed by view id, drops rapid repeat taps, so one
                            // tap sends one address request.
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if ("0".equals(btnStatus)) {
                                    getAddressData();
                                } else if ("2".equals(btnStatus)) {
                                    mTvExchange.setBackgroundResource(R.drawable.shape_commodity_details_exchange_unable);
                                    mTvExchange.setEnabled(false);
                                    ToastUtil.show(mContext, "商品被抢光了");
                                }
                            }
                        }
                    });
                    break;
                // For state "1", the insufficient bar shows the remaining balance with 猫粮
                // appended, so "120" becomes "120猫粮". A null or empty balance leaves the text as
                // laid out.
                case "1":
                    //1，余量不足
                    mTvExchange.setVisibility(View.GONE);
                    mRlRemainderInsufficient.setVisibility(View.VISIBLE);
                    String surplusScore = data.getSurplus_score();
                    if (surplusScore != null && !surplusScore.isEmpty()) {
                        String score = surplusScore + "猫粮";
                        mTvRemainder.setText(score);
                    }
                    mTvObtain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                // Opens the task list so the user can earn more, and closes this
                                // page.
                                startActivity(new Intent(mContext, AllTaskAct.class));
                                finish();
                            }
                        }
                    });
                    break;
                default:
                    break;

            }
        }
    }


    /**
     * M087   获取地址(默认)
     * getAddressData
     */
    private void getAddressData() {
        // The signature here covers only token + time, because this request carries no gid.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentLongTime = DataTool.getYMDMS(System.currentTimeMillis());

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("transid", AppApi.DEFAULT_SHIPPING_ADDRESS)
                .params("submittime", currentLongTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + currentLongTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("默认收货地址 (M087) --- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // "000" with data opens the confirm dialog, and "411" opens the
                            // add-address dialog. A non-null bean with null data does nothing.
                            if ("000".equals(respcode)) {
                                DefaultAddressBean defaultAddressBean = JsonToObjectUtils.json2DefaultAddressBean(response.body());
                                if (defaultAddressBean != null) {
                                    defaultAddressData = defaultAddressBean.getData();
                                    if (defaultAddressData != null) {
                                        redeemNowDialog("ok");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "收货地址");
                                }
                            } else if ("411".equals(respcode)) {
                                redeemNowDialog("no");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.obtainDataError(mContext, "收货地址");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // A network or HTTP failure shows a network-error toast for the address
                        // lookup.
                        ErrorToastProxy.obtainNetError(mContext, "收货地址");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 弹出确认兑换或新增地址弹框
     *
     * @param status ok    弹出兑换弹框
     *               no    弹出新增地址弹框
     */
    private void redeemNowDialog(String status) {
        View dialogView;
        // Each call inflates a new layout and replaces alertRegistratioDialog. The "ok" branch
        // reads defaultAddressData, which must be non-null here.
        if ("ok".equals(status)) {
            dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_redeem_now_ok, null);
            alertRegistratioDialog = new AlertDialogProxy(CommodityDetailsH5Act.this, dialogView).create();
            TextView tvName = dialogView.findViewById(R.id.tv_redeem_now_name);
            TextView tvPhone = dialogView.findViewById(R.id.tv_redeem_now_phone);
            TextView tvCity = dialogView.findViewById(R.id.tv_redeem_now_address);

            // The name, city and address are URL-decoded before display. The phone number is
            // passed through hideMobilePhone4 before it is shown.
            tvName.setText(EncodeTool.urlDecode(defaultAddressData.getName()));
            tvPhone.setText(DataTool.hideMobilePhone4(defaultAddressData.getTelephone()));
            tvCity.setText(EncodeTool.urlDecode(defaultAddressData.getCity()) + EncodeTool.urlDecode(defaultAddressData.getAddress()));

            dialogView.findViewById(R.id.iv_redeem_now_ok_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertRegistratioDialog.dismiss();
                }
            });
            // In the confirm dialog, cancel dismisses it and opens the shipping-address screen so
            // the user can change the address. keep commits the exchange.
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertRegistratioDialog.dismiss();
                    startActivity(new Intent(mContext, ShippingAddressActivity.class));
                }
            });
            dialogView.findViewById(R.id.tv_keep).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertRegistratioDialog.dismiss();
                    performExchange();
                }
            });
        } else if ("no".equals(status)) {
            dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_redeem_now_no, null);
            alertRegistratioDialog = new AlertDialogProxy(CommodityDetailsH5Act.this, dialogView).create();

            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertRegistratioDialog.dismiss();
                }
            });
            // In the no-address dialog, keep opens the shipping-address screen to add one, and
            // cancel only closes the dialog.
            dialogView.findViewById(R.id.tv_keep).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertRegistratioDialog.dismiss();
                    startActivity(new Intent(mContext, ShippingAddressActivity.class));
                }
            });
        }

        alertRegistratioDialog.show();
    }


    /**
     * 立即兑换
     * performExchange
     */
    private void performExchange() {
        String currentLongTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");


        // The request is built first so that classid can be added only when present. classid is
        // not part of the signature input.
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.WELFARE_INSTANT_EXCHANGE)
                .params("token", token)
                .params("gid", mCommodityId)
                .params("submittime", currentLongTime)
                .params("signature", EncryptTool.encryptMD5ToString(mCommodityId + token + currentLongTime, AppApi.SECRET_KEY));
        if (mClassId != null && !mClassId.isEmpty()) {
            request.params("classid", mClassId);
        }

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respcode = jsonObject.optString("respcode");
                    String resmsg = jsonObject.optString("resmsg");
                    // On success, a toast points to the exchange list and the page closes. Any
                    // other code keeps the page open and shows the server message.
                    if ("000".equals(respcode)) {
                        ToastUtil.show(mContext, "兑换成功，请到我的兑换查看");
                        finish();
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable reply is reported as a failed submission rather than a
                    // network error.
                    ErrorToastProxy.submitDataError(mContext, "兑换失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ErrorToastProxy.submitNetError(mContext, "兑换失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding lifecycle calls to the WebView pauses and resumes its page processing along
        // with the activity. The null check covers a page that never loaded.
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }
        // Analytics session timing; each onResume call here is paired with the onPause call below.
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
        if (mRudeWebView != null) {
            // Loads blank content and clears history, then detaches and destroys the WebView.
            // Nulling the field afterwards makes the lifecycle null checks skip it.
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
