/*
 * Settings screen where each row opens a related screen and the cache row clears local cache after
 * a confirmation dialog. onCreate builds the views before initStatusBar sizes the status-bar
 * spacer. Every click goes through the single onClick switch. The cache-size label is read from
 * LocalCacheUtil once at creation and again after each clearing.
 */
package sym.com.cn.businesscat.b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.analytics.MobclickAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.activity.ServiceAgreementAct;
import sym.com.cn.businesscat.ui.activity.SimpleH5Act;
import sym.com.cn.businesscat.ui.mine.MineSetPhoneActivity;
import sym.com.cn.businesscat.ui.mine.MsgSetActivity;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppTool;
import sym.com.cn.businesscat.utils.LocalCacheUtil;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 设置
 */
public class BMineSetActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private TextView mTvClearCache;
    /**
     * Kept in a field so that initView and the confirm handler work on the same instance.
     */
    private LocalCacheUtil localCacheUtil = LocalCacheUtil.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmine_set);
        mContext = this;
        initView();
        initStatusBar();
    }

    /**
     * Same spacer sizing as other screens: the notch height if there is a notch, otherwise the
     * status-bar height. Here it runs after initView.
     */
    private void initStatusBar(){
        View statusBar = (View) findViewById(R.id.status_bar_login_act);
        int statusBarHeight ;
        if(ScreenUtils.hasNotchInScreen(mContext)){
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBarHeight = notchSize[1];
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }else{
            statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        ImageView ivToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        ivToolbarLeft.setOnClickListener(this);
        TextView tv_toolbar = (TextView) findViewById(R.id.tv_toolbar);
        tv_toolbar.setText("设置");

        RelativeLayout rl_set_phone = (RelativeLayout) findViewById(R.id.rl_set_phone);
        RelativeLayout rl_set_about = (RelativeLayout) findViewById(R.id.rl_set_about);
        RelativeLayout rl_msg_set = (RelativeLayout) findViewById(R.id.rl_msg_set);
        RelativeLayout rl_service_article = (RelativeLayout) findViewById(R.id.rl_service_article);
        RelativeLayout rl_call_us = (RelativeLayout) findViewById(R.id.rl_call_us);
        RelativeLayout rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        RelativeLayout rl_clear_cache = (RelativeLayout) findViewById(R.id.rl_clear_cache);
        mTvClearCache = (TextView) findViewById(R.id.iv_clear_cache);

        rl_set_phone.setOnClickListener(this);
        rl_set_about.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);
        rl_msg_set.setOnClickListener(this);
        rl_service_article.setOnClickListener(this);
        rl_call_us.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        // Computed only here and after clearing, so a cache that grows while this screen is open
        // is not reflected until it is reopened.
        String cacheSize = localCacheUtil.getCacheSize(mContext);
        mTvClearCache.setText(cacheSize);

    }

    @Override
    public void onClick(View v) {
        // Reports the click to the analytics SDK before dispatching on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.rl_set_phone:
                Intent intent = new Intent(mContext, MineSetPhoneActivity.class);
                // Passes the lowercase "company" as the type to the phone screen.
                intent.putExtra("type", "company");
                startActivity(intent);
                break;
            case R.id.rl_set_about:
                // The app's version name is appended as the version query parameter of the about
                // page address, for example "?version=" followed by the version name.
                String versionName = AppTool.getAppVersionName(mContext);
                Intent intentAbout = new Intent(mContext, SimpleH5Act.class);
                intentAbout.putExtra("h5_url", "https://api.app.example/h5/about.html?version="+versionName);
                intentAbout.putExtra("title", "关于生意猫");
                startActivity(intentAbout);
                break;
            case R.id.rl_msg_set:
                startActivity(new Intent(mContext, MsgSetActivity.class));
                break;
            case R.id.rl_service_article:
                Intent intentService = new Intent(mContext, ServiceAgreementAct.class);
                // This screen gets "Company" with a capital C, unlike the lowercase value given to
                // the phone screen. Keep each value exactly as written.
                intentService.putExtra("type", "Company");
                startActivity(intentService);
                break;
            case R.id.rl_call_us:
                Intent intentCall = new Intent(mContext, BCallUsActivity.class);
                intentCall.putExtra("type", "0");
                startActivity(intentCall);
                break;
            case R.id.rl_feedback:
                Intent intentFeedback = new Intent(mContext, BFeedbackActivity.class);
                intentFeedback.putExtra("type", "b");
                startActivity(intentFeedback);
                break;
            case R.id.rl_clear_cache:
                cleanCache();
                break;
        }
    }

    /**
     * Builds the confirmation dialog, attaches its listener and only then shows it. Confirm clears
     * the cache and refreshes the label. Cancel only closes the dialog.
     */
    private void cleanCache() {
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, "确认清除所有缓存？", "取消", "确认");
        // final so the anonymous listener can dismiss this dialog from either button.
        final AlertDialog alertDialog = alertDialogProxy.create();
        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                // Both clearing calls run before the size is read again, so the label shows what
                // is left after both.
                localCacheUtil.clean(mContext);
                localCacheUtil.clearCacheDiskSelf(mContext);
                String cacheSize = localCacheUtil.getCacheSize(mContext);
                mTvClearCache.setText(cacheSize);
                alertDialog.dismiss();
            }

            @Override
            public void onCancel(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // Reports the shown dialog to the analytics SDK.
        VdsAgent.showDialog((Dialog) alertDialog);
    }



    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
