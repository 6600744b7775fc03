/*
 * Shows a monthly bill report for a year-month string: a bar chart of per-month values, a service
 * count, a total settlement amount and a ranked list. onCreate sizes the status-bar spacer, then
 * initView wires the toolbar, styles the chart once through initBarChart, and calls loadData with
 * the month from the intent. loadData posts a signed request. On response code "000" it fills the
 * text views, passes chart values to showBarChart and month names to setMonth, and hands list rows
 * to a BillDetailsAdapter. Tapping the toolbar title opens a year-month picker whose confirm calls
 * loadData again, and the loading dialog is dismissed in onFinish whatever the outcome.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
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
import sym.com.cn.businesscat.b.adapter.BillDetailsAdapter;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PopularizeBillDetailsBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 账单明细
 */
public class BillDetailsActivity extends BaseActivity {

    private ImageView mIvToolbarLeft; //退出当前页面
    /**
     * Shows the selected month and opens the month picker when tapped.
     */
    private TextView mTvToolbar; //顶部 时间部分
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    private NestedScrollView mScrollView;
    private BarChart barChart; //第一个 柱状图
    private YAxis rightAxis;
    private YAxis leftAxis;
    private XAxis xAxis;
    private Legend legend; //图例
    private TextView mCountnum; //服务数量
    private TextView mMoney; //总结算金额
    private BetterRecyclerView mRecyclerView; //列表
    /**
     * Month taken from the intent extra "time". The picker updates the toolbar text and reloads
     * data but leaves this field unchanged.
     */
    private String time; //顶部 时间字段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
    }

    //修改状态栏的高度
    private void initStatusBar() {
        // The spacer view takes the place of the status bar, so its height must match the real
        // status bar or notch for the content below to line up.
        View status_bar_view = findViewById(R.id.status_bar); //拿到状态栏对应的view
        if (ScreenUtils.hasNotchInScreen(mContext)) { //有刘海屏
            // Index 1 of the returned array is the notch height, and only that entry is used here.
            int[] notchSize = ScreenUtils.getNotchSize(mContext);//0 刘海的宽度,1 刘海的高度
            LinearLayout.LayoutParams notchLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            status_bar_view.setLayoutParams(notchLP); //设置view的高度
        } else { //不是刘海屏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams statusBarHeightLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            status_bar_view.setLayoutParams(statusBarHeightLP);//动态设置状态栏的高度
        }
        // mImmersionBar comes from BaseActivity, and dark status-bar text is chosen here because
        // the page background is light-styled.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mContext = this;
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        // Null if the launching intent omits "time". The value is sent unchanged as the "month"
        // request parameter.
        time = getIntent().getStringExtra("time");
        mTvToolbar.setText(time);
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the click to the VdsAgent analytics hook before handling it.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        mTvToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                pickerTime();
            }
        });
        // Calendar months are zero-based and the calendar is lenient, so MONTH+1 with day 0 rolls
        // back to the last day of the current month. In March (MONTH 2) this sets April day 0,
        // which becomes March 31 at 00:00, and the picker opens on that date.
        startSelectedDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, 0, 0, 0);
        mScrollView = (NestedScrollView) findViewById(R.id.nested_sv_bill_details);
        barChart = (BarChart) findViewById(R.id.bar_chart_bill_details);
        // Chart styling is applied once here. showBarChart later only swaps the data and the
        // x-axis label formatter.
        initBarChart(barChart);
        mCountnum = (TextView) findViewById(R.id.tv_bill_details_countnum);
        mMoney = (TextView) findViewById(R.id.tv_bill_details_money);
        mRecyclerView = (BetterRecyclerView) findViewById(R.id.rl_bill_details_ranking);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);   //RecyclerView要设置LayoutManager
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Dismissed by the onFinish callback inside loadData, after success or error.
        mLoadingDialogProxy.showProgressDialog(); //加载数据对话框
        loadData(time);
    }

    /**
     * The field initializer runs before onCreate, so the Calendar is non-null when initView
     * adjusts it.
     */
    private Calendar startSelectedDate = Calendar.getInstance(); //默认起始时间

    /**
     * 选择年月
     */
    private void pickerTime() {
        // A new picker is built on each tap and shows only the year and month columns. Confirming
        // reloads data for the chosen month and writes it to the toolbar.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //时间选择点击确定后的回调
                String t = getTime(date);
                loadData(t);
                mTvToolbar.setText(t);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.app_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.title_color))
                .setDate(startSelectedDate)
                .isDialog(true)
                .build();
        pvTime.show();

    }

    private String getTime(Date date) {
        // Four-digit year, a dash, then a two-digit month, the same form loadData sends as
        // "month". The default locale is used.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * 初始化柱状图样式
     */
    private void initBarChart(BarChart barChart) {
        /***图表设置***/
        //不绘制网格背景
        barChart.setDrawGridBackground(false);
        //不绘制柱子阴影
        barChart.setDrawBarShadow(false);
        //不高亮整条柱子
        barChart.setHighlightFullBarEnabled(false);
        // Shown while setData has not yet been called, that is, before a successful load that
        // carries chart values.
        barChart.setNoDataText("暂无数据");
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDragEnabled(false);//禁止拖拽
        barChart.setScaleXEnabled(false);//X轴缩放
        barChart.setScaleYEnabled(false);//Y轴缩放
        barChart.setScaleEnabled(false);
        // With touch disabled the chart ignores all gestures and acts as a static picture.
        barChart.setTouchEnabled(false);
        barChart.setDrawBorders(false);
        // A disabled Description removes the default description label from the chart corner.
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);

        /**XY轴的设置**/
        xAxis = barChart.getXAxis();
        //X轴显示在下边
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴文字颜色
        xAxis.setTextColor(Color.parseColor("#999999"));
        //X轴文字大小
        xAxis.setTextSize(12);
        // Axes are kept in fields so that showBarChart can reuse xAxis for its label count and
        // formatter.
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        leftAxis.setTextColor(Color.parseColor("#cccccc"));
        leftAxis.setTextSize(12);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setGridColor(Color.parseColor("#efefef"));

        //是否显示坐标轴
        xAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        // Only the left axis shows values; the right axis is hidden entirely.
        rightAxis.setEnabled(false);//设置不显示右侧Y轴
        xAxis.setDrawGridLines(false);

        /**设置图例**/
        legend = barChart.getLegend();
        legend.setEnabled(false); //不显示图例
    }

    /**
     * 初始化 柱状图 数据分集
     *
     * @param barDataSet
     * @param color
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        // The form width and size affect only legend entries, and initBarChart hides the legend.
        barDataSet.setFormLineWidth(10f);
        barDataSet.setFormSize(1f);//图例大小
        barDataSet.setDrawValues(true);
        barDataSet.setValueTextSize(10f);
        barDataSet.setValueTextColor(color);
        //柱形图上显示的数值前加¥
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Float concatenation prints the float as Java text, so 12.5 gives "¥12.5" and 100
                // gives "¥100.0".
                return "¥" + value + "";
            }
        });
    }

    /**
     * 柱状图显示
     */
    private void showBarChart(List<String> dataList, String name, int color) {

        // Builds one bar per string at x equal to its index, so list order is the left-to-right
        // bar order. Each string must parse as a float, because Float.valueOf throws
        // NumberFormatException otherwise.
        List<BarEntry> entryList = new ArrayList<BarEntry>();
        for (int i = 0; i < dataList.size(); i++) {
            //柱状图数是按照  X轴 上的点数 设置的
            BarEntry entry = new BarEntry(i, Float.valueOf(dataList.get(i)));
            entryList.add(entry);
        }
        // The name is the data-set label, which appears only in the hidden legend.
        BarDataSet barDataSet = new BarDataSet(entryList, name);
        initBarDataSet(barDataSet, color);
        // One label slot per bar.
        xAxis.setLabelCount(dataList.size());
        // Labels are blanked because setMonth writes the month names into separate text views
        // under the chart.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //不显示x轴内容
                return "";
            }
        });
        BarData barData = new BarData(barDataSet);
        // Width is in x-axis units, so each bar fills 40% of the one-unit spacing between
        // neighbouring bars.
        barData.setBarWidth(0.4f); //设置自定义条形宽度
        // Replaces any earlier data set, and invalidate redraws the chart with the new data.
        barChart.setData(barData);
        barChart.invalidate();
    }

    //加载数据
    private void loadData(String time) {
        // Token read from the "company" shared-preferences store. It is both sent and signed.
        String token = SharedPrefTool.getString(mContext, "company", "token");
        // The same submit-time string is sent as a parameter and folded into the signature, so it
        // must be computed once.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // MD5 over the token followed by the submit time, using AppApi.SECRET_KEY.
        String signature = EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY);
        // Posted to the shared service endpoint, where "transid" selects the bill-details
        // transaction.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("month", time)
                .params("transid", AppApi.B_PROMOTION_BILL_DETAILS)
                .params("submittime", submitTime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("月报表账单 M216- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optString returns "" when "respcode" is absent, and that falls
                            // through to the generic error branch.
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) { //响应码=000,加载数据成功
                                // The body is parsed a second time into the bean. A null bean or
                                // null data leaves the screen exactly as it was.
                                PopularizeBillDetailsBean bean = JsonToObjectUtils.json2PopularizeBillDetailsBean(response.body());
                                if (bean != null) {
                                    PopularizeBillDetailsBean.DataBean dataBean = bean.getData();
                                    if (dataBean != null) {
                                        // The content is hidden after a "411" or other code, so it
                                        // must be made visible again on success.
                                        mScrollView.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(mScrollView, View.VISIBLE);
                                        //服务数量
                                        String countnum = dataBean.getCountnum();
                                        MyTextViewUtils.setCommonText(mCountnum, countnum, "");
                                        //总结算金额
                                        String summoney = dataBean.getSummoney();
                                        MyTextViewUtils.setCommonText(mMoney, summoney, "");
                                        //柱状图
                                        PopularizeBillDetailsBean.DataBean.CountmapBean countmapBean = dataBean.getCountmap();
                                        // The chart and the month labels are redrawn only when
                                        // their lists are non-empty. Otherwise they keep what an
                                        // earlier load set.
                                        List<String> countmapBeanValue = countmapBean != null ? countmapBean.getValue() : null;
                                        if (countmapBeanValue != null && !countmapBeanValue.isEmpty()) { //柱状图数据
                                            showBarChart(countmapBeanValue, "money", getResources().getColor(R.color.color_fbdada));
                                        }
                                        List<String> date = countmapBean != null ? countmapBean.getDate() : null; //5个月份
                                        if (date != null && !date.isEmpty()) {
                                            // setMonth reads indices 0 to 4, so the date list
                                            // needs at least five entries.
                                            setMonth(date);
                                        }
                                        List<PopularizeBillDetailsBean.DataBean.ListBean> list = dataBean.getList();
                                        //推广点击日志列表
                                        if (list != null && !list.isEmpty()) {
                                            setHomeDefaultData(list);
                                        } else {
                                            // Clears the rows of the previously loaded month when
                                            // the new month has none.
                                            mRecyclerView.setAdapter(null);
                                        }
                                    }
                                }
                            } else if ("411".equals(respCode)) { //411 没有数据
                                // Code "411" hides the content without showing an error toast.
                                mScrollView.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mScrollView, View.GONE);
                            } else {
                                mScrollView.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mScrollView, View.GONE);
                                // Any other code hides the content and shows the server message
                                // from "resmsg".
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            //解析异常走容错处理
                            L.e("获取数据失败" + e.getMessage());
                            // Only JSON parsing failures are caught here. Visibility and existing
                            // content are left as they were.
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // Network or HTTP failure: an error toast is shown, and views keep their
                        // earlier state.
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // 不论请求成功或失败最后都会走这个方法
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    private void setHomeDefaultData(List<PopularizeBillDetailsBean.DataBean.ListBean> list) {
        // A fresh adapter is made on every load from the parsed list.
        BillDetailsAdapter mAdapter = new BillDetailsAdapter(mContext, list);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 设置月份
     */
    public void setMonth(List<String> date) {
        // The five labels are looked up on each call. Date entries 0 to 4 fill them in order with
        // "月" appended, so "3" becomes "3月".
        TextView mMonth_1 = (TextView) findViewById(R.id.tv_month_1);
        TextView mMonth_2 = (TextView) findViewById(R.id.tv_month_2);
        TextView mMonth_3 = (TextView) findViewById(R.id.tv_month_3);
        TextView mMonth_4 = (TextView) findViewById(R.id.tv_month_4);
        TextView mMonth_5 = (TextView) findViewById(R.id.tv_month_5);
        String month_value_1 = date.get(0);
        mMonth_1.setText(month_value_1 + "月");
        String month_value_2 = date.get(1);
        mMonth_2.setText(month_value_2 + "月");
        String month_value_3 = date.get(2);
        mMonth_3.setText(month_value_3 + "月");
        String month_value_4 = date.get(3);
        mMonth_4.setText(month_value_4 + "月");
        String month_value_5 = date.get(4);
        mMonth_5.setText(month_value_5 + "月");
    }
}
