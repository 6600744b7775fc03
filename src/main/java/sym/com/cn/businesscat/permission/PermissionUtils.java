/*
 * Requests runtime permissions through PermissionX from either a FragmentActivity or a Fragment,
 * and reports the outcome. Both overloads chain the same steps: a reason dialog for denied
 * permissions, then a dialog that sends the user to app settings, then a final result callback.
 * Every dialog and the denial toast list the denied permissions as group labels built by
 * PermissionGroupNameUtils. The caller's ResultCallback runs only when all permissions are
 * granted.
 */
package sym.com.cn.businesscat.permission;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public class PermissionUtils {

    /**
     * Has no failure method: a denial is answered with a toast inside PermissionUtils, and the
     * caller is not told.
     */
    public interface ResultCallback {
        /**
         * 权限全部授予时回调
         */
        void onResultCallback();
    }

    /**
     * loginCallback may be null, in which case a full grant does nothing further. The activity is
     * the context for all labels and the toast.
     */
    public static void permissions(FragmentActivity activity, ResultCallback loginCallback, String... permissions) {
        PermissionX.init(activity)
                .permissions(permissions)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope explainScope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        // beforeRequest is not checked, so the same text and the same two buttons,
                        // agree and refuse, appear whether the dialog comes before or after the
                        // system prompt.
                        explainScope.showRequestReasonDialog(deniedList, "为了保证程序正常工作，请您同意以下权限申请：\n\n" + PermissionGroupNameUtils.getPermissionGroupName(activity,deniedList), "同意", "拒绝");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope forwardScope, @NonNull List<String> deniedList) {
                        forwardScope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限：\n\n" + PermissionGroupNameUtils.getPermissionGroupName(activity,deniedList), "同意", "拒绝");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // When not all are granted, the toast below lists the groups of the
                        // permissions in deniedList.
                        if (allGranted) {
                            if (loginCallback != null) {
                                loginCallback.onResultCallback();
                            }
                        } else {
                            Toast toast = Toast.makeText(activity, "您拒绝了如下权限：\n\n" + PermissionGroupNameUtils.getPermissionGroupName(activity,deniedList), Toast.LENGTH_SHORT);
                            toast.show();
                            // The toast is also passed to the VdsAgent analytics call after it is
                            // shown.
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Same flow as the activity overload, but the dialogs offer a single acknowledge button. The
     * context is read from fragment.getContext() each time a callback fires.
     */
    public static void permissions(Fragment fragment, ResultCallback loginCallback, String... permissions) {
        PermissionX.init(fragment)
                .permissions(permissions)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope explainScope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        explainScope.showRequestReasonDialog(deniedList, "为了保证程序正常工作，请您同意以下权限申请：\n\n" + PermissionGroupNameUtils.getPermissionGroupName(fragment.getContext(),deniedList), "我已明白");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope forwardScope, @NonNull List<String> deniedList) {
                        forwardScope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限：\n\n" + PermissionGroupNameUtils.getPermissionGroupName(fragment.getContext(),deniedList), "我已明白");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            if (loginCallback != null) {
                                loginCallback.onResultCallback();
                            }
                        } else {
                            Toast toast = Toast.makeText(fragment.getContext(), "您拒绝了如下权限：\n\n" + PermissionGroupNameUtils.getPermissionGroupName(fragment.getContext(),deniedList), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }
}
