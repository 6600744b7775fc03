/*
 * Shows the promotion account screen. On creation it builds the views, sizes the status-bar
 * spacer, shows a progress dialog and posts one signed OkGo request. If the reply's respcode is
 * "000" and it parses to a non-null entity, setPopularizationData writes it into text views and a
 * question list; every other outcome shows a toast from ErrorToastProxy, and onFinish hides the
 * dialog in all cases. mContext and mLoadingDialogProxy are set in onCreate and containerTitleBg
 * in initView, and the request callback and the scroll listener both read them. Four entries open
 * other screens, each guarded against fast double taps, and the back icon closes this one.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.adapter.PopularizationQuestionAdapter;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PopularizationBean;
import sym.com.cn.businesscat.ui.activity.SimpleH5Act;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 类描述:推广账户管理
 */
public class PopularizationAccountAct extends BaseActivity implements View.OnClickListener {

    /**
     * This activity, used as the Context for the dialog, toasts, screen metrics and Intents, so it
     * must be assigned before initView and the request run.
     */
    private Context mContext;

    //进度条
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * 状态栏
     */
    private View mStatusBar;

    /**
     * Title background container; MyOnScrollChangeListener swaps its background as the content
     * scrolls.
     */
    private LinearLayout containerTitleBg;
    private NestedScrollView mNestedScrollView;

    /**
     * 标题
     */
    private RelativeLayout mRlTitleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularization_account);
        mContext = this;
        // The dialog proxy must exist before getPopularizationData runs, because that request's
        // onFinish dismisses it; the dialog is shown before the request so it covers the whole
        // round trip.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        //初始化view
        initView();
        //初始化顶部状态栏
        initStatusBar();
        //显示进度条
        mLoadingDialogProxy.showProgressDialog();
        //获取推广账户数据
        getPopularizationData();
    }


    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        mStatusBar = findViewById(R.id.status_bar_popularization_account_act);

        // On notched screens the spacer takes the notch height (element 1 of getNotchSize),
        // otherwise the system status bar height; the params are LinearLayout ones to match the
        // spacer's parent.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //全面屏手机
            int[] ints = ScreenUtils.getNotchSize(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ints[1]));
        } else {
            //非全面屏手机;
            int height = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        //设置状态栏深色模式
        mImmersionBar.statusBarDarkFont(true).init();
    }


    /**
     * 初始化view
     */
    private void initView() {

        containerTitleBg = (LinearLayout) findViewById(R.id.title_bg_popularization_account_act);

        //标题
        mRlTitleBar = (RelativeLayout) findViewById(R.id.container_title_bar_popularization_account_act);

        mNestedScrollView = (NestedScrollView) findViewById(R.id.nested_scrollview_popularization_account_act);
        // The scroll offset alone decides the title background, see MyOnScrollChangeListener.
        mNestedScrollView.setOnScrollChangeListener(new MyOnScrollChangeListener());


        //返回
        findViewById(R.id.iv_back_popularization_account_act).setOnClickListener(this);
        // The setting, account-detail, notice and contact entries all route to onClick below,
        // which dispatches on the view id.
        findViewById(R.id.tv_popularization_setting_popularization_account_act).setOnClickListener(this);
        //账户详情
        findViewById(R.id.tv_account_details_popularization_account_act).setOnClickListener(this);
        findViewById(R.id.tv_knows_popularization_account_act).setOnClickListener(this);
        findViewById(R.id.tv_contract_us_popularization_account_act).setOnClickListener(this);
    }


    /**
     * 获取推广账户数据
     */
    private void getPopularizationData() {
        // submittime goes both into the signature and into the params, so the two must use this
        // same string; the signature is built by EncryptTool from the token followed by
        // submittime, together with AppApi.SECRET_KEY.
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "company", "token");
        String signature = EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY);
        // transid picks the operation on the shared AppApi.SYM_SERVICE endpoint; the reply arrives
        // as a String and is parsed by hand in onSuccess.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.POPULARIZATION_ACCOUNT_MANAGER)
                .params("token", token)
                .params("submittime", submittime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optString returns an empty string for an absent key, so a reply
                            // without respcode falls into the error-code branch instead of
                            // throwing.
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                //解析数据
                                PopularizationBean data = JsonToObjectUtils.json2PopularizationBean(response.body());
                                if (data != null) {
                                    PopularizationBean.PopularizationEntity entity = data.getData();
                                    if (entity != null) {
                                        //设置数据
                                        setPopularizationData(entity);
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "推广账户管理");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "推广账户管理");
                                }
                            } else {
                                //错误码处理
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON ends here; the dialog is still
                            // dismissed in onFinish.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "推广账户管理");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures only toast: the views keep their layout
                        // defaults and no retry is made.
                        ErrorToastProxy.obtainNetError(mContext, "推广账户管理");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both onSuccess and onError, so this is the single
                        // place the dialog is hidden.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setPopularizationData(PopularizationBean.PopularizationEntity data) {

        //已关闭
        TextView tvClose = (TextView) findViewById(R.id.tv_close_popularization_account_act);
        //昨日
        TextView tvYesterday = (TextView) findViewById(R.id.tv_yesterday_popularization_account_act);
        //昨日消费
        TextView tvYesterdayConsume = (TextView) findViewById(R.id.tv_yesterday_consume_popularization_account_act);

        // spread picks one of three display states; any other value, including null or empty,
        // leaves all three views as the layout defines them. For example spread "0" with past
        // "12.00" hides tvClose and shows the yesterday label with "12.00" in tvYesterdayConsume.
        String spread = data.getSpread();
        String past = data.getPast();

        if ("0".equals(spread)) {
            //开启过
            tvClose.setVisibility(View.GONE);
            // Every setVisibility here is followed by VdsAgent.onSetViewVisibility with the same
            // view and value; keep the two in step when changing either.
            VdsAgent.onSetViewVisibility(tvClose, View.GONE);
            tvYesterday.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvYesterday, View.VISIBLE);
            tvYesterdayConsume.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvYesterdayConsume, View.VISIBLE);
            // past is only shown in the "0" state; in the other two states its view is hidden.
            tvYesterdayConsume.setText(past);

        } else if ("1".equals(spread)) {
            //未开启
            tvClose.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvClose, View.VISIBLE);
            tvClose.setText("未开启品牌推广");
            tvYesterday.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvYesterday, View.GONE);
            tvYesterdayConsume.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvYesterdayConsume, View.GONE);

        } else if ("2".equals(spread)) {
            //试用中
            tvClose.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvClose, View.VISIBLE);
            tvClose.setText("试用中");
            tvYesterday.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvYesterday, View.GONE);
            tvYesterdayConsume.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvYesterdayConsume, View.GONE);
        }

        //账户总余额
        String money = data.getMoney();
        TextView tvAccountRemainder = (TextView) findViewById(R.id.tv_account_remainder_popularization_account_act);
        // The balance text is replaced only when money is non-empty, otherwise the layout's text
        // stays; the three values below are set unconditionally, and a null from the bean shows as
        // empty text.
        if (money != null && !money.isEmpty()) {
            tvAccountRemainder.setText("账户总余额" + money);
        }

        //累计总消费
        String total = data.getTotal();
        TextView tvCumulativeConsume = (TextView) findViewById(R.id.tv_cumulative_consume_popularization_account_act);
        tvCumulativeConsume.setText(total);

        //累计天数
        String totalday = data.getTotalday();
        TextView tvCumulative = (TextView) findViewById(R.id.tv_cumulative_popularization_account_act);
        tvCumulative.setText(totalday);

        //平均每天消费
        String average = data.getAverage();
        TextView tvAverage = (TextView) findViewById(R.id.tv_average_consume_popularization_account_act);
        tvAverage.setText(average);

        List<PopularizationBean.PopularizationEntity.QuestionEntity> questionList = data.getQuestion();

        //品牌推广常见问题
        RecyclerView rvQuestion = (RecyclerView) findViewById(R.id.rv_question_popularization_account_act);
        rvQuestion.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        rvQuestion.setNestedScrollingEnabled(false);
        // The adapter is attached only for a non-empty list; with null or no questions the
        // RecyclerView has a layout manager but no adapter and shows nothing.
        if (questionList != null && questionList.size() > 0) {
            rvQuestion.setAdapter(new PopularizationQuestionAdapter(mContext, questionList));
        }
    }

    @Override
    public void onClick(View view) {
        // VdsAgent.onClick is called for every click before the id switch.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_back_popularization_account_act:
                finish();
                break;
            //设置
            case R.id.tv_popularization_setting_popularization_account_act:
                // Every entry except back is guarded by ButtonUtils.isFastDoubleClick, so a quick
                // second tap does not start a second screen.
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(mContext, PopularizationSettingAct.class));
                }
                break;
            //账户详情
            case R.id.tv_account_details_popularization_account_act:
                if (!ButtonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(mContext, PopularizeBillActivity.class));
                }
                break;
            //推广须知
            case R.id.tv_knows_popularization_account_act:
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent knowIntent = new Intent(mContext, SimpleH5Act.class);
                    // SimpleH5Act reads the page title and URL from the "title" and "h5_url"
                    // extras.
                    knowIntent.putExtra("title", "推广须知");
                    knowIntent.putExtra("h5_url", AppApi.B_POPULARIZATION_NEED_KNOW);
                    startActivity(knowIntent);
                }
                break;
            case R.id.tv_contract_us_popularization_account_act://联系我们
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, BCallUsActivity.class);
                    // The contact screen receives "0" as a String extra under "type".
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Only scrollY matters: any offset above 0 gives the title the drawable and exactly 0 removes
     * it, so the background returns to none when the user scrolls back to the top.
     */
    class MyOnScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY > 0) {
                containerTitleBg.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.popularization_account_title_bg));
            } else {
                containerTitleBg.setBackground(null);
            }
        }
    }
}
