/*
 * Shows a signed-in member's voucher details: it sends one signed POST request and fills a header
 * and a record list from the reply. onCreate binds the views, sizes the status-bar spacer, shows
 * the loading dialog and starts the request. The OkGo callback then either fills the views through
 * setVoucherData or, on a network error, swaps them for an error panel whose reload button
 * restarts the screen. The dialog is dismissed in onFinish, so it closes on every outcome.
 * onNewIntent repeats the same dialog-then-request sequence.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.VoucherDetailsBean;
import sym.com.cn.businesscat.ui.adapter.VoucherDetailAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class VoucherDetailsAct extends BaseActivity {

    /**
     * Kept for the anonymous callbacks and utility calls, which need a Context rather than the
     * inner class's own this.
     */
    private Context mContext;
    private RelativeLayout mVoucherHeader;
    private View mHeaderDivier;
    private RecyclerView mRecyclerView;
    /**
     * Shown before every request and dismissed only in the request callback's onFinish.
     */
    private LoadingDialogProxy mLoadingDialogProxy;
    private View mErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_details);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // Must run before getVoucherDetails, because both callback branches touch the view fields
        // assigned here.
        initView();
        initStatusBar();
        mLoadingDialogProxy.showProgressDialog();
        getVoucherDetails();
    }

    /**
     * Gives the spacer view either the notch height or the status-bar height, then asks the
     * inherited mImmersionBar for dark status-bar icons.
     */
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar_voucher_details_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notch_size = ScreenUtils.getNotchSize(mContext);
            // The second element of the notch size array is used as the spacer height.
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, notch_size[1]);
            statusBar.setLayoutParams(statusParams);
        } else {
            int height = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            statusBar.setLayoutParams(statusParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mVoucherHeader = findViewById(R.id.rl_container_header_voucher_details_act);
        mHeaderDivier = findViewById(R.id.divider_line_voucher_details_act);
        mRecyclerView = findViewById(R.id.recycler_view_voucher_details_act);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mErrorView = findViewById(R.id.ll_error_voucher_details_act);
        View backView = findViewById(R.id.iv_back_voucher_details_act);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the GrowingIO SDK before closing the screen; the other
                // click and visibility calls here follow the same pattern.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    private void getVoucherDetails() {
        // One submitTime string goes into both the submittime parameter and the signature input,
        // so the two always match.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.MEMBER_VOUCHER_DETAILS)
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            // The body is parsed twice: first as a raw JSONObject to read respcode
                            // and resmsg, then mapped to the bean only on success.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // Only the code "000" counts as success; any other code, including an
                            // empty one, shows a toast built from the code and resmsg.
                            if ("000".equals(respCode)) {
                                VoucherDetailsBean voucherDetailsBean = JsonToObjectUtils.json2VoucherDetails(response.body());
                                if (voucherDetailsBean != null) {
                                    VoucherDetailsBean.DataBean data = voucherDetailsBean.getData();
                                    // A null bean or null data leaves the views as they were and
                                    // shows no message.
                                    if (data != null) setVoucherData(data);
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON ends up here and shows the generic data-error toast
                            // with an empty message.
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Hides the header, divider and list and shows the error panel, which is
                        // the reverse of what setVoucherData does.
                        mVoucherHeader.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mVoucherHeader, View.GONE);
                        mHeaderDivier.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mHeaderDivier, View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);
                        // The listener is attached again on each failure, and the new one replaces
                        // the previous one.
                        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Repeated clicks on the same view id within the utility's time
                                // window are ignored.
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    // Reloads by starting a fresh instance and finishing this one,
                                    // instead of calling getVoucherDetails in place.
                                    startActivity(new Intent(mContext, VoucherDetailsAct.class));
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both onSuccess and onError, so the dialog closes whether the
                        // request succeeded or failed.
                        super.onFinish();
                        if (mLoadingDialogProxy != null) mLoadingDialogProxy.dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When an existing instance receives a new intent, it shows the dialog and fetches again,
        // just as onCreate does.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        if (mLoadingDialogProxy != null) mLoadingDialogProxy.showProgressDialog();
        getVoucherDetails();
    }

    /**
     * Makes the content visible and hides the error panel before filling in the fields.
     */
    private void setVoucherData(VoucherDetailsBean.DataBean data) {
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mVoucherHeader.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mVoucherHeader, View.VISIBLE);
        mHeaderDivier.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mHeaderDivier, View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
        String surplusScore = data.getSurplus_score();
        TextView tvVoucherAmount = findViewById(R.id.tv_voucher_amount_voucher_details_act);
        MyTextViewUtils.setCommonText(tvVoucherAmount, surplusScore, "");
        String startTime = data.getStart_time();
        TextView tvRegisterTime = findViewById(R.id.tv_register_time_voucher_details_act);
        // The period label is written only when start_time is present, and it embeds that start
        // time.
        if (startTime != null) tvRegisterTime.setText("当前猫粮(" + startTime + "到至今)");
        List<VoucherDetailsBean.DataBean.RecordEntity> records = data.getRecord();
        // A null or empty record list sets no adapter, so the list keeps whatever adapter it
        // already had, if any.
        if (records != null && records.size() > 0) {
            VoucherDetailAdapter voucherDetailAdapter = new VoucherDetailAdapter(mContext, records);
            mRecyclerView.setAdapter(voucherDetailAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking: each onResume call is matched by the onPause call below.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }
}
