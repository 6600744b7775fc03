/*
 * An Android screen that fetches the current promotion setting from the server and shows it as a
 * switch with a status line. It then turns each toggle of that switch into a confirmation dialog
 * that posts an open or close request. onCreate runs initStatusBar, initView and getSettingStatus
 * in that order, and getSettingStatus's callback stores mSettingEntity and calls setSettingData.
 * setSettingData either covers the switch with a blocking view (try_status "1") or attaches
 * MyOnCheckedChangeListener (try_status "0"). The listener and every dialog read mSettingEntity,
 * so none of them can run before a successful fetch. Whenever a request fails or a dialog is
 * cancelled, the switch is moved back with its listener detached, so the revert itself opens no
 * new dialog.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PopularizationSettingBean;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * The screen's state lives in these fields and in the switch's checked flag, which is the only
 * record of whether promotion is on after a request succeeds. Nothing refetches the setting after
 * an open or close, so mSettingEntity keeps the values from the first load.
 */
public class PopularizationSettingAct extends BaseActivity {

    private Context mContext;
    /**
     * Filled only by a successful status fetch. Its spread, try_status, state, power, bucklemoney,
     * daymoney, opentime and powerinfo values choose the dialogs and texts that follow.
     */
    private PopularizationSettingBean.SettingEntity mSettingEntity;
    /**
     * Created only when try_status is "0". It is kept in a field so every revert path can detach
     * it, flip the switch, and attach the same instance again.
     */
    private MyOnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * A view that is shown over the switch for trial accounts, so taps go to an explanation dialog
     * instead of toggling. It is hidden otherwise.
     */
    private View mPlaceView;
    /**
     * The status line under the switch. It shows the server's opentime, or a computed "effective"
     * or "auto reopen" date after a successful request.
     */
    private TextView mTvDescpiption;
    private Switch mSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext is the application context. It must be assigned before initStatusBar, because
        // the screen measurements read it. initView must also run before getSettingStatus, because
        // the response callback writes into the views found there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularization_setting);
        mContext = getApplicationContext();
        initStatusBar();
        initView();
        getSettingStatus();
    }


    /**
     * Wires the back arrow, sets the title text and looks up the three views that later steps
     * change. It makes no network calls.
     */
    private void initView() {
        findViewById(R.id.iv_back_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopularizationSettingAct.this.finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_style1)).setText("推广管理");
        mSwitch = findViewById(R.id.switch_popularization_setting_act);
        mPlaceView = findViewById(R.id.can_not_close_popularization_setting_act);
        mTvDescpiption = findViewById(R.id.status_description_popularization_setting_act);
    }

    /**
     * Sizes the placeholder view at the top of the layout so the content starts below the system
     * bar. On a notched screen the height is the second element of the notch size array; otherwise
     * it is the status bar height.
     */
    private void initStatusBar() {
        View mStatusView = findViewById(R.id.status_bar_popularization_setting_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] phoneSize = ScreenUtils.getNotchSize(mContext);
            // Both branches build LinearLayout params, so the placeholder is expected to sit
            // inside a LinearLayout. The width always matches the parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, phoneSize[1]);
            mStatusView.setLayoutParams(layoutParams);
        } else {
            int statusHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            mStatusView.setLayoutParams(layoutParams);
        }
        // mImmersionBar comes from BaseActivity. Dark font is requested so the status bar icons
        // stay readable over a light header.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Asks the server for this account's promotion setting. The token comes from the "company"
     * preferences. The signature is the MD5 of token followed by submit time, keyed with the app
     * secret, so the same submitTime string must be used for both parameter and signature.
     */
    private void getSettingStatus() {
        String token = SharedPrefTool.getString(mContext, "company", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.POPULARIZATION_SETTING_STATUS)
                .params("submittime", submitTime)
                .params("token", token)
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only respcode "000" counts as success. An unparsable body, a null bean
                        // or a null data object each give the same data-error toast, while any
                        // other code shows the server's own code and message.
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            if ("000".equals(respcode)) {
                                // The body is parsed twice: first as a plain JSONObject for the
                                // response code, then through the bean converter for the typed
                                // setting data.
                                PopularizationSettingBean settingStatus = JsonToObjectUtils.json2PopularizationSetting(response.body());
                                if (settingStatus != null) {
                                    mSettingEntity = settingStatus.getData();
                                    if (mSettingEntity != null) {
                                        setSettingData();
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "推广管理");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "推广管理");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "推广管理");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure leaves mSettingEntity null and no switch listener
                        // attached, so the switch has no effect until the screen is opened again.
                        ErrorToastProxy.obtainNetError(mContext, "推广管理");
                    }
                });
    }

    /**
     * Applies the fetched setting to the views. setChecked runs here before any listener is
     * attached in this method, so drawing the initial state never opens a dialog.
     */
    private void setSettingData() {
        //判断Switch的初始状态
        String power = mSettingEntity.getSpread();
        // spread "0" means on. Any other value, including null, leaves the switch off.
        if ("0".equals(power)) {
            mSwitch.setChecked(true);
        } else {
            mSwitch.setChecked(false);
        }
        //设置开关状态的描述
        String opentime = mSettingEntity.getOpentime();
        // When opentime is exactly the empty string, the description keeps its layout visibility
        // and text.
        if (!"".equals(opentime)) {
            mTvDescpiption.setVisibility(View.VISIBLE);
            mTvDescpiption.setText(opentime);
        }
        // Hidden by default; only the trial branch below shows it again.
        mPlaceView.setVisibility(View.GONE);

        String tryStatus = mSettingEntity.getTry_status();
        // On a trial account the overlay takes the taps. With the switch on, it explains that
        // trial accounts cannot close promotion; with the switch off, it shows the
        // insufficient-funds dialog, so the switch never changes here.
        if ("1".equals(tryStatus)) {
            mPlaceView.setVisibility(View.VISIBLE);
            if (mSwitch.isChecked()) {
                mPlaceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCantClose(true);
                    }
                });
            } else {
                mPlaceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNotEnough();
                    }
                });
            }
        } else if ("0".equals(tryStatus)) {
            mOnCheckedChangeListener = new MyOnCheckedChangeListener();
            mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
        }
    }

    /**
     * Non-cancelable dialog with two actions. Cancel just closes it; confirm opens BCallUsActivity
     * with extra type "0" and then closes it. It is used both for the trial overlay and when state
     * is "1" on an attempt to open.
     */
    private void showNotEnough() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_fee_not_enough, null);
        AlertDialog alertDialog = new AlertDialogProxy(PopularizationSettingAct.this, dialogView).create();
        alertDialog.setCancelable(false);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel_fee_not_enough);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure_fee_not_enough);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BCallUsActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Confirmation for opening when the entity already carries a bucklemoney amount. The amount is
     * shown as a total inside the fixed text, e.g. money "30" becomes "合计30元".
     */
    private void showOpenDialog(String money) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_popularization, null);
        AlertDialog alertDialog = new AlertDialogProxy(PopularizationSettingAct.this, dialogView).create();
        alertDialog.setCancelable(false);
        TextView tvAllFee = dialogView.findViewById(R.id.tv_all_fee_open_popularization);
        tvAllFee.setText("合计" + money + "元");
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel_open_popularization);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure_open_popularization);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling undoes the user's toggle: the switch goes back to off with the
                // listener detached, so MyOnCheckedChangeListener does not see the change and
                // reopen a dialog.
                mSwitch.setOnCheckedChangeListener(null);
                mSwitch.setChecked(false);
                mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard keyed on the button id stops one fast double tap from
                // sending two open requests. The dialog stays up until the request finishes, and
                // openPopularization closes it then.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openPopularization(alertDialog, false);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Confirmation for the first time promotion is opened, which MyOnCheckedChangeListener picks
     * when bucklemoney is the empty string. It shows the per-day fee from daymoney, e.g. "费用5/天"
     * for daymoney "5".
     */
    private void showFirstOpen() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_first_open_popularization, null);
        AlertDialog alertDialog = new AlertDialogProxy(PopularizationSettingAct.this, dialogView).create();
        alertDialog.setCancelable(false);
        TextView tvDayFee = dialogView.findViewById(R.id.tv_day_fee_first_open_popularization);
        // If daymoney is null, string concatenation prints "null" in the fee text.
        tvDayFee.setText("费用" + mSettingEntity.getDaymoney() + "/天");
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel_first_open_popularization);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure_first_open_popularization);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitch.setOnCheckedChangeListener(null);
                mSwitch.setChecked(false);
                mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Passing true makes the success path show the next day's date as the start
                    // time, instead of hiding the description.
                    openPopularization(alertDialog, true);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Posts an open request (type "1") for the current token. The signature covers type, token and
     * submit time in that order. The dialog that started the request is passed in so it can be
     * closed once the request is finished, whatever the outcome.
     */
    private void openPopularization(final AlertDialog alertDialog, final boolean isFirst) {
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "company", "token");
        String type = "1";
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.B_OPEN_OR_CLOSE_POPULARIZATION)
                .params("token", token)
                .params("type", type)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(type + token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("开启推广" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            if ("000".equals(respcode)) {
                                // A first open shows tomorrow's date at 00:00 as the start, e.g.
                                // run on 2 March it shows "03-03 00:00" after the year. A later
                                // open hides the description and records isPopularize = true in
                                // the "company" preferences.
                                if (isFirst) {
                                    String tomorrow = getNewDate("yyyy-MM-dd", 1);
                                    mTvDescpiption.setText(tomorrow + " 00:00 生效");
                                    mTvDescpiption.setVisibility(View.VISIBLE);
                                } else {
                                    mTvDescpiption.setVisibility(View.GONE);
                                    SharedPrefTool.putBoolean(mContext, "company", "isPopularize", true);
                                }
                            } else {
                                // A non-"000" code means the server refused, so the switch goes
                                // back to off, again without firing the listener.
                                mSwitch.setOnCheckedChangeListener(null);
                                mSwitch.setChecked(false);
                                mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
                                ToastUtil.show(mContext, "开启失败,数据出错了");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body is handled like a refusal: the switch is set back
                            // to off and the same toast is shown.
                            mSwitch.setOnCheckedChangeListener(null);
                            mSwitch.setChecked(false);
                            mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
                            ToastUtil.show(mContext, "开启失败,数据出错了");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure the switch also goes back to off, but the toast
                        // says the network is at fault rather than the data.
                        mSwitch.setOnCheckedChangeListener(null);
                        mSwitch.setChecked(false);
                        mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
                        ToastUtil.show(mContext, "网络出错了,请稍后重试");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        alertDialog.dismiss();
                    }
                });
    }

    /**
     * Lets the user close promotion for one of up to three periods. The codes come from powerinfo:
     * "1", "2" and "3" map to 3, 7 and 15 days. A null list shows no options, and entries beyond
     * the third are ignored.
     */
    private void showCloseDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_close_popularization, null);
        AlertDialog alertDialog = new AlertDialogProxy(PopularizationSettingAct.this, dialogView).create();
        RadioGroup radioGroup = dialogView.findViewById(R.id.radio_group_close_popularization);
        RadioButton radioBtn1 = dialogView.findViewById(R.id.radio_btn1_close_popularization);
        RadioButton radioBtn2 = dialogView.findViewById(R.id.radio_btn2_close_popularization);
        RadioButton radioBtn3 = dialogView.findViewById(R.id.radio_btn3_close_popularization);
        List<String> powerinfo = mSettingEntity.getPowerinfo();
        if (powerinfo != null) {
            int size = powerinfo.size();
            // Only the first option is checked at start. It is colored here by hand because the
            // group listener is attached later and does not fire for this initial setChecked.
            if (size > 0) {
                radioBtn1.setVisibility(View.VISIBLE);
                initRadioBtn(radioBtn1, powerinfo.get(0));
                radioBtn1.setChecked(true);
                radioBtn1.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
            }
            if (size > 1) {
                radioBtn2.setVisibility(View.VISIBLE);
                // The second and third buttons are shown only if the list is long enough. Each one
                // keeps its powerinfo code as its tag.
                initRadioBtn(radioBtn2, powerinfo.get(1));
            }
            if (size > 2) {
                radioBtn3.setVisibility(View.VISIBLE);
                initRadioBtn(radioBtn3, powerinfo.get(2));
            }
        }
        // A one-element array lets the anonymous listener change the choice while still being
        // captured as final. It holds the powerinfo code of the checked button. It starts at the
        // first button's code because the first button is checked by default.
        final String[] selectedType = {codeOf(radioBtn1, "1")};
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All three buttons are reset to the normal color first, so only the newly checked
                // one ends up in the highlight color.
                radioBtn1.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                radioBtn2.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                radioBtn3.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                switch (checkedId) {
                    case R.id.radio_btn1_close_popularization:
                        // If a button never got a tag, its position number is used as the code
                        // instead. For example, the second button falls back to "2".
                        selectedType[0] = codeOf(radioBtn1, "1");
                        radioBtn1.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        break;
                    case R.id.radio_btn2_close_popularization:
                        selectedType[0] = codeOf(radioBtn2, "2");
                        radioBtn2.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        break;
                    case R.id.radio_btn3_close_popularization:
                        selectedType[0] = codeOf(radioBtn3, "3");
                        radioBtn3.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        break;
                }
            }
        });
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel_close_popularization);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure_close_popularization);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitch.setOnCheckedChangeListener(null);
                // Cancelling a close puts the switch back to on, since the user had toggled it off
                // to open this dialog.
                mSwitch.setChecked(true);
                mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a close request (type "2") with the chosen period code as "day". The
                // signature covers type, token and submit time only, in that order.
                String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
                String token = SharedPrefTool.getString(mContext, "company", "token");
                String type = "2";
                OkGo.<String>post(AppApi.SYM_SERVICE)
                        .params("transid", AppApi.B_OPEN_OR_CLOSE_POPULARIZATION)
                        .params("token", token)
                        .params("type", type)
                        .params("day", selectedType[0])
                        .params("submittime", submitTime)
                        .params("signature", EncryptTool.encryptMD5ToString(type + token + submitTime, AppApi.SECRET_KEY))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                L.e("关闭推广" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    String respcode = jsonObject.optString("respcode");
                                    if ("000".equals(respcode)) {
                                        // The date shown is the reopen date, counted from today.
                                        // Code "1" gives today + 4 days, "2" gives + 8 and "3"
                                        // gives + 16. For example, code "2" picked on 10 March
                                        // shows "…-03-18 00:00 自动开启". Any other code keeps the + 4
                                        // default.
                                        String time = getNewDate("yyyy-MM-dd", 4);
                                        if ("1".equals(selectedType[0])) {
                                            time = getNewDate("yyyy-MM-dd", 4);
                                        } else if ("2".equals(selectedType[0])) {
                                            time = getNewDate("yyyy-MM-dd", 8);
                                        } else if ("3".equals(selectedType[0])) {
                                            time = getNewDate("yyyy-MM-dd", 16);
                                        }
                                        mTvDescpiption.setText(time + " 00:00 自动开启");
                                        mTvDescpiption.setVisibility(View.VISIBLE);
                                    } else {
                                        // A refused close sets the switch back to on, without
                                        // firing the listener, and shows the close-failed toast.
                                        mSwitch.setOnCheckedChangeListener(null);
                                        mSwitch.setChecked(true);
                                        mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
                                        ToastUtil.show(mContext, "关闭失败，数据出错了");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mSwitch.setOnCheckedChangeListener(null);
                                    mSwitch.setChecked(true);
                                    mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
                                    ToastUtil.show(mContext, "关闭失败，数据出错了");
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                mSwitch.setOnCheckedChangeListener(null);
                                mSwitch.setChecked(true);
                                mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
                                ToastUtil.show(mContext, "网络出错了，请稍后重试");
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // The dialog is closed only when the request ends, so a second tap
                                // on confirm while it is still running sends another request.
                                alertDialog.dismiss();
                            }
                        });
            }
        });
        // Not cancelable, so the dialog can only be left through cancel or confirm, and each of
        // those settles the switch state.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Returns the local date the given number of days from now, in the given SimpleDateFormat
     * pattern and the device's default time zone. It converts to whole seconds, adds days × 86400
     * and converts back, e.g. days 4 adds 345600 seconds. Milliseconds are dropped, which does not
     * change a day-level pattern. The product is int arithmetic, which is exact for the small day
     * counts used here.
     */
    public static String getNewDate(String format, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long myTime = (System.currentTimeMillis() / 1000) + (days * 24 * 60 * 60);
        Date d = new Date();
        d.setTime(myTime * 1000);
        return sdf.format(d);
    }

    /**
     * Stores the raw powerinfo code as the button tag, which codeOf later reads. It sets the
     * period label only for "1", "2" or "3"; any other code keeps the layout's text but is still
     * sent as-is if chosen.
     */
    private void initRadioBtn(RadioButton button, String data) {
        button.setTag(data);
        if ("1".equals(data)) {
            button.setText("3天");
        } else if ("2".equals(data)) {
            button.setText("7天");
        } else if ("3".equals(data)) {
            button.setText("15天");
        }
    }

    /**
     * Reads back the code stored by initRadioBtn. It returns the fallback when the button has no
     * tag, so a selection always yields a non-null day value.
     */
    private String codeOf(RadioButton button, String fallback) {
        Object tag = button.getTag();
        return tag != null ? tag.toString() : fallback;
    }

    /**
     * Explains why closing is blocked. true gives the trial-account text, used by the overlay;
     * false gives the no-permission text, used when power is not "0". Confirm opens
     * BCallUsActivity with type "0", and either button closes the dialog.
     */
    private void showCantClose(boolean isShiyong) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_cant_close_popularization, null);
        AlertDialog alertDialog = new AlertDialogProxy(PopularizationSettingAct.this, dialogView).create();
        TextView tv1 = dialogView.findViewById(R.id.tv1_cant_close_popularization);
        if (isShiyong) {
            tv1.setText("试用账号不能关闭品牌推广");
        } else {
            tv1.setText("您没有权限关闭品牌推广");
        }
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel_cant_close_popularization);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure_cant_close_popularization);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BCallUsActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Reacts only to user toggles; every code path in this class that sets the switch itself
     * detaches this listener first. The new checked state picks one of four flows based on state,
     * bucklemoney and power.
     */
    class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String money = mSettingEntity.getBucklemoney();
            // Opening: state "0" chooses between the first-open and repeat-open dialogs by whether
            // bucklemoney is the empty string. state "1" puts the switch back to off and shows the
            // insufficient-funds dialog. Any other state opens no dialog and leaves the switch on.
            if (isChecked) {//开启
                String state = mSettingEntity.getState();
                if ("0".equals(state)) {
                    if ("".equals(money)) {
                        showFirstOpen();
                    } else {
                        showOpenDialog(money);
                    }
                } else if ("1".equals(state)) {
                    mSwitch.setOnCheckedChangeListener(null);
                    mSwitch.setChecked(false);
                    mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
                    showNotEnough();
                }
            } else {//关闭
                // Closing: power "0" allows the period dialog. Any other value, including null,
                // puts the switch back to on and shows the no-permission text.
                String power = mSettingEntity.getPower();
                if ("0".equals(power)) {
                    showCloseDialog();
                } else {
                    mSwitch.setOnCheckedChangeListener(null);
                    mSwitch.setChecked(true);
                    mSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
                    showCantClose(false);
                }
            }
        }
    }
}
