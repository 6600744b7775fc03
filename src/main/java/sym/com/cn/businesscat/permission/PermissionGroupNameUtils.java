/*
 * Turns a list of Android permission names into newline-separated text made of the system's group
 * labels, for use in permission dialogs. getPermissionGroupName first refills a static
 * permission-to-group map, then looks up each permission's group. It asks the PackageManager for
 * that group's label and appends each group only once.
 */
package sym.com.cn.businesscat.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 根据传入的权限List,返回Group Name
 */

public class PermissionGroupNameUtils
{
    /**
     * Static map from permission name to group name. It is replaced with a new map on every call
     * to getPermissionGroupName, so its content never depends on earlier calls.
     */
    private static HashMap<String,String> permissionMap;

    public static String getPermissionGroupName(Context context,List<String> list)
    {
        // Refilling here ensures the map exists before the first lookup; without it the first call
        // would dereference a null map.
        buildPermissionsLayout();

        StringBuilder stringBuilder = new StringBuilder();
        // Holds the groups already written, so that READ_CALENDAR and WRITE_CALENDAR, for example,
        // do not print the calendar label twice.
        HashSet<String> set = new HashSet<>();

        for (int i = 0; i < list.size(); i++)
        {
            // Permissions absent from the map give null and add nothing to the result.
            String name = permissionMap.get(list.get(i));
            if (name != null && !set.contains(name))
            {
                try
                {
                    stringBuilder.append(context.getPackageManager().getPermissionGroupInfo(name,0).loadLabel(context.getPackageManager()).toString());
                    stringBuilder.append("\n");
                    // The group is marked only after its label was appended, so a group whose
                    // lookup failed is tried again for a later permission of the same group.
                    set.add(name);
                } catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // Example: [CAMERA, READ_CONTACTS, GET_ACCOUNTS] gives the camera label and the contacts
        // label, each followed by a line break. An empty list gives an empty string.
        return stringBuilder.toString();

    }

    /**
     * 将Android的危险权限和其对应的Group Name进行匹配
     */

    private static void buildPermissionsLayout()
    {
        // Keys are permission names and values are the group names passed to
        // getPermissionGroupInfo; several permissions share one group.
        permissionMap = new HashMap<>();
        permissionMap.put("android.permission.READ_CALENDAR","android.permission-group.CALENDAR");
        permissionMap.put("android.permission.WRITE_CALENDAR","android.permission-group.CALENDAR");

        permissionMap.put("android.permission.READ_CALL_LOG","android.permission-group.CALL_LOG");
        permissionMap.put("android.permission.WRITE_CALL_LOG","android.permission-group.CALL_LOG");
        permissionMap.put("android.permission.PROCESS_OUTGOING_CALLS","android.permission-group.CALL_LOG");

        permissionMap.put("android.permission.CAMERA","android.permission-group.CAMERA");

        permissionMap.put("android.permission.READ_CONTACTS","android.permission-group.CONTACTS");
        permissionMap.put("android.permission.WRITE_CONTACTS","android.permission-group.CONTACTS");
        permissionMap.put("android.permission.GET_ACCOUNTS","android.permission-group.CONTACTS");

        permissionMap.put("android.permission.ACCESS_FINE_LOCATION","android.permission-group.LOCATION");
        permissionMap.put("android.permission.ACCESS_COARSE_LOCATION","android.permission-group.LOCATION");

        permissionMap.put("android.permission.RECORD_AUDIO","android.permission-group.MICROPHONE");

        permissionMap.put("android.permission.READ_PHONE_STATE","android.permission-group.PHONE");
        permissionMap.put("android.permission.READ_PHONE_NUMBERS","android.permission-group.PHONE");
        permissionMap.put("android.permission.CALL_PHONE","android.permission-group.PHONE");
        permissionMap.put("android.permission.ANSWER_PHONE_CALLS","android.permission-group.PHONE");
        permissionMap.put("com.android.voicemail.permission.ADD_VOICEMAIL","android.permission-group.PHONE");
        permissionMap.put("android.permission.USE_SIP","android.permission-group.PHONE");
        permissionMap.put("android.permission.ACCEPT_HANDOVER","android.permission-group.PHONE");

        permissionMap.put("android.permission.BODY_SENSORS","android.permission-group.SENSORS");

        permissionMap.put("android.permission.SEND_SMS","android.permission-group.SMS");
        permissionMap.put("android.permission.RECEIVE_SMS","android.permission-group.SMS");
        permissionMap.put("android.permission.READ_SMS","android.permission-group.SMS");
        permissionMap.put("android.permission.RECEIVE_WAP_PUSH","android.permission-group.SMS");
        permissionMap.put("android.permission.RECEIVE_MMS","android.permission-group.SMS");

        permissionMap.put("android.permission.READ_EXTERNAL_STORAGE","android.permission-group.STORAGE");
        permissionMap.put("android.permission.WRITE_EXTERNAL_STORAGE","android.permission-group.STORAGE");

    }
}
