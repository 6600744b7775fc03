/*
 * Collects a contact name and title for a brand-joining application, posts them to the service,
 * then asks the service for the account's admission state and opens the matching screen. The name
 * field's text watcher, the title popup and returned results all call keepData. keepData copies
 * the two visible values into the sex and name fields and attaches the next-step listener only
 * when both pass its check. That button runs upLoadFormFiles, which sends a signed request. On a
 * "000" response code it chains into bBrandAddState, whose answer decides between the main screen,
 * a status screen or the join form again.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.BMainActivity;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BrandAddStateBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Acts as its own click listener for the toolbar back icon, the title row and the next-step
 * button, so every tap goes through the single onClick switch.
 */
public class ApplicataionInLXFSActivity extends BaseActivity implements View.OnClickListener {

    private EditText mTvApplicationInNameName;
    private Context mContext;
    private TextView mTvApplicationInJmxxNextStep;
    private TextView mTvApplicationInSexName;
    /**
     * Written only by keepData, which also attaches the next-step listener, so it already holds
     * the on-screen title whenever upLoadFormFiles runs.
     */
    private String sex;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicataion_in_lxfs);

        // Kept so the network callbacks and popup listeners can reach the activity as a Context.
        mContext = this;
        initView();

        initStatusBar();
    }

    private void initStatusBar() {
        View viewById = findViewById(R.id.status_bar_login_act);
        // On a notched screen the spacer view takes the second element of the notch size as its
        // height; otherwise it takes the status bar height.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            viewById.setLayoutParams(lp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            viewById.setLayoutParams(lp);
        }
        // mImmersionBar is inherited from BaseActivity; it is set to dark status-bar font after
        // the spacer is sized.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mTvApplicationInNameName = (EditText) findViewById(R.id.tv_application_in_name_name);
        // Only afterTextChanged does work: every edit re-runs keepData, so typing or clearing the
        // name enables or disables the next-step button straight away.
        mTvApplicationInNameName.addTextChangedListener(new TextWatcher() {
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
        ((ImageView) findViewById(R.id.iv_toolbar_left)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_application_in_name)).setOnClickListener(this);

        mTvApplicationInSexName = (TextView) findViewById(R.id.tv_application_in_sex_name);
        ((RelativeLayout) findViewById(R.id.rl_application_in_sex)).setOnClickListener(this);

        // The phone number is read-only here and is not sent by upLoadFormFiles; it only shows the
        // stored value.
        TextView tvApplicationInPhoneNumName = (TextView) findViewById(R.id.tv_application_in_phone_num_name);
        // No click listener is set on this button here. keepData adds it only after validation,
        // which keeps upLoadFormFiles from running with unchecked values.
        mTvApplicationInJmxxNextStep = (TextView) findViewById(R.id.tv_application_in_jmxx_next_step);

        // Prefills the phone view from the "mobile" entry in the "company" preferences. An empty
        // value leaves the layout's own text in place.
        String mobile = SharedPrefTool.getString(this, "company", "mobile");
        if (!mobile.isEmpty()) {
            tvApplicationInPhoneNumName.setText(mobile);
        }
    }

    @Override
    public void onClick(View view) {
        // Each click is passed to VdsAgent before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            // Hides the keyboard and clears focus from the name field before the popup is shown at
            // the bottom of the creat_brand_lxff view.
            case R.id.rl_application_in_sex:
                SoftKeyboardTool.hideSoftInput(this);
                mTvApplicationInNameName.clearFocus();
                View popView = getLayoutInflater().inflate(R.layout.popup_select_sex, null, false);
                // Builds a new popup on every tap of the title row. The three listeners below
                // close over this instance.
                PopupWindow selectSexPopupWindow = new PopupWindowProxy(this, popView).getmPopuWindow();
                selectSexPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
                View viewById = findViewById(R.id.creat_brand_lxff);
                selectSexPopupWindow.showAtLocation(viewById, Gravity.BOTTOM, 0, 0);
                // The popup is shown through the framework call and also reported to VdsAgent with
                // the same anchor and gravity.
                VdsAgent.showAtLocation(selectSexPopupWindow, viewById, Gravity.BOTTOM, 0, 0);
                TextView mTvSelectSexNan = (TextView) popView.findViewById(R.id.select_nan);
                mTvSelectSexNan.setText("先生");
                mTvSelectSexNan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Choosing an option writes its label into the title view, switches it to
                        // the normal title colour, closes the popup and re-runs validation so the
                        // button can enable.
                        mTvApplicationInSexName.setText("先生");
                        mTvApplicationInSexName.setTextColor(getResources().getColor(R.color.title_color));
                        selectSexPopupWindow.dismiss();
                        keepData();
                    }
                });
                TextView mTvSelectSexNv = (TextView) popView.findViewById(R.id.select_nv);
                mTvSelectSexNv.setText("女士");
                mTvSelectSexNv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mTvApplicationInSexName.setText("女士");
                        mTvApplicationInSexName.setTextColor(getResources().getColor(R.color.title_color));
                        selectSexPopupWindow.dismiss();
                        keepData();
                    }
                });
                // Cancel only closes the popup. The title and the button state stay as they were.
                View mTvSelectCancelSex = popView.findViewById(R.id.select_cancel_sex);
                mTvSelectCancelSex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        selectSexPopupWindow.dismiss();
                    }
                });
                break;
            case R.id.tv_application_in_jmxx_next_step://提交表单
                // Submits only when ButtonUtils.isFastDoubleClick returns false.
                if (!ButtonUtils.isFastDoubleClick()) {
                    upLoadFormFiles();
                }
                break;
        }
    }

    /**
     * 上传表单资料
     */
    private void upLoadFormFiles() {
        // 参数

        String YMDMS = DataTool.getYMDMS(System.currentTimeMillis());
        // The stored token and the timestamp from DataTool.getYMDMS are both sent as fields and
        // both feed the signature, so the same pair must be used in each.
        String token = SharedPrefTool.getString(mContext, "company", "token");
        // The project id comes from the "pid" extra of the launching intent and is sent as
        // project_id.
        String pid = getIntent().getStringExtra("pid");
        // Maps the title to combiner_gender: 先生 gives 1, 女士 gives 0, and any other text keeps the
        // default 0.
        int genderCode = 0;
        switch (sex) {
            case "先生":
                genderCode = 1;
                break;
            case "女士":
                genderCode = 0;
                break;
        }
        PostRequest<String> SymPostRequest = OkGo.<String>post(AppApi.SYM_SERVICE);
        // The signature is EncryptTool.encryptMD5ToString over token plus timestamp with
        // AppApi.SECRET_KEY. Each empty boolean array fills OkGo's trailing varargs parameter.
        SymPostRequest.params("transid", AppApi.CREAT_BRAND_LXFS, new boolean[0])
                .params("submittime", YMDMS, new boolean[0])
                .params("token", token, new boolean[0])
                .params("combiner_gender", genderCode, new boolean[0])
                .params("combiner", name, new boolean[0])
                .params("project_id", pid, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(token + YMDMS, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("品牌入驻联系人创建(M603) --- " + response.body());


                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            String respcode = jsonObject.optString("respcode");

                            // "000" is the only success code. Only then does the flow go on to
                            // bBrandAddState. Any other code is passed with its resmsg text to
                            // ErrorToastProxy.
                            if ("000".equals(respcode)) {
                                ToastUtil.show(mContext, "提交成功，请等待审核");
                                bBrandAddState();
                            } else {
                                String respms = jsonObject.optString("resmsg");
                                ErrorToastProxy.responseCodeError(mContext, respcode,respms);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON shows the data-error toast instead of
                            // propagating.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures end with the network-error toast, and no follow-up
                        // request is made.
                        ErrorToastProxy.obtainNetError(mContext,"");
                    }
                });
    }

    //    获取企业后台登录后展示页面功能外部-M640
    private void bBrandAddState() {
        // Uses the same signing scheme as the submission, with a fresh timestamp for this second
        // request.
        String token = SharedPrefTool.getString(mContext, "company", "token");
        String YMDMS = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> SymPostRequest = OkGo.<String>post(AppApi.SYM_SERVICE);
        SymPostRequest.params("token", token, new boolean[0])
                .params("transid", AppApi.B_BRAND_ADD_STATE, new boolean[0])
                .params("submittime", YMDMS, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(token + YMDMS, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取企业后台登录后展示页面（M640） --- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            String respcode = jsonObject.optString("respcode");

                            if ("000".equals(respcode)) {
                                // A success body is parsed a second time into a BrandAddStateBean.
                                // A null bean or null data ends the flow with no navigation and no
                                // message.
                                BrandAddStateBean brandAddStateBean = JsonToObjectUtils.json2BrandAddStateBean(response.body());
                                if (brandAddStateBean!=null){
                                    BrandAddStateBean.DataBean dataBeans = brandAddStateBean.getData();
                                    if (dataBeans!=null){

                                        String is_admission = dataBeans.getIs_admission();
                                        String is_first_enter = dataBeans.getIs_first_enter();
                                        String reason = dataBeans.getReason();
                                        // Routing by example: is_admission "1" with is_first_enter
                                        // "1" opens BMainActivity and stores ApplyJionState "1".
                                        // "1" with any other is_first_enter opens
                                        // BrandAddActivity. "2" shows a toast and opens
                                        // ApplyJoinActivity. Any other value, such as "0", opens
                                        // BrandAddActivity with an empty is_first_enter extra.
                                        if (is_admission.equals("1")){
                                                if (is_first_enter.equals("1")) {
                                                    // 跳转到首页
                                                    startActivity(new Intent(mContext, BMainActivity.class));
                                                    SharedPrefTool.putString(mContext,"company","ApplyJionState","1");
                                                } else {
                                                    // 跳转到品牌入驻状态页面
                                                    Intent intent = new Intent(mContext, BrandAddActivity.class);
                                                    // The extra holds the literal text "is_first_enter",
                                                    // not the server value. This sets this path apart
                                                    // from the final else branch, which sends an empty
                                                    // string.
                                                    intent.putExtra("is_first_enter","is_first_enter");
                                                    intent.putExtra("is_admission",is_admission);
                                                    intent.putExtra("reason",reason);
                                                    startActivity(intent);
                                                }

                                        }else if (is_admission.equals("2")){
                                            ToastUtil.show(mContext,"数据不完整，请重新入驻");
                                            startActivity(new Intent(mContext, ApplyJoinActivity.class));
                                        } else {
                                            // 跳转到品牌入驻状态页面
                                            Intent intent = new Intent(mContext, BrandAddActivity.class);
                                            intent.putExtra("is_first_enter","");
                                            intent.putExtra("is_admission",is_admission);
                                            intent.putExtra("reason",reason);
                                            startActivity(intent);
                                        }
                                    }

                                }
                            } else {
                                String respms = jsonObject.optString("resmsg");
                                ErrorToastProxy.responseCodeError(mContext, respcode,respms);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext,"");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 校验输入内容，决定下一步按钮是否可点击
     */
    private void keepData() {
        // Both values are re-read from the views on each call, so the fields always match what is
        // on screen.
        sex = mTvApplicationInSexName.getText().toString();
        name = mTvApplicationInNameName.getText().toString();
        // The 请输入 placeholder counts as no name. Example: name "Li" with no title removes the
        // listener and shows the unselected background. Picking a title then attaches the listener
        // and shows the selected background.
        if (!"".equals(sex) && !"".equals(name) && !"请输入".equals(name)) {
            mTvApplicationInJmxxNextStep.setOnClickListener(ApplicataionInLXFSActivity.this);
            mTvApplicationInJmxxNextStep.setBackgroundResource(R.drawable.shape_join_diary_tag_selected);
        } else {
            mTvApplicationInJmxxNextStep.setOnClickListener(null);
            mTvApplicationInJmxxNextStep.setBackgroundResource(R.drawable.shape_join_diary_tag_unselected);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Validation runs for every such result, not just
        // request 101.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // Request 101 returns a "name" extra. A non-empty value replaces the name field in
                // title colour. A missing or empty value puts the placeholder back in hint colour.
                String name = data.getStringExtra("name");
                if (name != null && !name.isEmpty()) {
                    mTvApplicationInNameName.setText(name);
                    mTvApplicationInNameName.setTextColor(getResources().getColor(R.color.title_color));
                } else {
                    // keepData rejects the placeholder, so this path leaves the next-step button
                    // disabled.
                    mTvApplicationInNameName.setText("请输入");
                    mTvApplicationInNameName.setTextColor(getResources().getColor(R.color.hint_color));
                }
            }
            keepData();
        }
    }
}
