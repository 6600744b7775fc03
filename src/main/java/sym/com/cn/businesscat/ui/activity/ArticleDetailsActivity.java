/*
 * Shows one article in full, with its comment list, and lets the reader like it, collect it,
 * comment, reply and share it. initView builds the screen and calls getArticleData, which reads
 * the "did" intent extra; on success it starts getCommentData for the current page and passes the
 * article to setBrandDetailsData, which fetches the collection state and fills the list header
 * once, including a WebView for the HTML body. Comments page in as the list is scrolled, driven by
 * the shared fields mPageIndex, isLoading and isCanLoadMore. articleData stays null until the
 * first load succeeds, so the click handlers check it before use. Every POST carries a submittime
 * stamp and an MD5 signature made from a request value plus that stamp and AppApi.SECRET_KEY.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ArticleDetailsBean;
import sym.com.cn.businesscat.bean.BrandCollectionStatus;
import sym.com.cn.businesscat.bean.CommentListBean;
import sym.com.cn.businesscat.bean.SendCommentBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.BadgeView;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.adapter.CommentListAdapter;
import sym.com.cn.businesscat.ui.adapter.FlowlabelRvAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.CommentAlertDialog;
import sym.com.cn.businesscat.utils.ConstantTool;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.HtmlUtil;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.MyWebViewClient;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SensitiveWordsUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * <p>
 * 文章详情
 */

public class ArticleDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Error overlay. It is shown only when the page's JavaScript bridge reports "error", and its
     * reload text then rebuilds the WebView and fetches the article again.
     */
    private View mError;
    private TextView mErrorText;
    private BetterRecyclerView mRecyclerView;
    /**
     * Holds this activity so that the anonymous network, dialog and bridge callbacks can reach a
     * Context without qualifying it.
     */
    private Context mContext;
    /**
     * Header row handed to the comment adapter. It holds the WebView container, title, author,
     * labels, read count, share icons and the empty-comments view. Because of it, the first
     * comment sits at adapter position 1.
     */
    private View mHeaderView;
    private ImageView mLikeImg;
    private LinearLayout mCommentBtn;
    private ImageView mCollectImg;
    private ImageView mWebViewPlaceholderImg;
    private RecyclerView lableRecycler;
    /**
     * Null until getArticleData succeeds, then replaced on each reload. onClick, the like and
     * collect callbacks and the share code all check it or rely on it being set.
     */
    private ArticleDetailsBean.DataBean articleData;
    private CommentListAdapter mCommentAdapter;
    /**
     * The same list object is given to CommentListAdapter. Page 1 clears and refills it, and later
     * pages append to it, so the adapter sees changes only after notifyData.
     */
    private List<CommentListBean.DataBean> mCommentDatas = new ArrayList<>();
    private LinearLayout mCommentEmpty;
    /**
     * Read once from the intent in initView and used for the comment query and the share beans.
     * The article, comment and reply requests read the intent extra again instead of this field.
     */
    private String did;
    /**
     * token is refreshed from preferences before some requests; sendRevertData reads this field as
     * it stands. uid is set to the article's uid in setBrandDetailsData and is sent as pub_uid.
     * url is built in onClick or the popup-share event and reused by the share code.
     */
    private String token, uid, url;
    /**
     * Next comment page to request. It is reset to 1 on pull-to-refresh and after a comment or
     * reply is posted, and it is raised by isItemNum and setHomeMoreData once a page has arrived.
     */
    private int mPageIndex = 1;
    private RudeWebView mRudeWebView;
    private LinearLayout mWebViewContainer;
    /**
     * True while a next-page request is running, or after a short first page, so the scroll
     * listener does not start another load.
     */
    private boolean isLoading;
    /**
     * Starts false and becomes true only after a first page of 10 or more comments arrives. A 411
     * answer sets it back to false.
     */
    private boolean isCanLoadMore;
    /**
     * True while mWebViewContainer holds no WebView, so setWebView adds the view only once until
     * the error-reload path removes it.
     */
    private boolean isCantAddWeb = true;
    /**
     * Collection state as returned by the server: "0" means collected and "1" means not collected.
     * It starts at "1", so a tap before the status arrives tries to add the article.
     */
    private String mCollectionStatus = "1";
    private BadgeView commentBadgeView = null;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * "0" means the one-time header content, including the WebView, has not been built yet.
     * setBrandDetailsData sets it to "1", and only the bridge error-reload sets it back to "0".
     */
    private String isFirstSetWebView = "0";


    /**
     * The layout must be set before initView looks up views, and the badge must exist before any
     * response tries to attach it to the comment button. initView ends by starting the first
     * network load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        mContext = this;
        commentBadgeView = new BadgeView(this);
        initView();
        initStatusBar();
    }


    /**
     * Sizes the placeholder status_bar view so that the content starts below the system bar. It
     * uses the notch height on notched screens and the normal status-bar height elsewhere, then
     * asks the immersion bar from BaseActivity for dark status icons.
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] size = ScreenUtils.getNotchSize(mContext);
            //刘海屏全面屏设备
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]);
            statusBarView.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(buttonLayoutParams);
        }
        //沉浸式调整
        mImmersionBar.statusBarDarkFont(true).init();
    }


    /**
     * Looks up the toolbar, bottom bar and header views, then sets up pull-to-refresh, the flex
     * label list, the comment adapter with its header, and the item taps. getArticleData comes
     * last because its callbacks touch the adapter and header views created here.
     */
    private void initView() {
        /* 获取did及初始化控件 */
        did = getIntent().getStringExtra("did");
        mError = findViewById(R.id.ll_error_brand_details_act);
        mErrorText = findViewById(R.id.tv_reload_network_error);
        ImageView ivToolbarLeft = findViewById(R.id.iv_toolbar_left);
        ivToolbarLeft.setOnClickListener(this);
        TextView tvToolbar = findViewById(R.id.tv_toolbar);
        tvToolbar.setText("攻略正文");
        ImageView shareImg = findViewById(R.id.iv_article_details_share_img);
        shareImg.setOnClickListener(this);
        LinearLayout commentFrame = findViewById(R.id.ll_article_details_comment_frame);
        commentFrame.setOnClickListener(this);
        mLikeImg = findViewById(R.id.iv_article_details_like_img);
        LinearLayout likeBtn = findViewById(R.id.ll_article_details_like_btn);
        likeBtn.setOnClickListener(this);
        mCommentBtn = findViewById(R.id.ll_article_details_comment_btn);
        mCommentBtn.setOnClickListener(this);
        mCollectImg = findViewById(R.id.iv_article_details_collect);
        LinearLayout collectLl = findViewById(R.id.ll_article_details_collect);
        collectLl.setOnClickListener(this);
        mWebViewPlaceholderImg = findViewById(R.id.iv_article_details_webview_placeholder);

        /* SwipeRefreshLayout刷新控件 */
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_article_details_fragment);
        //设置下拉进度的背景颜色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        // The spinner arrow cycles through these four colours while refreshing.
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        //设置下拉进度条的位置
        mSwipeRefreshLayout.setProgressViewOffset(false,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        //设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1. The comment list is reloaded by
                // getArticleData's success path, not here.
                mPageIndex = 1;
                getArticleData();
            }
        });
        /* 头部设置 */
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_article_details_header, null);
        mWebViewContainer = mHeaderView.findViewById(R.id.ll_web_container_artible_details_header);
        mCommentEmpty = mHeaderView.findViewById(R.id.ll_artivle_comment_empty);
        lableRecycler = mHeaderView.findViewById(R.id.rv_article_details_lable);
        // The label list wraps its tags in rows. Vertical scrolling is turned off so that the rows
        // grow with their content inside the outer list instead of scrolling on their own.
        FlexboxLayoutManager mFlexLayoutManager = new FlexboxLayoutManager(mContext) {
            /*禁止纵向滑动*/
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 设置主轴排列方式
        mFlexLayoutManager.setFlexDirection(FlexDirection.ROW);
        // 设置是否换行
        mFlexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // 设置子条目在主轴上的对齐方式
        mFlexLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // 设置子条目在交叉轴上的对齐方式
        mFlexLayoutManager.setAlignItems(AlignItems.STRETCH);
        lableRecycler.setLayoutManager(mFlexLayoutManager);
        // Nested scrolling is off so that flings on the tags move the outer comment list.
        lableRecycler.setNestedScrollingEnabled(false);

        ImageView shareWeixinImg = mHeaderView.findViewById(R.id.iv_artible_details_weixin_share);
        shareWeixinImg.setOnClickListener(this);
        ImageView shareFriendImg = mHeaderView.findViewById(R.id.iv_artible_details_friend_circle_share);
        shareFriendImg.setOnClickListener(this);
        ImageView shareQqImg = mHeaderView.findViewById(R.id.iv_artible_details_qq_share);
        shareQqImg.setOnClickListener(this);
        ImageView shareWeiboImg = mHeaderView.findViewById(R.id.iv_artible_details_weibo_share);
        shareWeiboImg.setOnClickListener(this);
        ImageView shareSymImg = mHeaderView.findViewById(R.id.iv_artible_details_sym_share);
        shareSymImg.setOnClickListener(this);
        /* RecyclerView设置 */
        mRecyclerView = findViewById(R.id.recycler_view_article_details_act);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        mCommentAdapter = new CommentListAdapter(this,mContext, mCommentDatas, "11", articleData);
        // mHeaderView was inflated above, so this check passes. The item-click handler makes the
        // same check to subtract the header row.
        if (mHeaderView != null) {
            mCommentAdapter.setHeaderView(mHeaderView);
        }
        mRecyclerView.setAdapter(mCommentAdapter);
        // Load-more is driven only by this scroll listener.
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        mCommentAdapter.setItemClickListener(new CommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The token field is refreshed here because sendRevertData sends the field as it
                // stands rather than reading preferences again.
                token = SharedPrefTool.getString(mContext, "personal", "token");
                if (mHeaderView != null) {
                    // Adapter positions count the header as 0. For example, a tap on adapter
                    // position 3 maps to comment index 2.
                    position = position - 1;
                }
                // cid is read before login so that the reply, once the user is logged in, targets
                // the comment that was tapped.
                final String cid = mCommentDatas.get(position).getCid();
                LoginHelper loginHelper;
                switch (view.getId()) {
                    // Tap on the first reply line opens a reply to the author of replys[0] of that
                    // comment. Nothing opens when that author is the logged-in user, compared
                    // against the "uid" preference.
                    case R.id.tv1_reply_item_retrospect_article_comment:
                        final int currentDataIndex1 = position;
                        loginHelper = new LoginHelper();
                        loginHelper.isLoginDefault(ArticleDetailsActivity.this, new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                String au_uid1 = (mCommentDatas.get(currentDataIndex1)).getReplys().get(0).getRep_uid();
                                String au_name1 = (mCommentDatas.get(currentDataIndex1)).getReplys().get(0).getRep_name();
                                String reply_id1 = (mCommentDatas.get(currentDataIndex1)).getReplys().get(0).getRid();
                                if (!au_uid1.equals(SharedPrefTool.getString(mContext, "personal", "uid"))) {
                                    commentDialog("revert", currentDataIndex1, au_name1, au_uid1, cid, reply_id1);
                                }
                            }
                        });

                        break;
                    // Same as the first reply line, but for replys[1], the second reply shown
                    // under the comment.
                    case R.id.tv2_reply_item_retrospect_article_comment:
                        final int currentDataIndex2 = position;
                        loginHelper = new LoginHelper();
                        loginHelper.isLoginDefault(ArticleDetailsActivity.this, new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                String au_uid2 = (mCommentDatas.get(currentDataIndex2)).getReplys().get(1).getRep_uid();
                                String au_name2 = (mCommentDatas.get(currentDataIndex2)).getReplys().get(1).getRep_name();
                                String reply_id2 = (mCommentDatas.get(currentDataIndex2)).getReplys().get(1).getRid();
                                if (!au_uid2.equals(SharedPrefTool.getString(mContext, "personal", "uid"))) {
                                    commentDialog("revert", currentDataIndex2, au_name2, au_uid2, cid, reply_id2);
                                }
                            }
                        });


                        break;
                    // Opens the full thread for this comment. It passes the comment id, the
                    // article id and position + 2 as a string; for example, comment index 0 sends
                    // "2".
                    case R.id.tv_all_comment_item_retrospect_article_comment:
                        String com_id = mCommentDatas.get(position).getCid();
                        Intent intent = new Intent(mContext, ViewAllCommentsDiaryActivity.class);
                        intent.putExtra("com_id", com_id);
                        intent.putExtra("position", position + 2 + "");
                        intent.putExtra("articleId", did);
                        startActivity(intent);

                        break;
                    // Tap on the comment body replies to the comment's own author. "0" is sent as
                    // reply_id because no single reply is targeted, and the user's own comments
                    // open nothing.
                    case R.id.tv_comment_content_item_retrospect_article_comment:
                        final int currentDataIndex3 = position;
                        loginHelper = new LoginHelper();
                        loginHelper.isLoginDefault(ArticleDetailsActivity.this, new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                String com_uid3 = (mCommentDatas.get(currentDataIndex3)).getCom_uid();
                                String com_name3 = (mCommentDatas.get(currentDataIndex3)).getCom_name();

                                if (!com_uid3.equals(SharedPrefTool.getString(mContext, "personal", "uid"))) {
                                    commentDialog("revert", currentDataIndex3, com_name3, com_uid3, cid, "0");
                                }
                            }
                        });

                        break;
                    default:
                        break;
                }
            }
        });
        getArticleData();
    }


    /**
     * Converts dp to px with the screen density and rounds half up. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5, which truncates to 28.
     */
    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 按钮点击事件监听器
     */
    @Override
    public void onClick(View v) {
        // The click is reported to VdsAgent before any handling.
        VdsAgent.onClick(this, v);
        String img = null;
        String title = null;
        String originalId = null;
        UMWeb web = null;
        // The share page is rebuilt on every click once the article is loaded, whichever button
        // was pressed. Before that, web stays null and the share buttons do nothing.
        if (articleData != null) {
            originalId = articleData.getDid();
            title = articleData.getTitle();
            img = articleData.getImg();
            // Stored in the field so that articleShareSym, the share bean and
            // shareListener.onResult use the same link.
            url = "https://api.shop-app.example/h5/article_Detail.html?id=" + originalId + "&from=native";
            web = new UMWeb(url);
            web.setTitle(title);//标题
            UMImage thumb = new UMImage(mContext, img);
            web.setThumb(thumb);  //缩略图
            web.setDescription("学专业开店手艺，看海量开店秘方，购底价开店原料设备。");//描述
        }
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                finished();
                break;
            case R.id.iv_article_details_share_img:
                if (web != null) {
                    shareArticleDetails(web);
                }

                break;
            case R.id.iv_artible_details_weixin_share:
                if (web != null) {
                    shareArticle(web, SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.iv_artible_details_friend_circle_share:
                if (web != null) {
                    shareArticle(web, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.iv_artible_details_qq_share:
                if (web != null) {
                    shareArticle(web, SHARE_MEDIA.QQ);
                }
                break;
            case R.id.iv_artible_details_weibo_share:
                if (web != null) {
                    shareArticle(web, SHARE_MEDIA.SINA);
                }
                break;
            /*快逗分享*/
            case R.id.iv_artible_details_sym_share:
                // url is set only by a click made after the article loaded, and this same click
                // sets it above. So the check fails only while no article has arrived.
                if (url != null && did != null) {
                    articleShareSym();
                } else {
                    ToastUtil.show(mContext, "数据异常");
                }

                break;
            /*点赞*/
            case R.id.ll_article_details_like_btn:
                // isFastDoubleClick drops repeated taps on the same view id within its window.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    final LoginHelper loginHelper = new LoginHelper();
                    loginHelper.isLoginDefault((this), new LoginHelper.LoginCallback() {
                        @Override
                        public void loginResultCallback() {
                            if (articleData != null) {
                                // 1 means liked and 2 means not liked, as the icons show. The
                                // model and icon flip before the server answers, and addLike or
                                // deleteLike roll them back through restoreLikeState on failure.
                                // Any other value does nothing.
                                int is_like = articleData.getIs_like();
                                if (is_like == 1) {
                                    deleteLike(); //取消点赞
                                    articleData.setIs_like(2);
                                    mLikeImg.setImageResource(R.drawable.article_like_unselect);
                                } else if (is_like == 2) {
                                    addLike(); //执行点赞
                                    articleData.setIs_like(1);
                                    mLikeImg.setImageResource(R.drawable.article_like_select);
                                }
                            }
                        }
                    });
                }
                break;
            /*滚动到评论列表*/
            case R.id.ll_article_details_comment_btn:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Position 1 is the first comment after the header. scrollToPositionWithOffset
                    // with offset 0 pins it to the top, which scrollToPosition alone does not
                    // promise.
                    mRecyclerView.scrollToPosition(1);
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                }
                break;
            /*发表评论*/
            case R.id.ll_article_details_comment_frame:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    final LoginHelper loginHelper = new LoginHelper();
                    loginHelper.isLoginDefault((this), new LoginHelper.LoginCallback() {
                        @Override
                        public void loginResultCallback() {
                            // "commit" posts a new top-level comment. The position, name, uid, cid
                            // and reply id are unused for that type, so -1 and empty strings fill
                            // them.
                            commentDialog("commit", -1, "", "", "", "");
                        }
                    });
                }
                break;
            /*收藏*/
            case R.id.ll_article_details_collect:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    final LoginHelper loginHelper = new LoginHelper();
                    loginHelper.isLoginDefault(this, new LoginHelper.LoginCallback() {
                        @Override
                        public void loginResultCallback() {
                            // "0" (collected) removes the article from collections and "1" adds
                            // it. Any other stored value leaves the tap without effect.
                            if (articleData == null) {
                                return;
                            }
                            if ("0".equals(mCollectionStatus)) {
                                deleteCollection(articleData.getDid());
                            } else if ("1".equals(mCollectionStatus)) {
                                addCollection(articleData.getDid());
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 左上角返回
     */
    private void finished() {
        // Returns the caller's own "position" extra, or 0 if absent, with RESULT_OK so that the
        // list that opened this screen can find the item again.
        int position = getIntent().getIntExtra("position", 0);
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
        finish();
        // finish() only schedules the close, so the WebView and cookie store can still be cleared
        // afterwards. onDestroy calls clearCookie again.
        clearCookie();
    }

    /**
     * 重写返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finished() so that the caller gets the same result as from the
        // toolbar arrow. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finished();
            return false;
        } else {
            //交给父类处理事件
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 添加喜欢
     */
    private void addLike() {
        // Sends the like request only with a stored token; otherwise it starts login. The
        // signature is the MD5 of token + submittime keyed with SECRET_KEY.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            // The same timestamp string goes into submittime and into the signature, so the two
            // must come from this single value.
            String mData = DataTool.getYMDMS(System.currentTimeMillis());
            String articleDid = articleData.getDid();
            // A missing article id is sent as an empty string. The final copy exists so that the
            // callback can use it for the score event.
            if (articleDid == null) articleDid = "";
            final String finalDid = articleDid;
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.CREAT_LIKE, new boolean[0]))
                    .params("token", token, new boolean[0]))
                    .params("did", finalDid, new boolean[0]))
                    .params("submittime", mData, new boolean[0]))
                    .params("signature", EncryptTool.encryptMD5ToString(token + mData, AppApi.SECRET_KEY), new boolean[0]))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/执行点赞---" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.getString("respcode");
                                if ("000".equals(respCode)) {
                                    ToastUtil.show(mContext, "点赞成功");
                                    // A successful like also reports a score event with code "5"
                                    // for this article.
                                    MyTextViewUtils.performAddScore(mContext, "5", finalDid, "点赞攻略", "", "");
                                } else {
                                    // Any non-"000" code or unparsable body undoes the optimistic
                                    // like by restoring state 2 and the unselected icon.
                                    restoreLikeState(2);
                                    ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                restoreLikeState(2);
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            restoreLikeState(2);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            // Without a token, LoginHelper.login starts with an empty tag, which
            // onLoginActivityResult does not act on.
            LoginHelper loginHelper = new LoginHelper();
            loginHelper.login(this,"");
        }
    }

    /**
     * 取消喜欢
     */
    private void deleteLike() {
        // Mirror of addLike with DELETE_LIKE. It makes no score call, and a failure restores state
        // 1.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String mData = DataTool.getYMDMS(System.currentTimeMillis());
            String finalDid = articleData.getDid();
            if (finalDid == null) finalDid = "";
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.DELETE_LIKE, new boolean[0]))
                    .params("token", token, new boolean[0]))
                    .params("did", finalDid, new boolean[0]))
                    .params("submittime", mData, new boolean[0]))
                    .params("signature", EncryptTool.encryptMD5ToString(token + mData, AppApi.SECRET_KEY), new boolean[0]))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/取消点赞---" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.getString("respcode");
                                if ("000".equals(respCode)) {
                                    ToastUtil.show(mContext, "取消成功");
                                } else {
                                    // Undoes the optimistic unlike by putting back state 1 and the
                                    // selected icon.
                                    restoreLikeState(1);
                                    ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                restoreLikeState(1);
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            restoreLikeState(1);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            LoginHelper loginHelper = new LoginHelper();
            loginHelper.login(this,"");
        }
    }

    /**
     * 恢复点赞状态
     */
    private void restoreLikeState(int isLike) {
        // Brings the model and icon back to the given state after a failed request. Any value
        // other than 1 shows the unselected icon.
        if (articleData != null) {
            articleData.setIs_like(isLike);
        }
        mLikeImg.setImageResource(isLike == 1 ? R.drawable.article_like_select : R.drawable.article_like_unselect);
    }

    @Override
    protected void registEventBus() {
        // BaseActivity calls these hooks. Registration is what lets the sticky login-result event
        // reach onLoginActivityResult.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery on the main thread means an event posted while login was in front still
     * arrives when this subscriber registers. Only events whose message is "loginResultType" are
     * used, and message2 picks which share action to resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginActivityResult(BaseEvents.LogiResultEvent event) {
        String type = event.getMessage();
        if ("loginResultType".equals(type)) {
            String type2 = event.getMessage2();
            // type2 must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (type2) {
                /*快逗分享*/
                case "articleShareSym":
                    articleShareSym();
                    break;
                // Rebuilds the share page from the loaded article and opens the share popup only
                // when id, title and image are all non-null. It also resets url for the later
                // score report.
                case "popupShareSym":
                    if (articleData != null) {
                        String mDid = articleData.getDid();
                        String mTitle = articleData.getTitle();
                        String mImg = articleData.getImg();
                        if (mDid != null && mTitle != null && mImg != null) {
                            url = "https://api.shop-app.example/h5/article_Detail.html?id=" + mDid + "&from=native";
                            UMWeb web = new UMWeb(url);
                            web.setTitle(mTitle);//标题
                            UMImage thumb = new UMImage(mContext, mImg);
                            web.setThumb(thumb);  //缩略图
                            web.setDescription("学专业开店手艺，看海量开店秘方，购底价开店原料设备。");//描述
                            shareArticleDetails(web);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 监听滚动
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Only onScrollStateChanged acts. This override just keeps the default behaviour.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        /**
         * Loads the next page when scrolling stops at the bottom, no load is running, more pages
         * are allowed and pull-to-refresh is idle. canScrollVertically(1) is false exactly when
         * the list cannot move further down.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            boolean isBottom =
                    !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                getCommentData(mPageIndex);
                // isLoading is set at once so that a second idle event cannot send a duplicate
                // request. The adapter footer is switched to state 1 while the request runs.
                isLoading = true;
                mCommentAdapter.changeLoadStatus(1);
            }
        }
    }

    /**
     * 分享返回结果交给友盟处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results back to UMShareAPI so that the share SDK can finish flows that returned
        // from another app.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载请求
     */
    private void getArticleData() {
        // Fetches the article for the intent's "did". Unlike the other calls, its signature is the
        // MD5 of did + submittime, and version 1 is sent with it. Nothing is sent when the extra
        // is missing or empty.
        token = SharedPrefTool.getString(mContext, "personal", "token");
        String mData = DataTool.getYMDMS(System.currentTimeMillis());
        String passDid = getIntent().getStringExtra("did");
        if (passDid != null && !passDid.isEmpty()) {
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.GET_ACTIVITY_DATA, new boolean[0]))
                    .params("did", passDid, new boolean[0]))
                    .params("version", 1, new boolean[0]))
                    .params("token", token, new boolean[0]))
                    .params("submittime", mData, new boolean[0]))
                    .params("signature", EncryptTool.encryptMD5ToString(passDid + mData, AppApi.SECRET_KEY), new boolean[0]))
                    .execute(new StringCallback() {
                                 @Override
                                 public void onSuccess(Response<String> response) {
                                     L.e("获取文章详情（M631）" + response.body());
                                     try {
                                         JSONObject jsonObject = new JSONObject(response.body());
                                         String respCode = jsonObject.optString("respcode");
                                         if ("000".equals(respCode)) {
                                             ArticleDetailsBean articleDetailsBean = JsonToObjectUtils.json2ArticleInfoBean(response.body());
                                             if (articleDetailsBean != null) {
                                                 ArticleDetailsBean.DataBean data = articleDetailsBean.getData();
                                                 if (data != null) {
                                                     // Comments are requested before the header is
                                                     // filled, using the current mPageIndex, which a
                                                     // refresh or a new post has just reset to 1.
                                                     getCommentData(mPageIndex);
                                                     setBrandDetailsData(data);
                                                 }
                                             }
                                             // The view-score event with code "4" fires on every
                                             // successful load, refreshes included, even when the
                                             // body held no data.
                                             MyTextViewUtils.performAddScore(mContext, "4", passDid, "浏览攻略", "", "");
                                         } else {
                                             ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                                         }
                                     } catch (Exception e) {
                                         e.printStackTrace();
                                         ErrorToastProxy.obtainDataError(mContext, "");
                                     }
                                 }

                                 @Override
                                 public void onError(Response<String> response) {
                                     super.onError(response);
                                     L.e(response.message());
                                     ErrorToastProxy.obtainNetError(mContext, "");
                                 }

                                 @Override
                                 public void onFinish() {
                                     super.onFinish();
                                     if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                         mSwipeRefreshLayout.setRefreshing(false);
                                     }

                                 }
                             }
                    );
        }

    }

    /**
     * 获取评论信息(M090)
     */
    private void getCommentData(final int mPageIndex) {
        String mData = DataTool.getYMDMS(System.currentTimeMillis());
        if (did != null && !did.isEmpty()) {
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.DIARY_COMMENT_DATA, new boolean[0]))
                    .params("page", mPageIndex, new boolean[0]))
                    .params("did", did, new boolean[0]))
                    .params("submittime", mData, new boolean[0]))
                    .params("signature", EncryptTool.encryptMD5ToString(mPageIndex + mData, AppApi.SECRET_KEY), new boolean[0]))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("新日记评论回复信息 (M090)" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.optString("respcode");
                                if ("000".equals(respCode)) {
                                    CommentListBean commentListBean = JsonToObjectUtils.json2CommentListBean(response.body());
                                    if (commentListBean != null) {
                                        List<CommentListBean.DataBean> listData = commentListBean.getData();
                                        //列表有效数据
                                        if (listData != null && listData.size() > 0) {
                                            // Page 1 replaces the list, as after a refresh. Later
                                            // pages append, and setHomeMoreData then moves to the
                                            // next page.
                                            if (mPageIndex == 1) {
                                                //初始化
                                                mCommentDatas.clear();
                                                mCommentDatas.addAll(listData);
                                                setHomeDefaultData();
                                            } else {
                                                mCommentDatas.addAll(listData);
                                                setHomeMoreData();
                                            }
                                            mCommentEmpty.setVisibility(View.GONE);
                                            VdsAgent.onSetViewVisibility(mCommentEmpty, View.GONE);
                                        } else {
                                            //显示空白
                                            mCommentEmpty.setVisibility(View.VISIBLE);
                                            VdsAgent.onSetViewVisibility(mCommentEmpty, View.VISIBLE);
                                            doWithoutCommentData(respCode, "");
                                        }
                                    } else {
                                        setHomeDefaultData();
                                        doWithoutCommentData(respCode, "");
                                    }
                                } else {
                                    // On page 1, the 411 code means the article has no comments,
                                    // so the empty view shows. doWithoutCommentData then stops
                                    // paging for 411.
                                    if ("411".equals(respCode) && mPageIndex == 1) {
                                        //评论为空
                                        mCommentEmpty.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(mCommentEmpty, View.VISIBLE);
                                    }
                                    doWithoutCommentData(respCode, jsonObject.optString("resmsg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.show(mContext, "获取评论信息失败，数据出错了");
                                L.e("获取评论信息失败，数据出错了");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            L.e(response);
                            ToastUtil.show(mContext, "网络异常，请检查网络");
                            // A failed next page clears isLoading and resets the footer so that
                            // scrolling can retry. A failure on page 1 changes no paging state.
                            if (mPageIndex > 1) {
                                isLoading = false;
                                mCommentAdapter.changeLoadStatus(0);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }

                        }
                    });
        }

    }

    /**
     * 首页有数据刷新适配器
     */
    private void setHomeDefaultData() {
        // Finishes a first-page load: stops the spinner, refreshes the adapter with the current
        // article and decides from the list size whether paging goes on.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mCommentAdapter.notifyData(articleData);
        isItemNum(mCommentDatas.size());
    }

    /**
     * 是小于10条数据
     */
    private void isItemNum(int count) {
        // Fewer than 10 comments counts as the only page: the footer goes to state 2 and isLoading
        // stays true, so no further load starts. With 10 or more, page 1 becomes page 2 and
        // loading is re-enabled.
        if (count < 10) {
            mCommentAdapter.changeLoadStatus(2);
            isLoading = true;
        } else {
            mCommentAdapter.changeLoadStatus(0);
            mPageIndex++;
            isLoading = false;
            isCanLoadMore = true;
        }
    }

    /**
     * 首页有更多数据刷新适配器
     */
    private void setHomeMoreData() {
        // After an appended page the index always advances, whatever its size. Paging stops only
        // through an empty page, a 411 answer or an error.
        mPageIndex++;
        isLoading = false;
        mCommentAdapter.changeLoadStatus(0);
    }

    /**
     * 没有评论数据页面处理
     */
    private void doWithoutCommentData(String respCode, String resMsg) {
        // Handles an empty or failed comment answer. initView already creates the adapter, so the
        // else branch is the one taken. An empty code toasts a generic failure, "411" ends paging
        // with footer state 2, and any other code goes to responseCodeError, including "000"
        // passed for an empty page.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mCommentAdapter == null) {
            mCommentAdapter = new CommentListAdapter(this,mContext, mCommentDatas, "11", articleData);
            if (mHeaderView != null) {
                mCommentAdapter.setHeaderView(mHeaderView);
            }
            mRecyclerView.setAdapter(mCommentAdapter);
        } else {
            L.e("mCommentAdapter != null");
            isLoading = false;
            mCommentAdapter.notifyData(articleData);
            if (respCode.isEmpty()) {
                ToastUtil.show(mContext, "获取日记数据失败");
            } else {
                if (("411").equals(respCode)) {
                    mCommentAdapter.changeLoadStatus(2);
                    isCanLoadMore = false;
                } else {
                    ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                }
            }
        }
    }


    /**
     * 添加评论展示Dialog
     */
    public void commentDialog(final String type, final int position, final String name, final String au_uid, final String cid, final String reply_id) {
        // Opens the comment input. type "commit" posts a new comment and "revert" replies, using
        // position, au_uid, cid and reply_id; name is given to the dialog for the reply target.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        CommentAlertDialog commentAlertDialog = new CommentAlertDialog();
        commentAlertDialog.showCommenDialog(alertDialog, (this), mContext, type, name);
        commentAlertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {
            @Override
            public void onConfirmBtnClick(AlertDialog alertDialog, String content, LinearLayout linearLayout, TextView textView) {
                // Empty input is ignored and the dialog stays open.
                if (content != null && !content.isEmpty()) {
                    // The text is URL-encoded for sending, but the sensitive-word check below runs
                    // on the raw text.
                    String encodeContent = EncodeTool.urlEncode(content);
                    //验证敏感词汇
                    List<String> list = SensitiveWordsUtils.sensitiveWordsDetection(mContext, content);
                    // When any word matches, the first one is shown in the dialog's warning row
                    // and nothing is sent. The dialog stays open for editing.
                    if (list.size() > 0) {
                        //显示敏感词汇提示语
                        linearLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(linearLayout, View.VISIBLE);
                        String word = list.get(0);
                        textView.setText("敏感词“" + word + "”不可发送，请通过隐私电话、IM进行沟通");
                    } else {
                        if (type.equals("commit")) {
                            //执行发表
                            sendCommentData(encodeContent);
                        } else if (type.equals("revert")) {
                            //执行回复
                            sendRevertData(encodeContent, position, au_uid, cid, reply_id);
                        }
                        //关闭键盘
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        // The dialog closes as soon as the request is sent. The outcome appears
                        // later only as a toast and a reload.
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void onCancelBtnClick(AlertDialog alertDialog) {
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 发布评论
     */
    private void sendCommentData(String content) {
        // pub_uid is the article's uid taken from setBrandDetailsData, so it is null until the
        // article has loaded. text_limit "2" is sent as given, and the signature is MD5 of token +
        // submittime.
        token = SharedPrefTool.getString(mContext, "personal", "token");
        String mData = DataTool.getYMDMS(System.currentTimeMillis());
        String passDid = getIntent().getStringExtra("did");
        if (passDid != null && !passDid.isEmpty()) {
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.SEND_COMMENT, new boolean[0]))
                    .params("pub_uid", uid, new boolean[0]))
                    .params("did", passDid, new boolean[0]))
                    .params("token", token, new boolean[0]))
                    .params("com_content", content, new boolean[0]))
                    .params("submittime", mData, new boolean[0]))
                    .params("text_limit", "2", new boolean[0]))
                    .params("signature", EncryptTool.encryptMD5ToString(token + mData, AppApi.SECRET_KEY), new boolean[0]))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("发布评论 (M010)--" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.optString("respcode");
                                String respMsg = jsonObject.optString("resmsg");
                                String respMsgSec = jsonObject.optString("resmsgsec");//敏感词汇返回
                                if ("000".equals(respCode)) {
                                    // The body is checked against the plain response shape first,
                                    // then mapped again to read the new comment count.
                                    if (JsonToObjectUtils.json2ResWithoutDataBean(response.body()) != null) {
                                        SendCommentBean commentBean = JsonToObjectUtils.json2SendCommentBeanData(response.body());
                                        if (commentBean != null) {
                                            String comment_num = commentBean.getData().getComment_num();
                                            if (comment_num != null) {
                                                // The badge on the bottom comment button shows the
                                                // count returned by the server.
                                                commentBadgeView.setTargetView(mCommentBtn);
                                                commentBadgeView.setBadgeCount(comment_num);
                                            }
                                            // Going back to page 1 and reloading the article also
                                            // reloads the comments, so the new comment appears.
                                            mPageIndex = 1;
                                            getArticleData();
                                            // optString returns "" for a missing key, so a
                                            // non-empty resmsgsec means the server flagged words
                                            // and the success toast shows them.
                                            if (!"".equals(respMsgSec)) {
                                                ToastUtil.ToastSensitiveWords(mContext, "评论成功", respMsgSec);
                                            } else {
                                                ToastUtil.show(mContext, "评论成功");
                                            }

                                            /*获取积分*/
                                            MyTextViewUtils.performAddScore(mContext, "6", passDid, "评论攻略", "", "");
                                        } else {
                                            ErrorToastProxy.submitDataError(mContext, "评论失败");
                                        }
                                    } else {
                                        ErrorToastProxy.submitDataError(mContext, "评论失败");
                                    }
                                } else {
                                    ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ErrorToastProxy.submitDataError(mContext, "评论失败");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            L.e(response);
                            ErrorToastProxy.submitNetError(mContext, "评论失败");
                        }
                    });
        }

    }

    /**
     * 回复评论
     */
    private void sendRevertData(String content, final int position, String au_uid, String cid, String reply_id) {
        // Posts a reply to comment cid, aimed at au_uid, with reply_id "0" when answering the
        // comment itself. It sends the token field set by the item-click handler and signs token +
        // submittime.
        String mData = DataTool.getYMDMS(System.currentTimeMillis());
        final String originalDid = getIntent().getStringExtra("did");
        if (originalDid != null && !originalDid.isEmpty()) {
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.SEND_REVERT, new boolean[0]))
                    .params("cid", cid, new boolean[0]))
                    .params("au_uid", au_uid, new boolean[0]))
                    .params("reply_id", reply_id, new boolean[0]))
                    .params("did", originalDid, new boolean[0]))
                    .params("token", token, new boolean[0]))
                    .params("rep_content", content, new boolean[0]))
                    .params("submittime", mData, new boolean[0]))
                    .params("text_limit", "2", new boolean[0]))
                    .params("signature", EncryptTool.encryptMD5ToString(token + mData, AppApi.SECRET_KEY), new boolean[0]))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("发布回复 --- " + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.optString("respcode");
                                String respMsg = jsonObject.optString("resmsg");
                                String respMsgSec = jsonObject.optString("resmsgsec");//敏感词汇返回
                                if ("000".equals(respCode)) {
                                    if (JsonToObjectUtils.json2ResWithoutDataBean(response.body()) != null) {
                                        mPageIndex = 1;
                                        // Reloading the article from page 1 brings the new reply
                                        // into the list.
                                        getArticleData();
                                        if (!"".equals(respMsgSec)) {
                                            ToastUtil.ToastSensitiveWords(mContext, "回复成功", respMsgSec);
                                        } else {
                                            ToastUtil.show(mContext, "回复成功");
                                        }
                                    } else {
                                        ErrorToastProxy.submitDataError(mContext, "回复失败");
                                    }
                                } else {
                                    ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorToastProxy.submitDataError(mContext, "回复失败");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            L.e(response);
                            ErrorToastProxy.submitNetError(mContext, "回复失败");
                        }
                    });
        }
    }

    /**
     * 获取收藏状态
     */
    private void getCollectionStatus(String did) {
        // Asks for the collection state only when a token exists. Any failure is silent, leaving
        // the unselected icon and mCollectionStatus "1".
        String mData = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.BRAND_COLLECTION_STATUS, new boolean[0]))
                    .params("token", token, new boolean[0]))
                    .params("did", did, new boolean[0]))
                    .params("type", 2, new boolean[0]))
                    .params("submittime", mData, new boolean[0]))
                    .params("signature", EncryptTool.encryptMD5ToString(token + mData, AppApi.SECRET_KEY), new boolean[0]))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("获取收藏状态--" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respcode = jsonObject.optString("respcode");
                                if ("000".equals(respcode)) {
                                    BrandCollectionStatus data = JsonToObjectUtils.json2BrandCollectionStatus(response.body());
                                    if (data != null) {
                                        BrandCollectionStatus.CollectionStatusEntity entity = data.getData();
                                        if (entity != null) {
                                            initCollectionIcon(entity);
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

    /**
     * 初始收藏ICON
     */
    private void initCollectionIcon(BrandCollectionStatus.CollectionStatusEntity data) {
        // "0" means collected. Null or empty leaves both the icon and the stored state as they
        // were.
        String is_dele = data.getIs_dele(); // status 状态 1 未收藏 0 收藏
        if (is_dele != null && !is_dele.isEmpty()) {
            if ("0".equals(is_dele)) {
                mCollectImg.setImageResource(R.drawable.article_collect_select);
            } else {
                mCollectImg.setImageResource(R.drawable.article_collect_unselect);
            }
            // The raw value is kept, so a value other than "0" or "1" makes later collect taps do
            // nothing.
            mCollectionStatus = is_dele;
        }
    }

    /**
     * 添加收藏
     */
    private void addCollection(String did) {
        // Collects the article by sending is_dele 0. Unlike the like toggle, the icon and state
        // change only after a "000" answer. setEnabled(true) runs on every outcome.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String mData = DataTool.getYMDMS(System.currentTimeMillis());
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.BRAND_OPERATE_COLLECTION, new boolean[0]))
                    .params("token", token, new boolean[0]))
                    .params("did", did, new boolean[0]))
                    .params("type", 2, new boolean[0]))
                    .params("is_dele", 0, new boolean[0]))
                    .params("submittime", mData, new boolean[0]))
                    .params("signature", EncryptTool.encryptMD5ToString(token + mData, AppApi.SECRET_KEY), new boolean[0]))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e(response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.optString("respcode");
                                if ("000".equals(respCode)) {
                                    mCollectImg.setImageResource(R.drawable.article_collect_select);
                                    mCollectionStatus = "0";
                                    mCollectImg.setEnabled(true);
                                    ToastUtil.show(mContext, "收藏成功");
                                } else {
                                    mCollectImg.setEnabled(true);
                                    ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mCollectImg.setEnabled(true);
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mCollectImg.setEnabled(true);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            LoginHelper loginHelper = new LoginHelper();
            // The login tag differs from the share tags handled in onLoginActivityResult, so
            // nothing here resumes after login.
            loginHelper.login(this,"brandAddCollection");
        }

    }

    /**
     * 取消收藏
     */
    private void deleteCollection(String did) {
        // Removes the article from collections by sending is_dele 1. On success it shows the
        // unselected icon and sets the state to "1".
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String mData = DataTool.getYMDMS(System.currentTimeMillis());
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.BRAND_OPERATE_COLLECTION, new boolean[0]))
                    .params("token", token, new boolean[0]))
                    .params("did", did, new boolean[0]))
                    .params("type", 2, new boolean[0]))
                    .params("is_dele", 1, new boolean[0]))
                    .params("submittime", mData, new boolean[0]))
                    .params("signature", EncryptTool.encryptMD5ToString(token + mData, AppApi.SECRET_KEY), new boolean[0]))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("取消收藏 --- " + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respCode = jsonObject.optString("respcode");
                                if ("000".equals(respCode)) {
                                    mCollectImg.setImageResource(R.drawable.article_collect_unselect);
                                    mCollectionStatus = "1";
                                    mCollectImg.setEnabled(true);
                                    ToastUtil.show(mContext, "取消收藏");
                                } else {
                                    mCollectImg.setEnabled(true);
                                    ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mCollectImg.setEnabled(true);
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mCollectImg.setEnabled(true);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            LoginHelper loginHelper = new LoginHelper();
            loginHelper.login(this,"brandDeleteCollection");
        }
    }

    /**
     * 初始化页面
     */
    public void setBrandDetailsData(ArticleDetailsBean.DataBean data) {
        // Runs on every successful load. The like icon, collection status, comment badge and read
        // count are refreshed each time. The body, title, author, time, label and tags are built
        // only while isFirstSetWebView is "0".
        articleData = data;
        uid = data.getUid();
        int is_like = articleData.getIs_like();
        // 1 shows the liked icon and 2 the unliked one. Other values keep whatever icon is
        // showing.
        if (is_like == 1) {
            mLikeImg.setImageResource(R.drawable.article_like_select);
        } else if (is_like == 2) {
            mLikeImg.setImageResource(R.drawable.article_like_unselect);
        }
        /*获取收藏状态*/
        getCollectionStatus(data.getDid());
        /*评论数量*/
        String comment_num = articleData.getComment_num();
        if (comment_num != null) {
            commentBadgeView.setTargetView(mCommentBtn);
            commentBadgeView.setBadgeCount(comment_num);
        }
        int browseNum = articleData.getRead_num();
        TextView browseText = mHeaderView.findViewById(R.id.tv_article_details_read);
        // The read count is shown after a fixed label, for example 1234 appears as "阅读 1234".
        browseText.setText("阅读 " + browseNum);
        // Guards the one-time part so that pull-to-refresh does not add a second WebView or
        // re-render the body.
        if ("0".equals(isFirstSetWebView)) {
            isFirstSetWebView = "1";
            /*富文本*/
            String w_content = articleData.getW_content();
            if (w_content != null && !w_content.isEmpty()) {
                //初始化文字详情
                String encodeContent = EncodeTool.urlDecode(w_content);
                setWebView(encodeContent);
            }
            /*文章标题*/
            TextView titleText = mHeaderView.findViewById(R.id.tv_article_details_title);
            MyTextViewUtils.setCommonText(titleText, articleData.getTitle(), "");

            /*作者头像*/
            CircleImageView headView = mHeaderView.findViewById(R.id.civ_article_details_head);
            GlideApp.with(mContext)
                    .load(articleData.getLogo())
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .into(headView);

            /*作者名称*/
            TextView authorText = mHeaderView.findViewById(R.id.tv_article_details_name);
            MyTextViewUtils.setCommonText(authorText, articleData.getUsername(), "");

            /*发表时间*/
            TextView timeText = mHeaderView.findViewById(R.id.tv_article_details_time);
            MyTextViewUtils.setCommonText(timeText, articleData.getPublish_time(), "");

            /*原创标签*/
            TextView originalTextV = mHeaderView.findViewById(R.id.tv_article_details_original);
            String label = articleData.getLabel();
            // The label view shows only for a non-empty label and is hidden otherwise.
            if (label != null && !"".equals(label)) {
                originalTextV.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(originalTextV, View.VISIBLE);
                MyTextViewUtils.setCommonText(originalTextV, label, "");
            } else {
                originalTextV.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(originalTextV, View.GONE);
            }
            final List<String> lableList = articleData.getArticle_lable();
            if (lableList != null && !lableList.isEmpty()) {
                // The tags go to the flex-wrapped list; 4 is passed to the adapter as given. An
                // empty or missing list hides the row.
                FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, lableList, 4);
                lableRecycler.setAdapter(flowlabelRvAdapter);
            } else {
                lableRecycler.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lableRecycler, View.GONE);
            }
        }

    }

    /**
     * 初始化WebView设置富文本
     */
    private void setWebView(String html) {
        // Creates a fresh RudeWebView, loads the wrapped HTML, adds it to the header once, then
        // sets the user agent, storage, JavaScript and zoom, and registers the "testMethod" bridge
        // and the page client. The cache path serves as both the app-cache and database directory.
        final String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        mRudeWebView = new RudeWebView(mContext);
        html = HtmlUtil.getReplaceString(HtmlUtil.getHtmlData(html));
        // With a null base URL, relative links in the HTML have no site to resolve against.
        // VdsAgent is given the same arguments so that it can track the load.
        mRudeWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        VdsAgent.loadDataWithBaseURL(mRudeWebView, null, html, "text/html", "utf-8", null);
        if (isCantAddWeb) {
            mWebViewContainer.addView(mRudeWebView);
            isCantAddWeb = false;
        }
        WebSettings settings = mRudeWebView.getSettings();
        String userAgentString = settings.getUserAgentString();
        // An app-specific suffix is added to the default user agent, and the result is logged.
        userAgentString = userAgentString + ConstantTool.getCustomizeUseragent(mContext);
        settings.setUserAgentString(userAgentString);
        L.e("userAgentString - :" + settings.getUserAgentString());
        settings.setAppCachePath(appCachePath);
        settings.setDatabasePath(appCachePath);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // Text zoom 100 keeps the page text at its CSS size, whatever the system font scale.
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // http与https混合支持
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //自适应手机屏幕尺寸
        settings.setLoadWithOverviewMode(true);
        WebChromeClient chromeClient = new WebChromeClient();
        mRudeWebView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient((WebView) mRudeWebView, chromeClient);
        mRudeWebView.setDefaultHandler(new DefaultHandler());
        // The page calls "testMethod" with JSON. Only a "data" value of "error" acts: it shows the
        // error overlay and arms its reload tap. A body that does not parse is only logged.
        mRudeWebView.registerHandler("testMethod", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("data");
                    if (status != null && "error".equals(status)) {
                        mError.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mError, View.VISIBLE);
                        mErrorText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                mError.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mError, View.GONE);
                                if (mRudeWebView != null) {
                                    // Reload removes and destroys the current WebView and marks
                                    // the container empty, so the next setBrandDetailsData can add
                                    // a new one.
                                    mWebViewContainer.removeView(mRudeWebView);
                                    mRudeWebView.destroy();
                                    mRudeWebView = null;
                                    isCantAddWeb = true;
                                }
                                // Setting the flag back to "0" makes the next successful load
                                // rebuild the whole one-time header, not only the counters.
                                isFirstSetWebView = "0";
                                getArticleData();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRudeWebView.setWebViewClient(new MyWebViewClient(mRudeWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // The placeholder image is hidden when the first frame becomes visible, reported
                // from API 23, or when loading ends, whichever comes first.
                mWebViewPlaceholderImg.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebViewPlaceholderImg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 分享到指定平台
     */
    private void shareArticle(UMWeb web, SHARE_MEDIA platform) {
        // Shares straight to one platform. Results go to shareListener, and returns from the other
        // app must pass through onActivityResult to reach the SDK.
        new ShareAction(ArticleDetailsActivity.this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 文章详情快逗分享
     */
    private void articleShareSym() {
        // Builds the in-app share bean for this article, with null image, label and title replaced
        // by "". Without a token it starts login tagged "articleShareSym", which the sticky login
        // event maps back to this method.
        if (articleData != null) {
            ShareSymBean shareSymBean = new ShareSymBean();
            String image = articleData.getImg();
            if (image == null) {
                image = "";
            }
            // The read count becomes text by concatenation, for example 250 becomes "250".
            String browse = articleData.getRead_num() + "";
            String label = articleData.getLabel();
            if (label == null) {
                label = "";
            }
            String title = articleData.getTitle();
            if (title == null) {
                title = "";
            }
            //定义实体
            shareSymBean.setCallLocation(2);
            // url comes from the last onClick or popup-share event. The caller checks it for null
            // first.
            shareSymBean.setShareUrl(url);
            shareSymBean.setArticleId(did);
            shareSymBean.setArticleImg(image);
            shareSymBean.setArticleBrowse(browse);
            shareSymBean.setArticleLabel(label);
            shareSymBean.setArticleTitle(title);
            if (!SharedPrefTool.getString(mContext, "personal", "token").isEmpty()) {
                Intent intent = new Intent(mContext, ShareSymAct.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareSym", shareSymBean);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                LoginHelper loginHelper = new LoginHelper();
                loginHelper.login(this, "articleShareSym");
            }

        } else {
            ToastUtil.show(mContext, "数据异常");
        }
    }

    /**
     * 分享监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            L.e("文章分享开始的回调");
        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Runs only after a share reports success. It records score code "7" with the platform
            // name and url. Every share this class starts builds its page from a loaded article,
            // so articleData is set by then.
            String s = platform.toString();
            /*分享积分*/
            MyTextViewUtils.performAddScore(mContext, "7", articleData.getDid(), "分享攻略", s, url);
            L.e("文章分享成功的回调");
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The message from the share SDK is appended to the failure toast.
            ToastUtil.show(mContext, "分享失败了 " + t.getMessage());
            L.e("失败" + t.getMessage());
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            L.e("文章分享取消的回调");
        }
    };

    /**
     * 一键分享弹窗
     */
    private void shareArticleDetails(final UMWeb web) {
        // Seven ids are passed to OneKeyShareHelper as given, for its popup choices. No reference
        // to the helper is kept.
        List<Integer> listTop = new ArrayList<>();
        listTop.add(101);
        listTop.add(102);
        listTop.add(103);
        listTop.add(104);
        listTop.add(105);
        listTop.add(106);
        listTop.add(107);
        ShareSymBean shareSymBean = new ShareSymBean();
        // The bean is filled only once the article has loaded; otherwise an empty bean is passed
        // together with the page.
        if (articleData != null) {
            String image = articleData.getImg();
            if (image == null) {
                image = "";
            }
            String browse = articleData.getRead_num() + "";
            String label = articleData.getLabel();
            if (label == null) {
                label = "";
            }
            String title = articleData.getTitle();
            if (title == null) {
                title = "";
            }
            //定义实体
            shareSymBean.setCallLocation(2);
            shareSymBean.setShareUrl(url);
            shareSymBean.setArticleId(did);
            shareSymBean.setArticleImg(image);
            shareSymBean.setArticleBrowse(browse);
            shareSymBean.setArticleLabel(label);
            shareSymBean.setArticleTitle(title);
        }
        new OneKeyShareHelper(ArticleDetailsActivity.this,
                mSwipeRefreshLayout, listTop, shareSymBean, web, shareListener);

    }

    @Override
    public void onResume() {
        // Paired with MobclickAgent.onPause below so that the analytics SDK can time each visit to
        // the screen.
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK, then clears cookies. clearCookie must run before the WebView is
        // destroyed because it detaches the clients and clears the cache through mRudeWebView.
        super.onDestroy();
        //释放分享资源
        UMShareAPI.get(this).release();
        clearCookie();
        if (mRudeWebView != null) {
            mWebViewContainer.removeView(mRudeWebView);
            mRudeWebView.destroy();
            mRudeWebView = null;
        }
    }

    @SuppressWarnings("deprecation")
    private void clearCookie() {
        /* 清除Cookie */
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookie clears every cookie in the app's shared WebView cookie store, not only
        // this page's.
        cookieManager.removeAllCookie();
        // Before API 21 the removal is persisted with sync(); from 21 on, flush() writes it to
        // storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
        // Detaches both clients, turns JavaScript off and clears the cache, including disk files,
        // so the view makes no more callbacks before it is destroyed.
        if (mRudeWebView != null) {
            mRudeWebView.setWebChromeClient(null);
            VdsAgent.setWebChromeClient((WebView) mRudeWebView, null);
            mRudeWebView.setWebViewClient(null);
            mRudeWebView.getSettings().setJavaScriptEnabled(false);
            mRudeWebView.clearCache(true);
        }
    }
}
