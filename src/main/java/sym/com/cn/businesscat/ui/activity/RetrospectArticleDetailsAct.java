/*
 * Shows one past article chosen by the "articleId" intent extra, together with its comment thread.
 * onCreate builds the views, then getArticleDetails posts a signed request; on respcode "000",
 * setArticleData fills a header view with the banner, author, itinerary, an H5 body in a
 * RudeWebView and share icons, and creates a RetrospectArticleAdapter over mCommentEntities with
 * that header on top. Taps on the bottom bar and the share icons go through one MyOnClickListener,
 * which opens sharing, the comment dialog, or like and collect requests; each request updates
 * shared fields such as mPraiseStatus, mCollectionStatus and mCommentNum only after the server
 * succeeds. MyScrollListener pages in more comments when the list settles at its bottom, guarded
 * by isLoading, isCanLoadMore and mPageIndex. New comments and replies sent from dialogs are
 * merged into the same list the adapter reads, and lifecycle callbacks are forwarded to the
 * WebView, MobclickAgent and UMShareAPI.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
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
import sym.com.cn.businesscat.bean.RetrospectArticleBean;
import sym.com.cn.businesscat.bean.RetrospectArticleBean.RetrospectArticleEntity;
import sym.com.cn.businesscat.bean.RetrospectArticleCommentBean;
import sym.com.cn.businesscat.bean.RetrospectArticleCommentBean.DataBean;
import sym.com.cn.businesscat.bean.RetrospectArticleCommentBean.DataBean.CommentEntity;
import sym.com.cn.businesscat.bean.RetrospectArticleCommentBean.DataBean.CommentEntity.ReplyCommentEntity;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.BadgeView;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.ui.adapter.ArticleTripAdapter;
import sym.com.cn.businesscat.ui.adapter.RetrospectArticleAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.CommentAlertDialog;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SensitiveWordsUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * Activity that holds all page state in fields, which the network callbacks, click listeners and
 * scroll listener below read and write. Most of those fields stay at their defaults until the
 * details request succeeds and setArticleData runs.
 */
public class RetrospectArticleDetailsAct extends BaseActivity {

    /**
     * Set to this activity in onCreate and used for Glide loads, intents, dialogs, toasts and
     * preference reads.
     */
    private Context mContext;
    private View mErrorView;
    private RecyclerView mRecyclerView;
    private View mLineBottomBar;
    private View mBottomBarContainer;
    private LinearLayout mInputCommentContainer;
    private LinearLayout mCollectContainer;
    private ImageView mIvCollect;
    private LinearLayout mCommentNumContainer;
    private LinearLayout mPraiseContainer;
    private ImageView mIvPraise;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The same list instance is handed to the adapter at creation, so it must only be cleared,
     * added to or set in place, never reassigned, and every change must be followed by an adapter
     * notify. While the header view exists, list index i is shown at adapter position i + 1.
     */
    private List<CommentEntity> mCommentEntities = new ArrayList<>();
    private RetrospectArticleAdapter mArticleAdapter;
    /**
     * Holds "1" when liked and "0" when not, as set from the details response or after a like
     * request succeeds. The bottom-bar handler acts only on "0" or "1", so with the empty default
     * a tap sends nothing.
     */
    private String mPraiseStatus = "";
    /**
     * Same scheme as mPraiseStatus for the collected state: "1" collected, "0" not, and the empty
     * default makes the collect tap do nothing.
     */
    private String mCollectionStatus = "";
    /**
     * True while a comment page request is in flight, so MyScrollListener cannot start a second
     * one for the same page.
     */
    private boolean isLoading;
    /**
     * Next comment page to request. Page 1 arrives inside the details response, so this is raised
     * to 2 when the adapter is created and raised again only after a page returns at least one
     * comment.
     */
    private int mPageIndex = 1;
    /**
     * True once the local list is known to hold every comment: the first batch had fewer than 20
     * entries, or the server answered a page request with "411". addArticleComment appends a new
     * comment locally only while this is true.
     */
    private boolean isLoadAllComment;
    /**
     * Set true when the adapter is created and false only after a "411" page answer; while false
     * the scroll listener never asks for more pages.
     */
    private boolean isCanLoadMore;
    private TextView mTvCommentTitle;
    private BadgeView commentBadgeView;
    private View mHeaderView;
    /**
     * Set only when the details response parses to non-null data. MyOnClickListener checks it
     * before building share content, and setArticleData binds everything from it.
     */
    private RetrospectArticleEntity mRetrospectArticleEntity;
    private LinearLayout mWebViewContainer;
    private RudeWebView mRudeWebView;
    /**
     * Written on every MyOnClickListener click and read later by shareListener.onResult, so it
     * holds the URL of the most recent click.
     */
    private String urlShare;
    private String mArticleId = "";
    private LoadingDialogProxy mLoadingDialogProxy;
    private ImageView mIvRightIcon;
    /**
     * Parsed from comment_num and raised by one for each comment added here. It stays at its
     * previous value (0 at first) if comment_num is not a number.
     */
    private int mCommentNum;
    private LinearLayout mCommentEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initStatusBar and initView look up views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrospect_article_details);

        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the "" default. The
        // null check before the request is the only guard on this value.
        mArticleId = intent.getStringExtra("articleId");

        initStatusBar();
        initView();

        // The progress dialog is dismissed in the request's onFinish, which OkGo calls after both
        // success and error.
        mLoadingDialogProxy.showProgressDialog();
        if (mArticleId != null) {
            getArticleDetails();
        }
    }

    private void initStatusBar() {
        // Sizes the placeholder view at the top so the page content starts below the status bar.
        View statusBarView = findViewById(R.id.status_bar_retrospect_article_act);
        // On notched screens the height comes from the second element of ScreenUtils.getNotchSize;
        // otherwise it is the plain status bar height. Both cases use full width.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarView.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(layoutParams);
        }
        // mImmersionBar is inherited from BaseActivity; dark status bar text is chosen to suit a
        // light background.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        // Only the back button gets a listener here. Bottom bar and header listeners are set in
        // setArticleData, so those controls do nothing until the details have loaded.
        findViewById(R.id.iv_back_style2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_style2);
        tvTitle.setText("文章正文");
        mIvRightIcon = (ImageView) findViewById(R.id.iv_right_icon_style2);
        mIvRightIcon.setImageResource(R.drawable.diary_details_share);

        mErrorView = findViewById(R.id.ll_error_retrospect_article_act);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_retrospect_article_act);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mLineBottomBar = findViewById(R.id.line_bottom_bar_retrospect_article_act);
        mBottomBarContainer = findViewById(R.id.bottom_bar_retrospect_article_act);
        mInputCommentContainer = (LinearLayout) findViewById(R.id.ll_article_details_comment_frame);
        mCollectContainer = (LinearLayout) findViewById(R.id.ll_article_details_collect);
        mIvCollect = (ImageView) findViewById(R.id.iv_article_details_collect);
        mCommentNumContainer = (LinearLayout) findViewById(R.id.ll_article_details_comment_btn);
        // The badge is created now but is attached to the comment button only when a comment count
        // is known.
        commentBadgeView = new BadgeView(mContext);
        mPraiseContainer = (LinearLayout) findViewById(R.id.ll_article_details_like_btn);
        mIvPraise = (ImageView) findViewById(R.id.iv_article_details_like_img);

        // Inflated with mRecyclerView as parent and attachToRoot false, so layout params come from
        // the RecyclerView while the adapter decides where to add the view. Its child views are
        // looked up later in setArticleData.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_retrospect_article_details_header, mRecyclerView, false);
        mWebViewContainer = (LinearLayout) mHeaderView.findViewById(R.id.ll_web_container_retrospect_article_header);
        mCommentEmptyView = (LinearLayout) mHeaderView.findViewById(R.id.ll_empty_comment_retrospect_article_header);
    }

    /*
     * 往期回顾文章详情
     * */
    private void getArticleDetails() {

        // submitTime is sent as a parameter and also mixed into the signature, so each request
        // carries a signature that depends on when it was sent.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The signature is built by EncryptTool.encryptMD5ToString from mArticleId + submitTime
        // and AppApi.SECRET_KEY. The token is sent alongside so the server can return per-user
        // like and collect states.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.RETROSPECT_ARTICLE_DETAILS)
                .params("submittime", submitTime)
                .params("token", token)
                .params("did", mArticleId)
                .params("signature", EncryptTool.encryptMD5ToString(mArticleId + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("往期回顾详情"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            // Only respcode "000" is parsed into a bean. If the bean or its data
                            // is null, the views are left as they are and no message is shown.
                            // Other codes go to ErrorToastProxy with resmsg.
                            if ("000".equals(responseCode)) {
                                RetrospectArticleBean retrospectArticleBean = JsonToObjectUtils.json2RetrospectArticle(response.body());
                                if (retrospectArticleBean != null) {
                                    RetrospectArticleEntity data = retrospectArticleBean.getData();
                                    if (data != null) {
                                        mRetrospectArticleEntity = data;
                                        setArticleData();
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, responseCode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure hides the list and the bottom bar and shows the error
                        // view. Each setVisibility call is paired with a VdsAgent call that
                        // reports the same change.
                        mRecyclerView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
                        mLineBottomBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mLineBottomBar, View.GONE);
                        mBottomBarContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mBottomBarContainer, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);

                        // The reload listener is set again on every failure. setOnClickListener
                        // replaces the previous listener, so only one is ever active.
                        View errorBtn = findViewById(R.id.tv_reload_network_error);
                        errorBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // ButtonUtils.isFastDoubleClick, keyed by view id, drops rapid
                                // repeat taps so one tap starts one retry. Each retry shows the
                                // progress dialog again and re-runs this same request.
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    if (mLoadingDialogProxy != null) {
                                        mLoadingDialogProxy.showProgressDialog();
                                    }

                                    getArticleDetails();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the dialog opened by onCreate or by a
                        // reload tap is always closed.
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /*
     * 绑定数据到View
     * */
    private void setArticleData() {
        // Undoes the hiding done by an earlier onError, so a successful reload brings the list and
        // the bottom bar back.
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
        mLineBottomBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLineBottomBar, View.VISIBLE);
        mBottomBarContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mBottomBarContainer, View.VISIBLE);

        if (mRetrospectArticleEntity != null) {

            // One listener instance serves the right share icon, the four header share icons and
            // the four bottom bar containers, and onClick tells them apart by view id.
            MyOnClickListener myOnClickListener = new MyOnClickListener();
            mIvRightIcon.setOnClickListener(myOnClickListener);

            ImageView ivBanner = (ImageView) mHeaderView.findViewById(R.id.iv_banner_retrospect_article_header);
            String img = mRetrospectArticleEntity.getImg();
            // Placeholder and error images both come from GlidePlaceholder, so a missing or
            // failing banner URL still shows an image.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder());
            // Any exception thrown while starting the Glide load is only logged, so the rest of
            // the header binding still runs.
            try {
                Glide.with(mContext)
                        .load(img)
                        .apply(requestOptions)
                        .into(ivBanner);
            } catch (Exception e) {
                e.printStackTrace();
            }

            /*
             * 查看旅伴的条件,kc_id字段
             * */
            final String kcId = mRetrospectArticleEntity.getKc_id();
            // The companion row is shown only when kc_id is non-empty, and the final copy is
            // captured for the click handler that opens CompanionDetailsActivity.
            if (kcId != null && !kcId.isEmpty()) {
                View llCheckCompanion = mHeaderView.findViewById(R.id.ll_check_companion_retrospect_article_header);
                llCheckCompanion.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llCheckCompanion, View.VISIBLE);
                llCheckCompanion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                        intent.putExtra("kc_id", kcId);
                        startActivity(intent);
                    }
                });
            }

            String title = mRetrospectArticleEntity.getTitle();
            TextView tvArticleTitle = (TextView) mHeaderView.findViewById(R.id.tv_article_title_retrospect_article_header);
            MyTextViewUtils.setCommonText(tvArticleTitle, title, "文章标题");

            ImageView ivAvatar = (ImageView) mHeaderView.findViewById(R.id.iv_avatar_retrospect_article_header);
            String logo = mRetrospectArticleEntity.getLogo();
            // The avatar is transformed by GlideCircleTransform with a white border color and uses
            // a square placeholder while loading or on failure.
            RequestOptions option = new RequestOptions().dontAnimate()
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .transform(new GlideCircleTransform(mContext, 0, ContextCompat.getColor(mContext, R.color.white)));
            try {
                Glide.with(mContext)
                        .load(logo)
                        .apply(option)
                        .into(ivAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ImageView ivSex = (ImageView) mHeaderView.findViewById(R.id.iv_sex_retrospect_article_header);
            String sex = mRetrospectArticleEntity.getSex();
            // Only the exact string "男" selects the man icon; any other value, null included,
            // selects the woman icon.
            if ("男".equals(sex)) {
                ivSex.setImageResource(R.drawable.community_sex_man);
            } else {
                ivSex.setImageResource(R.drawable.community_sex_woman);
            }

            TextView tvNickname = (TextView) mHeaderView.findViewById(R.id.tv_name_retrospect_article_header);
            String nickname = mRetrospectArticleEntity.getNickname();
            MyTextViewUtils.setCommonText(tvNickname, nickname, "");

            // Captured once so that both the avatar and the nickname open PersonalHomepageActivity
            // for the same "uid".
            final String pub_uid = mRetrospectArticleEntity.getPub_uid();
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("uid", pub_uid);
                    mContext.startActivity(intent);
                }
            });
            tvNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("uid", pub_uid);
                    mContext.startActivity(intent);
                }
            });

            TextView tvDate = (TextView) mHeaderView.findViewById(R.id.tv_date_retrospect_article_header);
            String publishTimeStr = mRetrospectArticleEntity.getPublish_time_str();
            MyTextViewUtils.setCommonText(tvDate, publishTimeStr, "");

            TextView tvOriginalLabel = (TextView) mHeaderView.findViewById(R.id.tv_original_label_retrospect_article_header);
            String labelStr = mRetrospectArticleEntity.getLabel_str();
            MyTextViewUtils.setCommonText(tvOriginalLabel, labelStr, "");

            final RelativeLayout rlCheckAllTrip = (RelativeLayout) mHeaderView.findViewById(R.id.rl_check_all_trip_retrospect_article_header);
            final RecyclerView rvTrip = (RecyclerView) mHeaderView.findViewById(R.id.recycler_trip_retrospect_article_header);
            // The itinerary list gets its own LinearLayoutManager, because it is a nested
            // RecyclerView inside the header.
            rvTrip.setLayoutManager(new LinearLayoutManager(mContext));
            final List itineraryEntities = mRetrospectArticleEntity.getTravel_itinerary();
            if (itineraryEntities != null && itineraryEntities.size() > 0) {
                // At most three itinerary entries are shown at first. With 5 entries, subList(0,
                // 3) goes to the adapter and the label reads "查看" + 5 + "日的全部行程". With 3 or fewer,
                // the whole list is shown and the row stays hidden.
                final int tripDays = 3;
                if (itineraryEntities.size() > tripDays) {
                    // subList returns a view backed by itineraryEntities, so it reflects the same
                    // entries the full list holds.
                    List partTrip = itineraryEntities.subList(0, tripDays);
                    rvTrip.setAdapter(new ArticleTripAdapter(mContext, partTrip));

                    TextView tvCheckAllTrip = (TextView) mHeaderView.findViewById(R.id.tv_check_all_trip_retrospect_article_header);
                    tvCheckAllTrip.setText("查看" + itineraryEntities.size() + "日的全部行程");
                    rlCheckAllTrip.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlCheckAllTrip, View.VISIBLE);
                    rlCheckAllTrip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Tapping replaces the adapter with one over the full list and hides
                            // the row, so expanding is one-way for this header.
                            ArticleTripAdapter articleTripAdapter = new ArticleTripAdapter(mContext, itineraryEntities);
                            rvTrip.setAdapter(articleTripAdapter);
                            rlCheckAllTrip.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rlCheckAllTrip, View.GONE);
                        }
                    });
                } else {
                    rvTrip.setAdapter(new ArticleTripAdapter(mContext, itineraryEntities));
                }
            } else {
                // A null or empty itinerary hides the trip list entirely.
                rvTrip.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rvTrip, View.GONE);
            }

            String h5Url = mRetrospectArticleEntity.getH5_url();
            L.e("H5文章内容"+h5Url);
            //加载webView
            if (h5Url != null && !h5Url.isEmpty()) {
                loadArticleH5(h5Url);
            }

            ImageView ivWeixinShare = (ImageView) mHeaderView.findViewById(R.id.iv_weixin_share_retrospect_article_header);
            ImageView ivFriendCircleShare = (ImageView) mHeaderView.findViewById(R.id.iv_friend_circle_share_retrospect_article_header);
            ImageView ivQQShare = (ImageView) mHeaderView.findViewById(R.id.iv_qq_share_retrospect_article_header);
            ImageView ivWeiboShare = (ImageView) mHeaderView.findViewById(R.id.iv_weibo_share_retrospect_article_header);
            // The header share icons use the shared listener, which builds share content from
            // mRetrospectArticleEntity at click time.
            ivWeixinShare.setOnClickListener(myOnClickListener);
            ivFriendCircleShare.setOnClickListener(myOnClickListener);
            ivQQShare.setOnClickListener(myOnClickListener);
            ivWeiboShare.setOnClickListener(myOnClickListener);

            mLineBottomBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLineBottomBar, View.VISIBLE);
            mBottomBarContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBottomBarContainer, View.VISIBLE);
            mInputCommentContainer.setOnClickListener(myOnClickListener);
            mPraiseContainer.setOnClickListener(myOnClickListener);
            mCommentNumContainer.setOnClickListener(myOnClickListener);
            mCollectContainer.setOnClickListener(myOnClickListener);

            // Both statuses come straight from the response and drive the icons; the click
            // handlers later read the same fields to decide which request to send.
            mPraiseStatus = mRetrospectArticleEntity.getIs_like();
            initPraise(mPraiseStatus);
            mCollectionStatus = mRetrospectArticleEntity.getIs_collect();
            initCollect(mCollectionStatus);

            mTvCommentTitle = (TextView) mHeaderView.findViewById(R.id.tv_comment_retrospect_article_header);
            String commentNum = mRetrospectArticleEntity.getComment_num();
            // A comment_num of "12" gives mCommentNum 12, badge "12" and title "评论12". A value
            // that does not parse still shows the raw string on the badge and title while
            // mCommentNum keeps its old value. An empty or null value shows just "评论" and no
            // badge.
            if (commentNum != null && !commentNum.isEmpty()) {
                try {
                    mCommentNum = Integer.parseInt(commentNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                commentBadgeView.setTargetView(mCommentNumContainer);
                commentBadgeView.setBadgeCount(commentNum);
                String commentTitle = "评论" + commentNum;
                mTvCommentTitle.setText(commentTitle);
            } else {
                mTvCommentTitle.setText("评论");
            }

            List<CommentEntity> comment = mRetrospectArticleEntity.getComment();
            if (comment != null && comment.size() > 0) {
                // Clearing first keeps a repeated call from duplicating the first-page comments.
                mCommentEntities.clear();
                mCommentEntities.addAll(comment);
                mCommentEmptyView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mCommentEmptyView, View.GONE);

                // A first batch smaller than 20 is taken as the whole thread. For example, 7
                // comments set isLoadAllComment true, while 20 leave it false. Paging is not
                // switched off here; only a "411" page answer does that.
                if (comment.size() < 20) {
                    isLoadAllComment = true;
                }
            } else {
                // No comments at all also counts as fully loaded, and the empty-comment hint in
                // the header is shown.
                isLoadAllComment = true;
                mCommentEmptyView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mCommentEmptyView, View.VISIBLE);
            }

            // The adapter, its click callback, the scroll listener and the paging state are set up
            // only on the first call; a later call only notifies the adapter of list changes.
            if (mArticleAdapter == null) {
                mArticleAdapter = new RetrospectArticleAdapter(mContext, mCommentEntities);
                if (mHeaderView != null) {
                    mArticleAdapter.setHeaderView(mHeaderView);
                }
                mArticleAdapter.setOnItemClickCallBack(new RetrospectArticleAdapter.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The token is read on each tap, so a login completed elsewhere is seen
                        // without reloading the page.
                        String token = SharedPrefTool.getString(mContext, "personal", "token");
                        int realPosition;
                        // The header occupies adapter position 0, so position 3 maps to list index
                        // 2.
                        if (mHeaderView != null) {
                            realPosition = position - 1;
                        } else {
                            realPosition = position;
                        }
                        CommentEntity commentEntity = mCommentEntities.get(realPosition);
                        final String comId = commentEntity.getCom_id();
                        final String floorNum = commentEntity.getFloor_num();

                        List<ReplyCommentEntity> repEntities;
                        switch (v.getId()) {
                            case R.id.tv_comment_content_item_retrospect_article_comment: //评论
                                // An empty token means the user is not logged in, so LoginHelper
                                // runs instead of opening the reply dialog.
                                if (token.isEmpty()) {
                                    new LoginHelper().login(RetrospectArticleDetailsAct.this, "");
                                } else {
                                    String nickname = commentEntity.getNickname();
                                    String replyId = commentEntity.getReply_id();
                                    String toReplyUid = commentEntity.getTo_reply_uid();
                                    // The adapter position, not the list index, is passed on;
                                    // addCommentReply turns it back into an index after the server
                                    // answers.
                                    showReplyDialog("revert", nickname, comId, replyId, toReplyUid, floorNum, position);
                                }
                                break;
                            case R.id.tv1_reply_item_retrospect_article_comment: //回复1
                                if (token.isEmpty()) {
                                    new LoginHelper().login(RetrospectArticleDetailsAct.this, "");
                                } else {
                                    repEntities = commentEntity.getReply_lists();
                                    // The first and second reply rows map to reply_lists indexes 0
                                    // and 1. The reply is addressed to that reply's from_nickname
                                    // and from_reply_uid, while comId and floorNum come from the
                                    // parent comment.
                                    ReplyCommentEntity ce = repEntities.get(0);
                                    String nickname = ce.getFrom_nickname();
                                    String replyId = ce.getReply_id();
                                    String toReplyUid = ce.getFrom_reply_uid();
                                    showReplyDialog("revert", nickname, comId, replyId, toReplyUid, floorNum, position);
                                }
                                break;
                            case R.id.tv2_reply_item_retrospect_article_comment: //回复2
                                if (token.isEmpty()) {
                                    new LoginHelper().login(RetrospectArticleDetailsAct.this, "");
                                } else {
                                    repEntities = commentEntity.getReply_lists();
                                    ReplyCommentEntity ce = repEntities.get(1);
                                    String nickname = ce.getFrom_nickname();
                                    String replyId = ce.getReply_id();
                                    String toReplyUid = ce.getFrom_reply_uid();
                                    showReplyDialog("revert", nickname, comId, replyId, toReplyUid, floorNum, position);
                                }
                                break;
                            case R.id.tv_all_comment_item_retrospect_article_comment: //全部评论
                                String con_id = mCommentEntities.get(realPosition).getCom_id();
                                Intent intent = new Intent(mContext, ViewAllCommentsActivity.class);
                                intent.putExtra("type", "1");
                                intent.putExtra("com_id", con_id);
                                // The list index is shifted by two before being sent as a string:
                                // index 0 is passed as "2". It goes with type "1", the comment id
                                // and the article id.
                                int positionId = realPosition + 2;
                                intent.putExtra("position", positionId + "");
                                intent.putExtra("articleId", mArticleId);
                                startActivity(intent);
                                break;
                        }
                    }
                });
                // The scroll listener is added only here, together with the adapter, so it is
                // registered once.
                mRecyclerView.setAdapter(mArticleAdapter);
                mRecyclerView.addOnScrollListener(new MyScrollListener());

                /*
                 * 当前加载第二页评论
                 * */
                mPageIndex++;
                // Paging starts only after the first batch is bound: the next request will ask for
                // page 2.
                isLoading = false;
                isCanLoadMore = true;
            } else {
                mArticleAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
     * dp转像素值
     * */
    protected int dp2px(float dpValue) {
        // Converts dp to pixels and rounds half up. For example, 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.0, which the int cast turns into 28.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /*
     * 分享及底部栏按钮点击事件
     * */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // umWeb stays null until the details have loaded, so every share branch below does
            // nothing before that. When the article is known, a fresh share object is built on
            // every click, including clicks on non-share buttons.
            UMWeb umWeb = null;
            if (mRetrospectArticleEntity != null) {
                String arId = mArticleId;
                String title = mRetrospectArticleEntity.getTitle();
                String img = mRetrospectArticleEntity.getImg();

                String BASE_URL = "https://m.shop.example/reivewartical/";
                // The share link is a fixed base plus the article id. It is stored in urlShare so
                // shareListener.onResult can report the link that was shared.
                urlShare = BASE_URL + arId;
                umWeb = new UMWeb(urlShare);
                umWeb.setTitle(title);//标题
                umWeb.setThumb(new UMImage(mContext, img));  //缩略图
                umWeb.setDescription("学专业开店手艺，看海量开店秘方，购底价开店原料设备。");//描述
            }

            switch (v.getId()) {
                // The top-right icon opens a share panel with several channels. Each header icon
                // shares straight to the one platform named by its SHARE_MEDIA constant.
                case R.id.iv_right_icon_style2://右边分享图标
                    if (umWeb != null) {
                        shareArticlePopu(umWeb);
                    }
                    break;
                case R.id.iv_weixin_share_retrospect_article_header://微信好友分享
                    if (umWeb != null) {
                        shareArticle(umWeb, SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case R.id.iv_friend_circle_share_retrospect_article_header://微信朋友圈分享
                    if (umWeb != null) {
                        shareArticle(umWeb, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                case R.id.iv_qq_share_retrospect_article_header://QQ分享
                    if (umWeb != null) {
                        shareArticle(umWeb, SHARE_MEDIA.QQ);
                    }
                    break;
                case R.id.iv_weibo_share_retrospect_article_header://微博分享
                    if (umWeb != null) {
                        shareArticle(umWeb, SHARE_MEDIA.SINA);
                    }
                    break;
                case R.id.ll_article_details_comment_frame://评论对话框
                    // Each of the three bottom actions drops rapid repeat taps by view id and
                    // sends users without a token to LoginHelper before doing anything.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        String token = SharedPrefTool.getString(mContext, "personal", "token");
                        if (token.isEmpty()) {
                            new LoginHelper().login(RetrospectArticleDetailsAct.this, "");
                        } else {
                            showMyCommentDialog("commit");
                        }
                    }
                    break;
                case R.id.ll_article_details_like_btn://点赞
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        String token = SharedPrefTool.getString(mContext, "personal", "token");
                        if (token.isEmpty()) {
                            new LoginHelper().login(RetrospectArticleDetailsAct.this, "");
                        } else {
                            //执行点赞请求
                            if ("0".equals(mPraiseStatus)) {
                                performPraise("1");
                            } else if ("1".equals(mPraiseStatus)) {
                                performPraise("2");
                            }
                        }
                    }
                    break;
                case R.id.ll_article_details_comment_btn://评论
                    // Adapter position 1 is the first comment, right after the header, and offset
                    // 0 puts it at the top of the list.
                    mLinearLayoutManager.scrollToPositionWithOffset(1, 0);
                    break;
                case R.id.ll_article_details_collect://收藏
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        String token = SharedPrefTool.getString(mContext, "personal", "token");
                        if (token.isEmpty()) {
                            new LoginHelper().login(RetrospectArticleDetailsAct.this, "");
                        } else {
                            //执行收藏或取消收藏
                            if ("0".equals(mCollectionStatus)) {
                                performCollect("1");
                            } else if ("1".equals(mCollectionStatus)) {
                                performCollect("2");
                            }
                        }
                    }
                    break;
            }
        }
    }

    /*
     * 根据点赞状态代表的数值进行初始化
     * */
    private void initPraise(String praiseStatus) {
        // Only "1" shows the selected icon; "0", "", null or any other value show the unselected
        // one.
        if ("1".equals(praiseStatus)) {
            mIvPraise.setImageResource(R.drawable.article_like_select);
        } else {
            mIvPraise.setImageResource(R.drawable.article_like_unselect);
        }
    }

    /*
     * 根据收藏状态代表的数值进行初始化
     * */
    private void initCollect(String collectionStatus) {
        // Same rule as initPraise: only "1" shows the collected icon.
        if ("1".equals(collectionStatus)) {
            mIvCollect.setImageResource(R.drawable.article_collect_select);
        } else {
            mIvCollect.setImageResource(R.drawable.article_collect_unselect);
        }
    }

    /*
     * 加载H5文章内容到webView
     * */
    private void loadArticleH5(final String articleUrl) {

        // The WebView is created in code and kept in a field so the lifecycle methods and the
        // error callbacks can reach it.
        mRudeWebView = new RudeWebView(mContext);
        mRudeWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRudeWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mRudeWebView.getSettings();
        String oldAgent = webSettings.getUserAgentString();
        // The suffix from ConstantTool is appended to the default user agent rather than replacing
        // it, so requests carry both.
        String newAgent = oldAgent + ConstantTool.getCustomizeUseragent(mContext);
        webSettings.setUserAgentString(newAgent);
        L.e("userAgentString - :"+webSettings.getUserAgentString());
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setJavaScriptEnabled(true);//支持js
        // A zoom of 100 keeps the page's text size fixed when the system font scale changes.
        webSettings.setTextZoom(100);//不随系统字体大小改变而改变
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能

        // With LOAD_NO_CACHE every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //关闭webView中缓存
        // setMixedContentMode exists only from API 21, so older versions keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebChromeClient webChromeClient = new WebChromeClient();
        mRudeWebView.setWebChromeClient(webChromeClient);
        VdsAgent.setWebChromeClient(mRudeWebView, webChromeClient);

        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The article container becomes visible only when a page finishes loading.
                mWebViewContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mWebViewContainer, View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                L.e(articleUrl);
                L.e(request.getUrl());
                // The container is torn down only when the failing request is the article URL
                // itself. For example, a failing image inside the page is logged but leaves the
                // article shown.
                if (articleUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the WebResourceRequest overload above receives these errors, so
                // returning here avoids handling the same failure twice; below 23 only this
                // overload is called.
                if (Build.VERSION.SDK_INT >= 23) {//6.0起由上面的重载处理
                    return;
                }
                if (articleUrl.equals(failingUrl)) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                L.e(articleUrl);
                L.e(request.getUrl());
                L.e(errorResponse.getStatusCode());

                // An HTTP error status such as 404 or 500 on the article URL hides and removes the
                // WebView; error statuses on other resources are only logged.
                if (articleUrl.equals(request.getUrl().toString())) {
                    mWebViewContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                    mWebViewContainer.removeView(mRudeWebView);
                }
            }
        });

        // The URL is loaded before the view is added to the container. Whether the container is
        // shown is left to the page-finished and error callbacks.
        mRudeWebView.loadUrl(articleUrl);
        VdsAgent.loadUrl(mRudeWebView, articleUrl);
        mWebViewContainer.addView(mRudeWebView);

        // DefaultHandler receives bridge messages that do not name a registered handler.
        mRudeWebView.setDefaultHandler(new DefaultHandler());

        //js中调用testMethod方法
        mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The page sends JSON with a string field "data"; the value "error" removes
                    // the article view. A missing field makes getString throw JSONException, which
                    // is only logged. The callback function is never called.
                    JSONObject jsonObject = new JSONObject(data);
                    String msg = jsonObject.getString("data");
                    if (msg != null && "error".equals(msg)) {
                        mWebViewContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mWebViewContainer, View.GONE);
                        mWebViewContainer.removeView(mRudeWebView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * RecyclerView的上下滑动监听器
     * */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only the state change matters for paging; onScrolled just calls super.
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            //SCROLL_STATE_IDLE是当屏幕停止滚动时，即手指离开屏幕了
            boolean isBottom = !recyclerView.canScrollVertically(1);//是否滑到底部
            // Checking only on SCROLL_STATE_IDLE gives at most one request per settled scroll
            // instead of one per scroll event.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isBottom && !isLoading && isCanLoadMore) {
                    //分页加载更多文章评论
                    getMoreArticleComments(mPageIndex);
                    // isLoading is set right after the request is queued, before any callback can
                    // run, and the adapter's load status goes to 1 while the request is in flight.
                    // Success and failure set it back to 0, and "411" sets it to 2.
                    isLoading = true;
                    mArticleAdapter.changeLoadStatus(1);
                }
            }
        }
    }

    /*
     * 分页请求该往期回顾文章的评论
     *
     * @param pageIndex 要请求的页码
     * */
    private void getMoreArticleComments(final int pageIndex) {

        // This request sends no token, and its signature uses pageIndex + submitTime instead of
        // the article id.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.RETROSPECT_ARTICLE_COMMENT_LIST)
                .params("submittime", submitTime)
                .params("did", mArticleId)
                .params("page", pageIndex)
                .params("signature", EncryptTool.encryptMD5ToString(pageIndex + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            if ("000".equals(responseCode)) {
                                RetrospectArticleCommentBean retrospectArticleCommentBean = JsonToObjectUtils.json2RetrospectArticleComment(response.body());
                                if (retrospectArticleCommentBean != null) {
                                    DataBean data = retrospectArticleCommentBean.getData();
                                    if (data != null) {
                                        List<CommentEntity> comment = data.getComment();
                                        if (comment != null && comment.size() > 0) {
                                            // New comments are appended to the shared list after
                                            // the ones already loaded; setMoreComment then
                                            // advances the page and resets the flags.
                                            mCommentEntities.addAll(comment);
                                            setMoreComment();
                                        } else {
                                            // An empty page or a missing data object is treated as
                                            // a failed fetch: doWithoutMoreComment("", "") shows
                                            // the generic error toast and keeps paging on.
                                            doWithoutMoreComment("", "");
                                        }
                                    } else {
                                        doWithoutMoreComment("", "");
                                    }
                                } else {
                                    doWithoutMoreComment("", "");
                                }
                            } else {
                                // Non-success codes are passed through, so "411" can end paging
                                // and other codes show the server message.
                                doWithoutMoreComment(responseCode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A bad body clears isLoading so the next scroll to the bottom retries
                            // the same page.
                            isLoading = false;
                            mArticleAdapter.changeLoadStatus(0);
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure also clears isLoading and resets the load status so
                        // the same page can be requested again.
                        isLoading = false;
                        mArticleAdapter.changeLoadStatus(0);
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the progress dialog if one is still open.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /*
     *
     * 没有更多评论数据处理
     * */
    private void doWithoutMoreComment(String responseCode, String responseMsg) {
        // Always clears the loading flag and resets the load status first, so every path below
        // leaves paging able to continue unless "411" stops it.
        isLoading = false;
        mArticleAdapter.changeLoadStatus(0);
        // An empty code means the response lacked comments or data, which is reported as a generic
        // failure.
        if (responseCode.isEmpty()) {
            ToastUtil.show(mContext, "获取评论分页数据失败，数据出错了");
        } else {
            // "411" is treated as the end of the comments: the thread is marked fully loaded, the
            // adapter gets status 2, and isCanLoadMore false stops all further page requests.
            if ("411".equals(responseCode)) {
                isLoadAllComment = true;
                mArticleAdapter.changeLoadStatus(2);
                isCanLoadMore = false;
            } else {
                ErrorToastProxy.responseCodeError(mContext, responseCode, responseMsg);
            }
        }
    }

    /*
     * 已获得更多的评论数据,进行更新UI
     * */
    private void setMoreComment() {
        // The page number moves on only after a non-empty page. After page 2 succeeds, the next
        // request asks for page 3; a failed page is retried with the same number.
        mPageIndex++;
        isLoading = false;
        mArticleAdapter.changeLoadStatus(0);
    }

    /*
     * 添加文章评论
     * */
    private void addArticleComment(String content) {

        // content arrives already URL-encoded from the comment dialog. text_limit is always "2",
        // and the signature uses mArticleId + submitTime.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.RETROSPECT_ARTICLE_ADD_COMMENT)
                .params("submittime", submitTime)
                .params("did", mArticleId)
                .params("token", token)
                .params("content", content)
                .params("text_limit", "2")
                .params("signature", EncryptTool.encryptMD5ToString(mArticleId + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("添加评论" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            String responseMsg = jsonObject.optString("resmsg");
                            String respmsgsec = jsonObject.optString("resmsgsec");
                            if ("000".equals(responseCode)) {
                                RetrospectArticleCommentBean commentBean = JsonToObjectUtils.json2RetrospectArticleComment(response.body());
                                if (commentBean != null) {
                                    DataBean data = commentBean.getData();
                                    if (data != null) {
                                        List<CommentEntity> comment = data.getComment();
                                        if (comment != null && comment.size() > 0) {
                                            // The first entry of the returned comment list is
                                            // taken as the comment just created.
                                            CommentEntity commentEntity = comment.get(0);
                                            if (commentEntity != null) {
                                                /*
                                                 * 添加评论到集合
                                                 * */
                                                if (isLoadAllComment) {
                                                    // With no comments yet, the empty hint is hidden and
                                                    // a full refresh redraws the list now that it has
                                                    // one entry.
                                                    if (mCommentEntities.size() == 0) { //当前没有评论的时候
                                                        mCommentEmptyView.setVisibility(View.GONE);
                                                        VdsAgent.onSetViewVisibility(mCommentEmptyView, View.GONE);
                                                        mCommentEntities.add(commentEntity);
                                                        mArticleAdapter.notifyDataSetChanged();
                                                    } else { //当前已经有评论的时候
                                                        // positionStart is read from getItemCount() before
                                                        // the add, and one inserted item is announced there
                                                        // so the new row animates in without a full refresh.
                                                        int positionStart = mArticleAdapter.getItemCount() - 1;
                                                        mCommentEntities.add(commentEntity);
                                                        mArticleAdapter.notifyItemRangeInserted(positionStart, 1);
                                                    }
                                                }
                                                /*
                                                 * 评论数加1
                                                 * */
                                                mCommentNum++;
                                                String commentNum = mCommentNum + "";
                                                commentBadgeView.setTargetView(mCommentNumContainer);
                                                commentBadgeView.setBadgeCount(commentNum);
                                                String comment_title = "评论" + commentNum;
                                                mTvCommentTitle.setText(comment_title);

                                                /*
                                                 * 评论成功
                                                 * */
                                                if (!"".equals(respmsgsec)) {
                                                    ToastUtil.ToastSensitiveWords(mContext, "评论成功", respmsgsec);
                                                } else {
                                                    ToastUtil.show(mContext, "评论成功");
                                                }
                                            } else {
                                                ErrorToastProxy.submitDataError(mContext, "评论失败");
                                            }
                                        } else {
                                            ErrorToastProxy.submitDataError(mContext, "评论失败");
                                        }
                                    } else {
                                        ErrorToastProxy.submitDataError(mContext, "评论失败");
                                    }
                                } else {
                                    ErrorToastProxy.submitDataError(mContext, "评论失败");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, responseCode, responseMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "评论失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "评论失败");
                    }
                });
    }

    /*
     * 添加评论回复
     * */
    private void addCommentReply(final String content, String comId, String replyId, String toReplyUid, String floorNum, final int position) {

        // Unlike the other requests, the signature here is built from token + submitTime. com_id,
        // reply_id, to_reply_uid and floor_num identify the comment and reply being answered.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.RETROSPECT_ARTICLE_REPLY_COMMENT)
                .params("submittime", submitTime)
                .params("token", token)
                .params("did", mArticleId)
                .params("content", content)
                .params("com_id", comId)
                .params("reply_id", replyId)
                .params("to_reply_uid", toReplyUid)
                .params("floor_num", floorNum)
                .params("text_limit", "2")
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("回复评论" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            String responseMsg = jsonObject.optString("resmsg");
                            String respmsgsec = jsonObject.optString("resmsgsec");

                            if ("000".equals(responseCode)) {
                                RetrospectArticleCommentBean commentBean = JsonToObjectUtils.json2RetrospectArticleComment(response.body());
                                if (commentBean != null) {
                                    DataBean data = commentBean.getData();
                                    if (data != null) {
                                        List<CommentEntity> comment = data.getComment();
                                        if (comment != null && comment.size() > 0) {
                                            CommentEntity commentEntity = comment.get(0);
                                            if (commentEntity != null) {
                                                /*
                                                 * 添加评论回复到集合
                                                 * */
                                                int realPosition;
                                                if (mHeaderView != null) {
                                                    realPosition = position - 1;
                                                } else {
                                                    realPosition = position;
                                                }
                                                mCommentEntities.set(realPosition, commentEntity);
                                                // notifyItemChanged with a payload lets the adapter
                                                // rebind just that row instead of recreating it.
                                                mArticleAdapter.notifyItemChanged(position, "orz");

                                                /*
                                                 * 评论回复成功
                                                 * */
                                                if (!"".equals(respmsgsec)) {
                                                    ToastUtil.ToastSensitiveWords(mContext, "回复成功", respmsgsec);
                                                } else {
                                                    ToastUtil.show(mContext, "回复成功");
                                                }
                                            } else {
                                                ErrorToastProxy.submitDataError(mContext, "回复失败");
                                            }
                                        } else {
                                            ErrorToastProxy.submitDataError(mContext, "回复失败");
                                        }
                                    } else {
                                        ErrorToastProxy.submitDataError(mContext, "回复失败");
                                    }
                                } else {
                                    ErrorToastProxy.submitDataError(mContext, "回复失败");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, responseCode, responseMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "回复失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "回复失败");
                    }
                });
    }

    /*
     * 显示自定义评论的对话框
     * */
    public void showMyCommentDialog(String type) {
        // Each call creates a new AlertDialog and CommentAlertDialog; type "commit" and an empty
        // nickname mark a new top-level comment.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        CommentAlertDialog commentAlertDialog = new CommentAlertDialog();
        commentAlertDialog.showCommenDialog(dialog, RetrospectArticleDetailsAct.this, mContext, type, "");

        commentAlertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {
            @Override
            public void onConfirmBtnClick(AlertDialog dialog, String content, LinearLayout llSensitiveMsg, TextView tvSensitiveMsg) {

                // Empty input is ignored and the dialog stays open.
                if (content != null && !content.isEmpty()) {
                    // The sensitive-word check runs on the raw text, while the URL-encoded copy is
                    // what gets sent.
                    String urlEncodeComment = EncodeTool.urlEncode(content);
                    List<String> sensitiveWords = SensitiveWordsUtils.sensitiveWordsDetection(mContext, content);
                    // Only the first sensitive word found is named in the dialog's warning row;
                    // nothing is sent and the dialog stays open so the text can be edited.
                    if (sensitiveWords.size() > 0) {
                        llSensitiveMsg.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llSensitiveMsg, View.VISIBLE);
                        tvSensitiveMsg.setText("敏感词“" + sensitiveWords.get(0) + "”不可发送，请通过隐私电话、IM进行沟通");
                    } else {
                        // The request is queued before the dialog closes, so the dialog is gone
                        // before the server answers; the outcome is shown by toasts.
                        addArticleComment(urlEncodeComment);

                        //强制隐藏输入法键盘
                        InputMethodManager inputMethodManager = (InputMethodManager)
                                mContext.getSystemService(INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            // toggleSoftInput switches the keyboard's state; it is used here to
                            // close the keyboard the dialog opened.
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onCancelBtnClick(AlertDialog dialog) {
                //强制隐藏输入法键盘
                InputMethodManager inputMethodManager = (InputMethodManager)
                        mContext.getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dialog.dismiss();
            }
        });
    }

    /*
     * 显示自定义回复的对话框
     * */
    public void showReplyDialog(String type, String to_nickname, final String com_id, final String reply_id,
                                final String toReplyUid, final String floorNum, final int position) {
        // Same flow as showMyCommentDialog, but the caller's type and to_nickname are passed to
        // the dialog, and the captured ids and adapter position are handed to addCommentReply.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        CommentAlertDialog commentAlertDialog = new CommentAlertDialog();
        commentAlertDialog.showCommenDialog(dialog, RetrospectArticleDetailsAct.this, mContext, type, to_nickname);

        commentAlertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {
            @Override
            public void onConfirmBtnClick(AlertDialog dialog, String content, LinearLayout llSensitiveMsg, TextView tvSensitiveMsg) {

                // As with new comments, empty input is ignored, the sensitive-word check uses the
                // raw text and keeps the dialog open on a match, and the encoded text is what gets
                // sent.
                if (content != null && !content.isEmpty()) {
                    String urlEncodeComment = EncodeTool.urlEncode(content);
                    List<String> sensitiveWords = SensitiveWordsUtils.sensitiveWordsDetection(mContext, content);
                    if (sensitiveWords.size() > 0) {
                        llSensitiveMsg.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llSensitiveMsg, View.VISIBLE);
                        tvSensitiveMsg.setText("敏感词“" + sensitiveWords.get(0) + "”不可发送，请通过隐私电话、IM进行沟通");
                    } else {
                        addCommentReply(urlEncodeComment, com_id, reply_id, toReplyUid, floorNum, position);

                        //强制隐藏输入法键盘
                        InputMethodManager inputMethodManager = (InputMethodManager)
                                mContext.getSystemService(INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onCancelBtnClick(AlertDialog dialog) {
                //强制隐藏输入法键盘
                InputMethodManager inputMethodManager = (InputMethodManager)
                        mContext.getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dialog.dismiss();
            }
        });
    }

    /*
     * 点赞或者取消点赞
     * */
    public void performPraise(final String praiseStatus) {
        // status "1" asks to like and "2" to unlike; the signature uses mArticleId + submitTime.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.RETROSPECT_ARTICLE_PRAISE)
                .params("submittime", submitTime)
                .params("token", token)
                .params("did", mArticleId)
                .params("status", praiseStatus)
                .params("signature", EncryptTool.encryptMD5ToString(mArticleId + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            if ("000".equals(responseCode)) {
                                // On success, request "1" stores "1" and request "2" stores "0",
                                // so the local field always holds the "0" or "1" form the click
                                // handler expects.
                                if ("1".equals(praiseStatus)) {
                                    mPraiseStatus = "1";
                                    initPraise(mPraiseStatus);
                                    ToastUtil.show(mContext, "点赞成功");
                                } else if ("2".equals(praiseStatus)) {
                                    mPraiseStatus = "0";
                                    initPraise(mPraiseStatus);
                                    ToastUtil.show(mContext, "取消点赞成功");
                                }
                            } else {
                                // On a failed code, bad body or network error, mPraiseStatus and
                                // the icon stay unchanged, so the next tap sends the same request
                                // again.
                                ErrorToastProxy.responseCodeError(mContext, responseCode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }

    /*
     * 收藏或者取消收藏
     * */
    public void performCollect(final String collectionStatus) {
        // Same protocol as performPraise: status "1" collects, "2" uncollects, and the signature
        // uses mArticleId + submitTime.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.RETROSPECT_ARTICLE_COLLECTION)
                .params("submittime", submitTime)
                .params("token", token)
                .params("did", mArticleId)
                .params("status", collectionStatus)
                .params("signature", EncryptTool.encryptMD5ToString(mArticleId + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String responseCode = jsonObject.optString("respcode");
                            if ("000".equals(responseCode)) {
                                // A successful "1" stores "1" and a successful "2" stores "0",
                                // matching the values initCollect and the click handler check.
                                if ("1".equals(collectionStatus)) {
                                    mCollectionStatus = "1";
                                    initCollect(mCollectionStatus);
                                    ToastUtil.show(mContext, "收藏成功");
                                } else if ("2".equals(collectionStatus)) {
                                    mCollectionStatus = "0";
                                    initCollect(mCollectionStatus);
                                    ToastUtil.show(mContext, "取消收藏成功");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, responseCode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }

    /*
     * 分享文章
     * */
    private void shareArticlePopu(UMWeb umWeb) {
        // An empty ShareSymBean and a fixed list of six channel codes are handed unchanged to
        // OneKeyShareHelper, together with the share content and shareListener.
        ShareSymBean shareSymBean = new ShareSymBean();
        List<Integer> channelList = new ArrayList<>();
        channelList.add(102);
        channelList.add(103);
        channelList.add(104);
        channelList.add(105);
        channelList.add(106);
        channelList.add(107);

        // mRecyclerView is passed to OneKeyShareHelper together with the activity.
        new OneKeyShareHelper(RetrospectArticleDetailsAct.this, mRecyclerView, channelList, shareSymBean, umWeb, shareListener);
    }

    /*
     * 调用SDK去分享文章
     * */
    private void shareArticle(UMWeb web, SHARE_MEDIA share_media) {
        // Shares straight to one platform with no panel; results come back to shareListener.
        new ShareAction(RetrospectArticleDetailsAct.this)
                .setPlatform(share_media)//传入平台
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /*
     * 友盟三方分享回调方法
     * */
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
            // Each successful share calls MyTextViewUtils.performAddScore with the fixed code "7",
            // the article id, the platform's toString name and the urlShare stored by the last
            // click.
            String platformName = platform.toString();
            MyTextViewUtils.performAddScore(mContext, "7", mArticleId, "分享文章",
                    platformName, urlShare);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error's message is shown to the user and also logged.
            ToastUtil.show(mContext, "分享失败了" + " " + t.getMessage());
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

    /*
     * 分享结果回调及WebView的生命周期
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK has to receive activity results to learn the outcome of a share that went
        // through another app.
        UMShareAPI.get(RetrospectArticleDetailsAct.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView exists only after an H5 body has been loaded, hence the null check; resuming
        // it lets the page carry on after a pause.
        if (mRudeWebView != null) {
            mRudeWebView.onResume();
        }

        // Each MobclickAgent.onResume has a matching onPause below.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRudeWebView != null) {
            // Pausing the WebView while the activity is in the background pauses the page's work.
            mRudeWebView.onPause();
        }

        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mRudeWebView != null) {
            // A blank page is loaded and the history cleared before the WebView is destroyed, so
            // the article page stops before teardown.
            mRudeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            VdsAgent.loadDataWithBaseURL(mRudeWebView, null, "", "text/html", "utf-8", null);
            mRudeWebView.clearHistory();
            // The view is detached from its parent before destroy, and the field is set to null so
            // any later lifecycle call skips it.
            ViewGroup viewGroup = (ViewGroup) mRudeWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mRudeWebView);
            }
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
    }
}
