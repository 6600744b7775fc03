/*
 * Lets a business user type a redemption code and send it to the server for verification. The code
 * field's text watcher arms the confirm button only while it holds text, and a click posts the
 * code through OkGo with the company token, a timestamp and a signature. The server's respcode
 * then picks one outcome: a success toast and a jump to BMainActivity, a wrong-code prompt, or a
 * generic error toast. The toolbar's left icon closes the screen and its right item opens the
 * verification record screen.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.BMainActivity;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 兑换码
 */
public class BExchangeCodeActivity extends BaseActivity {

    /**
     * Holds this activity. It is set in onCreate before initView and initStatusBar, because both
     * of them, and the network callbacks, use it for intents, toasts and preferences.
     */
    private Context mContext;
    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private TextView mIvToolbarRight;
    private EditText mEnterCode;
    private TextView mConfirmAtOnce;
    private LinearLayout mLlToolbarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bexchange_code);
        mContext = this;

        initView();
        initStatusBar();
    }

    private void initStatusBar() {
        View statusBarLayout = findViewById(R.id.status_bar);

        // On notched screens the spacer height comes from the second element of the array
        // ScreenUtils.getNotchSize returns. Otherwise it is the plain status bar height, so
        // content always starts below the system bar.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarLayout.setLayoutParams(statusBarParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarLayout.setLayoutParams(statusBarParams);
        }
        // mImmersionBar is inherited from BaseActivity. Dark font keeps status bar icons readable
        // over a light toolbar.
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("兑换码");

        mIvToolbarRight = (TextView) findViewById(R.id.iv_toolbar_right);
        mIvToolbarRight.setText("验证记录");
        // 验证记录 跳转页面
        mLlToolbarRight = (LinearLayout) findViewById(R.id.ll_toolbar_right);
        // The listener sits on the whole right container rather than only the label, so the tap
        // area covers the full toolbar item.
        mLlToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(mContext, VerificationRecordActivity.class));
            }
        });

        mConfirmAtOnce = (TextView) findViewById(R.id.tv_confirm_at_once);
        mEnterCode = (EditText) findViewById(R.id.et_enter_code);
        mEnterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Runs after every edit, so the button state always follows the current length.
                // Typing one character installs a fresh listener and the selected background;
                // deleting the last one removes the listener, so taps on an empty field do
                // nothing. The listener reads the Editable when it is clicked, not when it is
                // installed.
                if (editable.length() != 0) {
                    mConfirmAtOnce.setBackgroundResource(R.drawable.shape_commit_tag_selected);
                    mConfirmAtOnce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            getScanCodeData(editable.toString());
                        }
                    });
                } else {
                    mConfirmAtOnce.setBackgroundResource(R.drawable.shape_commit_tag_unselected);
                    mConfirmAtOnce.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * 获取扫码数据
     */
    private void getScanCodeData(String redeCode) {
        // The token is read from the "company" preferences on each submit, so a token that changes
        // between screens is still picked up.
        String token = SharedPrefTool.getString(mContext, "company", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());

        // The signature is the keyed MD5 of token plus submitTime only. The redemption code and
        // transid are sent alongside it but are not part of the signed string.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("rede_code", redeCode)
                .params("transid", AppApi.SCAN_CODE_DATA)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("企业扫码M070- " + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respcode = object.optString("respcode");
                            // "000" means the code was accepted. The main screen is started, but
                            // this activity is not finished and stays on the back stack.
                            if ("000".equals(respcode)) {
                                ToastUtil.show(mContext, "验证成功");
                                startActivity(new Intent(mContext, BMainActivity.class));
                            } else if ("419".equals(respcode)) {
                                ToastUtil.show(mContext, "请输入正确的兑换码");
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, object.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport or HTTP failures end up here, separate from the server-level
                        // errors handled in onSuccess.
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        // Nothing is cleaned up here because this screen shows no loading dialog.
                        super.onFinish();
                    }
                });
    }
}
