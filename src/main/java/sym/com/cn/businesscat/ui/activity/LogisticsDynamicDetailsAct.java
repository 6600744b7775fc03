/*
 * Shows the logistics timeline for one order above a paged list of recommended goods. Both are
 * fetched with signed POST requests that share the same base parameters. onCreate reads the order
 * id, sizes the status bar and builds one list whose adapter carries a header view with the order
 * and timeline section, then fires both requests at once behind a loading dialog. The timeline
 * response fills the header, merging carrier events with entries built from the order's
 * timestamps, and shows at most five entries until expanded. The recommendation request pages
 * through results as the user scrolls to the bottom, tracked by the shared page index and loading
 * flags.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CommodityEnityListBean;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.LogisticsDynamicBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.adapter.GuessLike2Adapter;
import sym.com.cn.businesscat.ui.adapter.LogisticsDynamicAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ClipboardUtil;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Description: 查看物流详情页
 */
public class LogisticsDynamicDetailsAct extends BaseActivity {
    private Context mContext;
    private View mErrorView;//网络等异常浮层
    private RecyclerView mRvGuessLike;//猜你喜欢列表
    private TextView tvGuessLikeTitle;//猜你喜欢标题
    /**
     * Handed to GuessLike2Adapter at construction, so it is only cleared and appended in place,
     * never reassigned.
     */
    private List<CommodityEntity> mDatas = new ArrayList<>();//猜你喜欢列表数据
    private GuessLike2Adapter mGuessLikeAdapter;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Page sent in the next recommendation request; it becomes 2 after the first page loads and
     * grows by one per later page, and only successful non-empty responses advance it.
     */
    private int mPageIndex = 1;//页码数
    /**
     * Set right after a scroll-triggered request is issued and reset in the callbacks, so a second
     * scroll to the bottom doesn't send the same page twice.
     */
    private boolean isLoading;//标志是否在加载数据，添加footerHolder的动画
    /**
     * Starts false, so bottom-scroll loading stays off until a first page returns at least ten
     * items.
     */
    private boolean isCanLoadMore;//标志是否还要显示加载更多的View
    private View mHeaderView;
    /**
     * Falls back to 0 when the intent has no "orderId" extra; sent as order_id in both requests.
     */
    private int mOrderId;
    /**
     * Collects the full merged timeline; the expand button copies all of it into the displayed
     * list.
     */
    private List<LogisticsDynamicBean.DataBean.LogisticsInfoBean> mAllLogisticsInfoBeans = new ArrayList<>();//所有物流动态数据
    /**
     * Either the first five entries, as a subList view of mAllLogisticsInfoBeans, or a copy of
     * every entry when there are five or fewer.
     */
    private List<LogisticsDynamicBean.DataBean.LogisticsInfoBean> mDefaultLogisticsInfoBeans = new ArrayList<>();//默认显示物流动态数据
    /**
     * The list instance the timeline adapter holds; it is cleared and refilled rather than
     * reassigned so notifyDataSetChanged sees the new contents.
     */
    private List<LogisticsDynamicBean.DataBean.LogisticsInfoBean> mLogisticsInfoBeans = new ArrayList<>();//实际显示物流动态数据
    private RecyclerView rvLogistics;//物流动态列表
    private View openMoreView;//展开更多物流动态
    private TextView tvLogisticsErrorInfo;
    /**
     * Created only in setDynamicData, once timeline entries exist.
     */
    private LogisticsDynamicAdapter dynamicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_dynamic_details);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mOrderId = getIntent().getIntExtra("orderId", 0);
        initStatusBar();
        initView();
        // The dialog is dismissed only in the recommendation request's onFinish; the timeline
        // callbacks never touch it.
        mLoadingDialogProxy.showProgressDialog();
        // The two requests run independently and neither waits for the other.
        getLogisticsData();
        getGuessLikeData();
    }

    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_logistics_details_act);
        // On notched screens the spacer takes the second element of the notch size array as its
        // height instead of the status-bar height.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int notch[] = ScreenUtils.getNotchSize(mContext);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notch[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // mImmersionBar comes from BaseActivity; this asks for dark status-bar icons and text.
        mImmersionBar.statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VdsAgent calls report clicks and visibility changes to the GrowingIO analytics
                // SDK.
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_style1)).setText("查看物流");

        mErrorView = findViewById(R.id.error_view_logistics_dynamic_act);

        mRvGuessLike = findViewById(R.id.rv_guess_like_logistics_details_act);
        mRvGuessLike.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated with the list as parent but not attached, so its layout params resolve against
        // the RecyclerView while the adapter decides where it goes.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.logistics_details_header, mRvGuessLike, false);
        tvLogisticsErrorInfo = mHeaderView.findViewById(R.id.tv_logistics_error_info_logistics_details_header);
        rvLogistics = mHeaderView.findViewById(R.id.rv_logistics_details_header);
        rvLogistics.setLayoutManager(new LinearLayoutManager(mContext));
        openMoreView = mHeaderView.findViewById(R.id.frame_open_more_logistics_details_header);
        openMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Taps the guard reports as fast repeats are ignored, so the list isn't rebuilt
                // twice.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    mLogisticsInfoBeans.clear();
                    // Shows every entry, including those past the first five, and hides the button
                    // since nothing remains to expand.
                    mLogisticsInfoBeans.addAll(mAllLogisticsInfoBeans);
                    dynamicAdapter.notifyDataSetChanged();
                    openMoreView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(openMoreView, View.GONE);
                }
            }
        });
        tvGuessLikeTitle = mHeaderView.findViewById(R.id.tv_title_logistics_details_header);
        mGuessLikeAdapter = new GuessLike2Adapter(mContext, mDatas, false);
        // The header holds the order info, the timeline and the recommendation title, so it
        // scrolls together with the recommended items as one list.
        mGuessLikeAdapter.setHeaderView(mHeaderView);
        mRvGuessLike.setAdapter(mGuessLikeAdapter);
        mRvGuessLike.addOnScrollListener(new MyScrollListener());
    }

    private PostRequest<String> createLogisticsRequest(String type) {
        // The token is read from the "personal" preferences on every call rather than cached.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The submit time goes both into a parameter and into the signature, so both must come
        // from this one value.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is MD5 with the secret key over submittime, type and transid concatenated,
        // so the type must be passed in here rather than added to the request afterwards.
        return (PostRequest<String>) ((PostRequest<String>) ((PostRequest<String>) ((PostRequest<String>) ((PostRequest<String>) ((PostRequest<String>) OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.BUYER_ORDER_RELATED))
                .params("type", type))
                .params("token", token))
                .params("submittime", submitTime))
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + type + AppApi.BUYER_ORDER_RELATED, AppApi.SECRET_KEY)))
                .params("order_id", mOrderId);
    }

    //物流动态数据
    private void getLogisticsData() {
        // Type "7" is the request whose body is parsed as a LogisticsDynamicBean.
        createLogisticsRequest("7")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("物流动态" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            // Only respcode "000" counts as success; any other code is shown
                            // through ErrorToastProxy with the server's resmsg.
                            if ("000".equals(respCode)) {
                                LogisticsDynamicBean dynamicBean = JsonToObjectUtils.json2LogisticsDynamicBean(response.body());
                                if(dynamicBean != null){
                                    LogisticsDynamicBean.DataBean dynamicBeanData = dynamicBean.getData();
                                    if(dynamicBeanData != null){
                                        setDynamicData(dynamicBeanData);
                                    }else{
                                        ErrorToastProxy.obtainDataError(mContext, "物流动态");
                                    }
                                }else{
                                    ErrorToastProxy.obtainDataError(mContext, "物流动态");
                                }
                            } else {
                                //非"000"
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged; the header keeps whatever it showed
                            // before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure swaps the whole list, recommendations included, for
                        // the error overlay.
                        mRvGuessLike.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRvGuessLike, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        // Reload refetches both sections using the current mPageIndex, which a
                        // failed timeline request doesn't change.
                        mErrorView.findViewById(R.id.tv_reload_network_error)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                        getLogisticsData();
                                        getGuessLikeData();
                                    }
                                });
                    }
                });
    }

    //将物流动态数据设置到显示界面上
    private void setDynamicData(LogisticsDynamicBean.DataBean dataBean){
        // Clears the overlay left by an earlier failed attempt.
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mRvGuessLike.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRvGuessLike, View.VISIBLE);
        ImageView ivThumb = mHeaderView.findViewById(R.id.iv_thumb_logistics_details_header);
        LogisticsDynamicBean.DataBean.OrderInfoBean orderInfoBean = dataBean.getOrder_info();
        // The timestamps default to "" so the entries built below get empty times when order info
        // is missing or a field is null.
        String ChangTime = "";
        String addTime = "";
        String payTime = "";
        String shippingTime = "";
        if(orderInfoBean != null){
            String orderGoodsImg = orderInfoBean.getOrder_goods_img();
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext, 4));
            // Any exception from starting the image load is logged so the rest of the header still
            // fills.
            try {
                Glide.with(mContext)
                        .load(orderGoodsImg)
                        .apply(requestOptions)
                        .into(ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView tvLogisticsStatus = mHeaderView.findViewById(R.id.tv_logistics_status_logistics_details_header);
            String logistic_status = orderInfoBean.getLogistics_status_desc();
            MyTextViewUtils.setCommonText(tvLogisticsStatus, logistic_status, "");

            TextView tvLogisticsNumber = mHeaderView.findViewById(R.id.tv_logistics_number_logistics_details_header);
            String shipping_company = orderInfoBean.getShipping_company();
            String shipping_code = orderInfoBean.getShipping_code();
            // Example: company "SF" with a null code gives "SF ", which trim turns into "SF"; both
            // null gives "".
            MyTextViewUtils.setCommonText(tvLogisticsNumber, ((shipping_company == null ? "" : shipping_company) + " " + (shipping_code == null ? "" : shipping_code)).trim(), "");

            TextView tvCopyOrderNo = mHeaderView.findViewById(R.id.tv_copy_order_no_logistics_details_header);
            // INVISIBLE rather than GONE keeps the button's space in the row when there is no
            // tracking number.
            if (!TextUtils.isEmpty(shipping_code)) {
                tvCopyOrderNo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCopyOrderNo, View.VISIBLE);
            } else {
                tvCopyOrderNo.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(tvCopyOrderNo, View.INVISIBLE);
            }
            // The listener is set even when the button is hidden; it captures shipping_code, which
            // is effectively final.
            tvCopyOrderNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    //物流单号复制到剪切板
                    ClipboardUtil.clipboardCopyText(mContext, shipping_code);
                    ToastUtil.show(mContext, "物流单号已复制到剪切板");
                }
            });
            // The confirm time decides below whether the two completion entries are added.
            ChangTime = orderInfoBean.getConfirm_time();
            if(ChangTime == null)  ChangTime = "";
            shippingTime = orderInfoBean.getShipping_time();
            if(shippingTime == null)  shippingTime = "";
            payTime = orderInfoBean.getPay_time();
            if(payTime == null)  payTime = "";
            addTime = orderInfoBean.getAdd_time();
            if(addTime == null)  addTime = "";
        }
        List<LogisticsDynamicBean.DataBean.LogisticsInfoBean> logisticsInfoBeans = dataBean.getLogistics_info();
        if(logisticsInfoBeans != null && logisticsInfoBeans.size()>0){
            //物流动态数据只有当它的数据不为空且大于0才做添加
            LogisticsDynamicBean.DataBean.LogisticsInfoBean logisticsInfoBean = logisticsInfoBeans.get(0);
            // The first carrier entry gets thumb type 3 and the title "物流"; the later ones get
            // type 4, with null elements skipped.
            logisticsInfoBean.setThumbType(3);
            logisticsInfoBean.setTitle("物流");
            int size = logisticsInfoBeans.size();
            for (int i = 1; i < size; i++) {
                LogisticsDynamicBean.DataBean.LogisticsInfoBean logisticsInfoBean2 = logisticsInfoBeans.get(i);
                if(logisticsInfoBean2 != null){
                    logisticsInfoBean2.setThumbType(4);
                }
            }
            //确保订单交易成功时间不为空才做添加
            if(!ChangTime.isEmpty()){
                // Both completion entries take the confirm time as their time.
                LogisticsDynamicBean.DataBean.LogisticsInfoBean logisticsInfoBean2 = new LogisticsDynamicBean.DataBean.LogisticsInfoBean();
                logisticsInfoBean2.setTitle("订单交易成功");
                logisticsInfoBean2.setThumbType(1);
                logisticsInfoBean2.setAcceptTime(ChangTime);
                LogisticsDynamicBean.DataBean.LogisticsInfoBean logisticsInfoBean3 = new LogisticsDynamicBean.DataBean.LogisticsInfoBean();
                logisticsInfoBean3.setTitle("用户确认收货");
                logisticsInfoBean3.setThumbType(2);
                logisticsInfoBean3.setAcceptTime(ChangTime);
                // Inserting at index 0, this entry first and then the next one, leaves "订单交易成功" at
                // the top and "用户确认收货" second, both above the carrier events.
                logisticsInfoBeans.add(0, logisticsInfoBean3);
                logisticsInfoBeans.add(0, logisticsInfoBean2);
            }

            // Appended after the carrier events in the order shipped, paid, submitted, with thumb
            // types 5, 6 and 7 and the matching order timestamps.
            LogisticsDynamicBean.DataBean.LogisticsInfoBean logisticsInfoBean2 = new LogisticsDynamicBean.DataBean.LogisticsInfoBean();
            logisticsInfoBean2.setTitle("已发货");
            logisticsInfoBean2.setThumbType(5);
            logisticsInfoBean2.setAcceptStation("卖家已发货，包裹正在等待揽收");
            logisticsInfoBean2.setAcceptTime(shippingTime);
            logisticsInfoBeans.add(logisticsInfoBean2);

            LogisticsDynamicBean.DataBean.LogisticsInfoBean logisticsInfoBean3 = new LogisticsDynamicBean.DataBean.LogisticsInfoBean();
            logisticsInfoBean3.setTitle("支付成功");
            logisticsInfoBean3.setThumbType(6);
            logisticsInfoBean3.setAcceptStation("您的订单开始处理");
            logisticsInfoBean3.setAcceptTime(payTime);
            logisticsInfoBeans.add(logisticsInfoBean3);

            LogisticsDynamicBean.DataBean.LogisticsInfoBean logisticsInfoBean4 = new LogisticsDynamicBean.DataBean.LogisticsInfoBean();
            logisticsInfoBean4.setTitle("订单提交成功");
            logisticsInfoBean4.setThumbType(7);
            logisticsInfoBean4.setAcceptTime(addTime);
            logisticsInfoBeans.add(logisticsInfoBean4);

            // The bean's own list has been changed in place above and is now appended to the
            // collected timeline, not swapped in for it.
            mAllLogisticsInfoBeans.addAll(logisticsInfoBeans);
            // Worked example: 3 carrier events plus a confirm time give 2 + 3 + 3 = 8 entries, so
            // the first 5 show along with the expand button; 1 event with no confirm time gives 1
            // + 3 = 4, all shown and the button hidden.
            if(logisticsInfoBeans.size() > 5){
                // subList returns a view backed by mAllLogisticsInfoBeans, not a copy.
                mDefaultLogisticsInfoBeans = mAllLogisticsInfoBeans.subList(0, 5);
                openMoreView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(openMoreView, View.VISIBLE);
            }else{
                mDefaultLogisticsInfoBeans.addAll(mAllLogisticsInfoBeans);
                openMoreView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(openMoreView, View.GONE);
            }
            mLogisticsInfoBeans.clear();
            mLogisticsInfoBeans.addAll(mDefaultLogisticsInfoBeans);

            // A new adapter is made each time data arrives, bound to mLogisticsInfoBeans, which
            // the expand click later refills.
            dynamicAdapter = new LogisticsDynamicAdapter(mContext, mLogisticsInfoBeans);
            rvLogistics.setAdapter(dynamicAdapter);
        }else{
            //当物流没有信息的时候
            String reason = dataBean.getLogistics_reason();
            // With no carrier entries no timeline adapter is set and none of the order-time
            // entries appear; only a non-empty reason is shown.
            L.e("物流异常新"+reason);
            if(reason != null && !reason.isEmpty()){
                tvLogisticsErrorInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvLogisticsErrorInfo, View.VISIBLE);
                tvLogisticsErrorInfo.setText(reason);
            }
        }
    }

    //猜你喜欢数据
    private void getGuessLikeData() {
        // Reuses the signed base with type "15" and adds the page to fetch.
        createLogisticsRequest("15")
                .params("data_type", "logistics")
                .params("ver", "new")
                .params("page", mPageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("物流动态页猜你喜欢" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                //成功逻辑
                                CommodityEnityListBean commodityEnityListBean = JsonToObjectUtils.json2CommodityEntityList(response.body());
                                if (commodityEnityListBean != null) {
                                    List<CommodityEntity> commodityEnityList = commodityEnityListBean.getData();
                                    if (commodityEnityList != null && commodityEnityList.size() > 0) {
                                        // Page 1 replaces the list, as happens on reload, while
                                        // later pages append.
                                        if (mPageIndex == 1) {
                                            mDatas.clear();
                                            mDatas.addAll(commodityEnityList);
                                            setDefaultGuessData();
                                        } else {
                                            mDatas.addAll(commodityEnityList);
                                            setMoreGuessData();
                                        }
                                    } else {
                                        // An empty or missing list goes down the no-data path with
                                        // empty code and message, so it is never read as the "411"
                                        // end marker.
                                        doWithoutGuessLikeData("", "");
                                    }
                                } else {
                                    doWithoutGuessLikeData("", "");
                                }
                            } else {
                                //非"000"
                                doWithoutGuessLikeData(respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutGuessLikeData("", "");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Clearing the flag and setting status 0 lets the next bottom scroll retry
                        // the same page, since mPageIndex isn't advanced.
                        isLoading = false;
                        mGuessLikeAdapter.changeLoadStatus(0);
                        ErrorToastProxy.obtainNetError(mContext, "猜你喜欢");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the dialog from onCreate closes
                        // once the first recommendation request ends, whatever state the timeline
                        // request is in.
                        super.onFinish();
                        //加载动画停止
                        if(mLoadingDialogProxy != null){
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Handles a response without usable items. Code "411" is taken as the end of results: on page
     * 1 the title is hidden, and on later pages status 2 is set and scroll loading stops. Any
     * other code, including the "" passed for empty or unparsable bodies, shows an error toast.
     */
    private void doWithoutGuessLikeData(String respCode, String respMsg) {
        if (mPageIndex == 1) {
            if ("411".equals(respCode)) {
                tvGuessLikeTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvGuessLikeTitle, View.GONE);
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
            }
        } else {
            // On later pages the flag is reset; for codes other than "411" isCanLoadMore stays as
            // it was, so another bottom scroll retries the same page.
            isLoading = false;
            if ("411".equals(respCode)) {
                mGuessLikeAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
            }
        }
    }

    private void setDefaultGuessData() {
        //默认推荐标题
        tvGuessLikeTitle.setVisibility(View.VISIBLE);
        // The title is shown only once a first page with items arrives.
        VdsAgent.onSetViewVisibility(tvGuessLikeTitle, View.VISIBLE);
        // The next scroll-triggered request asks for page 2.
        mPageIndex = 2;
        isLoading = false;
        // A first page under ten items is treated as the last: 7 items sets status 2 and turns
        // loading off, while 10 or more keeps it on.
        if (mDatas.size() < 10) {
            mGuessLikeAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        } else {
            mGuessLikeAdapter.changeLoadStatus(0);
            isCanLoadMore = true;
        }
    }

    private void setMoreGuessData() {
        // There is no size check here, so loading goes on until a later page comes back empty or
        // with "411".
        mPageIndex++;
        isLoading = false;
        mGuessLikeAdapter.changeLoadStatus(0);
    }

    /**
     * Requests the next page when scrolling stops at the bottom of the list.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // isRefreshing ends up false only when the list is idle and canScrollVertically(1)
            // reports it cannot move further down, so the bottom has been reached.
            boolean isRefreshing = true;
            boolean canScrollVertically = recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && canScrollVertically == false) {
                isRefreshing = false;
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isRefreshing) {
                //加载更多数据
                if (!isLoading && isCanLoadMore) {
                    //添加item添加加载更多
                    getGuessLikeData();
                    // Set after the request is issued, with status 1 shown until a callback resets
                    // it.
                    isLoading = true;
                    mGuessLikeAdapter.changeLoadStatus(1);
                }
            }

        }
    }
}
