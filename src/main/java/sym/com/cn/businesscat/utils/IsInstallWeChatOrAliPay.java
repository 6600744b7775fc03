/*
 * Reports whether the WeChat package is installed and whether any installed app handles the
 * alipays URI scheme.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IsInstallWeChatOrAliPay {

    public static boolean isWeixinAvilible(Context context) {
        return DeviceTool.isAppExist(context, "com.tencent.mm");
    }

    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        // Tests for any handler of the URI, not for a particular package; null means no activity
        // resolves it.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
