/*
 * Shows the signed-in member's task summary: an avatar, a nickname, a voucher amount, a grade, a
 * completion count and a task list, with a title bar that changes colour as the page scrolls.
 * onCreate binds the views and sizes the status-bar spacer. Both onStart and onNewIntent show the
 * loading dialog and call getAllTaskData. That method posts a signed request and, on a usable
 * reply, hands the data object to setAllTaskData, which fills the header and list and installs the
 * scroll listener. A network failure swaps the content for an error view whose reload button
 * restarts the activity.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.MemberCenterAllTaskBean;
import sym.com.cn.businesscat.bean.MemberCenterBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.VerticalNestedScrollView;
import sym.com.cn.businesscat.ui.adapter.MemberCenterTaskAdapter;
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

/**
 * 全部任务
 */
public class AllTaskAct extends BaseActivity {
    private Context mContext;
    private VerticalNestedScrollView mNestedScrollView;
    private BetterRecyclerView mRecyclerView;
    private View mStatusBar;
    private RelativeLayout mRlTitleBar;
    private ImageView mIvBack;
    private TextView mTvTitle;
    /**
     * Starts true so the first scroll callback measures the header background height into
     * ivHeaderHeight. After that the stored value is reused.
     */
    private boolean isFirstScroll = true;
    /**
     * isFirstWhite and isFirstTransparent let the scroll listener restyle the status bar and title
     * bar once per crossing of the header edge, instead of on every scroll event.
     */
    private boolean isFirstWhite = true;
    private boolean isFirstTransparent = true;
    /**
     * Stays 0 until the first scroll callback. Until then every scrollY of 0 or more takes the
     * white branch.
     */
    private int ivHeaderHeight = 0;
    private View mErrorView;
    private LoadingDialogProxy mLoadingDialogProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_task);
        mContext = this;
        // Must be created before onStart runs, because onStart uses it to show the dialog.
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
        // onStart runs each time the activity becomes visible, so the data is fetched again
        // whenever the user comes back to this screen, not only once.
        getAllTaskData();
    }

    /**
     * 初始化沉浸式状态栏
     */
    private void initStatusBar() {
        mStatusBar = findViewById(R.id.status_bar_all_task_act);
        // On a notched screen the spacer takes its height from the second element of
        // ScreenUtils.getNotchSize. Otherwise it uses the plain status-bar height. The spacer sits
        // behind the transparent status bar so the content starts below it.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] ints = ScreenUtils.getNotchSize(mContext);
            mStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ints[1]));
        } else {
            int statusHeight = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusHeight));
        }
        // mImmersionBar is not declared here, so it comes from BaseActivity. Dark status-bar icons
        // are requested because the bar later turns white.
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mRlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar_all_task_act);
        mIvBack = (ImageView) findViewById(R.id.iv_back_all_task_act);
        mTvTitle = (TextView) findViewById(R.id.tv_title_all_task_act);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mErrorView = findViewById(R.id.ll_error_all_task_act);
        mNestedScrollView = (VerticalNestedScrollView) findViewById(R.id.nested_scrollview_all_task_act);
        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_all_task_act);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // Turning off the list's own nested scrolling lets the outer VerticalNestedScrollView
        // scroll the header and the list together, which is what the scroll listener measures.
        mRecyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * This runs only when an intent is delivered to an existing instance, not when a new one is
     * created. It repeats the same loading sequence as onStart.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mLoadingDialogProxy != null) {
            mLoadingDialogProxy.showProgressDialog();
        }
        getAllTaskData();
    }

    /**
     * 获取全部任务数据
     */
    private void getAllTaskData() {
        // The same ymdms string has to go into both submittime and the signature input, so it is
        // computed once. Two separate clock reads could differ.
        String ymdms = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.MEMBER_CENTER_ALL_TASK)
                .params("token", token)
                .params("type", "android")
                .params("package", "3")
                .params("submittime", ymdms)
                .params("signature", EncryptTool.encryptMD5ToString(token + ymdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // Only respcode "000" leads on to parsing. Any other code is passed
                            // with resmsg to ErrorToastProxy.responseCodeError. A null bean or a
                            // null data object gets the generic data-error toast instead.
                            if ("000".equals(respCode)) {
                                MemberCenterAllTaskBean allTaskBean = JsonToObjectUtils.json2MemberAllTask(response.body());
                                if (allTaskBean != null) {
                                    MemberCenterAllTaskBean.DataBean data = allTaskBean.getData();
                                    if (data != null) {
                                        setAllTaskData(data);
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "全部任务");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "全部任务");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "全部任务");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Hides the title bar and the scroll content, then shows the error view.
                        // setAllTaskData reverses this if a later request succeeds.
                        mRlTitleBar.setVisibility(View.GONE);
                        mNestedScrollView.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        View reloadNetWork = findViewById(R.id.tv_reload_network_error);
                        reloadNetWork.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ButtonUtils.isFastDoubleClick, keyed by the view id, filters
                                // repeated taps. Reloading starts a fresh AllTaskAct and finishes
                                // this one, so the page is rebuilt rather than refetched in place.
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    AllTaskAct.this.startActivity(new Intent(mContext, AllTaskAct.class));
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after the request completes, whether it succeeded or
                        // failed, so the dialog opened in onStart or onNewIntent is always
                        // dismissed here.
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 展示全部任务数据
     */
    private void setAllTaskData(MemberCenterAllTaskBean.DataBean data) {
        // Restores the normal layout, in case an earlier onError had swapped it for the error
        // view.
        mErrorView.setVisibility(View.GONE);
        mRlTitleBar.setVisibility(View.VISIBLE);
        mNestedScrollView.setVisibility(View.VISIBLE);
        //头像
        String avatar = data.getLogo();
        ImageView ivAvatar = (ImageView) findViewById(R.id.iv_avatar_all_task_header);
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.placeholder_1_1)
                .error(R.drawable.placeholder_1_1)
                .transform(new GlideCircleTransform(mContext, 0,
                        mContext.getResources().getColor(R.color.transparent)));
        // Catches any exception from the Glide call, so a failed image request does not stop the
        // text fields below from being filled.
        try {
            Glide.with(mContext).load(avatar).apply(options).into(ivAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //用户名
        String nickname = data.getNickname();
        TextView tvNickname = (TextView) findViewById(R.id.tv_nickname_all_task_header);
        MyTextViewUtils.setCommonText(tvNickname, nickname, "");
        //代金券额度
        String surplusScore = data.getSurplus_score();
        TextView tvVoucherAmount = (TextView) findViewById(R.id.tv_voucher_amount_all_task_header);
        MyTextViewUtils.setCommonText(tvVoucherAmount, surplusScore, "");
        //等级
        String grade = data.getGrade();
        TextView tvRank = (TextView) findViewById(R.id.tv_rank_all_task_header);
        MyTextViewUtils.setCommonText(tvRank, grade, "");
        String totalArcount = data.getTotal_arcount();
        String totalOnlineNum = data.getTotal_online_num();
        //完成进度
        TextView tvCompleteProgress = (TextView) findViewById(R.id.complete_progress_all_task_header);
        // When either count is null, the progress text is left unchanged.
        if (totalArcount != null && totalOnlineNum != null) {
            // When the completed count is "0", it is drawn grey through HTML. For example, "0" and
            // "5" give a grey 0 followed by "/5". Non-zero values are joined as plain text, so "3"
            // and "5" give "3/5".
            if ("0".equals(totalArcount)) {
                // Html.fromHtml with a flags argument exists only from API 24 (N). Older devices
                // use the deprecated one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvCompleteProgress.setText(Html.fromHtml("<nobr><font color=#999999>0</nobr>/" + totalOnlineNum, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvCompleteProgress.setText(Html.fromHtml("<nobr><font color=#999999>0</nobr>/" + totalOnlineNum));
                }
            } else {
                MyTextViewUtils.setCommonText(tvCompleteProgress, totalArcount + "/" + totalOnlineNum, "");
            }
        }
        List<MemberCenterBean.DataBean.TaskEntity> dataList = data.getTask();
        // A null or empty task list leaves any adapter already set on the RecyclerView in place.
        if (dataList != null && !dataList.isEmpty()) {
            MemberCenterTaskAdapter mAdapter = new MemberCenterTaskAdapter(mContext, dataList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.changeLoadStatus(2);
        }
        // The listener is installed again on every successful load and replaces the previous one.
        // The flags and the measured height are fields, so they carry over from one load to the
        // next.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动事件监听
                ImageView mIvHeaderBg = (ImageView) findViewById(R.id.iv_bg_all_task_header);
                //得到头部的高度
                if (isFirstScroll) {
                    // Measured lazily because the header has been laid out by the time the user
                    // scrolls.
                    ivHeaderHeight = mIvHeaderBg.getBottom() - mIvHeaderBg.getTop();
                    isFirstScroll = false;
                }
                // Example with a 600 px header: at scrollY 100 the bars go transparent once, and
                // isFirstWhite is re-armed. At 700 they turn white once, and isFirstTransparent is
                // re-armed. Scrolling back to 100 makes them transparent again.
                if (scrollY < ivHeaderHeight) {//透明
                    if (isFirstTransparent) {
                        mStatusBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                        mRlTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                        mIvBack.setImageResource(R.drawable.back_icon_white);
                        mTvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                        isFirstTransparent = false;
                    }
                    isFirstWhite = true;
                } else {//白色
                    if (isFirstWhite) {
                        mStatusBar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        mRlTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        mIvBack.setImageResource(R.drawable.back_icon_black);
                        mTvTitle.setTextColor(mContext.getResources().getColor(R.color.title_color));
                        isFirstWhite = false;
                    }
                    isFirstTransparent = true;
                }
            }
        });
    }

}
