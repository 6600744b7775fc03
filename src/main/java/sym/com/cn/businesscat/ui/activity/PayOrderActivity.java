/*
 * Shows a payment screen for one order. On creation it fetches which pay methods are offered (the
 * Alipay and WeChat rows, their order and which one starts selected). When the intent carries an
 * order number, it also fetches that order's total and cancel time. Tapping pay checks that the
 * chosen client app is installed, asks the server for a pay code, and sends it to one of three
 * places: the Alipay SDK on a worker thread, the WeChat SDK, or the unified pay plugin.
 * mCurrentPayType, mOrderId and mOrderFormSn are set along the way and read by whichever return
 * path fires, and each of those paths opens the order details, posts a list refresh and finishes.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PayOrderBean;
import sym.com.cn.businesscat.bean.PayResult;
import sym.com.cn.businesscat.bean.ThirdPartyPayBean;
import sym.com.cn.businesscat.dialog.DialogQuitPay;
import sym.com.cn.businesscat.helper.OkGoRequestHelper;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.IsInstallWeChatOrAliPay;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Implements the quit dialog's callbacks (quit and goPay) and the unified pay plugin's result
 * listener (onResult).
 */
public class PayOrderActivity extends BaseActivity implements DialogQuitPay.OnPayHandlerListener, UnifyPayListener {

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @BindView(R.id.mTvMoney)
    TextView mTvMoney;

    @BindView(R.id.mLlPayView)
    LinearLayout mLlPayView;

    private Context mContext;

    /**
     * The what code of the message the Alipay worker thread posts to mPayOrderHandler;
     * handleMessage switches on it.
     */
    private final static int SDK_Ali_PAY_FLAG = 1001;

    private DialogQuitPay mDialogQuitPay;

    private LoadingDialogProxy loadingDialogProxy;

    private RelativeLayout mRelaWeChatPay;
    private RelativeLayout mRelaAliPay;

    private ImageView mImgWeChatPaySelect;
    private ImageView mImgAliPaySelect;

    /**
     * Filled from total_amount in the order query response, at the same moment the value is shown
     * in mTvMoney.
     */
    private String mTotalAmount = "";
    //当前是否是支付宝支付 ，1：支付宝 ，0:微信
    private int mCurrentPayType = -1;
    //记录订单id，调完第三方支付后，如果涉及到支付跳转就根据订单id跳转

    private int mOrderId = 0;
    /**
     * Order number taken from the ORDER_ID extra and sent as order_sn when the pay code is
     * requested; stays empty if the extra is missing or empty.
     */
    private String mOrderSn = "";
    /**
     * Taken from merOrderId in the pay code response, only when it is non-null, and passed as
     * orderSn to the order details screen after payment.
     */
    private String mOrderFormSn = "";

    //是否已调起第三方支付
    private boolean hasCallThirdPartyPayment;

    /**
     * Built with the no-argument Handler constructor during field initialization, so it delivers
     * messages on the thread that constructs the activity.
     */
    private PayOrderHandler mPayOrderHandler = new PayOrderHandler(this);

    //传入订单号的Intent键
    public static final String ORDER_ID = "orderId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_layout);
        ButterKnife.bind(this);
        initStatus();
        mContext = this;

        if (getIntent() == null){
            finish();
        }
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        // Both rows come from the same item layout and are inflated with attachToRoot false, so
        // neither is shown yet; the pay type response later decides which rows are added and in
        // what order.
        mRelaAliPay = (RelativeLayout) layoutInflater.inflate(R.layout.item_pay_order_view,mLlPayView,false);
        ImageView imgPay = mRelaAliPay.findViewById(R.id.mImgPay);
        imgPay.setImageResource(R.drawable.ali_pay);
        TextView tvPayText = mRelaAliPay.findViewById(R.id.mTvPayText);
        tvPayText.setText(R.string.string_ali_pay);
        mImgAliPaySelect = mRelaAliPay.findViewById(R.id.mImgPaySelect);
        mRelaAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 1 marks Alipay as chosen, and the two icons are swapped so only this row looks
                // selected; mImgWeChatPaySelect is assigned further down but is only read when the
                // row is tapped.
                mCurrentPayType = 1;
                mImgAliPaySelect.setImageResource(R.drawable.car_select);
                mImgWeChatPaySelect.setImageResource(R.drawable.car_un_select);
            }
        });

        mRelaWeChatPay = (RelativeLayout) layoutInflater.inflate(R.layout.item_pay_order_view,mLlPayView,false);
        ImageView imgWeChatPay = mRelaWeChatPay.findViewById(R.id.mImgPay);
        imgWeChatPay.setImageResource(R.drawable.wechat_pay);
        TextView tvWeChatPayText = mRelaWeChatPay.findViewById(R.id.mTvPayText);
        tvWeChatPayText.setText(R.string.string_wechat_pay);
        mImgWeChatPaySelect = mRelaWeChatPay.findViewById(R.id.mImgPaySelect);
        mRelaWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 0 marks WeChat as chosen, mirroring the Alipay row.
                mCurrentPayType = 0;
                mImgWeChatPaySelect.setImageResource(R.drawable.car_select);
                mImgAliPaySelect.setImageResource(R.drawable.car_un_select);
            }
        });

        // Runs asynchronously; its callback adds the rows to mLlPayView, so the rows must already
        // be inflated at this point.
        getPayTypeData();

        // Creates the loading dialog and the quit dialog, which the pay button, the back handling
        // and the network callbacks all use.
        initView();

        String orderId = getIntent().getStringExtra(ORDER_ID);
        // The order query runs only when an order number was passed; without one the amount stays
        // blank and mOrderSn stays empty.
        if (!TextUtils.isEmpty(orderId)){
            mOrderSn = orderId;
            LinkedHashMap<String,String> requestParams = new LinkedHashMap<>();
            requestParams.put("token",getToken());
            requestParams.put("transid", "m002");
            requestParams.put("type","14");
            requestParams.put("master_order_sn",orderId);
            // The same timestamp goes into submittime and into the signature: the signature is the
            // lowercase MD5 hex of the timestamp followed by the type and transid values and the
            // secret key, e.g. timestamp T is hashed as T + "14m002" + key.
            String timeStr = String.valueOf(System.currentTimeMillis());
            requestParams.put("submittime",timeStr);
            String signStr = timeStr + "14m002" + AppApi.SECRET_KEY;
            requestParams.put("signature", EncryptTool.encryptMD5ToString(signStr).toLowerCase());
            // The result arrives in ShoppingCarOrder.carRequestResult, which fills in the amount
            // and the quit dialog's cancel time.
            OkGoRequestHelper.getInstance().shoppingCarRequest(requestParams,new ShoppingCarOrder());
        }

    }

    //获取支付类型
    private void getPayTypeData() {
        // The formatted time is sent as submittime and is also hashed, together with "17" and the
        // transid, using the secret key passed as a separate argument to make the signature.
        String timeStr = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.BUYER_ORDER_RELATED)
                .params("data_type","pay_type")
                .params("type" , "17")
                .params("version" , 1)
                .params("submittime" ,timeStr)
                .params("signature",EncryptTool.encryptMD5ToString(timeStr + "17" + AppApi.BUYER_ORDER_RELATED,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        L.e("获取支付类型17 - " + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // Only respcode "000" counts as success; any other code is shown
                            // through ErrorToastProxy with the server's message.
                            if ("000".equals(respCode)){
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                // getString throws JSONException when a key is missing, which
                                // jumps to the catch below before the pay list has been changed.
                                String pay_sort = dataObj.getString("pay_sort");
                                String alipay = dataObj.getString("alipay");
                                String wxpay = dataObj.getString("wxpay");
                                if (alipay == null || wxpay == null){
                                    return;
                                }
                                // The list is cleared first because re-adding a row that already
                                // has a parent would throw.
                                mLlPayView.removeAllViews();
                                // An empty string switches that method off. If exactly one is
                                // non-empty, only that row is added and preselected; if both are
                                // empty, nothing is added and mCurrentPayType keeps its previous
                                // value.
                                if (alipay.isEmpty() || wxpay.isEmpty()){
                                    if (!alipay.isEmpty()){
                                        mLlPayView.addView(mRelaAliPay);
                                        mCurrentPayType = 1;
                                        mImgAliPaySelect.setImageResource(R.drawable.car_select);
                                        mImgWeChatPaySelect.setImageResource(R.drawable.car_un_select);
                                        return;
                                    }
                                    if (!wxpay.isEmpty()){
                                        mLlPayView.addView(mRelaWeChatPay);
                                        mCurrentPayType = 0;
                                        mImgWeChatPaySelect.setImageResource(R.drawable.car_select);
                                        mImgAliPaySelect.setImageResource(R.drawable.car_un_select);
                                    }
                                }else {
                                    // With both methods on, pay_sort sets the order and the
                                    // default: "0" puts WeChat first and selects it, "1" puts
                                    // Alipay first and selects it, and any other value leaves the
                                    // list empty.
                                    if ("0".equals(pay_sort)){
                                        mLlPayView.addView(mRelaWeChatPay);
                                        mLlPayView.addView(mRelaAliPay);
                                        mCurrentPayType = 0;

                                        mImgAliPaySelect.setImageResource(R.drawable.car_un_select);
                                        mImgWeChatPaySelect.setImageResource(R.drawable.car_select);
                                    }else if ("1".equals(pay_sort)){
                                        mLlPayView.addView(mRelaAliPay);
                                        mLlPayView.addView(mRelaWeChatPay);
                                        mCurrentPayType = 1;

                                        mImgAliPaySelect.setImageResource(R.drawable.car_select);
                                        mImgWeChatPaySelect.setImageResource(R.drawable.car_un_select);
                                    }
                                }
                            }else {
                                ErrorToastProxy.responseCodeError(mContext,respCode,resMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            L.e("获取支付类型失败" + e.getMessage());
                        }
                    }
                });
    }

    private void initView() {
        loadingDialogProxy = new LoadingDialogProxy(mContext);

        // This activity is passed as the OnPayHandlerListener, so the dialog's choices call quit
        // or goPay below.
        mDialogQuitPay = new DialogQuitPay(this, this);
    }


    @Override
    public void quit() {
        mDialogQuitPay.dismiss();
        finish();
        Intent intent = new Intent(mContext,BuyerOrderAct.class);
        //设置要跳转的订单状态
        intent.putExtra("currentIndex",1);
        startActivity(intent);
    }

    @Override
    public void goPay() {
        mDialogQuitPay.dismiss();
    }


    private void initStatus() {
        // On notched screens the placeholder view at the top is sized to the notch height (the
        // second entry of getNotchSize), otherwise to the status bar height, so that content
        // starts below it in full-screen mode.
        if (ScreenUtils.hasNotchInScreen(this)) {
            int[] size = ScreenUtils.getNotchSize(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]);
            mViewStatus.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mViewStatus.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(false)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();
    }

    @OnClick({R.id.mImgBack, R.id.mTvToPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                // The back icon does not leave directly; the quit dialog decides through quit or
                // goPay.
                mDialogQuitPay.show();
                break;
            case R.id.mTvToPay:
                // Blocks a second tap that comes right after the first, so one tap cannot start
                // two pay code requests.
                if (!ButtonUtils.isFastDoubleClick()) {
                    //判断是支付宝还是微信支付，去调支付页
                    if (-1 != mCurrentPayType){
                        if (mCurrentPayType == 0){
                            // The installed-app check comes before any network call, so a missing
                            // client produces only a toast.
                            if (!IsInstallWeChatOrAliPay.isWeixinAvilible(mContext)){
                                ToastUtil.show(mContext,"支付客户端未安装");
                                return;
                            }
                        }else if (1 == mCurrentPayType){
                            if (!IsInstallWeChatOrAliPay.checkAliPayInstalled(mContext)){
                                ToastUtil.show(mContext,"支付客户端未安装");
                                return;
                            }
                        }

                        // Dismissed by getPayCode's onFinish, which runs after either success or
                        // error.
                        loadingDialogProxy.showProgressDialog();

                        getPayCode();
                    }
                }
                break;
        }
    }

    //获取支付的code
    private void getPayCode() {
        // The token here comes from shared preferences, while the order query in onCreate uses
        // getToken().
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // pay_type is the current 0/1 choice and order_sn is the number from the intent; the
        // response gives a form id, a merchant order id, and either a WeChat parameter set or a
        // pay code string.
        OkGo.<String>post(AppApi.GET_CALL_PAYMENT_PASSWORD)
                .params("token", token)
                .params("type", "getPayCode")
                .params("pay_type",mCurrentPayType)
                .params("order_sn", mOrderSn)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        L.e("获取支付码" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)){
                                ThirdPartyPayBean thirdPartyPayBean = JsonToObjectUtils.json2ThirdPartyPayBean(response.body());
                                if (thirdPartyPayBean == null){
                                    ToastUtil.show(mContext,"订单支付码数据出错了");
                                    return;
                                }
                                ThirdPartyPayBean.PaymentEntity dataEntity = thirdPartyPayBean.getData();
                                if (dataEntity == null){
                                    ToastUtil.show(mContext,"订单支付码数据出错了");
                                    return;
                                }
                                // mOrderFormSn and mOrderId are stored before any SDK is called
                                // because every return path reads them; while mOrderId is 0, those
                                // paths do not navigate.
                                String merOrderId = dataEntity.getMerOrderId();
                                if (merOrderId != null){
                                    mOrderFormSn = merOrderId;
                                }
                                mOrderId = dataEntity.getForm_id();
                                // form_type "normal" sends the payment to the app SDKs directly,
                                // choosing by mCurrentPayType (0 is WeChat, anything else Alipay);
                                // any other form type hands the pay code to the unified pay
                                // plugin.
                                if ("normal".equals(dataEntity.getForm_type())){
                                    //本地支付
                                    if (mCurrentPayType == 0){
                                        //微信
                                        ThirdPartyPayBean.PaymentEntity.NewPayCodeEntity newPayCodeEntity = dataEntity.getNewPayCode();
                                        if (newPayCodeEntity == null){
                                            ToastUtil.show(mContext,"订单支付码数据出错了");
                                            return;
                                        }
                                        performNativeWxPay(newPayCodeEntity);
                                    }else {
                                        //支付宝
                                        String payCode = dataEntity.getPayCode();
                                        if (payCode == null || payCode.isEmpty()){
                                            ToastUtil.show(mContext,"订单支付码数据出错了");
                                            return;
                                        }
                                        performNativeAliPay(payCode);
                                    }
                                }else {
                                    //第三方支付
                                    String payCode = dataEntity.getPayCode();
                                    if (payCode == null || payCode.isEmpty()){
                                        ToastUtil.show(mContext,"订单支付码数据出错了");
                                        return;
                                    }
                                    callThirdPartyPayment(payCode);
                                }

                            }else if ("222".equals(respCode)){
                                // respcode "222" skips payment, opens the order list with
                                // currentIndex 1 and closes this screen.
                                Intent intent = new Intent(mContext,BuyerOrderAct.class);
                                //设置要跳转的订单状态
                                intent.putExtra("currentIndex",1);
                                startActivity(intent);
                                finish();
                            }else {
                                ErrorToastProxy.responseCodeError(mContext,respCode,resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(mContext,"订单支付码数据出错了");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The loading dialog is still closed afterwards by onFinish.
                        ToastUtil.show(mContext, "网络出错了，请稍后重试");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (loadingDialogProxy != null) {
                            loadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    //调用第三方的支付
    private void callThirdPartyPayment(String payCode) {
        // The plugin channel follows mCurrentPayType using the codes above; the pay button only
        // reaches here with 0 or 1.
        UnifyPayRequest req = new UnifyPayRequest();

        //01：微信
        //02：支付宝
        if (mCurrentPayType == 1){
            req.payChannel = "02";
        }else if (mCurrentPayType == 0){
            req.payChannel = "01";
        }

        req.payData = payCode;
        UnifyPayPlugin.getInstance(this).sendPayRequest(req);
        // Set after the request is sent, so that when the user returns from the payment app,
        // onResume opens the order details.
        hasCallThirdPartyPayment = true;
        L.e("调起第三方支付");
    }


    //拉起支付宝原生App支付
    private void performNativeAliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on the worker thread started below
        // and hands its result map back to the UI thread through mPayOrderHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // what identifies the message in handleMessage, and obj carries the raw result map
                // that PayResult parses.
                Message msg = new Message();
                msg.what = SDK_Ali_PAY_FLAG;
                msg.obj = result;
                mPayOrderHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        L.e("调起支付宝原生支付");
    }

    //调起微信原生支付
    private void performNativeWxPay(ThirdPartyPayBean.PaymentEntity.NewPayCodeEntity newPayCodeEntity){
        // The WeChat request is filled field by field from the server's parameter set; nothing
        // comes back here, and navigation happens when onNativeWxPay receives its event.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER");
        PayReq payRequest = new PayReq(); //创建微信支付请求对象
        payRequest.appId = newPayCodeEntity.getAppid();   //appid
        payRequest.partnerId = newPayCodeEntity.getPartnerid(); //商户号
        payRequest.prepayId = newPayCodeEntity.getPrepayid(); //预付单Id
        payRequest.packageValue = newPayCodeEntity.getPackageValue();
        payRequest.nonceStr = newPayCodeEntity.getNoncestr(); //随机字符串
        payRequest.timeStamp = newPayCodeEntity.getTimestamp(); //时间戳
        payRequest.sign = newPayCodeEntity.getSign();   //签名
        msgApi.sendReq(payRequest);
        L.e("调起微信原生支付");
    }

    /**
     * Static, holding only a weak reference, so a queued Alipay result does not keep a finished
     * activity alive; if the activity is already gone, the message is dropped.
     */
    private static class PayOrderHandler extends Handler {

        WeakReference<PayOrderActivity> mActWeakReference;

        public PayOrderHandler(PayOrderActivity mPayOrderActivity) {
            mActWeakReference = new WeakReference<>(mPayOrderActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActWeakReference != null) {
                PayOrderActivity payOrderActivity = mActWeakReference.get();
                if (payOrderActivity != null) {
                    switch (msg.what) {

                        case SDK_Ali_PAY_FLAG: {
                            @SuppressWarnings("unchecked")
                            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                            String resultInfo = payResult.getResult();
                            String resultStatus = payResult.getResultStatus();
                            L.e("支付宝同步通知=" + resultInfo + "****状态码=" + resultStatus);
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                payOrderActivity.nativePayJumpOrderDetails();
                            } else {
                                // 无论结果如何都跳转订单详情
                                payOrderActivity.nativePayJumpOrderDetails();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //判断是调用第三方支付方式跳转回来的，就跳转到订单详情去
        if (hasCallThirdPartyPayment && mOrderId != 0) {
            L.e("onResume调用第三方支付后跳转订单详情");
            Intent intent = new Intent(mContext, BuyerOrderDetailsAct.class);
            intent.putExtra("orderId", mOrderId);
            intent.putExtra("orderSn", mOrderFormSn);
            startActivity(intent);
            refreshOrderList();
            //设置为false，防止再次回调
            hasCallThirdPartyPayment = false;
            finish();
        }
    }

    @Override
    protected void registEventBus() {
        // Registration is what lets onNativeWxPay receive WeChat results; unregistration below
        // stops it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }


    //处理原生微信支付返回的事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNativeWxPay(BaseEvents.NativeWxPayRespEvent payWeChatRespEvent) {
        // The subscription is sticky, so an event posted before this activity registers is
        // delivered on registration; while mOrderId is still 0, the jump below does nothing.
        if (payWeChatRespEvent != null) {
            nativePayJumpOrderDetails();
        }
    }

    //调用原生支付跳转订单详情
    private void nativePayJumpOrderDetails(){
        // mOrderId stays 0 until a pay code response sets form_id, so a result arriving earlier,
        // or a zero form_id, leaves the user on this screen.
        if (mOrderId != 0){
            L.e("调用原生支付后跳转订单详情");
            Intent intent = new Intent(mContext, BuyerOrderDetailsAct.class);
            intent.putExtra("orderId", mOrderId);
            intent.putExtra("orderSn", mOrderFormSn);
            // nativePayType tells the details screen which SDK was used: 0 for WeChat, 1 for
            // Alipay.
            intent.putExtra("nativePayType", mCurrentPayType);
            startActivity(intent);
            refreshOrderList();
            finish();
        }
    }

    private void refreshOrderList() {
        // Marked as needing a refresh and posted, so any subscribed order list reloads after
        // payment.
        BaseEvents.RefreshOrderListEvent refreshOrderListEvent = new BaseEvents.RefreshOrderListEvent();
        refreshOrderListEvent.setNeedRefresh(true);
        EventBus.getDefault().post(refreshOrderListEvent);
    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        // Plugin results are only logged; after a plugin payment, navigation is handled by
        // onResume.
        L.e("支付结果同步通知 resultCode=" + resultCode + ", resultInfo=" + resultInfo);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and shows the quit dialog instead of closing the screen; other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mDialogQuitPay.show();
            return true;
        }

        return false;
    }

    private class ShoppingCarOrder implements OkGoRequestHelper.OnShoppingCarRequestListener {
        @Override
        public void carRequestResult(String type, LinkedHashMap<String, String> postParameter, String body) {
            L.e("购物车订单支付请求m002\t" + type + "\t" + body);
            // Only type "14" responses, the query sent from onCreate, with a non-empty body are
            // handled.
            if ("14".equals(type) && !TextUtils.isEmpty(body)) {
                PayOrderBean payOrderBean = JsonToObjectUtils.json2PayOrderBean(body);
                if ("000".equals(payOrderBean.getRespcode())) {
                    PayOrderBean.DataBean dataBean = payOrderBean.getData();
                    if (dataBean != null) {
                        String totalAmount = dataBean.getTotal_amount();
                        if (totalAmount != null){
                            mTvMoney.setText(totalAmount);
                            mTotalAmount = totalAmount;
                        }
                        // The server value is multiplied by 1000 before it reaches the dialog,
                        // e.g. 900 becomes 900000.
                        int cancelOrderTime = dataBean.getCancel_order_time() * 1000;
                        mDialogQuitPay.setCancelOrderTime(cancelOrderTime);
                    }
                    loadingDialogProxy.dismissProgressDialog();
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Failures are only printed; the amount stays blank and onFinish still closes the
            // loading dialog.
            throwable.printStackTrace();
        }

        @Override
        public void onFinish() {
            //判断Loading层为空与否，再调关闭
            if (loadingDialogProxy != null) {
                loadingDialogProxy.dismissProgressDialog();
            }
        }
    }
}
