/*
 * Shows the member privilege screen: a horizontal strip of ten fixed rank labels sits above a
 * pager with one page per privilege group returned by the server. onCreate builds the views, shows
 * a loading dialog and posts a signed request. When the response carries the success code, it is
 * parsed and setPrivilegeData builds the pages, attaches the rank adapter and links rank selection
 * to the pager. On a network error every content view is hidden, and an error view offers a reload
 * that restarts the activity. The loading dialog is dismissed in onFinish, whichever path the
 * request takes.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.MemberPrivilegeBean;
import sym.com.cn.businesscat.customview.LocateCenterHorizontalView;
import sym.com.cn.businesscat.customview.NoScrollViewPager;
import sym.com.cn.businesscat.ui.adapter.MemberPrivilegeRankAdapter;
import sym.com.cn.businesscat.ui.adapter.PrivilegeFragPagerAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 会员权益
 */
public class MemberPrivilegeAct extends BaseActivity {
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;

    private View mErrorView;
    private RelativeLayout mRlTitleContainer;
    private View mBgView;
    private View mTriangleIndicator;
    private NoScrollViewPager mViewPager;
    private LocateCenterHorizontalView mLocateCenterView;
    private MemberPrivilegeRankAdapter mPrivilegeAdapter;

    /**
     * Fixed labels for the rank strip, independent of the response. The number of pages can differ
     * from these ten, so setPrivilegeData bounds selection by the page list size.
     */
    private String[] mRanks = new String[]{"Lv1", "Lv2", "Lv3", "Lv4", "Lv5", "Lv6", "Lv7", "Lv8", "Lv9", "Lv10"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_privilege);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        // initView must run before the request, because the callbacks read the view fields it
        // assigns.
        initView();
        initStatusBar();

        // The dialog shown here is dismissed in onFinish of the request callback.
        mLoadingDialogProxy.showProgressDialog();
        getMemberPrivilege();
    }

    private void initView() {
        findViewById(R.id.iv_back_member_privilege_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        mErrorView = findViewById(R.id.ll_error_member_privilege_act);
        mRlTitleContainer = findViewById(R.id.rl_title_bar_member_privilege_act);
        mBgView = findViewById(R.id.top_bg_member_privilege_act);
        mTriangleIndicator = findViewById(R.id.iv_triangle_indicator_member_privilege_act);
        mViewPager = findViewById(R.id.no_scroll_viewpager_member_privilege_act);
        mLocateCenterView = findViewById(R.id.locate_center_horizontal_view_member_privilege_act);
        mLocateCenterView.setHasFixedSize(true);
        LinearLayoutManager locateManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mLocateCenterView.setLayoutManager(locateManager);
        // The adapter is created here but attached to the strip only in setPrivilegeData, so the
        // strip stays empty if the request fails.
        mPrivilegeAdapter = new MemberPrivilegeRankAdapter(mContext, Arrays.asList(mRanks));
        mPrivilegeAdapter.setOnItemClickCallBack(new MemberPrivilegeRankAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a rank only moves the strip. The pager changes through the
                // selected-position listener set in setPrivilegeData.
                mLocateCenterView.moveToPosition(position);
            }
        });
    }

    private void initStatusBar() {
        View mStatusBar = findViewById(R.id.status_bar_member_privilege_act);
        // With a notch, the placeholder height is the second value returned by getNotchSize;
        // otherwise it is the system status bar height.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            mStatusBar.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            mStatusBar.setLayoutParams(params);
        }

        // mImmersionBar is inherited from BaseActivity and is initialised only after the
        // placeholder height is set.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 获取会员权益
     */
    private void getMemberPrivilege() {
        // The token stored under the personal preferences, joined with the formatted request time,
        // is passed with AppApi.SECRET_KEY to encryptMD5ToString. The same time string is sent as
        // submittime alongside the resulting signature.
        String millis = String.valueOf(System.currentTimeMillis());
        String requestTime = DataTool.getYMDMS(Long.valueOf(millis));
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String md5Token = EncryptTool.encryptMD5ToString(token + requestTime, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.MEMBER_CENTER_PRIVILEGE)
                .params("token", token)
                .params("submittime", requestTime)
                .params("signature", md5Token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respcode = object.optString("respcode");
                            String resmsg = object.optString("resmsg");
                            // Only respcode "000" leads to parsing the data. Any other code,
                            // including the empty string optString returns when the field is
                            // missing, is reported with resmsg through responseCodeError.
                            if ("000".equals(respcode)) {
                                MemberPrivilegeBean memberPrivilegeBean = JsonToObjectUtils.json2MemberPrivilege(response.body());
                                if (memberPrivilegeBean != null) {
                                    MemberPrivilegeBean.DataBean data = memberPrivilegeBean.getData();
                                    if (data != null) {
                                        setPrivilegeData(data);
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "会员权益数据");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "会员权益数据");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "会员权益数据");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Each content view is hidden and the error view is shown, and every
                        // visibility change is also passed to VdsAgent.
                        mRlTitleContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRlTitleContainer, View.GONE);
                        mBgView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mBgView, View.GONE);
                        mLocateCenterView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mLocateCenterView, View.GONE);
                        mTriangleIndicator.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mTriangleIndicator, View.GONE);
                        mViewPager.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mViewPager, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);

                        // Reload starts a fresh instance of this activity and finishes this one,
                        // so the whole onCreate sequence runs again, including the request.
                        // isFastDoubleClick drops rapid repeated taps on the same view id.
                        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    startActivity(new Intent(mContext, MemberPrivilegeAct.class));
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Builds one MemberPrivilegeFrag per non-null ArrBean, in response order. Each skipped null
     * entry shifts later pages down one index relative to mRanks. If arr is null, no pager adapter
     * is set.
     */
    private void setPrivilegeData(MemberPrivilegeBean.DataBean dataBean) {
        List<Fragment> fragmentList = new ArrayList<>();
        List<MemberPrivilegeBean.DataBean.ArrBean> arrList = dataBean.getArr();
        if (arrList != null) {
            int size = arrList.size();
            for (int i = 0; i < size; i++) {
                MemberPrivilegeBean.DataBean.ArrBean arrBean = arrList.get(i);
                if (arrBean != null) {
                    fragmentList.add(MemberPrivilegeFrag.newInstance(arrBean));
                }
            }
            PrivilegeFragPagerAdapter fragPagerAdapter = new PrivilegeFragPagerAdapter(getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(fragPagerAdapter);
        }

        // grade is treated as a 1-based rank: "3" gives strip position 2, which is Lv3. Zero or
        // negative values leave the initial position unset, and a non-numeric string is caught and
        // ignored.
        String grade = dataBean.getGrade();
        if (grade != null && !grade.isEmpty()) {
            try {
                int init = Integer.parseInt(grade);
                if (init > 0) {
                    mLocateCenterView.setInitPos(init - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The adapter is attached only after data has arrived, and after setInitPos has been
        // called.
        mLocateCenterView.setAdapter(mPrivilegeAdapter);
        mLocateCenterView.setOnSelectedPositionChangedListener(new LocateCenterHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int position) {
                // Guards ranks that have no page: with 7 pages, selecting Lv9 (position 8) leaves
                // the pager unchanged. Passing false switches pages without a smooth scroll.
                if (position < fragmentList.size()) {
                    mViewPager.setCurrentItem(position, false);
                }
            }
        });
    }
}
