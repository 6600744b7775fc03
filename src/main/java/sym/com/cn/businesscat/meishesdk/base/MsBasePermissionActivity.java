/*
 * Fixes the setup order for subclasses: the layout id from initRootView becomes the content view,
 * then views, title, data and listeners are initialised, and only after that are permissions
 * checked. The permissions from initPermissions that the checker returns are requested together in
 * one call. The outcome is then routed to one of hasPermission, noPromptPermission or
 * nonePermission.
 */
package sym.com.cn.businesscat.meishesdk.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.List;

import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.meishesdk.utils.permission.PermissionsChecker;

/**
 * 美摄页面基类：布局、初始化顺序和权限申请
 */
public abstract class MsBasePermissionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Permission results with any other request code are ignored by onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initRootView());
        initViews();
        initTitle();
        initData();
        initListener();
        List<String> permissions = initPermissions();
        // A null or empty list ends setup here, so none of the three permission callbacks run.
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        List<String> denied = new PermissionsChecker(this).checkPermission(permissions);
        // Only the permissions the checker returns are requested, and an empty list is treated as
        // all granted.
        if (denied.isEmpty()) {
            hasPermission();
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        int granted = 0;
        boolean noPrompt = false;
        // Example: three results with two granted, plus one denied where the rationale check is
        // false, give noPromptPermission. A denial where the rationale may still be shown never
        // sets noPrompt.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted++;
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                noPrompt = true;
            }
        }
        // The length check sends an empty result array, as after an interrupted request, to
        // nonePermission rather than hasPermission.
        if (grantResults.length > 0 && granted == grantResults.length) {
            hasPermission();
        } else if (noPrompt) {
            noPromptPermission();
        } else {
            nonePermission();
        }
    }

    protected abstract int initRootView();

    protected abstract void initViews();

    protected abstract void initTitle();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract List<String> initPermissions();

    /** 所需权限都已允许 */
    protected abstract void hasPermission();

    /** 有权限被拒绝 */
    protected abstract void nonePermission();

    /** 有权限被拒绝且选择了不再提示 */
    protected abstract void noPromptPermission();
}
