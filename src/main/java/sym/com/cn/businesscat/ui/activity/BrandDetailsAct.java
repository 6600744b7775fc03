/*
 * Shows one brand's detail page for the project_id extra as a RecyclerView: a header holds the
 * brand data and the rows below it are the brand's diary entries. onCreate finds the views and
 * then sends up to four signed POSTs to the same service. The brand reply fills the header, diary
 * pages fill the list, the collection reply sets the favourite icon, and a token check stores
 * contract_time for the join-diary button. Scrolling fades the title bar in according to the
 * banner's window position, and the favourite-icon code reuses those scroll results. Actions that
 * need a login open LoginAct, and onActivityResult resumes the action named by the returned
 * loginResultType.
 */
package sym.com.cn.businesscat.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.banner.Banner;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BrandCollectionStatus;
import sym.com.cn.businesscat.bean.BrandDetailsBean;
import sym.com.cn.businesscat.bean.FindDiaryListBean;
import sym.com.cn.businesscat.bean.PrivacyPhoneBean;
import sym.com.cn.businesscat.bean.VerifyTokenBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.BrandJoinAreaAdapter;
import sym.com.cn.businesscat.ui.adapter.FlowlabelRvAdapter;
import sym.com.cn.businesscat.ui.find.FindCommentActivity;
import sym.com.cn.businesscat.ui.find.FindRecyclerAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideImageLoaderBrand;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.RegexTool;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * The header view is inflated once in initView and handed to whichever list adapter is created
 * first. Brand replies only rewrite views inside that header, so a refresh updates them in place
 * instead of rebuilding the page. Network callbacks, click listeners and MyScrollListener all
 * share the fields below.
 */
public class BrandDetailsAct extends BaseActivity {
    private Context mContext;
    /**
     * Read once from the project_id extra. When it is null or empty, onCreate and pull-to-refresh
     * send nothing, no adapter is created, and bottom-of-list paging never fires.
     */
    private String mProjectId;
    private LoadingDialogProxy mLoadingDialogProxy;
    private RelativeLayout mRlBottomBar;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;
    private FindRecyclerAdapter mBrandAdapter;
    /**
     * The single list handed to FindRecyclerAdapter. Page 1 replaces its contents and later pages
     * append to it. Item clicks, like updates and comment-screen results all index into it by data
     * position.
     */
    private List<FindDiaryListBean.DiaryListData> mDiaryDatas = new ArrayList<>();
    private View mHeaderView;
    private Banner mBanner;
    /**
     * Pixel distance between the banner top and the brand module top, measured on the first usable
     * scroll. halfHeight splits the fade into a white-icon half and a black-icon half. Both stay 0
     * until that measurement.
     */
    int bannerHeight = 0;
    int halfHeight = 0;//banner高度的一半
    /**
     * Icon alpha (0 to 255) last computed by the scroll listener. initStatusBar starts it at 255,
     * and deleteCollection reuses it so that a redrawn favourite icon matches the current fade.
     */
    int alpha = 0;//顶部图标颜色透明度
    int alphaTitlebar = 0;//顶部透明色透明度
    double scale = 0;
    double scaleTitlebar = 0;
    /**
     * Window Y values of the banner and the brand module from the latest onScrolled call.
     * deleteCollection reads them to pick the icon colour without waiting for another scroll.
     */
    private int mBannerTempY;
    private int mRlBrandModule1TempY;
    /**
     * Stays true until onScrolled sees nonzero window Y values for both the banner and the module
     * and measures bannerHeight from them.
     */
    private boolean isFirstScroll = true;
    private RudeWebView mRudeWebView;
    /**
     * True until the single WebView has been added to mWebViewContainer. It stops later brand
     * replies from adding the same view twice and from resetting the collapsed height.
     */
    private boolean isCantAddWeb = true;
    private ImageView mIvBrandIcon;
    private ImageView mIvCollection;
    private String mCollectionStatus = "1"; //(0:已收藏 1:未收藏)
    private RelativeLayout mRlTitleBar;
    private RelativeLayout mRlBrandModule1;
    /**
     * Next diary page to request. It starts at 1, each page that brings rows raises it by one, and
     * pull-to-refresh sets it back to 1.
     */
    private int mPageIndex = 1;
    /**
     * Set by the scroll listener when it requests a page, and cleared when a page arrives or when
     * a later page fails. A second idle event at the bottom therefore cannot ask for the same page
     * again.
     */
    private boolean isLoading;//是否加载中
    /**
     * Becomes true only after page 1 arrives and false after a 411 reply on a later page, so
     * bottom-of-list paging stays off until the first page is in.
     */
    private boolean isCanLoadMore;//是否可以加载下一页数据
    private LinearLayoutManager mLinearLayoutManager;
    private TextView mTvTitle;
    private View mTitleBarDivider;
    private View mStatusBar;
    private ImageView mIvBack;
    private LinearLayout mWebViewContainer;
    private LinearLayout mLlDiaryEmpty;
    private RelativeLayout mRlBrandIntroduce;
    private LinearLayout mLlOpenClose;
    /**
     * Replaced by a new popup on every tap of a join-area cell. It is kept in a field so that the
     * close icon's listener dismisses the popup that was just shown.
     */
    private PopupWindow mPopupWindowArea;
    private FlowlabelRvAdapter mFlowlabelRvAdapter;
    private BrandJoinAreaAdapter mJoinAreaAdapter;
    private View mErrorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_details);

        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mProjectId = getIntent().getStringExtra("project_id");

        // initView must run before initStatusBar, because initStatusBar colours the title bar,
        // divider, back, collection, title and logo views that initView looks up.
        initView();
        initStatusBar();
        if (mProjectId != null && !mProjectId.isEmpty()) {
            // The progress dialog is dismissed from onFinish of both the brand request and the
            // diary request, so it closes when the first of the two completes.
            mLoadingDialogProxy.showProgressDialog();
            getBrandData();
            getDiaryData(mPageIndex);
            getCollectionStatus();
            refreshContractTime();
        }
    }

    //顶部状态栏色值透明
    private void initStatusBar() {
        // Sizes a spacer view to the status bar height so the title bar sits below the system bar.
        // On a notched screen it uses the second entry of the notch size; otherwise it uses
        // ScreenUtils' status bar height.
        mStatusBar = findViewById(R.id.status_bar_brand_details_act);//获取顶部状态栏的View
        if (hasNotchInScreen(mContext)) {
            int[] statusBarSize = getNotchSize(mContext);
            L.e("是否有刘海" + hasNotchInScreen(mContext));
            L.e("状态栏" + statusBarSize[1]);
            mStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);//获取状态栏高度
            mStatusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }

        mImmersionBar.statusBarDarkFont(true).init();
        // These starting values match what MyScrollListener produces with the banner at the top.
        // The spacer, title bar, divider, title text and logo are fully transparent, and the back
        // and collection icons are white and fully opaque.
        alpha = 255;
        alphaTitlebar = 0;
        mStatusBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));//设置状态栏颜色透明度
        mRlTitleBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));//设置标题栏颜色透明度
        mTitleBarDivider.setBackgroundColor(Color.argb(alphaTitlebar, 239, 239, 239));//设置标题栏颜色透明度分隔线
        //初始设置
        mIvBack.setImageResource(R.drawable.brand_details_back_white);
        mIvBack.setImageAlpha(alpha);
        //初始化不同收藏状态图标
        if ("0".equals(mCollectionStatus)) {
            mIvCollection.setImageResource(R.drawable.brand_details_collection_selected);
        } else {
            mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_white);
        }
        mIvCollection.setImageAlpha(alpha);
        mTvTitle.setTextColor(Color.argb(alphaTitlebar, 51, 51, 51));//设置标题栏颜色透明度
        mIvBrandIcon.setImageAlpha(alphaTitlebar);//设置标题栏品牌logo透明度
    }

    private void initView() {
        mErrorView = findViewById(R.id.ll_error_brand_details_act);
        mRlBottomBar = (RelativeLayout) findViewById(R.id.rl_bottom_bar_brand_details_act);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.swipe_refresh_brand_details_act);

        // Spinner colours and a travel of 0 to 40 dp are set once here. The spinner is stopped by
        // setBrandDetailsData, setDiaryDefaultData or doWithoutDiaryData, whichever runs.
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        // Refresh always reloads the brand header. Diaries are restarted from page 1 only while
        // the empty-diary view is hidden; otherwise only brand data is reloaded, and
        // setBrandDetailsData stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mProjectId != null && !mProjectId.isEmpty()) {
                    getBrandData();
                    // Reset before the call so the reply counts as page 1: it clears mDiaryDatas,
                    // redraws the rows, and the counter then moves on to 2.
                    mPageIndex = 1;
                    if (mLlDiaryEmpty.getVisibility() != View.VISIBLE) {
                        getDiaryData(mPageIndex);
                    }
                }
            }
        });

        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_brand_details_act);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Inflated with no parent and given to the list adapter later as its header. All header
        // views below are therefore looked up in it, not in the activity layout.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_brand_details_header, null);
        mBanner = (Banner) mHeaderView.findViewById(R.id.banner_brand_details_header);
        mRlBrandModule1 = (RelativeLayout) mHeaderView.findViewById(R.id.rl_brand_module1_brand_details_header);
        mLlDiaryEmpty = (LinearLayout) mHeaderView.findViewById(R.id.ll_diary_empty_brand_details_header);
        mRlBrandIntroduce = (RelativeLayout) mHeaderView.findViewById(R.id.rl_brand_introduce_brand_details_header);
        mWebViewContainer = (LinearLayout) mHeaderView.findViewById(R.id.ll_web_container_brand_details_header);
        mLlOpenClose = (LinearLayout) mHeaderView.findViewById(R.id.ll_check_container_brand_details_header);

        mRlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar_brand_details_act);
        mIvBack = (ImageView) findViewById(R.id.iv_back_brand_details_act);
        mIvCollection = (ImageView) findViewById(R.id.iv_collect_brand_details_act);
        mIvBrandIcon = (ImageView) findViewById(R.id.iv_brand_icon_brand_details_act);
        mTvTitle = (TextView) findViewById(R.id.tv_brand_name_brand_details_act);
        mTitleBarDivider = findViewById(R.id.divider_title_bar_brand_details_act);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if ("0".equals(mCollectionStatus)) {
                        deleteCollection();
                    } else {
                        addCollection();
                    }
                    // The icon is disabled after every accepted tap. Each outcome of the add or
                    // delete request re-enables it, and onStart re-enables it when the tap opened
                    // the login screen instead of sending a request.
                    mIvCollection.setEnabled(false);
                }
            }
        });

        // There are three outcomes. With no token, login opens under request code 100 with
        // loginType brandJoinDiary. With a token but no stored contract_time, the contract prompt
        // opens. Otherwise JoinDiaryAct opens with this project as pid. refreshContractTime keeps
        // contract_time current.
        findViewById(R.id.tv_Left_bar_brand_details_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {//双击
                    String token = SharedPrefTool.getString(mContext, "personal", "token");
                    if (!token.isEmpty()) {
                        String contractTime = SharedPrefTool.getString(mContext, "personal", "contract_time");
                        if (contractTime.isEmpty()) {//需要签署使用合同
                            Intent intent = new Intent(mContext, DiaryContractPromptAct.class);
                            intent.putExtra("pid", mProjectId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, JoinDiaryAct.class);
                            intent.putExtra("pid", mProjectId);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mContext, LoginAct.class);
                        intent.putExtra("loginType", "brandJoinDiary");
                        startActivityForResult(intent, 100);
                    }
                }
            }
        });
        // Logged-in users get the call confirmation straight away. Others log in first under
        // request code 200, and onActivityResult shows the confirmation when loginType
        // brandPrivacyPhone comes back.
        findViewById(R.id.tv_privacy_phone_brand_details_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    String token = SharedPrefTool.getString(mContext, "personal", "token");
                    if (!token.isEmpty()) {
                        performPrivacyPhone();
                    } else {
                        Intent intent = new Intent(mContext, LoginAct.class);
                        intent.putExtra("loginType", "brandPrivacyPhone");
                        startActivityForResult(intent, 200);
                    }
                }
            }
        });
    }

    //拨打隐私电话
    private void performPrivacyPhone() {
        // Shows a confirmation dialog, and only its positive button requests a protected number
        // for this project, so cancelling sends nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("").setMessage(getResources().getString(R.string.brand_details_privacy_phone))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //访问获取隐私保护电话的接口
                String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
                String token = SharedPrefTool.getString(mContext, "personal", "token");
                // Signed with EncryptTool.encryptMD5ToString over the token plus the submit time
                // and AppApi.SECRET_KEY. The like, collection and token-check requests use the
                // same scheme.
                OkGo.<String>post(AppApi.SYM_SERVICE)
                        .params("transid", AppApi.BRAND_PRIVACY_PHONE)
                        .params("token", token)
                        .params("pid", mProjectId)
                        .params("submittime", currentTime)
                        .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                L.e(response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    String responseCode = jsonObject.optString("respcode");
                                    // Only respcode 000 is parsed into a PrivacyPhoneBean. A 411
                                    // reply, a null bean, a null or non-mobile number and
                                    // unparsable JSON all end in the same empty-number toast. Any
                                    // other code goes to ErrorToastProxy.
                                    if ("000".equals(responseCode)) {
                                        PrivacyPhoneBean privacyPhoneBean = JsonToObjectUtils.json2PrivacyPhone(response.body());
                                        if (privacyPhoneBean != null) {
                                            String phoneNum = privacyPhoneBean.getData();
                                            if (phoneNum != null && RegexTool.isMobile(phoneNum)) {
                                                // ACTION_DIAL opens the dialer with the number
                                                // filled in and leaves placing the call to the user.
                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            } else {
                                                ToastUtil.show(mContext, "电话为空");
                                            }
                                        } else {
                                            ToastUtil.show(mContext, "电话为空");
                                        }
                                    } else if ("411".equals(responseCode)) {
                                        ToastUtil.show(mContext, "电话为空");
                                    } else {
                                        ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.show(mContext, "电话为空");
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ToastUtil.show(mContext, "拨打隐私电话失败，网络出问题了");
                            }
                        });
            }
        });
        // getButton returns null until the dialog is shown, which is why the button colours are
        // set only after show().
        AlertDialog dialog = builder.create();
        dialog.show();
        //弹出框设置按钮颜色
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
    }

    //获取品牌数据
    private void getBrandData() {
        // This request signs the project id plus the submit time and sends no token, so brand data
        // loads whether or not the user is logged in.
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.BRAND_DETAILS)
                .params("pid", mProjectId)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(mProjectId + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("获取品牌详情" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            // Only 000 with a non-null bean and non-null data reaches
                            // setBrandDetailsData. A null bean, null data or unparsable JSON shows
                            // the same failure toast. Other codes go to ErrorToastProxy and leave
                            // the header as it was.
                            if ("000".equals(responseCode)) {
                                BrandDetailsBean brandDetailsBean = JsonToObjectUtils.json2BrandDetailsBean(response.body());
                                if (brandDetailsBean != null) {
                                    BrandDetailsBean.BrandDetailsEntity brandDetailsEntity = brandDetailsBean.getData();
                                    if (brandDetailsEntity != null) {
                                        setBrandDetailsData(brandDetailsEntity);
                                    } else {
                                        ToastUtil.show(mContext, "获取品牌详情数据失败");
                                    }
                                } else {
                                    ToastUtil.show(mContext, "获取品牌详情数据失败");
                                }
                            } else {
                                ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(mContext, "获取品牌详情数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure replaces the whole page with the error view.
                        // setBrandDetailsData reverses this on the next successful load.
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        mRlBottomBar.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reload starts a new instance with the same project_id and
                                // finishes this one, so every field, adapter and WebView starts
                                // over instead of being patched.
                                Intent intent = new Intent(mContext, BrandDetailsAct.class);
                                intent.putExtra("project_id", mProjectId);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, and also after a pull-to-refresh, where the
                        // dialog was never shown again.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Fills the header from one brand reply. It runs on every successful load, including
     * pull-to-refresh, so it first restores the views hidden by the error path and stops the
     * refresh spinner. The flow-tag and join-area lists get their layout and dividers on the first
     * call only, and a new adapter on every call.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setBrandDetailsData(BrandDetailsBean.BrandDetailsEntity brandDetailsEntity) {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mRlBottomBar.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        //品牌logo
        String logoUrl = brandDetailsEntity.getLogo();
        // The logo goes through GlideCircleTransform. The placeholder covers both loading and
        // failure, and an exception from the Glide call is only printed, so a bad URL never stops
        // the rest of the header from filling.
        RequestOptions logoOption = new RequestOptions().dontAnimate().
                diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                placeholder(R.drawable.brand_details_brand_icon_placeholder).
                error(R.drawable.brand_details_brand_icon_placeholder).
                transform(new GlideCircleTransform(mContext, 0, getResources().getColor(R.color.white)));

        try {
            Glide.with(mContext).load(logoUrl).apply(logoOption).into(mIvBrandIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //轮播图片
        List<String> bannerUrls = brandDetailsEntity.getImg_url();
        // Each reply hands the banner the new URL list and starts it again.
        mBanner.setImages(bannerUrls)
                .setBannerStyle(1)
                .setImageLoader(new GlideImageLoaderBrand())
                .start();

        //品牌名称
        TextView tvBrandName = mHeaderView.findViewById(R.id.tv_brand_name_brand_details_header);
        String brandName = brandDetailsEntity.getBrand_name();
        // A missing or empty name falls back to the same literal in both the header and the title
        // bar, so the two always show the same text.
        if (brandName != null && !brandName.isEmpty()) {
            tvBrandName.setText(brandName);
            mTvTitle.setText(brandName);
        } else {
            tvBrandName.setText("品牌名称");
            mTvTitle.setText("品牌名称");
        }
        //投资额度
        TextView tvInvestAmount = mHeaderView.findViewById(R.id.tv_invest_amount_brand_details_header);
        String minMoney = brandDetailsEntity.getMin_money();
        String maxMoney = brandDetailsEntity.getMax_money();
        // Each missing bound prints as 0, so a min of 10 with no max shows 10~0, and no data at
        // all shows 0~0.
        StringBuilder sbInvest = new StringBuilder();
        if (minMoney != null && !minMoney.isEmpty()) {
            sbInvest.append(minMoney);
        } else {
            sbInvest.append("0");
        }
        sbInvest.append("~");
        if (maxMoney != null && !maxMoney.isEmpty()) {
            sbInvest.append(maxMoney);
        } else {
            sbInvest.append("0");
        }
        tvInvestAmount.setText(sbInvest.toString());
        //品牌业态
        TextView tvIndustryType = mHeaderView.findViewById(R.id.tv_industry_type_brand_details_header);
        String industryTypeStr = brandDetailsEntity.getIndustry_name();
        if (industryTypeStr != null && !industryTypeStr.isEmpty()) {
            tvIndustryType.setText(industryTypeStr.trim());
        } else {
            tvIndustryType.setText(getResources().getString(R.string.brand_details_empty_text));
        }
        //去1831进行查看品牌的评估报告
        TextView tvGo1831Assement = mHeaderView.findViewById(R.id.tv_check_up_brand_details_header);
        String isCertified = brandDetailsEntity.getIs_certified();
        // The report row appears only when is_certified is exactly "1" and certified_url is
        // non-empty. Otherwise it is hidden, including when a later refresh no longer has it.
        if (isCertified != null && "1".equals(isCertified)) {
            String assessMentUrl = brandDetailsEntity.getCertified_url();
            if (assessMentUrl != null && !assessMentUrl.isEmpty()) {
                mHeaderView.findViewById(R.id.rl_assessment_report_brand_details_header).setVisibility(View.VISIBLE);
                tvGo1831Assement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            Intent intent = new Intent(mContext, BrandAssessment1831Act.class);
                            intent.putExtra("certified_url", assessMentUrl);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                mHeaderView.findViewById(R.id.rl_assessment_report_brand_details_header).setVisibility(View.GONE);
            }
        } else {
            mHeaderView.findViewById(R.id.rl_assessment_report_brand_details_header).setVisibility(View.GONE);
        }
        //直营店
        TextView tvDirectStore = mHeaderView.findViewById(R.id.tv_zyd_brand_details_header);
        // Store counts are trimmed, and a missing value shows 0 rather than the shared empty-text
        // string used for industry and dates.
        String directStoreStr = brandDetailsEntity.getTotal_direct_store();
        if (directStoreStr != null && !directStoreStr.isEmpty()) {
            tvDirectStore.setText(directStoreStr.trim());
        } else {
            tvDirectStore.setText("0");
        }
        //加盟店
        TextView tvJoinStore = mHeaderView.findViewById(R.id.tv_jmd_brand_details_header);
        String joinStoreStr = brandDetailsEntity.getJoin_store();
        if (joinStoreStr != null && !joinStoreStr.isEmpty()) {
            tvJoinStore.setText(joinStoreStr.trim());
        } else {
            tvJoinStore.setText("0");
        }
        //加盟扶持
        List<String> flowTags = brandDetailsEntity.getJoin_support_tag();
        // A null tag list leaves this section as it is. An empty one gets a single placeholder
        // entry added to the reply's own list, so the row still shows one cell.
        if (flowTags != null) {
            if (flowTags.size() == 0) {
                flowTags.add("加载中");
            }
            RecyclerView flowTagRecyclerView = mHeaderView.findViewById(R.id.rv_flow_tag_brand_details_header);
            if (mFlowlabelRvAdapter == null) {
                // The flex layout and divider are attached on the first reply only; later replies
                // just swap in a new adapter.
                mFlowlabelRvAdapter = new FlowlabelRvAdapter(mContext, flowTags, 2);
                flowTagRecyclerView.setAdapter(mFlowlabelRvAdapter);
                // Vertical scrolling is turned off so the tags wrap at full height inside the
                // header instead of scrolling on their own.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {//禁止滑动
                        return false;
                    }
                };
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//flex是否换行显示
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//子view在主轴上面的排列方式
                flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//flex中的item在侧轴上面的排列方式
                flowTagRecyclerView.setLayoutManager(flexboxLayoutManager);
                //设置分割线
                Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_brand_details);
                flowTagRecyclerView.addItemDecoration(new DividerGridItemDecoration(divider));
                flowTagRecyclerView.setNestedScrollingEnabled(false);//禁止滑动
            } else {
                mFlowlabelRvAdapter = new FlowlabelRvAdapter(mContext, flowTags, 2);
                flowTagRecyclerView.setAdapter(mFlowlabelRvAdapter);
            }
        }
        //投资地区
        List<String> joinAreas = brandDetailsEntity.getJoin_area();
        List<String> tempJoinAreas = new ArrayList<>();//临时集合，当地区大于10条时，只显示9个和"更多"
        // The grid holds at most 10 cells in 5 columns. Lists of up to 10 areas show unchanged;
        // longer ones show the first 9 plus a 更多 cell. With 14 areas the grid gets 9 + 1 = 10
        // cells, and tapping any cell opens the popup with all 14. A null or empty list leaves the
        // section's visibility as it is.
        if (joinAreas != null && joinAreas.size() > 0) {
            if (joinAreas.size() == 0) {
                joinAreas.add("加载中");
            }
            mHeaderView.findViewById(R.id.divider_join_area_brand_details_header).setVisibility(View.VISIBLE);
            mHeaderView.findViewById(R.id.rl_join_area_brand_details_header).setVisibility(View.VISIBLE);
            if (joinAreas.size() <= 10) {
                tempJoinAreas.addAll(joinAreas);
            } else {//当大于10条数据时
                tempJoinAreas = new ArrayList<>(joinAreas.subList(0, 9));
                tempJoinAreas.add("更多");
            }
            RecyclerView investAreaRv = mHeaderView.findViewById(R.id.rv_invest_area_brand_details_header);
            // The grid layout and divider are attached only once. Later replies swap in a new
            // adapter and must set the click callback again, because the callback belongs to the
            // adapter.
            if (mJoinAreaAdapter == null) {
                mJoinAreaAdapter = new BrandJoinAreaAdapter(mContext, tempJoinAreas, 1);
                investAreaRv.setAdapter(mJoinAreaAdapter);
                investAreaRv.setLayoutManager(new GridLayoutManager(mContext, 5));
                //设置分割线
                Drawable dividerArea = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_join_area1_brand_details);
                investAreaRv.addItemDecoration(new DividerGridItemDecoration(dividerArea));
                mJoinAreaAdapter.setOnItemClickCallBack(new BrandJoinAreaAdapter.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View view, int position) {
                        showPopupWindowArea(joinAreas);
                    }
                });
            } else {
                mJoinAreaAdapter = new BrandJoinAreaAdapter(mContext, tempJoinAreas, 1);
                investAreaRv.setAdapter(mJoinAreaAdapter);
                mJoinAreaAdapter.setOnItemClickCallBack(new BrandJoinAreaAdapter.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View view, int position) {
                        showPopupWindowArea(joinAreas);
                    }
                });
            }
        }
        //创办时间
        String buildTimeStr = brandDetailsEntity.getBuildtime();
        TextView tvBuildTime = mHeaderView.findViewById(R.id.tv_build_time_brand_details_header);
        if (buildTimeStr != null && !buildTimeStr.isEmpty()) {
            // Html.fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N); older devices take
            // the single-argument form. The grey label is followed by the value, or by the shared
            // empty-text string when the value is missing. The contact line below uses the same
            // pattern.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvBuildTime.setText(Html.fromHtml("<nobr><font color=#999999>创立时间：</nobr>" + buildTimeStr, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvBuildTime.setText(Html.fromHtml("<nobr><font color=#999999>创立时间：</nobr>" + buildTimeStr));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvBuildTime.setText(Html.fromHtml("<nobr><font color=#999999>创立时间：</nobr>" + getResources().getString(R.string.brand_details_empty_text), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvBuildTime.setText(Html.fromHtml("<nobr><font color=#999999>创立时间：</nobr>" + getResources().getString(R.string.brand_details_empty_text)));
            }
        }

        //联系人
        String contactStr = brandDetailsEntity.getCombiner();
        TextView tvContact = mHeaderView.findViewById(R.id.tv_contact_brand_details_header);
        if (contactStr != null && !contactStr.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContact.setText(Html.fromHtml("<nobr><font color=#999999>联系人：</nobr>" + contactStr, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvContact.setText(Html.fromHtml("<nobr><font color=#999999>联系人：</nobr>" + contactStr));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContact.setText(Html.fromHtml("<nobr><font color=#999999>联系人：</nobr>" + getResources().getString(R.string.brand_details_empty_text), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvContact.setText(Html.fromHtml("<nobr><font color=#999999>联系人：</nobr>" + getResources().getString(R.string.brand_details_empty_text)));
            }
        }

        //品牌介绍
        final String project_introduce = brandDetailsEntity.getProject_introduce();
        // The introduction is a page loaded by URL into one WebView that lives as long as the
        // activity. Every reply reapplies its settings and clients and reloads the URL. An empty
        // URL hides the heading, the container and the open/close bar.
        if (project_introduce != null && !project_introduce.isEmpty()) {
            mRlBrandIntroduce.setVisibility(View.VISIBLE);
            mWebViewContainer.setVisibility(View.VISIBLE);
            mLlOpenClose.setVisibility(View.VISIBLE);
            //设置WebView属性
            final String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
            if (mRudeWebView == null) {
                mRudeWebView = new RudeWebView(mContext);
            }
            WebSettings settings = mRudeWebView.getSettings();
            settings.setAppCachePath(appCachePath);
            settings.setDatabasePath(appCachePath);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setJavaScriptEnabled(true);
            // A wide viewport with overview mode fits the page to the screen width. Text zoom 100
            // keeps the system font scale from resizing the page text.
            settings.setUseWideViewPort(true);
            settings.setTextZoom(100);
            settings.setLoadWithOverviewMode(true);
            mRudeWebView.setWebChromeClient(new WebChromeClient());
            mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only a failure of the introduction URL itself hides the section. Errors on
                    // images or other sub-resources are ignored.
                    if (project_introduce.equals(request.getUrl().toString())) {
                        mRlBrandIntroduce.setVisibility(View.GONE);
                        mWebViewContainer.setVisibility(View.GONE);
                        mLlOpenClose.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // From API 23 the request-based overload above handles errors, so this one
                    // acts only on earlier versions. There it has no URL to compare and hides the
                    // section on any reported error.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        mRlBrandIntroduce.setVisibility(View.GONE);
                        mWebViewContainer.setVisibility(View.GONE);
                        mLlOpenClose.setVisibility(View.GONE);
                    }
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    // Same rule for HTTP status errors: only a failing response for the
                    // introduction URL hides the section, after logging its status code.
                    if (project_introduce.equals(request.getUrl().toString())) {
                        L.e(errorResponse.getStatusCode());
                        mRlBrandIntroduce.setVisibility(View.GONE);
                        mWebViewContainer.setVisibility(View.GONE);
                        mLlOpenClose.setVisibility(View.GONE);
                    }
                }
            });
            // JS bridge messages sent without a handler name go to DefaultHandler. Only testMethod
            // has its own handler.
            mRudeWebView.setDefaultHandler(new DefaultHandler());
            mRudeWebView.loadUrl(project_introduce);
            // The page can call testMethod with JSON. A data field equal to error hides the
            // section just as a load failure does. getString throws when data is absent; that
            // exception is caught and printed, and the section stays visible.
            mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String result = jsonObject.getString("data");
                        if (result != null && "error".equals(result)) {
                            mRlBrandIntroduce.setVisibility(View.GONE);
                            mWebViewContainer.setVisibility(View.GONE);
                            mLlOpenClose.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            if (isCantAddWeb) {
                mWebViewContainer.addView(mRudeWebView);
                //初始化为收起状态，保留屏幕高度2/3
                int  screenHeight = ScreenUtils.getScreenHeight(mContext) * 2 / 3;
                // Added only once. The container starts collapsed at two thirds of the screen
                // height, for example 1280 px on a 1920 px screen, and the web content beyond that
                // is cut off until the open bar is tapped.
                mWebViewContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight));
                isCantAddWeb = false;
            }

            final LinearLayout llClose = mHeaderView.findViewById(R.id.ll_close_web_brand_details_header);
            final LinearLayout llOpen = mHeaderView.findViewById(R.id.ll_open_web_brand_details_header);
            // Close returns the container to two thirds of the screen and scrolls so the
            // introduction heading sits just under the title bar. With the heading at 1500 px
            // inside the header and the title bar bottom at 200 px, the header row is offset by
            // -1300 px.
            llClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //保留屏幕高度2/3
                    int screenHeight = ScreenUtils.getScreenHeight(mContext) * 2 / 3;
                    mWebViewContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight));
                    llClose.setVisibility(View.GONE);
                    llOpen.setVisibility(View.VISIBLE);
                    //滑动到品牌介绍显示初
                    mLinearLayoutManager.scrollToPositionWithOffset(0, -(mHeaderView.findViewById(R.id.rl_brand_introduce_brand_details_header).getTop()) + mRlTitleBar.getBottom());
                }
            });
            llOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open lets the container wrap the full height of the web content and swaps
                    // the open bar for the close bar.
                    mWebViewContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    llClose.setVisibility(View.VISIBLE);
                    llOpen.setVisibility(View.GONE);
                }
            });
        } else {
            mRlBrandIntroduce.setVisibility(View.GONE);
            mWebViewContainer.setVisibility(View.GONE);
            mLlOpenClose.setVisibility(View.GONE);
        }
    }

    //显示PopupWindow
    private void showPopupWindowArea(List<String> tempJoinAreas) {
        // Builds a new popup each time. The list it receives is the reply's complete area list,
        // not the shortened grid list, so every area appears here in a 5-column grid.
        View areaView = LayoutInflater.from(mContext).inflate(R.layout.popup_join_area_brand_details, null);
        ImageView ivClose = areaView.findViewById(R.id.iv_close_popup_join_area_brand_details);
        RecyclerView recyclerViewArea = areaView.findViewById(R.id.rv_popup_join_area_brand_details);
        BrandJoinAreaAdapter brandJoinAreaAdapter = new BrandJoinAreaAdapter(mContext, tempJoinAreas, 2);
        recyclerViewArea.setAdapter(brandJoinAreaAdapter);
        recyclerViewArea.setLayoutManager(new GridLayoutManager(mContext, 5));
        //设置分割线
        Drawable dividerArea = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_join_area2_brand_details);
        recyclerViewArea.addItemDecoration(new DividerGridItemDecoration(dividerArea));
        // PopupWindowProxy supplies the window. Animation, position and close handling are set
        // here on the popup it returns.
        mPopupWindowArea = new PopupWindowProxy(this, areaView).getmPopuWindow();
        mPopupWindowArea.setAnimationStyle(R.style.personinfo_popwindow_anim_style);// 设置动画
        View areaParent = LayoutInflater.from(mContext).inflate(R.layout.activity_brand_details, null);
        mPopupWindowArea.showAtLocation(areaParent, Gravity.BOTTOM, 0, 0);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowArea.dismiss();
            }
        });

    }

    //获取碎片化经营日记
    private void getDiaryData(final int pageIndex) {
        // Requests one diary page for this project. The token is sent only when one is stored. The
        // signature uses the field mPageIndex; every caller passes mPageIndex as pageIndex, so the
        // signed page and the sent page are the same.
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        PostRequest<String> postRequest = OkGo.<String>post(AppApi.SYM_SERVICE);
        postRequest.params("transid", AppApi.BRAND_DIARY)
                .params("pid", mProjectId)
                .params("page", pageIndex)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(mPageIndex + currentTime, AppApi.SECRET_KEY));
        if (!token.isEmpty()) {
            postRequest.params("token", token);
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("获取加盟日记数据--" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String responseCode = jsonObject.optString("respcode");
                    if ("000".equals(responseCode)) {
                        FindDiaryListBean findDiaryListBean = JsonToObjectUtils.json2FindDiaryListBean(response.body());
                        if (findDiaryListBean != null) {
                            List<FindDiaryListBean.DiaryListData> diaryListData = findDiaryListBean.getData();
                            // Page 1 replaces the list and later pages append to it. An empty
                            // page, a null bean, unparsable JSON or a network error all go to
                            // doWithoutDiaryData with an empty code. A non-000 code is passed on
                            // as it is.
                            if (diaryListData != null && diaryListData.size() > 0) {
                                if (pageIndex == 1) {
                                    mDiaryDatas.clear();
                                    mDiaryDatas.addAll(diaryListData);
                                    setDiaryDefaultData();
                                } else {
                                    mDiaryDatas.addAll(diaryListData);
                                    setDiaryMoreData();
                                }
                            } else {
                                doWithoutDiaryData("");
                            }
                        } else {
                            doWithoutDiaryData("");
                        }
                    } else {
                        doWithoutDiaryData(responseCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    doWithoutDiaryData("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                doWithoutDiaryData("");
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

    //获取碎片化经营日记出错
    private void doWithoutDiaryData(String responseCode) {
        // Handles every reply that adds no rows. Stopping the refresh spinner comes first, so a
        // failed refresh never leaves it spinning.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // No adapter yet means page 1 brought nothing. The adapter is created around the header
        // with an empty list, the empty-diary view is shown, and the scroll listener is attached.
        // The item-click callback is set only when setDiaryDefaultData creates the adapter.
        if (mBrandAdapter == null) {
            mBrandAdapter = new FindRecyclerAdapter(mContext, mDiaryDatas, 1);
            if (mHeaderView != null) {
                mBrandAdapter.setHeaderView(mHeaderView);
                mLlDiaryEmpty.setVisibility(View.VISIBLE);
            }

            mRecyclerView.setAdapter(mBrandAdapter);
            //给recyclerview添加滑动事件
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            // A later page failed or ended. An empty code puts the load status back to 0 and shows
            // the failure toast. A 411 code sets status 2 and stops further paging. Other codes go
            // to ErrorToastProxy without changing the status.
            isLoading = false;
            mBrandAdapter.notifyDataSetChanged();
            if (responseCode.isEmpty()) {
                mBrandAdapter.changeLoadStatus(0);
                ToastUtil.show(mContext, "获取加盟日记数据失败");
            } else if ("411".equals(responseCode)) {
                mBrandAdapter.notifyDataSetChanged();
                mBrandAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.toastErrorMsg(mContext, responseCode);
            }
        }
    }

    //设置碎片经营日记默认数据
    private void setDiaryDefaultData() {
        // Shows page 1 by hiding the empty view, stopping the spinner, and either creating the
        // adapter or refreshing the existing one.
        mLlDiaryEmpty.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Both this method and doWithoutDiaryData create the adapter only when it is null, and
        // neither ever clears it. Only one creation path ever runs, so exactly one
        // MyScrollListener is attached in total.
        if (mBrandAdapter == null) {
            mBrandAdapter = new FindRecyclerAdapter(mContext, mDiaryDatas, 1);
            if (mHeaderView != null) {
                mBrandAdapter.setHeaderView(mHeaderView);
            }

            mBrandAdapter.setOnItemClickCallBack(new FindRecyclerAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // The callback's position indexes mDiaryDatas directly. is_like 1 is the liked
                    // state here, so a tap toggles between addLike and deleteLike. Opening a diary
                    // uses request code 100 so the comment screen can return updated counts for
                    // this position.
                    switch (view.getId()) {
                        case R.id.ll_diary_like:
                            int isLike = mDiaryDatas.get(position).getIs_like();
                            if (1 == isLike) {
                                deleteLike(position);
                            } else {
                                //未点赞
                                addLike(position);
                            }
                            break;
                        case R.id.rl_find_diary:
                            String did = mDiaryDatas.get(position).getDid();
                            L.e(" did -- " + did);
                            L.e(" position -- " + position);
                            Intent intent = new Intent(mContext, FindCommentActivity.class);
                            intent.putExtra("did", did);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 100);
                            break;
                        default:
                            break;

                    }
                }
            });
            mRecyclerView.setAdapter(mBrandAdapter);
            //给recyclerview添加滑动事件
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            mBrandAdapter.notifyDataSetChanged();
        }
        // After page 1, mPageIndex is 2 and paging is enabled. A refresh runs through here again
        // and ends in the same state.
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;//第1页数据已经加载完毕，可以继续加载下一页数据
    }

    //设置碎片经营日记更多数据
    private void setDiaryMoreData() {
        // The caller has already appended the rows to mDiaryDatas. This only advances the page,
        // clears isLoading and sets load status 0 in place of the 1 set when the request began.
        // After page 2 arrives, mPageIndex is 3.
        mPageIndex++;
        isLoading = false;
        mBrandAdapter.changeLoadStatus(0);
    }

    //点赞
    private void addLike(final int position) {
        // Without a token it opens login under request code 100 instead. With one, it posts the
        // like and, on 000, updates the row in place.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
            final FindDiaryListBean.DiaryListData diaryListData = mDiaryDatas.get(position);
            String did = diaryListData.getDid();
            if (did == null) {
                did = "";
            }
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.CREAT_LIKE)
                    .params("token", token)
                    .params("did", did)
                    .params("submittime", currentTime)
                    .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/执行点赞---" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String responseCode = jsonObject.getString("respcode");
                                L.e(responseCode);
                                if ("000".equals(responseCode)) {
                                    // An empty count is read as 0, so "" becomes 1 and "7" becomes
                                    // 8. is_like becomes 1, which the click handler treats as
                                    // liked.
                                    String like_num = diaryListData.getLike_num();
                                    if (like_num.isEmpty()) {
                                        like_num = "0";
                                    }
                                    int likeInt = Integer.parseInt(like_num);
                                    likeInt = likeInt + 1;
                                    diaryListData.setLike_num("" + likeInt);
                                    diaryListData.setIs_like(1);
                                    mDiaryDatas.set(position, diaryListData);

                                    // The row index is the data position plus one, because the
                                    // header view sits in front of the diary rows. The "orz"
                                    // payload goes to the adapter with the change.
                                    mBrandAdapter.notifyItemChanged(position + 1, "orz");
                                    ToastUtil.show(mContext, "点赞成功");
                                } else {
                                    ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.show(mContext, "点赞失败，数据出错了");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtil.show(mContext, "点赞失败，网络出错了");
                        }
                    });
        } else {
            Intent intent = new Intent(mContext, LoginAct.class);
            intent.putExtra("loginType", "FindFragment");
            intent.putExtra("position", position);
            startActivityForResult(intent, 100);
        }
    }

    //取消点赞
    private void deleteLike(final int position) {
        L.e("取消点赞的position--- " + position);
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
            final FindDiaryListBean.DiaryListData diaryListData = mDiaryDatas.get(position);
            String did = diaryListData.getDid();
            if (did == null) {
                did = "";
            }
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.DELETE_LIKE)
                    .params("token", token)
                    .params("did", did)
                    .params("submittime", currentTime)
                    .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/取消点赞---" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String responseCode = jsonObject.getString("respcode");
                                L.e(responseCode);
                                if ("000".equals(responseCode)) {
                                    // The count never drops below 0: "3" becomes 2 and "0" stays
                                    // 0. is_like becomes 2, the not-liked value, so the next tap
                                    // likes again.
                                    String like_num = diaryListData.getLike_num();
                                    if (like_num.isEmpty()) {
                                        like_num = "0";
                                    }
                                    int likeInt = Integer.parseInt(like_num);
                                    if (likeInt > 0) {
                                        likeInt = likeInt - 1;
                                    }
                                    diaryListData.setLike_num("" + likeInt);
                                    diaryListData.setIs_like(2);
                                    mDiaryDatas.set(position, diaryListData);

                                    mBrandAdapter.notifyItemChanged(position + 1, "orz");
                                    ToastUtil.show(mContext, "取消点赞");
                                } else {
                                    ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.show(mContext, "取消点赞失败，数据出错了");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtil.show(mContext, "取消点赞失败，网络出错了");
                        }
                    });
        } else {
            // Logged out, this opens login under request code 200 with its own loginType. Request
            // code 200 is also used by the privacy-phone login.
            Intent intent = new Intent(mContext, LoginAct.class);
            intent.putExtra("loginType", "FindFragment  ");
            intent.putExtra("position", position);
            startActivityForResult(intent, 200);
        }
    }

    //获取品牌收藏状态
    private void getCollectionStatus() {
        // Asked only when a token is stored. The project id goes in the did parameter with type 1.
        // Any failure or non-000 reply leaves the icon as initStatusBar drew it.
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.BRAND_COLLECTION_STATUS)
                    .params("token", token)
                    .params("did", mProjectId)//品牌id
                    .params("type", 1)//资源类型
                    .params("submittime", currentTime)
                    .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("获取收藏状态--" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String responseCode = jsonObject.optString("respcode");
                                if ("000".equals(responseCode)) {
                                    BrandCollectionStatus brandCollectionStatus = JsonToObjectUtils.json2BrandCollectionStatus(response.body());
                                    if (brandCollectionStatus != null) {
                                        BrandCollectionStatus.CollectionStatusEntity collectionStatusEntity = brandCollectionStatus.getData();
                                        if (collectionStatusEntity != null) {
                                            initCollectionIcon(collectionStatusEntity);
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    //初始化收藏图标为已收藏
    private void initCollectionIcon(BrandCollectionStatus.CollectionStatusEntity collectionStatusEntity) {
        // Stores any non-empty status but redraws the icon only for 0. Other values keep the
        // current drawable. The alpha is not changed, so the selected icon keeps whatever alpha
        // the icon already had.
        String collectionStatus = collectionStatusEntity.getIs_dele();
        if (collectionStatus != null && !collectionStatus.isEmpty()) {
            //(0:已收藏 1:未收藏)
            if ("0".equals(collectionStatus)) {
                mIvCollection.setImageResource(R.drawable.brand_details_collection_selected);
            }
            mCollectionStatus = collectionStatus;
        }
    }

    //添加收藏
    private void addCollection() {
        // Sends is_dele 0. On 000 the icon switches to the selected drawable and the status to 0;
        // every other outcome only re-enables the icon. Logged out, it opens login under request
        // code 300, and onActivityResult repeats the add when brandAddCollection comes back.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.BRAND_OPERATE_COLLECTION)
                    .params("token", token)
                    .params("did", mProjectId)//品牌id
                    .params("type", 1)//资源类型
                    .params("is_dele", 0)//是否移除收藏（0:否 1:是）
                    .params("submittime", currentTime)
                    .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e(response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String responseCode = jsonObject.optString("respcode");
                                if ("000".equals(responseCode)) {
                                    mIvCollection.setImageResource(R.drawable.brand_details_collection_selected);
                                    mCollectionStatus = "0";
                                    mIvCollection.setEnabled(true);
                                    ToastUtil.show(mContext, "收藏成功");
                                } else {
                                    mIvCollection.setEnabled(true);
                                    ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mIvCollection.setEnabled(true);
                                ToastUtil.show(mContext, "收藏失败");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mIvCollection.setEnabled(true);
                            ToastUtil.show(mContext, "收藏失败，网络出错了");
                        }
                    });
        } else {
            Intent intent = new Intent(mContext, LoginAct.class);
            intent.putExtra("loginType", "brandAddCollection");
            startActivityForResult(intent, 300);
        }
    }

    //取消收藏
    private void deleteCollection() {
        // Sends is_dele 1 to the same transaction as addCollection. Logged out, login runs under
        // request code 400, and onActivityResult repeats the delete when brandDeleteCollection
        // comes back.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.BRAND_OPERATE_COLLECTION)
                    .params("token", token)
                    .params("did", mProjectId)//品牌id
                    .params("type", 1)//资源类型
                    .params("is_dele", 1)//是否移除收藏（0:否 1:是）
                    .params("submittime", currentTime)
                    .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e(response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String responseCode = jsonObject.optString("respcode");
                                if ("000".equals(responseCode)) {
                                    // This is the same rule as MyScrollListener: a white icon in
                                    // the first half of the banner, a black one past it, and full
                                    // alpha once the brand module is above the window. The alpha
                                    // is whatever the last scroll computed; before any scroll the
                                    // window is on the banner, so the icon is white.
                                    if (isFirstScroll || mRlBrandModule1TempY > 0) {
                                        if (isFirstScroll || -mBannerTempY < halfHeight) {
                                            mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_white);
                                            mIvCollection.setImageAlpha(alpha);
                                        } else {
                                            mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_black);
                                            mIvCollection.setImageAlpha(alpha);
                                        }
                                    } else {
                                        mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_black);
                                        mIvCollection.setImageAlpha(255);
                                    }
                                    mCollectionStatus = "1";
                                    mIvCollection.setEnabled(true);
                                    ToastUtil.show(mContext, "取消收藏");
                                }else {
                                    mIvCollection.setEnabled(true);
                                    ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mIvCollection.setEnabled(true);
                                ToastUtil.show(mContext, "取消收藏失败");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mIvCollection.setEnabled(true);
                            ToastUtil.show(mContext, "取消收藏失败，网络出错了");
                        }
                    });
        } else {
            Intent intent = new Intent(mContext, LoginAct.class);
            intent.putExtra("loginType", "brandDeleteCollection");
            startActivityForResult(intent, 400);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The loginResultType extra is checked first, so a
        // login under any request code resumes the action that started it. Request code 100 is
        // checked only when no type matched.
        if (resultCode == Activity.RESULT_OK) {
            String loginType = data.getStringExtra("loginResultType");
            if ("brandAddCollection".equals(loginType)) {
                addCollection();
            } else if ("brandDeleteCollection".equals(loginType)) {
                deleteCollection();
            } else if ("brandJoinDiary".equals(loginType)) {
                // After this login, JoinDiaryAct opens directly, without the contract_time check
                // that the join button makes.
                Intent intent = new Intent(mContext, JoinDiaryAct.class);
                intent.putExtra("pid", mProjectId);
                startActivity(intent);
            } else if ("brandPrivacyPhone".equals(loginType)) {
                performPrivacyPhone();
            } else if (requestCode == 100) {
                //日记列表每个item需要更新数据，需要更新广场界面的数据
                //广场界面的点赞状态，点赞数，评论数
                int position = data.getIntExtra("position", 0);
                // Request code 100 is shared by the comment screen and by the logins started from
                // the join-diary button and from addLike(). Every RESULT_OK on it that is not a
                // routed login above patches the diary row at the returned position (default 0),
                // with is_like defaulting to 2, the not-liked value.
                int isLike = data.getIntExtra("is_like", 2);
                String likeNum = data.getStringExtra("like_num");
                String commentNum = data.getStringExtra("comment_num");
                L.e("position=" + position + "isLike=" + isLike + "likeNum=" + likeNum);
                //更新数据
                FindDiaryListBean.DiaryListData diaryListData = mDiaryDatas.get(position);
                // The returned position indexes mDiaryDatas the same way the item-click position
                // did. The row is then redrawn one position down because of the header.
                diaryListData.setIs_like(isLike);
                diaryListData.setLike_num(likeNum);
                diaryListData.setComment_num(commentNum);
                mDiaryDatas.set(position, diaryListData);
                mBrandAdapter.notifyItemChanged(position + 1, "orz");
            }
        }
    }

    //验证token，刷新contractTime
    private void refreshContractTime() {
        // Runs on every open with whatever token is stored. On 000 with a non-null contract_time,
        // it overwrites the stored value that the join-diary button checks; any other reply leaves
        // the stored value alone.
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");

        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CHECK_TOKEN)
                .params("token", token)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("验证token" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            if ("000".equals(responseCode)) {
                                VerifyTokenBean verifyTokenBean = JsonToObjectUtils.json2VerifyTokenBean(response.body());
                                if (verifyTokenBean != null) {
                                    String contractTime = verifyTokenBean.getContract_time();
                                    if (contractTime != null)
                                        SharedPrefTool.putString(mContext, "personal", "contract_time", contractTime);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enables the collection icon, which a tap leaves disabled when it opened the login
        // screen instead of sending a request.
        mIvCollection.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is paused and resumed together with the activity. The null check covers a
        // brand with no introduction URL and a brand reply that has not arrived yet.
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }

        // The analytics agent is told of each resume here and of each pause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRudeWebView != null) {
            mRudeWebView.onPause();
        }

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRudeWebView != null) {
            // Blanks the page and clears its history, detaches the view from the header container,
            // then destroys it and clears the field so later null checks skip it.
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();
            ViewGroup webViewContainer = (ViewGroup) mRudeWebView.getParent();
            if (webViewContainer != null) {
                webViewContainer.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
    }

    //自定义recyclerview的监听器
    class MyScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Runs on every scroll step. It reads the window Y of the banner and the brand module and
         * derives the title bar look from them.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int[] coordinates1 = new int[2];// 存放控件的 x，y 坐标
            mBanner.getLocationInWindow(coordinates1);//获取banner在当前窗口中的坐标
            int[] coordinates2 = new int[2];// 存放控件的 x，y 坐标
            mRlBrandModule1.getLocationInWindow(coordinates2);//获取品牌模块在当前窗口中的坐标

            int mBannerY = coordinates1[1];//获取banner在当前窗口中Y的坐标
            int mRlBrandModule1Y = coordinates2[1];//获取品牌模块在当前窗口中Y的坐标
            //第一次滑动时计算banner与品牌模块之间的高度
            if (isFirstScroll && mBannerY != 0 && mRlBrandModule1Y != 0) {
                // The first time both Y values are nonzero, their distance becomes bannerHeight.
                // With the banner at -10 and the module at 590, bannerHeight is 600 and halfHeight
                // is 300.
                bannerHeight = mRlBrandModule1Y - mBannerY;
                halfHeight = bannerHeight / 2;
                isFirstScroll = false;
            }

            ScreenUtils.getStatusBarHeight(mContext);

            // Saved for deleteCollection, which redraws the favourite icon from the same position.
            mBannerTempY = mBannerY;
            mRlBrandModule1TempY = mRlBrandModule1Y;
            // While the module is still below the window top, the bar fades in with scroll depth.
            // Once the module reaches or passes the top, everything is drawn fully opaque with
            // black icons.
            if (mRlBrandModule1TempY > 0) {
                //当移动距离小于bannerHeight的50%时，顶部图标透明度慢慢减少
                if (-mBannerTempY < halfHeight) {
                    // First half, where the icons are white and fading out. With halfHeight 300
                    // and the banner at -150, scale is (300-150)/300 = 0.5, so alpha is
                    // ceil(127.5) = 128. The bar alpha is ceil(150/600 × 255) = ceil(63.75) = 64.
                    scale = (halfHeight + mBannerTempY) * 1.0 / halfHeight * 1.0;
                    alpha = (int) Math.ceil(scale * 255);
                    scaleTitlebar = (-mBannerTempY) * 1.0 / (bannerHeight) * 1.0;
                    alphaTitlebar = (int) Math.ceil(scaleTitlebar * 255);
                    //设置状态栏颜色透明度
                    mStatusBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
                    //设置标题栏颜色透明度背景色;
                    mRlTitleBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
                    mTitleBarDivider.setBackgroundColor(Color.argb(alphaTitlebar, 239, 239, 239));
                    //初始化不同收藏状态图标
                    mIvBack.setImageResource(R.drawable.brand_details_back_white);
                    mIvBack.setImageAlpha(alpha);
                    if ("0".equals(mCollectionStatus)) {
                        mIvCollection.setImageResource(R.drawable.brand_details_collection_selected);
                    } else {
                        mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_white);
                    }
                    mIvCollection.setImageAlpha(alpha);
                    //设置标题栏字体颜色
                    mTvTitle.setTextColor(Color.argb(alphaTitlebar, 51, 51, 51));
                    mIvBrandIcon.setImageAlpha(alphaTitlebar);//设置标题栏品牌logo透明度
                } else if (-mBannerTempY > -halfHeight && -mBannerTempY < bannerHeight) {
                    scale = (float) ((-mBannerTempY - halfHeight) * 1.0 / halfHeight * 1.0);
                    alpha = (int) Math.ceil(scale * 255);
                    scaleTitlebar = (float) ((-mBannerTempY) * 1.0 / (bannerHeight) * 1.0);
                    alphaTitlebar = (int) Math.ceil(scaleTitlebar * 255);
                    mStatusBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));//设置状态栏颜色透明度
                    mRlTitleBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));//设置标题栏颜色透明度
                    mTitleBarDivider.setBackgroundColor(Color.argb(alphaTitlebar, 239, 239, 239));//设置标题栏颜色透明度分隔线
                    mIvBack.setImageResource(R.drawable.brand_details_back_black);
                    mIvBack.setImageAlpha(alpha);
                    //初始化不同收藏状态图标
                    if ("0".equals(mCollectionStatus)) {
                        mIvCollection.setImageResource(R.drawable.brand_details_collection_selected);
                    } else {
                        mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_black);
                    }
                    //设置标题栏透明度
                    mIvCollection.setImageAlpha(alpha);
                    //设置标题栏字体颜色
                    mTvTitle.setTextColor(Color.argb(alphaTitlebar, 51, 51, 51));
                    mIvBrandIcon.setImageAlpha(alphaTitlebar);//设置标题栏品牌logo透明度
                }
            }else{
                //设置状态栏颜色透明度
                mStatusBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                //设置标题栏颜色透明度背景色;
                mRlTitleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                // Here the favourite icon stays selected when collected and is otherwise black,
                // both at full alpha.
                mTitleBarDivider.setBackgroundColor(Color.argb(255, 239, 239, 239));
                //初始化不同收藏状态图标
                mIvBack.setImageResource(R.drawable.brand_details_back_black);
                mIvBack.setImageAlpha(255);
                if ("0".equals(mCollectionStatus)) {
                    mIvCollection.setImageResource(R.drawable.brand_details_collection_selected);
                } else {
                    mIvCollection.setImageResource(R.drawable.brand_details_collection_unselected_black);
                }
                mIvCollection.setImageAlpha(255);
                //设置标题栏字体颜色
                mTvTitle.setTextColor(getResources().getColor(R.color.title_color));
                // The title text now uses the title_color resource instead of the 51,51,51 grey of
                // the fading branches.
                mIvBrandIcon.setImageAlpha(255);//设置标题栏品牌logo透明度
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // 判断是否滑动到底部
            boolean slideToBottom = !recyclerView.canScrollVertically(1);
            // 滑动停止并且已到底部时，自动加载下一页
            if (newState == RecyclerView.SCROLL_STATE_IDLE && slideToBottom && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing() && mProjectId != null && !mProjectId.isEmpty()) {
                // Requests the next page only when scrolling has stopped at the very bottom, no
                // load is pending, paging is enabled, no refresh is running and a project id
                // exists.
                getDiaryData(mPageIndex);
                // Set right after the call, so another idle event at the bottom before the reply
                // cannot request the same page again.
                isLoading = true;
                // Load status 1 is set while a page is requested. setDiaryMoreData() sets 0 after
                // a page arrives, and doWithoutDiaryData() sets 0 after a failed or empty page and
                // 2 when the server answers 411.
                mBrandAdapter.changeLoadStatus(1);
            }
        }
    }


}
