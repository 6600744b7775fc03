/*
 * Builds the configuration and extra views for the SecVerify one-tap authorization page in two
 * variants: a login page and a phone-binding page. Each variant is a pair of methods. The
 * customizeUi or customizeUiBind method returns a UiSettings that styles the page's built-in
 * parts: navigation bar, logo, masked number, switch link, login button, checkbox and agreement
 * line. The matching build method returns plain Android views to be added on top. The builders
 * take resource ids for colours, drawables and dimensions, and literal Chinese strings for text.
 * The methods hold no state and can be called in any order.
 */
package sym.com.cn.businesscat.utils.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mob.secverify.datatype.UiSettings;
import com.mob.tools.utils.ResHelper;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.AppApi;

/**
 * 功能：运营商自定义UI和布局
 */
public class CustomizeUtils {
    /**
     * Login variant. It shows the logo, leaves the agreement checkbox unchecked at start, and
     * builds the agreement sentence from a start text, two joiners, the carrier-specific terms
     * title and an end text. It also adds one custom agreement that links to
     * AppApi.PERSONAL_SERVICE_AGREEMENT_URL and has its own page title. The left and right
     * agreement offsets use the same dimension, so the agreement block is inset equally on both
     * sides.
     */
    public static UiSettings customizeUi() {
        return new UiSettings.Builder()

                .setImmersiveTheme(true)

                .setImmersiveStatusTextColorBlack(true)  //设置沉浸式主题状态栏字体颜色
                .setNavColorId(R.color.white)
                .setNavTransparent(false)
                .setNavHidden(false)
                .setNavCloseImgId(R.drawable.first_order_recommend_back)
                .setNavCloseImgHidden(false)

                .setLogoImgId(R.drawable.login_act_logo)
                .setLogoHidden(false)
                .setLogoWidth(R.dimen.sec_verify_demo_logo_width)
                .setLogoHeight(R.dimen.sec_verify_demo_logo_height)

                .setNumberColorId(R.color.title_color)
                .setNumberSizeId(R.dimen.sec_verify_demo_text_size_m)

                .setSwitchAccText("其他方式登录")
                .setSwitchAccColorId(R.color.app_color)
                .setSwitchAccTextSize(R.dimen.sec_verify_demo_text_size_s)
                .setSwitchAccHidden(false)

                .setLoginBtnImgId(R.drawable.shape_gradient_ff5603_appcolor_corners_100)
                .setLoginBtnTextId("本机号码一键登录")
                .setLoginBtnTextColorId(R.color.white)
                .setLoginBtnTextSize(R.dimen.sec_verify_demo_login_button_text_size)
                .setLoginBtnWidth(R.dimen.sec_verify_demo_login_btn_width)
                .setLoginBtnHeight(R.dimen.sec_verify_demo_login_btn_height)

                .setCheckboxHidden(false)
                .setCheckboxImgId(R.drawable.selector_login_activity_agree)
                .setCheckboxDefaultState(false)

                .setAgreementColorId(R.color.title_color)
                .setAgreementGravityLeft(true)
                .setAgreementBaseTextColorId(R.color.hint_color)
                .setAgreementOffsetX(R.dimen.sec_verify_demo_agreement_offset_x)
                .setAgreementOffsetRightX(R.dimen.sec_verify_demo_agreement_offset_x)
                .setAgreementOffsetBottomY(R.dimen.sec_verify_demo_agreement_offset_bottom_y)

                .setSloganTextSize(R.dimen.sec_verify_demo_text_size_xs)
                .setSloganTextColor(R.color.body_color)
                .setSloganOffsetY(R.dimen.sec_verify_demo_slogan_offset_y)

                .setTranslateAnim(true)

                .setAgreementTextStart("登录即同意")
                .setAgreementTextAnd1("、")
                .setAgreementTextAnd2("及")
                .setAgreementTextEnd("并使用本机号码登录")
                .setAgreementCmccText("《中国移动认证服务条款》")
                .setAgreementCuccText("《中国联通认证服务条款》")
                .setAgreementCtccText("《中国电信认证服务条款》")

                .setCusAgreementNameId1("《隐私政策》")

                .setCusAgreementUrl1(AppApi.PERSONAL_SERVICE_AGREEMENT_URL)

                .setCusAgreementColor1(R.color.title_color)

                .setCusAgreementPageOneTitle("隐私政策")

                .build();
    }


    /**
     * Returns two views for the login variant, both horizontally centred and anchored to the
     * parent's bottom edge. The list is returned in a fixed order: the text image first, then the
     * icon. A new list and new views are made on each call, so the result must not be reused
     * across pages.
     */
    public static List<View> buildCustomView(Context context) {
        List<View> views = new ArrayList<>();
        ImageView imageText = new ImageView(context);
        imageText.setImageResource(R.drawable.wx_login_text);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // With ALIGN_PARENT_BOTTOM, a larger bottom margin places a view higher. The text image's
        // 160 sits above the icon's 100, which leaves a 60-unit gap between the two bottom edges
        // before dipToPx converts them.
        params.bottomMargin = ResHelper.dipToPx(context, 160);
        imageText.setLayoutParams(params);

        ImageView imageWXLogin = new ImageView(context);
        // Only the icon gets a fixed id (R.id.customized_btn_id_1). The text image has none, so
        // only the icon can be picked out by id among the added views.
        imageWXLogin.setId(R.id.customized_btn_id_1);
        imageWXLogin.setImageDrawable(context.getResources().getDrawable(R.drawable.login_wx_icon));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params2.bottomMargin = ResHelper.dipToPx(context, 100);
        imageWXLogin.setLayoutParams(params2);

        views.add(imageText);
        views.add(imageWXLogin);
        return views;
    }

    //----------------------------------------------------------------------------------------------
    public static UiSettings customizeUiBind() {
        // Binding variant of customizeUi. It hides the logo, uses a smaller number size shifted
        // down by setNumberOffsetY, and moves the switch link to the parent's right edge with
        // explicit right and vertical offsets. The button label and agreement joiners change.
        // Unlike the login variant, it sets no agreement end text and no custom agreement page
        // title, so those keep the builder's defaults.
        return new UiSettings.Builder()

                .setImmersiveTheme(true)

                .setImmersiveStatusTextColorBlack(true)  //设置沉浸式主题状态栏字体颜色
                .setNavColorId(R.color.white)
                .setNavTransparent(false)
                .setNavHidden(false)
                .setNavCloseImgId(R.drawable.first_order_recommend_back)
                .setNavCloseImgHidden(false)

                .setLogoHidden(true)

                .setNumberColorId(R.color.title_color)
                .setNumberSizeId(R.dimen.sec_verify_demo_text_size_ss)
                .setNumberOffsetY(R.dimen.sec_verify_demo_number_field_offset_y)

                .setSwitchAccText("切换手机号")
                .setSwitchAccColorId(R.color.app_color)
                .setSwitchAccTextSize(R.dimen.sec_verify_demo_text_size_ss)
                .setSwitchAccHidden(false)
                .setSwitchAccAlignParentRight(true)
                .setSwitchAccOffsetRightX(R.dimen.sec_verify_demo_login_btn_height)
                .setSwitchAccOffsetY(R.dimen.sec_verify_demo_switch_acc_offset_y)

                .setLoginBtnImgId(R.drawable.shape_gradient_ff5603_appcolor_corners_100)
                .setLoginBtnTextId("确认绑定")
                .setLoginBtnTextColorId(R.color.white)
                .setLoginBtnTextSize(R.dimen.sec_verify_demo_login_button_text_size)
                .setLoginBtnWidth(R.dimen.sec_verify_demo_login_btn_width)
                .setLoginBtnHeight(R.dimen.sec_verify_demo_login_btn_height)

                .setCheckboxHidden(false)
                .setCheckboxImgId(R.drawable.selector_login_activity_agree)
                .setCheckboxDefaultState(false)

                .setAgreementColorId(R.color.title_color)
                .setAgreementGravityLeft(true)
                .setAgreementBaseTextColorId(R.color.hint_color)
                .setAgreementOffsetX(R.dimen.sec_verify_demo_agreement_offset_x)
                .setAgreementOffsetRightX(R.dimen.sec_verify_demo_agreement_offset_x)
                .setAgreementOffsetBottomY(R.dimen.sec_verify_demo_agreement_offset_bottom_y)

                .setSloganTextSize(R.dimen.sec_verify_demo_text_size_xs)
                .setSloganTextColor(R.color.body_color)
                .setSloganOffsetY(R.dimen.sec_verify_demo_slogan_offset_y)

                .setTranslateAnim(true)

                .setAgreementTextStart("绑定即同意")
                .setAgreementTextAnd1("和")
                .setAgreementTextAnd2("及")
                .setAgreementCmccText("《中国移动认证服务条款》")
                .setAgreementCuccText("《中国联通认证服务条款》")
                .setAgreementCtccText("《中国电信认证服务条款》")

                .setCusAgreementNameId1("《服务条款及隐私政策》")

                .setCusAgreementUrl1(AppApi.PERSONAL_SERVICE_AGREEMENT_URL)

                .setCusAgreementColor1(R.color.title_color)

                .build();
    }

    /**
     * Returns the three text views for the binding variant, top to bottom: title, legal tip and
     * the number label. Each view is positioned only by its top margin from the parent's top. The
     * title and tip are horizontally centred. The label is not centred; it is left-aligned with a
     * 44 left margin so it sits beside the number field.
     */
    public static List<View> buildBindCustomView(Context context) {
        List<View> views = new ArrayList<>();

        RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params12.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Top margins increase from 36 to 77 to 157, which stacks the views in that vertical order
        // without any rule tying one view to another.
        params12.topMargin = ResHelper.dipToPx(context, 36);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("绑定手机号");
        // TextView.setTextSize(float) reads the value in scaled pixels, so 24, 12 and 16 follow
        // the user's font-size setting.
        tvTitle.setTextSize(24);
        tvTitle.setTextColor(context.getResources().getColor(R.color.title_color));
        // Fake bold makes the Paint draw the text emboldened without needing a bold typeface.
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setLayoutParams(params12);


        RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params13.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params13.topMargin = ResHelper.dipToPx(context, 77);

        TextView tvTip = new TextView(context);
        tvTip.setText("依《网络安全法》要求，账号需绑定手机号");
        tvTip.setTextSize(12);
        tvTip.setTextColor(context.getResources().getColor(R.color.body_color));
        tvTip.setLayoutParams(params13);

        RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params14.topMargin = ResHelper.dipToPx(context, 157);
        params14.leftMargin = ResHelper.dipToPx(context, 44);

        TextView tvTip2 = new TextView(context);
        tvTip2.setText("绑定手机号：");
        tvTip2.setTextSize(16);
        tvTip2.setTextColor(context.getResources().getColor(R.color.title_color));
        tvTip2.setLayoutParams(params14);

        views.add(tvTitle);
        views.add(tvTip);
        views.add(tvTip2);
        return views;
    }
}
