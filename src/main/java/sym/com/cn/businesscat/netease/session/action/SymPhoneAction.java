/*
 * Input-panel action that, when tapped, opens the privacy-protected call flow through
 * PrivacyPhoneHelper with a fixed dialog layout and view ids.
 */
package sym.com.cn.businesscat.netease.session.action;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.netease.helper.PrivacyPhoneHelper;

/**
 * 隐私保护通话
 */
public class SymPhoneAction extends BaseAction {

    public SymPhoneAction(@DrawableRes int iconResId, @StringRes int titleId) {
        super(iconResId, titleId);
    }

    /**
     * Each tap builds a new option, so no dialog settings carry over between taps. The layout and
     * all four view ids are set together before the hand-off.
     */
    @Override
    public void onClick() {
        //常规隐私保护通话
        PrivacyPhoneHelper.PrivacyPhoneOption option = new PrivacyPhoneHelper.PrivacyPhoneOption();
        option.dialogLayoutId = R.layout.dialog_privacv_phone;
        option.phoneSwitchId = R.id.switch_phone;
        option.tvWarnId = R.id.privacv_phone_warn;
        option.cancelBtnId = R.id.privacv_phone_cancel;
        option.callBtnId = R.id.privacv_phone_call;
        PrivacyPhoneHelper.performPrivacyPhone(getActivity(), option);
    }

}
