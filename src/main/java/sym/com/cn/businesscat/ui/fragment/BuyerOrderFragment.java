/*
 * Shows one tab of the buyer's order list, filtered by an order type passed in through the
 * fragment arguments, and lets the buyer act on each order. Order pages are fetched with signed
 * OkGo POST requests: page 1 rebuilds the adapter, and later pages are appended to mDatas as the
 * list is scrolled to the bottom. When the first page comes back with respcode "411", the order
 * list is hidden and a paged guess-you-like product list is loaded in its place. Row buttons
 * either open other activities or send per-order requests built by createOrderListRequest, and
 * several of those reload page 1 afterwards. Reloads are also triggered by visibility changes, by
 * resuming after a pause with a RefreshOrderListEvent pending, and by pull-to-refresh.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.CommodityEnityListBean;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.ExchangeCodeBean;
import sym.com.cn.businesscat.bean.OrderFormListBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.netease.session.extension.RemindDeliveryAttachment;
import sym.com.cn.businesscat.ui.activity.ApplicationReimburseActivity;
import sym.com.cn.businesscat.ui.activity.BuyerOrderDetailsAct;
import sym.com.cn.businesscat.ui.activity.LogisticsDynamicDetailsAct;
import sym.com.cn.businesscat.ui.activity.OrderCommodityEvaluateAct;
import sym.com.cn.businesscat.ui.activity.PayOrderActivity;
import sym.com.cn.businesscat.ui.activity.SimpleH5Act;
import sym.com.cn.businesscat.ui.adapter.BuyerOrderAdapter;
import sym.com.cn.businesscat.ui.adapter.GuessLike2Adapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ClipboardUtil;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.DeviceTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.CancelOrderFormHelper;

/**
 * 买家订单相关界面
 *
 */
public class BuyerOrderFragment extends BaseFragment{

    /**
     * Host activity, captured in initView; every request, inflater and Intent in this class uses
     * it, so the methods below rely on initView having run first.
     */
    private Context mContext;
    //订单数据
    private View fragmentView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;
    private List<OrderFormListBean.OrderFormEntity> mDatas = new ArrayList<>();
    private BuyerOrderAdapter mBuyerOrderAdapter;
    /**
     * Page number the next order request asks for. A successful first page leaves it at 2, and
     * each further successful page adds one. Every reload sets it back to 1 first. onError and
     * doWithoutData read this field, not the request's own page, to choose between first-page
     * handling and load-more handling.
     */
    private int mPageIndex = 1;
    /**
     * True while a load-more request is in flight. OrderOnScrollListener sets it, and a page
     * arriving or failing clears it, so the scroll listener cannot fire a second request for the
     * same page.
     */
    private boolean isLoading;
    /**
     * Becomes false once a first page shorter than 10 entries, or a "411" reply on a later page,
     * shows there is nothing more to load.
     */
    private boolean isCanLoadMore;
    /**
     * Set once initData has run. The visibility and resume reloads below only apply after that
     * first load.
     */
    private boolean isInitDataPerformed;
    /**
     * Set by onPause and never cleared, so onResume can only reload after the fragment has been
     * paused at least once.
     */
    private boolean isOnPausePerformed;
    /**
     * Copied from the latest RefreshOrderListEvent. onResume consumes it and sets it back to
     * false.
     */
    private boolean isNeedRefresh;
    //猜你喜欢
    private RecyclerView mRvGuessLike;
    private GuessLike2Adapter mGuessLikeAdapter;
    private TextView tvLike;
    private List<CommodityEntity> mGuessDatas = new ArrayList<>();
    /**
     * Plays the role of mPageIndex for the guess-you-like list. It is the page sent by
     * getGuessLikeData, reset to 1 before a fresh load and set to 2 after the first page.
     */
    private int mGuessPageIndex = 1;
    private boolean isGuessCanLoadMore;
    private boolean isGuessLoading;
    //错误View
    private View mErrorView;
    /**
     * Order filter read from the arguments in onCreate and sent as order_type. It stays empty when
     * no argument was given.
     */
    private String mOrderType = "";

    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * True only between initData and the next time the fragment is hidden; setUserVisibleHint uses
     * it to skip a duplicate first load.
     */
    private boolean currentVisibleIsInitDataPerformed;

    /**
     * Stores the order type under the "orderType" key that onCreate reads back, so each tab
     * instance keeps its own filter in its arguments.
     */
    public static BuyerOrderFragment newInstance(String orderType){
        BuyerOrderFragment buyerOrderFragment = new BuyerOrderFragment();
        Bundle args = new Bundle();
        args.putString("orderType", orderType);
        buyerOrderFragment.setArguments(args);
        return buyerOrderFragment;
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is taken here rather than in onCreate, so mContext and the loading dialog
        // proxy exist only once the view is being built.
        mContext = getActivity();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        fragmentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_buyer_order, container, false);
        mErrorView = fragmentView.findViewById(R.id.error_view_buyer_order_fragment);
        mSwipeRefreshLayout = fragmentView.findViewById(R.id.swipe_refresh_buyer_order_fragment);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // The progress circle starts at 0 dp and ends 40 dp from the top, both converted to pixels
        // for the current density; for example, 40 dp becomes 120 px at density 3.0.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1, which makes the success handler clear
                // mDatas and rebuild the adapter.
                mPageIndex = 1;
                getOrderListData(mPageIndex);
            }
        });
        mRecyclerView = fragmentView.findViewById(R.id.recycler_view_buyer_order_fragment);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRvGuessLike = fragmentView.findViewById(R.id.rv_guess_like_buyer_order_fragment);
        mRvGuessLike.setLayoutManager(new LinearLayoutManager(mContext));
        // The header holds the guess-you-like title. tvLike is kept so getGuessLikeData can show
        // it once products arrive.
        View guessLikeHeaderView = LayoutInflater.from(mContext).inflate(R.layout.fragment_buyer_order_without_order_header, mRvGuessLike, false);
        tvLike = guessLikeHeaderView.findViewById(R.id.tv_title_guess_like_buyer_order_fragment);
        mGuessLikeAdapter = new GuessLike2Adapter(mContext, mGuessDatas, false);
        mGuessLikeAdapter.setHeaderView(guessLikeHeaderView);
        mRvGuessLike.setAdapter(mGuessLikeAdapter);
        // The guess list pages on its own through this listener and its own page counter and
        // flags, separate from the order list.
        mRvGuessLike.addOnScrollListener(new GuessScrollListener());
        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance. A missing bundle or key leaves mOrderType as the empty
        // string.
        Bundle bundle = getArguments();
        if(bundle != null){
            String orderType = bundle.getString("orderType");
            if(orderType != null){
                mOrderType = orderType;
            }
        }
    }

    @Override
    protected void initData() {
        // First load of this tab. It shows the blocking progress dialog, which the request's
        // onFinish dismisses, and requests mPageIndex, which starts at 1.
        mLoadingDialogProxy.showProgressDialog();
        getOrderListData(mPageIndex);
        // Both flags are set as soon as the request is sent, not when it completes.
        isInitDataPerformed = true;
        currentVisibleIsInitDataPerformed = true;
        L.e("订单加载---订单类型为" +mOrderType +"--调用initData懒加载数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        L.e("订单加载---订单类型为" +mOrderType +"--的setUserVisibleHint方法回调");
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads page 1 only if initData already ran and the fragment has been
        // hidden since then. Only initData sets currentVisibleIsInitDataPerformed to true, so the
        // first show after initData does not load twice, while every show after a hide reloads.
        if(getUserVisibleHint()){
            L.e("订单加载---订单类型为" +mOrderType +"--界面对用户可见");
            if(isInitDataPerformed && !currentVisibleIsInitDataPerformed){
                L.e("订单加载---订单类型为" +mOrderType +"--重新进入页面后刷新数据");
                mLoadingDialogProxy.showProgressDialog();
                mPageIndex = 1;
                getOrderListData(mPageIndex);
            }
        }else {
            // Hiding clears the flag so the next show triggers a reload.
            currentVisibleIsInitDataPerformed = false;
            L.e("订单加载---订单类型为" +mOrderType +"--界面对用户不可见，重置 currentIsInitDataPerformed = false");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All four conditions must hold: the initial load is done, the fragment was paused before,
        // it is the visible tab, and a RefreshOrderListEvent asked for a refresh. Returning from
        // another screen without such an event does not reload.
        if(isInitDataPerformed && isOnPausePerformed && getUserVisibleHint() && isNeedRefresh){
            mLoadingDialogProxy.showProgressDialog();
            mPageIndex = 1;
            getOrderListData(mPageIndex);
            L.e("订单加载---订单类型为" +mOrderType +"--的onResume方法回调");
            // The flag is consumed here so a later resume does not reload again.
            isNeedRefresh = false;
            // Posting a RefreshOrderListEvent with false reaches every registered subscriber of
            // that event, including onNeedRefreshOrderList on this and any other registered
            // instance, and clears their isNeedRefresh as well.
            BaseEvents.RefreshOrderListEvent refreshOrderListEvent = new BaseEvents.RefreshOrderListEvent();
            refreshOrderListEvent.setNeedRefresh(false);
            EventBus.getDefault().post(refreshOrderListEvent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recorded so onResume can tell a return to the fragment apart from its first resume.
        isOnPausePerformed = true;
    }

    @Override
    protected void registEventBus() {
        // Pairs with unRegistEventBus. onNeedRefreshOrderList only receives events while this
        // fragment is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * The subscription is sticky, so an event sent with postSticky before registration is
     * delivered on registration. It runs on the main thread and only records the flag, leaving the
     * reload itself to onResume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNeedRefreshOrderList(BaseEvents.RefreshOrderListEvent orderListEvent){
        if(orderListEvent != null){
            isNeedRefresh = orderListEvent.isNeedRefresh();
            L.e("刷新订单回调"+"+订单类型="+mOrderType+"是否需要刷新="+isNeedRefresh);
        }
    }

    /**
     * Fetches one page of orders for mOrderType. The signature is the MD5 helper applied with
     * AppApi.SECRET_KEY to submitTime, then "1", then transid, joined in that order, and the same
     * submitTime string is sent alongside it. The callbacks capture pageIndex to decide between
     * replacing the list and appending to it.
     */
    private void getOrderListData(final int pageIndex) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String transid = AppApi.BUYER_ORDER_RELATED;
        // This value is sent as the "type" parameter and is also joined into the signature string.
        String md5Code = "1";
        String signatureStr = submitTime + md5Code + transid;
        String signatureMd5 = EncryptTool.encryptMD5ToString(signatureStr, AppApi.SECRET_KEY);
        PostRequest<String> postRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", transid)
                .params("type", md5Code)
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", signatureMd5)
                .params("order_type", mOrderType)
                .params("page", pageIndex);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e(mOrderType+"订单列表"+response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    // Only respcode "000" counts as success. Any other code, including "411", goes
                    // to doWithoutData together with the server's code and message.
                    if("000".equals(respCode)){
                        OrderFormListBean orderFormListBean = JsonToObjectUtils.json2OrderFormListBean(response.body());
                        if(orderFormListBean != null){
                            List<OrderFormListBean.OrderFormEntity> orderFormBeanList = orderFormListBean.getData();
                            // A success reply with a null or empty data list is handled like a
                            // failure with empty codes. Since the empty code never equals "411",
                            // doWithoutData takes its error-toast branch rather than showing the
                            // guess list.
                            if(orderFormBeanList != null && orderFormBeanList.size() > 0){
                                // Page 1 replaces the whole list and rebuilds the adapter. Any
                                // other page appends and only advances the page counter.
                                if(pageIndex == 1){
                                    mDatas.clear();
                                    mDatas.addAll(orderFormBeanList);
                                    setOrderDefaultData();
                                }else {
                                    mDatas.addAll(orderFormBeanList);
                                    setMoreOrderData();
                                }
                            }else {
                                doWithoutData("", "");
                            }
                        }else {
                            doWithoutData("", "");
                        }
                    }else {
                        doWithoutData(respCode, respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable body is treated like an empty reply.
                    doWithoutData("", "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Reads the field mPageIndex, which is 1 for a first load or refresh and 2 or more
                // once a page has loaded. A failed first load hides both lists behind the error
                // view, whose reload button retries with the current mPageIndex. A failed
                // load-more keeps the list, unblocks scrolling and shows a network toast.
                if(mPageIndex == 1){
                    mRvGuessLike.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    mErrorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getOrderListData(mPageIndex);
                        }
                    });
                }else {
                    isLoading = false;
                    mBuyerOrderAdapter.changeLoadStatus(0);
                    ErrorToastProxy.obtainNetError(mContext, "订单");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the progress dialog and the
                // pull-to-refresh spinner are stopped here whichever path was taken.
                if(mLoadingDialogProxy != null)mLoadingDialogProxy.dismissProgressDialog();
                if(mSwipeRefreshLayout != null){
                    if(mSwipeRefreshLayout.isRefreshing()){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // Each first-page load, whether it succeeded or failed, posts an OrderFormNumEvent
                // for its subscribers.
                if(pageIndex == 1){
                    BaseEvents.OrderFormNumEvent orderFormNumEvent = new BaseEvents.OrderFormNumEvent();
                    EventBus.getDefault().post(orderFormNumEvent);
                }
            }
        });
    }

    /**
     * Handles a reply without usable orders. On the first page, "411" hides the order list and
     * starts the guess-you-like list from page 1, while any other code, including the empty codes
     * passed for empty or unparseable replies, shows an error toast. On later pages, "411" shows
     * the end-of-list state and stops further loads, while other codes unblock scrolling so the
     * same page can be requested again.
     */
    private void doWithoutData(String respCode, String respMsg) {
        if(mPageIndex == 1){
            if("411".equals(respCode)){
                //显示猜你喜欢
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mRvGuessLike.setVisibility(View.VISIBLE);
                mGuessPageIndex = 1;
                getGuessLikeData(mGuessPageIndex);
            }else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
            }
        }else {
            if("411".equals(respCode)){
                // isLoading stays true in this branch, but isCanLoadMore being false already keeps
                // OrderOnScrollListener from requesting.
                mBuyerOrderAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            }else {
                isLoading = false;
                mBuyerOrderAdapter.changeLoadStatus(0);
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
            }
        }
    }

    /**
     * Runs for every successful first page. It shows the order list, creates a new
     * BuyerOrderAdapter over mDatas and wires the row buttons. Each callback looks its order up in
     * mDatas by the adapter position it receives.
     */
    private void setOrderDefaultData() {
        mRvGuessLike.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mBuyerOrderAdapter = new BuyerOrderAdapter(mContext, mDatas);
        mBuyerOrderAdapter.setOnLabelClickCallback(new BuyerOrderAdapter.OnLabelBtnClickCallback() {
            @Override
            public void onCancelOrderBtnClick(View v, int pos) {
                //取消订单
                OrderFormListBean.OrderFormEntity orderFormEntity = mDatas.get(pos);
                if(orderFormEntity != null){
                    int order_id = orderFormEntity.getOrder_id();
                    CancelOrderFormHelper cancelOrderFormHelper = new CancelOrderFormHelper();
                    // The helper shows its cancel popup for order_id and reports the outcome. Only
                    // a successful cancellation reloads page 1, so the order's new state is shown.
                    cancelOrderFormHelper.showCancelOrderPopup(getActivity(), mContext, fragmentView, order_id, new CancelOrderFormHelper.CancelOrderCallback() {
                        @Override
                        public void cancelResultCallback(boolean cancelResult) {
                            if(cancelResult){
                                mPageIndex = 1;
                                getOrderListData(mPageIndex);
                            }
                        }
                    });
                }
            }

            @Override
            public void onPaymentBtnClick(View v, int pos) {
                //订单支付
                OrderFormListBean.OrderFormEntity orderFormEntity = mDatas.get(pos);
                if(orderFormEntity != null){
                    //订单号
                    String order_sn = orderFormEntity.getOrder_sn();
                    Intent intent = new Intent(mContext, PayOrderActivity.class);
                    intent.putExtra("orderId", order_sn);
                    startActivity(intent);
                }
            }

            @Override
            public void onRefundBtnClick(View v, int pos) {
                //申请退款
                OrderFormListBean.OrderFormEntity orderFormEntity = mDatas.get(pos);
                if(orderFormEntity != null){
                    Intent intent = new Intent(mContext, ApplicationReimburseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("store_info", orderFormEntity.getStore_info());
                    // The goods list is cast to ArrayList so it can travel as a Parcelable list
                    // extra.
                    bundle.putParcelableArrayList("order_goods", (ArrayList<? extends Parcelable>) orderFormEntity.getOrder_goods());
                    bundle.putParcelable("btn_info", orderFormEntity.getBtn_info());
                    bundle.putString("total_goods_num", orderFormEntity.getTotal_amount());
                    bundle.putInt("order_id",orderFormEntity.getOrder_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onRemindDeliverBtnClick(View v, int pos) {
               //提醒商家发货
                OrderFormListBean.OrderFormEntity orderFormEntity = mDatas.get(pos);
                if(orderFormEntity != null){
                    int order_id = orderFormEntity.getOrder_id();
                    // The whole entity is passed on so the reminder message can be built from its
                    // store and goods after the server accepts the request.
                    requestRemindDeliver(order_id, orderFormEntity);
                }
            }

            @Override
            public void onLogisticsBtnClick(View v, int pos) {
                //跳转到物流动态详情
                OrderFormListBean.OrderFormEntity orderFormEntity = mDatas.get(pos);
                if(orderFormEntity != null){
                    int order_id = orderFormEntity.getOrder_id();
                    Intent intent = new Intent(mContext, LogisticsDynamicDetailsAct.class);
                    // The logistics screen gets the numeric order id as an int extra.
                    intent.putExtra("orderId",order_id);
                    startActivity(intent);
                }
            }

            @Override
            public void onExchangeCodeBtnClick(View v, int pos) {
                //获取兑换码
                OrderFormListBean.OrderFormEntity orderFormEntity = mDatas.get(pos);
                if(orderFormEntity != null){
                    int order_id = orderFormEntity.getOrder_id();
                    getExchangeCode(order_id);
                }
            }

            @Override
            public void onConfirmReceiveBtnClick(View v, int pos) {
                //确认收货
                OrderFormListBean.OrderFormEntity orderFormEntity = mDatas.get(pos);
                if(orderFormEntity != null){
                    int order_id = orderFormEntity.getOrder_id();
                    // Confirming receipt goes through a dialog first; the request is sent only
                    // when the dialog's confirm button is pressed.
                    showConfirmReceiveGoodsDialog(order_id);
                }
            }

            @Override
            public void onEvaluateBtnClick(View v, int pos) {
                //订单商品评价
                OrderFormListBean.OrderFormEntity orderFormEntity = mDatas.get(pos);
                if(orderFormEntity != null){
                    int order_id = orderFormEntity.getOrder_id();
                    String order_sn = orderFormEntity.getOrder_sn();
                    String add_time = orderFormEntity.getAdd_time();
                    Intent intent = new Intent(mContext, OrderCommodityEvaluateAct.class);
                    intent.putExtra("orderId", order_id);
                    intent.putExtra("orderSn", order_sn);
                    intent.putExtra("orderGenerateTime", add_time);
                    Bundle bundle = new Bundle();
                    // The evaluate screen receives the order's goods as a Parcelable list, along
                    // with the id, order number and creation time.
                    bundle.putParcelableArrayList("orderGoods", (ArrayList<? extends Parcelable>) orderFormEntity.getOrder_goods());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(mBuyerOrderAdapter);
        mRecyclerView.addOnScrollListener(new OrderOnScrollListener());
        // Resetting to 1 and then incrementing leaves the next page to request at 2, whatever
        // value the counter had before.
        mPageIndex = 1;
        mPageIndex++;
        isLoading = false;
        mBuyerOrderAdapter.changeLoadStatus(0);
        // A first page with fewer than 10 orders is treated as the last page. For example, 7
        // orders set load status 2 and disable load-more, while exactly 10 keep it enabled, so
        // reaching the bottom requests page 2.
        if(mDatas.size() < 10){
            mBuyerOrderAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        }else {
            isCanLoadMore = true;
        }
    }

    /**
     * After an appended page the counter advances, so the next scroll asks for the following page.
     * For example, page 2 arriving moves mPageIndex from 2 to 3. Scrolling is then unblocked with
     * load status 0.
     */
    private void setMoreOrderData() {
        mPageIndex++;
        isLoading = false;
        mBuyerOrderAdapter.changeLoadStatus(0);
    }


    /**
     * Starts a load-more when scrolling stops and the list cannot scroll further down, unless a
     * load is already running or no more pages exist. isLoading is set right after the request is
     * issued, and the adapter shows load status 1 until the reply arrives.
     */
    class OrderOnScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) checks downward scrolling, so false means the end of the list
            // has been reached.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if(newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore){
                getOrderListData(mPageIndex);
                isLoading = true;
                mBuyerOrderAdapter.changeLoadStatus(1);
            }
        }
    }

    /**
     * Asks the server to record a delivery reminder for order_id using request type "13". Only a
     * "000" reply goes on to build and send the IM message to the store.
     */
    private void requestRemindDeliver(int order_id, OrderFormListBean.OrderFormEntity orderFormEntity) {
        PostRequest<String> postRequest = createOrderListRequest("13", order_id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if("000".equals(respCode)){
                        buildRemindDeliverData(orderFormEntity);
                    }else {
                        ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext, "提醒商家发货失败");
                }
            }
        });
    }

    /**
     * Collects the reminder fields from the order. A missing store IM account, goods name or image
     * falls back to an empty string, and only the first item of order_goods is used.
     */
    private void buildRemindDeliverData(OrderFormListBean.OrderFormEntity orderFormEntity) {
        int orderId = 0;
        String wyAccid = "";
        String thumb = "";
        String commodityTitle = "";
        String subTitle = "";
        if(orderFormEntity != null){
            orderId = orderFormEntity.getOrder_id();
            //如果wy_accid为空的话，就不赋值了
            OrderFormListBean.OrderFormEntity.StoreInfoEntity storeInfoEntity = orderFormEntity.getStore_info();
            if(storeInfoEntity != null){
                String wy_account = storeInfoEntity.getWy_accid();
                if(wy_account != null){
                    wyAccid = wy_account;
                }
            }
            //订单包含的商品信息，只获取第一个商品
            List<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> orderGoodsEntityList = orderFormEntity.getOrder_goods();
            if(orderGoodsEntityList != null && orderGoodsEntityList.size() > 0){
                OrderFormListBean.OrderFormEntity.OrderGoodsEntity orderGoodsEntity = orderGoodsEntityList.get(0);
                String goods_name = orderGoodsEntity.getGoods_name();
                if(goods_name != null){
                    commodityTitle = goods_name;
                }
                String original_img = orderGoodsEntity.getOriginal_img();
                if(original_img != null){
                    thumb = original_img;
                }
            }
            String totalAmountStr = orderFormEntity.getTotal_amount();
            String shippingPriceStr = orderFormEntity.getShipping_price();
            Double totalAmount = DataTool.stringToDouble(totalAmountStr);
            Double shippingPrice = DataTool.stringToDouble(shippingPriceStr);
            // The goods amount is total minus shipping. For example, "100.00" and "8.00" give
            // 92.0, and concatenating with "" uses Double.toString, so three items yield the
            // subtitle 共3件，合计¥92.0.
            double goodsAmount = totalAmount - shippingPrice;
            String goodsAmountStr = "" + goodsAmount;
            subTitle = "共" + orderFormEntity.getTotal_goods_num() + "件，合计"+"¥"+goodsAmountStr;
        }
        // Sending needs a nonzero order id and a non-empty store IM account. Otherwise only a
        // toast is shown: the IM message is not sent and the list is not reloaded.
        if(orderId != 0 && !wyAccid.isEmpty()){
            sendRemindDeliverMsg(String.valueOf(orderId), wyAccid, thumb, commodityTitle, subTitle);
        }else {
            ToastUtil.show(mContext, "提醒发货失败，数据出错了");
        }
    }


    /**
     * Builds a RemindDeliveryAttachment with the order and goods details and sends it through the
     * IM SDK's MsgService as a peer-to-peer custom message to the store's account. The plain
     * content text travels with the attachment. Page 1 is reloaded right after the send call,
     * without waiting for its result.
     */
    private void sendRemindDeliverMsg(String orderId, String wyAccid, String thumb, String commodityTitle, String subTitle) {
        RemindDeliveryAttachment remindDeliveryAttachment = new RemindDeliveryAttachment();
        remindDeliveryAttachment.setOrderId(orderId);
        remindDeliveryAttachment.setWyAccid(wyAccid);
        remindDeliveryAttachment.setMessageTitle("发货提醒");
        remindDeliveryAttachment.setCommodityThumb(thumb);
        remindDeliveryAttachment.setCommodityTitle(commodityTitle);
        remindDeliveryAttachment.setCommoditySubtitle(subTitle);
        remindDeliveryAttachment.setMessageDescription("订单已付款超过24小时，请及时发货哦~如已发货，请及时修改发货状态");
        String content = "提醒发货";
        IMMessage commodityMessage = MessageBuilder.createCustomMessage(wyAccid, SessionTypeEnum.P2P, content, remindDeliveryAttachment);
        NIMClient.getService(MsgService.class).sendMessage(commodityMessage, false);

        //刷新数据
        mPageIndex = 1;
        getOrderListData(mPageIndex);
    }

    /**
     * Builds the signed POST shared by the per-order actions. type is sent as the "type" parameter
     * and joined into the signature, so for type "14" the signed string is submitTime followed by
     * "14" and transid. The request is returned unsent, so callers can add a tag before executing
     * it.
     */
    private PostRequest<String> createOrderListRequest(String type, int order_id) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String md5Code = type;
        String transid = AppApi.BUYER_ORDER_RELATED;
        String signatureStr = submitTime+md5Code+transid;
        String signatureMd5Str = EncryptTool.encryptMD5ToString(signatureStr, AppApi.SECRET_KEY);
        PostRequest<String> postRequest = OkGo.<String>post(AppApi.SYM_SERVICE+ AppApi.CURRENT_SERVER_VERSION)
                .params("transid", transid)
                .params("type", type)
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", signatureMd5Str)
                .params("order_id", order_id);
        return postRequest;
    }

    /**
     * Requests the exchange link and extraction code for an order using request type "14".
     */
    private void getExchangeCode(int order_id) {
        PostRequest<String> postCodeRequest = createOrderListRequest("14",  order_id);
        postCodeRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("获取兑换码"+response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if("000".equals(respCode)){
                        ExchangeCodeBean exchangeCodeBean = JsonToObjectUtils.json2ExchangeCodeBean(response.body());
                        if(exchangeCodeBean != null){
                            ExchangeCodeBean.ExchangeCodeEntity exchangeCodeEntity = exchangeCodeBean.getData();
                            if(exchangeCodeEntity != null){
                                String exchangeLink = exchangeCodeEntity.getVirtual_url();
                                String extractionCode = exchangeCodeEntity.getVirtual_code();
                                // The link and the code must both be non-null and non-empty.
                                // Otherwise the same data-error toast used for a missing body is
                                // shown and no dialog opens.
                                if(exchangeLink == null || exchangeLink.isEmpty() || extractionCode == null || extractionCode.isEmpty()){
                                    ErrorToastProxy.obtainDataError(mContext, "兑换码");
                                    return;
                                }
                                //显示兑换码
                                showExchangeCodeDialog(exchangeLink, extractionCode);
                            }else {
                                ErrorToastProxy.obtainDataError(mContext, "兑换码");
                            }
                        }else {
                            ErrorToastProxy.obtainDataError(mContext, "兑换码");
                        }
                    }else {
                        ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorToastProxy.obtainDataError(mContext, "兑换码");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure gets its own network-error toast, separate from the data-error
                // toast above.
                ErrorToastProxy.submitNetError(mContext, "获取兑换码失败");
            }
        });
    }

    /**
     * Shows the link and extraction code in a dialog that a tap outside cannot close.
     */
    private void showExchangeCodeDialog(final String exchangeLink, final String extractionCode) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_check_commodity_exchange_code, null);
        final AlertDialog alertDialog = new AlertDialogProxy(getActivity(), dialogView).create();
        alertDialog.setCanceledOnTouchOutside(false);

        TextView tvExchangeLink = dialogView.findViewById(R.id.tv_exchange_link_check_exchange_code);
        TextView tvExtractionCode = dialogView.findViewById(R.id.tv_extraction_code_check_exchange_code);
        MyTextViewUtils.setHtmlTextVariableEnd(tvExchangeLink, "链接：", exchangeLink, "#333333", "");
        MyTextViewUtils.setHtmlTextVariableEnd(tvExtractionCode, "提取码：", extractionCode, "#333333", "");


        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel_check_exchange_code);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure_check_exchange_code);
        tvSure.setText("提取文件");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the app with this package name is installed, the link and code are copied
                // together as one clipboard text and the app is started through its launch intent.
                // Otherwise the tip dialog is shown. The code dialog is dismissed in both cases.
                if (DeviceTool.isAppExist(getActivity(), "com.baidu.netdisk")) {
                    String clipboardText = exchangeLink + "提取码: " + extractionCode;
                    ClipboardUtil.clipboardCopyText(mContext, clipboardText);
                    PackageManager packageManager = mContext.getPackageManager();
                    Intent startHongbaoIntent = new Intent();
                    startHongbaoIntent = packageManager.getLaunchIntentForPackage("com.baidu.netdisk");
                    startActivity(startHongbaoIntent);
                } else {
                    //跳转提示安装百度网盘的窗口，在跳转h5页面
                    showExtractFileTipDialog(exchangeLink, extractionCode);
                }
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Copies only the extraction code to the clipboard as soon as the tip dialog is built, before
     * any button is pressed. Its confirm button opens exchangeLink in SimpleH5Act instead of the
     * external app.
     */
    private void showExtractFileTipDialog(final String exchangeLink, String extractionCode) {
        View extractTipView = LayoutInflater.from(mContext).inflate(R.layout.dialog_extract_file_tip_virtual_order, null);
        final AlertDialog alertDialog = new AlertDialogProxy(getActivity(), extractTipView).create();

        //复制提取码
        TextView tvExtractCode = extractTipView.findViewById(R.id.tv_extract_code_extract_tip_dialog);
        MyTextViewUtils.setHtmlTextVariableEnd(tvExtractCode, "已帮您复制提取码", extractionCode, "#E60012", "");
        ClipboardUtil.clipboardCopyText(mContext, extractionCode);
        //取消
        TextView tvCancel = extractTipView.findViewById(R.id.tv_cancel_extract_tip_dialog);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        //提取文件
        TextView tvSure = extractTipView.findViewById(R.id.tv_sure_extract_tip_dialog);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SimpleH5Act.class);
                intent.putExtra("title", "百度网盘");
                intent.putExtra("h5_url", exchangeLink);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Asks the buyer to confirm receipt. The dialog stays open while the request runs and is
     * dismissed only on success, so after a failure the buyer can retry or cancel.
     */
    private void showConfirmReceiveGoodsDialog(final int orderId) {
        View confirmReceiveView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_receive_commodity, null);
        final AlertDialog alertDialog = new AlertDialogProxy(getActivity(), confirmReceiveView).create();
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tvCancelConfirmReceiveGoods = confirmReceiveView.findViewById(R.id.tv_cancel_confirm_receive_goods);
        TextView tvSureConfirmReceiveGoods = confirmReceiveView.findViewById(R.id.tv_sure_confirm_receive_goods);
        tvCancelConfirmReceiveGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消请求
                OkGo.getInstance().cancelTag("confirmReceiveGoods");
                alertDialog.dismiss();
            }
        });
        tvSureConfirmReceiveGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performConfirmReceiveGoods(orderId, alertDialog);
            }
        });
        alertDialog.show();
    }

    /**
     * Sends request type "4" for orderId, tagged "confirmReceiveGoods" so the dialog's cancel
     * button can abort it. On "000" it shows a toast, opens the order detail screen with the
     * numeric id and closes the dialog. Other codes, parse failures and network errors only show a
     * toast.
     */
    private void performConfirmReceiveGoods(final int orderId, final AlertDialog alertDialog) {
        PostRequest<String> postOrderRequest = createOrderListRequest("4", orderId);
        postOrderRequest.tag("confirmReceiveGoods")
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("确认收货"+response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if("000".equals(respCode)){
                        ToastUtil.show(mContext, "交易成功");
                        //跳转到订单详情界面
                        Intent intent = new Intent(mContext, BuyerOrderDetailsAct.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        if(alertDialog != null){
                            alertDialog.dismiss();
                        }
                    }else {
                        ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext, "确认收货失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ErrorToastProxy.submitNetError(mContext, "确认收货失败");
            }
        });
    }
    /**
     * Fetches one page of guess-you-like products using request type "15". The "page" parameter is
     * taken from the field mGuessPageIndex, while the pageIndex argument only decides in the
     * callback whether the list is replaced or appended.
     */
    private void getGuessLikeData(final int pageIndex) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String transid = AppApi.BUYER_ORDER_RELATED;
        String md5Code = "15";
        String signatureStr = submitTime + md5Code + transid;
        String signatureMd5 = EncryptTool.encryptMD5ToString(signatureStr, AppApi.SECRET_KEY);
        PostRequest<String> postRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", transid)
                .params("type", md5Code)
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", signatureMd5)
                .params("data_type", "order_list")
                .params("ver", "new")
                .params("page", mGuessPageIndex);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e(mOrderType+"订单列表猜你喜欢"+response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if("000".equals(respCode)){
                        CommodityEnityListBean commodityEnityListBean = JsonToObjectUtils.json2CommodityEntityList(response.body());
                        if(commodityEnityListBean != null){
                            List<CommodityEntity> commodityEntityList = commodityEnityListBean.getData();
                            if(commodityEntityList != null && commodityEntityList.size() > 0){
                                // The title header is shown as soon as any page brings products.
                                tvLike.setVisibility(View.VISIBLE);
                                // mGuessDatas is never reassigned, so clearing and refilling it
                                // keeps the same list object that was handed to GuessLike2Adapter
                                // in initView.
                                if(pageIndex == 1){
                                    mGuessDatas.clear();
                                    mGuessDatas.addAll(commodityEntityList);
                                    setGuessDefaultData();
                                }else {
                                    mGuessDatas.addAll(commodityEntityList);
                                    setMoreGuessData();
                                }
                            }else {
                                doWithoutGuessData("", "");
                            }
                        }else {
                            doWithoutGuessData("", "");
                        }
                    }else {
                        doWithoutGuessData(respCode, respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    doWithoutGuessData("", "");
                }
            }
        });
    }


    /**
     * On the first page, "411" is silent and leaves the guess list as it is, while other codes
     * show a toast. On later pages, "411" marks the end and stops paging, while other codes show a
     * toast.
     */
    private void doWithoutGuessData(String respCode, String respMsg) {
        if(mGuessPageIndex == 1){
            if(!"411".equals(respCode)){
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
            }
        }else {
            if("411".equals(respCode)){
                mGuessLikeAdapter.changeLoadStatus(2);
                isGuessCanLoadMore = false;
            }else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
            }
        }
    }

    /**
     * After the first guess page, the next page to request is 2. As with orders, fewer than 10
     * products, for example 6, set load status 2 and disable paging, while 10 or more keep it
     * enabled.
     */
    private void setGuessDefaultData() {
        mErrorView.setVisibility(View.GONE);
        mRvGuessLike.setVisibility(View.VISIBLE);
        mGuessPageIndex = 2;
        isGuessLoading = false;
        if(mGuessDatas.size() < 10){
            mGuessLikeAdapter.changeLoadStatus(2);
            isGuessCanLoadMore = false;
        }else {
            mGuessLikeAdapter.changeLoadStatus(0);
            isGuessCanLoadMore = true;
        }
    }

    /**
     * Advances to the following page and reopens paging. For example, a successful page 2 moves
     * mGuessPageIndex to 3.
     */
    private void setMoreGuessData() {
        L.e("设置翻页数据"+mGuessDatas.size());
        mGuessPageIndex++;
        isGuessLoading = false;
        mGuessLikeAdapter.changeLoadStatus(0);
    }

    /**
     * Mirrors OrderOnScrollListener for the guess list: when scrolling is idle at the bottom, no
     * load is running and more pages are allowed, it requests mGuessPageIndex and marks a load as
     * in progress.
     */
    class GuessScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if(newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isGuessLoading && isGuessCanLoadMore){
                getGuessLikeData(mGuessPageIndex);
                isGuessLoading = true;
                mGuessLikeAdapter.changeLoadStatus(0);
            }
        }
    }
}
