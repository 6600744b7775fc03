/*
 * Drives a form for publishing a companion inspection invitation and sends it to the service once
 * every field is filled. initView wires the tabs, choice buttons, text fields and picker rows.
 * Each text edit and each choice calls keepData, which re-checks the whole form and either enables
 * the release button with a submit listener or greys it out and removes the listener. Time,
 * destination and inspection direction come back from picker screens through onActivityResult.
 * Switching tabs wipes the form through ClearData. Submitting runs local length and sensitive-word
 * checks and then calls publishCompanionInvestigation, which posts the fields with OkGo and opens
 * a success screen when the reply carries a new id.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.PublishInspectBean;
import sym.com.cn.businesscat.customview.AlignTextView;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SensitiveWordsUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Listens for clicks on the tabs, the choice buttons, the picker rows, the agreement icon and the
 * terms link. The release button is the exception: keepData gives it its own listener.
 */
public class PublishInspectActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "发布结伴考察";
    private Context mContext;
    private RelativeLayout mRlSingle;
    private RelativeLayout mRlManyPeople;
    private TextView mSingleText;
    private TextView mManyPeopleText;
    private View mSingleUnderline;
    private View mManyPeopleUnderline;
    private EditText mTheme;
    private TextView mTvManWoman;
    private TextView mTvWoman;
    private TextView mTvMan;
    private TextView mTvPeople7_10;
    private TextView mTvPeople4_6;
    private TextView mTvPeople2_3;
    private TextView mTvSelfDriving;
    private TextView mTvTrain;
    private TextView mTvBus;
    private TextView mTvyou;
    private TextView mTvAa;
    private TextView mTvMe;
    private EditText mEtContent;
    private View mThemeUnderline;
    private ImageView mIvProtocolIcon;
    private TextView mTvRelease;
    /**
     * Tab code sent as the "type" parameter. "1" is set by the single tab and is the default; "2"
     * is set by the many-people tab.
     */
    private String invitationType = "1";
    private String themeTitle;
    /**
     * Holds the code sent as "invite_type". On the single tab the codes are 1 for man, 2 for woman
     * and 3 for man-woman. On the many-people tab they are 4 for 2-3, 5 for 4-6 and 6 for 7-10. An
     * empty string means nothing is picked, and keepData then keeps the release button disabled.
     */
    private String sexSelect = "";
    private String time;
    private String address;
    /**
     * Travel code sent as "travel_type": 1 for bus, 2 for train, 3 for self-driving, empty until
     * one is chosen.
     */
    private String travelSelect = "";
    /**
     * Payment code sent as "pay_type": 1 for the mTvMe choice, 2 for AA, 3 for the mTvyou choice,
     * empty until one is chosen.
     */
    private String moneySelect = "";
    private String content;
    /**
     * Starts true, so the agreement counts as accepted until the icon is tapped; keepData treats
     * false as an incomplete form.
     */
    private boolean protocolSelect = true;
    /**
     * Tip row shown only when the submitted description contains a sensitive word; it is hidden
     * again on every submit attempt.
     */
    private LinearLayout sensitive_words;
    private Activity mActivity;
    /**
     * Each request code marks which picker started the result, so onActivityResult knows which
     * field to fill.
     */
    private static final int DIRECTION_REQUEST_CODE = 101;
    private static final int CITY_REQUEST_CODE = 102;
    private static final int CALENDAR_REQUEST_CODE = 103;
    private TextView mTvInspectionDirection;
    private TextView mTvTime;
    private TextView mTvAddress;
    /**
     * Raw start and end strings from the calendar picker, sent unchanged as "start_time" and
     * "end_time". The displayed text in mTvTime is a reformatted copy of them.
     */
    private String mStartTime="";
    private String mEndTime="";
    /**
     * Id returned by the direction picker and sent as "direction_id"; stays empty until a
     * direction is picked.
     */
    private String mDirectionId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_inspect);
        // Both references point at this activity. They must be set before initStatusBar and
        // initView, which use mContext.
        mContext = this;
        mActivity = this;
        initStatusBar();
        initView();
    }

    /**
     * Sizes the placeholder view at the top to the notch height (second element of getNotchSize)
     * on notched screens, or to the status bar height otherwise, so content starts below the
     * system bar. It then sets up the immersion bar with light status text.
     */
    private void initStatusBar() {
        View view = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)){
            int[] size = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]);
            view.setLayoutParams(params);
        }else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(params);
        }
        mImmersionBar.statusBarDarkFont(false).init();
    }

    private void initView() {
        sensitive_words = (LinearLayout) findViewById(R.id.sensitive_words_tip_public_inspect);
        View ivToolbarLeft = findViewById(R.id.iv_toolbar_left);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout rlSingleTab = (RelativeLayout) findViewById(R.id.rl_inviting_single_tab);
        rlSingleTab.setOnClickListener(this);
        mSingleText = (TextView) findViewById(R.id.tv_inviting_single_text);
        mSingleUnderline = findViewById(R.id.underline_inviting_single);

        RelativeLayout rlManyPeopleTab = (RelativeLayout) findViewById(R.id.rl_inviting_many_people_tab);
        rlManyPeopleTab.setOnClickListener(this);
        mManyPeopleText = (TextView) findViewById(R.id.tv_inviting_many_people_text);
        mManyPeopleUnderline = findViewById(R.id.underline_inviting_many_people);

        mTheme = (EditText) findViewById(R.id.et_invited_theme);
        mThemeUnderline = findViewById(R.id.et_invited_theme_underline);
        mRlSingle = (RelativeLayout) findViewById(R.id.rl_invited_single_sex);
        mRlManyPeople = (RelativeLayout) findViewById(R.id.rl_invited_many_people_sex);
        // Re-validates the form after every change to the theme text, so the release button state
        // follows typing.
        mTheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keepData();
            }
        });
        // Colours the theme underline with the app colour while the field has focus and grey
        // otherwise. onClick clears focus, which turns it grey again.
        mTheme.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mThemeUnderline.setBackgroundResource(R.color.app_color);
                }else {
                    mThemeUnderline.setBackgroundResource(R.color.color_eeeeee);
                }
            }
        });
        mTvManWoman = (TextView) findViewById(R.id.tv_invited_man_woman);
        mTvManWoman.setOnClickListener(this);
        mTvWoman = (TextView) findViewById(R.id.tv_invited_woman);
        mTvWoman.setOnClickListener(this);
        mTvMan = (TextView) findViewById(R.id.tv_invited_man);
        mTvMan.setOnClickListener(this);
        mTvPeople7_10 = (TextView) findViewById(R.id.tv_invited_7_10);
        mTvPeople7_10.setOnClickListener(this);
        mTvPeople4_6 = (TextView) findViewById(R.id.tv_invited_4_6);
        mTvPeople4_6.setOnClickListener(this);
        mTvPeople2_3 = (TextView) findViewById(R.id.tv_invited_2_3);
        mTvPeople2_3.setOnClickListener(this);
        mTvTime = (TextView) findViewById(R.id.tv_invited_time);
        RelativeLayout rlSingleTime = (RelativeLayout) findViewById(R.id.rl_invited_single_time);
        rlSingleTime.setOnClickListener(this);
        mTvAddress = (TextView) findViewById(R.id.tv_invited_address);
        RelativeLayout rlSingleAddress = (RelativeLayout) findViewById(R.id.rl_invited_single_address);
        rlSingleAddress.setOnClickListener(this);
        mTvInspectionDirection = (TextView) findViewById(R.id.tv_invited_inspection_direction);
        RelativeLayout rlSingleInspectionDirection = (RelativeLayout) findViewById(R.id.rl_invited_single_inspection_direction);
        rlSingleInspectionDirection.setOnClickListener(this);
        mTvSelfDriving = (TextView) findViewById(R.id.tv_invited_self_driving);
        mTvSelfDriving.setOnClickListener(this);
        mTvTrain = (TextView) findViewById(R.id.tv_invited_train);
        mTvTrain.setOnClickListener(this);
        mTvBus = (TextView) findViewById(R.id.tv_invited_bus);
        mTvBus.setOnClickListener(this);
        mTvyou = (TextView) findViewById(R.id.tv_invited_you);
        mTvyou.setOnClickListener(this);
        mTvAa = (TextView) findViewById(R.id.tv_invited_aa);
        mTvAa.setOnClickListener(this);
        mTvMe = (TextView) findViewById(R.id.tv_invited_me);
        mTvMe.setOnClickListener(this);
        mEtContent = (EditText) findViewById(R.id.et_invited_content);
        // Same as the theme watcher: every description edit re-runs the full form check in
        // keepData.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keepData();
            }
        });
        mIvProtocolIcon = (ImageView) findViewById(R.id.iv_invited_protocol_icon);
        mIvProtocolIcon.setOnClickListener(this);
        // No click listener is set here, so the button does nothing until keepData finds the form
        // complete.
        mTvRelease  = (TextView) findViewById(R.id.tv_invited_release);
        TextView tvTermsOfService = (TextView) findViewById(R.id.tv_invited_terms_of_service);
        tvTermsOfService.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the immersion bar when returning to this screen; the null check guards the
        // case where the base class has not created it.
        if (mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    /**
     * Copies the theme, description and destination texts into fields and checks that every part
     * of the form is set. The time text, destination and direction must each differ from their
     * grey placeholder text, and each choice code must be non-empty. For example, after a tab
     * switch mTvAddress shows its placeholder, so the check fails and the button greys out even if
     * everything else is filled.
     */
    private void keepData() {
        themeTitle = mTheme.getText().toString();
        content = mEtContent.getText().toString();
        String timeText = mTvTime.getText().toString();
        address = mTvAddress.getText().toString();
        String inspectionDirection = mTvInspectionDirection.getText().toString();
        // Time and direction are each compared against two placeholder wordings, so either wording
        // counts as nothing chosen. The agreement flag must also be true.
        if (!themeTitle.isEmpty() && !content.isEmpty() && !sexSelect.isEmpty() && !travelSelect.isEmpty() && !moneySelect.isEmpty() && !timeText.isEmpty()&& !"什么时间去".equals(timeText) && !"选择什么时间去".equals(timeText) && !address.isEmpty() && !"要去哪呢".equals(address)&& !inspectionDirection.isEmpty() && !"具体考察方向".equals(inspectionDirection) && !"选择具体考察方向".equals(inspectionDirection) && protocolSelect) {
            L.e("发布内容  -- "+themeTitle+" -- "+content+" -- "+timeText+" -- "+address+" -- "+inspectionDirection+" -- "+sexSelect+" -- "+travelSelect+" -- "+moneySelect+" -- "+protocolSelect);
            mTvRelease.setBackgroundResource(R.drawable.shape_gradient_ff5603_appcolor_corners_60);
            // A fresh listener replaces the previous one each time the check passes. It reads
            // themeTitle and content, so a submit always uses the values from the most recent
            // keepData run.
            mTvRelease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // isFastDoubleClick, keyed by the view id, swallows rapid repeat taps, so one
                    // burst of taps sends at most one request.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        List<String> stringList = SensitiveWordsUtils.sensitiveWordsDetection(mContext, content);
                        // The tip is hidden first, so a warning from an earlier attempt disappears
                        // once the description is clean or another check fails.
                        sensitive_words.setVisibility(View.GONE);
                        // Checks run in order and only the first failure is reported. A
                        // 5-character theme shows the theme message even when the description is
                        // also short. The sensitive-word scan covers only the description, and the
                        // tip names just the first word found.
                        if (themeTitle.length() < 6) {
                            ToastUtil.show(mContext, "主题不能小于6个字");
                        } else if (content.length() < 8) {
                            ToastUtil.show(mContext, "描述不能小于8个字");
                        } else if (stringList.size() > 0) {
                            sensitive_words.setVisibility(View.VISIBLE);
                            AlignTextView textView = (AlignTextView) findViewById(R.id.tv_content_sensitive_words_tip);
                            textView.setText("敏感词“"+stringList.get(0)+"”不可发送，请通过隐私电话、IM进行沟通");
                        } else {
                            publishCompanionInvestigation();
                        }
                    }
                }
            });
        }else {
            // Grey background and a null listener together mean taps on an incomplete form do
            // nothing.
            mTvRelease.setBackgroundResource(R.drawable.shape_solid_eee_corners_62);
            mTvRelease.setOnClickListener(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. For RESULT_OK the code reads extras straight from data
        // without a null check.
        if (resultCode == RESULT_OK) {
            String result;
            switch (requestCode) {
                case DIRECTION_REQUEST_CODE:
                    // The direction picker returns a display name and an id. The name goes into
                    // the view and the id into mDirectionId for the request. Dark text marks the
                    // field as filled instead of showing the placeholder.
                    result = data.getStringExtra("industryName");
                    mTvInspectionDirection.setText(result);
                    mTvInspectionDirection.setTextColor(getResources().getColor(R.color.title_color));
                    mDirectionId = data.getStringExtra("directionId");
                    keepData();
                    break;
                case CITY_REQUEST_CODE:
                    // Only the city name is kept; it is what keepData later copies into address
                    // and sends as "destination".
                    result = data.getStringExtra("cityName");
                    mTvAddress.setText(result);
                    mTvAddress.setTextColor(getResources().getColor(R.color.title_color));
                    keepData();
                    break;
                case CALENDAR_REQUEST_CODE:
                    String startTime = data.getStringExtra("startTime");
                    String endTime = data.getStringExtra("endTime");
                    String dayNum = data.getStringExtra("dayNum");
                    // A missing start or end leaves both the stored times and the view unchanged.
                    if (startTime != null && endTime != null) {
                        mStartTime = startTime;
                        mEndTime = endTime;
                        // Cuts year, month and day at character offsets 0-4, 5-7 and 8-10 of each
                        // string. Strings shorter than 10 characters would throw
                        // StringIndexOutOfBoundsException. A start and end in yyyy-MM-dd form with
                        // dayNum "3" give "yyyy.MM.dd-yyyy.MM.dd(共3天)", using the start date on
                        // the left and the end date on the right.
                        String userTime = startTime.substring(0, 4)+"."+startTime.substring(5, 7)+"."+startTime.substring(8, 10)+"-"+endTime.substring(0, 4)+"."+endTime.substring(5, 7)+"."+endTime.substring(8, 10)+"(共"+dayNum+"天)";
                        mTvTime.setText(userTime);
                        mTvTime.setTextColor(getResources().getColor(R.color.title_color));
                        keepData();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every click first closes the keyboard and removes focus from both text fields, so the
        // theme underline returns to grey before the click is handled.
        SoftKeyboardTool.hideKeyboard(mActivity);
        mTheme.clearFocus();
        mEtContent.clearFocus();
        switch (view.getId()) {
            case R.id.iv_invited_protocol_icon:
                // Flips the agreement flag and its icon together, then re-checks the form so
                // unticking it disables the release button at once.
                if (protocolSelect){
                    protocolSelect = false;
                    mIvProtocolIcon.setImageResource(R.drawable.protocol_unselect_icon);
                }else {
                    protocolSelect = true;
                    mIvProtocolIcon.setImageResource(R.drawable.protocol_select_icon);
                }
                keepData();
                break;
            case R.id.rl_invited_single_address:
                // The address, direction and time rows open picker screens with type "publish".
                // Their answers come back through onActivityResult under the matching request
                // code.
                Intent intent1 = new Intent(mContext, SelectCityActivity.class);
                intent1.putExtra("type","publish");
                startActivityForResult(intent1,CITY_REQUEST_CODE);
                break;
            case R.id.rl_invited_single_inspection_direction:
                Intent intent = new Intent(mContext, DirectionSelectActivity.class);
                intent.putExtra("type","publish");
                startActivityForResult(intent,DIRECTION_REQUEST_CODE);
                break;
            case R.id.rl_invited_single_time:
                Intent intent2 = new Intent(mContext, CalendarSelectActivity.class);
                intent2.putExtra("type","publish");
                startActivityForResult(intent2,CALENDAR_REQUEST_CODE);
                break;
            case R.id.rl_inviting_many_people_tab:
                // Switching tabs swaps the highlighted tab, shows the matching choice row (gender
                // on the single tab, group size on the many-people tab) and wipes all input.
                // ClearData must run before keepData so the check sees the emptied form and
                // disables the button.
                invitationType = "2";
                mSingleText.setTextColor(getResources().getColor(R.color.color_343435));
                mSingleUnderline.setVisibility(View.GONE);
                mManyPeopleText.setTextColor(getResources().getColor(R.color.app_color));
                mManyPeopleUnderline.setVisibility(View.VISIBLE);
                mRlSingle.setVisibility(View.GONE);
                mRlManyPeople.setVisibility(View.VISIBLE);
                ClearData();
                keepData();
                SoftKeyboardTool.hideSoftInput(this);
                break;
            case R.id.rl_inviting_single_tab:
                invitationType = "1";
                mSingleText.setTextColor(getResources().getColor(R.color.app_color));
                mSingleUnderline.setVisibility(View.VISIBLE);
                mManyPeopleText.setTextColor(getResources().getColor(R.color.color_343435));
                mManyPeopleUnderline.setVisibility(View.GONE);
                mRlSingle.setVisibility(View.VISIBLE);
                mRlManyPeople.setVisibility(View.GONE);
                ClearData();
                keepData();
                SoftKeyboardTool.hideSoftInput(this);
                break;
            // The group-size buttons share sexSelect with the gender buttons and use codes 4 to 6.
            // Only one set is visible at a time, and ClearData empties the code on each tab
            // switch.
            case R.id.tv_invited_2_3:
                sexSelect = "4";
                mTvPeople7_10.setTextColor(getResources().getColor(R.color.color_808080));
                mTvPeople4_6.setTextColor(getResources().getColor(R.color.color_808080));
                mTvPeople2_3.setTextColor(getResources().getColor(R.color.app_color));
                // Each choice group is drawn as a set of exclusive buttons. The chosen one gets
                // app-coloured text and outline, and the others get grey text and outline.
                mTvPeople7_10.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvPeople4_6.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvPeople2_3.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                keepData();
                break;
            case R.id.tv_invited_4_6:
                sexSelect = "5";
                mTvPeople7_10.setTextColor(getResources().getColor(R.color.color_808080));
                mTvPeople4_6.setTextColor(getResources().getColor(R.color.app_color));
                mTvPeople2_3.setTextColor(getResources().getColor(R.color.color_808080));
                mTvPeople7_10.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvPeople4_6.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                mTvPeople2_3.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                keepData();
                break;
            case R.id.tv_invited_7_10:
                sexSelect = "6";
                mTvPeople7_10.setTextColor(getResources().getColor(R.color.app_color));
                mTvPeople4_6.setTextColor(getResources().getColor(R.color.color_808080));
                mTvPeople2_3.setTextColor(getResources().getColor(R.color.color_808080));
                mTvPeople7_10.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                mTvPeople4_6.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvPeople2_3.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                keepData();
                break;
            case R.id.tv_invited_aa:
                // Payment "2" is the AA option; this case, like the other choice cases, ends with
                // keepData so the button state updates.
                moneySelect = "2";
                mTvyou.setTextColor(getResources().getColor(R.color.color_808080));
                mTvAa.setTextColor(getResources().getColor(R.color.app_color));
                mTvMe.setTextColor(getResources().getColor(R.color.color_808080));
                mTvyou.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvAa.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                mTvMe.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                keepData();
                break;
            case R.id.tv_invited_bus:
                // Bus is travel code 1, the lowest of the three travel codes.
                travelSelect = "1";
                mTvSelfDriving.setTextColor(getResources().getColor(R.color.color_808080));
                mTvTrain.setTextColor(getResources().getColor(R.color.color_808080));
                mTvBus.setTextColor(getResources().getColor(R.color.app_color));
                mTvSelfDriving.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvTrain.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvBus.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                keepData();
                break;
            case R.id.tv_invited_man:
                // Gender codes follow the order man 1, woman 2, man-woman 3.
                sexSelect = "1";
                mTvManWoman.setTextColor(getResources().getColor(R.color.color_808080));
                mTvWoman.setTextColor(getResources().getColor(R.color.color_808080));
                mTvMan.setTextColor(getResources().getColor(R.color.app_color));
                mTvManWoman.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvWoman.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvMan.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                keepData();
                break;
            case R.id.tv_invited_man_woman:
                sexSelect = "3";
                mTvManWoman.setTextColor(getResources().getColor(R.color.app_color));
                mTvWoman.setTextColor(getResources().getColor(R.color.color_808080));
                mTvMan.setTextColor(getResources().getColor(R.color.color_808080));
                mTvManWoman.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                mTvWoman.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvMan.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                keepData();
                break;
            case R.id.tv_invited_me:
                moneySelect = "1";
                mTvyou.setTextColor(getResources().getColor(R.color.color_808080));
                mTvAa.setTextColor(getResources().getColor(R.color.color_808080));
                mTvMe.setTextColor(getResources().getColor(R.color.app_color));
                mTvyou.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvAa.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvMe.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                keepData();
                break;
            case R.id.tv_invited_self_driving:
                travelSelect = "3";
                mTvSelfDriving.setTextColor(getResources().getColor(R.color.app_color));
                mTvTrain.setTextColor(getResources().getColor(R.color.color_808080));
                mTvBus.setTextColor(getResources().getColor(R.color.color_808080));
                mTvSelfDriving.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                mTvTrain.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvBus.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                keepData();
                break;
            case R.id.tv_invited_terms_of_service:
                // Opens the service agreement with type "Personal". It is a plain start, not for a
                // result, so returning does not change the agreement flag.
                Intent intent3 = new Intent(mContext, ServiceAgreementAct.class);
                intent3.putExtra("type","Personal");
                startActivity(intent3);
                break;
            case R.id.tv_invited_train:
                travelSelect = "2";
                mTvSelfDriving.setTextColor(getResources().getColor(R.color.color_808080));
                mTvTrain.setTextColor(getResources().getColor(R.color.app_color));
                mTvBus.setTextColor(getResources().getColor(R.color.color_808080));
                mTvSelfDriving.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvTrain.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                mTvBus.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                keepData();
                break;
            case R.id.tv_invited_woman:
                sexSelect = "2";
                mTvManWoman.setTextColor(getResources().getColor(R.color.color_808080));
                mTvWoman.setTextColor(getResources().getColor(R.color.app_color));
                mTvMan.setTextColor(getResources().getColor(R.color.color_808080));
                mTvManWoman.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvWoman.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                mTvMan.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                keepData();
                break;
            case R.id.tv_invited_you:
                moneySelect = "3";
                mTvyou.setTextColor(getResources().getColor(R.color.app_color));
                mTvAa.setTextColor(getResources().getColor(R.color.color_808080));
                mTvMe.setTextColor(getResources().getColor(R.color.color_808080));
                mTvyou.setBackgroundResource(R.drawable.shape_stroke_appcolor_2_corners_60);
                mTvAa.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                mTvMe.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
                keepData();
                break;
        }
    }

    /**
     * Resets the theme and description text, every choice code and its button styles, and restores
     * the grey placeholders for time, destination and direction. invitationType, protocolSelect,
     * mStartTime, mEndTime and mDirectionId are left as they are. Emptying the text fields fires
     * their watchers, so keepData also runs during the reset.
     */
    private void ClearData() {
        mTheme.setText("");
        sexSelect = "";
        mTvManWoman.setTextColor(getResources().getColor(R.color.color_808080));
        mTvManWoman.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvWoman.setTextColor(getResources().getColor(R.color.color_808080));
        mTvWoman.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvMan.setTextColor(getResources().getColor(R.color.color_808080));
        mTvMan.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvPeople7_10.setTextColor(getResources().getColor(R.color.color_808080));
        mTvPeople7_10.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvPeople4_6.setTextColor(getResources().getColor(R.color.color_808080));
        mTvPeople4_6.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvPeople2_3.setTextColor(getResources().getColor(R.color.color_808080));
        mTvPeople2_3.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvSelfDriving.setTextColor(getResources().getColor(R.color.color_808080));
        mTvSelfDriving.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvTrain.setTextColor(getResources().getColor(R.color.color_808080));
        mTvTrain.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvBus.setTextColor(getResources().getColor(R.color.color_808080));
        mTvBus.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvyou.setTextColor(getResources().getColor(R.color.color_808080));
        mTvyou.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvAa.setTextColor(getResources().getColor(R.color.color_808080));
        mTvAa.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvMe.setTextColor(getResources().getColor(R.color.color_808080));
        mTvMe.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        mTvTime.setTextColor(getResources().getColor(R.color.color_c6c6c6));
        mTvTime.setText("选择什么时间去");
        mTvAddress.setTextColor(getResources().getColor(R.color.color_c6c6c6));
        mTvAddress.setText("要去哪呢");
        mTvInspectionDirection.setTextColor(getResources().getColor(R.color.color_c6c6c6));
        mTvInspectionDirection.setText("选择具体考察方向");
        travelSelect ="";
        moneySelect = "";
        mEtContent.setText("");
    }

    private void publishCompanionInvestigation() {
        // The token saved under "personal" is both sent and signed. The same currentTime string
        // must be used for "submittime" and for the signature input, or the two would not match.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        // Only the theme and description are URL-encoded before sending. Destination and the other
        // values go as they are.
        String encodeTheme = EncodeTool.urlEncode(themeTitle);
        String encodeContent = EncodeTool.urlEncode(content);

        // Posts one form to the shared service endpoint, with the PUBLISH_COMPANIONSHIP
        // transaction id picking the operation. The signature is an MD5 of token plus submit time,
        // keyed with AppApi.SECRET_KEY. "text_limit" is always sent as "2".
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.PUBLISH_COMPANIONSHIP)
                .params("submittime", currentTime)
                .params("token",token)
                .params("title", encodeTheme)
                .params("type", invitationType)
                .params("invite_type", sexSelect)
                .params("start_time", mStartTime)
                .params("end_time",mEndTime)
                .params("destination", address)
                .params("direction_id",mDirectionId)
                .params("travel_type", travelSelect)
                .params("pay_type", moneySelect)
                .params("describe", encodeContent)
                .params("text_limit", "2")
                .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("发布结伴考察(M701) "+response.body());
                        try {
                            // optString returns an empty string for a missing key, so absent
                            // fields become "" instead of null.
                            JSONObject responseObj = new JSONObject(response.body());
                            String respCode = responseObj.optString("respcode");
                            String resMsg = responseObj.optString("resmsg");
                            String resMsgSec = responseObj.optString("resmsgsec");
                            // Only respcode "000" counts as accepted. Even then the reply must
                            // parse into a bean whose data holds a non-null kc_id. A missing bean,
                            // data or kc_id shows the same generic failure toast.
                            if ("000".equals(respCode)){
                                PublishInspectBean mPublishInspectBean = JsonToObjectUtils.json2PublishInspectBean(response.body());
                                if (mPublishInspectBean != null){
                                    PublishInspectBean.DataBean data = mPublishInspectBean.getData();
                                    if (data != null){
                                        if (data.getKc_id() != null){
                                            ToastUtil.show(mContext, "成功");
                                            Intent intent = new Intent(mContext, CompanionshipSuccessfullyFeleasedActivity.class);
                                            // A non-empty resmsgsec is passed on with flag "1",
                                            // otherwise flag "2", so the success screen can tell a
                                            // reply that carried a second message from one that
                                            // did not. The message string is sent in both cases.
                                            if (!"".equals(resMsgSec)) {
                                                intent.putExtra("sensitive","1");
                                                intent.putExtra("responseMsg",resMsgSec);
                                            }else {
                                                intent.putExtra("sensitive","2");
                                                intent.putExtra("responseMsg",resMsgSec);
                                            }
                                            // Opens the success screen and closes this form, so
                                            // back does not return to a submitted form. It then
                                            // calls performAddScore with "20" and the publish
                                            // label.
                                            startActivity(intent);
                                            finish();
                                            MyTextViewUtils.performAddScore(mContext,"20","","发布结伴考察","","");
                                        }else {
                                            ErrorToastProxy.submitDataError(mContext, "发布结伴考察失败");
                                        }
                                    }else {
                                        ErrorToastProxy.submitDataError(mContext, "发布结伴考察失败");
                                    }
                                }else {
                                    ErrorToastProxy.submitDataError(mContext, "发布结伴考察失败");
                                }
                            }else {
                                // 服务器响应不是期望结果
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "发布结伴考察失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // response.message() 为本次请求的错误信息，是 string 格式
                        L.e(response.message());
                        ErrorToastProxy.submitNetError(mContext, "发布结伴考察失败");
                    }
                });
    }

}
