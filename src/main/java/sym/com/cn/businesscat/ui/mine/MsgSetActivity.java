/*
 * Shows and edits the user's do-not-disturb setting: a switch plus start and end hours, kept on
 * the server. After the layout is built, lookStatus loads the current state asynchronously and
 * fills the switch, time labels and row visibility. Toggling the switch by hand, or picking an
 * hour in a dialog, updates the shared fields mType, mStartTime and mEndTime and then calls
 * setNotWorry, which posts all three. Hours are whole hours held as strings and shown with ":00"
 * appended. Server replies count as successful only when "respcode" is "000"; otherwise a toast
 * shows the error.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.LookStatesBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class MsgSetActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private RelativeLayout mRlMsgNotDisturb;
    private TextView mTvStartTime;
    private RelativeLayout mRlStartTime;
    private TextView mTvEndTime;
    private RelativeLayout mRlEndTime;

    /**
     * Reused as the picker's starting value; onClick resets only the hour before each dialog is
     * shown.
     */
    private Calendar startSelectedDate = Calendar.getInstance();
    private Calendar endSelectedDate = Calendar.getInstance();
    private Switch mSwitch;
    /**
     * "1" means do-not-disturb is on and "2" means off; it is sent as "type" by setNotWorry and is
     * part of its signature.
     */
    private String mType = "2";
    /**
     * Start and end hours as strings with no minutes, defaulting to a 22-to-8 window; after a pick
     * they may carry a leading zero, e.g. "08".
     */
    private String mStartTime = "22";
    private String mEndTime = "8";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_set);
        mContext = this;
        initView();
        initStatusBar();
    }

    /**
     * Sizes the placeholder view to the notch height if there is a notch, else to the status bar
     * height; the LinearLayout params assume the placeholder sits in a LinearLayout.
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_login_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarView.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(params);
        }
        // Dark status-bar text is applied through the inherited mImmersionBar once the placeholder
        // has its height.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mIvToolbarLeft = findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(this);
        mTvToolbar = findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("勿扰模式");

        mRlMsgNotDisturb = findViewById(R.id.rl_msg_not_disturb);
        mRlMsgNotDisturb.setOnClickListener(this);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mRlStartTime = findViewById(R.id.rl_start_time);
        mRlStartTime.setOnClickListener(this);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mRlEndTime = findViewById(R.id.rl_end_time);
        mRlEndTime.setOnClickListener(this);

        mSwitch = (Switch) findViewById(R.id.switch_disturb);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // only react to changes made by the user, not by setChecked()
                if(!buttonView.isPressed()){
                    return;
                }
                // A hand toggle shows or hides the time rows and at once sends the new state to
                // the server.
                setShowTime(isChecked);
            }
        });

        // The reply arrives later, so until then the switch and rows keep their layout defaults.
        lookStatus();
    }

    /**
     * Turning the setting off also resets the hours to 22 and 8, so the next switch-on shows 22:00
     * to 8:00 and the server is sent those defaults.
     */
    private void setShowTime(boolean isChecked) {
        if (isChecked) {
            mTvStartTime.setText(mStartTime + ":00");
            mTvEndTime.setText(mEndTime + ":00");
            mRlStartTime.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mRlStartTime, View.VISIBLE);
            mRlEndTime.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mRlEndTime, View.VISIBLE);
            mType = "1";
        } else {
            mRlStartTime.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mRlStartTime, View.GONE);
            mRlEndTime.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mRlEndTime, View.GONE);
            mType = "2";
            mStartTime = "22";
            mEndTime = "8";
        }
        // Every user toggle is pushed to the server, including the reset hours when switching off.
        setNotWorry();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.rl_start_time:
                int time;
                try {
                    // A stored "08" parses to 8; a non-numeric value falls back to 0, so the
                    // picker opens at 0:00.
                    time = Integer.parseInt(mStartTime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    time = 0;
                }
                // Year, month and day are set to 0, and only the hour matters because the picker
                // shows just the hour column; the minute is set to 0.
                startSelectedDate.set(0, 0, 0, time, 0);
                // The label and the "start"/"end" key tell pickerTime which field to update on
                // confirm.
                pickerTime(startSelectedDate,mTvStartTime, "start");
                break;
            case R.id.rl_end_time:
                int time1;

                try {
                    time1 = Integer.parseInt(mEndTime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    time1 = 0;
                }
                endSelectedDate.set(0, 0, 0, time1, 0);
                pickerTime(endSelectedDate,mTvEndTime, "end");
                break;
        }
    }

    /**
     * Builds a new dialog on each call; on confirm it writes the formatted time into the label,
     * stores the hour in the field that matches timeType and sends the setting.
     */
    private void pickerTime(Calendar selectedDate,TextView view,String timeType) {
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTime(date);
                // Example: picking 9 o'clock gives "09:00", so split[0] is "09" and mStartTime
                // becomes "09", while a server value "9" would be shown as "9:00".
                String[] split = time.split(":");
                L.e("start aaaaa - " + split[0]);
                view.setText(time);

                // Any other timeType only changes the label and sends nothing.
                if ("start".equals(timeType)) {
                    mStartTime = split[0];
                    setNotWorry();
                } else if ("end".equals(timeType)) {
                    mEndTime = split[0];
                    setNotWorry();
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, false, false})
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.app_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.title_color))
                .setDate(selectedDate)
                .isDialog(true)
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {
        // HH gives a two-digit 24-hour value, which the split in pickerTime relies on.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);

    }

    /**
     * Fetches the stored state; the signature is the keyed MD5 of token plus submitTime, and type
     * is fixed at 1.
     */
    private void lookStatus() {
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String signature = EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY);
        OkGo.<String> post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.LOOK_STATES)
                .params("token", token)
                .params("type", 1)
                .params("submittime", submitTime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("查看电话免打忧状态(M201) - "+response.body());
                        String resss = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resss);
                            String respCode = jsonObject.optString("respcode");
                            // Only "000" is treated as success; any other code shows the server's
                            // "resmsg" in a toast.
                            if("000".equals(respCode)){
                                LookStatesBean lookStatesBean = JsonToObjectUtils.json2LookStatesBean(resss);
                                if (lookStatesBean != null) {
                                    LookStatesBean.DataBean data = lookStatesBean.getData();
                                    if(data!=null) {
                                        String status = data.getStatus();
                                        if (status != null) {
                                            switch (status) {
                                                case "0":
                                                    String sTime = data.getStime();
                                                    String eTime = data.getEtime();
                                                    // Server hours are used only when both are non-empty
                                                    // and not "0". For example, stime "23" with etime
                                                    // "0" is ignored as a pair, and the defaults 22:00
                                                    // to 8:00 are shown.
                                                    if (sTime != null && !sTime.isEmpty() && !"0".equals(sTime)
                                                            && eTime != null && !eTime.isEmpty() && !"0".equals(eTime)) {
                                                        mStartTime = sTime;
                                                        mEndTime = eTime;
                                                    }
                                                    // setChecked runs the change listener, but the
                                                    // isPressed check stops it there, so loading the
                                                    // state does not send it back to the server.
                                                    mSwitch.setChecked(true);
                                                    mTvStartTime.setText(mStartTime + ":00");
                                                    mTvEndTime.setText(mEndTime + ":00");
                                                    mRlStartTime.setVisibility(View.VISIBLE);
                                                    VdsAgent.onSetViewVisibility((View) mRlStartTime, View.VISIBLE);
                                                    mRlEndTime.setVisibility(View.VISIBLE);
                                                    VdsAgent.onSetViewVisibility((View) mRlEndTime, View.VISIBLE);
                                                    mType = "1";
                                                    break;
                                                // "1" means off. Any other status, or a null status
                                                // or data, leaves the screen as it was.
                                                case "1":
                                                    mSwitch.setChecked(false);
                                                    mRlStartTime.setVisibility(View.GONE);
                                                    VdsAgent.onSetViewVisibility((View) mRlStartTime, View.GONE);
                                                    mRlEndTime.setVisibility(View.GONE);
                                                    VdsAgent.onSetViewVisibility((View) mRlEndTime, View.GONE);
                                                    mType = "2";
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }else {
                                ErrorToastProxy.responseCodeError(mContext,respCode,jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure only a toast is shown, and the switch stays as the
                        // layout set it.
                        ErrorToastProxy.obtainNetError(mContext,"");
                    }
                });
    }

    /**
     * Posts the current mType, mStartTime and mEndTime; the signature covers token, submitTime and
     * mType only. Success is silent, and a failure shows a toast without undoing the switch or
     * labels already changed.
     */
    private void setNotWorry() {
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String signature = EncryptTool.encryptMD5ToString(token + submitTime + mType, AppApi.SECRET_KEY);
        OkGo.<String> post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.SET_NOT_WORRY)
                .params("token", token)
                .params("type", mType)
                .params("stime", mStartTime)
                .params("etime", mEndTime)
                .params("submittime", submitTime)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("设置企业电话免打忧(M202) - "+response.body());
                        String resp = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resp);
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            if(!"000".equals(respcode)){
                                ErrorToastProxy.responseCodeError(mContext,respcode,resmsg);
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
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics sessions are tied to the activity's resume and pause.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
