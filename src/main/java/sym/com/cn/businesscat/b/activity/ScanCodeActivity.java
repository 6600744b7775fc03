/*
 * Scans codes with a ZBarView camera preview and sends each decoded value to the service as a
 * redemption code to verify. The activity is the view's delegate: onStart starts the camera and
 * spotting, and a successful scan triggers the POST and a short vibration. The response either
 * closes the screen on "000" or resumes spotting for another try. Two links open manual code entry
 * and the verification record screens, and the camera is stopped in onStop and released in
 * onDestroy.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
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
 * M070--扫码校验兑换码。
 */

public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    private Context mContext;
    private ZBarView mZBarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_scan_code);
        mZBarView = (ZBarView) findViewById(R.id.zbarview);
        // Decoded results and camera errors come back to onScanQRCodeSuccess and
        // onScanQRCodeOpenCameraError.
        mZBarView.setDelegate(this);
        initStatusBar();

        findViewById(R.id.tv_enter_exchange_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(mContext, BExchangeCodeActivity.class));
            }
        });
        findViewById(R.id.tv_verfy_the_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(mContext, VerificationRecordActivity.class));
            }
        });

        //x关闭当前的页面
        findViewById(R.id.iv_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    private void initStatusBar() {
        View view = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(layoutParams);
        }

        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both calls are repeated on every onStart, so coming back from the two linked screens
        // resumes scanning.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass stop runs.
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration confirms that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        L.e("result:" + result);
        getScanCodeData(result);
        vibrate();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        L.e("打开相机出错");
    }

    //M070--兑换码校验。
    private void getScanCodeData(String exchangerCode) {
        // The token is read from the "company" shared preferences; whatever value is stored there
        // is sent as-is.
        String token = SharedPrefTool.getString(mContext, "company", "token");
        // The signature input is the token followed by the formatted submit time. It is hashed by
        // EncryptTool with AppApi.SECRET_KEY, and the same submittime is sent with it.
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());//接口提交的时间
        String signature = token + submittime; //签名--token+提交的时间，进行MD5加密

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("rede_code", exchangerCode)
                .params("transid", AppApi.SCAN_CODE_DATA)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(signature, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("企业扫码M070- " + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // Only "000" counts as verified and closes the screen. "419" shows a
                            // wrong-code toast, other codes show resmsg through ErrorToastProxy,
                            // and each non-success path calls startSpot so the user can scan
                            // again.
                            if ("000".equals(respcode)) {
                                ToastUtil.show(mContext, "验证成功");
                                finish();
                            } else if ("419".equals(respcode)) {
                                ToastUtil.show(mContext, "二维码错误");
                                //继续扫码
                                mZBarView.startSpot();
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString
                                        ("resmsg"));
                                mZBarView.startSpot();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is reported as a data error, and
                            // scanning resumes.
                            ErrorToastProxy.obtainDataError(mContext, "");
                            mZBarView.startSpot();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // Network or HTTP failures show a network error toast and restart
                        // spotting, the same as a rejected code.
                        ErrorToastProxy.obtainNetError(mContext, "");
                        mZBarView.startSpot();
                    }

                    @Override
                    public void onFinish() {
                        // Adds nothing beyond the superclass behaviour.
                        super.onFinish();
                    }
                });
    }
}
