/*
 * Builds a statistics screen with summary counts and three charts, each filled by its own signed
 * POST to AppApi.SYM_SERVICE. initView inflates the layout, sizes the status-bar spacer and wires
 * nine tab buttons to onClick. initData prepares the two line charts and the bar chart, then sends
 * the summary request and the three chart requests. Each request carries the token, a submittime
 * and, for charts, the stored type, plus an MD5 signature over those values; its callback checks
 * respcode and writes numbers into charts and labels. A tab tap restyles its group, stores the new
 * type and resends only that chart's request, while later visible passes resend all four.
 */
package sym.com.cn.businesscat.b.statistics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.LineChartStatisticsBean;
import sym.com.cn.businesscat.bean.StatisticsAdvisoryBean;
import sym.com.cn.businesscat.bean.StatisticsDataBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 统计界面
 */
public class BStatisticsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set from getActivity() in initView. Every request reads the token through it and every
     * callback uses it for colours and toasts, so it must be set before any request is sent.
     */
    private Context mContext;
    /**
     * Root of the inflated layout. setUserVisibleHint checks it for null, so no refresh or
     * status-bar work happens before initView has run.
     */
    private View view;
    /**
     * Summary labels written only by getHomeData, from viewnum, imnum, telnum and counttime.
     */
    private TextView tvLookNum;
    private TextView tvChatNum;
    private TextView tvPhoneNum;
    private TextView tvTime;
    /**
     * The ri, zhou and yue buttons of the pageviews group. Tapping them sets pageviewsType to 1, 2
     * and 3 respectively.
     */
    private TextView pageviewsRi;
    private TextView pageviewsZhou;
    private TextView pageviewsYue;
    private LineChart pageviewsLineChart;
    /**
     * The ri, zhou and yue buttons of the call group. Tapping them sets callType to 1, 2 and 3.
     */
    private TextView callRi;
    private TextView callZhou;
    private TextView callYue;
    private LineChart callLineChart;
    /**
     * The ri, zhou and yue buttons of the advisory group. Tapping them sets advisoryType to 1, 2
     * and 3.
     */
    private TextView advisoryRi;
    private TextView advisoryZhou;
    private TextView advisoryYue;
    private BarChart advisoryBarChart;
    /**
     * Points for the pageviews line chart. getPageViewsData clears and refills this same list
     * object on each successful response rather than replacing it.
     */
    private List<Entry> pageviewsValues=new ArrayList<>();
    /**
     * Points for the call line chart, cleared and refilled in place by getCallData.
     */
    private List<Entry> callValues=new ArrayList<>();
    /**
     * Series for the advisory bar chart. Key "1" holds yValue1 (telephone counts) and key "2"
     * holds yValue2 (IM counts). LinkedHashMap keeps "1" before "2" in iteration order.
     */
    private LinkedHashMap<String, List<Integer>> chartDataMap = new LinkedHashMap<>();
    /**
     * Per-slot counts parsed from counttel; yValue2 holds those from countim. Both are cleared and
     * refilled on each accepted advisory response and put back into chartDataMap under the same
     * keys.
     */
    private List<Integer> yValue1=new ArrayList<>();
    private List<Integer> yValue2=new ArrayList<>();
    /**
     * Start and end labels for each chart. They are set from countstime and countetime of the
     * matching response whenever its bean parses, even if the chart itself is not redrawn.
     */
    private TextView pageviewsStartTime;
    private TextView pageviewsEndTime;
    private TextView callStartTime;
    private TextView callEndTime;
    private TextView advisoryStartTime;
    private TextView advisoryEndTime;
    /**
     * Refresh gate for setUserVisibleHint. It is "0" until the first visible hint after the view
     * exists, then "1"; from then on every visible hint resends all four requests.
     */
    private String isFirstCreatView="0";
    /**
     * Type sent with the pageviews request. It starts at LineChartUtils.dayValue and onClick sets
     * it to 1, 2 or 3. The stored value is reused on later refreshes, so the user's choice
     * survives leaving and returning.
     */
    private int pageviewsType=LineChartUtils.dayValue;
    private int callType=LineChartUtils.dayValue;
    private int advisoryType = LineChartUtils.dayValue;
    /**
     * Spacer at the top of the layout; initStatusBar sets its height.
     */
    private View mStatusBar;

    /**
     * Stores the given title in the arguments bundle under the key "title" and returns the new
     * fragment.
     */
    public static BStatisticsFragment newInstance(String title){
        BStatisticsFragment fragment = new BStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here; it is returned so the caller can attach it.
        view = inflater.inflate(R.layout.fragment_bstatistics,container,false);
        // Must come before initStatusBar, which passes mContext to ScreenUtils.
        mContext=getActivity();
        // Sized right away so the spacer has its final height before the first layout pass.
        mStatusBar = view.findViewById(R.id.status_bar);
        initStatusBar();
        //浏览量、对话量和电话量汇总
        tvLookNum = (TextView)view.findViewById(R.id.tv_look_num);
        tvChatNum = (TextView)view.findViewById(R.id.tv_chat_num);
        tvPhoneNum = (TextView)view.findViewById(R.id.tv_phone_num);
        tvTime = (TextView)view.findViewById(R.id.tv_statistics_data_summary_time);
        //用户浏览量
        pageviewsRi = (TextView)view.findViewById(R.id.tv_pageviews_ri);
        // Every tab button in all three groups routes to this fragment's onClick, which switches
        // on the view id.
        pageviewsRi.setOnClickListener(this);
        pageviewsZhou= (TextView)view.findViewById(R.id.tv_pageviews_zhou);
        pageviewsZhou.setOnClickListener(this);
        pageviewsYue = (TextView)view.findViewById(R.id.tv_pageviews_yue);
        pageviewsYue.setOnClickListener(this);
        pageviewsLineChart = (LineChart)view.findViewById(R.id.pageviews_linechart);
        pageviewsStartTime = (TextView)view.findViewById(R.id.tv_pageviews_start_time);
        pageviewsEndTime= (TextView)view.findViewById(R.id.tv_pageviews_end_time);
        //用户电话
        callRi = (TextView)view.findViewById(R.id.tv_call_ri);
        callRi.setOnClickListener(this);
        callZhou= (TextView)view.findViewById(R.id.tv_call_zhou);
        callZhou.setOnClickListener(this);
        callYue = (TextView)view.findViewById(R.id.tv_call_yue);
        callYue.setOnClickListener(this);
        callLineChart = (LineChart)view.findViewById(R.id.call_linechart);
        callStartTime = (TextView)view.findViewById(R.id.tv_call_start_time);
        callEndTime= (TextView)view.findViewById(R.id.tv_call_end_time);
        //品牌品牌咨询量
        advisoryRi = (TextView)view.findViewById(R.id.tv_advisory_ri);
        advisoryRi.setOnClickListener(this);
        advisoryZhou= (TextView)view.findViewById(R.id.tv_advisory_zhou);
        advisoryZhou.setOnClickListener(this);
        advisoryYue = (TextView)view.findViewById(R.id.tv_advisory_yue);
        advisoryYue.setOnClickListener(this);
        advisoryBarChart = (BarChart)view.findViewById(R.id.advisory_barchart);
        advisoryStartTime = (TextView)view.findViewById(R.id.tv_advisory_start_time);
        advisoryEndTime= (TextView)view.findViewById(R.id.tv_advisory_end_time);
        // Returns the root that was also saved in the view field.
        return view;
    }
    /**
     * Gives the spacer full width and a height taken from ScreenUtils. When a notch is reported it
     * uses the notch height; otherwise it uses the status-bar height, so the content below starts
     * under the system bar.
     */
    private void initStatusBar(){
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // Only index 1 of the returned array is used, as the spacer height.
            int[] notchSizeAtHuawei = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,notchSizeAtHuawei[1]);
            mStatusBar.setLayoutParams(layoutParams);
        }else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
            mStatusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The value is passed to super first, so getUserVisibleHint below returns the value just
        // received.
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing runs when the fragment is hidden or the layout has not been inflated yet.
        if(getUserVisibleHint()&&null!=view){
            // The first visible pass only flips the flag and fetches nothing. Later passes resend
            // the summary request and all three chart requests, using the stored pageviewsType,
            // callType and advisoryType rather than the defaults.
            if("0".equals(isFirstCreatView)){
                isFirstCreatView="1";
            }else if("1".equals(isFirstCreatView)){
                //刷新数据
                getHomeData();
                getPageViewsData(pageviewsType);
                getCallData(callType);
                getAdvisoryTypeData(advisoryType);
            }
            // The dark status-bar font is reapplied on every visible pass, the first one included,
            // through the inherited mImmersionBar.
            mImmersionBar
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @Override
    protected void initData() {
        // The charts are configured before any request goes out, so callbacks that redraw them
        // find them already set up.
        LineChartUtils.initChart(pageviewsLineChart);
        LineChartUtils.initChart(callLineChart);
        BarChartUtils.initBarChart(advisoryBarChart);
        // Sends the same four requests as a later refresh, with the types still at their starting
        // values.
        getHomeData();
        getPageViewsData(pageviewsType);
        getCallData(callType);
        getAdvisoryTypeData(advisoryType);
    }

    /**
     * 品牌咨询量
     */
    private void getAdvisoryTypeData(int type) {
        // The current time, formatted by DataTool.getYMDMS. The same string is sent as submittime
        // and also goes into the signature input, so both must come from this one value.
        String s = DataTool.getYMDMS(System.currentTimeMillis());
        // Read from the "company" preference file under the key "token".
        final String token = SharedPrefTool.getString(mContext,"company","token");
        // The signature is EncryptTool.encryptMD5ToString with AppApi.SECRET_KEY over token, then
        // submittime, then type, joined as one string. For type 2 the input is the token, then the
        // time string, then "2". Changing any of these values or their order changes the
        // signature.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid",AppApi.B_STATISICS_THREE)
                .params("token",token)
                .params("type",type)
                .params("submittime",s)
                .params("signature", EncryptTool.encryptMD5ToString(token+s+type,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("品牌品牌咨询量(M210) --- "+response.body());
                        try {
                            // A body that is not valid JSON throws JSONException, which the catch
                            // below turns into a data-error toast.
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            // Only "000" counts as success. Any other code, including a missing
                            // field (optString gives an empty string), goes to responseCodeError
                            // together with resmsg.
                            if("000".equals(respCode)){
                                // The body is parsed a second time into a typed bean. If the bean
                                // is null, the chart and both time labels are skipped.
                                StatisticsAdvisoryBean statisticsAdvisoryBean = JsonToObjectUtils.json2StatisticsAdvisoryBean(response.body());
                                if(null!=statisticsAdvisoryBean){
                                    StatisticsAdvisoryBean.DataBean dataBeanX = statisticsAdvisoryBean.getData();
                                    if(dataBeanX!=null){
                                        List<String> countim = dataBeanX.getCountim();
                                        List<String> counttel = dataBeanX.getCounttel();
                                        // Built from resources through mContext and handed to
                                        // showBarChart with the map. color_ffd7d7 comes first and
                                        // app_color second.
                                        List<Integer> colors = Arrays.asList(mContext.getResources().getColor(R.color.color_ffd7d7),mContext.getResources().getColor(R.color.app_color));
                                        // Both series must be non-empty and, on the next check,
                                        // equal in length. Otherwise chartDataMap and the bar
                                        // chart are left as they were after the previous response.
                                        if(!countim.isEmpty()&&!counttel.isEmpty()){
                                            int size = countim.size();
                                            int size1 = counttel.size();
                                            if(size==size1){
                                                // The shared map and lists are cleared only after
                                                // the new data has passed the emptiness and length
                                                // checks.
                                                chartDataMap.clear();
                                                yValue1.clear();
                                                yValue2.clear();
                                                int value1=0;
                                                int value2=0;
                                                for (int i = 0; i < size; i++) {
                                                    String count1=countim.get(i);
                                                    String count2=counttel.get(i);
                                                    // A slot is used only when both of its strings are
                                                    // non-empty. A slot skipped this way is dropped from
                                                    // both lists, so bars line up by position, not by
                                                    // the server's index.
                                                    if(count2!=null&&!count2.isEmpty()&&count1!=null&&!count1.isEmpty()){
                                                        try {
                                                            // counttel feeds yValue1 and countim feeds yValue2,
                                                            // which puts telephone counts under key "1" and IM
                                                            // counts under key "2".
                                                            int telCount = Integer.parseInt(count2);
                                                            yValue1.add(telCount);
                                                            value1+=telCount;
                                                            int imCount = Integer.parseInt(count1);
                                                            yValue2.add(imCount);
                                                            value2+=imCount;
                                                        } catch (NumberFormatException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                                // The totals decide the redraw. For example,
                                                // counttel ["1","4"] and countim ["2","0"] give
                                                // value1 5 and value2 2, so the chart is drawn. If
                                                // either total is 0, showBarChart is not called and
                                                // the chart keeps what it showed before.
                                                if(value1!=0 && value2!=0){
                                                    chartDataMap.put("1", yValue1);
                                                    chartDataMap.put("2", yValue2);
                                                    BarChartUtils.showBarChart(advisoryBarChart, chartDataMap, colors);
                                                }
                                            }
                                        }
                                    }
                                    // Reached whenever the bean parsed, even when data was null or
                                    // the chart was skipped, so the time labels can change while
                                    // the bars do not.
                                    String countstime = statisticsAdvisoryBean.getCountstime();
                                    MyTextViewUtils.setCommonText(advisoryStartTime,countstime,"");
                                    String countetime = statisticsAdvisoryBean.getCountetime();
                                    MyTextViewUtils.setCommonText(advisoryEndTime,countetime,"");
                                }
                            }else{
                                // The server's own code and message are handed to ErrorToastProxy
                                // for display.
                                ErrorToastProxy.responseCodeError(mContext,respCode,object.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached only when the body is not JSON; it shows a data-error toast
                            // with an empty message argument.
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext,"");
                        L.e(response.message());
                    }
                });
    }

    /**
     * 获取电话量
     */
    private void getCallData(int type) {
        // Uses the same timestamp, token and signature scheme as getAdvisoryTypeData, with transid
        // B_STATISICS_FOUR and callType as the type.
        String s = DataTool.getYMDMS(System.currentTimeMillis());
        final String token = SharedPrefTool.getString(mContext,"company","token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid",AppApi.B_STATISICS_FOUR)
                .params("token",token)
                .params("type",type)
                .params("submittime",s)
                .params("signature", EncryptTool.encryptMD5ToString(token+s+type,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("品牌品牌隐私电话量(M211) --- "+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            if("000".equals(respCode)){
                                LineChartStatisticsBean lineChartStatisticsBean = JsonToObjectUtils.json2LineChartStatisticsBean(response.body());
                                if(null!=lineChartStatisticsBean){
                                    // A flat list of count strings, one per time slot.
                                    List<String> dataBeanX = lineChartStatisticsBean.getData();
                                    if(dataBeanX!=null){
                                        callValues.clear();
                                        int all=0;
                                        // Each non-empty, parseable string becomes an Entry whose
                                        // x is its index in the server list, so a skipped slot
                                        // leaves a gap in x instead of shifting later points. For
                                        // example, ["3","","5"] gives (0,3) and (2,5) with a total
                                        // of 8.
                                        for (int i = 0; i < dataBeanX.size(); i++) {
                                            String count1=dataBeanX.get(i);
                                            if(count1!=null&&!count1.isEmpty()){
                                                try {
                                                    int callCount= Integer.parseInt(count1);
                                                    callValues.add(new Entry(i,callCount));
                                                    all+=callCount;
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Only a non-zero total redraws. An all-zero or all-empty
                                        // list leaves callLineChart showing its earlier points,
                                        // even though callValues has already been cleared.
                                        if(all!=0){
                                            LineChartUtils.notifyDataSetChanged(mContext, callLineChart, callValues,0);
                                        }
                                    }
                                    // The time labels are updated whenever the bean parsed,
                                    // whether or not data was present.
                                    String countstime = lineChartStatisticsBean.getCountstime();
                                    MyTextViewUtils.setCommonText(callStartTime,countstime,"");
                                    String countetime = lineChartStatisticsBean.getCountetime();
                                    MyTextViewUtils.setCommonText(callEndTime,countetime,"");
                                }
                            }else{
                                ErrorToastProxy.responseCodeError(mContext,respCode,object.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext,"");
                        L.e(response.message());
                    }
                });
    }

    /**
     * 获取用户浏览量
     */
    private void getPageViewsData(int type) {
        // Uses the same timestamp, token and signature scheme as the other chart requests, with
        // transid B_STATISICS_TWO and pageviewsType.
        String s = DataTool.getYMDMS(System.currentTimeMillis());
        final String token = SharedPrefTool.getString(mContext,"company","token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid",AppApi.B_STATISICS_TWO)
                .params("token",token)
                .params("type",type)
                .params("submittime",s)
                .params("signature", EncryptTool.encryptMD5ToString(token+s+type,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("品牌浏览量(M209) --- "+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            if("000".equals(respCode)){
                                LineChartStatisticsBean lineChartStatisticsBean = JsonToObjectUtils.json2LineChartStatisticsBean(response.body());
                                if(null!=lineChartStatisticsBean){
                                    List<String> dataBeanX = lineChartStatisticsBean.getData();
                                    if(dataBeanX!=null){
                                        // Cleared before parsing, so after this loop the list
                                        // holds only this response's points.
                                        pageviewsValues.clear();
                                        int all=0;
                                        // Works the same as the call loop: x is the server index,
                                        // and empty or unparseable strings are skipped.
                                        for (int i = 0; i < dataBeanX.size(); i++) {
                                            String count1=dataBeanX.get(i);
                                            if(count1!=null&&!count1.isEmpty()){
                                                try {
                                                    int viewCount= Integer.parseInt(count1);
                                                    pageviewsValues.add(new Entry(i,viewCount));
                                                    all+=viewCount;
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // The pageviews chart is redrawn only when the parsed
                                        // counts sum to something other than 0.
                                        if(all!=0){
                                            LineChartUtils.notifyDataSetChanged(mContext, pageviewsLineChart, pageviewsValues,0);
                                        }
                                    }
                                    // Written whenever the bean parsed, independent of whether the
                                    // chart was redrawn.
                                    String countstime = lineChartStatisticsBean.getCountstime();
                                    MyTextViewUtils.setCommonText(pageviewsStartTime,countstime,"");
                                    String countetime = lineChartStatisticsBean.getCountetime();
                                    MyTextViewUtils.setCommonText(pageviewsEndTime,countetime,"");
                                }
                            }else{
                                ErrorToastProxy.responseCodeError(mContext,respCode,object.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext,"");
                        L.e(response.message());
                    }
                });
    }

    /**
     * 获取用户浏览量、对话信息
     */
    private void getHomeData() {
        // The summary request has no type parameter, and its signature covers only the token
        // followed by submittime.
        String s = DataTool.getYMDMS(System.currentTimeMillis());
        final String token = SharedPrefTool.getString(mContext,"company","token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid",AppApi.B_STATISICS_ONE)
                .params("token",token)
                .params("submittime",s)
                .params("signature", EncryptTool.encryptMD5ToString(token+s,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(" 统计(M212) --- "+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            if("000".equals(respCode)){
                                StatisticsDataBean statisticsFourBean = JsonToObjectUtils.json2StatisticsDataBean(response.body());
                                if(null!=statisticsFourBean){
                                    // A null bean or null data leaves all four summary labels
                                    // unchanged. Otherwise each label is set from its matching
                                    // string field.
                                    StatisticsDataBean.DataBean data = statisticsFourBean.getData();
                                    if(null!=data){
                                        String counttime = data.getCounttime();
                                        MyTextViewUtils.setCommonText(tvTime,counttime,"");
                                        String viewnum = data.getViewnum();
                                        MyTextViewUtils.setCommonText(tvLookNum,viewnum,"");
                                        String imnum = data.getImnum();
                                        MyTextViewUtils.setCommonText(tvChatNum,imnum,"");
                                        String telnum = data.getTelnum();
                                        MyTextViewUtils.setCommonText(tvPhoneNum,telnum,"");
                                    }
                                }
                            }else{
                                // Non-success codes show the server's resmsg through
                                // responseCodeError, the same as the chart requests.
                                ErrorToastProxy.responseCodeError(mContext,respCode,object.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // A failed summary request shows only the network-error toast after the
                        // base handler runs.
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext,"");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Called first for every click, before the id switch.
        VdsAgent.onClick(this, v);
        // Every case follows one pattern for its group. The tapped button gets its _select
        // background and white text, the other two get _unselect backgrounds and app_color text,
        // the group's type is set to 1, 2 or 3, and only that group's request is resent. The other
        // groups' types and charts stay as they are.
        switch (v.getId()){
            case R.id.tv_pageviews_ri:
                pageviewsRi.setBackgroundResource(R.drawable.ri_left_select);
                pageviewsZhou.setBackgroundResource(R.drawable.zhou_intermediate_unselect);
                pageviewsYue.setBackgroundResource(R.drawable.yue_right_unselect);
                pageviewsRi.setTextColor(getResources().getColor(R.color.white));
                pageviewsZhou.setTextColor(getResources().getColor(R.color.app_color));
                pageviewsYue.setTextColor(getResources().getColor(R.color.app_color));
                // The field is set, not just passed, because setUserVisibleHint later reuses it
                // when it refreshes.
                pageviewsType=1;
                getPageViewsData(pageviewsType);
                break;
            case R.id.tv_pageviews_zhou:
                pageviewsRi.setBackgroundResource(R.drawable.ri_left_unselect);
                pageviewsZhou.setBackgroundResource(R.drawable.zhou_intermediate_select);
                pageviewsYue.setBackgroundResource(R.drawable.yue_right_unselect);
                pageviewsRi.setTextColor(getResources().getColor(R.color.app_color));
                pageviewsZhou.setTextColor(getResources().getColor(R.color.white));
                pageviewsYue.setTextColor(getResources().getColor(R.color.app_color));
                pageviewsType=2;
                getPageViewsData(pageviewsType);
                break;
            case R.id.tv_pageviews_yue:
                pageviewsRi.setBackgroundResource(R.drawable.ri_left_unselect);
                pageviewsZhou.setBackgroundResource(R.drawable.zhou_intermediate_unselect);
                pageviewsYue.setBackgroundResource(R.drawable.yue_right_select);
                pageviewsRi.setTextColor(getResources().getColor(R.color.app_color));
                pageviewsZhou.setTextColor(getResources().getColor(R.color.app_color));
                pageviewsYue.setTextColor(getResources().getColor(R.color.white));
                pageviewsType=3;
                getPageViewsData(pageviewsType);
                break;
            // Call group: same pattern, updating callType and resending only getCallData.
            case R.id.tv_call_ri:
                callRi.setBackgroundResource(R.drawable.ri_left_select);
                callZhou.setBackgroundResource(R.drawable.zhou_intermediate_unselect);
                callYue.setBackgroundResource(R.drawable.yue_right_unselect);
                callRi.setTextColor(getResources().getColor(R.color.white));
                callZhou.setTextColor(getResources().getColor(R.color.app_color));
                callYue.setTextColor(getResources().getColor(R.color.app_color));
                callType=1;
                getCallData(callType);
                break;
            case R.id.tv_call_zhou:
                callRi.setBackgroundResource(R.drawable.ri_left_unselect);
                callZhou.setBackgroundResource(R.drawable.zhou_intermediate_select);
                callYue.setBackgroundResource(R.drawable.yue_right_unselect);
                callRi.setTextColor(getResources().getColor(R.color.app_color));
                callZhou.setTextColor(getResources().getColor(R.color.white));
                callYue.setTextColor(getResources().getColor(R.color.app_color));
                callType=2;
                getCallData(callType);
                break;
            case R.id.tv_call_yue:
                callRi.setBackgroundResource(R.drawable.ri_left_unselect);
                callZhou.setBackgroundResource(R.drawable.zhou_intermediate_unselect);
                callYue.setBackgroundResource(R.drawable.yue_right_select);
                callRi.setTextColor(getResources().getColor(R.color.app_color));
                callZhou.setTextColor(getResources().getColor(R.color.app_color));
                callYue.setTextColor(getResources().getColor(R.color.white));
                callType=3;
                getCallData(callType);
                break;
            // Advisory group: same pattern, updating advisoryType and resending only
            // getAdvisoryTypeData.
            case R.id.tv_advisory_ri:
                advisoryRi.setBackgroundResource(R.drawable.ri_left_select);
                advisoryZhou.setBackgroundResource(R.drawable.zhou_intermediate_unselect);
                advisoryYue.setBackgroundResource(R.drawable.yue_right_unselect);
                advisoryRi.setTextColor(getResources().getColor(R.color.white));
                advisoryZhou.setTextColor(getResources().getColor(R.color.app_color));
                advisoryYue.setTextColor(getResources().getColor(R.color.app_color));
                advisoryType=1;
                getAdvisoryTypeData(advisoryType);
                break;
            case R.id.tv_advisory_zhou:
                advisoryRi.setBackgroundResource(R.drawable.ri_left_unselect);
                advisoryZhou.setBackgroundResource(R.drawable.zhou_intermediate_select);
                advisoryYue.setBackgroundResource(R.drawable.yue_right_unselect);
                advisoryRi.setTextColor(getResources().getColor(R.color.app_color));
                advisoryZhou.setTextColor(getResources().getColor(R.color.white));
                advisoryYue.setTextColor(getResources().getColor(R.color.app_color));
                advisoryType=2;
                getAdvisoryTypeData(advisoryType);
                break;
            case R.id.tv_advisory_yue:
                advisoryRi.setBackgroundResource(R.drawable.ri_left_unselect);
                advisoryZhou.setBackgroundResource(R.drawable.zhou_intermediate_unselect);
                advisoryYue.setBackgroundResource(R.drawable.yue_right_select);
                advisoryRi.setTextColor(getResources().getColor(R.color.app_color));
                advisoryZhou.setTextColor(getResources().getColor(R.color.app_color));
                advisoryYue.setTextColor(getResources().getColor(R.color.white));
                advisoryType=3;
                getAdvisoryTypeData(advisoryType);
                break;
            // Any id other than the nine tab buttons is ignored.
            default:
                break;
        }
    }
}
