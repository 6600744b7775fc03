/*
 * Shows a member's level page. On every start it posts a signed request for member-center data and
 * fills a single header view at the top of a RecyclerView: avatar, rank, points, level progress,
 * up to four privilege slots, a task list and an optional goods list. onCreate wires the views and
 * sizes the status-bar spacer, and onStart shows a loading dialog and calls getMemberCenterData.
 * That call's success path hands the parsed data to setMemberCenterData, while its failure path
 * swaps the list for an error view with a reload button. The list adapter and scroll listener are
 * created on the first good load only, and MyOnScrollListener compares the avatar's screen
 * position with the title to switch the title bar between a transparent and a white style.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.MemberCenterBean;
import sym.com.cn.businesscat.bean.WelfareCenterBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.HorizontalProgressBar;
import sym.com.cn.businesscat.customview.UpgradeProgressBar;
import sym.com.cn.businesscat.ui.activity.PrivilegeDetailsAct;
import sym.com.cn.businesscat.ui.activity.SimpleH5Act;
import sym.com.cn.businesscat.ui.adapter.MemberCenterTaskAdapter;
import sym.com.cn.businesscat.ui.adapter.NewBrandDetailsAdapter;
import sym.com.cn.businesscat.ui.adapter.WelfareCenterModuleAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 会员中心页
 */
public class MemberCenterAct extends BaseActivity {

    /**
     * Assigned in onCreate before anything else, so the loading proxy, view setup and request
     * callbacks below can all use it.
     */
    private Context mContext;
    private RelativeLayout mRlTitleBar;
    private TextView mTvVoucherDetails;
    private TextView mTvTitle;
    private ImageView mIvBack;

    private View mErrorView;
    private LoadingDialogProxy mLoadingDialogProxy;
    private BetterRecyclerView mRecyclerView;

    private NewBrandDetailsAdapter mBrandAdapter;
    /**
     * Inflated once in initView and reused for every load; setMemberCenterData looks up all its
     * child views from here, so it must exist before the first response arrives.
     */
    private View mHeaderView;

    /**
     * Spacer view whose height initStatusBar sets to the status-bar or notch height; the scroll
     * listener recolours it together with the title bar.
     */
    private View mStatusBar;

    /**
     * isFirstWhite is true while the white style has not been applied since the bar last went
     * transparent; isFirstTransparent mirrors it for the transparent style. Both start true, so
     * the first scroll event applies whichever style matches the current position.
     */
    private boolean isFirstWhite = true;
    private boolean isFirstTransparent = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);

        // Order matters: mContext is set before the loading proxy and initView use it, and
        // initView runs before any fetch so mHeaderView exists when setMemberCenterData reads it.
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        initView();
        initStatusBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mLoadingDialogProxy != null) {
            mLoadingDialogProxy.showProgressDialog();
        }

        // Runs on every start, not just on creation, so coming back from a task or voucher screen
        // shows the dialog again and reloads the data; the request's onFinish closes the dialog
        // whether the request succeeded or failed.
        getMemberCenterData();
    }

    private void initStatusBar() {
        mStatusBar = findViewById(R.id.status_bar_member_center_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {//判断手机是否是刘海屏，设置状态栏的高度
            // On notched screens the spacer height is the second element of getNotchSize;
            // otherwise it is the plain status-bar height. RelativeLayout.LayoutParams is used
            // here, which matches a RelativeLayout parent.
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            mStatusBar.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mStatusBar.setLayoutParams(params);
        }

        // Starts with dark status-bar content through the mImmersionBar inherited from
        // BaseActivity; the scroll listener later toggles this setting.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mRlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar_member_center_act);
        mIvBack = (ImageView) findViewById(R.id.iv_back_member_center_act);
        mTvTitle = (TextView) findViewById(R.id.tv_title_member_center_act);

        mTvVoucherDetails = (TextView) findViewById(R.id.tv_voucher_details_member_center_act);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VdsAgent calls accompany every click handler and every visibility change in this
                // class and report them to the GrowingIO SDK.
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mTvVoucherDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Returns early when ButtonUtils reports a rapid repeat click on the same view id,
                // so one tap cannot open two screens; the other navigation handlers use the same
                // guard.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                startActivity(new Intent(mContext, VoucherDetailsAct.class));
            }
        });

        mErrorView = findViewById(R.id.ll_error_member_center_act);

        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_member_center_act);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        // Inflated against mRecyclerView so its layout params suit the list, but not attached; the
        // adapter adds it as the header in setMemberCenterData.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_member_center_header, mRecyclerView, false);


    }

    private void getMemberCenterData() {
        // submitTime is formatted from a single timestamp and reused in both the submittime and
        // signature parameters, so the two values always agree.
        long currentTimeMillis = System.currentTimeMillis();
        String submitTime = DataTool.getYMDMS(currentTimeMillis);

        // The token stored in the personal preferences is sent as it is and also forms the first
        // half of the signed string.
        String token = SharedPrefTool.getString(mContext, "personal", "token");

        // Form-post to the shared service endpoint. transid selects the member-center operation,
        // and signature is computed by EncryptTool from the token followed by submitTime, together
        // with AppApi.SECRET_KEY.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.PERSONAL_MEMBER_CENTER)
                .params("token", token)
                .params("type", "android")
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        L.e(response.body());

                        try {
                            JSONObject baseObject = new JSONObject(response.body());
                            String respcode = baseObject.optString("respcode");
                            String resmsg = baseObject.optString("resmsg");

                            // Only respcode 000 counts as success; any other code is passed with
                            // resmsg to ErrorToastProxy. On this path and on the parse-failure
                            // path below, only a toast is shown and the current views stay as they
                            // are.
                            if ("000".equals(respcode)) {
                                // The body is parsed a second time into the bean; a null bean or
                                // null data gives the same generic error toast as a JSON failure.
                                MemberCenterBean beans = JsonToObjectUtils.json2MemberCenter(response.body());
                                if (beans != null) {
                                    MemberCenterBean.DataBean data = beans.getData();
                                    if (data != null) {
                                        setMemberCenterData(data);
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "会员中心");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "会员中心");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            ErrorToastProxy.obtainDataError(mContext, "会员中心");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // A transport failure hides the title bar and the list and shows the error
                        // view; setMemberCenterData reverses all three on the next good response.
                        mRlTitleBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRlTitleBar, View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);

                        // The reload listener is set again each time onError runs, replacing the
                        // previous one.
                        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                    return;
                                }

                                // Reload starts a fresh MemberCenterAct and finishes this one, so
                                // the new instance's onStart performs the fetch again.
                                startActivity(new Intent(mContext, MemberCenterAct.class));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so this is the single place
                        // that closes the dialog opened in onStart.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Called only from the success path with non-null data. It first restores the normal views in
     * case an earlier error hid them, then fills everything through mHeaderView. The header block
     * is skipped when header is null, but the task and goods parts still run.
     */
    private void setMemberCenterData(MemberCenterBean.DataBean memberCenterEntity) {
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mRlTitleBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlTitleBar, View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);

        // On the first good load the adapter is created, given mHeaderView as its header and
        // attached with the scroll listener. No item data is given to it here, so it serves to
        // show the header. Later loads only call notifyDataSetChanged while the header views are
        // rewritten below, so the listener is added once.
        if (mBrandAdapter == null) {
            mBrandAdapter = new NewBrandDetailsAdapter();
            if (mHeaderView != null) {
                mBrandAdapter.setHeaderView(mHeaderView);
            }
            mRecyclerView.setAdapter(mBrandAdapter);
            mRecyclerView.addOnScrollListener(new MyOnScrollListener());
        } else {
            mBrandAdapter.notifyDataSetChanged();
        }

        MemberCenterBean.DataBean.MemberCenterEntity header = memberCenterEntity.getHeader();//头部区域
        if (header != null) {
            //******************************头像与标题******************************//
            ImageView ivAvatar = (ImageView) mHeaderView.findViewById(R.id.iv_user_avatar_member_center_header);
            String logo = header.getLogo();
            // The avatar goes through a circle transform with a transparent border colour, and the
            // same placeholder is used while loading and on error. The call is wrapped so that a
            // Glide exception is only logged.
            RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1)
                    .transform(new GlideCircleTransform(mContext, 0, getResources().getColor(R.color.transparent)));
            try {
                Glide.with(mContext).load(logo).apply(options).into(ivAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView tvUserRank = (TextView) mHeaderView.findViewById(R.id.tv_user_rank_member_center_header);
            String grade = header.getGrade();
            // A missing or empty grade falls back to the text Lv, whereas nickname and surplus
            // score below keep whatever their views already show.
            if (grade == null || grade.isEmpty()) {
                grade = "Lv";
            }
            tvUserRank.setText(grade);

            TextView tvNickname = (TextView) mHeaderView.findViewById(R.id.tv_nickname_member_center_header);
            String nickname = header.getNickname();
            if (nickname != null && !nickname.isEmpty()) {
                tvNickname.setText(nickname);
            }

            TextView tvVoucher = (TextView) mHeaderView.findViewById(R.id.tv_voucher_member_center_header);
            String surplus_score = header.getSurplus_score();
            if (surplus_score != null && !surplus_score.isEmpty()) {
                tvVoucher.setText(surplus_score);
            }
            //******************************头像与标题******************************//

            //******************************等级进度条******************************//
            HorizontalProgressBar progressGrade = (HorizontalProgressBar) mHeaderView.findViewById(R.id.progress_grade_member_center_header);
            String scorePoint = header.getScore_point();
            if (scorePoint != null && !scorePoint.isEmpty()) {
                try {
                    // score_point is read as a fraction and scaled by 100 before it reaches the
                    // bar, e.g. "0.45" becomes 45. A value that is not a number is caught, and the
                    // bar keeps its previous value.
                    float score = Float.parseFloat(scorePoint);
                    progressGrade.setCurrentCount(score * 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            int gradeint = 0;
            String gradeintStr = header.getGradeint();
            TextView tvCurrentGrade = (TextView) mHeaderView.findViewById(R.id.tv_current_grade_member_center_header);
            TextView tvNextGrade = (TextView) mHeaderView.findViewById(R.id.tv_next_grade_member_center_header);
            if (gradeintStr != null && !gradeintStr.isEmpty()) {
                // The current-grade text is set from the raw string before parsing, so it shows
                // even when parsing fails. In that case gradeint stays 0, which is also what
                // UpgradeProgressBar receives later.
                tvCurrentGrade.setText(gradeintStr);

                try {
                    gradeint = Integer.parseInt(gradeintStr);
                    if (gradeint == 10) {//已经是最高级别
                        View tvGradeEnd = mHeaderView.findViewById(R.id.tv2_grade_member_center_header);
                        tvGradeEnd.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(tvGradeEnd, View.INVISIBLE);
                    } else {
                        // Below 10 the next grade is one more, e.g. "3" shows 4. At 10 the end
                        // label is made INVISIBLE, which keeps its space in the layout, and the
                        // next-grade text is left unchanged.
                        tvNextGrade.setText((gradeint + 1) + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String scoreDiffer = header.getScore_differ();
            TextView tvUpgrade = (TextView) mHeaderView.findViewById(R.id.tv_upgrade_member_center_header);
            if (scoreDiffer != null && !scoreDiffer.isEmpty()) {
                // Html.fromHtml with a mode flag needs API 24 (N), so older devices use the
                // one-argument form. scoreDiffer is inserted into the markup unchanged, e.g. "120"
                // renders the sentence with 120 in the accent colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvUpgrade.setText(Html.fromHtml("还差<nobr><font color=#cb9d69>" + scoreDiffer + "</nobr>猫粮升级", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvUpgrade.setText(Html.fromHtml("还差<nobr><font color=#cb9d69>" + scoreDiffer + "</nobr>猫粮升级"));
                }
            }

            // This entry and the more-tasks link below both open AllTaskAct.
            mHeaderView.findViewById(R.id.ll_go_upgrade_member_center_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }

                    //前往做任务升级，跳全部任务
                    startActivity(new Intent(mContext, AllTaskAct.class));
                }
            });
            //******************************等级进度条******************************//

            //******************************特权Item******************************//
            List<MemberCenterBean.DataBean.MemberCenterEntity.PrivilegeBean> privilege = header.getPrivilege();//更多特权与其他
            // Privileges map onto four fixed header slots by position, element 0 to slot 1 through
            // element 3 to slot 4. Entries after the fourth are ignored, and a shorter list leaves
            // the unused slots untouched.
            if (privilege != null && privilege.size() > 0) {
                int privilegeSize = privilege.size();

                if (privilegeSize > 0) {
                    MemberCenterBean.DataBean.MemberCenterEntity.PrivilegeBean privilegeBean = privilege.get(0);
                    RelativeLayout container1LegalRight = (RelativeLayout) mHeaderView.findViewById(R.id.container1_legal_right_member_center_header);
                    ImageView iv1LegalRight = (ImageView) mHeaderView.findViewById(R.id.iv1_legal_right_member_center_header);
                    TextView tv1LegalRight = (TextView) mHeaderView.findViewById(R.id.tv1_legal_right_member_center_header);
                    setPrivilegeData(privilegeBean, container1LegalRight, iv1LegalRight, tv1LegalRight);
                }

                if (privilegeSize > 1) {
                    MemberCenterBean.DataBean.MemberCenterEntity.PrivilegeBean privilegeBean = privilege.get(1);
                    RelativeLayout container2LegalRight = (RelativeLayout) mHeaderView.findViewById(R.id.container2_legal_right_member_center_header);
                    ImageView iv2LegalRight = (ImageView) mHeaderView.findViewById(R.id.iv2_legal_right_member_center_header);
                    TextView tv2LegalRight = (TextView) mHeaderView.findViewById(R.id.tv2_legal_right_member_center_header);
                    setPrivilegeData(privilegeBean, container2LegalRight, iv2LegalRight, tv2LegalRight);
                }

                if (privilegeSize > 2) {
                    MemberCenterBean.DataBean.MemberCenterEntity.PrivilegeBean privilegeBean = privilege.get(2);
                    RelativeLayout container3LegalRight = (RelativeLayout) mHeaderView.findViewById(R.id.container3_legal_right_member_center_header);
                    ImageView iv3LegalRight = (ImageView) mHeaderView.findViewById(R.id.iv3_legal_right_member_center_header);
                    TextView tv3LegalRight = (TextView) mHeaderView.findViewById(R.id.tv3_legal_right_member_center_header);
                    setPrivilegeData(privilegeBean, container3LegalRight, iv3LegalRight, tv3LegalRight);
                }

                if (privilegeSize > 3) {
                    MemberCenterBean.DataBean.MemberCenterEntity.PrivilegeBean privilegeBean = privilege.get(3);
                    RelativeLayout container4LegalRight = (RelativeLayout) mHeaderView.findViewById(R.id.container4_legal_right_member_center_header);
                    ImageView iv4LegalRight = (ImageView) mHeaderView.findViewById(R.id.iv4_legal_right_member_center_header);
                    TextView tv4LegalRight = (TextView) mHeaderView.findViewById(R.id.tv4_legal_right_member_center_header);
                    setPrivilegeData(privilegeBean, container4LegalRight, iv4LegalRight, tv4LegalRight);
                    if (privilegeBean != null) {//数据也得存在才显示子控件，隐藏子控件是直接隐藏的框的大小，否则还是存在
                        // Only the fourth slot gets a visibility change here; this method makes
                        // none for slots one to three.
                        View v4Container = mHeaderView.findViewById(R.id.container4_legal_right_member_center_header);
                        v4Container.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(v4Container, View.VISIBLE);
                    }
                }
            }
            //******************************特权Item******************************//

            //******************************进度条1******************************//
            UpgradeProgressBar progressBar = (UpgradeProgressBar) mHeaderView.findViewById(R.id.upgrade_progressbar_member_center_header);
            // Receives the parsed grade, or 0 when gradeint was missing or not a number.
            progressBar.setCurrentGrade(gradeint);
            //******************************进度条1******************************//

            //******************************会员说明******************************//
            mHeaderView.findViewById(R.id.tv_member_instruction_member_center_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Opens the fixed member-introduction page in SimpleH5Act, passing the URL and
                    // the page title as extras.
                    Intent intentH5 = new Intent(mContext, SimpleH5Act.class);
                    intentH5.putExtra("h5_url", AppApi.MEMBER_CENTER_INTRODUCE);
                    intentH5.putExtra("title", "会员说明");
                    startActivity(intentH5);
                }
            });
            //******************************会员说明******************************//
        }

        //******************************特权任务Item******************************//
        List<MemberCenterBean.DataBean.TaskEntity> body = memberCenterEntity.getBody();//特权任务数据

        // This part runs even when header is null. The task list gets a new LinearLayoutManager on
        // every load, but a new MemberCenterTaskAdapter only when body is not null; with a null
        // body any previous adapter stays attached.
        RecyclerView recyclerTask = (RecyclerView) mHeaderView.findViewById(R.id.recycler_task_member_center_header);
        LinearLayoutManager managerTask = new LinearLayoutManager(mContext);
        recyclerTask.setLayoutManager(managerTask);
        if (body != null) {
            MemberCenterTaskAdapter taskAdapter = new MemberCenterTaskAdapter(mContext, body);
            recyclerTask.setAdapter(taskAdapter);
            taskAdapter.changeLoadStatus(3);
        }

        mHeaderView.findViewById(R.id.tv_more_task_member_center_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                //更多任务，跳全部任务
                startActivity(new Intent(mContext, AllTaskAct.class));
            }
        });
        //******************************特权任务Item******************************//

        //******************************精选商品Item******************************//
        List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> footer = memberCenterEntity.getFooter();
        // The goods section is built only for a non-empty footer. This method only ever makes the
        // goods list, divider and heading visible; nothing here hides them again if a later load
        // returns an empty footer.
        if (footer != null && footer.size() > 0) {
            BetterRecyclerView recyclerWelfare = (BetterRecyclerView) mHeaderView.findViewById(R.id.recycler_welfare_member_center_header);
            LinearLayoutManager managerWelfare = new LinearLayoutManager(mContext);
            recyclerWelfare.setLayoutManager(managerWelfare);

            WelfareCenterModuleAdapter moduleAdapter = new WelfareCenterModuleAdapter(mContext, footer);
            recyclerWelfare.setAdapter(moduleAdapter);
            moduleAdapter.changeLoadStatus(3);

            recyclerWelfare.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerWelfare, View.VISIBLE);
            View dividerWelfare = mHeaderView.findViewById(R.id.divider_welfare_member_center_header);
            dividerWelfare.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dividerWelfare, View.VISIBLE);
            View rlWelfare = mHeaderView.findViewById(R.id.rl_welfare_member_center_header);
            rlWelfare.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlWelfare, View.VISIBLE);

            mHeaderView.findViewById(R.id.tv_welfare_center_member_center_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }

                    startActivity(new Intent(mContext, WelfareCenterAct.class));
                }
            });
        }
        //******************************精选商品Item******************************//
    }

    /**
     * Fills one privilege slot: the icon goes into iv, the name into tv through MyTextViewUtils,
     * and a click handler onto the container v. A null bean leaves the slot as it was, including
     * any listener from an earlier load.
     */
    private void setPrivilegeData(MemberCenterBean.DataBean.MemberCenterEntity.PrivilegeBean privilegeBean, View v, ImageView iv, TextView tv) {
        if (privilegeBean != null) {
            String img = privilegeBean.getImg();
            // Unlike the avatar, privilege icons load without a transform.
            RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1);
            try {
                Glide.with(mContext).load(img).apply(options).into(iv);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String titleStr = privilegeBean.getName();
            MyTextViewUtils.setCommonText(tv, titleStr, "");

            // The click handler captures titleStr and privilegeId, so the values at bind time
            // decide where a later tap goes.
            String privilegeId = privilegeBean.getPid();

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }

                    // A slot with an empty name does nothing when tapped.
                    if (titleStr == null || titleStr.isEmpty()) {
                        return;
                    }

                    // The two catch-all titles open the full privilege list; any other title is
                    // treated as a single privilege and needs a pid.
                    if ("其他权益".equals(titleStr) || "更多权益".equals(titleStr)) {
                        //更多权益界面
                        startActivity(new Intent(mContext, MemberPrivilegeAct.class));
                    } else {
                        if (privilegeId == null || privilegeId.isEmpty()) {
                            ToastUtil.show(mContext, "权益数据异常");
                            return;
                        }

                        //单项权益，跳H5详情界面
                        String h5Url = AppApi.MEMBER_PRIVILEGE_H5 + privilegeId + "#/";
                        // The detail URL is AppApi.MEMBER_PRIVILEGE_H5 followed by the pid and #/,
                        // e.g. pid 12 gives MEMBER_PRIVILEGE_H5 + "12#/". It is passed to
                        // PrivilegeDetailsAct under h5_url.
                        Intent intent = new Intent(mContext, PrivilegeDetailsAct.class);
                        intent.putExtra("h5_url", h5Url);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng page-session calls are paired: onResume marks this screen active and onPause
        // closes the session.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    /**
     * Chooses the title-bar style from window coordinates on each scroll event rather than from
     * the scroll offset, so it follows the avatar's real position.
     */
    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int[] locationTitle = new int[2];
            mTvTitle.getLocationInWindow(locationTitle);
            int titleLocationY = locationTitle[1];

            // The avatar is looked up from mHeaderView on each event. The listener is added only
            // after the header is attached, so the view exists by then.
            ImageView ivAvatar = (ImageView) mHeaderView.findViewById(R.id.iv_user_avatar_member_center_header);

            int[] locationAvatar = new int[2];
            ivAvatar.getLocationInWindow(locationAvatar);
            int ivAvatarLocationY = locationAvatar[1];

            // The white style applies once the title's bottom edge has passed the avatar's top.
            // For example, a title top of 60 and height of 44 give 104, so an avatar top at 90
            // switches to white and one at 120 stays transparent.
            if (titleLocationY + (mTvTitle.getBottom() - mTvTitle.getTop()) > ivAvatarLocationY) {
                //显白色状态栏与标题
                if (isFirstWhite) {
                    // Applied once per crossing: isFirstWhite is cleared here and set again only
                    // by the transparent branch, so repeated events on the same side neither
                    // reinitialise the immersion bar nor reload the icons.
                    mStatusBar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    mRlTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    // Dark status-bar content suits the white background; the transparent branch
                    // switches back to light content with white icons and text.
                    mImmersionBar.statusBarDarkFont(true).init();

                    mIvBack.setImageResource(R.drawable.back_icon_black);
                    mTvTitle.setTextColor(mContext.getResources().getColor(R.color.title_color));
                    mTvVoucherDetails.setTextColor(mContext.getResources().getColor(R.color.title_color));

                    isFirstWhite = false;
                }

                // Re-arms the transparent branch so the next crossing back applies its style.
                isFirstTransparent = true;
            } else {
                //显透明状态栏与标题
                if (isFirstTransparent) {
                    mStatusBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    mRlTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    mImmersionBar.statusBarDarkFont(false).init();

                    mIvBack.setImageResource(R.drawable.back_icon_white);
                    mTvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                    mTvVoucherDetails.setTextColor(mContext.getResources().getColor(R.color.white));

                    isFirstTransparent = false;
                }

                // Re-arms the white branch in the same way for the next crossing downward.
                isFirstWhite = true;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            recyclerView.canScrollVertically(1);
        }
    }
}
