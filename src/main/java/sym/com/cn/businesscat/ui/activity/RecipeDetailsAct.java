/*
 * Shows one recipe's detail screen. It reads the recipe id from the launching intent, fetches the
 * recipe details and the collect state in parallel, then fills the cover, lecturer card, student
 * group, materials, cooking steps and comments. Every recipe call is built by createRecipeRequest,
 * which adds the signed common parameters and differs only by a type number: details use 3,
 * comment pages 4, posting 5 and likes 6. Loaded comments sit in mFirstLevelBeans, and dataSort
 * flattens them and their replies into mMultiItemEntities, which both comment adapters are built
 * on, so each change is followed by notifying both. The details response has to arrive first,
 * because setRecipeDetailsData builds the bottom sheet and only then starts paging comments. A
 * scroll listener fades the title bar from white icons over the cover to black icons on white, and
 * records which state the collect icon must match when collect status later changes.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.RecipeCommendBean;
import sym.com.cn.businesscat.bean.RecipeDetailsBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.bean.comment.AddFirstLevelBean;
import sym.com.cn.businesscat.bean.comment.AddSecondLevelBean;
import sym.com.cn.businesscat.bean.comment.FirstLevelBean;
import sym.com.cn.businesscat.bean.comment.SecondLevelBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.InputTextMsgDialog;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.customview.VerticalNestedScrollView;
import sym.com.cn.businesscat.ui.adapter.CookingStepAdapter;
import sym.com.cn.businesscat.ui.adapter.RecipeCheckListAdapter;
import sym.com.cn.businesscat.ui.adapter.RecipeCommentMultiAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ClipboardUtil;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;
import sym.com.cn.businesscat.utils.helper.CollectHelper;
import sym.com.cn.businesscat.utils.helper.CollectStateRequest;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * Description: 菜谱详情
 *
 */
public class RecipeDetailsAct extends BaseActivity {

    private static final String TAG = "RecipeDetailsAct";
    /**
     * Intent extra holding the recipe id as an int; if the extra is missing, mRecipeId stays 0 and
     * that 0 is sent as resource_id.
     */
    public static final String RECIPE_ID_KEY = "recipeId";

    /**
     * Made visible only when the first comment page answers with respcode 411 (see
     * doWithoutCommendData).
     */
    @BindView(R.id.llEmptyCommentContainer)
    LinearLayout mEmptyCommentContainer;
    @BindView(R.id.nestedScrollView)
    VerticalNestedScrollView mNestedScrollView;
    /**
     * Inline comment list inside the scroll view; its adapter is created only once a first comment
     * page with data arrives.
     */
    @BindView(R.id.rvComment)
    RecyclerView mRvComment;
    /**
     * Shows the server's sum_str text and opens the bottom sheet once setDefaultComment wires it;
     * it is made invisible when sum_str is null or empty.
     */
    @BindView(R.id.tvAllComment)
    TextView mTvAllComment;
    @BindView(R.id.ivCommentRight)
    ImageView mIvCommentRightArrow;
    /**
     * Opens the input dialog for a new top-level comment, because position -1 is passed.
     */
    @BindView(R.id.tvDoCommentBottomBar)
    TextView mTvDoCommentBottomBar;
    /**
     * Shows the bare comment total and opens the bottom sheet.
     */
    @BindView(R.id.tvCommentNumBottomBar)
    TextView mTvCommentNumBottomBar;
    @BindView(R.id.ivTitleBarBack)
    ImageView mIvTitleBarBack;
    @BindView(R.id.ivTitleBarShareWx)
    ImageView mIvTitleBarShareWX;
    @BindView(R.id.ivTitleBarShareCircle)
    ImageView mIvTitleBarShareCircle;
    @BindView(R.id.ivTitleBarShareMore)
    ImageView mIvTitleBarShareMore;
    /**
     * Its drawable is swapped between selected and unselected variants and between white and black
     * to match scroll state and isCollect.
     */
    @BindView(R.id.ivTitleBarCollection)
    ImageView mIvTitleBarCollection;
    /**
     * Spacer whose height initStatusBar sets to the notch or status bar height, so the title bar
     * sits below it.
     */
    @BindView(R.id.statusBar)
    View mStatusBar;
    @BindView(R.id.rlTitleBarContainer)
    RelativeLayout mRlTitleBarContainer;
    @BindView(R.id.tvTitleBarCollection)
    TextView mTvTitleBarCollection;
    /**
     * Divider under the title bar, visible only after scrolling past 1080 px.
     */
    @BindView(R.id.viewTopBarBottomDivider)
    View mTopBarBottomDivider;

    /**
     * 收藏相关
     */
    private boolean isCollect;
    /**
     * Together with collectPlanConId, filled from the collect-state or add-collect response; a
     * delete is sent only when both are non-zero.
     */
    private int collectPlanId;//收藏ID
    private int collectPlanConId;//收藏条目Id
    /**
     * Cover image URL sent when adding a collect entry; it stays empty if the details have no
     * image.
     */
    private String mCollectImgUrl = "";

    /**
     * 底部弹框
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Both comment adapters are constructed over mMultiItemEntities, and each comment change calls
     * notify on both.
     */
    private RecipeCommentMultiAdapter bottomSheetAdapter;
    private RecipeCommentMultiAdapter mCommentAdapter;
    /**
     * Flattened rows: each first-level comment followed by its replies, in the order dataSort
     * builds them.
     */
    private List<MultiItemEntity> mMultiItemEntities = new ArrayList<>();
    private RecyclerView rv_dialog_lists;
    /**
     * First-level comments from every loaded page, in arrival order; a new comment of one's own is
     * inserted at index 0.
     */
    private List<FirstLevelBean> mFirstLevelBeans = new ArrayList<>();
    /**
     * Rebuilt on every open, because initInputTextMsgDialog dismisses and nulls it first.
     */
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Next page to request; it stays 1 until a page returns a non-empty list, which is how a later
     * refetch still takes the page-one path.
     */
    private int mPageIndex = 1;
    /**
     * Last slide offset reported by the bottom sheet; the settling check compares it to -0.28 to
     * decide on dismissal.
     */
    private float mSlideOffset = 0f;
    /**
     * Flat row index to scroll to after a reply is added; set by addComment.
     */
    private int positionCount = 0;
    /**
     * Total from the server's sum, then incremented locally for each new top-level comment.
     */
    private int mTotalCommentNumInt;//评论总数
    private TextView mTvCommentNumBottomSheet;
    private TextView mTvFollowLecturer;
    /**
     * Mirrors the lecturer's is_follow value as "1"; it is only used to pick the button label.
     */
    private boolean isSmallBFollow;//讲师是否关注，初始值为false

    /**
     * Both fields hold this activity; they are used inside anonymous callbacks where this would
     * mean the callback.
     */
    private FragmentActivity mActivity;
    private Context mContext;

    /**
     * Used as the collect title and the share title; stays empty until the details load.
     */
    private String mRecipeTitleStr = "";
    private int mRecipeId = 0;
    private int mUserId;
    private LoadingDialogProxy mLoadingDialogProxy;

    /**
     * Kept for the follow handlers, which read and update is_follow on it after the details have
     * been shown.
     */
    private RecipeDetailsBean.RecipeDetailsEntity mRecipeDetailsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_details);
        // Binding must precede every use of the @BindView fields below.
        ButterKnife.bind(this);

        mActivity = this;
        mContext = this;

        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        Intent intent = getIntent();
        // Read before getDetailsData and getCollectState, which both send this id.
        mRecipeId = intent.getIntExtra(RECIPE_ID_KEY, 0);

        initStatusBar();

        initView();

        // Loading details also starts the comment paging once the response is applied.
        getDetailsData();

        // Collect state is requested with type "6" and the recipe id, independently of the details
        // call, so either response may arrive first.
        getCollectState("6", String.valueOf(mRecipeId));
    }

    private void initStatusBar() {
        /*
         * 如果有刘海屏就适配刘海屏的高度，
         * 否则就读取状态栏的高度
         */
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // The second entry of the notch size is used as the spacer height.
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            mStatusBar.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            notchSize[1]));
        } else {
            // Without a notch, the spacer takes the plain status bar height.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            statusBarHeight));
        }

        //默认不使用深色字体
        mImmersionBar
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Attaches the scroll listener that drives the title bar fade.
     */
    private void initView() {

        /**
         * 设置滑动监听
         */
        mNestedScrollView.setOnScrollChangeListener(new MyOnScrollChangeListener());

    }

    /**
     * Drives the title bar look from scrollY in three bands: 0–540 px over the cover, with white
     * icons fading out; 540–1080 px, with black icons fading in; above 1080 px, a fixed opaque
     * look. The background alpha rises over the whole 0–1080 range. The fields alpha and
     * titleBarIconStatus are left behind for addOrCancelCollect, which must redraw the collect
     * icon to match.
     */
    class MyOnScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            //滑动距离不超过1080像素时，标题栏图标随滑动改变颜色和透明度，标题栏背景随滑动逐渐变为不透明
            //滑动距离大于1080像素时，标题栏完全不透明，图标为黑色
            if (scrollY <= 1080) {
                // Cover band: icon alpha falls from 255 at scrollY 0 to 0 at 540, so the white
                // icons fade out before the swap to black.
                if (scrollY <= 540) {
                    //处于封面图区域
                    scale = 1.0 * (540 - scrollY) / (540 * 1.0);
                    // Example: scrollY 270 gives scale (540 - 270) / 540 = 0.5 and alpha
                    // ceil(127.5) = 128; scrollY 540 gives alpha 0.
                    alpha = (int) (Math.ceil(scale * 255));
                    mIvTitleBarBack.setImageResource(R.drawable.back_icon_white);
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_white);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_white);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_white);
                    if (isCollect) {
                        mIvTitleBarCollection.setImageResource(R.drawable.product_details_title_bar_collection_selected_white);
                    } else {
                        mIvTitleBarCollection.setImageResource(R.drawable.product_details_title_bar_collection_unselected_white);
                    }
                    mTvTitleBarCollection.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    // State 1 tells addOrCancelCollect to use the white unselected icon with the
                    // current alpha.
                    titleBarIconStatus = 1;
                } else {
                    //处于详情区域
                    scale = 1.0 * (scrollY - 540) / (540 * 1.0);
                    alpha = (int) (Math.ceil(scale * 255));
                    mIvTitleBarBack.setImageResource(R.drawable.back_icon_black);
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_black);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_black);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_black);
                    if (isCollect) {
                        mIvTitleBarCollection.setImageResource(R.drawable.product_details_title_bar_collection_selected_white);
                    } else {
                        mIvTitleBarCollection.setImageResource(R.drawable.product_details_title_bar_collection_unselected_black);
                    }
                    mTvTitleBarCollection.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));

                    // State 2 tells addOrCancelCollect to use the black unselected icon with the
                    // current alpha.
                    titleBarIconStatus = 2;
                }
                //设置alpha时要注意值的范围：（0-255）
                mIvTitleBarBack.setImageAlpha(alpha);
                mIvTitleBarShareWX.setImageAlpha(alpha);
                mIvTitleBarShareCircle.setImageAlpha(alpha);
                mIvTitleBarShareMore.setImageAlpha(alpha);
                mIvTitleBarCollection.setImageAlpha(alpha);
                mTvTitleBarCollection.setAlpha(alpha / 255f);
                // Background alpha grows linearly over 0–1080 px. Example: scrollY 270 gives 0.25
                // and ceil(63.75) = 64; scrollY 810 gives 0.75 and ceil(191.25) = 192.
                titleBarScale = 1.0 * (scrollY) / (1080) * 1.0;
                titleBarAlpha = (int) (Math.ceil(titleBarScale * 255));
                mStatusBar.setBackgroundColor(Color.argb(titleBarAlpha, 255, 255, 255));
                mRlTitleBarContainer.setBackgroundColor(Color.argb(titleBarAlpha, 255, 255, 255));
                // The divider belongs only to the fully opaque state, so it is hidden anywhere
                // inside 1080 px.
                if (mTopBarBottomDivider.getVisibility() != View.GONE) {
                    mTopBarBottomDivider.setVisibility(View.GONE);
                }
                //状态栏不使用深色字体
                mImmersionBar.statusBarDarkFont(false).init();
                // Re-arms the one-shot repaint for the next time scrolling passes 1080 px.
                isFirstSetAlpha = true;
            } else {
                //当滑动范围在详情区域内时（滑动距离大于1080像素）
                if (isFirstSetAlpha) {
                    // Past 1080 px the look is fixed, so only the first scroll event after
                    // crossing repaints everything; later events in this band do nothing.
                    mIvTitleBarBack.setImageResource(R.drawable.back_icon_black);
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_black);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_black);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_black);
                    if (isCollect) {
                        mIvTitleBarCollection.setImageResource(R.drawable.product_details_title_bar_collection_selected_white);
                    } else {
                        mIvTitleBarCollection.setImageResource(R.drawable.product_details_title_bar_collection_unselected_black);
                    }
                    mTvTitleBarCollection.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    mIvTitleBarBack.setImageAlpha(255);
                    mIvTitleBarShareWX.setImageAlpha(255);
                    mIvTitleBarShareCircle.setImageAlpha(255);
                    mIvTitleBarShareMore.setImageAlpha(255);
                    mIvTitleBarCollection.setImageAlpha(255);
                    mTvTitleBarCollection.setAlpha(1f);
                    //改变状态栏的颜色
                    mStatusBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mRlTitleBarContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mTopBarBottomDivider.setVisibility(View.VISIBLE);
                    //设置状态栏黑色字体
                    mImmersionBar.statusBarDarkFont(true).init();
                    // Blocks further repaints until scrolling returns inside 1080 px, which sets
                    // the flag again.
                    isFirstSetAlpha = false;

                    // State 3 tells addOrCancelCollect to use the black unselected icon at full
                    // alpha 255.
                    titleBarIconStatus = 3;
                }
            }
        }
    }

    /**
     * 异步请求的创建（主要区分参数）
     *
     * @param type
     * @return
     */
    private PostRequest<String> createRecipeRequest(int type) {

        // The timestamp comes from DataTool.getYMDMS and is also part of the signature, so both
        // must use this same string.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = UserInfoUtils.getPersonalToken(mContext);
        String transId = AppApi.RECIPE_RELATED;
        // Recipe calls post to the service base plus the current server version path; only type
        // and the extra params differ between calls.
        PostRequest<String> recipeRequest = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        recipeRequest.params("transid", transId, new boolean[0]);
        recipeRequest.params("type", type, new boolean[0]);
        recipeRequest.params("submittime", submitTime, new boolean[0]);
        recipeRequest.params("token", token, new boolean[0]);
        // The signature input is submitTime, then type, then transId; for details that is
        // submitTime + "3" + transId. The token is sent but not signed.
        String signatrueStr = submitTime + type + transId;
        // The signature is the result of EncryptTool.encryptMD5ToString over that string with
        // AppApi.SECRET_KEY.
        recipeRequest.params("signature", EncryptTool.encryptMD5ToString(signatrueStr, AppApi.SECRET_KEY), new boolean[0]);

        return recipeRequest;

    }

    /**
     * 获取详情内容信息
     */
    private void getDetailsData() {
        // Type 3 with resource_id returns the recipe details; a success leads to
        // setRecipeDetailsData, which in turn starts the comment loading.
        createRecipeRequest(3).params("resource_id", mRecipeId, new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("菜谱详情" + response.body());
                try {
                    JSONObject obj = new JSONObject(response.body());
                    // optString returns an empty string for a missing key, so a body without
                    // respcode falls into the response-code error branch.
                    String respCode = obj.optString("respcode");
                    String resMsg = obj.optString("resmsg");
                    String respCode_SUCCESS = "000";
                    // "000" is the only success code; the body is parsed a second time into a
                    // RecipeDetailsBean.
                    if (respCode_SUCCESS.equals(respCode)) {
                        RecipeDetailsBean detailsBean = JsonToObjectUtils.json2RecipeDetailsBean(response.body());
                        if (detailsBean != null) {
                            RecipeDetailsBean.RecipeDetailsEntity dataBean = detailsBean.getData();
                            if (dataBean != null) {
                                // Only a non-null data object is rendered; a missing bean or data
                                // shows the generic data error.
                                setRecipeDetailsData(dataBean);
                            } else {
                                ErrorToastProxy.obtainDataError(mContext, "菜谱详情");
                            }
                        } else {
                            ErrorToastProxy.obtainDataError(mContext, "菜谱详情");
                        }
                    } else {
                        // Server-side failures show the server's own code and message.
                        ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON counts as a data error, not a network error.
                    e.printStackTrace();
                    ErrorToastProxy.obtainDataError(mContext, "菜谱详情");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ErrorToastProxy.obtainNetError(mContext, "菜谱详情");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the loading dialog is dismissed
                // whatever the outcome.
                if (mLoadingDialogProxy != null) {
                    mLoadingDialogProxy.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * 设置详情信息
     *
     * @param dataBean
     */
    private void setRecipeDetailsData(RecipeDetailsBean.RecipeDetailsEntity dataBean) {

        // Stored before anything else so the click handlers set up below can read the latest
        // follow state from it.
        this.mRecipeDetailsEntity = dataBean;

        // The collect count label is changed only when rand_num is non-empty; otherwise the
        // layout's text stays.
        String rand_num = dataBean.getRand_num();
        if (!DataTool.isEmpty(rand_num)) {
            String str = "被收藏" + rand_num;
            mTvTitleBarCollection.setText(str);
        }
        /**
         * 顶部封面图
         */
        ImageView ivBanner = findViewById(R.id.ivThumbRecipeDetails);
        // The cover URL is passed to Glide even when empty; in that case the error placeholder is
        // shown and mCollectImgUrl keeps "".
        String coverImg = dataBean.getImg();
        if (!DataTool.isEmpty(coverImg)) {
            //供收藏使用
            mCollectImgUrl = coverImg;
        }
        // One RequestOptions object, using the same placeholder for loading and error, serves both
        // the cover and the lecturer avatar.
        int placeHolder = new GlidePlaceholder().getPlaceholder();
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder);
        // A Glide exception here is caught so the rest of the screen still fills in.
        try {
            Glide.with(mContext).load(coverImg).apply(mRequestOptions).into(ivBanner);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * 菜谱标题
         */
        TextView textView_title = findViewById(R.id.tvRecipeTitleRecipeDetails);
        // Kept in a field because collecting and sharing reuse the title later.
        mRecipeTitleStr = dataBean.getArticle_title();
        MyTextViewUtils.setCommonText(textView_title, mRecipeTitleStr, "");

        /**
         * 推荐课程
         */
        RelativeLayout rlRecommendCourse = findViewById(R.id.rlRecommendCourse);
        TextView tvRecommendCourseName = findViewById(R.id.tvRecommendCourse);

        // Assigned only in the branch below, which keeps it effectively final for the click
        // lambda.
        String goodsId;
        String courseNameStr = dataBean.getCourse_name();
        if (!DataTool.isEmpty(courseNameStr)) {
            rlRecommendCourse.setVisibility(View.VISIBLE);
            goodsId = dataBean.getGoods_id();
            tvRecommendCourseName.setText("为您推荐：" + courseNameStr);
            // Opens the course product page; the id is put into the intent as a String, and the
            // boolean extra is set to true.
            rlRecommendCourse.setOnClickListener(v -> {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("product_Id", goodsId);//String
                intent.putExtra("isSmallBProduct", true);
                startActivity(intent);
            });
        } else {
            rlRecommendCourse.setVisibility(View.GONE);
        }

        /**
         * 讲师信息
         */
        RelativeLayout rlInfoContainer = findViewById(R.id.rlLecturerInfoContainer);
        // Gives the lecturer card a filled rounded background in the given color and radius.
        ShapeUtils.setShapeBackground(rlInfoContainer, "#F4ECE7", 35);

        String avatarStr = dataBean.getAvatar();
        CircleImageView ivAvatar = rlInfoContainer.findViewById(R.id.ivLecturerAvatarCourseInfo);
        // The avatar shares the cover's placeholder options.
        try {
            Glide.with(mContext).load(avatarStr).apply(mRequestOptions).into(ivAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the lecturer's homepage; the uid extra is sent as a String, converted from the int
        // user id.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("uid", String.valueOf(dataBean.getUser_id()));
                mContext.startActivity(intent);
            }
        });

        TextView textViewDescriptor = rlInfoContainer.findViewById(R.id.tvLecturerJobCourseInfo);
        String occupation = dataBean.getTitle();
        // setVisibilityText is used here instead of setCommonText, so this job title line is
        // handled by that helper's own visibility rules.
        MyTextViewUtils.setVisibilityText(textViewDescriptor, occupation);

        TextView textView_name = rlInfoContainer.findViewById(R.id.tvLecturerNameCourseInfo);
        String nameStr = dataBean.getName();
        MyTextViewUtils.setCommonText(textView_name, nameStr, "");

        TextView textView_description = rlInfoContainer.findViewById(R.id.tvLecturerDescriptionCourseInfo);
        String descriptionStr = dataBean.getBegoodat();
        MyTextViewUtils.setCommonText(textView_description, descriptionStr, "");

        mTvFollowLecturer = rlInfoContainer.findViewById(R.id.tvAttentionLecturerCourseInfo);
        // Only "1" counts as followed; any other value, including null, shows the "+关注" label.
        isSmallBFollow = "1".equals(dataBean.getIs_follow());
        mTvFollowLecturer.setText(isSmallBFollow ? "已关注" : "+关注");
        mTvFollowLecturer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                //登录校验
                new LoginHelper().isLoginDefault(RecipeDetailsAct.this, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        //登录成功回调
                        if (mRecipeDetailsEntity == null) {
                            return;
                        }
                        // Reads is_follow from the stored entity at click time rather than from
                        // dataBean, so after followOrUnFollow updates it the next tap sends the
                        // opposite request.
                        String s = mRecipeDetailsEntity.getIs_follow();//是否已关注
                        if (!TextUtils.isEmpty(s)) {
                            // true means not yet followed ("0"), which makes followOrUnFollow send
                            // the follow request; any other non-empty value sends the unfollow
                            // request.
                            boolean currState = "0".equals(s);
                            followOrUnFollow(currState);
                        }
                    }
                });
            }
        });

        /**
         * 讲师的其他描述标签
         */
        List<String> otherDescriptionList = dataBean.getOccupation();//descriptionTags
        // Tag list from getOccupation, drawn as a row of inflated items.
        LinearLayout llContainerOtherDescription = rlInfoContainer.findViewById(R.id.llContainerOtherDescriptionCourseInfo);
        View viewLine = rlInfoContainer.findViewById(R.id.viewLineLecturer);
        // Resets the divider and tag row to their hidden look before rebuilding, so an empty tag
        // list leaves both hidden.
        viewLine.setBackgroundColor(getResources().getColor(R.color.transparent));
        llContainerOtherDescription.setVisibility(View.GONE);
        llContainerOtherDescription.removeAllViews();
        if (!DataTool.isEmpty(otherDescriptionList)) {
            int size = otherDescriptionList.size();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (int i = 0; i < size; i++) {
                LinearLayout item = (LinearLayout) inflater.inflate(R.layout.item_lecturer_description_course_info, llContainerOtherDescription, false);
                TextView choiceTv = (TextView) item.findViewById(R.id.tvLecturerDescriptionCourseInfoItem);
                String text = otherDescriptionList.get(i);
                // Blank tags are skipped, so the child count can be lower than the list size.
                if (!DataTool.isEmpty(text)) {
                    choiceTv.setText(text);
                    llContainerOtherDescription.addView(item);
                }
            }

            // The row and a visible divider are shown only if at least one tag was added.
            if (llContainerOtherDescription.getChildCount() > 0) {
                viewLine.setBackgroundColor(getResources().getColor(R.color.hint_color));
                llContainerOtherDescription.setVisibility(View.VISIBLE);
            }

        }

        /**
         * 学员群
         */
        View viewUpDivider = findViewById(R.id.upDividerStudentGroup);
        RelativeLayout rlStudentContainer = findViewById(R.id.rlStudentGroupContainer);
        String qrcodeUrlStr = dataBean.getQrcode();
        String weChatCodeStr = dataBean.getWechat_code();

        // The group section needs both the QR code URL and the WeChat code; if either is empty,
        // this code leaves the section as the layout has it.
        if (!DataTool.isEmpty(qrcodeUrlStr) && !DataTool.isEmpty(weChatCodeStr)) {
            viewUpDivider.setVisibility(View.VISIBLE);
            rlStudentContainer.setVisibility(View.VISIBLE);
            //学员头像
            PileLayout pileStudent = findViewById(R.id.pileLayoutStudentGroup);
            //多少人学过
            TextView studiedNum = findViewById(R.id.tvStudiedNumStudentGroup);
            // The "learned by" line is shown only for a positive count.
            int viewsNum = dataBean.getViews_num();
            if (viewsNum > 0) {
                studiedNum.setVisibility(View.VISIBLE);
                String numStr = String.valueOf(viewsNum);
                String textStr = "已有" + numStr + "人学过";
                // Example: viewsNum 128 gives "已有128人学过"; the span runs from index 2 to 2 + 3 = 5,
                // coloring just the digits red.
                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#E60012"));
                SpannableStringBuilder span = new SpannableStringBuilder(textStr);
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                // The span starts at 2 because the two-character prefix "已有" comes first.
                span.setSpan(textAppearanceSpan, 2, numStr.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                studiedNum.setText(span);
            }

            List<String> avatarList = dataBean.getLogo();//头像数据集合
            // Each avatar URL becomes one inflated circular image stacked in the pile layout.
            if (!DataTool.isEmpty(avatarList)) {
                pileStudent.setVisibility(View.VISIBLE);
                // Clears any earlier avatars so a repeated call does not duplicate them.
                pileStudent.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                int avatarNum = avatarList.size();
                for (int i = 0; i < avatarNum; i++) {
                    CircleImageView ivStudent = (CircleImageView) inflater.inflate(
                            R.layout.item_bargaining_avatar_head,
                            pileStudent,
                            false);
                    try {
                        Glide.with(mContext).load(avatarList.get(i)).into(ivStudent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pileStudent.addView(ivStudent);
                }
            }
            //入群
            TextView joinGroupBtn = findViewById(R.id.tvSharedJoinGroup);
            // The button text is set in code, overriding the layout's text.
            joinGroupBtn.setText("入群1对1指导");
            joinGroupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtils.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    // Passes the QR code URL and the service WeChat code to the guide screen.
                    Intent intent = new Intent(mContext, EntryGuideActivity.class);
                    intent.putExtra("qrcode", qrcodeUrlStr);//二维码链接
                    intent.putExtra("wechat_code", weChatCodeStr);//客服微信号
                    startActivity(intent);
                }
            });
        }

        /**
         * 开课福利指导
         */
        String serviceWeChatCodeStr = dataBean.getService_wechat_code();
        ImageView ivOpeningGuide = findViewById(R.id.ivOpeningGuide);
        // The opening-guide banner is shown only when a service WeChat code exists; its image
        // comes from a separate field.
        if (!DataTool.isEmpty(serviceWeChatCodeStr)) {
            //显示开课福利指导
            ivOpeningGuide.setVisibility(View.VISIBLE);
            // The banner image is loaded without the placeholder options used above.
            Glide.with(this).load(dataBean.getAndroid_service_wechat_code_img()).into(ivOpeningGuide);
            ivOpeningGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtils.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    //显示弹框
                    showOpeningGuideDialog(serviceWeChatCodeStr);
                }
            });
        } else {
            //不显示开课福利指导
            ivOpeningGuide.setVisibility(View.GONE);
        }

        /**
         * 材料清单
         */
        View viewCheckList = findViewById(R.id.mViewChecklist);
        LinearLayout llTitleContainerCheckList = findViewById(R.id.mLlTitleContainerChecklist);//标题
        RecyclerView rvCheckList = findViewById(R.id.mRvChecklist);//内容
        TextView tvExpand = findViewById(R.id.mTvCheckListExpand);//展开
        TextView tvReceive = findViewById(R.id.mTvCheckListReceive);//收回

        // Hidden by default, so a missing or empty materials list leaves the section hidden.
        viewCheckList.setVisibility(View.GONE);
        llTitleContainerCheckList.setVisibility(View.GONE);

        List disposeList = dataBean.getMaterials();//数据集合
        if (!DataTool.isEmpty(disposeList)) {

            viewCheckList.setVisibility(View.VISIBLE);
            llTitleContainerCheckList.setVisibility(View.VISIBLE);

            //数据大于3个时默认只显示前3个
            List defaultList;
            // Example: 5 materials show the first 3 and an expand button; 3 or fewer show all,
            // with neither button.
            if (disposeList.size() > 3) {
                // Copied into a new list so the collapsed list does not stay a view over
                // disposeList.
                defaultList = new ArrayList<>(disposeList.subList(0, 3));
                tvExpand.setVisibility(View.VISIBLE);
                tvReceive.setVisibility(View.GONE);

            } else {
                defaultList = new ArrayList<>(disposeList);

                tvExpand.setVisibility(View.GONE);
                tvReceive.setVisibility(View.GONE);
            }
            // The adapter's own list; expand and collapse replace its contents in place instead of
            // swapping adapters.
            List itemList = new ArrayList<>(defaultList);

            RecipeCheckListAdapter adapter = new RecipeCheckListAdapter(mContext, itemList);
            rvCheckList.setLayoutManager(new LinearLayoutManager(mContext));
            rvCheckList.setNestedScrollingEnabled(false);//禁止出现滚动
            rvCheckList.setAdapter(adapter);
            tvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expand: refills with every material, then shows only the collapse button.
                    itemList.clear();
                    itemList.addAll(disposeList);
                    adapter.notifyDataSetChanged();

                    tvExpand.setVisibility(View.GONE);
                    tvReceive.setVisibility(View.VISIBLE);

                }
            });
            tvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapse: goes back to the first three and shows the expand button again.
                    itemList.clear();
                    itemList.addAll(defaultList);
                    adapter.notifyDataSetChanged();

                    tvExpand.setVisibility(View.VISIBLE);
                    tvReceive.setVisibility(View.GONE);
                }
            });
        }

        /**
         * 做法步骤
         */
        View viewCookingSteps = findViewById(R.id.upDividerCookingSteps);
        RelativeLayout llTitleContainerCookingSteps = findViewById(R.id.mLlTitleContainerCookingSteps);//标题
        TextView tvTitleCookingSteps = findViewById(R.id.tvTitleCookingSteps);//标题部分文字
        RecyclerView rvCookingSteps = findViewById(R.id.rvCookingSteps);//内容

        // Hidden by default; shown only when there are steps.
        viewCookingSteps.setVisibility(View.GONE);
        llTitleContainerCookingSteps.setVisibility(View.GONE);
        rvCookingSteps.setVisibility(View.GONE);
        List<RecipeDetailsBean.RecipeDetailsEntity.OperateStepsBean> stepsList = dataBean.getOperate_steps();//数据集合
        if (!DataTool.isEmpty(stepsList)) {
            viewCookingSteps.setVisibility(View.VISIBLE);
            llTitleContainerCookingSteps.setVisibility(View.VISIBLE);
            rvCookingSteps.setVisibility(View.VISIBLE);

            // The section title is a fixed prefix joined to "-做法步骤".
            String titleType = "独家配方揭秘";
            String titleStepsText = titleType + "-做法步骤";
            tvTitleCookingSteps.setText(titleStepsText);
            rvCookingSteps.setLayoutManager(new LinearLayoutManager(mContext));
            rvCookingSteps.setNestedScrollingEnabled(false);//禁止出现滚动
            // Steps are shown in full, with no collapse, and the list does not scroll on its own,
            // like the materials list.
            CookingStepAdapter adapter = new CookingStepAdapter(mContext, stepsList);
            rvCookingSteps.setAdapter(adapter);
        }

        /**
         * 评论
         */
        mUserId = dataBean.getUser_id();//发表评论时用
        //底部弹框的产生
        initBottomSheetDialog();
        //数据
        getCommentData();

        //写评论
        mTvDoCommentBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // Position -1 makes the hint the generic prompt and makes addComment post a
                // top-level comment on the recipe.
                initInputTextMsgDialog(null, false, null, -1);
            }
        });

        //弹出评论底部弹框
        mTvCommentNumBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // Opens the shared comment sheet; it does nothing if the sheet was never built.
                showBottomSheetDialog();
            }
        });

    }

    /**
     * 获取评论数据
     */
    private void getCommentData() {
        // Type 4 pages the comments by mPageIndex. The callbacks use bottomSheetAdapter and
        // mTvCommentNumBottomSheet directly, so this may only run after initBottomSheetDialog,
        // which setRecipeDetailsData arranges.
        createRecipeRequest(4)
                .params("resource_id", mRecipeId, new boolean[0])
                .params("page", mPageIndex, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Logs the page number with the raw body.
                        L.e(mPageIndex + "菜谱详情评论列表=" + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String respCode = obj.optString("respcode");
                            String respMsg = obj.optString("resmsg");
                            String respCode_SUCCESS = "000";
                            if (respCode_SUCCESS.equals(respCode)) {
                                // The body is parsed again into a RecipeCommendBean for the count
                                // text, the total and the list.
                                RecipeCommendBean commendBean = JsonToObjectUtils.json2RecipeCommendBean(response.body());
                                if (commendBean != null) {
                                    //评论的总数文案展示
                                    String sum_str = commendBean.getSum_str();
                                    // No sum_str hides the "all comments" text and its arrow,
                                    // leaving no inline entry to the sheet.
                                    if (sum_str == null || sum_str.isEmpty()) {
                                        mIvCommentRightArrow.setVisibility(View.INVISIBLE);
                                        mTvAllComment.setVisibility(View.INVISIBLE);
                                    } else {
                                        mIvCommentRightArrow.setVisibility(View.VISIBLE);
                                        mTvAllComment.setVisibility(View.VISIBLE);
                                        mTvAllComment.setText(sum_str);
                                    }
                                    //评论总数数字
                                    mTotalCommentNumInt = commendBean.getSum();
                                    //设置评论的数量
                                    setCommentNum();
                                    //设置评论列表数据
                                    List<FirstLevelBean> recipeCommendList = commendBean.getData();
                                    // Only a non-empty page advances paging; an empty one goes to
                                    // doWithoutCommendData.
                                    if (!DataTool.isEmpty(recipeCommendList)) {
                                        int recipeCommentSize = recipeCommendList.size();
                                        // New items are appended before sorting, so the append
                                        // case below can work out where they start.
                                        mFirstLevelBeans.addAll(recipeCommendList);
                                        // Page one rebuilds the flat list and creates the inline
                                        // adapter; later pages only append.
                                        if (mPageIndex == 1) {
                                            // Start index 0 clears mMultiItemEntities and rebuilds
                                            // it from every first-level comment.
                                            dataSort(0);
                                            setDefaultComment();
                                        } else {
                                            // Example: 10 comments were loaded and 10 more arrive,
                                            // so the size is 20 and sorting starts at 20 - 10 =
                                            // 10, appending only the new ones.
                                            dataSort(mFirstLevelBeans.size() - recipeCommentSize);
                                        }
                                        // Advanced only after a page is stored, so a failed or
                                        // empty request retries the same page.
                                        mPageIndex++;
                                        // Both adapters load from the same list, so both load-more
                                        // footers are completed.
                                        bottomSheetAdapter.getLoadMoreModule().loadMoreComplete();
                                        mCommentAdapter.getLoadMoreModule().loadMoreComplete();

                                    } else {
                                        // An empty list passes an empty code, which is not 411, so
                                        // it takes the error branch there.
                                        doWithoutCommendData("", "");
                                    }
                                } else {
                                    doWithoutCommendData("", "");
                                }
                            } else {
                                // Passes the real code so 411 can be told apart from other
                                // failures.
                                doWithoutCommendData(respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutCommendData("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error marks load-more as failed; the inline adapter is checked
                        // for null because it exists only after a successful first page.
                        bottomSheetAdapter.getLoadMoreModule().loadMoreFail();
                        if (mCommentAdapter != null) {
                            mCommentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * The bottom bar gets the bare number and the sheet header gets "N条评论", for example 12 gives
     * "12条评论".
     */
    private void setCommentNum() {
        mTvCommentNumBottomBar.setText(String.valueOf(mTotalCommentNumInt));
        String commendNumStr = mTotalCommentNumInt + "条评论";
        mTvCommentNumBottomSheet.setText(commendNumStr);
    }

    /**
     * 设置默认评论列表的显示
     */
    private void setDefaultComment() {
        // Built on every successful page-one response, over the shared flat list.
        mCommentAdapter = new RecipeCommentMultiAdapter(mMultiItemEntities);
        // Asks the inline list's adapter to hide the top divider of its first row.
        mCommentAdapter.setHideFirstTopDivider(true);
        // Scrolling to the inline list's end loads the next page into the shared list.
        mCommentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCommentData();
            }
        });
        // Routes row clicks by child view id: like, reply to a comment or reply, or open the
        // author's homepage.
        mCommentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.ivPraiseRecipeComment:
                        // Passes the item taken from the sheet adapter's data at this position to
                        // performPraise.
                        performPraise(bottomSheetAdapter.getData().get(position), position);
                        break;
                    case R.id.rlContainerRecipeComment:
                        // A tapped row makes the input a reply to that row.
                        initInputTextMsgDialog(view, true, mCommentAdapter.getData().get(position), position);
                        break;
                    case R.id.ivAvatarRecipeComment:
                        // The comment avatar id belongs to comment rows, so the item is cast to
                        // FirstLevelBean; the reply avatar branch casts to SecondLevelBean.
                        int userId = ((FirstLevelBean) mCommentAdapter.getData().get(position)).getUser_id();
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("uid", String.valueOf(userId));
                        startActivity(intent);
                        break;
                    case R.id.rlContainerRecipeReply:
                        initInputTextMsgDialog(view, true, mCommentAdapter.getData().get(position), position);
                        break;
                    case R.id.ivAvatarRecipeReply:
                        int userId_second = ((SecondLevelBean) mCommentAdapter.getData().get(position)).getUser_id();
                        Intent intent_second = new Intent(mContext, PersonalHomepageActivity.class);
                        intent_second.putExtra("uid", String.valueOf(userId_second));
                        startActivity(intent_second);
                        break;
                }
            }
        });
        mRvComment.setLayoutManager(new LinearLayoutManager(mContext));
        mRvComment.setNestedScrollingEnabled(false);//禁止出现滚动
        mRvComment.setAdapter(mCommentAdapter);
        // Reaching here means comments exist, so the empty placeholder is hidden.
        mEmptyCommentContainer.setVisibility(View.GONE);

        mTvAllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                showBottomSheetDialog();
            }
        });
    }

    /**
     * 无评论数据
     */
    private void doWithoutCommendData(String respCode, String respMsg) {

        // Page one and later pages differ: on page one, 411 shows the empty-comments placeholder,
        // while later it means the list has ended.
        if (mPageIndex == 1) {

            String respCode_NonNull = "411";
            // 411 on the first page shows the empty state and hides both entries to the sheet.
            if (respCode_NonNull.equals(respCode)) {
                mEmptyCommentContainer.setVisibility(View.VISIBLE);
                mTvAllComment.setVisibility(View.INVISIBLE);
                //隐藏评论更多
                mIvCommentRightArrow.setVisibility(View.INVISIBLE);

            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                // Any other code on page one shows the error and marks loading as failed on the
                // adapters that exist.
                bottomSheetAdapter.getLoadMoreModule().loadMoreFail();
                if (mCommentAdapter != null) {
                    mCommentAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

        } else {
            String respCode_NonNull = "411";
            // On later pages, 411 ends load-more on both adapters, so no further page is
            // requested.
            if (respCode_NonNull.equals(respCode)) {
                bottomSheetAdapter.getLoadMoreModule().loadMoreEnd();
                mCommentAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                bottomSheetAdapter.getLoadMoreModule().loadMoreFail();
                mCommentAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }


    //整理评论列表的数据
    private void dataSort(int startIndex) {

        // Empty input appends one entity with item type 4 and returns without clearing.
        if (mFirstLevelBeans.isEmpty()) {
            //无评论时添加一个占位条目
            mMultiItemEntities.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            });
            return;
        }

        // A start index of 0 or less means a full rebuild, so old rows are dropped first.
        if (startIndex <= 0) {
            mMultiItemEntities.clear();
        }

        // Counting starts from the current row count, so appended pages keep numbering on from the
        // rows already present.
        int positionCountInt = mMultiItemEntities.size();
        int entitySize = mFirstLevelBeans.size();
        for (int i = 0; i < entitySize; i++) {
            // Entries before startIndex are already in the flat list, so they are skipped.
            if (i >= startIndex) {
                FirstLevelBean commentBean = mFirstLevelBeans.get(i);
                if (commentBean != null) {
                    // Records the comment's index in mFirstLevelBeans; replies get the same value,
                    // and addComment uses it to find the parent.
                    commentBean.setPosition(i);
                    positionCountInt++;
                    List<SecondLevelBean> mSecondEntityList = commentBean.getReply();
                    if (mSecondEntityList != null && !mSecondEntityList.isEmpty()) {
                        int secondEntitySize = mSecondEntityList.size();
                        // The running count becomes the row count through the end of this
                        // comment's block. Example: on an empty list, a comment with 2 replies
                        // gives 0 + 1 + 2 = 3, stored on the comment and both replies.
                        positionCountInt = positionCountInt + secondEntitySize;
                        commentBean.setPositionCount(positionCountInt);
                        mMultiItemEntities.add(commentBean);

                        for (int j = 0; j < secondEntitySize; j++) {
                            SecondLevelBean secondCommentBean = mSecondEntityList.get(j);
                            // childPosition is the reply's index within its parent's reply list.
                            secondCommentBean.setChildPosition(j);
                            secondCommentBean.setPosition(i);
                            secondCommentBean.setPositionCount(positionCountInt);
                            mMultiItemEntities.add(secondCommentBean);
                        }
                    } else {
                        // A comment without replies stores the count through its own row.
                        commentBean.setPositionCount(positionCountInt);
                        mMultiItemEntities.add(commentBean);
                    }
                }
            }
        }
    }


    //打开底部弹窗
    public void showBottomSheetDialog() {
        // Before the details load, the sheet does not exist, so the tap is ignored.
        if (bottomSheetDialog == null)
            return;

        // Both adapters are refreshed because the shared list may have changed while the sheet was
        // closed.
        bottomSheetAdapter.notifyDataSetChanged();
        if (mCommentAdapter != null) {
            mCommentAdapter.notifyDataSetChanged();
        }

        // Clears the previous drag's offset so the settling check cannot dismiss right after
        // showing.
        mSlideOffset = 0f;
        bottomSheetDialog.show();
    }

    //底部弹出评论窗
    private void initBottomSheetDialog() {

        // Built only once; later calls keep the existing sheet and adapter.
        if (bottomSheetDialog != null)
            return;

        // The sheet's whole content view; the count header, close button, list and comment entry
        // are looked up from it below.
        View view_bottom_sheet_dialog = View.inflate(this, R.layout.dialog_bottomsheet, null);
        // Gives the sheet content a filled rounded background in the given color and radius.
        ShapeUtils.setShapeBackground(view_bottom_sheet_dialog, "#ffaabb", 30);
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialogStyle);
        bottomSheetDialog.setContentView(view_bottom_sheet_dialog);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        // The behavior belongs to the parent view that BottomSheetDialog wraps the content in, so
        // it is looked up from the parent, not the content view.
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view_bottom_sheet_dialog.getParent());
        // The peek height is set to the full screen height in pixels, so the collapsed state shows
        // the whole sheet.
        mDialogBehavior.setPeekHeight(getWindowHeight());

        /**
         * 软键盘的解决
         */
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            // The keyboard neither resizes nor pans the sheet; scrollLocation moves the list by
            // hand instead.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A drag to hidden is turned back into collapsed, so dismissal happens only
                // through the settling check below.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    //判断底部弹窗的消失高度
                    if (mSlideOffset <= -0.28) {
                        // Dismisses when the last offset is at or below -0.28; negative offsets
                        // run from 0 at collapsed to -1 at hidden, so this is a drag of more than
                        // about 28% toward hidden.
                        bottomSheetDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                //记录滑动偏移量
                mSlideOffset = slideOffset;
            }
        });

        /**
         * 底部弹框评论的数量标识
         */
        mTvCommentNumBottomSheet = view_bottom_sheet_dialog.findViewById(R.id.tvCommentNumBottomSheet);
        ImageView iv_dialog_close = view_bottom_sheet_dialog.findViewById(R.id.dialog_bottomsheet_iv_close);
        rv_dialog_lists = view_bottom_sheet_dialog.findViewById(R.id.dialog_bottomsheet_rv_lists);
        RelativeLayout rl_comment = view_bottom_sheet_dialog.findViewById(R.id.rl_comment);
        // Closing only dismisses; the sheet and its adapter are kept for the next show.
        iv_dialog_close.setOnClickListener(v -> bottomSheetDialog.dismiss());

        /**
         * 键盘弹出
         */
        rl_comment.setOnClickListener(v -> initInputTextMsgDialog(null, false, null, -1));

        // The sheet adapter shares mMultiItemEntities with the inline adapter.
        bottomSheetAdapter = new RecipeCommentMultiAdapter(mMultiItemEntities);

        // Fixed size means adapter changes do not trigger a relayout of the list bounds.
        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the item animations so in-place updates such as likes do not flash.
        closeDefaultAnimator(rv_dialog_lists);
        rv_dialog_lists.setAdapter(bottomSheetAdapter);
        // Reaching the end of the sheet list loads the next page, as the inline list does.
        bottomSheetAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCommentData();
            }
        });
        // Same routing as the inline list, reading items from this adapter's data.
        bottomSheetAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivPraiseRecipeComment:
                        performPraise(bottomSheetAdapter.getData().get(position), position);
                        break;
                    case R.id.rlContainerRecipeComment:
                        initInputTextMsgDialog(view, true, bottomSheetAdapter.getData().get(position), position);
                        break;
                    case R.id.ivAvatarRecipeComment:
                        int userId = ((FirstLevelBean) bottomSheetAdapter.getData().get(position)).getUser_id();
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("uid", String.valueOf(userId));
                        startActivity(intent);
                        break;
                    case R.id.rlContainerRecipeReply:
                        initInputTextMsgDialog(view, true, bottomSheetAdapter.getData().get(position), position);
                        break;
                    case R.id.ivAvatarRecipeReply:
                        int userId_second = ((SecondLevelBean) bottomSheetAdapter.getData().get(position)).getUser_id();
                        Intent intent_second = new Intent(mContext, PersonalHomepageActivity.class);
                        intent_second.putExtra("uid", String.valueOf(userId_second));
                        startActivity(intent_second);
                        break;
                }
            }
        });
    }

    /**
     * 初始化评论布局
     *
     * @param commentView
     */
    private void initInputTextMsgDialog(View commentView, boolean isAnswer, final
    MultiItemEntity item, final int position) {

        // Guests are sent to login and no input dialog opens.
        boolean isTokenEmpty = UserInfoUtils.getPersonalToken(mContext).isEmpty();
        if (isTokenEmpty) {
            LoginHelper helper = new LoginHelper();
            helper.login(this, "");
            return;
        }

        // Dropping the old dialog makes the null check below always true, so each open gets a new
        // listener that captures this call's item, position and isAnswer.
        dismissInputDialog();

        //根据ItemView的top位置来模拟ScrollView向上滚动指定距离
        if (commentView != null) {
            // Scrolls the sheet list up by the tapped row's top so the row stays visible above the
            // keyboard; the dismiss callback scrolls back by the same amount.
            offsetY = commentView.getTop();
            //将ItemView置于键盘上面，可见
            scrollLocation(offsetY);
        }


        // Always true after dismissInputDialog, so a new dialog is built for each open.
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_center);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    addComment(isAnswer, item, position, msg);
                }

                @Override
                public void dismiss() {
                    //键盘消失时，模拟ScrollView滑动到原来的位置
                    scrollLocation(-offsetY);
                }
            });
        }

        String hintStr = "";
        // A non-negative position means a reply; the hint names the author from the comment or
        // reply bean.
        if (position >= 0) {
            String authorStr = "";
            if (item instanceof FirstLevelBean) {
                authorStr = ((FirstLevelBean) item).getName();
            } else if (item instanceof SecondLevelBean) {
                authorStr = ((SecondLevelBean) item).getAu_name();
            }
            hintStr = "回复 " + authorStr + ":";
        } else {
            hintStr = "一起来交流学习心得吧！";
        }
        showInputTextMsgDialog(hintStr);
    }

    /**
     * 添加评论或者回复
     *
     * @param isReply
     * @param item
     * @param position
     * @param commentStr
     */
    private void addComment(boolean isReply, MultiItemEntity item, final int position, String commentStr) {

        // A non-negative position posts a reply (com_type 1) carrying the tapped row's mid, cid
        // and user id. Otherwise a top-level comment (com_type 0) is posted with the recipe id,
        // cid 0 and the user id from the details. Any item that is not a FirstLevelBean is cast to
        // SecondLevelBean.
        if (position >= 0) {
            //回复
            int mid = 0;
            int cid = 0;
            int userId = 0;
            int firstLevelPosition = 0;
            if (item instanceof FirstLevelBean) {
                FirstLevelBean firstLevelBean = (FirstLevelBean) item;
                mid = firstLevelBean.getMid();
                cid = firstLevelBean.getCid();
                userId = firstLevelBean.getUser_id();
                firstLevelPosition = firstLevelBean.getPosition();
                // Saves the row just after the parent's block as the scroll target once the reply
                // is added. Example: a comment with 2 replies has count 3, so the target is 4.
                positionCount = firstLevelBean.getPositionCount() + 1;
            } else {
                SecondLevelBean secondLevelBean = (SecondLevelBean) item;
                mid = secondLevelBean.getMid();
                cid = secondLevelBean.getCid();
                userId = secondLevelBean.getUser_id();
                firstLevelPosition = secondLevelBean.getPosition();
                positionCount = secondLevelBean.getPositionCount() + 1;
            }

            // The parent position comes from the bean, as set by the last dataSort, not from the
            // adapter position.
            performCommentOrReply(mid, cid, userId, 1, commentStr, firstLevelPosition);

        } else {
            //评论
            performCommentOrReply(mRecipeId, 0, mUserId, 0, commentStr, 0);
        }
    }

    /**
     * 执行评论或回复的操作
     *
     * @param mid
     * @param cid
     * @param userId
     * @param comType
     * @param commentStr
     * @param firstLevelPosition
     */
    private void performCommentOrReply(int mid, int cid, int userId, int comType, String commentStr, int firstLevelPosition) {
        // Type 5 posts the content, with com_type telling the server whether it is a comment or a
        // reply.
        createRecipeRequest(5)
                .params("resource_id", mid, new boolean[0])
                .params("cid", cid, new boolean[0])
                .params("user_id", userId, new boolean[0])
                .params("com_type", comType, new boolean[0])
                .params("content", commentStr, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("评论Or回复" + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String respCode = obj.optString("respcode");
                            String respMsg = obj.optString("resmsg");
                            // The branch is chosen by the com_type in the response, not the value
                            // sent; any value other than "0" or "1" results in no UI update.
                            String commentType = obj.optString("com_type");
                            String respCode_SUCCESS = "000";
                            if (respCode_SUCCESS.equals(respCode)) {

                                String commentType_comment = "0";
                                String commentType_reply = "1";

                                // A new top-level comment is shown at the top of both lists.
                                if (commentType_comment.equals(commentType)) {

                                    AddFirstLevelBean firstLevelResponse = JsonToObjectUtils.json2AddFirstLevelBean(response.body());
                                    if (firstLevelResponse != null) {
                                        FirstLevelBean firstLevelBean = firstLevelResponse.getData();
                                        if (firstLevelBean != null) {
                                            // With nothing loaded, the inline adapter does not
                                            // exist yet and mPageIndex is still 1, so refetching
                                            // takes the page-one path that builds it.
                                            if (mFirstLevelBeans.size() == 0) {
                                                //首次评论，需要重新刷新数据
                                                getCommentData();
                                            } else {
                                                // Here the list is non-empty, which only follows a
                                                // page-one response with data, so mCommentAdapter
                                                // exists.
                                                mFirstLevelBeans.add(0, firstLevelBean);
                                                dataSort(0);
                                                bottomSheetAdapter.notifyDataSetChanged();
                                                mCommentAdapter.notifyDataSetChanged();
                                                // Scrolls the sheet to the top, where the new
                                                // comment now sits.
                                                rv_dialog_lists.scrollToPosition(0);

                                                // The total is incremented locally here instead of
                                                // being refetched.
                                                mTotalCommentNumInt++;
                                                setCommentNum();

                                            }

                                        } else {
                                            ErrorToastProxy.submitDataError(mContext, "添加评论失败");
                                        }
                                    } else {
                                        ErrorToastProxy.submitDataError(mContext, "添加评论失败");
                                    }


                                } else if (commentType_reply.equals(commentType)) {
                                    // A reply is appended to its parent's reply list and the flat
                                    // list is rebuilt so positions and counts stay consistent.
                                    AddSecondLevelBean secondLevelResponse = JsonToObjectUtils.json2AddSecondLevelBean(response.body());
                                    if (secondLevelResponse != null) {
                                        SecondLevelBean secondLevelBean = secondLevelResponse.getData();
                                        if (secondLevelBean != null) {
                                            // firstLevelPosition is the parent's index into
                                            // mFirstLevelBeans as numbered by the last dataSort,
                                            // so that numbering must still be current when the
                                            // reply returns. A comment whose reply list came
                                            // back null gets a list for its first reply.
                                            if (mFirstLevelBeans.get(firstLevelPosition).getReply() == null) {
                                                mFirstLevelBeans.get(firstLevelPosition).setReply(new ArrayList<>());
                                            }
                                            mFirstLevelBeans.get(firstLevelPosition).getReply().add(secondLevelBean);
                                            dataSort(0);
                                            bottomSheetAdapter.notifyDataSetChanged();
                                            mCommentAdapter.notifyDataSetChanged();
                                            // Clamped to the last row. Example: target 4 with 5
                                            // rows stays 4; target 4 with 4 rows becomes 3.
                                            rv_dialog_lists.scrollToPosition(
                                                    positionCount < mMultiItemEntities.size() - 1 ?
                                                            positionCount :
                                                            mMultiItemEntities.size() - 1);

                                        } else {
                                            ErrorToastProxy.submitDataError(mContext, "添加回复失败");
                                        }
                                    } else {
                                        ErrorToastProxy.submitDataError(mContext, "添加回复失败");
                                    }


                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "提交失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "提交失败");
                    }
                });
    }


    //评论点赞或者取消点赞
    private void performPraise(MultiItemEntity item, int position) {

        // Guests are sent to login instead of sending a like.
        boolean isTokenEmpty = UserInfoUtils.getPersonalToken(mContext).isEmpty();
        if (isTokenEmpty) {
            LoginHelper helper = new LoginHelper();
            helper.login(this, "");
            return;
        }

        // Only the comment-row like id calls this, so the item is treated as a FirstLevelBean.
        FirstLevelBean bean = (FirstLevelBean) item;

        int mid = bean.getMid();
        int cid = bean.getCid();
        // The current is_like is sent as l_type, and the server decides whether to like or unlike.
        String isLike = bean.getIs_like();

        // Type 6 toggles the like on comment cid of resource mid.
        createRecipeRequest(6)
                .params("cid", cid, new boolean[0])
                .params("resource_id", mid, new boolean[0])
                .params("l_type", isLike, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("0".equals(isLike) + "评论列表点赞or取消点赞" + response.body());

                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String respCode = obj.optString("respcode");
                            String respMsg = obj.optString("resmsg");
                            String respCode_SUCCESS = "000";
                            if (respCode_SUCCESS.equals(respCode)) {

                                AddFirstLevelBean firstLevelResponse = JsonToObjectUtils.json2AddFirstLevelBean(response.body());
                                if (firstLevelResponse != null) {
                                    FirstLevelBean firstLevelBean = firstLevelResponse.getData();
                                    if (firstLevelBean != null) {
                                        // Copies like state, logo and count from the response onto
                                        // the same bean, so both lists see the change.
                                        bean.setLogo(firstLevelBean.getLogo());
                                        bean.setIs_like(firstLevelBean.getIs_like());
                                        bean.setFabulous(firstLevelBean.getFabulous());
                                        // Assumes the adapter position is also the index in the
                                        // shared flat list; only that row is rebound in each
                                        // adapter.
                                        mMultiItemEntities.set(position, bean);
                                        bottomSheetAdapter.notifyItemChanged(position);
                                        mCommentAdapter.notifyItemChanged(position);
                                    } else {
                                        ErrorToastProxy.submitDataError(mContext, "操作失败");
                                    }

                                } else {
                                    ErrorToastProxy.submitDataError(mContext, "操作失败");
                                }

                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "操作失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "操作失败");
                    }
                });
    }

    /**
     * Dismisses if showing, then cancels and clears the field so the next open builds a new
     * dialog.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * Last tapped row top; the send dialog scrolls up by it and scrolls back by its negative on
     * dismiss.
     */
    private int offsetY;

    /**
     * @param hint 评论的提示语
     */
    private void showInputTextMsgDialog(String hint) {
        // The dialog must already exist; initInputTextMsgDialog creates it just before this call.
        inputTextMsgDialog.setHint(hint);
        //展示
        inputTextMsgDialog.show();
    }

    /**
     * @param dy
     */
    public void scrollLocation(int dy) {
        // Only the sheet list is scrolled; an exception, such as before the sheet is built, is
        // caught and printed.
        try {
            rv_dialog_lists.smoothScrollBy(0, dy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取屏幕高度
    private int getWindowHeight() {
        // Full display height in pixels, used as the sheet's peek height.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    //防止RecycleView跳闪一下的坑
    public void closeDefaultAnimator(RecyclerView recyclerView) {

        // A null list is ignored; otherwise every animation duration is set to 0 and change
        // animations are turned off so updates redraw at once.
        if (recyclerView == null)
            return;

        //解决局部刷新跳闪
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 仅用于关注或取消关注请求
     * 不用于其他请求
     */

    private void followOrUnFollow(boolean isCurrStatue) {
        // Nothing can be sent before the details load, since the lecturer id comes from them.
        if (mRecipeDetailsEntity == null) {
            return;
        }
        int userId = mRecipeDetailsEntity.getUser_id();
        // This call's timestamp is raw milliseconds, unlike the formatted time createRecipeRequest
        // uses.
        String submitTime = String.valueOf(System.currentTimeMillis());
        // true picks the follow transaction and false the unfollow one.
        String transId = isCurrStatue ? AppApi.CREAT_ATTENTION : AppApi.CANCEL_ATTENTION;
        // Here the signature input is lecturer id, token and time, in that order.
        String signatureToken = userId + getToken() + submitTime;
        // Posts to the service base without the version path that recipe calls append.
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", transId, new boolean[0])
                .params("to_uid", userId, new boolean[0])
                .params("token", getToken(), new boolean[0])
                .params("submittime", submitTime, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(signatureToken, AppApi.SECRET_KEY), new boolean[0]);

        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String respCode_SUCCESS = "000";
                // Only a "000" response changes state; any other answer or a network error leaves
                // the button unchanged.
                if (respCode_SUCCESS.equals(JsonToObjectUtils.json2FollowBean(response.body()).getRespcode())) {
                    // Stores the new state on the entity so the next tap sends the opposite
                    // request.
                    String state = isCurrStatue ? "1" : "0";
                    mRecipeDetailsEntity.setIs_follow(state);
                    isSmallBFollow = "1".equals(mRecipeDetailsEntity.getIs_follow());
                    // After a change the label is "已关注" or "关注".
                    mTvFollowLecturer.setText(isSmallBFollow ? "已关注" : "关注");
                    ToastUtil.show(mContext, isCurrStatue ? "关注成功" : "取消关注");
                    // Following also calls MyTextViewUtils.performAddScore; unfollowing does not.
                    if (isCurrStatue) {
                        MyTextViewUtils.performAddScore(mContext, "3", "", "关注", "", "");
                    }
                }


            }
        });
    }

    /**
     * Asks whether this item is already collected; a non-empty data object means yes and carries
     * the two ids needed to delete it later.
     */
    private void getCollectState(String collectType, String type_id) {
        new CollectStateRequest(mContext, collectType, type_id, "", new CollectStateRequest.OnBakcListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    // A missing or non-object "data" throws, which is caught below and shown as a
                    // failure to get the collect state.
                    JSONObject object = new JSONObject(json).getJSONObject("data");
                    // An empty data object means not collected, so the ids keep their earlier
                    // values.
                    if (object.length() != 0) {
                        isCollect = true;
                        mIvTitleBarCollection.setImageResource(R.drawable.product_details_title_bar_collection_selected_white);
                        // Missing ids default to 0, which would later block deletion.
                        collectPlanConId = object.optInt("plan_con_id", 0);
                        collectPlanId = object.optInt("plan_id", 0);
                    } else {
                        isCollect = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext, "获取收藏状态失败");
                }
            }
        });
    }

    /**
     * Toggles collection. Deleting needs both saved ids; adding sends type 6 with the saved plan
     * id, recipe id, cover URL and title. Each success redraws the icon to match the current
     * scroll state.
     */
    private void addOrCancelCollect() {
        if (isCollect) {
            // With either id at 0 the tap does nothing.
            if (collectPlanConId != 0 && collectPlanId != 0) {
                new CollectHelper().deleteCollectRequest(mContext,
                        String.valueOf(collectPlanConId),
                        String.valueOf(collectPlanId),
                        new CollectHelper.OnBakcListener() {
                            @Override
                            public void onSuccess(String json) {
                                isCollect = false;
                                // Picks the unselected icon color and alpha from the state the
                                // scroll listener last recorded: 1 white with the fading alpha, 2
                                // black with the fading alpha, 3 black at full alpha.
                                switch (titleBarIconStatus) {
                                    case 1:
                                        mIvTitleBarCollection.setImageResource(R.drawable.product_details_title_bar_collection_unselected_white);
                                        mIvTitleBarCollection.setImageAlpha(alpha);
                                        break;
                                    case 2:
                                        mIvTitleBarCollection.setImageResource(R.drawable.product_details_title_bar_collection_unselected_black);
                                        mIvTitleBarCollection.setImageAlpha(alpha);
                                        break;
                                    case 3:
                                        mIvTitleBarCollection.setImageResource(R.drawable.product_details_title_bar_collection_unselected_black);
                                        mIvTitleBarCollection.setImageAlpha(255);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
        } else {
            // collectPlanId is 0 when this item was never collected in this session.
            new CollectHelper().addCollectRequest(mContext,
                    6,
                    String.valueOf(collectPlanId),
                    String.valueOf(mRecipeId),
                    mCollectImgUrl,
                    mRecipeTitleStr,
                    "",
                    new CollectHelper.OnAddBakcListener() {
                        @Override
                        public void onSuccess(String msg, String json) {
                            try {
                                JSONObject object = new JSONObject(json).getJSONObject("data");
                                if (object != null) {
                                    isCollect = true;
                                    // Saves the new ids so the next tap can delete the entry.
                                    collectPlanId = object.optInt("plan_id");
                                    collectPlanConId = object.optInt("plan_con_id");
                                    mIvTitleBarCollection.setImageResource(R.drawable.product_details_title_bar_collection_selected_white);
                                    // The selected icon is a single drawable; only its alpha
                                    // follows the scroll state.
                                    switch (titleBarIconStatus) {
                                        case 1:
                                        case 2:
                                            mIvTitleBarCollection.setImageAlpha(alpha);
                                            break;
                                        case 3:
                                            mIvTitleBarCollection.setImageAlpha(255);
                                            break;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    /**
     * Scroll-derived state shared by the scroll listener and addOrCancelCollect. alpha starts at
     * 255 and titleBarIconStatus at 1, matching an unscrolled page.
     */
    double scale = 0.0;
    double titleBarScale = 0.0;
    int alpha = 255;
    int titleBarAlpha = 0;
    /**
     * True while inside the 1080 px range, so the first event past it repaints once.
     */
    private boolean isFirstSetAlpha = true;
    /**
     * 1 = cover band, 2 = detail band fading in, 3 = fully opaque.
     */
    private int titleBarIconStatus = 1;

    /**
     * ButterKnife routes clicks on the five title bar views here.
     */
    @OnClick({R.id.ivTitleBarBack, R.id.ivTitleBarShareWx, R.id.ivTitleBarShareCircle, R.id.ivTitleBarShareMore, R.id.ivTitleBarCollection})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.ivTitleBarShareWx:
                shareDetail("Wx");
                break;
            case R.id.ivTitleBarShareCircle:
                shareDetail("Circle");
                break;
            case R.id.ivTitleBarShareMore:
                shareDetail("More");
                break;
            // Collecting needs a logged-in user; the toggle runs in the login callback.
            case R.id.ivTitleBarCollection:
                //登录校验
                new LoginHelper().isLoginDefault(RecipeDetailsAct.this, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        //登录成功回调
                        addOrCancelCollect();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Only failures are shown to the user as a toast with the error message; start, success and
     * cancel do nothing visible.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            L.e("成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the throwable's message in the toast.
            ToastUtil.show(mContext, "分享失败了 " + t.getMessage());
            L.e("失败" + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Builds one web share with the default thumbnail, the recipe title and a fixed description,
     * then sends it to the chosen channel.
     */
    private void shareDetail(String shareChannel) {

        UMWeb web = new UMWeb("");
        // The thumbnail is always the bundled default image, not the recipe cover.
        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.drawable.share_default_thumb);
        UMImage image = new UMImage(mContext, thumb);
        //分享缩略图
        web.setThumb(image);
        //分享标题
        web.setTitle(mRecipeTitleStr);
        //分享描述
        web.setDescription("最专业的开店手艺，最便捷的学习方式，尽在生意猫");

        // "Wx" and "Circle" share straight to SHARE_MEDIA.WEIXIN and WEIXIN_CIRCLE; "More" opens
        // the helper's picker.
        switch (shareChannel) {
            case "Wx":
                new OneKeyShareHelper().performShareUmWeb(
                        mActivity,
                        web,
                        SHARE_MEDIA.WEIXIN,
                        shareListener);
                break;
            case "Circle":
                new OneKeyShareHelper().performShareUmWeb(
                        mActivity,
                        web,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        shareListener);
                break;
            case "More":

                // The picker gets an empty ShareSymBean and a list of six integer codes, anchored
                // on the scroll view.
                ShareSymBean shareSymBean = new ShareSymBean();
                List<Integer> list = new ArrayList<Integer>();
                list.add(102);
                list.add(103);
                list.add(104);
                list.add(105);
                list.add(106);
                list.add(107);

                new OneKeyShareHelper(mActivity, mNestedScrollView, list, shareSymBean, web, shareListener);
                break;
        }

    }

    /**
     * 显示开课福利指导弹框
     *
     * @param weChatCodeStr 微信号
     */
    private void showOpeningGuideDialog(String weChatCodeStr) {
        // Inflated without a parent and wrapped by AlertDialogProxy into an AlertDialog.
        View dialogRoot = LayoutInflater.from(mContext).inflate(R.layout.dialog_opening_guide, null);
        AlertDialog dialog = new AlertDialogProxy(mActivity, dialogRoot).create();
        // An outside tap does not close it; only the close and copy buttons do.
        dialog.setCanceledOnTouchOutside(false);

        ImageView ivClose = dialogRoot.findViewById(R.id.ivCloseOpeningGuide);
        TextView tvWeChatCode = dialogRoot.findViewById(R.id.tvWeChatCodeOpeningGuide);
        tvWeChatCode.setText(weChatCodeStr);
        TextView tvCopy = dialogRoot.findViewById(R.id.tvCopyWeChatCodeOpeningGuide);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Copying puts the service WeChat code on the clipboard, shows a toast and closes the
        // dialog.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //复制微信号
                ClipboardUtil.clipboardCopyText(mContext, weChatCodeStr);
                ToastUtil.show(mContext, "微信号已复制到剪切板");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
