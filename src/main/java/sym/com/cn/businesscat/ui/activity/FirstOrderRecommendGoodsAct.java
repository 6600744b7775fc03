/*
 * Shows a first-order recommendation page with a coupon header, a countdown, a goods list and
 * footer buttons. onCreate reads an optional coupon id, styles the views, shows a loading dialog
 * and fires two signed POST requests that both carry that id: type "1" for the header, type "2"
 * for the goods. A parsed header fills the texts and starts a fresh 24-hour countdown; any other
 * header outcome except a network error sends the user to PersonalHostAct and finishes. A network
 * error shows a reload screen. Goods failures only hide the list, and the goods request's onFinish
 * closes the dialog.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.FirstOrderCommodityBean;
import sym.com.cn.businesscat.bean.FirstOrderHeaderBean;
import sym.com.cn.businesscat.ui.adapter.FirstOderRecommendAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 首单推荐
 */

public class FirstOrderRecommendGoodsAct extends BaseActivity {
    /**
     * Intent extra key read in onCreate; callers put the coupon id under it.
     */
    public static final String COUPON_ID_KEY = "couponId";
    /**
     * One-second tick, so the countdown text is rewritten once per second.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000L;
    private Context mContext;
    private Activity mActivity;
    private LoadingDialogProxy mLoadingDialogProxy;
    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter by reference; each successful goods response clears it and refills
     * it, so it holds only the latest list.
     */
    private List<FirstOrderCommodityBean.FirstOrderCommodityEntity> mOrderCommodityEntities = new ArrayList<>();
    private View mErrorView;
    private View mTitleBarContainer;
    private NestedScrollView mNestedScrollView;
    /**
     * At most one timer is kept: setHeaderData cancels any previous one before starting a new one,
     * and onDestroy cancels the last.
     */
    private CouponCountDownTimer mCountDownTimer;
    /**
     * Handle to the endlessly repeating bounce animation, kept so onDestroy can stop it.
     */
    private YoYo.YoYoString rope;
    /**
     * Starts empty so the "cid" parameter is never null; only a non-empty intent extra replaces
     * it.
     */
    private String mCouponId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_order_recommend_goods);
        mContext = this;
        mActivity = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // A missing or empty extra leaves mCouponId as "".
        String couponId = getIntent().getStringExtra(COUPON_ID_KEY);
        if (!TextUtils.isEmpty(couponId)){
            mCouponId = couponId;
        }
        initStatusBar();

        initView();
        // Shown once here and dismissed only in the goods request's onFinish, so the header
        // request finishing first does not close it.
        mLoadingDialogProxy.showProgressDialog();
        // Both requests run at the same time and may answer in either order.
        getHeaderData();
        getRecommendGoodsData();
    }

    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_first_order_recommend_goods);
        //Android P 刘海屏适配
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // Uses the second element of the array from getNotchSize as the spacer height.
            statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            //无刘海屏的手机(Android P以前)
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        //黑色字体
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        //错误页
        mErrorView = findViewById(R.id.error_view_first_order_recommend_goods);
        //标题栏容器
        mTitleBarContainer = findViewById(R.id.title_bar_first_order_recommend_goods);
        //返回
        findViewById(R.id.iv_back_first_order_recommend_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                jumpPersonalHostAct();
            }
        });
        //内容区域容器
        mNestedScrollView = findViewById(R.id.nested_scrollview_first_order_recommend);
        mRecyclerView = findViewById(R.id.rv_first_order_recommend_goods);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Lets the enclosing NestedScrollView do all scrolling instead of the list scrolling on
        // its own.
        mRecyclerView.setNestedScrollingEnabled(false);


        //头布局限时返回全局容器
        View container1 = findViewById(R.id.container1_first_order_header);
        // Border and fill share one colour here, so the box shows as a plain rounded grey block
        // with a 12 px corner radius.
        int borderColor = Color.parseColor("#f0f0f0");
        setShapeBackground(container1, borderColor, 0, borderColor,
                12);
        TextView tvHousekeeperDes = findViewById(R.id.tv_housekeeper_description_first_order_recommend_header);
        int backgroundColor = Color.parseColor("#ffffff");
        borderColor = Color.parseColor("#ffffff");
        setShapeBackground(tvHousekeeperDes, borderColor, 0, backgroundColor,
                6);

        initFooter();

    }

    private void initFooter() {
        TextView tvEnter = findViewById(R.id.tv_enter_first_order_recommend_footer);
        int borderColor = Color.parseColor("#cccccc");
        int backgroundColor = Color.parseColor("#ffffff");
        // Radius and stroke width go straight to GradientDrawable, so they are pixels, not dp.
        setShapeBackground(tvEnter, borderColor, 2, backgroundColor,
                63);
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                jumpPersonalHostAct();
            }
        });
        //登录领券按钮
        TextView tvEnterOverride = findViewById(R.id.tv_login_save_coupon_first_order_footer);
        borderColor = Color.parseColor("#E60012");
        backgroundColor = Color.parseColor("#ffffff");
        setShapeBackground(tvEnterOverride, borderColor, 2, backgroundColor,
                63);
        SharedPrefTool.getString(mContext, "personal", "token");
        tvEnterOverride.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                LoginHelper loginHelper = new LoginHelper();
                // The only navigation from this button is the callback handed to isLoginDefault.
                loginHelper.isLoginDefault(FirstOrderRecommendGoodsAct.this, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        jumpPersonalHostAct();

                    }
                });
            }
        });
        //保存领券按钮提示动画
        ImageView ivSaveCouponTip = findViewById(R.id.iv_save_coupon_tip_first_order_recommend_goods);
        // Bounces every 1200 ms around the view's centre without end.
        rope = YoYo.with(Techniques.Bounce)
                .duration(1200)
                .repeat(YoYo.INFINITE)
                .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                .playOn(ivSaveCouponTip);
    }

    /**
     * 创建请求
     *
     * @param type 1 获得头部数据  2 商品推荐数据
     */
    private PostRequest<String> createRequest(String type) {
        // The same timestamp is sent as submittime, so the server can rebuild the signature from
        // submittime, type and transid.
        String serverTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is an MD5 with the secret key over timestamp + type + transaction id, in
        // that order; for the header call the middle part is "1".
        String signature = EncryptTool.encryptMD5ToString(serverTime + type + AppApi.FIRST_ORDER_RECOMMEND, AppApi.SECRET_KEY);
        return OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.FIRST_ORDER_RECOMMEND)
                .params("type", type)
                .params("submittime", serverTime)
                .params("signature", signature);
    }

    private void getHeaderData() {
        PostRequest request = createRequest("1");
        // cid is added after signing, so it is not part of the signature.
        request.params("cid",mCouponId);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("首单推荐头视图" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String repCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    // Only "000" counts as success; other codes go to doWithoutHeaderData with
                    // code and message.
                    if ("000".equals(repCode)) {
                        FirstOrderHeaderBean firstOrderHeaderBean = JsonToObjectUtils.json2FirstOrderHeaderBean(response.body());
                        if (firstOrderHeaderBean != null) {
                            FirstOrderHeaderBean.FirstOrderHeaderEntity headerEntity = firstOrderHeaderBean.getData();
                            if (headerEntity != null) {
                                setHeaderData(headerEntity);
                            } else {
                                doWithoutHeaderData("", "");
                            }
                        } else {
                            doWithoutHeaderData("", "");
                        }
                    } else {
                        doWithoutHeaderData(repCode, respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON also ends the page.
                    doWithoutHeaderData("", "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error the title bar and content are hidden and the error view
                // shown; each visibility change is reported to VdsAgent as well.
                mTitleBarContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTitleBarContainer, View.GONE);
                mNestedScrollView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mNestedScrollView, View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                // The listener is set again on every error, replacing the old one, so a tap
                // reloads once.
                mErrorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        //重新加载数据
                        getRecommendGoodsData();
                        getHeaderData();
                    }
                });
            }
        });
    }

    /**
     * Both arguments are ignored: any header outcome other than a network error leaves the page.
     */
    private void doWithoutHeaderData(String resCode, String resMsg) {
        jumpPersonalHostAct();

    }

    private void setHeaderData(FirstOrderHeaderBean.FirstOrderHeaderEntity headerEntity) {
        // Undoes the error state, since this can run after a reload following a network error.
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mTitleBarContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTitleBarContainer, View.VISIBLE);
        mNestedScrollView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mNestedScrollView, View.VISIBLE);
        //可用
        String availText = headerEntity.getTitle();
        TextView tvAvail = findViewById(R.id.tv_available_description_first_order_recommend_header);

        // Each header field goes through setCommonText with "" as the second text argument.
        MyTextViewUtils.setCommonText(tvAvail, availText, "");


        //金额
        String moneyText = headerEntity.getMoney();
        TextView tvMoney = findViewById(R.id.tv_money_first_order_recommend_header);

        MyTextViewUtils.setCommonText(tvMoney, moneyText, "");


        //代金券
        String couponText = headerEntity.getCoupon();
        TextView tvCoupon = findViewById(R.id.tv_voucher_description_first_order_recommend_header);

        MyTextViewUtils.setCommonText(tvCoupon, couponText, "");

        //标题
        String titleText = headerEntity.getContent();

        TextView tvTitle = findViewById(R.id.tv_title_first_order_recommend_header);

        MyTextViewUtils.setCommonText(tvTitle, titleText, "");

        //倒计时
        TextView tvRemainedTime = findViewById(R.id.remained_useable_time_first_order_header);
        // Cancelling first stops a reload from leaving two timers writing the same TextView.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // 86400000 ms is 24 hours, so the countdown always starts locally at 24 hours and does not
        // use any value from the response.
        mCountDownTimer = new CouponCountDownTimer(86400000L, COUNT_DOWN_INTERVAL, tvRemainedTime);
        mCountDownTimer.start();

    }

    private void getRecommendGoodsData() {
        // Type "2" asks for the goods list, signed the same way as the header request.
        PostRequest request = createRequest("2");
        request.params("cid",mCouponId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("首单推荐商品" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String repCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if ("000".equals(repCode)) {
                        FirstOrderCommodityBean commodityBean = JsonToObjectUtils.json2FirstOrderCommodityBean(response.body());
                        if (commodityBean != null) {
                            List<FirstOrderCommodityBean.FirstOrderCommodityEntity> entities = commodityBean.getData();
                            // An empty list is handled the same as a failed request.
                            if (entities != null && entities.size() > 0) {
                                mOrderCommodityEntities.clear();
                                mOrderCommodityEntities.addAll(entities);
                                // A new adapter is built for every successful response.
                                setDefaultCommodityData();
                            } else {
                                doWithoutGoodsData("", "");
                            }
                        } else {
                            doWithoutGoodsData("", "");
                        }
                    } else {
                        doWithoutGoodsData(repCode, respMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    doWithoutGoodsData("", "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A goods network error only hides the list; the header request's error path
                // handles the rest of the page.
                doWithoutGoodsData("", "");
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
     * Both arguments are ignored; hiding the list is the only effect.
     */
    private void doWithoutGoodsData(String resCode, String resMsg) {
        mRecyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
    }

    private void setDefaultCommodityData() {
        mRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
        FirstOderRecommendAdapter adapter = new FirstOderRecommendAdapter(mContext, mOrderCommodityEntities);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickCallBack(new FirstOderRecommendAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(String id) {
                //跳转到商品详情页面
                Intent intent = new Intent(mContext, PersonalHostAct.class);
                Bundle bundle = new Bundle();
                // PersonalHostAct gets intentType "commodityDetails", the clicked id and isSmallB
                // true, then this page finishes so it is not returned to.
                bundle.putString("intentType","commodityDetails");
                bundle.putString("commodityId",id);
                bundle.putBoolean("isSmallB",true);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void registEventBus() {
        // Needed for the @Subscribe method below to receive events; BaseActivity decides when this
        // runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The empty body disables the back key, so the page is left only through jumpPersonalHostAct
     * or a goods click.
     */
    @Override
    public void onBackPressed() {
        //屏蔽物理按键
    }

    /**
     * Sticky, so a matching event posted before registration is still delivered on registering; it
     * runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onLoginActivityResult(BaseEvents.LogiResultEvent eventBusBean){
        // Both message fields must equal these exact strings; any other login result is ignored.
        if ("loginResultType".equals(eventBusBean.getMessage()) && "firstOrderReward".equals(eventBusBean.getMessage2())){
            //跳转到首页

            jumpPersonalHostAct();
        }
    }

    /**
     * Opens PersonalHostAct with no extras and finishes this page, the exit used by the back icon,
     * footer buttons, header failures and login events.
     */
    private void jumpPersonalHostAct() {
        Intent intent = new Intent(mContext,PersonalHostAct.class);
        startActivity(intent);
        finish();
    }


    /**
     * 设置shape背景
     *
     * @param view
     * @param borderColor     边框颜色
     * @param borderWidth     边框宽度 一般为2
     * @param backgroundColor 背景颜色
     * @param radius          角度
     */
    private void setShapeBackground(View view, int borderColor, int borderWidth, int backgroundColor,
                                    int radius) {
        // A new drawable each call, so views never share one background instance.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setStroke(borderWidth, borderColor);
        myGrad.setColor(backgroundColor);
        myGrad.setCornerRadius(radius);
        view.setBackground(myGrad);
    }

    /**
     * 倒计时的定时器
     */
    class CouponCountDownTimer extends CountDownTimer {
        /**
         * Set only by the three-argument constructor, which is the one this activity uses.
         */
        private TextView tvCountDown;

        public CouponCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public CouponCountDownTimer(long millisInFuture, long countDownInterval, TextView tvCountDown) {

            super(millisInFuture, countDownInterval);
            this.tvCountDown = tvCountDown;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elements 1 to 3 of the list are joined with ": "; element 0 is left out of the text.
            List<String> list = DataTool.getDayHourMinuteSecond(millisUntilFinished);
            String text = list.get(1) + ": " + list.get(2) + ": " + list.get(3);
            tvCountDown.setText(text);
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * The null check lets this run whether or not a timer exists, and clearing the field stops a
     * second cancel.
     */
    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and the endless animation so neither keeps running against this
        // activity's views after it is destroyed.
        cancelCountDown();
        if (rope != null) {
            rope.stop();
            rope = null;
        }
    }
}
