/*
 * Shows a dialog where the user can toggle a locally stored number-protection flag and ask the app
 * service for a phone number tied to the current brand project, then opens the dialer with that
 * number. performPrivacyPhone reads the session id from the "sym" preferences and takes project_id
 * from that user's extension JSON. It builds the dialog from the layout and view ids held in
 * PrivacyPhoneOption and wires the switch and both buttons. The call button passes the project id
 * to performCall, which posts a signed request and closes the dialog only when a valid mobile
 * number comes back.
 */
package sym.com.cn.businesscat.netease.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PrivacyPhoneBean;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.RegexTool;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class PrivacyPhoneHelper {
    public static void performPrivacyPhone(final Activity activity, PrivacyPhoneOption option) {
        // projectId stays empty if the extension JSON fails to parse, and optString returns ""
        // when project_id is missing, so the request can still be sent with an empty pid.
        String projectId = "";
        SharedPreferences sp = activity.getSharedPreferences("sym", Context.MODE_PRIVATE);
        String sessionId = sp.getString("brandSessionId", "");
        String userExtension = UserInfoHelper.getUserExtension(sessionId);
        try {
            JSONObject jsonObject = new JSONObject(userExtension);
            String pid = jsonObject.optString("project_id");
            if (pid != null) projectId = pid;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copied into a final local so the anonymous call-button listener can capture it.
        final String finalBrandId = projectId;

        // The layout must contain a TextView, a Switch and two clickable views with the ids in
        // option, or the findViewById calls below return null.
        View view = LayoutInflater.from(activity).inflate(option.dialogLayoutId, null);
        final AlertDialog alertDialog = new AlertDialogProxy(activity, view).create();
        final TextView phoneWran = view.findViewById(option.tvWarnId);
        Switch phoneSwitch = view.findViewById(option.phoneSwitchId);
        // The switch and the warning text start from the stored flag, and the listener below
        // writes every change back, so the next dialog opens in the same state.
        boolean numberProtectState = SharedPrefTool.getBoolean(activity, "personal", "number_protect_state");
        phoneSwitch.setChecked(numberProtectState);
        if (numberProtectState) {
            phoneWran.setText("已开启号码保护");
        } else {
            phoneWran.setText("未开启号码保护");
        }
        phoneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports the change to the GrowingIO VdsAgent before the app handles it. The same
                // pattern is used in every listener here.
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // The new state is saved before the label changes, so the stored flag and the
                // visible text always match.
                SharedPrefTool.putBoolean(activity, "personal", "number_protect_state", isChecked);
                if (isChecked) {
                    phoneWran.setText("已开启号码保护");
                } else {
                    phoneWran.setText("未开启号码保护");
                }
            }
        });
        view.findViewById(option.cancelBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });
        // The dialog stays open while the request runs. performCall dismisses it only when it
        // starts the dialer.
        view.findViewById(option.callBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                performCall(activity, alertDialog, finalBrandId);
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * Sends the privacy-phone transaction with the "personal" token. The signature is the MD5 of
     * token + time keyed with SECRET_KEY, built from the same token and submittime values sent as
     * params, so both must come from this one timestamp.
     */
    private static void performCall(final Activity activity, final AlertDialog alertDialog, String brandId) {
        long currentTime = System.currentTimeMillis();
        String time = DataTool.getYMDMS(currentTime);
        String token = SharedPrefTool.getString(activity, "personal", "token");
        PostRequest<String> privacyPhone = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_PRIVACY_PHONE)
                .params("token", token)
                .params("pid", brandId)
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(token + time, AppApi.SECRET_KEY));
        privacyPhone.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    // Only respcode "000" leads to a number. "411", an unparseable bean, or data
                    // that is null or fails RegexTool.isMobile all show the same empty-phone
                    // toast. Any other code shows the server's resmsg through ErrorToastProxy.
                    if ("000".equals(respCode)) {
                        PrivacyPhoneBean privacyPhoneBean = JsonToObjectUtils.json2PrivacyPhone(response.body());
                        if (privacyPhoneBean != null) {
                            String data = privacyPhoneBean.getData();
                            if (data == null || !RegexTool.isMobile(data)) {
                                ToastUtil.show(activity, "电话为空");
                            } else {
                                // ACTION_DIAL only fills in the dialer and does not place the
                                // call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                                alertDialog.dismiss();
                            }
                        } else {
                            ToastUtil.show(activity, "电话为空");
                        }
                    } else if ("411".equals(respCode)) {
                        ToastUtil.show(activity, "电话为空");
                    } else {
                        ErrorToastProxy.responseCodeError(activity, respCode, jsonObject.optString("resmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON is treated as a data error rather than a
                    // network error.
                    ErrorToastProxy.obtainDataError(activity, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures keep the dialog open, so the user can press call again.
                ErrorToastProxy.obtainNetError(activity, "");
            }
        });
    }

    /**
     * Default resource ids for the dialog. Callers can overwrite any field to reuse the same flow
     * with another layout, as long as the views have the same types.
     */
    public static class PrivacyPhoneOption {
        public int dialogLayoutId = R.layout.dialog_privacv_phone;
        public int tvWarnId = R.id.privacv_phone_warn;
        public int phoneSwitchId = R.id.switch_phone;
        public int cancelBtnId = R.id.privacv_phone_cancel;
        public int callBtnId = R.id.privacv_phone_call;
    }
}
