/*
 * Entry screen with two tiles: one opens CaptureActivity with an "initArScene" flag set, the other
 * opens SelectMediaActivity with a visit-method value and a media-count limit. It extends a
 * permission base activity whose hooks it fills: initRootView supplies the layout, initViews binds
 * views and wires the two click listeners, and initPermissions supplies the permission list. The
 * permission-outcome overrides only log, except that a "don't ask again" answer sends the user to
 * this app's system settings page.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.meishesdk.base.MsBasePermissionActivity;
import sym.com.cn.businesscat.meishesdk.capture.CaptureActivity;
import sym.com.cn.businesscat.meishesdk.selectmedia.SelectMediaActivity;
import sym.com.cn.businesscat.meishesdk.utils.AppManager;
import sym.com.cn.businesscat.meishesdk.utils.Util;
import sym.com.cn.businesscat.utils.L;

/**
 * 美摄SDK的入口页面
 */
public class MeisheSDKActivity extends MsBasePermissionActivity {

    @BindView(R.id.layout_video_capture)
    RelativeLayout layoutVideoCapture;
    @BindView(R.id.layout_video_edit)
    RelativeLayout layoutVideoEdit;

    private Activity mActivity;

    @Override
    protected int initRootView() {
        // When relaunched with the brought-to-front flag, this instance finishes itself; the
        // layout id is still returned so the base class can carry on.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        return R.layout.activity_meishe_sdk;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mActivity = this;

        // Binding has to happen before the listeners below are set, since the tile fields are null
        // until then.
        ButterKnife.bind(this);

        //视频拍摄
        layoutVideoCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //视频拍摄要先传入一个标识，告知拍摄页面，要加载AR场景
                Bundle bundle = new Bundle();
                // The key and value must match what the capture screen reads to decide whether to
                // load the AR scene.
                bundle.putBoolean("initArScene", true);

                AppManager.getInstance().jumpActivity(mActivity, CaptureActivity.class, bundle);
            }
        });

        //视频编辑
        layoutVideoEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle bundle = new Bundle();
                // Both values are passed unchanged to SelectMediaActivity under these keys.
                bundle.putInt("visitMethod", 1001);
                bundle.putInt("limitMediaCount", -1);

                AppManager.getInstance().jumpActivity(mActivity, SelectMediaActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Only reports the click to the analytics agent; no view dispatches to this method in the
        // code shown.
        VdsAgent.onClick(this, v);
    }

    /*美摄SDK需要的权限类*/
    @Override
    protected List<String> initPermissions() {
        return Util.getAllPermissionsList();
    }

    /**
     * 已经注册过的权限，就不用申请了
     */
    @Override
    protected void hasPermission() {
        L.e("hasPermission: " + "所有权限都有了");
    }

    /**
     * 所有权限都没给
     */
    @Override
    protected void nonePermission() {
        L.e("hasPermission: " + "没有允许权限");
    }

    /*用户选择不在提醒*/
    @Override
    protected void noPromptPermission() {
        L.e("hasPermission: " + "用户选择了不再提示");
        // Once the system dialog will no longer appear, the only route left is the app settings
        // page.
        startAppSettings();
    }

    /*打开app设置页*/
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI plus this app's package name selects this app's details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reported to the analytics agent after the default back handling has run.
        MobclickAgent.onKillProcess(this);
    }
}
