/*
 * Shows the promotion bill as monthly sections with a sticky month header, loading one month per
 * request. The first request sends an empty month; each successful reply appends a header row
 * (month and its sum) plus that month's bills to mListData, and stores the reply's lastmoth in
 * currentMonth, which the scroll listener sends when the list stops at the bottom. Picking a month
 * resets mPage and mListData and bumps mRequestSeq so replies to earlier requests are dropped.
 * isLoading, isCanLoadMore and the adapter's load status are shared between the scroll listener
 * and the request callbacks, and together they decide whether another page may load.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.adapter.BillAdapter;
import sym.com.cn.businesscat.b.adapter.StickyHeadRecyclerViewAdapter;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PopularizeBillBean;
import sym.com.cn.businesscat.bean.StickyHeadEntity;
import sym.com.cn.businesscat.customview.OnStickyChangeListener;
import sym.com.cn.businesscat.customview.StickyHeadContainer;
import sym.com.cn.businesscat.customview.StickyItemDecoration;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class PopularizeBillActivity extends BaseActivity {

    /**
     * 推广账单
     */
    private StickyHeadContainer container;

    private RecyclerView mRecyclerView;

    private Context mContext;

    /**
     * Backs the list; the sticky container's callback reads rows from it by position, and
     * changeLoadStatus gets 1 when a load-more starts, 2 on a "411" reply and 0 after success or
     * other errors.
     */
    private BillAdapter mAdapter;
    //进度条
    private LoadingDialogProxy mLoadingDialogProxy;

    private TextView mTvToolbar;
    private ImageView mIvToolbarLeft;

    /**
     * isLoading is set when a load-more starts and cleared by a successful page or an error.
     * After a "411" it stays set, and no further page loads.
     */
    private boolean isLoading;
    /**
     * False until the first successful page, so reaching the bottom cannot trigger a load-more
     * before any page exists; once set, no code in this class clears it, not even a month pick.
     */
    private boolean isCanLoadMore;

    //等加载到的数据的上个月份
    private String currentMonth = "";

    /**
     * Counts successful pages since start or the last month pick; while it is 0 a "411" reply
     * hides the list and shows the no-data toast, after that a "411" only marks the end.
     */
    private int mPage = 0;

    // Bumped when a month is picked, so replies to earlier requests are ignored.
    private int mRequestSeq = 0;

    //列表数据
    private List<PopularizeBillBean.DataBean.BillInfo> mData = new ArrayList<>();

    //列表数据（适配吸顶）
    private List<StickyHeadEntity<PopularizeBillBean.DataBean.BillInfo>> mListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularize_bill);

        mContext = PopularizeBillActivity.this;

        //进度条
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        //初始化顶部状态栏
        initStatusBar();

        //初始化view
        initView();
    }

    /**
     * 初始化顶部状态栏
     */
    private void initStatusBar() {
        // Same sizing rule as the status spacer elsewhere: notch height (element 1) on notched
        // screens, status bar height otherwise; the RelativeLayout params match the spacer's
        // parent.
        View statusBar = findViewById(R.id.status_bar);

        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //全面屏手机
            int[] ints = ScreenUtils.getNotchSize(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ints[1]));
        } else {
            //非全面屏手机;
            int height = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        }
        //设置状态栏深色模式
        mImmersionBar.statusBarDarkFont(true).init();

    }

    /**
     * Preselected date for the picker; set once in initView to the current month and not changed
     * by a pick.
     */
    private Calendar startSelectedDate = Calendar.getInstance();

    private void initView() {
        mContext = PopularizeBillActivity.this;
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("推广账单");
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Calendar months are 0-based, so nowMonth is the next month's index, and day 0 rolls back
        // to the last day of the month before it, the current one; for example in March, MONTH is
        // 2, nowMonth is 3 (April), and day 0 yields March 31. Hours and minutes are zeroed,
        // seconds keep their current value.
        startSelectedDate.set(nowYear, nowMonth, 0, 0, 0);

        container = findViewById(R.id.shc);

        // These views sit inside the sticky container, so their text follows whichever section
        // header is pinned.
        final TextView tvStockName = container.findViewById(R.id.tv_bill_name);
        //月账单
        final TextView tvMonthBill = container.findViewById(R.id.tv_month_bill);
        //消费
        final TextView money = container.findViewById(R.id.tv_bill_money);

        // When a header is pinned, its row is read back from the adapter's data at position and
        // its stickyHeadName and summoney are shown.
        container.setDataCallback((position) -> {
            //吸顶数据
            PopularizeBillBean.DataBean.BillInfo popularizeBillInfo = mAdapter.getData().get(position).getData();
            tvStockName.setText(popularizeBillInfo.stickyHeadName);
            money.setText("消费 ¥ " + popularizeBillInfo.summoney);
        });
        tvMonthBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //月账单详情
                Intent intent = new Intent(mContext, BillDetailsActivity.class);
                // The detail screen gets the pinned header's current text as the "time" extra, so
                // it reflects whichever month is pinned at tap time.
                intent.putExtra("time", tvStockName.getText());
                mContext.startActivity(intent);
            }
        });
        tvStockName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the pinned month name, like tapping any list row through the item
                // callback below, opens the month picker.
                pickerTime();
            }
        });

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //装饰类
        StickyItemDecoration decoration = new StickyItemDecoration(container, 2);
        // The decoration reports when a header should be pinned (onScrollable, with the child
        // position) and when none should be (onInVisible); the container is scrolled and shown, or
        // reset and hidden, to match.
        decoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int childPos) {
                container.scrollChild(childPos);
                container.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(container, View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                container.reset();
                container.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(container, View.INVISIBLE);
            }
        });
        mRecyclerView.addItemDecoration(decoration);

        //适配器
        mAdapter = new BillAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        mAdapter.setOnItemClickCallBack(new BillAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View v, int position) {
                pickerTime();
            }
        });
        //显示进度条
        mLoadingDialogProxy.showProgressDialog();
        // The first request sends currentMonth while it is still empty; the dialog shown just
        // before is dismissed in that request's onFinish.
        loadData(currentMonth);
    }

    private void pickerTime() {
        TimePickerBuilder builder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String serverTime = getTime(date);
                // A pick starts a fresh list: mPage back to 0, mRequestSeq bumped so in-flight
                // replies are ignored, and mListData emptied before the picked month is requested;
                // currentMonth and isLoading are left for the next successful reply to set.
                mPage = 0;
                mRequestSeq++;
                mListData.clear();
                loadData(serverTime);
            }
        });
        // Only the year and month columns are enabled, matching the year-month string sent to the
        // server.
        builder.setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.app_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.title_color))
                .setDate(startSelectedDate)
                .isDialog(true);
        TimePickerView mTimePickerView = builder.build();
        mTimePickerView.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Uses the default locale; the pattern yields a four-digit year, a hyphen and a two-digit
        // month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * Posts one signed request for lastMonth; submittime is used both in the signature and as a
     * param, so both carry the same string.
     */
    private void loadData(String lastMonth) {
        //在此加载数据
        String token = SharedPrefTool.getString(mContext, "company", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String signature = EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY);
        // The sequence number is captured at send time and compared in the callbacks: a load-more
        // sent at seq 0 whose reply arrives after a pick raised mRequestSeq to 1 is dropped in
        // onSuccess and leaves the flags alone in onError.
        final int requestSeq = mRequestSeq;
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("month", lastMonth)
                .params("transid", AppApi.B_PROMOTION_BILL)
                .params("submittime", submittime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("B端我的_推广账单（M215）- " + response.body());
                        // Stale replies are dropped after the body is logged but before any
                        // parsing or state change.
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                //解析数据
                                PopularizeBillBean data = JsonToObjectUtils.json2PopularizeBillBean(response.body());
                                if (data != null) {
                                    PopularizeBillBean.DataBean obj = data.getData();
                                    if (obj != null) {
                                        // mPage counts this page, and currentMonth takes the
                                        // reply's lastmoth, the month the next load-more will
                                        // send.
                                        mPage++;
                                        currentMonth = obj.getLastmoth();
                                        String month = obj.getMonth();
                                        String summoney = obj.getSummoney();
                                        List<PopularizeBillBean.DataBean.BillInfo> list = obj.getList();
                                        // mData holds only this page: cleared, then a header row
                                        // built from month and summoney, then every bill retagged
                                        // as a data row; all of them are appended to mListData, so
                                        // a page with 3 bills adds 4 entries after the earlier
                                        // pages.
                                        mData.clear();
                                        PopularizeBillBean.DataBean.BillInfo nodebean = new PopularizeBillBean.DataBean.BillInfo(StickyHeadRecyclerViewAdapter.TYPE_STICKY_HEAD, month, summoney);
                                        mData.add(nodebean);

                                        for (PopularizeBillBean.DataBean.BillInfo bean : list) {
                                            bean.setItemType(StickyHeadRecyclerViewAdapter.TYPE_DATA);
                                            mData.add(bean);
                                        }
                                        for (PopularizeBillBean.DataBean.BillInfo horizontalBill : mData) {
                                            StickyHeadEntity<PopularizeBillBean.DataBean.BillInfo> entity;
                                            entity = new StickyHeadEntity<>(horizontalBill, horizontalBill.getItemType());
                                            mListData.add(entity);
                                        }
                                        // The whole accumulated mListData is handed to the adapter
                                        // on every page, not only the new rows.
                                        mAdapter.setData(mListData);
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
                                        // A successful page re-arms loading: isLoading cleared,
                                        // isCanLoadMore set, load status back to 0.
                                        isLoading = false;
                                        isCanLoadMore = true;
                                        mAdapter.changeLoadStatus(0);
                                    }
                                }
                            } else if ("411".equals(respCode)) {
                                //查无数据
                                if (mAdapter != null) {
                                    // Status 2 marks the end of data in the adapter.
                                    mAdapter.changeLoadStatus(2);
                                }
                                // Only when no page has loaded since start or the last pick is the
                                // list hidden and the no-data toast shown.
                                if (mPage == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
                                    ToastUtil.show(mContext, "暂无数据");
                                }


                            } else {
                                //错误码处理
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                                // Other codes toast the server message and reset the load state,
                                // so a later scroll to the bottom can retry the same currentMonth.
                                isLoading = false;
                                mAdapter.changeLoadStatus(0);
                            }
                        } catch (JSONException e) {
                            //解析异常
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // The network-error toast shows for stale requests too; only the state
                        // reset is guarded by the sequence check.
                        ErrorToastProxy.obtainNetError(mContext, "");
                        if (requestSeq == mRequestSeq) {
                            isLoading = false;
                            mAdapter.changeLoadStatus(0);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after every request, so the dialog is also dismissed after
                        // load-more requests that never showed it.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Triggers load-more from scroll state changes; onScrolled adds nothing to the base behaviour.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 判断是否已滑动到底部
            boolean isBottom = !recyclerView.canScrollVertically(1);

            //当RecyclerView已经滚到底部，加载更多
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                // Load-more runs only when scrolling has stopped at the very bottom
                // (canScrollVertically(1) is false), no load is in flight and a first page has
                // loaded; it requests currentMonth from the last successful reply.
                if (!isLoading && isCanLoadMore) {
                    loadData(currentMonth);
                    // Setting isLoading blocks repeated triggers while the request is in flight,
                    // and status 1 marks the adapter as loading.
                    isLoading = true;
                    mAdapter.changeLoadStatus(1);
                }
            }
        }

    }
}
