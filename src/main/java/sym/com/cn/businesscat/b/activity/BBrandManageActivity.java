/*
 * Loads the company's brand profile and shows it in text views, a round logo and a certification
 * status row. On creation it sends a signed OkGo post, parses a "000" reply into BBrandDataBean
 * and copies each field into its view. That reply also sets project_id and brandDtat. The click
 * handler needs those two fields before it can open the project detail screen or the edit screen,
 * and until then those taps only show a toast. The edit screen is started for a result, and a
 * RESULT_OK return runs the same request again to refresh the views.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BBrandDataBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 企业后台品牌管理界面
 */
public class BBrandManageActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout mToolbar;
    private TextView mTvToolbar;
    private ImageView mIvToolbarLeft;
    private LinearLayout mApprove;
    private CircleImageView mHeadLogo;
    private TextView mNickName;
    private ImageView mState1831Img;
    private TextView mState1831Text;
    private TextView mTvBrandManageJiamengMoney;
    private TextView mTvBrandManageTpye;
    private TextView mTvBrandManageTime;
    private TextView mBrandManageJiamengShop;
    private TextView mTvBrandManageLinkman;
    private TextView mTvBrandManagePhone;
    private TextView mBrandLook;
    private TextView mMsgAmend;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Set only from a successful response and null before that, so the brand-display tap checks it
     * before launching.
     */
    private String project_id;//创业项目id
    /**
     * The whole data object from the last successful response, handed to the edit screen as a
     * Serializable extra; null until the first reply arrives.
     */
    private BBrandDataBean.DataBean brandDtat;
    private LinearLayout mLlUnapproveBrandManage;//未通过1831认证 申请认证布局
    /**
     * Request code passed to startActivityForResult for the edit screen; onActivityResult does not
     * compare against it.
     */
    private int BRAND_DATA_AMEND_CODE = 101;//品牌资料修改请求码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbrand_manage);
        mContext = this;
        // Must be created before initView, because initView ends in getBrandData, which shows this
        // dialog at once.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // Views are bound and the request is started before the status bar is set up; the reply
        // arrives later on the callback, so every view it touches is already found.
        initView();
        initStatusBar();
    }

    //状态栏透明和间距处理
    private void initStatusBar() {
        // Sizes the spacer view to the notch height on notched screens, otherwise to the
        // status-bar height, so the toolbar starts below the system bar.
        View statusBar = (View) findViewById(R.id.status_bar_login_act);
        //获取状态栏高度
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // Index 1 of the returned array is taken as the spacer height.
            int[] screenSize = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, screenSize[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        // mImmersionBar is not declared in this class, so it comes from BaseActivity; it is
        // configured only after the spacer has its height.
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Binds the views, styles the toolbar and registers this activity as the click listener for
     * the back icon, the apply row and the two action texts, then starts loading.
     */
    private void initView() {
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(this);
        mTvToolbar = findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("品牌管理");
        mTvToolbar.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_color));

        mApprove = findViewById(R.id.ll_unapprove_brand_manage);
        mBrandLook = findViewById(R.id.tv_brand_manage_brand_look);
        mMsgAmend = findViewById(R.id.tv_brand_manage_msg_amend);

        mBrandLook.setOnClickListener(this);
        mMsgAmend.setOnClickListener(this);
        mApprove.setOnClickListener(this);
        mNickName = findViewById(R.id.tv_brand_manage_name);
        mState1831Img = findViewById(R.id.iv_brand_manage_state_1831_img);
        mState1831Text = findViewById(R.id.b_home_1831_state);
        mTvBrandManageJiamengMoney = findViewById(R.id.tv_brand_manage_jiameng_money);
        mTvBrandManageTpye = findViewById(R.id.tv_brand_manage_tpye);
        mTvBrandManageTime = findViewById(R.id.tv_brand_manage_time);
        mBrandManageJiamengShop = findViewById(R.id.brand_manage_jiameng_shop);
        mTvBrandManageLinkman = findViewById(R.id.tv_brand_manage_linkman);
        mTvBrandManagePhone = findViewById(R.id.tv_brand_manage_phone);
        mHeadLogo = findViewById(R.id.civ_brand_manage_head);
        //获取品牌资料
        getBrandData();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed in the cases below fall through with no action.
        switch (v.getId()){
            case R.id.iv_toolbar_left://退出
                finish();
                break;
            case R.id.ll_unapprove_brand_manage://申请认证
                startActivity(new Intent(mContext, ApplyFor1831Activity.class));
                break;
            case R.id.tv_brand_manage_brand_look://品牌展示
                // Guards against a tap before the reply arrives, or a reply whose project_id was
                // null or empty.
                if (project_id == null || project_id.isEmpty()){
                    ToastUtil.show(mContext,"数据获取错误");
                    return;
                }
                Intent intent = new Intent(mContext,JoinProjectDetailAct.class);
                intent.putExtra("id",project_id);//创业项目id传递
                startActivity(intent);
                break;
            case R.id.tv_brand_manage_msg_amend://品牌资料修改
                // Null until a "000" reply with a non-null data object has been parsed, so the
                // edit screen never receives an empty extra.
                if (brandDtat == null){
                    ToastUtil.show(mContext,"数据获取错误");
                    return;
                }
                Intent amendIntent = new Intent(mContext, BMessageAmendActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable needs BBrandDataBean.DataBean to be Serializable for this extra
                // to be stored.
                bundle.putSerializable("brandDtat",brandDtat);
                amendIntent.putExtras(bundle);
                // The edit screen's result comes back in onActivityResult, which reloads the page
                // on RESULT_OK.
                startActivityForResult(amendIntent,BRAND_DATA_AMEND_CODE);
                break;
        }
    }

    /**
     * desc: 获取品牌资料
     */
    private void getBrandData() {
        // Dismissed in onFinish, which OkGo calls after onSuccess or onError, so the dialog closes
        // on both paths.
        mLoadingDialogProxy.showProgressDialog();
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String enterpriseToken = SharedPrefTool.getString(this,"company","token");
        // The signature input is the company token followed by the submit time; EncryptTool hashes
        // it with AppApi.SECRET_KEY, and the plain token and time are sent next to it.
        String signature = enterpriseToken + submitTime;
        signature = EncryptTool.encryptMD5ToString(signature, AppApi.SECRET_KEY);

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid",AppApi.B_BRAND_DATA)
                .params("token",enterpriseToken)
                .params("submittime",submitTime)
                .params("signature",signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("  获取企业后台品牌管理数据（M625） --- " + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // Only "000" parses the body into the bean; any other code goes to
                            // ErrorToastProxy together with the server's resmsg text.
                            if ("000".equals(respcode)){
                                BBrandDataBean bBrandDataBean = JsonToObjectUtils.json2BBrandDataBean(response.body());
                                if (bBrandDataBean != null){
                                    // A null bean or null data leaves every view and both fields
                                    // as they were.
                                    brandDtat = bBrandDataBean.getData();
                                    if (brandDtat != null){
                                        //获取创业项目id
                                        project_id = brandDtat.getProject_id();//创业项目id
                                        //品牌名称
                                        String brand_name = brandDtat.getBrand_name();
                                        // Each field below is applied only when it is non-null and
                                        // non-empty, so after a refresh an emptied field keeps the
                                        // text shown before.
                                        if (brand_name != null && !brand_name.isEmpty()){
                                            mNickName.setText(brand_name);
                                        }
                                        //显示头像
                                        try {
                                            // Errors are caught here so that a logo failure does
                                            // not skip the fields filled after it.
                                            GlideApp.with(mContext)
                                                    .load(brandDtat.getLogo())
                                                    .placeholder(R.drawable.placeholder_1_1)
                                                    .error(R.drawable.placeholder_1_1)
                                                    .into(mHeadLogo);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        //1831认证
                                        String is_certified = brandDtat.getIs_certified();//是否是1831认证
                                        // null is mapped to "" because switching on a null String
                                        // throws NullPointerException; "" then goes to default.
                                        switch (is_certified == null ? "" : is_certified){
                                            case "1"://已通过1831认证
                                                mState1831Img.setVisibility(View.VISIBLE);
                                                mState1831Text.setVisibility(View.VISIBLE);
                                                mState1831Text.setText("已通过1831认证");
                                                mApprove.setVisibility(View.GONE);
                                                break;
                                            // default sits between the cases, but Java still sends
                                            // "3" to its own case; any other value, such as "2" or
                                            // "", shows the uncertified text and reveals the apply
                                            // row.
                                            default://未通过1831认证
                                                mState1831Img.setVisibility(View.GONE);
                                                mState1831Text.setVisibility(View.VISIBLE);
                                                mState1831Text.setText("未通过1831认证");
                                                mApprove.setVisibility(View.VISIBLE);
                                                break;
                                            // Under review: the badge image and the apply row are
                                            // both hidden, and only the status text stays.
                                            case "3"://1831认证审核中
                                                mState1831Img.setVisibility(View.GONE);
                                                mState1831Text.setVisibility(View.VISIBLE);
                                                mState1831Text.setText("1831认证审核中");
                                                mApprove.setVisibility(View.GONE);
                                                break;
                                        }
                                        //加盟最低投入-加盟最高投入
                                        String min_money = brandDtat.getMin_money();
                                        String max_money = brandDtat.getMax_money();
                                        // Both bounds must be present: "5" and "20" give "5~20万",
                                        // and if either is missing the view keeps its previous
                                        // text.
                                        if (min_money != null && max_money != null && !(min_money.isEmpty()) && !(max_money.isEmpty())){
                                            StringBuffer sb = new StringBuffer();
                                            sb.append(min_money).append("~").append(max_money).append("万");
                                            String moneyString = sb.toString();
                                            mTvBrandManageJiamengMoney.setText(moneyString);
                                        }
                                        //行业类型
                                        String industry_name = brandDtat.getIndustry_name();
                                        if (industry_name != null && !industry_name.isEmpty()){
                                            mTvBrandManageTpye.setText(industry_name);
                                        }
                                        //品牌成立时间
                                        String buildtime = brandDtat.getBuildtime();
                                        if (buildtime != null && !buildtime.isEmpty()){
                                            mTvBrandManageTime.setText(buildtime);
                                        }
                                        //加盟店 直营 是否为空
                                        String total_direct_store = brandDtat.getTotal_direct_store();//直营店
                                        String join_store = brandDtat.getJoin_store();//加盟店
                                        // Both counts are required: "3" and "12" give "3家直营店
                                        // 12家加盟店".
                                        if (total_direct_store != null && join_store != null && !(total_direct_store.isEmpty()) && !(join_store.isEmpty())){
                                            StringBuffer sb = new StringBuffer();
                                            sb.append(total_direct_store).append("家直营店").append(" ").append(join_store).append("家加盟店");
                                            String storeString = sb.toString();
                                            mBrandManageJiamengShop.setText(storeString);
                                        }
                                        //联系人
                                        String combiner = brandDtat.getCombiner();
                                        if (combiner != null && !combiner.isEmpty()){
                                            mTvBrandManageLinkman.setText(combiner);
                                        }
                                        //联系电话
                                        String mobel_num = brandDtat.getMobel_num();
                                        if (mobel_num != null && !mobel_num.isEmpty()){
                                            mTvBrandManagePhone.setText(mobel_num);
                                        }

                                    }
                                }
                            }else {
                                ErrorToastProxy.responseCodeError(mContext,respcode,jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON lands here and shows the data-error
                            // toast; no view changes.
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure logs the body and shows the network-error toast; the
                        // fields stay as they were, so the action taps keep their previous data.
                        L.e(response.body());
                        ErrorToastProxy.obtainNetError(mContext,"");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismisses the dialog that getBrandData showed at its start, once for
                        // each request.
                        if (mLoadingDialogProxy != null){
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child that returns RESULT_OK reloads the page;
        // here the only activity started for a result is the edit screen.
        if (resultCode == RESULT_OK){
            getBrandData();
        }
    }
}
