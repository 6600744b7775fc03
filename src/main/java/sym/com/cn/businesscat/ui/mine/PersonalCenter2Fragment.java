/*
 * Shows the signed-in user's personal center inside a fragment, or a logged-out placeholder, and
 * routes taps on its entries to other screens. After inflating and binding the layout, it loads
 * the banner once per view, while getNowState reloads the login-dependent parts on every resume,
 * on becoming visible and on a refresh event. getNowState starts the Q&A and recent-post requests
 * and, when a token is stored, the user-info request whose data setUserInfo spreads over the page.
 * Most requests sign submit time, type and transid with the secret key and accept only respcode
 * "000". Click handlers read state left by earlier responses, such as mSelfStoreState and the
 * stored store_id.
 */
package sym.com.cn.businesscat.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.BMainActivity;
import sym.com.cn.businesscat.b.activity.ApplyJoinActivity;
import sym.com.cn.businesscat.b.activity.BrandAddActivity;
import sym.com.cn.businesscat.banner.Banner;
import sym.com.cn.businesscat.banner.listener.OnBannerListener;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.AskRelatedBean;
import sym.com.cn.businesscat.bean.BrandAddStateBean;
import sym.com.cn.businesscat.bean.MinePostDynamicBean;
import sym.com.cn.businesscat.bean.OperateActivityBean;
import sym.com.cn.businesscat.bean.PersonalInformationBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.mvvm.ui.other.dialog.ServiceDialog;
import sym.com.cn.businesscat.ui.activity.BuyerOrderAct;
import sym.com.cn.businesscat.ui.activity.CourseLearningAct;
import sym.com.cn.businesscat.ui.activity.CourseManagementActivity;
import sym.com.cn.businesscat.ui.activity.CourseReleaseActivity;
import sym.com.cn.businesscat.ui.activity.MaterialManagementActivity;
import sym.com.cn.businesscat.ui.activity.MineAttentionActivity;
import sym.com.cn.businesscat.ui.activity.MineFansActivity;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.PersonalVouchersAct;
import sym.com.cn.businesscat.ui.activity.ShootTutorialH5Activity;
import sym.com.cn.businesscat.ui.activity.ShopDetailsActivity;
import sym.com.cn.businesscat.ui.activity.ShopManagementActivity;
import sym.com.cn.businesscat.ui.activity.ShoppingCarActivity;
import sym.com.cn.businesscat.ui.activity.SignInMineActivity;
import sym.com.cn.businesscat.ui.activity.SmallBRelatedH5Activity;
import sym.com.cn.businesscat.ui.activity.WelcomeJoinActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.AppUtilsKt;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlideImageLoaderPersonalCenter;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OperationJumpHelper;
import sym.com.cn.businesscat.utils.PublishUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 个人中心Fragment
 */
public class PersonalCenter2Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * ButterKnife fills these fields in initView(LayoutInflater, ...) and unbind clears them in
     * onDestroyView, so they can be used only between those two calls; the network callbacks check
     * getView() before touching them for that reason.
     */
    @BindView(R.id.iv_personal_center2_avatar)
    CircleImageView ivPersonalCenterUserHead;
    @BindView(R.id.tv_personal_center2_nickname)
    TextView tvPersonalCenterUserName;
    @BindView(R.id.tv_personal_center2_store_name)
    TextView mStoreName;
    @BindView(R.id.tv_personal_center2_center)
    TextView tvPersonalCenter;
    @BindView(R.id.tv_personal_center2_coupon_text)
    TextView mCouponText;
    @BindView(R.id.iv_personal_center2_course_management)
    ImageView mCourseManagement;
    @BindView(R.id.iv_personal_center2_commodity_management)
    ImageView mCommodityManagement;
    @BindView(R.id.tv_personal_center2_attention)
    TextView tvPersonalCenterAttention;
    @BindView(R.id.tv_personal_center2_fansr)
    TextView tvPersonalCenterFansr;
    @BindView(R.id.tv_personal_center2_collect)
    TextView tvPersonalCenterCollect;
    /**
     * Lv1 to Lv9 are drawn as the background of this view, while Lv10 switches to the separate
     * view below; setUserInfo shows at most one of the two.
     */
    @BindView(R.id.iv_personal_center2_head_level)
    ImageView ivPersonalCenterHeadLevel;
    @BindView(R.id.iv_personal_center2_head_level_lv10)
    ImageView ivPersonalCenterHeadLevelLv10;

    /**
     * These four detail texts are filled by setUserInfo after a user-info response, and
     * getNowState hides and empties them when no token is stored.
     */
    @BindView(R.id.tv_check_in)
    TextView tvCheckIn;
    @BindView(R.id.tv_my_collection_detail)
    TextView tvMyCollectDetail;
    @BindView(R.id.tv_exchange_area_detail)
    TextView tvExchangeAreaDetail;
    @BindView(R.id.tv_member_center_detail)
    TextView tvMemberCenterDetail;
    /**
     * initStatusBar gives both views a height, one inside the page header and one inside the
     * floating toolbar, so the content under each starts below the system bar.
     */
    @BindView(R.id.personal_center2_status_bar)
    View statusBar;
    @BindView(R.id.personal_center2_status_bar_toolbar)
    View statusBarToolbar;

    @BindView(R.id.img_un_login_head_bg)
    ImageView imgUnLoginHeadBg;
    @BindView(R.id.banner_persnonal_center2)
    Banner mBanner;
    @BindView(R.id.rl_personal_center2_head_login)
    RelativeLayout rlPersonalCenterHead;
    @BindView(R.id.ll_personal_center2_collect)
    LinearLayout ll_personal_center2_collect;
    @BindView(R.id.ll_personal_center2_attention)
    LinearLayout ll_personal_center2_attention;
    @BindView(R.id.ll_personal_center2_fans)
    LinearLayout ll_personal_center2_fans;

    /**
     * The scroll listener in initData fades this toolbar in as the page scrolls, and hides it
     * again at the top.
     */
    @BindView(R.id.ll_personal_center2_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.ll_personal_center2_toolbar_user_info)
    LinearLayout llToolbarUserInfo;
    @BindView(R.id.iv_personal_center2_toolbar_avatar)
    CircleImageView ivToolbarAvatar;
    @BindView(R.id.tv_personal_center2_toolbar_nickname)
    TextView tvToolbarNickname;

    @BindView(R.id.rl_personal_center2_unlogin)
    RelativeLayout rlPersonalCenterNotLogin;
    @BindView(R.id.nsv_personal_center2)
    NestedScrollView nsvPersonalCenter2;
    /**
     * mStoreManagement and llPersnonalCenter2B are always toggled in opposite directions by
     * setUserInfo, except when logged out, where the store row is hidden and the other panel
     * shown.
     */
    @BindView(R.id.rl_personal_center2_store_management)
    RelativeLayout mStoreManagement;
    /**
     * These views are looked up with findViewById in the private initView and get this fragment as
     * their click listener, so their taps go to onClick, not to the ButterKnife onViewClicked.
     */
    private LinearLayout llPersnonalCenter2B;
    private LinearLayout llPersnonalCenter2BBusiness;
    private LinearLayout llPersnonalCenter2BMechanism;
    private LinearLayout llPersnonalCenter2BLecturer;
    @BindView(R.id.tv_mine_dynamic_title)
    TextView tvMineDynamicTitle;
    @BindView(R.id.tv_mine_dynamic)
    TextView tvMineDynamic;
    @BindView(R.id.tv_join_brand_num)
    TextView tvJoinBrandNum;
    private TextView tvPersnonalCenter2BLecturerNum;

    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.v_un_login_placeholder)
    View vUnLoginPlaceholder;
    /**
     * Starts as "0" and is replaced by the plan_id of each successful user-info response.
     */
    private String mPlanId = "0";
    /**
     * Both are captured when the view is created; getNowState skips all work while mContext is
     * still null, which covers visibility callbacks that arrive before the view exists.
     */
    private Activity mActivity;
    private Context mContext;
    private LinearLayout llPersonalCenter2Ask;
    private TextView tvPersonalCenter2Ask;

    /**
     * Creates the fragment with the given title stored in its argument bundle under the key
     * "title".
     */
    public static PersonalCenter2Fragment newInstance(String title) {
        PersonalCenter2Fragment fragment = new PersonalCenter2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the view in three steps: inflate, wire the manually found views, then bind the
     * annotated fields. The banner request starts here, so it runs once per view creation, unlike
     * the user state, which getNowState refreshes repeatedly.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_personal_center2, container, false);
        // The private overload only uses findViewById on the inflated view, so it does not depend
        // on the ButterKnife bind that follows.
        initView(view);
        unbinder = ButterKnife.bind(this, view);
        // The banner response writes into mBanner, which is bound by the line above; starting the
        // request only after binding keeps the field set when the callback arrives.
        getBannerData();
        return view;
    }

    /**
     * Finds the views that are not bound by annotation and registers this fragment as their
     * listener, so the onClick switch must list each of these ids for a tap to do anything.
     */
    private void initView(View view) {
        llPersnonalCenter2B = view.findViewById(R.id.ll_persnonal_center2_b);
        llPersonalCenter2Ask = view.findViewById(R.id.ll_personal_center2_ask);
        llPersonalCenter2Ask.setOnClickListener(this);
        tvPersonalCenter2Ask = view.findViewById(R.id.tv_personal_center2_ask);

        llPersnonalCenter2BLecturer = view.findViewById(R.id.ll_persnonal_center2_b_lecturer);
        llPersnonalCenter2BLecturer.setOnClickListener(this);
        tvPersnonalCenter2BLecturerNum = view.findViewById(R.id.tv_persnonal_center2_b_lecturer_num);

        llPersnonalCenter2BBusiness = view.findViewById(R.id.ll_persnonal_center2_b_business);
        llPersnonalCenter2BBusiness.setOnClickListener(this);
        llPersnonalCenter2BMechanism = view.findViewById(R.id.ll_persnonal_center2_b_mechanism);
        llPersnonalCenter2BMechanism.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        initStatusBar();

        // 消费工具栏的点击，避免传到下层视图
        llToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Reads the height given in the toolbar's layout parameters rather than a measured height.
        // The fade completes over this many pixels of scroll.
        int toolbatHight = llToolbarUserInfo.getLayoutParams().height;
        nsvPersonalCenter2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Holds the last computed alpha between scroll callbacks; each callback recomputes it
            // from scrollY alone.
            int alpha = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Within the first toolbar-height of scroll, opacity grows linearly. With a height
                // of 200 and scrollY 50, scale is 0.25 and alpha is (int)(255 × 0.25) = 63, so
                // text, background and avatar are about a quarter opaque. Past 200 everything is
                // fully opaque.
                if (scrollY <= toolbatHight) {
                    float scale = (float) scrollY / toolbatHight;
                    alpha = (int) (255 * scale);
                    llToolbar.setVisibility(View.VISIBLE);
                    tvToolbarNickname.setTextColor(Color.argb(alpha, 51, 51, 51));
                    llToolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    ivToolbarAvatar.setAlpha(scale);
                } else {
                    tvToolbarNickname.setTextColor(Color.argb(255, 51, 51, 51));
                    llToolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ivToolbarAvatar.setAlpha(1f);
                }
                // Runs after the branch above, which set the toolbar visible, so at the very top
                // the toolbar ends up gone rather than fully transparent.
                if (scrollY == 0) {
                    llToolbar.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        // On a notched screen, the second element of the notch size becomes the height of both
        // spacer views; otherwise, the status bar height is used.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int size[] = ScreenUtils.getNotchSize(mContext);
            // Each spacer gets the LayoutParams type of its parent, RelativeLayout for the header
            // spacer and LinearLayout for the toolbar spacer; a mismatched type would fail when
            // the parent lays it out.
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size[1]));
            statusBarToolbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
            statusBarToolbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // mImmersionBar comes from the base fragment; dark status bar icons are requested because
        // the header behind them is light.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 轮播图数据
     */
    private List<OperateActivityBean.OperationEntity> mOperationEntities = new ArrayList<>();
    private List<String> mBannerUrls = new ArrayList<>();

    /**
     * Requests the banner list. The signature covers the submit time, the type value "8" and the
     * transid, in that order, which is why "8" is both a parameter and part of the signed text.
     */
    private void getBannerData() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOMEPAGE_RELATED)
                .params("type", "8")
                .params("banner_type", 27)
                .params("version", AppApi.HOMEPAGE_TYPE8_VERSION)
                .params("newver", "1")
                .params("token", token)
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(time + "8" + AppApi.HOMEPAGE_RELATED, AppApi.SECRET_KEY))
                .params("imgtype", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("个人中心banner m004" + response.body());
                        // The response can arrive after onDestroyView; returning when the view is
                        // gone keeps the callback from writing to unbound fields.
                        if (getView() == null) return;

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            if ("000".equals(respcode)) {
                                OperateActivityBean operateActivityBean = JsonToObjectUtils.json2OperateActivityBean(response.body());
                                if (operateActivityBean != null) {
                                    List<OperateActivityBean.OperationEntity> operation = operateActivityBean.getData();
                                    if (operation != null && operation.size() > 0) {
                                        mBanner.setVisibility(View.VISIBLE);
                                        // Both lists are cleared before refilling so a later
                                        // response replaces the previous entries instead of
                                        // appending to them and breaking the index pairing.
                                        mOperationEntities.clear();
                                        mOperationEntities.addAll(operation);
                                        mBannerUrls.clear();
                                        for (OperateActivityBean.OperationEntity entity : operation) {
                                            String banner_url = entity.getBanner_url();
                                            mBannerUrls.add(banner_url);
                                        }
                                        // The banner is restarted with the URL list in response
                                        // order, which the click handler relies on when it looks
                                        // up the matching entity.
                                        mBanner.setImages(mBannerUrls)
                                                .setBannerStyle(1)
                                                .setImageLoader(new GlideImageLoaderPersonalCenter())
                                                .start();

                                        mBanner.setOnBannerListener(new OnBannerListener() {
                                            @Override
                                            public void OnBannerClick(int position) {
                                                // position is the page index reported by the banner,
                                                // used directly as an index into mOperationEntities;
                                                // a null entity at that index is skipped.
                                                if (mOperationEntities != null && mOperationEntities.size() > 0) {
                                                    OperateActivityBean.OperationEntity entity = mOperationEntities.get(position);
                                                    if (entity != null) {
                                                        OperationJumpHelper.operateJump(getActivity(), entity);
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        mBanner.setVisibility(View.GONE);
                                    }
                                } else {
                                    mBanner.setVisibility(View.GONE);
                                }
                            } else {
                                // The banner is hidden on every failure path: a non-"000" code, a
                                // null bean, an empty list, unparsable JSON or a network error.
                                mBanner.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mBanner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (getView() == null) return;
                        mBanner.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("onResume - m007");
        getNowState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            if (mImmersionBar != null) {
                mImmersionBar.statusBarDarkFont(true).init();
            }
            getNowState();
        }
    }

    @Override
    protected void registEventBus() {
        // Registers for events, including the sticky refresh event below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, a "refresh_user_info" message posted before this
     * fragment registered is still delivered on registration; any other message text is ignored.
     * It runs on the main thread since getNowState updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshUserInformation(BaseEvents.MessageEvent messageEvent) {
        if ("refresh_user_info".equals(messageEvent.getMessage())) {
            getNowState();
        }
    }

    int currentLevelPosition = 0;

    /**
     * Splits the page into logged-in and logged-out layouts based only on whether a non-empty
     * personal token is stored. The Q&A and recent-post requests are started in both cases, before
     * the token check.
     */
    private void getNowState() {
        if (mContext != null) {
            String token = SharedPrefTool.getString(mContext, "personal", "token");
            getAskRelatedData();
            getPostDynamicData();
            if (token != null && !token.isEmpty()) {
                llMine.setVisibility(View.VISIBLE);
                imgUnLoginHeadBg.setVisibility(View.GONE);
                vUnLoginPlaceholder.setVisibility(View.GONE);
                rlPersonalCenterNotLogin.setVisibility(View.GONE);
                rlPersonalCenterHead.setVisibility(View.VISIBLE);

                // The user-info request is asynchronous, so the nickname and avatar stored locally
                // are shown right away and the counters and panels are filled later by
                // setUserInfo.
                getUserInfo(token);

                String nickname = SharedPrefTool.getString(mContext, "personal", "nickname");
                tvPersonalCenterUserName.setText(nickname);
                tvToolbarNickname.setText(nickname);

                String logo = SharedPrefTool.getString(mContext, "personal", "logo");

                try {
                    // The header avatar falls back to the logged-out avatar drawable both while
                    // loading and when the load fails.
                    GlideApp.with(mContext)
                            .load(logo)
                            .placeholder(R.drawable.fragment_personal_center2_unlogin_avatar)
                            .error(R.drawable.fragment_personal_center2_unlogin_avatar)
                            .into(ivPersonalCenterUserHead);

                    // The toolbar avatar is loaded separately through a plain ImageViewTarget that
                    // sets the drawable on the wrapped view, with no placeholder or error image.
                    GlideApp.with(mContext)
                            .load(logo)
                            .into(new ImageViewTarget<Drawable>(ivToolbarAvatar) {
                                @Override
                                protected void setResource(Drawable resource) {
                                    view.setImageDrawable(resource);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Logged-out reset: server-filled texts are cleared so values from a previous
                // account are not left on screen, the login prompt replaces the header, and both
                // avatars go back to the default drawable.
                mCouponText.setText("");
                llMine.setVisibility(View.GONE);
                imgUnLoginHeadBg.setVisibility(View.VISIBLE);
                vUnLoginPlaceholder.setVisibility(View.VISIBLE);
                mStoreManagement.setVisibility(View.GONE);
                llPersnonalCenter2B.setVisibility(View.VISIBLE);
                rlPersonalCenterNotLogin.setVisibility(View.VISIBLE);
                rlPersonalCenterHead.setVisibility(View.INVISIBLE);
                tvPersonalCenterUserName.setText("");
                tvToolbarNickname.setText("未登录");
                ivPersonalCenterUserHead.setImageResource(R.drawable.fragment_personal_center2_unlogin_avatar);
                ivToolbarAvatar.setImageResource(R.drawable.fragment_personal_center2_unlogin_avatar);

                // The four detail texts are hidden as well as emptied, so they stay blank until
                // setUserInfo fills them again after the next login.
                tvCheckIn.setVisibility(View.GONE);
                tvMyCollectDetail.setVisibility(View.GONE);
                tvExchangeAreaDetail.setVisibility(View.GONE);
                tvMemberCenterDetail.setVisibility(View.GONE);
                MyTextViewUtils.setEmptyText(tvCheckIn, "");
                MyTextViewUtils.setEmptyText(tvMyCollectDetail, "");
                MyTextViewUtils.setEmptyText(tvExchangeAreaDetail, "");
                MyTextViewUtils.setEmptyText(tvMemberCenterDetail, "");
            }

        }
    }

    /**
     * M007 获取用户信息
     *
     * @param token 用户token
     */
    private void getUserInfo(String token) {
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.PERSONAL_INFORMATION)
                .params("token", token)
                .params("type", "1")
                .params("version", "1")
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(time + "1" + AppApi.PERSONAL_INFORMATION, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m007 1 个人信息 -- " + response.body());
                        // Skips the update when the view has already been destroyed, as in the
                        // other callbacks.
                        if (getView() == null) return;
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String resmsg = object.optString("resmsg");
                            if ("000".equals(respCode)) {
                                PersonalInformationBean personalInformationBean = JsonToObjectUtils.json2PersonalInformationBean(response.body());
                                if (personalInformationBean != null) {
                                    PersonalInformationBean.DataBean data = personalInformationBean.getData();

                                    if (data != null) {
                                        setUserInfo(data);
                                    }
                                }
                            } else {
                                L.e("个人信息 - " + resmsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.e("个人信息数据出错了");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("个人信息数据出错了" + response.message());
                    }
                });
    }

    /**
     * Store and brand states from the last user-info response; they stay empty until one arrives,
     * and onClick reads mSelfStoreState to choose where the lecturer entry leads.
     */
    private String mSelfStoreState = "";
    private String mSelfBrandState = "";
    private String mIsFirstEnter = "";
    private String mBrandErrorReason = "";

    /**
     * Copies one user-info payload onto the page and into fields and preferences that click
     * handlers read later.
     */
    private void setUserInfo(PersonalInformationBean.DataBean data) {
        mSelfBrandState = data.getIs_admission();
        mIsFirstEnter = data.getIs_first_enter();
        mBrandErrorReason = data.getReason();

        mSelfStoreState = data.getSelf_store_state();
        // Only the value "1" shows the store management row and hides the entry panel; any other
        // value, null included, does the reverse.
        if ("1".equals(mSelfStoreState)) {
            mStoreManagement.setVisibility(View.VISIBLE);
            llPersnonalCenter2B.setVisibility(View.GONE);
        } else {
            mStoreManagement.setVisibility(View.GONE);
            llPersnonalCenter2B.setVisibility(View.VISIBLE);
        }

        MyTextViewUtils.setCommonText(mCouponText, data.getCoupon_text(), "");
        MyTextViewUtils.setCommonText(mStoreName, data.getSelf_store_name(), "");
        // A teacher (value 1) sees course management instead of commodity management; every other
        // value shows commodity management.
        if (data.getSelf_is_teacher() == 1) {
            mCommodityManagement.setVisibility(View.GONE);
            mCourseManagement.setVisibility(View.VISIBLE);
        } else {
            mCommodityManagement.setVisibility(View.VISIBLE);
            mCourseManagement.setVisibility(View.GONE);
        }

        mPlanId = data.getPlan_id();
        // The store id is saved under "store_id", with "0" standing in for a null or empty value.
        // The store-name tap and the lecturer entry check for "0" before opening store details.
        if (data.getStore_state() != null && !data.getStore_state().isEmpty()) {
            SharedPrefTool.putString(mContext, "personal", "store_id", data.getStore_state());
        } else {
            SharedPrefTool.putString(mContext, "personal", "store_id", "0");
        }
        // The counters pass "0" as the last argument, where the text fields above pass an empty
        // string.
        MyTextViewUtils.setCommonText(tvPersonalCenterAttention, data.getFollow_num(), "0");
        MyTextViewUtils.setCommonText(tvPersonalCenterFansr, data.getFans_num(), "0");
        MyTextViewUtils.setCommonText(tvPersonalCenterCollect, data.getPlan_con(), "0");

        // A missing level is switched on as "".
        switch (data.getLevel() == null ? "" : data.getLevel()) {
            // Lv1 through Lv9 all follow the same pattern: show the first badge view with the
            // matching drawable as background and hide the Lv10 view.
            case "Lv1":
                ivPersonalCenterHeadLevel.setVisibility(View.VISIBLE);
                ivPersonalCenterHeadLevelLv10.setVisibility(View.INVISIBLE);
                ivPersonalCenterHeadLevel.setBackgroundResource(R.drawable.personal_center2_lv1);
                break;
            case "Lv2":
                ivPersonalCenterHeadLevel.setVisibility(View.VISIBLE);
                ivPersonalCenterHeadLevelLv10.setVisibility(View.INVISIBLE);
                ivPersonalCenterHeadLevel.setBackgroundResource(R.drawable.personal_center2_lv2);
                break;
            case "Lv3":
                ivPersonalCenterHeadLevel.setVisibility(View.VISIBLE);
                ivPersonalCenterHeadLevelLv10.setVisibility(View.INVISIBLE);
                ivPersonalCenterHeadLevel.setBackgroundResource(R.drawable.personal_center2_lv3);
                break;
            case "Lv4":
                ivPersonalCenterHeadLevel.setVisibility(View.VISIBLE);
                ivPersonalCenterHeadLevelLv10.setVisibility(View.INVISIBLE);
                ivPersonalCenterHeadLevel.setBackgroundResource(R.drawable.personal_center2_lv4);
                break;
            case "Lv5":
                ivPersonalCenterHeadLevel.setVisibility(View.VISIBLE);
                ivPersonalCenterHeadLevelLv10.setVisibility(View.INVISIBLE);
                ivPersonalCenterHeadLevel.setBackgroundResource(R.drawable.personal_center2_lv5);
                break;
            case "Lv6":
                ivPersonalCenterHeadLevel.setVisibility(View.VISIBLE);
                ivPersonalCenterHeadLevelLv10.setVisibility(View.INVISIBLE);
                ivPersonalCenterHeadLevel.setBackgroundResource(R.drawable.personal_center2_lv6);
                break;
            case "Lv7":
                ivPersonalCenterHeadLevel.setVisibility(View.VISIBLE);
                ivPersonalCenterHeadLevelLv10.setVisibility(View.INVISIBLE);
                ivPersonalCenterHeadLevel.setBackgroundResource(R.drawable.personal_center2_lv7);
                break;
            case "Lv8":
                ivPersonalCenterHeadLevel.setVisibility(View.VISIBLE);
                ivPersonalCenterHeadLevelLv10.setVisibility(View.INVISIBLE);
                ivPersonalCenterHeadLevel.setBackgroundResource(R.drawable.personal_center2_lv8);
                break;
            case "Lv9":
                ivPersonalCenterHeadLevel.setVisibility(View.VISIBLE);
                ivPersonalCenterHeadLevelLv10.setVisibility(View.INVISIBLE);
                ivPersonalCenterHeadLevel.setBackgroundResource(R.drawable.personal_center2_lv9);
                break;
            // Lv10 has its own image view, so the per-level background is not set; only visibility
            // changes.
            case "Lv10":
                ivPersonalCenterHeadLevel.setVisibility(View.INVISIBLE);
                ivPersonalCenterHeadLevelLv10.setVisibility(View.VISIBLE);
                break;
            // Any other level, including the empty string used for null, hides both badge views.
            default:
                ivPersonalCenterHeadLevel.setVisibility(View.INVISIBLE);
                ivPersonalCenterHeadLevelLv10.setVisibility(View.INVISIBLE);
                break;
        }

        // An is_sign_in value of "0" shows a fixed label; any other value shows the sign_in text
        // from the server.
        if ("0".equals(data.getIs_sign_in())) {
            tvCheckIn.setText("已签到");
        } else {
            MyTextViewUtils.setEmptyText(tvCheckIn, data.getSign_in());
        }

        // The collection detail is a fixed prefix joined with plan_con, the same value shown in
        // the collect counter.
        MyTextViewUtils.setEmptyText(tvMyCollectDetail, "已收藏" + data.getPlan_con());
        MyTextViewUtils.setEmptyText(tvExchangeAreaDetail, data.getSurplus_score());
        MyTextViewUtils.setEmptyText(tvMemberCenterDetail, data.getUpgrade_num());
    }

    /**
     * 问答相关
     */
    private void getAskRelatedData() {
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.ASK_RELATED)
                .params("type", "1")
                .params("token", SharedPrefTool.getString(mContext, "personal", "token"))
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(time + "1" + AppApi.ASK_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("问答相关:" + response.body());
                        if (getView() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                AskRelatedBean data = JsonToObjectUtils.json2AskRelatedBean(response.body());
                                AskRelatedBean.DataBean dataBean = data.getData();
                                if (dataBean != null) {
                                    MyTextViewUtils.setCommonText(tvPersonalCenter2Ask, dataBean.getInfo(), "");

                                    // 讲师入口：今日入驻人数
                                    int position_one = dataBean.getPosition_one();
                                    // A count of 0 clears the text, and any other count is shown
                                    // with the number in red. For example, 3 becomes a line with a
                                    // red "3" between the fixed words.
                                    if (position_one != 0) {
                                        // From API 24 the two-argument fromHtml is used with
                                        // legacy mode; older devices only have the one-argument
                                        // form.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            tvPersnonalCenter2BLecturerNum.setText(Html.fromHtml("今日<nobr><font color=#E60012>" + position_one + "</nobr>位已入驻", Html.FROM_HTML_MODE_LEGACY));
                                        } else {
                                            tvPersnonalCenter2BLecturerNum.setText(Html.fromHtml("今日<nobr><font color=#E60012>" + position_one + "</nobr>位已入驻"));
                                        }
                                    } else {
                                        tvPersnonalCenter2BLecturerNum.setText("");
                                    }

                                    // 加盟品牌：今日入驻人数
                                    int position_two = dataBean.getPosition_two();
                                    if (position_two != 0) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            tvJoinBrandNum.setText(Html.fromHtml("今日<nobr><font color=#E60012>" + position_two + "</nobr>位已入驻", Html.FROM_HTML_MODE_LEGACY));
                                        } else {
                                            tvJoinBrandNum.setText(Html.fromHtml("今日<nobr><font color=#E60012>" + position_two + "</nobr>位已入驻"));
                                        }
                                    } else {
                                        tvJoinBrandNum.setText("");
                                    }

                                    // 我的动态
                                    String dynamic = dataBean.getDynamic();
                                    // The title is set unconditionally, while the count line
                                    // appears only when dynamic is non-empty and not "0", with the
                                    // number in red followed by content_text2.
                                    tvMineDynamicTitle.setText(dataBean.getContent_text1());

                                    if (!TextUtils.isEmpty(dynamic) && !dynamic.equals("0")) {
                                        tvMineDynamic.setText(Html.fromHtml("<font color=#E60012>" + dynamic + "</font>" + dataBean.getContent_text2()));
                                    } else {
                                        tvMineDynamic.setText("");
                                    }


                                    // Contact values from the response are stored in fields for
                                    // later use.
                                    mTel = dataBean.getTel();
                                    mWechat = dataBean.getWechat();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private String mTel;
    private String mWechat;
    /**
     * Bound views for the recent-post ticker that getPostDynamicData fills.
     */
    @BindView(R.id.tv_post_dynamic_title)
    TextView tvPostDynamicTitle;
    @BindView(R.id.vf_post_dynamic_info)
    ViewFlipper vfPostDynamicInfo;
    @BindView(R.id.tv_post_dynamic)
    TextView tvPostDynamic;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_persnonal_center2_b_lecturer:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        // The target depends on mSelfStoreState from the last user-info response;
                        // while it is still empty, the tap does nothing.
                        if (!TextUtils.isEmpty(mSelfStoreState)) {
                            switch (mSelfStoreState) {
                                case "0":
                                    ToastUtil.show(mContext, "猫妹正在加急审核中，不要着急呦！~");
                                    break;
                                case "1":
                                    // The "isFirstThroughState" preference starts at 0; the first
                                    // tap in state "1" sets it to 1 and opens the
                                    // application-result page, and later taps open the store
                                    // details instead.
                                    if (SharedPrefTool.getInt(mContext, "isFirstThroughState", "state") == 0) {
                                        SharedPrefTool.putInt(mContext, "isFirstThroughState", "state", 1);
                                        Intent intentEntity = new Intent(mContext, SmallBRelatedH5Activity.class);
                                        intentEntity.putExtra("h5_url", "https://api.shop-app.example/h5/apply/index.html#/applyresult/" + mSelfStoreState + "?token=" + SharedPrefTool.getString(mContext, "personal", "token"));
                                        startActivity(intentEntity);
                                    } else {
                                        String storeId = SharedPrefTool.getString(mContext, "personal", "store_id");
                                        // A stored store_id of "0" means setUserInfo saw no store
                                        // value, so only a log line is written.
                                        if (!"0".equals(storeId)) {
                                            Intent intentShared = new Intent(mContext, ShopDetailsActivity.class);
                                            intentShared.putExtra("store_id", storeId);
                                            startActivity(intentShared);
                                        } else {
                                            L.e("店铺id为空");
                                        }
                                    }
                                    break;
                                // States "2", "3" and "4" share one branch that opens the join
                                // screen with its right-hand selection.
                                case "2":
                                case "3":
                                case "4":
                                    Intent intentEntity = new Intent(mContext, WelcomeJoinActivity.class);
                                    intentEntity.putExtra("select", "right");
                                    startActivity(intentEntity);
                                    break;
                                default:
                                    // Any other non-empty state opens the application-result page
                                    // with the state and the current token in its URL.
                                    intentEntity = new Intent(mContext, SmallBRelatedH5Activity.class);
                                    intentEntity.putExtra("h5_url", "https://api.shop-app.example/h5/apply/index.html#/applyresult/" + mSelfStoreState + "?token=" + SharedPrefTool.getString(mContext, "personal", "token"));
                                    startActivity(intentEntity);
                                    break;
                            }
                        }
                    }
                });
                break;


            // Opens the same join screen as states "2"–"4" above, but with the left-hand
            // selection.
            case R.id.ll_persnonal_center2_b_business:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        Intent intent = new Intent(mContext, WelcomeJoinActivity.class);
                        intent.putExtra("select", "left");
                        startActivity(intent);
                    }
                });
                break;
            // Shares the contact dialog with the customer-service entry in onViewClicked.
            case R.id.ll_persnonal_center2_b_mechanism:
                contact();
                break;
            // Sends a second Q&A request with type "2" and source "1", signed over submit time,
            // "2" and the transid; on "000" the server's resmsg is shown as a toast, and nothing
            // is shown otherwise.
            case R.id.ll_personal_center2_ask:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        String time = DataTool.getYMDMS(System.currentTimeMillis());
                        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                                .params("transid", AppApi.ASK_RELATED)
                                .params("type", "2")
                                .params("source", "1")
                                .params("token", SharedPrefTool.getString(mContext, "personal", "token"))
                                .params("submittime", time)
                                .params("signature", EncryptTool.encryptMD5ToString(time + "2" + AppApi.ASK_RELATED, AppApi.SECRET_KEY))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        L.e("问答相关2:" + response.body());
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            String respCode = jsonObject.optString("respcode");
                                            if ("000".equals(respCode)) {
                                                String resmsg = jsonObject.optString("resmsg");

                                                ToastUtil.show(mContext, resmsg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
                break;
        }
    }

    /**
     * Handles every ButterKnife-bound tap target; several ids share a branch, such as the two
     * homepage entries, the two dynamic entries, and the avatar, nickname and center label.
     */
    @OnClick({R.id.rl_personal_center2_unlogin, R.id.ll_persnonal_center2_purchased_courses,
            R.id.ll_persnonal_center2_homepage, R.id.ll_mine_homepage, R.id.ll_persnonal_center2_my_dynamic, R.id.ll_mine_dynamic,
            R.id.ll_persnonal_center2_my_collection, R.id.tv_personal_center2_center, R.id.iv_personal_center2_avatar,
            R.id.tv_personal_center2_nickname, R.id.ll_personal_center2_attention, R.id.ll_personal_center2_collect, R.id.ll_personal_center2_fans, R.id.ll_mine_edit_information,
            R.id.tv_personal_center2_shoot_tutorial, R.id.ll_persnonal_center2_set, R.id.ll_personal_center2_card_package,
            R.id.ll_personal_center2_member_center, R.id.ll_personal_center2_exchange_area, R.id.ll_personal_center2_check_in,
            R.id.ll_personal_center2_my_orders, R.id.ll_personal_center2_shopping_cart, R.id.ll_resource,
            R.id.iv_personal_center2_commodity_management, R.id.iv_personal_center2_order_management, R.id.tv_personal_center2_store_name, R.id.ll_join_brand,
            R.id.iv_personal_center2_course_management, R.id.iv_personal_center2_one_click_teaching,R.id.iv_personal_center2_material_management})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_personal_center2_unlogin:
                new LoginHelper().login(getActivity(), "");
                break;
            case R.id.ll_persnonal_center2_purchased_courses:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        Intent intent = new Intent(mContext, CourseLearningAct.class);
                        intent.putExtra("currentPosition", 1);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_persnonal_center2_homepage:
            case R.id.ll_mine_homepage:
                startPersonalHomepage();
                break;
            case R.id.ll_persnonal_center2_my_dynamic:
            case R.id.ll_mine_dynamic:
                // Opens the personal homepage like startPersonalHomepage, but adds intent_type
                // "my_dynamic" to the extras.
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("uid", uid);
                        intent.putExtra("intent_type", "my_dynamic");
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_persnonal_center2_my_collection:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(getActivity(), PersonalCenterCollectActivity.class));
                    }
                });
                break;
            case R.id.tv_personal_center2_center:
            case R.id.iv_personal_center2_avatar:
            case R.id.tv_personal_center2_nickname:
                startPersonalHomepage();
                break;
            // The attention, collect and fans counters open their screens directly, without a
            // login check; in the logged-out layout their container is hidden.
            case R.id.ll_personal_center2_attention://关注
                Intent intentShared = new Intent(mContext, MineAttentionActivity.class);
                intentShared.putExtra("type", "mine");
                startActivity(intentShared);
                break;
            case R.id.ll_personal_center2_collect://收藏
                startActivity(new Intent(getActivity(), PersonalCenterCollectActivity.class));
                break;
            case R.id.ll_personal_center2_fans://粉丝
                intentShared = new Intent(mContext, MineFansActivity.class);
                intentShared.putExtra("type", "mine");
                startActivity(intentShared);
                break;

            // Uses the store_id saved by setUserInfo, skipping navigation when it is "0".
            case R.id.tv_personal_center2_store_name:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        String storeId = SharedPrefTool.getString(mContext, "personal", "store_id");
                        if (!"0".equals(storeId)) {
                            Intent intentShared = new Intent(mContext, ShopDetailsActivity.class);
                            intentShared.putExtra("store_id", storeId);
                            startActivity(intentShared);
                        } else {
                            L.e("店铺id为空");
                        }
                    }
                });
                break;

            // Commodity and order management open the same store management screen.
            case R.id.iv_personal_center2_commodity_management:
            case R.id.iv_personal_center2_order_management:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(mContext, ShopManagementActivity.class));
                    }
                });
                break;
            case R.id.iv_personal_center2_course_management://课程管理
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(mActivity, CourseManagementActivity.class));
                    }
                });
                break;

            case R.id.iv_personal_center2_one_click_teaching:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(mActivity, CourseReleaseActivity.class));
                    }
                });
                break;
            case R.id.iv_personal_center2_material_management:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(mActivity, MaterialManagementActivity.class));
                    }
                });
                break;
            case R.id.tv_personal_center2_shoot_tutorial:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(mContext, ShootTutorialH5Activity.class));
                    }
                });
                break;
            // Edit information and join brand use AppUtilsKt.isLogin instead of a LoginHelper
            // callback; the action runs only when that check returns true.
            case R.id.ll_mine_edit_information:
                if (AppUtilsKt.isLogin(getActivity())) {
                    getActivity().startActivity(new Intent(mContext, EditInformationActivity.class));
                }
                break;
            case R.id.ll_persnonal_center2_set://设置
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(getActivity(), MineSetActivity.class));
                    }
                });
                break;
            case R.id.ll_personal_center2_card_package://卡包
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(mContext, PersonalVouchersAct.class));
                    }
                });
                break;
            case R.id.ll_personal_center2_member_center://会员中心
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(mContext, MemberCenterAct.class));
                    }
                });
                break;
            case R.id.ll_personal_center2_exchange_area://兑换专区
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(mContext, WelfareCenterAct.class));
                    }
                });
                break;
            case R.id.ll_personal_center2_check_in://签到
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(mContext, SignInMineActivity.class));
                    }
                });
                break;
            case R.id.ll_join_brand://加盟品牌
                if (AppUtilsKt.isLogin(getActivity())) bApplyState();
                break;
            case R.id.ll_personal_center2_my_orders:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startBuyerOrderAct(0);
                    }
                });
                break;
            case R.id.ll_personal_center2_shopping_cart:
                new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        startActivity(new Intent(mContext, ShoppingCarActivity.class));
                    }
                });
                break;
            case R.id.ll_resource://联系客服
                contact();
                break;
        }
    }

    /**
     * Shows the service dialog inside the login callback, for both the mechanism and the
     * customer-service entries.
     */
    private void contact() {
        new LoginHelper().isLoginDefault(getActivity(), () -> new ServiceDialog(getActivity()));
    }

    /**
     * currentIndex is passed to the order screen as an extra; the my-orders entry passes 0.
     */
    private void startBuyerOrderAct(int currentIndex) {
        Intent intent = new Intent(mContext, BuyerOrderAct.class);
        intent.putExtra("currentIndex", currentIndex);
        startActivity(intent);
    }

    /**
     * Opens the homepage for the uid stored under the personal preferences, after the login check.
     */
    private void startPersonalHomepage() {
        new LoginHelper().isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
            @Override
            public void loginResultCallback() {
                String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });
    }

    /**
     * Checks the brand application state and opens one of three screens. Unlike the other
     * requests, it reads the token from the "company" preferences, posts to the base service
     * address without the version suffix, and signs token followed by submit time.
     */
    private void bApplyState() {
        String token = SharedPrefTool.getString(getActivity(), "company", "token");

        String time = DataTool.getYMDMS(System.currentTimeMillis());
        final String sign = EncryptTool.encryptMD5ToString(token + time, AppApi.SECRET_KEY);

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("transid", AppApi.B_BRAND_ADD_STATE)
                .params("submittime", time)
                .params("signature", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取企业后台登录后展示页面（M640） --- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            LogUtils.json(response.body());
                            String respcode = jsonObject.optString("respcode");
                            if ("000".equals(respcode)) {
                                BrandAddStateBean brandAddState = JsonToObjectUtils.json2BrandAddStateBean(response.body());
                                if (brandAddState != null) {
                                    BrandAddStateBean.DataBean dataBean = brandAddState.getData();
                                    if (dataBean != null) {
                                        String is_admission = dataBean.getIs_admission();
                                        String is_first_enter = dataBean.getIs_first_enter();
                                        String reason = dataBean.getReason();
                                        // With is_admission "1" and is_first_enter "1", the brand
                                        // main screen opens and "1" is saved as ApplyJionState.
                                        // With "1" and any other is_first_enter, the brand screen
                                        // opens with a literal marker. "0" opens the application
                                        // form, and any other value opens the brand screen with an
                                        // empty marker and the reason.
                                        if (is_admission.equals("1")) {
                                            if (is_first_enter.equals("1")) {
                                                getActivity().startActivity(new Intent(getActivity(), BMainActivity.class));
                                                SharedPrefTool.putString(getActivity(), "company", "ApplyJionState", "1");
                                            } else {
                                                Intent intent = new Intent(getActivity(), BrandAddActivity.class);
                                                intent.putExtra("is_first_enter", "is_first_enter");
                                                intent.putExtra("is_admission", is_admission);
                                                intent.putExtra("reason", reason);
                                                getActivity().startActivity(intent);
                                            }
                                        } else if (is_admission.equals("0")) {
                                            getActivity().startActivity(new Intent(getActivity(), ApplyJoinActivity.class));
                                        } else {
                                            Intent intent = new Intent(getActivity(), BrandAddActivity.class);
                                            intent.putExtra("is_first_enter", "");
                                            intent.putExtra("is_admission", is_admission);
                                            intent.putExtra("reason", reason);
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                // Non-"000" codes, unparsable JSON and network errors each go to a
                                // different ErrorToastProxy method.
                                ErrorToastProxy.responseCodeError(getActivity(), respcode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(getActivity(), "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(getActivity(), "");
                    }

                    // Adds nothing beyond the superclass behaviour.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * Fetches recent posts with type 4; the signature covers submit time, "4" and the transid,
     * matching the other Q&A requests.
     */
    private void getPostDynamicData() {
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("type", 4)
                .params("submittime", time)
                .params("transid", AppApi.ASK_RELATED)
                .params("token", SharedPrefTool.getString(mContext, "personal", "token"))
                .params("signature", EncryptTool.encryptMD5ToString(time + "4" + AppApi.ASK_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        if (getView() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                MinePostDynamicBean postDynamicBean = new Gson().fromJson(response.body(), MinePostDynamicBean.class);
                                MinePostDynamicBean.DataBean data = postDynamicBean.getData();
                                if (data != null) {
                                    // Old pages are removed first because this runs on every
                                    // getNowState call; without this, each resume would append
                                    // another copy of the list.
                                    vfPostDynamicInfo.removeAllViews();
                                    for (int i = 0; i < data.getInfo().size(); i++) {
                                        // Each item is inflated against the flipper for its layout
                                        // parameters but not attached, then added explicitly
                                        // below.
                                        View view = LayoutInflater.from(getContext()).inflate(R.layout.vf_mine_post_dynamic_info,
                                                vfPostDynamicInfo, false);
                                        String param = data.getInfo().get(i).getContent();
                                        // Builds one ticker line: the nickname in dark grey, a
                                        // fixed phrase, then the content wrapped in grey "#"
                                        // marks.
                                        String html = "<font color='#333333'>" + data.getInfo().get(i).getNickname() + "</font> 刚刚发布了" + "<font color='#646464'>#</font>" + param + "<font color = '#646464'>#</font> ";
                                        ((TextView) view.findViewById(R.id.tv_content)).setText(Html.fromHtml(html));
                                        AppUtilsKt.glide(getActivity(), data.getInfo().get(i).getLogo(), view.findViewById(R.id.img_avatar));
                                        vfPostDynamicInfo.addView(view);
                                    }
                                    vfPostDynamicInfo.setInAnimation(getActivity(), R.anim.view_filpper_in);
                                    vfPostDynamicInfo.setOutAnimation(getActivity(), R.anim.view_filpper_out);
                                    // After the in and out animations are set, the pages rotate
                                    // every 1500 ms until flipping is stopped.
                                    vfPostDynamicInfo.setFlipInterval(1500);
                                    vfPostDynamicInfo.startFlipping();

                                    // The publish popup opens at the bottom of the screen only
                                    // when AppUtilsKt.isLogin returns true.
                                    tvPostDynamic.setOnClickListener(v -> {
                                        if (AppUtilsKt.isLogin(getActivity()))
                                            PublishUtils.setPublishPopupWindow(mActivity, true).showAtLocation(tvPostDynamic,
                                                    Gravity.BOTTOM, 0, 0);
                                    });
                                    final String token = SharedPrefTool.getString(getActivity(), "personal", "token");
                                    boolean isTokenEmpty = token.isEmpty();
                                    // "再来一条" is shown only when the stored personal token is not
                                    // empty and day_dynamic is not "0". Every other combination shows
                                    // "一键发布".
                                    tvPostDynamic.setText(!isTokenEmpty && !data.getDay_dynamic().equals("0") ? "再来一条" : "一键发布");
                                    // content_text from the response becomes the ticker title.
                                    tvPostDynamicTitle.setText(data.getContent_text());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
