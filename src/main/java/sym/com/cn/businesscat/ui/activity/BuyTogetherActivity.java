/*
 * Shows the goods returned for the activity whose id arrives in the act_id intent extra, as a
 * paged list under a header with a day, hour, minute and second countdown. ButterKnife binds the
 * status-bar spacer, back button and list; initView inflates the header, builds the adapter over
 * goodsList and requests page 1. Each successful response restarts the countdown from the server's
 * finish_time and either replaces (page 1) or extends the goods list, while mPageIndex, isLoading
 * and isCanLoadMore gate the next load triggered by MyScrollListener. The timer is cancelled
 * before each restart and in onDestroy.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import sym.com.cn.businesscat.bean.ActivityRelatedBean;
import sym.com.cn.businesscat.ui.adapter.BuyTogetherListAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;

public class BuyTogetherActivity extends BaseActivity {
    /**
     * These fields are filled by BuyTogetherActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate and are null before that call.
     */
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_toolbar_left_buy_together)
    ImageView ivToolbarLeft;
    @BindView(R.id.recycler_view_buy_together)
    RecyclerView mRecyclerView;

    private Context mContext;
    /**
     * Next page to request; advanced only when a page with goods arrives, so after a failed
     * request the next scroll asks for the same page again.
     */
    private int mPageIndex = 1;
    private View mHeaderView;
    private TextView dayCountDown;
    private TextView hourCountDown;
    private TextView minuteCountDown;
    private TextView secondCountDown;
    /**
     * Given to the adapter before any data arrives; page 1 clears and refills it, later pages go
     * through mAdapter.addMoreData.
     */
    private List<ActivityRelatedBean.DataBean.GoodsBean> goodsList;
    private boolean isLoading;
    /**
     * False until the first page with goods arrives, so no scroll load starts before then.
     */
    private boolean isCanLoadMore;
    private BuyTogetherListAdapter mAdapter;
    /**
     * At most one timer runs, because cancelCountDown stops the previous one before a new one is
     * started.
     */
    private BuyTogetherCountDownTimer mCountDownTimer;

    // 倒数的间隔时长，1s
    private static final long COUNT_DOWN_INTERVAL = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_together);
        // Must follow setContentView so the bound views exist; initStatusBar and initView use
        // them.
        ButterKnife.bind(this);
        mContext = this;

        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        // The spacer height becomes notchSize[1] on notched screens and the system status bar
        // height otherwise.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // 适配刘海屏
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(lp);
        } else {
            // 获取状态栏高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            // 为状态栏预留空间
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(lp);
        }

        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated with the RecyclerView as parent but not attached, so its layout params are
        // resolved against the list; the adapter shows it through setHeaderView.
        mHeaderView = LayoutInflater.from(mContext)
                .inflate(R.layout.head_buy_together_activity, mRecyclerView, false);
        dayCountDown = mHeaderView.findViewById(R.id.tv_head_buy_together_day);
        hourCountDown = mHeaderView.findViewById(R.id.tv_head_buy_together_hour);
        minuteCountDown = mHeaderView.findViewById(R.id.tv_head_buy_together_minute);
        secondCountDown = mHeaderView.findViewById(R.id.tv_head_buy_together_second);
        goodsList = new ArrayList<>();
        mAdapter = new BuyTogetherListAdapter(mContext, goodsList);
        mAdapter.setHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new MyScrollListener());

        // No progress dialog is shown for this first load.
        getBuyTogetherData(mPageIndex);
    }

    /**
     * 服务器请求数据
     */
    private void getBuyTogetherData(final int pageNum) {
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature covers only submittime, the type "1" and the transaction id; page and
        // act_id are sent outside it. act_id falls back to 0 when the extra is missing.
        PostRequest<String> postRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOMEPAGE_ACTIVITY_RELATED)
                .params("type", "1")
                .params("page", pageNum)
                .params("act_id", getIntent().getIntExtra("act_id", 0))
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString
                        (submittime + "1" + AppApi.HOMEPAGE_ACTIVITY_RELATED, AppApi.SECRET_KEY));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("拼购m028:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String respMsg = jsonObject.optString("resmsg");
                    if ("000".equals(respCode)) {
                        ActivityRelatedBean activityRelatedBean =
                                JsonToObjectUtils.json2ActivityRelatedBean(response.body());
                        if (activityRelatedBean != null) {
                            ActivityRelatedBean.DataBean data = activityRelatedBean.getData();
                            if (null != data) {
                                // finish_time is treated as seconds remaining: 90061 becomes
                                // 90,061,000 ms, one day, one hour, one minute and one second of
                                // countdown. A value of 0 leaves any running timer alone.
                                long finishTime = data.getFinish_time();
                                if (finishTime != 0) {
                                    // Cancelling first keeps two timers from writing the same
                                    // header views; this runs on every successful page, so each
                                    // load-more restarts the countdown from the new finish_time.
                                    cancelCountDown();
                                    mCountDownTimer = new BuyTogetherCountDownTimer(
                                            finishTime * 1000, COUNT_DOWN_INTERVAL);
                                    mCountDownTimer.start();
                                }

                                List<ActivityRelatedBean.DataBean.GoodsBean> goodList = data.getGoods();
                                // A "000" reply without goods leaves the list, the page index and
                                // the footer status as they were.
                                if (null != goodList && goodList.size() > 0) {
                                    isCanLoadMore = true;
                                    isLoading = false;
                                    mPageIndex++;
                                    if (pageNum == 1) {
                                        goodsList.clear();
                                        goodsList.addAll(goodList);
                                        // notifyDataSetChanged is needed because goodsList was
                                        // changed directly rather than through the adapter.
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mAdapter.addMoreData(goodList);
                                    }
                                    // Replaces the loading status 1 set by the scroll listener; 0
                                    // is also the status set after errors.
                                    mAdapter.changeLoadStatus(0);
                                }
                            }
                        }
                    } else if ("411".equals(respCode)) {
                        // 411 only sets footer status 2; isLoading, isCanLoadMore and mPageIndex
                        // are not touched.
                        mAdapter.changeLoadStatus(2);
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                        // Clearing isLoading lets the next scroll to the bottom retry the same
                        // page.
                        isLoading = false;
                        mAdapter.changeLoadStatus(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON shows a toast but, unlike the other failure
                    // paths, does not reset isLoading or the footer status.
                    ErrorToastProxy.submitDataError(mContext,"");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same reset as for an unknown response code, so a network failure can be retried
                // by scrolling again.
                isLoading = false;
                mAdapter.changeLoadStatus(0);
                ErrorToastProxy.submitNetError(mContext,"");
            }
        });
    }


    // 停止倒计时
    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep ticking and updating the header after the activity
        // is destroyed.
        cancelCountDown();
    }

    /**
     * 倒数计时器
     */
    class BuyTogetherCountDownTimer extends CountDownTimer {
        /**
         * Counts millisInFuture down in steps of countDownInterval; the activity passes
         * finish_time * 1000 and COUNT_DOWN_INTERVAL.
         */
        public BuyTogetherCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // DataTool.getDayHourMinuteSecond yields a list whose first four strings are read here
            // in order as day, hour, minute and second.
            List<String> dayHourMinuteSecondList = DataTool.getDayHourMinuteSecond(millisUntilFinished);
            String day = dayHourMinuteSecondList.get(0);
            String hour = dayHourMinuteSecondList.get(1);
            String minute = dayHourMinuteSecondList.get(2);
            String second = dayHourMinuteSecondList.get(3);

            dayCountDown.setText(day);
            hourCountDown.setText(hour);
            minuteCountDown.setText(minute);
            secondCountDown.setText(second);
        }

        @Override
        public void onFinish() {
            // CountDownTimer calls onFinish once the time has run out, and all four fields then
            // show "00".
            dayCountDown.setText("00");
            hourCountDown.setText("00");
            minuteCountDown.setText("00");
            secondCountDown.setText("00");
        }
    }

    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 判断是否滚到到底部
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isBottom) {
                    // A load is triggered only when scrolling stops at the bottom and no page is
                    // loading. isLoading stays true until a page with goods arrives or the request fails.
                    if (!isLoading && isCanLoadMore) {
                        // mPageIndex was already advanced by the last page with goods, so after
                        // page 1 this requests page 2.
                        getBuyTogetherData(mPageIndex);
                        isLoading = true;
                        //改变状态
                        mAdapter.changeLoadStatus(1);
                    }
                }
            }

        }
    }


}
