/*
 * Shows one buyer order and a paged list of recommended goods. The screen gets both through signed
 * POST requests built by createOrderDetailsRequest, and it also queries payment state when the
 * launching intent carries an order serial number. getOrderDetailsData stores the parsed order in
 * mOrderFormDetailsEntity, then setOrderDetailsData renders it into a RecyclerView header and a
 * bottom button bar whose buttons follow server-sent flags. The click handlers read that shared
 * entity, and the bar stays invisible until the first successful load. Successful order actions
 * re-fetch the details and post an EventBus event so order lists refresh. A CountDownTimer shows
 * the time left before automatic cancellation.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CommodityEnityListBean;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.ExchangeCodeBean;
import sym.com.cn.businesscat.bean.OrderFormDetailsBean;
import sym.com.cn.businesscat.bean.OrderFormListBean;
import sym.com.cn.businesscat.bean.PaymentStateBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.netease.session.extension.RemindDeliveryAttachment;
import sym.com.cn.businesscat.ui.adapter.BuyerOrderCommodityAdapter;
import sym.com.cn.businesscat.ui.adapter.GuessLike2Adapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ClipboardUtil;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.DeviceTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.CancelOrderFormHelper;
import sym.com.cn.businesscat.utils.request.GetShareCouponRequest;

/**
 * 买家订单详情页面
 */

public class BuyerOrderDetailsAct extends BaseActivity implements View.OnClickListener{
    /**
     * Set to this activity in onCreate and used as the context for toasts, dialogs, inflation and
     * Glide throughout.
     */
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;

    /**
     * mHeaderView is inflated once and reused on every render, so each render must set every
     * section it depends on. mErrorView replaces the list and the bottom bar after a network
     * failure.
     */
    private View mHeaderView,mErrorView,mBottomBarContainer;
    private RecyclerView mRecyclerView;
    private GuessLike2Adapter mGuessLikeAdapter;
    /**
     * This is the same list object handed to GuessLike2Adapter in initView. It is therefore
     * cleared and appended in place, never reassigned.
     */
    private List<CommodityEntity> mDatas = new ArrayList<>();//猜你喜欢数据
    /**
     * Starts at 1. setDefaultGuessData sets it to 2 after the first page arrives, and
     * setMoreGuessData increments it after each later page. doWithoutGuessLikeData compares it
     * with 1 to tell a first-load failure from a load-more failure.
     */
    private int mPageIndex = 1;//分页加载页标
    /**
     * Set true by MyScrollListener when a load-more request starts, and cleared when that
     * request's result or error is handled. While it is true, further scroll-triggered loads are
     * skipped.
     */
    private boolean isLoading;//正在加载
    /**
     * Stays false until the first page returns at least 10 items. It becomes false again when a
     * later page answers with code "411".
     */
    private boolean isCanLoadMore;//是否能加载更多
    private TextView tvGuessLikeTitle;

    /**
     * Read from the "orderId" intent extra, defaulting to 0. createOrderDetailsRequest sends it as
     * order_id on every order request.
     */
    private int mOrderId;//缺省
    /**
     * Set only when the intent carries ORDER_SN_KEY, and read only by getPayState.
     */
    private String mOrderFormSn = ""; // 订单号

    /**
     * Stays null until the first successful details response. Most bottom-bar handlers and
     * renderers dereference it without a check.
     */
    private OrderFormDetailsBean.OrderFormDetailsEntity mOrderFormDetailsEntity;//订单详情实体

    private TextView mBtnConsultationSeller,mBtnCancelOrder,mBtnApplyRefund,
            mBtnRemindDelivery,mBtnCheckLogistics,mBtnCheckExchangeCode,
            mBtnPayment,mBtnSureReceiveGoods,mBtnEvaluate;

    /**
     * Tick period of one second for OrderCountDownTimer, so the hour:minute:second text updates
     * once per second.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * When the launching intent carries a non-empty value under this key, onCreate also polls the
     * payment state.
     */
    public static final String ORDER_SN_KEY = "orderSn";

    /**
     * Holds at most one running timer. Both status-head renderers cancel the old one before
     * starting another, and onDestroy cancels it.
     */
    private OrderCountDownTimer mCountDownTimer;


    /**
     * Copied from pay_status on each render. doWithPaymentState compares it with the polled status
     * to decide whether the details must be reloaded. It stays 0 until the first render.
     */
    private int mDetailsBackPayState; //订单详情返回的状态   0：未支付 1：已支付

    public static final String NATIVE_PAY_TYPE_KEY = "nativePayType";
    /**
     * -1 means the intent carried no pay type; getPayState then omits the payType parameter.
     */
    private int mNativePayType = -1; // 支付类型

    /**
     * Holds the coupon id chosen when the user taps share in the coupon dialog. onResume sends it
     * to GetShareCouponRequest when isNeedActivateCoupon is set.
     */
    private String mCurrentShareCouponId = "";
    private boolean isNeedActivateCoupon = false;

    /**
     * Reads the intent extras, shows one progress dialog and fires the recommendation and details
     * requests in parallel. The payment-state query runs too when a serial number is present.
     * Every one of these requests dismisses the same dialog in onFinish, so the dialog closes when
     * the first of them finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_order_details);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
        // mOrderId must be set before the requests below, because createOrderDetailsRequest reads
        // it when each request is built.
        mOrderId = getIntent().getIntExtra("orderId", 0);
        String orderSn = getIntent().getStringExtra(ORDER_SN_KEY);
        mNativePayType = getIntent().getIntExtra(NATIVE_PAY_TYPE_KEY,-1);
        mLoadingDialogProxy.showProgressDialog();
        getGuessLikeData();
        getOrderDetailsData();
        // The payment poll needs the serial number, not the numeric id, so it runs only when
        // ORDER_SN_KEY was supplied.
        if (!TextUtils.isEmpty(orderSn)) {
            mOrderFormSn = orderSn;
            getPayState();
        }
    }

    /**
     * Reloads the details and notifies order lists, using the mOrderId kept from onCreate. The new
     * intent's extras are not read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        getOrderDetailsData();
        refreshOrderList();
    }

    /**
     * The isRegistered check keeps a repeated call from registering twice, which EventBus rejects
     * with an exception.
     */
    @Override
    protected void registEventBus() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters only when registered, so calling this more than once is harmless.
     */
    @Override
    protected void unRegistEventBus() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky delivery means an event posted before this activity registered is still received on
     * registration. Only the "refresh_order_details" message triggers a reload; any other message
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void refreshHomeData(BaseEvents.MessageEvent messageEvent){
        if ("refresh_order_details".equals(messageEvent.getMessage())){
            getOrderDetailsData();
        }
    }

    /**
     * Sizes a placeholder view to the notch height (index 1 of getNotchSize) on notched screens,
     * or to the status bar height otherwise. The content then starts below the system bar while
     * the immersion bar draws dark status icons.
     */
    private void initStatusBar(){
        View statusBarView = findViewById(R.id.status_bar_order_details_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Wires the back button and all nine bottom-bar buttons to onClick. It installs the order
     * header as the adapter's header item, so order info scrolls together with the
     * recommendations.
     */
    private void initView(){
        findViewById(R.id.iv_back_order_details_act).setOnClickListener(this);

        mErrorView = findViewById(R.id.error_view_order_details_act);

        mRecyclerView = findViewById(R.id.rv_order_details_act);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBottomBarContainer = findViewById(R.id.container_bottom_bar_order_details_act);

        mBtnConsultationSeller = findViewById(R.id.tv_consultation_bottom_bar_order_details_act);
        mBtnConsultationSeller.setOnClickListener(this);

        mBtnCancelOrder = findViewById(R.id.tv_order_cancel_bottom_bar_order_details_act);
        mBtnCancelOrder.setOnClickListener(this);

        mBtnApplyRefund = findViewById(R.id.tv_apply_refund_bottom_bar_order_details_act);
        mBtnApplyRefund.setOnClickListener(this);

        mBtnRemindDelivery = findViewById(R.id.tv_remind_delivery_bottom_bar_order_details_act);
        mBtnRemindDelivery.setOnClickListener(this);

        mBtnCheckLogistics = findViewById(R.id.tv_check_logistics_bottom_bar_order_details_act);
        mBtnCheckLogistics.setOnClickListener(this);

        mBtnCheckExchangeCode = findViewById(R.id.tv_check_exchange_code_bottom_bar_order_details_act);
        mBtnCheckExchangeCode.setOnClickListener(this);

        mBtnPayment = findViewById(R.id.tv_payment_bottom_bar_order_details_act);
        mBtnPayment.setOnClickListener(this);

        mBtnSureReceiveGoods = findViewById(R.id.tv_sure_receive_goods_bottom_bar_order_details_act);
        mBtnSureReceiveGoods.setOnClickListener(this);

        mBtnEvaluate = findViewById(R.id.tv_evaluate_bottom_bar_order_details_act);
        mBtnEvaluate.setOnClickListener(this);

        // Inflating with the RecyclerView as parent but attachToRoot false gives the header the
        // right layout params without adding it, because the adapter places it.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_buyer_order_details_header,mRecyclerView,false);
        tvGuessLikeTitle = mHeaderView.findViewById(R.id.tv_title_guess_like_order_details_header);
        mGuessLikeAdapter = new GuessLike2Adapter(mContext,mDatas,false);
        mGuessLikeAdapter.setHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mGuessLikeAdapter);
        mRecyclerView.addOnScrollListener(new MyScrollListener());

        // The list and the bar stay INVISIBLE, keeping their layout space, until
        // setOrderDetailsData makes them visible after a successful details response.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mBottomBarContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Each click is ignored if the same view id was clicked within 300 ms. The bottom-bar cases
     * assume mOrderFormDetailsEntity is loaded, which holds because the bar only becomes visible
     * in setOrderDetailsData.
     */
    @Override
    public void onClick(View view) {
        if (ButtonUtils.isFastDoubleClick(view.getId(),300L)){
            return;
        }
        Intent intent;
        switch (view.getId()){
            case R.id.iv_back_order_details_act:
                finish();
                break;
            case R.id.tv_consultation_bottom_bar_order_details_act:
                 // A missing store info object only produces a toast. performChat does its own
                 // checks on the account id itself.
                 OrderFormListBean.OrderFormEntity.StoreInfoEntity storeInfoEntity = mOrderFormDetailsEntity.getStore_info();
                 if (storeInfoEntity !=null) {
                     performChat(storeInfoEntity.getWy_accid());
                 } else {
                     ToastUtil.show(mContext,"会话数据出错了");
                 }
                 break;
            case R.id.tv_order_cancel_bottom_bar_order_details_act://取消订单
                // The cancel popup reports the outcome through the callback. The details and lists
                // refresh only when the cancel succeeded.
                CancelOrderFormHelper cancelOrderFormHelper = new CancelOrderFormHelper();
                cancelOrderFormHelper.showCancelOrderPopup(this, mContext, mRecyclerView, mOrderId, new CancelOrderFormHelper.CancelOrderCallback() {
                    @Override
                    public void cancelResultCallback(boolean isCancelSuccess) {
                        if (isCancelSuccess) {
                            getOrderDetailsData();
                            refreshOrderList();
                        }
                    }
                });
                break;
            case R.id.tv_apply_refund_bottom_bar_order_details_act://申请退款
                 // Passes store, goods and button info to the refund screen. The cast requires the
                 // entity's goods list to be an ArrayList. The list refresh is posted right after
                 // launch, not when the refund screen returns.
                 intent = new Intent(mContext,ApplicationReimburseActivity.class);
                 Bundle bundle = new Bundle();
                 bundle.putParcelable("store_info",mOrderFormDetailsEntity.getStore_info());
                 bundle.putParcelableArrayList("order_goods", (ArrayList) mOrderFormDetailsEntity.getOrder_goods());
                 bundle.putParcelable("btn_info", mOrderFormDetailsEntity.getBtn_info());
                 bundle.putString("total_goods_num",mOrderFormDetailsEntity.getTotal_amount());
                 bundle.putInt("order_id",mOrderFormDetailsEntity.getOrder_id());
                 intent.putExtras(bundle);
                 startActivity(intent);
                 refreshOrderList();
                 break;
            case R.id.tv_remind_delivery_bottom_bar_order_details_act://提醒发货
                 requestRemindDeliver();
                 break;
            case R.id.tv_check_logistics_bottom_bar_order_details_act://查询物流
                 intent = new Intent(mContext, LogisticsDynamicDetailsAct.class);
                 intent.putExtra("orderId",mOrderId);
                 startActivity(intent);
                 break;
            case R.id.tv_check_exchange_code_bottom_bar_order_details_act://查看兑换码
                getExchangeCode();
                break;
            case R.id.tv_payment_bottom_bar_order_details_act://再次付款(支付)
                // The payment screen receives the order serial number under the extra named
                // "orderId", not the numeric mOrderId.
                String orderSn = mOrderFormDetailsEntity.getOrder_sn();
                intent = new Intent(mContext, PayOrderActivity.class);
                intent.putExtra("orderId", orderSn);
                startActivity(intent);
                refreshOrderList();
                break;
            case R.id.tv_sure_receive_goods_bottom_bar_order_details_act://确认收货
                // Only shows the confirmation dialog, so this refresh fires before any
                // confirmation. performConfirmReceiveGoods posts another refresh after a
                // successful confirm.
                showConfirmReceiveGoodsDialog();
                refreshOrderList();
                break;
            case R.id.tv_evaluate_bottom_bar_order_details_act://去评价
                // The evaluate screen needs the numeric id, the serial number, the creation time
                // and the goods list, which is passed as a parcelable ArrayList.
                String order_sn = mOrderFormDetailsEntity.getOrder_sn();
                String orderGenerateTime = mOrderFormDetailsEntity.getAdd_time();
                intent = new Intent(mContext, OrderCommodityEvaluateAct.class);
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("orderSn", order_sn);
                intent.putExtra("orderGenerateTime", orderGenerateTime);
                Bundle bundleEvaluate = new Bundle();
                ArrayList<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> orderGoods = (ArrayList<OrderFormListBean.OrderFormEntity.OrderGoodsEntity>) mOrderFormDetailsEntity.getOrder_goods();
                bundleEvaluate.putParcelableArrayList("orderGoods", orderGoods);
                intent.putExtras(bundleEvaluate);
                mContext.startActivity(intent);
                refreshOrderList();
                break;
            default:
                break;
        }
    }

    /**
     * 通知列表页面刷新
     */
    private void refreshOrderList() {
        // Posts a non-sticky event with needRefresh true, so only subscribers registered at this
        // moment receive it.
        BaseEvents.RefreshOrderListEvent refreshOrderListEvent = new BaseEvents.RefreshOrderListEvent();
        refreshOrderListEvent.setNeedRefresh(true);
        EventBus.getDefault().post(refreshOrderListEvent);
    }

    /**
     * 请求提醒发货
     */
    private void requestRemindDeliver() {
        //订单相关接口
        PostRequest<String> postRequest = createOrderDetailsRequest("13");
        // Sends the order request with type "13" and, only when the response code is "000", builds
        // and sends an IM reminder to the seller. Other codes are shown through ErrorToastProxy,
        // and unparsable bodies give a failure toast.
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if ("000".equals(respCode)) {
                        buildRemindDeliverData(mOrderFormDetailsEntity);
                    } else {
                        ErrorToastProxy.responseCodeError(mContext,respCode,respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext,"提醒商家发货失败");
                }
            }
        });
    }

    /**
     * 给卖家发通知
     */
    private void buildRemindDeliverData(OrderFormDetailsBean.OrderFormDetailsEntity orderFormEntity) {
        // Collects the fields for the reminder card from the order, using only the first goods
        // item for the title and thumbnail. For example, a total amount of 99.00 and 2 goods give
        // the subtitle 共2件，合计¥99.00.
        int orderId = 0;
        String sellerWyAccId = "";
        String commodityThumb = "";
        String commodityTitle = "";
        String commoditySubtitle = "";
        if (orderFormEntity != null) {
            orderId = orderFormEntity.getOrder_id();
            OrderFormListBean.OrderFormEntity.StoreInfoEntity storeInfoEntity = orderFormEntity.getStore_info();
            if (storeInfoEntity != null) {
                sellerWyAccId = storeInfoEntity.getWy_accid();
                if (sellerWyAccId == null) {
                    sellerWyAccId = "";
                }
            }

            List<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> orderGoods = orderFormEntity.getOrder_goods();
            if (orderGoods != null && orderGoods.size() > 0) {
                OrderFormListBean.OrderFormEntity.OrderGoodsEntity orderGoodsEntity = orderGoods.get(0);
                commodityTitle = orderGoodsEntity.getGoods_name();
                if (commodityTitle == null) {
                    commodityTitle = "";
                }
                String imgUrl = orderGoodsEntity.getOriginal_img();
                if (imgUrl != null) {
                    commodityThumb = imgUrl;
                }
            }

            // The amount is prefixed without a null check. A subtitle is built whenever the order
            // object exists, even if the amount is missing.
            String totalAmount = orderFormEntity.getTotal_amount();
            totalAmount = "¥" + totalAmount;
            commoditySubtitle = "共" + orderFormEntity.getTotal_goods_num() + "件，" + "合计" + totalAmount;
        }
        // The message is sent only with a non-zero order id and a non-empty seller account id. A
        // null order, a null store, or a store without an account all end in the failure toast.
        if (orderId != 0 && !sellerWyAccId.isEmpty()) {
            sendRemindDeliverMsg(String.valueOf(orderId),sellerWyAccId,commodityThumb,commodityTitle,commoditySubtitle);
        } else {
            ToastUtil.show(mContext,"提醒发货失败，数据出错了");
        }
    }

    /**
     * 发送网易云信通知
     */
    private void sendRemindDeliverMsg(String orderIdVal,String wyAccId,String commodityThumbVal,String commodityTitleVal,String commoditySubtitleVal) {

        // Packs the order id, seller account, thumbnail, title and subtitle into a custom
        // attachment and sends it as a peer-to-peer IM message to the seller's account.
        RemindDeliveryAttachment remindDeliveryAttachment = new RemindDeliveryAttachment();
        remindDeliveryAttachment.setOrderId(orderIdVal);
        remindDeliveryAttachment.setWyAccid(wyAccId);
        remindDeliveryAttachment.setMessageTitle("发货提醒");
        remindDeliveryAttachment.setCommodityThumb(commodityThumbVal);
        remindDeliveryAttachment.setCommodityTitle(commodityTitleVal);
        remindDeliveryAttachment.setCommoditySubtitle(commoditySubtitleVal);
        remindDeliveryAttachment.setMessageDescription("订单已付款超过24小时，请及时发货哦~如已发货，请及时修改发货状态");

        IMMessage imMessage = MessageBuilder.createCustomMessage(wyAccId, SessionTypeEnum.P2P, "提醒发货", remindDeliveryAttachment);
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
        // Reloads the details right after handing the message to the IM service, so the remind
        // button's flag, including the disabled state 2, comes from the server again.
        getOrderDetailsData();
    }

    /**
     * 网易云信开启聊天会话
     */
    private void performChat(String wyAccId) {
        // The user's own IM account id comes from the "personal" shared preferences. Without it,
        // LoginImService is started with taskType registerImAccount and the chat is abandoned with
        // a toast.
        String myWyAccId = SharedPrefTool.getString(getApplicationContext(), "personal", "wyAccId");
        if (myWyAccId == null || myWyAccId.isEmpty()) {
            Intent intent = new Intent(getApplicationContext(), LoginImService.class);
            Bundle bundle = new Bundle();
            bundle.putString("taskType", "registerImAccount");
            intent.putExtras(bundle);
            startService(intent);
            ToastUtil.show(mContext,"会话建立失败,请稍后重试");
            return;
        }
        if (wyAccId == null || wyAccId.isEmpty()) {
            ToastUtil.show(mContext,"会话建立失败,请稍后重试");
            return;
        }
        // Opening a session with one's own account is refused with only a log line. Otherwise a
        // C2C peer-to-peer session opens with the seller.
        if (myWyAccId.equals(wyAccId)) {
            L.e("不能与自己聊天");
        } else {
            SessionHelper.startMyP2PSession(mContext,wyAccId,"C2C",false);
        }
    }

    /**
     * 获取兑换码
     */
    private void getExchangeCode() {
        //订单相关接口
        PostRequest<String> postRequest = createOrderDetailsRequest("14");
        // Requests the order with type "14" and parses the body a second time into
        // ExchangeCodeBean. The dialog opens only if both the link and the code are non-empty;
        // every other path shows an error toast.
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if ("000".equals(respCode)) {
                        ExchangeCodeBean exchangeCodeBean = JsonToObjectUtils.json2ExchangeCodeBean(response.body());
                        if (exchangeCodeBean != null) {
                            ExchangeCodeBean.ExchangeCodeEntity exchangeCodeEntity = exchangeCodeBean.getData();
                            if (exchangeCodeEntity != null) {
                                String virtualUrl = exchangeCodeEntity.getVirtual_url();
                                String virtualCode = exchangeCodeEntity.getVirtual_code();
                                if (virtualUrl != null && !virtualUrl.isEmpty() &&
                                    virtualCode != null && !virtualCode.isEmpty()) {
                                    showExchangeCodeDialog(virtualUrl, virtualCode);
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext,"兑换码");
                                }
                            } else {
                                ErrorToastProxy.obtainDataError(mContext,"兑换码");
                            }
                        } else {
                            ErrorToastProxy.obtainDataError(mContext,"兑换码");
                        }
                    } else {
                        ErrorToastProxy.responseCodeError(mContext,respCode, respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorToastProxy.obtainDataError(mContext,"兑换码");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ErrorToastProxy.submitNetError(mContext,"获取兑换码失败");
            }
        });
    }

    /**
     * 显示查看兑换码弹框
     */
    private void showExchangeCodeDialog(String link,String extractionCode) {
        // Builds a non-cancelable-by-outside-touch dialog showing the link and the code, each
        // after a fixed label.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_check_commodity_exchange_code, null);
        AlertDialog alertDialog = new AlertDialogProxy(this, dialogView).create();
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tvExchangeLink,tvExtractionCode,btnCancel,btnSure;
        tvExchangeLink = dialogView.findViewById(R.id.tv_exchange_link_check_exchange_code);
        tvExtractionCode = dialogView.findViewById(R.id.tv_extraction_code_check_exchange_code);

        MyTextViewUtils.setHtmlTextVariableEnd(tvExchangeLink,"链接：",link,"#333333","");
        MyTextViewUtils.setHtmlTextVariableEnd(tvExtractionCode,"提取码：",extractionCode,"#333333","");
        btnCancel = dialogView.findViewById(R.id.tv_cancel_check_exchange_code);
        btnSure = dialogView.findViewById(R.id.tv_sure_check_exchange_code);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copied text is what the two views display, labels included, joined by a
                // newline.
                String textStr = tvExchangeLink.getText().toString()+"\n"+ tvExtractionCode.getText().toString();
                ClipboardUtil.clipboardCopyText(mContext,textStr);
                ToastUtil.show(mContext,"兑换码已复制到剪切板");
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 显示确认收货弹框
     */
    private void showConfirmReceiveGoodsDialog() {
        // Builds the confirm-receipt dialog. Cancelling it also cancels any in-flight request
        // tagged confirmReceiveGoods, so a pending confirmation started from this dialog is
        // abandoned.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_receive_commodity, null);
        AlertDialog alertDialog = new AlertDialogProxy(this, dialogView).create();
        alertDialog.setCanceledOnTouchOutside(false);
        TextView btnCancel,btnSure;
        btnCancel = dialogView.findViewById(R.id.tv_cancel_confirm_receive_goods);
        btnSure = dialogView.findViewById(R.id.tv_sure_confirm_receive_goods);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkGo.getInstance().cancelTag("confirmReceiveGoods");
                alertDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performConfirmReceiveGoods(alertDialog);
            }
        });
        alertDialog.show();
    }

    /**
     * 请求确认收货接口
     */
    private void performConfirmReceiveGoods(AlertDialog alertDialog) {
        // Sends the order request with type "4" under the tag used by the dialog's cancel button.
        // The dialog is passed in so it can be closed only after the server answers "000".
        PostRequest<String> postRequest = createOrderDetailsRequest("4");
        postRequest.tag("confirmReceiveGoods");
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("确认收货"+response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if ("000".equals(respCode)) {
                        ToastUtil.show(mContext,"交易成功");
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        // After a successful confirm, reloading the details re-renders the status
                        // header and the buttons. The list refresh event lets other screens update
                        // too.
                        getOrderDetailsData();
                        refreshOrderList();
                    } else {
                        ErrorToastProxy.responseCodeError(mContext,respCode, respMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext,"确认收货失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ErrorToastProxy.submitNetError(mContext,"确认收货失败");
            }
        });
    }

    /**
     * 创建订单详情相关请求
     */
    private PostRequest<String> createOrderDetailsRequest(String typeValue) {
        // Builds the common order POST: transid, type, the stored login token, a formatted submit
        // time, the order id, and a signature. The signature is EncryptTool's MD5 over submittime
        // + type + transid keyed with SECRET_KEY. The same currentTime string must feed both
        // submittime and the signature. Callers add their own extra parameters before executing.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // 当前时间
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> postRequest = OkGo
                .<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.BUYER_ORDER_RELATED)
                .params("type", typeValue)
                .params("token", token)
                .params("submittime",currentTime)
                .params("signature",EncryptTool.encryptMD5ToString(currentTime+typeValue+AppApi.BUYER_ORDER_RELATED,AppApi.SECRET_KEY))
                .params("order_id",mOrderId);
        return postRequest;
    }

    /**
     * 获取订单详情数据
     */
    private void getOrderDetailsData() {
        //订单相关接口
        PostRequest<String> postRequest = createOrderDetailsRequest("2");
        // Sends the order request with type "2". On "000" with a non-null data object, it stores
        // the entity and calls setOrderDetailsData. Bad codes or bodies only toast and leave any
        // earlier render in place.
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("订单详情"+response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if ("000".equals(respCode)) {
                        OrderFormDetailsBean orderFormDetailsBean = JsonToObjectUtils.json2OrderFormDetails(response.body());
                        if (orderFormDetailsBean != null) {
                            OrderFormDetailsBean.OrderFormDetailsEntity orderFormDetailsEntity = orderFormDetailsBean.getData();
                            if (orderFormDetailsEntity != null) {
                                mOrderFormDetailsEntity = orderFormDetailsEntity;
                                setOrderDetailsData();
                            } else {
                                ErrorToastProxy.obtainDataError(mContext,"订单详情");
                            }
                        } else {
                            ErrorToastProxy.obtainDataError(mContext,"订单详情");
                        }
                    } else {
                        ErrorToastProxy.responseCodeError(mContext,respCode, respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorToastProxy.obtainDataError(mContext,"订单详情");
                }
            }


            @Override
            public void onError(Response<String> response) {
                // A network failure replaces the content with the error view. Its reload button
                // refetches both the details and the recommendations, keeping the current page
                // index.
                super.onError(response);
                mRecyclerView.setVisibility(View.GONE);
                mBottomBarContainer.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE); 
                mErrorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getOrderDetailsData();
                        getGuessLikeData();
                    }
                });
            }

            @Override
            public void onFinish() {
                // Dismisses the shared progress dialog whether the request succeeded or failed.
                super.onFinish();
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setOrderDetailsData() {
        // Renders the stored entity into the header and the bottom bar. prom_type chooses the
        // styling: 0 gives the coloured title bar and the physical status head, 5 gives the white
        // title bar, card backgrounds and the virtual status head. Any other value leaves those
        // sections as the last render set them.
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mBottomBarContainer.setVisibility(View.VISIBLE);

        View titleBar = findViewById(R.id.container_title_bar_order_details_act);
        ImageView btnBack = findViewById(R.id.iv_back_order_details_act);
        TextView tvTitle = findViewById(R.id.tv_title_order_details_act);
        View divider = findViewById(R.id.divider_bottom_order_details_header);

        OrderFormListBean.OrderFormEntity.OrderStatusEntity orderStatusEntity = mOrderFormDetailsEntity.getOrder_status_desc();

        View orderStatusContainer = mHeaderView.findViewById(R.id.container_order_status_order_details_header);
        View containerLogisticsReceivingInfo = mHeaderView.findViewById(R.id.container_logistics_receiving_info_order_details_header);
        View containerLogisticsInfo = mHeaderView.findViewById(R.id.container_logistics_info_order_details_header);
        View containerReceivingInfo = mHeaderView.findViewById(R.id.container_receiving_info_order_details_header);
        View containerOrderStatusVirtual = mHeaderView.findViewById(R.id.container_order_status_virtual_order_details_header);
        View containerGoodsInfo = mHeaderView.findViewById(R.id.container_goods_info_order_details_header);
        TextView tvTitleDeliverMode = mHeaderView.findViewById(R.id.tv_title_deliver_mode_order_details_header);
        View containerInvoiceInfo = mHeaderView.findViewById(R.id.container_invoice_order_details_header);
        View containerOrderInfo = mHeaderView.findViewById(R.id.container_order_info_order_details_header);

        //获取支付状态: 0：未支付 1：已支付
        mDetailsBackPayState = mOrderFormDetailsEntity.getPay_status();
        //订单类型: 0 实物订单, 5 虚拟订单
        int promType = mOrderFormDetailsEntity.getProm_type();
        switch (promType){
            case 0:
                titleBar.setBackgroundResource(R.drawable.order_details_title_bar_bg);
                btnBack.setImageResource(R.drawable.back_icon_white);
                tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                divider.setVisibility(View.INVISIBLE);

                containerOrderStatusVirtual.setVisibility(View.GONE);
                orderStatusContainer.setVisibility(View.VISIBLE);
                containerLogisticsReceivingInfo.setVisibility(View.VISIBLE);
                containerLogisticsInfo.setVisibility(View.VISIBLE);
                containerReceivingInfo.setVisibility(View.VISIBLE);

                tvTitleDeliverMode.setText("配送方式");

                // setMargins works in raw pixels, so these top margins of 20 and 12 are pixels,
                // not dp. The same holds for the padding values in the virtual branch.
                setMargins(tvGuessLikeTitle,0,20,0,0);
                setPhysicalOrderStatusHead(orderStatusEntity,containerLogisticsReceivingInfo,containerLogisticsInfo,containerReceivingInfo);
                break;
            case 5:
                titleBar.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                btnBack.setImageResource(R.drawable.back_icon_black);
                tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_title));
                divider.setVisibility(View.VISIBLE);

                containerOrderStatusVirtual.setVisibility(View.VISIBLE);
                orderStatusContainer.setVisibility(View.GONE);
                containerLogisticsReceivingInfo.setVisibility(View.GONE);

                containerGoodsInfo.setBackgroundResource(R.drawable.virtual_order_card_bg_top_12);
                containerGoodsInfo.setPadding(46,56,46,21);
                containerInvoiceInfo.setBackgroundResource(R.drawable.virtual_order_card_bg_top_12);
                containerInvoiceInfo.setPadding(46,21,46,21);
                containerOrderInfo.setBackgroundResource(R.drawable.virtual_order_card_bg_top_12);
                containerOrderInfo.setPadding(46,21,46,48);

                tvTitleDeliverMode.setText("发货方式");

                // Virtual orders hide the freight row and the invoice card outright. The invoice
                // check further down can only hide that card, never show it again.
                View containerFreightFee = mHeaderView.findViewById(R.id.container_freight_fee_order_details_header);
                containerFreightFee.setVisibility(View.GONE);
                containerInvoiceInfo.setVisibility(View.GONE);

                setMargins(tvGuessLikeTitle,0,12,0,0);
                setVirtualOrderStatusHead(orderStatusEntity);
                break;
            default:
                break;
        }

        TextView tvStoreName = mHeaderView.findViewById(R.id.tv_store_name_order_details_header);
        OrderFormListBean.OrderFormEntity.StoreInfoEntity storeInfoEntity = mOrderFormDetailsEntity.getStore_info();
        // The store name is filled and made clickable only when store info exists. The click opens
        // the seller's homepage with the user id converted to a string.
        if (storeInfoEntity != null) {
            MyTextViewUtils.setCommonText(tvStoreName,storeInfoEntity.getStore_name(),"");
            tvStoreName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int userId = storeInfoEntity.getUser_id();
                    Intent intent = new Intent(mContext,PersonalHomepageActivity.class);
                    intent.putExtra("uid",String.valueOf(userId));
                    mContext.startActivity(intent);
                }
            });
        }

        RecyclerView rvCommodity = mHeaderView.findViewById(R.id.rv_commodity_order_details_header);
        rvCommodity.setLayoutManager(new LinearLayoutManager(mContext));
        List<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> orderGoodsEntities = mOrderFormDetailsEntity.getOrder_goods();
        OrderFormListBean.OrderFormEntity.BtnInfoEntity btnInfoEntity = mOrderFormDetailsEntity.getBtn_info();
        // A return_overdue flag of 1 tells the goods adapter to show after-sale entries. A missing
        // button info object counts as 0.
        int returnOverdue = 0;
        if (btnInfoEntity != null) {
            returnOverdue = btnInfoEntity.getReturn_overdue();
        }
        // A new goods adapter is attached only for a non-empty list. An empty list leaves any
        // adapter from an earlier render in place.
        if (orderGoodsEntities != null && orderGoodsEntities.size() > 0) {
            BuyerOrderCommodityAdapter buyerOrderCommodityAdapter = new BuyerOrderCommodityAdapter(mContext,orderGoodsEntities,"CommodityDetails");
            buyerOrderCommodityAdapter.setShowAfterSale(returnOverdue == 1);
            rvCommodity.setAdapter(buyerOrderCommodityAdapter);
        }

        TextView tvDeliverMode = mHeaderView.findViewById(R.id.tv_deliver_mode_order_details_header);
        String shippingType= mOrderFormDetailsEntity.getShipping_type();
        MyTextViewUtils.setCommonText(tvDeliverMode,shippingType,"");

        View containerRemarks = mHeaderView.findViewById(R.id.container_order_remark_order_details_header);
        TextView tvRemarks = mHeaderView.findViewById(R.id.tv_remarks_order_details_header);
        String remarks = mOrderFormDetailsEntity.getUser_note();
        // The remark row appears only when the user note has text. The coupon discount row below
        // follows the same rule.
        if (!TextUtils.isEmpty(remarks)) {
            tvRemarks.setText(remarks);
            containerRemarks.setVisibility(View.VISIBLE);
        } else {
            containerRemarks.setVisibility(View.GONE);
        }

        TextView tvFreightFee = mHeaderView.findViewById(R.id.tv_freight_fee_order_details_header);
        String shippingPrice = mOrderFormDetailsEntity.getShipping_price();
        MyTextViewUtils.setCommonText(tvFreightFee,shippingPrice,"");

        View containerDiscount = mHeaderView.findViewById(R.id.container_discount_order_details_header);
        TextView tvDiscount = mHeaderView.findViewById(R.id.tv_activity_discount_order_details_header);
        String couponPrice = mOrderFormDetailsEntity.getCoupon_price();
        if (!TextUtils.isEmpty(couponPrice)) {
            tvDiscount.setText(couponPrice);
            containerDiscount.setVisibility(View.VISIBLE);
        } else {
            containerDiscount.setVisibility(View.GONE);
        }

        TextView tvRealPayMent = mHeaderView.findViewById(R.id.tv_real_payment_order_details_header);
        String totalAmount = mOrderFormDetailsEntity.getTotal_amount();
        MyTextViewUtils.setCommonText(tvRealPayMent,totalAmount,"");

        TextView tvCommodityTotalPrice = mHeaderView.findViewById(R.id.tv_commodity_total_price_order_details_header);
        String commodityTotalPrice = mOrderFormDetailsEntity.getTotal_goods_price();
        MyTextViewUtils.setCommonText(tvCommodityTotalPrice,commodityTotalPrice,"");

        String invoiceTitle = mOrderFormDetailsEntity.getInvoice_title();
        // The invoice title is shown when present. Otherwise the whole invoice card is hidden for
        // this render.
        if (invoiceTitle != null && !invoiceTitle.isEmpty()) {
            TextView tvInvoiceType = mHeaderView.findViewById(R.id.tv_invoice_type_order_details_header);
            tvInvoiceType.setText(invoiceTitle);
        } else {
            containerInvoiceInfo.setVisibility(View.GONE);
        }

        TextView tvOrderSn = mHeaderView.findViewById(R.id.tv_order_no_order_details_header);
        View containerOrderSn = mHeaderView.findViewById(R.id.container_order_num_order_details_header);
        TextView tvCopyOrderSn = mHeaderView.findViewById(R.id.tv_copy_order_no_order_details_header);
        String textOrderSn = mOrderFormDetailsEntity.getOrder_sn();
        // The listener captures the serial number as it is at render time. Each re-render installs
        // a new listener with the fresh value.
        tvCopyOrderSn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardUtil.clipboardCopyText(mContext,textOrderSn);
                ToastUtil.show(mContext,"订单编号已复制到剪切板");
            }
        });

        // Each order-info row uses showOrHideOrderInfo, so rows whose time or name is null or
        // empty are hidden rather than shown blank.
        showOrHideOrderInfo(textOrderSn,tvOrderSn,containerOrderSn);

        TextView tvOrderTime = mHeaderView.findViewById(R.id.tv_order_time_order_details_header);
        View containerOrderTime = mHeaderView.findViewById(R.id.container_order_time_order_details_header);

        String addTime = mOrderFormDetailsEntity.getAdd_time();
        showOrHideOrderInfo(addTime,tvOrderTime,containerOrderTime);

        TextView tvPaymentTime = mHeaderView.findViewById(R.id.tv_payment_time_order_details_header);
        View containerPaymentTime = mHeaderView.findViewById(R.id.container_payment_time_order_details_header);
        String payTime = mOrderFormDetailsEntity.getPay_time();
        showOrHideOrderInfo(payTime,tvPaymentTime,containerPaymentTime);

        TextView tvDeliverTime = mHeaderView.findViewById(R.id.tv_delivery_time_order_details_header);
        View containerDeliveryTime = mHeaderView.findViewById(R.id.container_delivery_time_details_header);
        String deliverTime = mOrderFormDetailsEntity.getShipping_time();
        showOrHideOrderInfo(deliverTime,tvDeliverTime,containerDeliveryTime);

        TextView tvTransactionTime = mHeaderView.findViewById(R.id.tv_transaction_time_order_details_header);
        View containerTransactionTime = mHeaderView.findViewById(R.id.container_transaction_time_details_header);
        String confirmTime = mOrderFormDetailsEntity.getConfirm_time();
        showOrHideOrderInfo(confirmTime,tvTransactionTime,containerTransactionTime);

        TextView tvPaymentType = mHeaderView.findViewById(R.id.tv_payment_type_order_details_header);
        View containerPaymentType = mHeaderView.findViewById(R.id.container_payment_type_details_header);
        String payType = mOrderFormDetailsEntity.getPay_name();
        showOrHideOrderInfo(payType,tvPaymentType,containerPaymentType);

        //申请退款时间 ，TODO 暂缺
        View containerApplyRefundTime = mHeaderView.findViewById(R.id.container_apply_refund_time_details_header);
        TextView tvApplyRefundTime = mHeaderView.findViewById(R.id.tv_apply_refund_time_order_details_header);
        // An empty value makes showOrHideOrderInfo hide each of these three refund rows on every
        // render.
        String applyRefundTime = "";
        showOrHideOrderInfo(applyRefundTime,tvApplyRefundTime,containerApplyRefundTime);

        //退款方式 ，TODO 暂缺
        View containerRefundMode = mHeaderView.findViewById(R.id.container_refund_mode_details_header);
        TextView tvRefundMode = mHeaderView.findViewById(R.id.tv_refund_mode_order_details_header);
        String refundMode = "";
        showOrHideOrderInfo(refundMode,tvRefundMode,containerRefundMode);

        //退款时间 ，TODO 暂缺
        View containerRefundTime = mHeaderView.findViewById(R.id.container_refund_time_details_header);
        TextView tvRefundTime = mHeaderView.findViewById(R.id.tv_refund_time_order_details_header);
        String refundTime = "";
        showOrHideOrderInfo(refundTime,tvRefundTime,containerRefundTime);

        // Each flag goes through showOrHideBtn, where only 1 shows the button. The remind button
        // has its own rule: 1 or 2 show it, and 2 also greys it out and disables it. Missing
        // button info leaves every button as it was.
        if (btnInfoEntity != null) {
            int btnCancel = btnInfoEntity.getCancel_btn();
            showOrHideBtn(mBtnCancelOrder,btnCancel);
            int btnPayment = btnInfoEntity.getPay_btn();
            showOrHideBtn(mBtnPayment,btnPayment);
            int btnRefund = btnInfoEntity.getReturn_money();
            showOrHideBtn(mBtnApplyRefund,btnRefund);
            int btnRemindDeliver = btnInfoEntity.getMake_send_btn();
            // 是否显示 提醒发货  2:不可点击  1：可点击  0：不显示
            if (1 == btnRemindDeliver || 2 == btnRemindDeliver) {
                mBtnRemindDelivery.setVisibility(View.VISIBLE);
                if (2 == btnRemindDeliver) {
                    mBtnRemindDelivery.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_stroke_e5e4e4_solid_white_corners_52));
                    mBtnRemindDelivery.setTextColor(ContextCompat.getColor(mContext,R.color.color_cccccc));
                    mBtnRemindDelivery.setEnabled(false);
                }
            } else {
                mBtnRemindDelivery.setVisibility(View.GONE);
            }
            int btnCheckLogistics = btnInfoEntity.getShipping_btn();
            showOrHideBtn(mBtnCheckLogistics,btnCheckLogistics);
            int btnExchangeCode = btnInfoEntity.getCodding_btn();
            showOrHideBtn(mBtnCheckExchangeCode,btnExchangeCode);
            int btnSureReceive = btnInfoEntity.getReceive_btn();
            showOrHideBtn(mBtnSureReceiveGoods,btnSureReceive);
            int btnEvaluate = btnInfoEntity.getComment_btn();
            showOrHideBtn(mBtnEvaluate,btnEvaluate);
        }
    }

    /**
     * Changes margins only when the view's layout params support them and does nothing otherwise.
     * Values are pixels, and requestLayout applies the change.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * 设置实物订单状态头部
     */
    private void setPhysicalOrderStatusHead(OrderFormListBean.OrderFormEntity.OrderStatusEntity orderStatusEntity,View containerLogisticsReceivingInfo,View containerLogisticsInfo,View containerReceivingInfo) {
        // Fills the physical order status header. The subtitle has a priority order: a non-zero
        // cancel time starts the cancel countdown, otherwise a non-zero confirm time shows days
        // and hours to auto-confirm, otherwise the server subtitle is shown, and with none of
        // these the subtitle view is hidden.
        String subTile = "";
        if (orderStatusEntity != null) {
            TextView tvOrderStatusTitle =
                    mHeaderView.findViewById(R.id.tv_order_status_title_order_details_header);
            MyTextViewUtils.setCommonText(tvOrderStatusTitle,orderStatusEntity.getOrder_desc(),"");

            ImageView ivOrderStatus =
                    mHeaderView.findViewById(R.id.iv_order_status_order_details_header);
            String imgUrl = orderStatusEntity.getImg_url();
            try {
                // Glide loads the status icon by URL. Any exception thrown while starting the load
                // is only printed, leaving the image unchanged.
                Glide.with(mContext).load(imgUrl).into(ivOrderStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
            subTile = orderStatusEntity.getSub_title();
        }
        TextView tvOrderStatusSubTitle =
                mHeaderView.findViewById(R.id.tv_order_status_subtitle_order_details_header);

        int cancelOrderTime = mOrderFormDetailsEntity.getCancel_order_time();
        int confirmOrderTime = mOrderFormDetailsEntity.getConfirm_order_time();
        if (cancelOrderTime != 0) {
            // The server sends seconds, and the timer needs milliseconds. A value of 900 gives a
            // 900000 ms countdown, ticking every second on the subtitle view.
            long millisUntilFinished = cancelOrderTime * 1000;
            // The earlier timer is stopped first, so a reload never leaves two timers writing to
            // the same subtitle.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            mCountDownTimer = new OrderCountDownTimer(millisUntilFinished,COUNT_DOWN_INTERVAL,tvOrderStatusSubTitle);
            mCountDownTimer.start();
        } else if (confirmOrderTime != 0) {
            long millisUntilFinished = confirmOrderTime * 1000;
            // Index 0 of DataTool's list is read as days and index 1 as hours. If those are "3"
            // and "5", the text is 3天5时后自动确认. A day value of "0" clears the text instead.
            List<String> daysList = DataTool.getDayHourMinuteSecond(millisUntilFinished);
            String day = daysList.get(0);
            String hour = daysList.get(1);
            String tipText = day+"天"+hour+"时"+"后自动确认";
            if ("0".equals(day)) {
                tvOrderStatusSubTitle.setText("");
            } else {
                tvOrderStatusSubTitle.setText(tipText);
            }
        } else {
            if (subTile != null && !subTile.isEmpty()) {
                tvOrderStatusSubTitle.setText(subTile);
            } else {
                tvOrderStatusSubTitle.setVisibility(View.GONE);
            }
        }

        // The logistics section is always hidden here, so the check below depends only on the
        // receiving-info container. The prom type 0 branch made that container VISIBLE before this
        // call.
        containerLogisticsInfo.setVisibility(View.GONE);
        containerLogisticsReceivingInfo.setBackground(ContextCompat.getDrawable(mContext,R.drawable.order_details_logistics_receiving_info_bg_small));

        if (containerLogisticsInfo.getVisibility() == View.GONE && containerReceivingInfo.getVisibility() == View.GONE) {
            containerLogisticsReceivingInfo.setVisibility(View.GONE);
        } else {
            containerLogisticsReceivingInfo.setVisibility(View.VISIBLE);
        }

        // Receiver name, phone, and area plus street address on two lines fill the receiving card.
        TextView tvReceiveName = mHeaderView.findViewById(R.id.tv_receiving_name_order_details_header);
        String receiveName = mOrderFormDetailsEntity.getReceive_name();
        MyTextViewUtils.setCommonText(tvReceiveName,receiveName,"");

        TextView tvReceivePhone = mHeaderView.findViewById(R.id.tv_receiving_phone_order_details_header);
        String receivePhone = mOrderFormDetailsEntity.getMobile();
        MyTextViewUtils.setCommonText(tvReceivePhone,receivePhone,"");

        TextView tvAddressDescription = mHeaderView.findViewById(R.id.tv_address_description_order_details_header);
        String areaInfo = mOrderFormDetailsEntity.getArea_info();
        String address = mOrderFormDetailsEntity.getAddress();
        MyTextViewUtils.setCommonText(tvAddressDescription,areaInfo+"\n"+address,"");
    }

    /**
     * 设置虚拟订单状态头部
     */
    private void setVirtualOrderStatusHead(OrderFormListBean.OrderFormEntity.OrderStatusEntity orderStatusEntity) {
        // Fills the virtual order status header from pay_status, order_status and shipping_status.
        // Any running countdown is cancelled first, because only the unpaid state starts a new
        // one. States matching none of the three branches keep the texts and visibilities of the
        // previous render.
        TextView tvOrderVirtualStatus = mHeaderView.findViewById(R.id.tv_order_status_virtual_order_details_header);
        ImageView ivOrderVirtualStatus = mHeaderView.findViewById(R.id.iv_order_status_virtual_order_details_header);
        TextView tvOrderVirtualStatusDescription = mHeaderView.findViewById(R.id.tv_order_status_description_virtual_order_details_header);
        View containerVirtualNonCourse = mHeaderView.findViewById(R.id.ll_has_pay_non_course_virtual_order_status_header);
        View containerVirtualCourse = mHeaderView.findViewById(R.id.ll_has_pay_course_virtual_order_status_header);

        int payStatus = mOrderFormDetailsEntity.getPay_status();
        int orderStatus = mOrderFormDetailsEntity.getOrder_status();
        int shippingStatus = mOrderFormDetailsEntity.getShipping_status();

        cancelCountDown();
        // Unpaid with order status 0 shows the waiting state. The cancel countdown is written into
        // the description view only when the server sends a non-zero cancel time.
        if (payStatus == 0 && orderStatus ==0) {
            tvOrderVirtualStatusDescription.setVisibility(View.VISIBLE);
            containerVirtualNonCourse.setVisibility(View.GONE);
            containerVirtualCourse.setVisibility(View.GONE);
            ivOrderVirtualStatus.setImageResource(R.drawable.virtual_order_details_wait_pay_status);
            tvOrderVirtualStatus.setText("等待买家付款");
            int cancelOrderTime = mOrderFormDetailsEntity.getCancel_order_time();
            //提示取消订单倒计时
            if (cancelOrderTime != 0) {
                long countDownTime = cancelOrderTime*1000;
                mCountDownTimer = new OrderCountDownTimer(countDownTime,COUNT_DOWN_INTERVAL,tvOrderVirtualStatusDescription);
                mCountDownTimer.start();
            }
        } else if (1 == payStatus && 1 == shippingStatus) {
            ivOrderVirtualStatus.setImageResource(R.drawable.virtual_order_details_has_pay_status);
            List<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> orderGoodsEntities = mOrderFormDetailsEntity.getOrder_goods();
            if (orderGoodsEntities !=null && orderGoodsEntities.size() > 0) {
                OrderFormListBean.OrderFormEntity.OrderGoodsEntity orderGoodsEntity = orderGoodsEntities.get(0);
                if (orderGoodsEntity != null) {
                    //is_course=1 是课程,is_course=0 百度云
                    int isCourse = orderGoodsEntity.getIs_course();
                    if (1 == isCourse) {
                        tvOrderVirtualStatus.setText("课程购买成功");
                        tvOrderVirtualStatusDescription.setVisibility(View.GONE);
                        containerVirtualNonCourse.setVisibility(View.GONE);
                        containerVirtualCourse.setVisibility(View.VISIBLE);
                        // For a purchased course, the store entrance, the goods list and its
                        // divider are hidden, leaving the course card as the only goods display.
                        View containerStoreEntrance = mHeaderView.findViewById(R.id.container_store_entrance_order_details_header);
                        containerStoreEntrance.setVisibility(View.GONE);
                        View containerOrderGoods = mHeaderView.findViewById(R.id.rv_commodity_order_details_header);
                        containerOrderGoods.setVisibility(View.GONE);
                        View containerDivider = mHeaderView.findViewById(R.id.divider_commodity_order_details_header);
                        containerDivider.setVisibility(View.GONE);
                        setPaidVirtualCourse(orderGoodsEntity);
                    } else if (0 == isCourse){
                        tvOrderVirtualStatus.setText("提取链接已生成");
                        tvOrderVirtualStatusDescription.setVisibility(View.GONE);
                        containerVirtualCourse.setVisibility(View.GONE);
                        containerVirtualNonCourse.setVisibility(View.VISIBLE);
                        setPaidVirtualNonCourse(orderGoodsEntity);
                    }
                }
            }
        } else if (3 == orderStatus) {
            tvOrderVirtualStatusDescription.setVisibility(View.VISIBLE);
            containerVirtualNonCourse.setVisibility(View.GONE);
            containerVirtualCourse.setVisibility(View.GONE);
            ivOrderVirtualStatus.setImageResource(R.drawable.virtual_order_details_close_status);
            tvOrderVirtualStatus.setText("订单关闭");
            String subTitle = orderStatusEntity.getSub_title();
            MyTextViewUtils.setCommonText(tvOrderVirtualStatusDescription,subTitle,"");
        }
    }

    /**
     * 设置已支付虚拟课程
     */
    private void setPaidVirtualCourse(OrderFormListBean.OrderFormEntity.OrderGoodsEntity orderGoodsEntity) {
        // Loads the course thumbnail with a rounded-corner transform of radius 4, and uses the
        // same drawable as placeholder and error image. Exceptions thrown when starting the load
        // are only printed.
        ImageView ivThumb = mHeaderView.findViewById(R.id.iv_thumb_course_order_status_header);
        String imgUrl = orderGoodsEntity.getOriginal_img();
        GlidePlaceholder glidePlaceholder = new GlidePlaceholder();
        int defaultRes = glidePlaceholder.getPlaceholder();
        RequestOptions options = new RequestOptions().dontAnimate().placeholder(defaultRes).error(defaultRes).transform(new GlideRoundTransform(mContext, 4));
        try {
            Glide.with(mContext).load(imgUrl).apply(options).into(ivThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tvTitle = mHeaderView.findViewById(R.id.tv_title_course_order_status_header);
        String title = orderGoodsEntity.getGoods_name();
        MyTextViewUtils.setCommonText(tvTitle,title,"");
        TextView tvSeeCourse = mHeaderView.findViewById(R.id.tv_see_course_course_order_status_header);
        // Opens the course screen at position 1 with no course id, after ignoring rapid repeat
        // clicks on this view.
        tvSeeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(mContext, CourseLearningAct.class);
                intent.putExtra("currentPosition",1);
                startActivity(intent);
            }
        });
        // The course id is captured now, so the play button opens position 0 of the course screen
        // for this course.
        int goodsId = orderGoodsEntity.getCourse_id();
        TextView tvInstantPlay = mHeaderView.findViewById(R.id.tv_instant_play_course_order_status_header);
        tvInstantPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(mContext, CourseLearningAct.class);
                intent.putExtra("currentPosition",0);
                intent.putExtra("learnCourseId",goodsId);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置虚拟非课程
     */
    private void setPaidVirtualNonCourse(OrderFormListBean.OrderFormEntity.OrderGoodsEntity orderGoodsEntity) {
        // Shows the download link and the extraction code, and wires three actions: usage
        // instructions in a web view, copying the link with the code, and opening the file.
        final String linkUrl = orderGoodsEntity.getVirtual_url();
        TextView tvLink = mHeaderView.findViewById(R.id.tv_link_virtual_order_details_header);
        MyTextViewUtils.setCommonText(tvLink,linkUrl,"");
        final String extractionCode = orderGoodsEntity.getVirtual_code();
        TextView tvExtractionCode = mHeaderView.findViewById(R.id.tv_extract_code_virtual_order_details_header);
        MyTextViewUtils.setCommonText(tvExtractionCode,extractionCode,"");

        TextView tvUseIntroduce = mHeaderView.findViewById(R.id.tv_use_introduce_virtual_order_details_header);
        TextView tvCopyLinkCode = mHeaderView.findViewById(R.id.tv_copy_link_code_virtual_order_details_header);
        TextView tvExtractFile = mHeaderView.findViewById(R.id.tv_extract_file_virtual_order_details_header);

        tvUseIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,SimpleH5Act.class);
                intent.putExtra("title","使用说明");
                intent.putExtra("h5_url", AppApi.PAN_BAIDU_USE_INTRODUCE);
                startActivity(intent);
            }
        });
        tvCopyLinkCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copied text is the link followed immediately by the extraction-code label
                // and the code, with no separator before the label.
                String textStr = tvLink.getText().toString()+"提取码: "+ tvExtractionCode.getText().toString();
                ClipboardUtil.clipboardCopyText(mContext,textStr);
                ToastUtil.show(mContext,"链接已复制到剪切板");
            }
        });

        tvExtractFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the package named in this call is installed, the link and code are copied
                // and that app is launched. Otherwise a dialog offers to open the link in the
                // in-app web view.
                boolean isExistAppFor91Helper = DeviceTool.isAppExist(BuyerOrderDetailsAct.this, "com.baidu.netdisk");
                if (isExistAppFor91Helper) {
                    String textStr = tvLink.getText().toString()+"提取码: "+ tvExtractionCode.getText().toString();
                    ClipboardUtil.clipboardCopyText(mContext,textStr);
                    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.baidu.netdisk");
                    startActivity(intent);
                } else {
                    showExtractFileTipDialog(linkUrl,extractionCode);
                }
            }
        });
    }

    /**
     * 显示或者隐藏订单信息
     */
    private void showOrHideOrderInfo(String value,TextView contentView,View containerView) {
        // A null or empty value hides the whole row. The text is set only when the row is shown,
        // so a hidden row keeps its old text.
        if (value != null && !value.isEmpty()) {
            contentView.setText(value);
            containerView.setVisibility(View.VISIBLE);
        } else {
            containerView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或者隐藏按钮
     */
    private void showOrHideBtn(TextView tvBtn,int value) {
        // Only a flag of exactly 1 shows the button. 0, 2 and any other value hide it.
        if (1 == value) {
            tvBtn.setVisibility(View.VISIBLE);
        } else {
            tvBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单详情猜你喜欢数据
     */
    private void getGuessLikeData() {
        //订单相关接口
        PostRequest<String> postRequest = createOrderDetailsRequest("15");
        // Reuses the order request with type "15" and adds the page number from mPageIndex. The
        // same method loads both the first page and each later page.
        postRequest.params("data_type","order_details")
                   .params("ver","new")
                   .params("page",mPageIndex);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("订单详情猜你喜欢"+response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if ("000".equals(respCode)) {
                        CommodityEnityListBean commodityEnityListBean = JsonToObjectUtils.json2CommodityEntityList(response.body());
                        if (commodityEnityListBean != null) {
                            List<CommodityEntity> commodityEntities = commodityEnityListBean.getData();
                            if (commodityEntities != null && commodityEntities.size() > 0) {
                                // Page 1 replaces the list contents, and later pages append. Each
                                // path then updates the paging state through its own helper.
                                if (mPageIndex == 1) {
                                    mDatas.clear();
                                    mDatas.addAll(commodityEntities);
                                    setDefaultGuessData();
                                } else {
                                    mDatas.addAll(commodityEntities);
                                    setMoreGuessData();
                                }
                            } else {
                                // Empty or unparsable data goes through doWithoutGuessLikeData
                                // with empty code and message, which reaches
                                // ErrorToastProxy.responseCodeError.
                                doWithoutGuessLikeData("","");
                            }
                        } else {
                            doWithoutGuessLikeData("","");
                        }
                    } else {
                        doWithoutGuessLikeData(respCode,respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    doWithoutGuessLikeData("","");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error ends the load, resets the footer with status 0 and keeps
                // isCanLoadMore, so the next scroll to the bottom retries the same page.
                isLoading = false;
                mGuessLikeAdapter.changeLoadStatus(0);
                ErrorToastProxy.obtainNetError(mContext,"猜你喜欢");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Code "411" on the first page hides the section title. On a later page it sets footer status
     * 2 and stops further loads. Other codes only toast, and a later-page failure also clears
     * isLoading so scrolling can retry.
     */
    private void doWithoutGuessLikeData(String respCode,String respMsg) {
        if (mPageIndex == 1) {
            if ("411".equals(respCode)) {
                tvGuessLikeTitle.setVisibility(View.GONE);
            } else {
                ErrorToastProxy.responseCodeError(mContext,respCode,respMsg);
            }
        } else {
            isLoading = false;
            if ("411".equals(respCode)) {
                mGuessLikeAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext,respCode,respMsg);
            }
        }
    }

    /**
     * 设置默认猜你喜欢数据
     */
    private void setDefaultGuessData() {
        // The first page decides whether paging continues, with 10 as the page size. For example,
        // 7 items set footer status 2 and disable loading more, while 10 items set status 0 and
        // allow the next request for page 2.
        tvGuessLikeTitle.setVisibility(View.VISIBLE);
        mPageIndex = 2;
        isLoading = false;
        if (mDatas.size() < 10) {
            mGuessLikeAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        } else {
            mGuessLikeAdapter.changeLoadStatus(0);
            isCanLoadMore = true;
        }
    }

    /**
     * 设置更多猜你喜欢数据
     */
    private void setMoreGuessData() {
        // A later page does not check its size. Paging stops only when a later response answers
        // with code "411".
        mPageIndex++;
        isLoading = false;
        mGuessLikeAdapter.changeLoadStatus(0);
    }

    /**
     * Starts a load only when scrolling settles with the list unable to scroll further down, no
     * load is in flight and more pages are allowed. It then sets isLoading and footer status 1.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            boolean isSlideToBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom) {
                if (!isLoading && isCanLoadMore) {
                    getGuessLikeData();
                    isLoading = true;
                    mGuessLikeAdapter.changeLoadStatus(1);
                }
            }
        }
    }

    /**
     * 获取支付状态
     */
    private void getPayState() {
        // Queries the payment state by serial number with its own transid and fixed type and
        // queryType values. It sends no token or signature, and adds payType only when the intent
        // supplied one.
        PostRequest<String> postRequest = OkGo
                .<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.GET_PAY_STATE)
                .params("type", 1)
                .params("queryType", 1)
                .params("order_id", mOrderFormSn);
        if (mNativePayType != -1) {
            postRequest.params("payType", mNativePayType);
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("支付状态"+response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    jsonObject.optString("resmsg");
                    // Only a "000" response with non-null data is acted on. Every other outcome,
                    // including a parse error, is silent apart from the stack trace.
                    if ("000".equals(respCode)) {
                        PaymentStateBean paymentStateBean = JsonToObjectUtils.json2PaymentStateBean(response.body());
                        if (paymentStateBean != null) {
                            PaymentStateBean.PaymentStateEntity paymentStateEntity = paymentStateBean.getData();
                            if (paymentStateEntity != null) {
                                doWithPaymentState(paymentStateEntity);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * A polled status of "0" opens the coupon dialog. If the details also reported pay_status 0,
     * the details are reloaded. For example, polled "0" with pay_status 0 triggers a reload, and
     * polled "0" with pay_status 1 does not.
     */
    private void doWithPaymentState(PaymentStateBean.PaymentStateEntity paymentStateEntity) {
        String status = paymentStateEntity.getStatus();
        if (status != null) {
            if ("0".equals(status)) {
                showShareCouponDialog(paymentStateEntity);
            }
            L.e("主动调取支付状态"+status+"和详情返回支付状态"+mDetailsBackPayState);
            if ("0".equals(status) && mDetailsBackPayState == 0) {
                getOrderDetailsData();
            }
        }
    }

    /**
     * 显示支付成功分享券弹窗
     */
    private void showShareCouponDialog(PaymentStateBean.PaymentStateEntity paymentStateEntity) {
        // Builds the payment-success dialog. It shows the paid amount split into its integer and
        // decimal parts, plus the coupon card and share bar when coupon info exists, or a plain
        // close bar otherwise.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_success_share_coupon, null);
        AlertDialog alertDialog = new AlertDialogProxy(this, dialogView).create();
        TextView tvAmountStart, tvAmountEnd,tvCouponAmount,tvCouponTitle,tvCouponContent,tvCouponValidity,
                tvCancel,tvSure;
        tvAmountStart = dialogView.findViewById(R.id.tv_amount_start_pay_success_share_coupon);
        tvAmountEnd = dialogView.findViewById(R.id.tv_amount_end_pay_success_share_coupon);
        View containerCoupon = dialogView.findViewById(R.id.container_coupon_pay_success_share_coupon);
        tvCouponAmount = dialogView.findViewById(R.id.tv_coupon_amount_pay_success_share_coupon);
        tvCouponTitle = dialogView.findViewById(R.id.tv_title_pay_success_share_coupon);
        tvCouponContent = dialogView.findViewById(R.id.tv_content_pay_success_share_coupon);
        tvCouponValidity = dialogView.findViewById(R.id.tv_validity_term_pay_success_share_coupon);
        View containerBottomShare = dialogView.findViewById(R.id.rl_bottom_with_share_pay_success_share_coupon);
        tvCancel = dialogView.findViewById(R.id.tv_cancel_pay_success_share_coupon);
        tvSure = dialogView.findViewById(R.id.tv_sure_pay_success_share_coupon);
        View containerBottomNoShare = dialogView.findViewById(R.id.rl_bottom_without_share_pay_success_share_coupon);

        // The amount is divided by 100, then the decimal text is split at the point. For example,
        // 1250 becomes 12.5, shown as 12 and .5, and 1200 becomes 12.0, shown as 12 and .0.
        double amount = paymentStateEntity.getAmount();
        String amountStr = String.valueOf((amount * 1.0) / 100);
        String[] amountStrArray = amountStr.split("\\.");
        String amountStartStr = "";
        String amountEndStr = "";
        int amountArrayLength = amountStrArray.length;
        if (amountArrayLength > 0) {
            amountStartStr = amountStrArray[0];
        }
        if (amountArrayLength > 1) {
            amountEndStr = amountStrArray[1];
        }

        tvAmountStart.setText(amountStartStr);
        // The point is added back to the decimal part only when a decimal part exists, so an empty
        // part stays empty.
        amountEndStr = "".equals(amountEndStr) ? amountEndStr : "."+amountEndStr;
        tvAmountEnd.setText(amountEndStr);
        PaymentStateBean.PaymentStateEntity.CouponInfoEntity couponInfoEntity = paymentStateEntity.getCouponinfo();

        if (!DataTool.isEmpty(couponInfoEntity)) {
            containerCoupon.setVisibility(View.VISIBLE);
            containerBottomShare.setVisibility(View.VISIBLE);
            containerBottomNoShare.setVisibility(View.GONE);
            MyTextViewUtils.setCommonText(tvCouponAmount,couponInfoEntity.getMoney(),"");
            MyTextViewUtils.setCommonText(tvCouponTitle,couponInfoEntity.getTitle(),"");
            MyTextViewUtils.setCommonText(tvCouponContent,couponInfoEntity.getContent(),"");
            MyTextViewUtils.setCommonText(tvCouponValidity,couponInfoEntity.getTime(),"");
        } else {
            containerCoupon.setVisibility(View.GONE);
            containerBottomShare.setVisibility(View.GONE);
            containerBottomNoShare.setVisibility(View.VISIBLE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the share page URL from the coupon id and the current time, then shares
                // through OneKeyShareHelper. isNeedActivateCoupon is set so onResume activates the
                // coupon after the user returns. With no coupon info, the URL, title and
                // description stay empty.
                alertDialog.dismiss();
                String shareMedeiaUrl = "";
                String shareTitle = "";
                String shareSubTitle = "";
                if (couponInfoEntity != null) {
                    mCurrentShareCouponId = ""+couponInfoEntity.getCid();
                    long timeStamp = System.currentTimeMillis();
                    shareMedeiaUrl = AppApi.PAY_SHARE_COUPON_H5_URL+ mCurrentShareCouponId +"&time="+timeStamp;
                    shareTitle = couponInfoEntity.getShare_title();
                    if (TextUtils.isEmpty(shareTitle)) {
                        shareTitle = "";
                    }
                    shareSubTitle = couponInfoEntity.getShare_into();
                    if (TextUtils.isEmpty(shareSubTitle)) {
                        shareSubTitle = "";
                    }
                }
                UMWeb umWeb = new UMWeb(shareMedeiaUrl);
                umWeb.setTitle(shareTitle);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.share_default_thumb);
                umWeb.setThumb(new UMImage(mContext,bitmap));
                umWeb.setDescription(shareSubTitle);

                View root = findViewById(R.id.container_content_order_details_act);
                new OneKeyShareHelper().shareCoupon2WX(BuyerOrderDetailsAct.this,root,umWeb,shareListener);
                isNeedActivateCoupon = true;
            }
        });

        containerBottomNoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Only share errors are reported, with a toast and a log line. Start, result and cancel are
     * ignored, so coupon activation relies on onResume rather than on this listener.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show(mContext,"分享失败了 " + throwable.getMessage());
            L.e("失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * 显示提取文件提示
     */
    private void showExtractFileTipDialog(String link,String extractionCode) {
        // Shows the extraction code highlighted after a fixed prompt. Confirming opens the link in
        // the in-app web view, and cancelling only closes the dialog.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_extract_file_tip_virtual_order, null);
        AlertDialog alertDialog = new AlertDialogProxy(this, dialogView).create();

        TextView tvExtractCode = dialogView.findViewById(R.id.tv_extract_code_extract_tip_dialog);
        MyTextViewUtils.setHtmlTextVariableEnd(tvExtractCode,"已帮您复制提取码",extractionCode,"#E60012","");

        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel_extract_tip_dialog);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure_extract_tip_dialog);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(mContext, SimpleH5Act.class);
                intent.putExtra("title", "百度网盘");
                intent.putExtra("h5_url", link);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * After returning from the share flow, activates the shared coupon once with the stored id.
     * Clearing the flag keeps later resumes from repeating the request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedActivateCoupon) {
            L.e("激活分享所得券");
            GetShareCouponRequest getShareCouponRequest = new GetShareCouponRequest();
            getShareCouponRequest.getShareCoupon(mContext,mCurrentShareCouponId);
            isNeedActivateCoupon = false;
        }
    }

    /**
     * 订单倒计时
     */
    class OrderCountDownTimer extends CountDownTimer {
        /**
         * The view receiving the countdown text, set by the three-argument constructor. The
         * two-argument constructor leaves it unset.
         */
        private TextView tvCountDown;

        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public OrderCountDownTimer(long millisInFuture, long countDownInterval, TextView tvCountDown) {
            super(millisInFuture, countDownInterval);
            this.tvCountDown = tvCountDown;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Days at index 0 are ignored, so only indices 1 to 3 form the displayed hours,
            // minutes and seconds. The server's countdowns are treated as under one day.
            List<String> daysList = DataTool.getDayHourMinuteSecond(millisUntilFinished);
            String hour = daysList.get(1);
            String minute = daysList.get(2);
            String second = daysList.get(3);
            String tipText = hour+":"+minute+":"+second+"后自动取消订单";
            String countDownText = hour+":"+minute+":"+second;
            // From API 24, Html.fromHtml needs a flag argument, and the legacy mode keeps the
            // older parsing. Both branches render the countdown in red followed by the cancel
            // notice.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                tvCountDown.setText(Html.fromHtml("<nobr><font color=#E60012>"+countDownText+"</nobr>"+"后自动取消订单",Html.FROM_HTML_MODE_LEGACY));
            } else{ //noinspection deprecation
                tvCountDown.setText(Html.fromHtml("<nobr><font color=#E60012>"+countDownText+"</nobr>"+"后自动取消订单"));
            }

        }

        @Override
        public void onFinish() {
            // When the countdown ends, the subtitle is set to the cancelled notice and the details
            // are reloaded. The re-render then reflects the server's state.
            tvCountDown.setText("订单已取消");
            getOrderDetailsData();
        }
    }

    /**
     * Stops and drops the current timer so its ticks stop writing to the header. Calling this with
     * no timer does nothing.
     */
    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Cancels the countdown when the activity is destroyed, so onTick and onFinish no longer
     * update views or reload details afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }
}
