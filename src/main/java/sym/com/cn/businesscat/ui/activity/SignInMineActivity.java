/*
 * Shows a sign-in page: a toolbar with back and rules actions, a three-digit total-day counter, a
 * sign-day label and a horizontal seven-day list. onCreate sets the layout and then runs initView,
 * which finds the views, reads the saved token and fires two signed POST requests. The sign-in
 * request's success callback opens a popup showing the returned score. The details request's
 * success callback passes its data to initData, which fills the counter, the label and the list
 * adapter. Both callbacks report response codes, parse failures and network failures through
 * ErrorToastProxy.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.SignInBean;
import sym.com.cn.businesscat.bean.SignInDetailsBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.ui.adapter.SignInDetailsAdapter;
import sym.com.cn.businesscat.ui.mine.WelfareCenterAct;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ContextUtil;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 签到相关页面
 */

public class SignInMineActivity extends BaseActivity {
    /**
     * Holds this activity. It is used for intents, the dialog inflater, the toasts and the
     * existence check made before the popup is shown.
     */
    private Context mContext;

    private ImageView iv_toolbar_left;
    private TextView tv_toolbar, iv_toolbar_right;

    private LinearLayout ll_toolbar_right;
    private View status_bar;

    /**
     * The three digit views each show one character of the total-day count, and mSignInDayNum
     * shows signday as received.
     */
    private TextView mHundreds, mDecade, mUnitsDigit, mSignInDayNum, mEnterWelfareCenter;
    private BetterRecyclerView mRecyclerView;
    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_mine);
        mContext = SignInMineActivity.this;
        initView();
        initStatusBar();
    }

    private void initView() {
        iv_toolbar_left = (ImageView) findViewById(R.id.iv_toolbar_left);
        // The back arrow only finishes this page, and no result is set.
        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        tv_toolbar = (TextView) findViewById(R.id.tv_toolbar);
        tv_toolbar.setText("签到");

        iv_toolbar_right = (TextView) findViewById(R.id.iv_toolbar_right);
        iv_toolbar_right.setText("规则");
        ll_toolbar_right = (LinearLayout) findViewById(R.id.ll_toolbar_right);
        // The whole right-hand layout takes the click, so taps next to the rules text also open
        // the rules page in SimpleH5Act, with a title and an h5_url extra.
        ll_toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, SimpleH5Act.class);
                intent.putExtra("title", "签到规则");
                intent.putExtra("h5_url", "https://api.example/h5/signin.html");
                startActivity(intent);
            }
        });
        mHundreds = findViewById(R.id.tv_sign_in_day_num_hundreds);
        mDecade = findViewById(R.id.tv_sign_in_day_num_decade);
        mUnitsDigit = findViewById(R.id.tv_sign_in_day_num_units_digit);
        mSignInDayNum = findViewById(R.id.tv_sign_in_day_num);
        mRecyclerView = findViewById(R.id.recycler_view_sign_in);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // A horizontal orientation lays the day items out side by side.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mEnterWelfareCenter = findViewById(R.id.tv_sign_in_enter_welfare_center);
        mEnterWelfareCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(mContext, WelfareCenterAct.class));
            }
        });

        // The token must be read before the two requests below, because both send it as a
        // parameter and sign it.
        token = SharedPrefTool.getString(mContext, "personal", "token");

        // Both requests are started at once, so their callbacks may arrive in either order. Each
        // callback updates different views.
        getSignInData();
        getSignInDetailsData();
    }

    /**
     * 签到成功后弹窗
     */
    private void signInSucceedPopu(String voucherNum) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout is inflated with no parent, because the dialog proxy hosts it.
        View alertDialogView = inflater.inflate(R.layout.dialog_sign_in_succeed, null);
        final AlertDialog alertDialog = new AlertDialogProxy(SignInMineActivity.this, alertDialogView).create();
        // A tap outside the dialog does not dismiss it, so the cancel button is the way to close
        // it on screen.
        alertDialog.setCanceledOnTouchOutside(false);
        TextView signInVoucherNum = alertDialogView.findViewById(R.id.sign_in_succeed_voucher_num);
        // The count is inserted as text. For example, "5" gives "获得5 猫粮".
        signInVoucherNum.setText("获得" + voucherNum + " 猫粮");
        alertDialogView.findViewById(R.id.sign_in_succeed_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // The dialog is reported to VdsAgent only after show has been called.
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar);
        // On a notched screen the spacer takes the notch height (notchSize[1]). Otherwise it takes
        // the system status-bar height. In both cases it spans the full width.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(lp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(lp);
        }
        // mImmersionBar comes from BaseActivity. Dark status-bar icons are set after the spacer is
        // sized.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 签到接口
     */
    private void getSignInData() {
        // The timestamp is taken once, so the submittime parameter and the signature use the same
        // value.
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is an MD5 string over the token followed by submitTime, computed with
        // AppApi.SECRET_KEY. It changes whenever either input changes.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("version", 1)
                .params("transid", AppApi.SIGN_IN_DATA)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("签到(M056) " + response.body());
                        try {
                            // A body that is not valid JSON throws here and ends in the catch
                            // block, which logs the error and shows a data-error toast.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCodeStr = jsonObject.optString("respcode");
                            // Only a "000" response is parsed into SignInBean. Any other code
                            // except "411" shows a toast with respcode and resmsg, and "411" is
                            // ignored silently.
                            if ("000".equals(respCodeStr)) {
                                SignInBean signInBean = JsonToObjectUtils.json2SignInBean(response.body());
                                if (signInBean != null) {
                                    SignInBean.DataBean dataBean = signInBean.getData();
                                    if (dataBean != null) {
                                        String score = dataBean.getScore();
                                        // The popup appears only when a score is present and the
                                        // page is still open. The score text is shown as received.
                                        if (score != null && ContextUtil.isContextExisted(mContext)) {
                                            /*签到成功后弹窗*/
                                            signInSucceedPopu(score);
                                        }
                                    }
                                }
                            } else if (!"411".equals(respCodeStr)) {
                                /*这里排除411错误码*/
                                ErrorToastProxy.responseCodeError(mContext, respCodeStr, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            L.e(e.getMessage());
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request shows only a generic network-error toast, so no popup
                        // or data update happens.
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        // Nothing beyond the default is done when the request ends, whether it
                        // succeeded or failed.
                        super.onFinish();
                    }
                });
    }

    private void getSignInDetailsData() {
        final String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // This request sends an extra type value of 3 along with the same token, version and
        // signature scheme as the sign-in request.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("type", 3)
                .params("version", 1)
                .params("transid", AppApi.SIGN_IN_DETAILS_DATA)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("签到详情页面(M057) " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCodeStr = jsonObject.optString("respcode");
                            // Unlike the sign-in callback, every code other than "000" shows a
                            // toast here, and none is excluded.
                            if ("000".equals(respCodeStr)) {
                                SignInDetailsBean signInDetailsBean = JsonToObjectUtils.json2SignInDetailsBean(response.body());
                                if (signInDetailsBean != null) {
                                    SignInDetailsBean.DataBean dataBean = signInDetailsBean.getData();
                                    if (dataBean != null) {
                                        initData(dataBean);
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCodeStr, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            // A parse failure here shows the data-error toast without logging the
                            // exception.
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void initData(SignInDetailsBean.DataBean dataBean) {
        // totalday is split into single characters by its length. For example, "7" sets only the
        // units view, "27" sets decade "2" and units "7", and "127" sets hundreds "1", decade "2"
        // and units "7". A length of 0 or more than 3 changes none of the digit views. Views that
        // a shorter value does not use keep their current text.
        String totalday = dataBean.getTotalday();
        if (totalday != null) {
            int totalLength = totalday.length();
            switch (totalLength) {
                case 1:
                    mUnitsDigit.setText(totalday);
                    break;
                case 2:
                    String decade = totalday.substring(0, 1);
                    mDecade.setText(decade);
                    String units = totalday.substring(1);
                    mUnitsDigit.setText(units);
                    break;
                case 3:
                    String hundreds = totalday.substring(0, 1);
                    mHundreds.setText(hundreds);
                    String decade1 = totalday.substring(1, 2);
                    mDecade.setText(decade1);
                    String units1 = totalday.substring(2);
                    mUnitsDigit.setText(units1);
                    break;
            }
        }
        // signday is shown without parsing, and a null value leaves the label unchanged.
        String signday = dataBean.getSignday();
        if (signday != null) {
            mSignInDayNum.setText(signday);
        }

        List<String> pic = dataBean.getPic();
        List<Integer> score_arr = dataBean.getScore_arr();

        // The seven day labels are fixed and do not depend on the response. The adapter gets them
        // together with pic and score_arr, and the list sizes are not compared here.
        List<String> days = new ArrayList<>();
        days.add("第1天");
        days.add("第2天");
        days.add("第3天");
        days.add("第4天");
        days.add("第5天");
        days.add("第6天");
        days.add("第7天");

        // The adapter is attached only when both server lists are present. Otherwise the recycler
        // keeps whatever adapter it had, or stays empty.
        if (pic != null && score_arr != null) {
            SignInDetailsAdapter signInDetailsAdapter = new SignInDetailsAdapter(mContext, pic, score_arr, days);
            mRecyclerView.setAdapter(signInDetailsAdapter);
        }
    }

}
