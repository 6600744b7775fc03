/*
 * Settings screen for a signed-in user. It fills a profile header from the "personal" preferences
 * and sends each row tap to another screen or action. Two local toggles, number protection and
 * recommendation push, are kept in the same preferences. Sign-out and account cancellation share
 * one confirm dialog that posts a signed request. On a "000" reply, or a body that cannot be
 * parsed, it clears the local session, posts a cart-logout event to subscribers, signs out of
 * messaging and closes the screen. Cache clearing uses a second confirm dialog and refreshes the
 * size label, and the header is re-read on every resume.
 */
package sym.com.cn.businesscat.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.activity.AccountAndSecurityActivity;
import sym.com.cn.businesscat.b.activity.BCallUsActivity;
import sym.com.cn.businesscat.b.activity.BFeedbackActivity;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.netease.login.LogoutHelper;
import sym.com.cn.businesscat.ui.activity.ShippingAddressActivity;
import sym.com.cn.businesscat.ui.activity.SimpleH5Act;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.AppTool;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.LocalCacheUtil;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 设置
 */
public class MineSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity and is set in onCreate before anything else runs, so every method and
     * callback below reads preferences and builds intents through it.
     */
    private Context mContext;
    /**
     * Shows the cache size string, set once in initView and again after a confirmed clear.
     */
    private TextView mTvClearCache;
    /**
     * The single cache helper used both to measure the cache and to clear it.
     */
    private LocalCacheUtil localCacheUtil = LocalCacheUtil.getInstance();
    /**
     * Label of the push row; its text always names the action a tap would take, not the current
     * state.
     */
    private TextView mTvClosePush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_set);
        // Must be assigned before initView and initStatusBar, which both use mContext for
        // preferences and screen metrics.
        mContext = this;
        initView();

        initStatusBar();
    }

    private void initStatusBar() {
        // A placeholder view at the top of the layout, resized to the system bar height so the
        // content starts below it.
        View v_status_bar = (View) findViewById(R.id.status_bar);

        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // On notched screens the second element of the returned array is used as the height.
            // The params are LinearLayout params, so the placeholder's parent must be a
            // LinearLayout.
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            v_status_bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statueHeight = ScreenUtils.getStatusBarHeight(mContext);
            v_status_bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statueHeight));
        }
        // mImmersionBar comes from BaseActivity; dark font makes the status bar text and icons
        // dark.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        // Fills the profile header before the rows are wired; onResume calls it again later.
        initData();
        ImageView ivToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        TextView tvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        tvToolbar.setText("设置");
        RelativeLayout rlSetPhone = (RelativeLayout) findViewById(R.id.rl_set_phone);
        RelativeLayout rlSetAbout = (RelativeLayout) findViewById(R.id.rl_set_about);
        RelativeLayout rlSetExit = (RelativeLayout) findViewById(R.id.rl_set_exit);
        RelativeLayout rlClearCache = (RelativeLayout) findViewById(R.id.rl_clear_cache);
        mTvClearCache = (TextView) findViewById(R.id.iv_clear_cache);
        RelativeLayout rlKeepPhone = (RelativeLayout) findViewById(R.id.rl_keep_phone);
        RelativeLayout rlMsgSet = (RelativeLayout) findViewById(R.id.rl_msg_set);
        RelativeLayout rlFeedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        RelativeLayout rlMyAddress = (RelativeLayout) findViewById(R.id.rl_my_address);
        RelativeLayout rlContactUs = (RelativeLayout) findViewById(R.id.rl_contact_us);
        RelativeLayout rlPersonalInformation = (RelativeLayout) findViewById(R.id.rl_personal_information);
        Switch switchPhone = (Switch) findViewById(R.id.switch_phone);
        RelativeLayout rlAuthorityManagement = (RelativeLayout) findViewById(R.id.rl_authority_management);
        RelativeLayout rlClosePush = (RelativeLayout) findViewById(R.id.rl_close_push);
        mTvClosePush = (TextView) findViewById(R.id.mTvClosePush);

        // A stored true means recommendation push is off, so the label offers to turn it on: true
        // gives "开启推荐推送", false or missing gives "关闭推荐推送".
        if (SharedPrefTool.getBoolean(mContext, "personal", "close_push")) {
            mTvClosePush.setText("开启推荐推送");
        } else {
            mTvClosePush.setText("关闭推荐推送");
        }

        rlSetPhone.setOnClickListener(this);
        rlSetAbout.setOnClickListener(this);
        rlSetExit.setOnClickListener(this);
        ivToolbarLeft.setOnClickListener(this);
        rlClearCache.setOnClickListener(this);
        rlMsgSet.setOnClickListener(this);
        rlKeepPhone.setOnClickListener(this);//隐私号码
        rlFeedback.setOnClickListener(this);
        // R.id.switch_phone has no case in onClick, so a tap there reaches the default branch; the
        // state is saved by the checked-change listener below.
        switchPhone.setOnClickListener(this);
        rlPersonalInformation.setOnClickListener(this);
        rlAuthorityManagement.setOnClickListener(this);
        rlContactUs.setOnClickListener(this);
        rlMyAddress.setOnClickListener(this);
        rlClosePush.setOnClickListener(this);
        findViewById(R.id.rl_logout_account).setOnClickListener(this);


        // The helper's size string is shown exactly as returned.
        String cleanCacheSize = localCacheUtil.getCacheSize(mContext);
        mTvClearCache.setText(cleanCacheSize);
        // The saved state is restored before the listener is attached, so this restore does not
        // write the value back to preferences.
        switchPhone.setChecked(SharedPrefTool.getBoolean(mContext, "personal", "number_protect_state"));
        switchPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Passes the event to the analytics agent first, then stores the new state under
                // number_protect_state.
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // isChecked为true表示开关开
                SharedPrefTool.putBoolean(mContext, "personal", "number_protect_state", isChecked);
            }
        });
    }

    private void initData() {
        // All four values come from the "personal" preferences; only the token decides whether the
        // header is filled.
        String headImgUrl = SharedPrefTool.getString(mContext, "personal", "logo");
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String nickname = SharedPrefTool.getString(mContext, "personal", "nickname");
        String mobile = SharedPrefTool.getString(mContext, "personal", "mobile");

        ImageView iv_head = (ImageView) findViewById(R.id.iv_personal_information_head);
        TextView tv_name = (TextView) findViewById(R.id.iv_personal_information_name);
        TextView tv_phone = (TextView) findViewById(R.id.iv_personal_information_phone);

        // With an empty token the header is left as it is; the fields are not cleared.
        if (!token.isEmpty()) {//登录了
            tv_name.setText(nickname);
            // The stored mobile number is shown after an "ID:" prefix.
            tv_phone.setText("ID:" + mobile);

            try {
                // The same placeholder image is used while loading and on failure. Any exception
                // thrown while starting the load is caught, so a bad image cannot stop the header
                // from filling.
                GlideApp.with(mContext).load(headImgUrl).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1)
                        .into(iv_head);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The analytics hook runs before dispatch on every tap.
        VdsAgent.onClick(this, view);
        // Dispatches on the view id; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.iv_toolbar_left://左侧返回
                finish();
                break;
            case R.id.rl_set_phone://账号与安全
                startActivity(new Intent(mContext, AccountAndSecurityActivity.class));
                break;

            case R.id.rl_set_about://关于
                // The installed version name is appended as the version query parameter of the
                // about page URL.
                String versionName = AppTool.getAppVersionName(mContext);
                Intent intent2 = new Intent(mContext, SimpleH5Act.class);
                intent2.putExtra("h5_url", "https://api.app.example/h5/about.html?version=" + versionName);
                intent2.putExtra("title", "关于示例应用");
                startActivity(intent2);
                break;

            case R.id.rl_set_exit://退出账号
                // false picks the sign-out wording of the confirm dialog.
                exitLoing(false);
                break;
            case R.id.rl_clear_cache://清除缓存
                cleanCache();
                break;
            case R.id.rl_msg_set://消息设置
                startActivity(new Intent(mContext, MsgSetActivity.class));
                break;
            case R.id.rl_feedback:
                Intent intent = new Intent(mContext, BFeedbackActivity.class);
                intent.putExtra("type", "c");
                startActivity(intent);
                break;

            case R.id.rl_personal_information:
                startActivity(new Intent(mContext, EditInformationActivity.class));
                break;
            case R.id.rl_authority_management://权限管理
                startActivity(new Intent(mContext, AuthorityManagementActivity.class));
                break;

            case R.id.rl_contact_us://联系客服
                Intent intent1 = new Intent(mContext, BCallUsActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.rl_my_address://我的地址
                startActivity(new Intent(mContext, ShippingAddressActivity.class));
                break;
            case R.id.rl_close_push:
                // Flips the stored flag and updates the label and toast together. For example, a
                // stored false becomes true, shows "已关闭" and relabels the row "开启推荐推送".
                if (!SharedPrefTool.getBoolean(mContext, "personal", "close_push")) {
                    ToastUtil.show(mContext, "已关闭");
                    mTvClosePush.setText("开启推荐推送");
                    SharedPrefTool.putBoolean(mContext, "personal", "close_push", true);
                } else {
                    ToastUtil.show(mContext, "已开启");
                    mTvClosePush.setText("关闭推荐推送");
                    SharedPrefTool.putBoolean(mContext, "personal", "close_push", false);
                }
                break;

            case R.id.rl_logout_account:
                // true only swaps the dialog question for the cancellation wording.
                exitLoing(true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the confirm dialog; only onConfirm reaches the server, and onCancel just closes the
     * dialog.
     */
    private void exitLoing(boolean isLogout) {
        // 获取AlertDialog
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, isLogout ? "确定注销账号吗?" : "确定退出登录吗？", "取消", "确认");
        AlertDialog alertDialog = alertDialogProxy.create();
        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                // Repeated taps on the same button inside ButtonUtils' interval return early, so
                // one confirm sends one request.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                String token = SharedPrefTool.getString(MineSetActivity.this, "personal", "token");
                // The same timestamp string is sent as submittime and is part of the signed text.
                String ymdms = DataTool.getYMDMS((System.currentTimeMillis()));
                // The signature is an MD5 of the timestamp followed by the token, keyed with
                // AppApi.SECRET_KEY; the request carries both inputs but not the key.
                String signature = EncryptTool.encryptMD5ToString(ymdms + token, AppApi.SECRET_KEY);

                // The loading dialog is shown before the request starts and is closed only in
                // onFinish.
                LoadingDialogProxy mLoadingDialogProxy = new LoadingDialogProxy(mContext);
                mLoadingDialogProxy.createCustomDialog();
                mLoadingDialogProxy.showProgressDialog();
                // Signing out and cancelling the account send the same transid, which only signs
                // out. isLogout only changes the dialog text.
                OkGo.<String>post(AppApi.SYM_SERVICE)
                        .params("transid", AppApi.PERSONAL_USER_EXIT_LOGIN)
                        .params("token", token)
                        .params("submittime", ymdms)
                        .params("signature", signature)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                L.e("退出登录---" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    String respCode = jsonObject.optString("respcode");
                                    // Only respcode "000" counts as success. Any other code shows
                                    // resmsg through ErrorToastProxy and leaves the user signed in
                                    // on this screen.
                                    if ("000".equals(respCode)) {
                                        // Order on success: toast, clear the local session, post
                                        // the cart-logout event, sign out of messaging, then close
                                        // the screen.
                                        ToastUtil.show(mContext, "退出成功");
                                        // 登出
                                        LogoutHelper.logoutSym(mContext);
                                        // 清除购物车账号
                                        EventBus.getDefault().post("logoutShoppingCar");
                                        // 登出
                                        LogoutHelper.logoutIm(mContext);
                                        finish();
                                    } else {
                                        ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                                    }
                                } catch (Exception e) {
                                    // A body that is not valid JSON, or any exception thrown
                                    // earlier in this try block, shows a data error and still runs
                                    // the same local sign-out and finish.
                                    e.printStackTrace();
                                    ErrorToastProxy.obtainDataError(mContext, "");
                                    L.e("退出失败，数据出错了" + e.getMessage());
                                    // 登出
                                    LogoutHelper.logoutSym(mContext);
                                    // 清除购物车账号
                                    EventBus.getDefault().post("logoutShoppingCar");
                                    // 登出
                                    LogoutHelper.logoutIm(mContext);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A network failure only shows a toast: no local sign-out, and the
                                // screen stays open.
                                ErrorToastProxy.obtainNetError(mContext, "");
                            }

                            @Override
                            public void onFinish() {
                                // OkGo calls onFinish after success or error, so the loading
                                // dialog closes in both cases.
                                super.onFinish();
                                // 关闭loading
                                mLoadingDialogProxy.dismissProgressDialog();
                            }
                        });
                // The confirm dialog closes as soon as the request is queued; the callbacks do not
                // use it.
                alertDialog.dismiss();
            }

            @Override
            public void onCancel(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                alertDialog.dismiss();
            }
        });
        // 显示AlertDialog
        alertDialog.show();
        // Reports the shown dialog to the analytics agent.
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    private void cleanCache() {
        // 获取AlertDialog
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, "确认清除所有缓存？", "取消", "确认");
        AlertDialog alertDialog = alertDialogProxy.create();
        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                // Clears the cache through both helper calls, then re-reads the size so the label
                // shows what is left rather than assuming zero.
                localCacheUtil.clean(mContext);
                localCacheUtil.clearCacheDiskSelf(mContext);
                String cleanCacheSize = localCacheUtil.getCacheSize(mContext);
                mTvClearCache.setText(cleanCacheSize);
                alertDialog.dismiss();
            }

            @Override
            public void onCancel(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                alertDialog.dismiss();
            }
        });
        // 显示AlertDialog
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the header on each resume, so a name or avatar changed in another screen shows
        // on return; on first start this runs right after onCreate's own call.
        initData();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        // Pairs with the analytics call in onResume.
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
