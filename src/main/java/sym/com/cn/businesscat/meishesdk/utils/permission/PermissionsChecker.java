/*
 * Reports which runtime permissions the app has not been granted, checking each name against the
 * application context. The two checkPermission overloads collect every denied name. The two
 * lacksPermissions overloads stop at the first denied one. All four route each name through
 * lacksPermission, so they share one definition of "denied".
 */
package sym.com.cn.businesscat.meishesdk.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsChecker {

    private final Context mContext ;

    public PermissionsChecker(Context mContext) {
        // Keeps the application context obtained from the argument rather than the argument
        // itself, so a null context throws here at construction.
        this.mContext = mContext.getApplicationContext() ;
    }

    /**
     * Denied names come back in input order, and a name passed twice appears twice; empty input or
     * all-granted input yields an empty list.
     */
    public List<String> checkPermission(String ... permissions) {
        List<String> deniedList = new ArrayList<String>();
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    public List<String> checkPermission(List<String> permissionList) {
        List<String> deniedList = new ArrayList<String>();
        for (String permission : permissionList) {
            if (lacksPermission(permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }


    /**
     * Returns true at the first denied name without checking the rest; an empty argument list
     * yields false.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    public boolean lacksPermissions(List<String> permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only PackageManager.PERMISSION_DENIED counts as lacking; any other result of
     * checkSelfPermission is treated as granted.
     */
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }
}
