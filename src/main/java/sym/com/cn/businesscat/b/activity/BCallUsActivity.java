/*
 * Shows the contact phone, WeChat id and email fetched from the server, and lets the user dial the
 * phone or copy the other two. initView wires the listeners, reads the "type" extra and passes it
 * to loadData. loadData sends that type in a signed post, and on a "000" reply it writes the three
 * values into the text views the listeners later read. A short tap on the WeChat or email row only
 * shows a hint, while a long press copies the shown text. With type "0" the WeChat label is
 * changed and the phone row is made visible.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CallUsBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 后台-我的-联系我们
 */
public class BCallUsActivity extends BaseActivity {
    private Context mContext;
    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private TextView mTvPhone;
    private TextView mTvWeixin;
    private TextView mTvEmail ;
    private TextView mTvWeixinhao ;
    private RelativeLayout mPhone;
    private RelativeLayout mWeixin;
    private RelativeLayout mEmail;
    /**
     * Read from the launching intent's "type" extra; it is null when the extra is absent and is
     * sent to the server as it is.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bcall_us);
        mContext = this;
        initView();
        initStatusBar();
    }

    /**
     * Sizes the spacer to the notch height when a notch is found, otherwise to the status-bar
     * height, then sets up the inherited mImmersionBar.
     */
    private void initStatusBar() {
        View statusBar = (View)findViewById(R.id.status_bar_login_act);
        //获取状态栏高度
        if (ScreenUtils.hasNotchInScreen(mContext)){
            int[] screenSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, screenSize[1]);
            statusBar.setLayoutParams(layoutParams);
        }else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("联系我们");
        mPhone = (RelativeLayout) findViewById(R.id.rl_call_us_phone);
        mWeixin = (RelativeLayout) findViewById(R.id.rl_call_us_weixin);
        mEmail = (RelativeLayout) findViewById(R.id.rl_call_us_email);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvWeixin = (TextView) findViewById(R.id.tv_weixinhao);
        mTvWeixinhao = (TextView) findViewById(R.id.weixinhao);
        mTvEmail = (TextView) findViewById(R.id.tv_email);

        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials whatever text mTvPhone holds at tap time; the number from the server is
                // written there only after loadData succeeds.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ mTvPhone.getText()));
                startActivity(intent);
            }
        });
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(mContext,"长按复制微信号");
            }
        });
        // Returning true consumes the long press, so the short-tap hint toast does not also fire
        // when the finger lifts.
        mWeixin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 长按事件
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //创建一个新的文本clip对象
                ClipData clipData = ClipData.newPlainText("Label", mTvWeixin.getText());
                //把clip对象放在剪切板中
                cmb.setPrimaryClip(clipData);
                ToastUtil.show(mContext,"已复制微信号到剪切板");
                return true;
            }
        });
        mEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(mContext,"长按复制电子邮箱");
            }
        });
        // Same copy flow as the WeChat row, but it takes the email text from mTvEmail.
        mEmail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 长按事件
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //创建一个新的文本clip对象
                ClipData clipData = ClipData.newPlainText("Label", mTvEmail.getText());
                //把clip对象放在剪切板中
                cmb.setPrimaryClip(clipData);
                ToastUtil.show(mContext,"已复制电子邮箱到剪切板");
                return true;
            }
        });

        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // Read here and handed on to loadData, which both sends it and compares it to "0" when the
        // reply arrives.
        type = intent.getStringExtra("type");
        loadData(type);
    }

    private void loadData(String type) {
        // Uses the company token from shared preferences; the signature below is that token
        // followed by the submit time.
        String token = SharedPrefTool.getString(mContext, "company", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());//指令提交时间
        String signature = token + submitTime;

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token",token)
                .params("type",type)
                .params("transid",AppApi.CONTACT_US)
                .params("submittime",submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(signature,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("联系我们（M217）- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // Only "000" updates the views; every other code, "411" included,
                            // leaves them as they were and shows nothing.
                            if ("000".equals(respcode)){//获取数据成功
                                CallUsBean callUsBean = JsonToObjectUtils.json2CallUsBean(response.body());
                                if (callUsBean != null){
                                    CallUsBean.DataBean data = callUsBean.getData();
                                    if (data != null){
                                        String e_mail = data.getE_mail();//邮箱
                                        // The values are set without null checks; TextView shows a
                                        // null value as empty text.
                                        mTvEmail.setText(e_mail);
                                        String phone = data.getPhone();//电话
                                        mTvPhone.setText(phone);
                                        String wechat = data.getWechat();//微信
                                        mTvWeixin.setText(wechat);

                                        // Compares the method parameter, not the field; "0".equals
                                        // keeps a null type from throwing, and any other value
                                        // leaves the label and the phone row as the layout set
                                        // them.
                                        if ("0".equals(type)){//type为0时显示公众号和电话
                                            mTvWeixinhao.setText("微信公众号");
                                            mPhone.setVisibility(View.VISIBLE);
                                        }

                                    }
                                }
                            }else if ("411".equals(respcode)) {
                                // 411 暂不处理
                            }
                        } catch (JSONException exception) {
                            // A body that is not valid JSON logs the message and shows a failure
                            // toast; the views keep their current text.
                            L.e("获取数据失败"+exception.getMessage());
                            ToastUtil.show(mContext,"获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure logs the body and shows a toast; this screen shows no
                        // loading dialog, so onFinish needs nothing beyond the call to super.
                        super.onError(response);
                        L.e(response.body());
                        ToastUtil.show(mContext,"网络异常，请检查网络");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
