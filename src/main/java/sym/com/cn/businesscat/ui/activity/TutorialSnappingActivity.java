/*
 * Shows a flash-sale tutorial screen for the activity whose act_id arrives in the launching
 * intent: a header with a rotating set of head items and a sale countdown, above a paged goods
 * list. initView builds the header and the list, then sends two signed POST requests to the same
 * transaction, type "2" for the header items and type "1" for a goods page. Each goods reply
 * updates the title, subtitle and sale countdown and replaces or extends the goods, and scrolling
 * to the bottom asks for the next page. Two CountDownTimers write into the header's text views,
 * one of them reloading the header every 15 s, and onDestroy cancels both.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import sym.com.cn.businesscat.bean.TutorialSnappingHeadBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.ui.adapter.TutorialSnapUpHeadAdapter;
import sym.com.cn.businesscat.ui.adapter.TutorialSnappingAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ContextUtil;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 抢购教程详情
 */
public class TutorialSnappingActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    /**
     * Outer vertical list; its adapter shows mHeaderView above the goods items.
     */
    @BindView(R.id.rv_personal_tutorial_snapping)
    BetterRecyclerView mRecyclerView;

    /**
     * Set to this in onCreate before initStatusBar and initView, which both pass it on.
     */
    private Context mContext;
    private View mHeaderView;
    private TutorialSnappingAdapter mAdapter;
    private RecyclerView mRvHeadList;
    /**
     * Backing list handed to TutorialSnappingAdapter; page 1 clears and refills it in place, so
     * the adapter keeps working on the same list object.
     */
    private List<ActivityRelatedBean.DataBean.GoodsBean> goodsList;
    /**
     * These header views are looked up in mHeaderView, not in the activity layout, so they are
     * null until initView has run.
     */
    private TextView hourCountDown;
    private TextView minuteCountDown;
    private TextView secondCountDown;
    private TextView changeHeadHint;
    private TextView mSubTitle;
    /**
     * Sale countdown; replaced by a new timer whenever a goods reply carries a non-zero
     * finish_time.
     */
    private TutorialSnappingDownTimer mCountDownTimer;
    /**
     * Kept in a field so each header reload can cancel the previous timer and onDestroy can stop
     * the cycle.
     */
    private ChangeHeadDownTimer mHeadCountDownTimer;
    /**
     * Becomes true after the first non-empty goods page; until then scrolling never requests more.
     */
    private boolean isCanLoadMore;
    /**
     * Next page to ask for; starts at 1 and grows by one only after a reply that carries goods, so
     * a page that failed is requested again on the next scroll.
     */
    private int mPageIndex = 1;
    /**
     * True from the moment a scroll requests a page until a reply or error handler clears it,
     * which keeps scrolling from firing a second page request meanwhile.
     */
    private boolean isLoading;
    /**
     * Both timers tick once per second.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_snapping);
        // Must run after setContentView so the annotated views exist, and before initView, which
        // uses them.
        ButterKnife.bind(this);
        mContext = this;
        initStatusBar();
        initView();
    }

    //初始化状态栏高度
    private void initStatusBar() {
        View view = findViewById(R.id.status_bar);
        // The spacer takes the notch height (second entry of the notch size) on notched screens
        // and the status-bar height otherwise, so the content starts below the top inset.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(layoutParams);
        }
        // mImmersionBar comes from BaseActivity; this switches the status-bar text and icons to
        // the dark style.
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

        // Inflated without a parent; it reaches the screen only through mAdapter.setHeaderView
        // below.
        mHeaderView = LayoutInflater.from(mContext).inflate(
                R.layout.head_tutorial_snapping_activity, null, false);
        hourCountDown = mHeaderView.findViewById(R.id.tv_tutorial_snapping_hour);
        minuteCountDown = mHeaderView.findViewById(R.id.tv_tutorial_snapping_minute);
        secondCountDown = mHeaderView.findViewById(R.id.tv_tutorial_snapping_second);
        changeHeadHint = mHeaderView.findViewById(R.id.tv_tutorial_snapping_15s_change);
        mSubTitle = mHeaderView.findViewById(R.id.tv_tutorial_snapping_sub_title);
        // Head items scroll horizontally inside the header.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRvHeadList = mHeaderView.findViewById(R.id.rv_tutorial_snapping_head_list);
        mRvHeadList.setLayoutManager(manager);

        goodsList = new ArrayList<>();
        mAdapter = new TutorialSnappingAdapter(mContext, goodsList);
        mAdapter.setHeaderView(mHeaderView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        // Both requests start here independently, so their replies may arrive in either order.
        getHeadTimeLimit();
        getTutorialSnappingData(mPageIndex);
    }

    //获取头部数据
    private void getHeadTimeLimit() {
        // The signature is an MD5 keyed with AppApi.SECRET_KEY over submittime + type + transid,
        // so those three params must match the values hashed here; the list request does the same
        // with type "1".
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String signature = EncryptTool.encryptMD5ToString(submitTime + "2"  + AppApi.HOMEPAGE_ACTIVITY_RELATED, AppApi.SECRET_KEY);
        PostRequest postRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOMEPAGE_ACTIVITY_RELATED)
                .params("type", "2")
                .params("act_id",getIntent().getIntExtra("act_id",0))
                .params("submittime", submitTime)
                .params("signature", signature);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("抢购头部m028:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String resMsg = jsonObject.optString("resmsg");
                    // Only respcode "000" is treated as success; "411" is ignored here and any
                    // other code shows a toast with resmsg.
                    if ("000".equals(respCode)) {
                        TutorialSnappingHeadBean tutorialSnappingHeadBean = JsonToObjectUtils.json2TutorialSnappingHeadBean(response.body());
                        if (tutorialSnappingHeadBean != null) {
                            List<TutorialSnappingHeadBean.DataBean> headData = tutorialSnappingHeadBean.getData();
                            // Missing or empty head data, or a closed screen, leaves the current
                            // head list and hint as they were.
                            if (headData != null && headData.size() > 0 && ContextUtil.isContextExisted(mContext)) {
                                //需要先去取消上一次的任务，然后再开启新任务
                                if (mHeadCountDownTimer != null) {
                                    mHeadCountDownTimer.cancel();
                                    mHeadCountDownTimer = null;
                                }
                                // The head timer runs 15 * 1000 = 15000 ms and ticks every 1000
                                // ms. Its onFinish calls this method again, so the head list
                                // reloads about every 15 s. The cycle stops when a reply is not
                                // "000", has no head data or comes after the screen is closed,
                                // because no new timer is started then.
                                mHeadCountDownTimer = new ChangeHeadDownTimer(15 * 1000, COUNT_DOWN_INTERVAL);
                                mHeadCountDownTimer.start();
                                // A fresh adapter replaces the previous one on every reload rather
                                // than updating it.
                                TutorialSnapUpHeadAdapter headAdapter = new TutorialSnapUpHeadAdapter(mContext, headData);
                                mRvHeadList.setAdapter(headAdapter);
                            }
                        }
                    } else if ("411".equals(respCode)) {


                    } else {
                        ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                    }
                } catch (JSONException e) {
                    // Bodies that are not valid JSON end up here; no new head timer is started, so
                    // reloading stops too.
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure also ends the reload cycle, since the timer that just finished
                // is not restarted.
                ErrorToastProxy.submitNetError(mContext, "");
            }
        });
    }

    //获取中部数据
    private void getTutorialSnappingData(final int pageIndex) {
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String signature = EncryptTool.encryptMD5ToString(submitTime + "1" + AppApi.HOMEPAGE_ACTIVITY_RELATED, AppApi.SECRET_KEY);
        PostRequest postRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOMEPAGE_ACTIVITY_RELATED)
                .params("type", "1")
                .params("page", pageIndex)
                .params("act_id",getIntent().getIntExtra("act_id",0))
                .params("submittime", submitTime)
                .params("signature", signature);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("抢购列表m028:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String resMsg = jsonObject.optString("resmsg");
                    if ("000".equals(respCode)) {
                        ActivityRelatedBean activityRelatedBean = JsonToObjectUtils.json2ActivityRelatedBean(response.body());
                        if (activityRelatedBean != null) {
                            ActivityRelatedBean.DataBean data = activityRelatedBean.getData();
                            if (data != null) {
                                // Title and subtitle are set from every successful page, not only
                                // the first.
                                MyTextViewUtils.setCommonText(tvToolbar, data.getTitle(), "");
                                MyTextViewUtils.setCommonText(mSubTitle, data.getSub_title(), "");
                                long expiryTime = data.getFinish_time();
                                if (expiryTime != 0 && ContextUtil.isContextExisted(mContext)) {
                                    // finish_time is used as remaining seconds, not as a point in
                                    // time. For example, 3600 becomes 3,600,000 ms, which is a
                                    // one-hour countdown. A value of 0, or a reply after the
                                    // screen is closed, starts no timer.
                                    long endTimeLimit = expiryTime * 1000;
                                    // Each goods reply restarts the countdown from the server's
                                    // figure, so the shown time is resynced on every page load.
                                    if (mCountDownTimer != null) {
                                        mCountDownTimer.cancel();
                                        mCountDownTimer = null;
                                    }
                                    mCountDownTimer = new TutorialSnappingDownTimer(endTimeLimit, COUNT_DOWN_INTERVAL);
                                    mCountDownTimer.start();
                                }
                                List<ActivityRelatedBean.DataBean.GoodsBean> goods = data.getGoods();
                                if (goods != null && goods.size() > 0) {
                                    // Example: a first load with 10 goods fills the list with 10,
                                    // moves mPageIndex to 2 and enables loading, so reaching the
                                    // bottom then requests page 2 and appends through addMoreData.
                                    if (pageIndex == 1) {
                                        goodsList.clear();
                                        goodsList.addAll(goods);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mAdapter.addMoreData(goods);
                                    }
                                    // Only a non-empty page resets the footer to status 0,
                                    // re-enables loading and advances mPageIndex; an empty goods
                                    // list changes none of them.
                                    mAdapter.changeLoadStatus(0);
                                    isCanLoadMore = true;
                                    isLoading = false;
                                    mPageIndex++;
                                }
                            }
                        }
                    } else if ("411".equals(respCode)) {
                        // For "411" the footer is set to status 2 and isLoading keeps its value,
                        // so if a scroll set it, scrolling requests no further pages.
                        mAdapter.changeLoadStatus(2);

                    } else {
                        // Other codes toast resmsg, clear isLoading and put the footer back to
                        // status 0, so the same page can be retried by scrolling.
                        ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                        isLoading = false;
                        if (mAdapter != null) mAdapter.changeLoadStatus(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure clears isLoading and resets the footer, so scrolling to the
                // bottom again retries the same mPageIndex.
                ErrorToastProxy.submitNetError(mContext, "");
                isLoading = false;
                if (mAdapter != null) mAdapter.changeLoadStatus(0);
            }
        });
    }


    //滚动监听
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false once the list cannot move any further down.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // Waiting for the idle state means one fling to the bottom sends a single request
            // instead of one per scroll step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore) {
                getTutorialSnappingData(mPageIndex);
                isLoading = true;
                // Footer status 1 stays shown while the page request runs.
                mAdapter.changeLoadStatus(1);
            }
        }

    }

    //自定义活动结束倒计时任务类
    class TutorialSnappingDownTimer extends CountDownTimer {

        public TutorialSnappingDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Entries 1 to 3 of the list fill the hour, minute and second views; entry 0 is not
            // shown.
            List<String> dayHourMinuteSecond = DataTool.getDayHourMinuteSecond(millisUntilFinished);
            String hour = dayHourMinuteSecond.get(1);
            String minute = dayHourMinuteSecond.get(2);
            String second = dayHourMinuteSecond.get(3);
            hourCountDown.setText(hour);
            minuteCountDown.setText(minute);
            secondCountDown.setText(second);
        }

        @Override
        public void onFinish() {
            // At zero the three fields show "0"; nothing is reloaded.
            hourCountDown.setText("0");
            minuteCountDown.setText("0");
            secondCountDown.setText("0");
        }
    }

    //自定义头部商品切换倒计时任务类
    class ChangeHeadDownTimer extends CountDownTimer {

        public ChangeHeadDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            List<String> dayHourMinuteSecond = DataTool.getDayHourMinuteSecond(millisUntilFinished);
            // Only the seconds entry is shown, followed by text meaning "seconds, then a new
            // batch", so with the 15 s timer the hint counts down from about 15.
            String second = dayHourMinuteSecond.get(3);
            changeHeadHint.setText(second + "秒后换一批");
        }

        @Override
        public void onFinish() {
            // The hint shows zero before the reload request goes out.
            changeHeadHint.setText("00秒后换一批");
            //需要重新刷新上面的抢购列表
            getHeadTimeLimit();
        }
    }

    //取消、置空 倒计时任务
    private void cancelCountDown() {
        // Both timers are cancelled and dropped; afterwards no tick writes to the header and the
        // head timer can no longer start another reload.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mHeadCountDownTimer != null) {
            mHeadCountDownTimer.cancel();
            mHeadCountDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timers here ends the 15 s header reload cycle together with the screen.
        cancelCountDown();
    }
}
