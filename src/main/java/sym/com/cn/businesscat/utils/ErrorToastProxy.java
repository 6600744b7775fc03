/*
 * Turns failures into toast messages. The four submit/obtain helpers wrap fixed Chinese wording
 * around the caller's label, and responseCodeError maps server response codes to recovery actions.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.content.Intent;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.netease.login.LogoutHelper;

public class ErrorToastProxy {
    /**
     * 提交数据的错误提醒
     *
     * @param value   提交的数据是什么
     */
    public static void submitDataError(Context context, String value) {
        ToastUtil.show(context, value + "，数据出错了");
    }

    /**
     * 网络状况产生的错误提醒
     *
     * @param value   提交的数据是什么
     */
    public static void submitNetError(Context context, String value) {
        ToastUtil.show(context, value + "，网络出错了");
    }

    /**
     * 获取数据失败，数据出错了
     *
     * @param value   获取的数据是什么
     */
    public static void obtainDataError(Context context, String value) {
        ToastUtil.show(context, "获取" + value + "数据失败，数据出错了");
    }

    /**
     * 获取数据失败，网络出错了
     *
     * @param value   获取的数据是什么
     */
    public static void obtainNetError(Context context, String value) {
        ToastUtil.show(context, "获取" + value + "数据失败，网络出错了");
    }

    /**
     * 按返回码提示错误
     */
    public static void toastErrorMsg(Context context, String respcode) {
        // No message is passed, so any unrecognized code shows the generic text.
        responseCodeError(context, respcode, null);
    }

    public static void responseCodeError(Context context, String respcode, String errormeg) {
        // A null code shows nothing at all.
        if (respcode != null) {
            switch (respcode) {
                // Codes are compared as exact strings, so "0200" differs from "200". This code
                // clears both personal and company user data and then opens PersonalHostAct.
                case "0200":
                    UserInfoUtils.clearPersonalUsrInfo(context);
                    UserInfoUtils.clearCompanyUsrInfo(context);
                    ToastUtil.show(context, "用户数据出错了");
                    context.startActivity(new Intent(context, PersonalHostAct.class));
                    break;
                case "204":
                case "400":
                    ToastUtil.show(context, "登录信息失效，请重新登录");
                    // Both codes log out of the app account and then out of IM after the toast.
                    LogoutHelper.logoutSym(context);
                    LogoutHelper.logoutIm(context);
                    break;
                default:
                    // The server message takes precedence; a null or empty message falls back to
                    // the generic text.
                    if (errormeg != null && !errormeg.isEmpty()) {
                        ToastUtil.show(context, errormeg);
                    } else {
                        ToastUtil.show(context, "数据出错了");
                    }
                    break;
            }
        }
    }
}
