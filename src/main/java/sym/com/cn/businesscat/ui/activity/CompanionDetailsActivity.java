/*
 * Shows one companion-trip record chosen by the "kc_id" intent extra: a signed POST loads it, and
 * the response fills a header view, a comment or evaluation list, and a pair of bottom buttons
 * that depend on the viewer's role. Every server call here sends a transid, a submit time string
 * and a signature from EncryptTool keyed with AppApi.SECRET_KEY, and treats respcode "000" as
 * success. The cached response mData, the status strings and userSign drive later menus, paging
 * and actions, so most of them do nothing useful until getCompanionDetailsData has succeeded once.
 * Successful registration, collection and delete calls set flags that postRefreshEvents reads when
 * the back key or the toolbar arrow closes the screen.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CompanionDetailsBean;
import sym.com.cn.businesscat.bean.HomeBulletinBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.ui.adapter.CompanionDetailsAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.AppUtilsKt;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.CommentAlertDialog;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.PopupWindowProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SensitiveWordsUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * Screen controller that also acts as the click listener for the toolbar menu icon, the right
 * bottom button and the two tab headers inside the list header; the left bottom button goes
 * through a debounced subscription instead. Most fields are filled from the details response and
 * read again by later clicks, so a click that arrives before the first response sees their initial
 * values (empty button labels, null status strings, null mData).
 */
public class CompanionDetailsActivity extends BaseActivity implements View.OnClickListener {

    private FragmentActivity mActivity;
    private Context mContext;
    /**
     * Shown when a details request starts and dismissed in the onFinish callbacks of the details,
     * comment-page and evaluation-page requests.
     */
    private LoadingDialogProxy mLoadingDialogProxy;
    private BetterRecyclerView mRecyclerView;

    /**
     * Rebuilt by setmAdapter on every successful details fetch; it is handed mComment and
     * mEvaluate themselves, so rows change by editing those lists in place and then calling a
     * refresh or notify method.
     */
    private CompanionDetailsAdapter mAdapter;
    /**
     * Read once from the launching intent and sent with every record request; most request
     * signatures are built from it too, so a missing extra leaves it null in all of them.
     */
    private String kc_id;

    /**
     * Inflated once in initView and given to each new adapter as its header; because of it,
     * adapter positions run one higher than indexes into mComment (adapter position 3 is
     * mComment.get(2)).
     */
    private View mHeaderView;

    /**
     * Next comment page to ask for when the list settles at the bottom; set to 2 by setmAdapter
     * and by the comment tab header, and raised by setMoreComment only after a page arrives with
     * rows.
     */
    private int mPageIndex = 1;
    /**
     * Same role as mPageIndex for the evaluation tab, reset to 2 by setmAdapter and by the
     * evaluation tab header.
     */
    private int mEvaluationPageIndex = 1;
    /**
     * Backing list of the comment tab, shared with the adapter; refilled from the first page in
     * the details response, grown by paging and by local inserts, and edited in place when a reply
     * succeeds.
     */
    private List<CompanionDetailsBean.DataBean.CommentBean> mComment = new ArrayList<>();
    private List<CompanionDetailsBean.DataBean.EvaluateBean> mEvaluate = new ArrayList<>();

    /**
     * Last successful details payload; tab switches redraw from the first pages it holds, and the
     * popup menu and share paths read its header, so it stays null until the first response
     * arrives.
     */
    private CompanionDetailsBean.DataBean mData;

    private CompanionDetailsBean.DataBean.HeaderBean mHeaderData;
    // top title bar
    private View statusBar;
    private ImageView mLeft;
    private TextView mToolbarText;
    private ImageView mRightImg;
    private RelativeLayout mLeftBtn;
    private TextView mLeftText;
    private LinearLayout mRightBtn;
    private TextView mRightText;

    // Floating window details
    private TextView mFloatingWindow;
    /**
     * Index of the bulletin now on screen; starting at -1 makes the first advance in
     * setFloatingWindow land on 0.
     */
    private int mFloatingWindowPosition = -1;
    /**
     * Labels that setBottomBtn stores and setBottomBtnClick switches on; the empty string matches
     * no case there, so pressing a button whose label was never set does nothing.
     */
    private String leftBtnType = "";
    private String rightBtnType = "";
    /**
     * Status strings copied from the header in setBottomBtn and read again by the popup menu; all
     * stay null until a header with them arrives.
     */
    private String is_onself;
    private String is_enroll;
    private String is_end;
    /**
     * Collection state as "0" or "1"; the popup flips it before sending the collection request,
     * and collectionCondirmaData flips it back when the request fails.
     */
    private String is_collent;
    /**
     * Report picker popup; reportCondirmaData closes it only after a report succeeds.
     */
    private PopupWindow mPopupWindow;
    /**
     * The "more" menu; it is closed by share, report and delete taps, or after a collection change
     * succeeds.
     */
    private PopupWindow mRightPopupWindow;

    /**
     * isLoading blocks a second page request while one is out; isCanLoadMore turns false once
     * doWithoutMoreComment sees the end-of-list code, and it stays false for both tabs until
     * setmAdapter runs again.
     */
    private boolean isLoading;
    private boolean isCanLoadMore;
    /**
     * Active tab, "1" for comments and "2" for evaluations; it picks which list the scroll
     * listener pages and which tab a registration refresh redraws.
     */
    private String itemType = "1";
    /**
     * "1" when the header says the viewer published this record and "0" otherwise, set in
     * setBottomBtn; it decides whether the bulletin is fetched, which share text is used and which
     * popup entries appear.
     */
    private String userSign = "0";
    // head value
    private TextView detailsTitle;
    private CircleImageView detailsHead;
    private TextView detailsNickname;
    private ImageView detailsSex;
    private TextView detailsLevel;
    private TextView detailsConversation;
    private TextView detailsContent;
    private ImageView detailsIndustryImg;
    private TextView detailsIndustry;
    private TextView detailsDestination;
    private TextView detailsPeople;
    private TextView detailsTravel;
    private TextView detailsTime;
    private TextView detailsMoney;
    // additional information
    private TextView detailsLookNum;
    private TextView detailsCollectionNum;
    private TextView renbaoming;
    private TextView detailsSignUpPeopleNum;
    private LinearLayout detailsLLCollectionNum;
    private RelativeLayout commentBtn;
    private TextView commentText;
    private TextView commentNum;
    private View commentUnderline;
    private RelativeLayout evaluationBtn;
    private TextView evaluationText;
    private TextView evaluationNum;
    private View evaluationUnderline;
    private LinearLayout mEmpty;
    private TextView mEmptyText;

    /**
     * Comment total behind the tab label; parsed from the header's comment_num and raised by one
     * for each comment posted from this screen, so the label changes without a refetch.
     */
    private int mCommentNum;
    //share
    private String urlShare;
    /**
     * A value of "1" makes postRefreshEvents post the matching list-refresh events on exit.
     */
    private String isRefreshListInitiated = "0";
    /**
     * Set to "1" by a successful registration change and by a successful collection change
     * respectively.
     */
    private String isRefreshListRegistration = "0";
    private String isRefreshListCollection = "0";
    /**
     * Latest confirm dialog from showDialog, kept so regisCondirmaData can dismiss it after a
     * cancel or exit succeeds.
     */
    private AlertDialog alertDialog;
    /**
     * Sign-up confirm dialog from RegistrationConfirmation, dismissed by regisCondirmaData once
     * the sign-up succeeds.
     */
    private AlertDialog alertRegistratioDialog;
    //无更多数据
    private boolean isLoadAllComment;

    // 公告轮播
    private List<HomeBulletinBean.CompanionEntity> companionEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companion_details);
        // mContext is assigned before LoadingDialogProxy and initView because both read it, and
        // statusBar is looked up before initStatusBar resizes it.
        mContext = this;
        mActivity = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        statusBar = findViewById(R.id.status_bar);
        initView();
        initStatusBar();
    }

    /**
     * 按刘海屏或状态栏高度设置顶部占位
     */
    private void initStatusBar() {
        // Sizes the top placeholder to the notch height (index 1 of the returned size) when the
        // screen has a notch, and to the status bar height otherwise, so the content below starts
        // clear of that area.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    // modify the return button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts any pending refresh events and then finishes, skipping the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            postRefreshEvents();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts one EventBus message for each flag set during this visit; a registration change posts
     * two, one for the registration list and one for the companionship list. Nothing is posted
     * while all flags are still "0".
     */
    private void postRefreshEvents() {
        //发起
        if ("1".equals(isRefreshListInitiated)) {
            EventBus.getDefault().post(new BaseEvents.MessageEvent("refresh_MyCompanionship_Initiated"));
        }
        //收藏
        if ("1".equals(isRefreshListCollection)) {
            EventBus.getDefault().post(new BaseEvents.MessageEvent("refresh_MyCompanionship_Collection"));
        }
        // 报名
        if ("1".equals(isRefreshListRegistration)) {
            EventBus.getDefault().post(new BaseEvents.MessageEvent("refresh_MyCompanionship_Registration"));
            //报名结伴考察列表刷新
            EventBus.getDefault().post(new BaseEvents.MessageEvent("companionship_list_refresh"));
        }
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing extra is not rejected here; null flows into every later request.
        kc_id = intent.getStringExtra("kc_id");
        mLeft = findViewById(R.id.iv_toolbar_left_img);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit path as the back key, so refresh events go out either way.
                postRefreshEvents();
                finish();
            }
        });
        mToolbarText = findViewById(R.id.tv_toolbar_img);
        mToolbarText.setText("结伴详情");
        mRightImg = findViewById(R.id.iv_toolbar_right_img);
        mRightImg.setImageResource(R.drawable.article_details_share_more_img);
        mRightImg.setOnClickListener(this);
        mLeftBtn = findViewById(R.id.ll_left_btn);
        //防抖
        AppUtilsKt.RxView(mLeftBtn).subscribe(o -> {
            // leftBtnType is read when the click arrives, not when the subscription is made, so it
            // follows whatever setBottomBtn stored last.
            setBottomBtnClick(leftBtnType);
        });
        mLeftText = findViewById(R.id.tv_left_text);
        mRightBtn = findViewById(R.id.ll_right_btn);
        mRightBtn.setOnClickListener(this);
        mRightText = findViewById(R.id.tv_right_text);
        // Bulletin view driven by the timer; setBottomBtn hides it when the viewer is the
        // publisher.
        mFloatingWindow = findViewById(R.id.tv_companion_details_floating_window);
        mRecyclerView = findViewById(R.id.recycler_view_companion_details);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // Pages the active tab once scrolling comes to rest at the bottom.
        mRecyclerView.addOnScrollListener(new MyScrollListener());

        // Inflated with no parent because it is placed in the RecyclerView as the adapter header;
        // all header views are therefore looked up on this view, not on the activity.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_companion_details_head, null);
        // title
        detailsTitle = mHeaderView.findViewById(R.id.tv_companion_details_title);
        detailsHead = mHeaderView.findViewById(R.id.civ_companionship_details_head);
        detailsNickname = mHeaderView.findViewById(R.id.tv_companionship_details_nickname);
        detailsSex = mHeaderView.findViewById(R.id.iv_companionship_details_sex);
        detailsLevel = mHeaderView.findViewById(R.id.tv_companionship_details_user_level);
        detailsConversation = mHeaderView.findViewById(R.id.tv_initiate_conversation);
        detailsContent = mHeaderView.findViewById(R.id.tv__companionship_details_content);
        detailsIndustryImg = mHeaderView.findViewById(R.id.iv_companionship_details_industry);
        detailsIndustry = mHeaderView.findViewById(R.id.tv_companionship_details_industry);
        detailsDestination = mHeaderView.findViewById(R.id.tv_companionship_details_destination);

        detailsPeople = mHeaderView.findViewById(R.id.tv_companionship_details_people);
        detailsTravel = mHeaderView.findViewById(R.id.tv_companionship_details_travel);
        detailsTime = mHeaderView.findViewById(R.id.tv_companionship_details_time);
        detailsMoney = mHeaderView.findViewById(R.id.tv_companionship_details_money);

        detailsLookNum = mHeaderView.findViewById(R.id.tv_companionship_look_num);
        detailsCollectionNum = mHeaderView.findViewById(R.id.tv_companionship_collection_num);
        detailsLLCollectionNum = mHeaderView.findViewById(R.id.ll_community_companionship_collection);
        detailsSignUpPeopleNum = mHeaderView.findViewById(R.id.tv_sign_up_people_num);
        renbaoming = mHeaderView.findViewById(R.id.renbaoming);

        commentBtn = mHeaderView.findViewById(R.id.rl_companion_details_comment);
        commentBtn.setOnClickListener(this);
        commentText = mHeaderView.findViewById(R.id.comment);
        commentNum = mHeaderView.findViewById(R.id.tv_companion_details_comment_num);
        commentUnderline = mHeaderView.findViewById(R.id.underline_comment);
        evaluationBtn = mHeaderView.findViewById(R.id.rl_companion_details_evaluation);
        evaluationBtn.setOnClickListener(this);
        evaluationText = mHeaderView.findViewById(R.id.evaluation);
        evaluationNum = mHeaderView.findViewById(R.id.tv_companion_details_evaluation_num);
        evaluationUnderline = mHeaderView.findViewById(R.id.underline_evaluation);

        mEmpty = mHeaderView.findViewById(R.id.ll_empty_companion_details);
        mEmptyText = mHeaderView.findViewById(R.id.tv_empty_text);

        // The first load opens on the comment tab.
        getCompanionDetailsData(itemType);
    }

    //get network data
    private void getCompanionDetailsData(String s) {
        // Fetches the record; the argument chooses which tab is drawn afterwards ("1" comments,
        // "2" evaluations). It runs again after a registration change, after an OK evaluation
        // result and after a comment is posted from the evaluation tab, each time rebuilding the
        // adapter and resetting paging.
        if (mLoadingDialogProxy != null) {
            mLoadingDialogProxy.showProgressDialog();
        }
        String yMdms = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.COMPANIONSHIP_DETAILS)
                .params("token", token)
                .params("submittime", yMdms)
                .params("kc_id", kc_id)
                .params("imgtype", 3)
                .params("signature", EncryptTool.encryptMD5ToString(kc_id + yMdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("结伴详情 -- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                CompanionDetailsBean json2Bean = JsonToObjectUtils.json2CompanionDetailsBean(response.body());
                                if (json2Bean != null) {
                                    mData = json2Bean.getData();
                                    if (mData != null) {
                                        // setmAdapter runs first so the new adapter exists and the
                                        // page indexes are reset before the header and list code
                                        // below use mAdapter.
                                        setmAdapter();
                                        mHeaderData = mData.getHeader();
                                        if (mHeaderData != null) {
                                            setHeadData(mHeaderData);
                                        }
                                        //获取评论或评价列表
                                        setCommentOrEvaluationData(s);
                                    }
                                }
                            } else {
                                // Any respcode other than "000" is shown with the server's resmsg
                                // and leaves the screen as it was.
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                            L.e(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                        //获取公告轮播
                        if ("0".equals(userSign)) {
                            // onFinish runs after both success and error. userSign is set inside
                            // setBottomBtn during onSuccess, so a publisher's visit skips the
                            // bulletin; after a failed request userSign keeps its earlier value,
                            // initially "0".
                            getBulletinData();
                        }
                    }
                });
    }

    /**
     * Fills the chosen tab from the cached mData without any request. The tab headers are shown
     * and styled only when is_end is "2" and evaluate_count is not "0"; otherwise they keep their
     * layout state. Pages beyond the first are left to the scroll listener.
     */
    private void setCommentOrEvaluationData(String s) {
        if (mData != null) {
            String is_end = mData.getHeader().getIs_end();
            String evaluate_count = mData.getHeader().getEvaluate_count();
            if ("2".equals(is_end) && !"0".equals(evaluate_count)) {
                showCommentAndEvaluation(s);
            }
            switch (s) {
                case "1":
                    itemType = "1";
                    List<CompanionDetailsBean.DataBean.CommentBean> comment = mData.getComment();
                    if (comment != null && comment.size() > 0) {
                        mComment.clear();
                        mComment.addAll(comment);
                        mEmpty.setVisibility(View.GONE);
                        // A first page shorter than 20 rows is treated as the whole list: with 12
                        // comments isLoadAllComment becomes true, and addArticleComment may then
                        // append new comments locally. With exactly 20 the flag is left as it was
                        // and a scroll to the bottom asks for page 2.
                        if (comment.size() < 20) {
                            isLoadAllComment = true;
                        }
                    } else {
                        // An empty comment list shows the placeholder and counts as fully loaded;
                        // this branch leaves mComment's contents as they are before the adapter
                        // refresh.
                        isLoadAllComment = true;
                        mEmpty.setVisibility(View.VISIBLE);
                        mEmptyText.setText("目前还没有评论");
                    }
                    mAdapter.refreshCommentData(mComment);
                    break;
                case "2":
                    itemType = "2";
                    List<CompanionDetailsBean.DataBean.EvaluateBean> evaluate = mData.getEvaluate();
                    // Unlike the comment branch, a non-empty evaluation list is not checked
                    // against the 20-row length; the empty case shows the same placeholder text as
                    // comments.
                    if (evaluate != null && evaluate.size() > 0) {
                        mEvaluate.clear();
                        mEvaluate.addAll(evaluate);
                        mEmpty.setVisibility(View.GONE);
                    } else {
                        isLoadAllComment = true;
                        mEmpty.setVisibility(View.VISIBLE);
                        mEmptyText.setText("目前还没有评论");
                    }
                    mAdapter.refreshEvaluateData(mEvaluate);
                    break;
                default:
            }
        }
    }

    //config main adapter
    private void setmAdapter() {
        // Builds a fresh adapter over the shared lists on each details fetch, wires row taps to
        // reply dialogs or to the all-comments screen, and resets both page indexes and the paging
        // flags.
        mAdapter = new CompanionDetailsAdapter(mContext, mComment, mEvaluate);
        if (mHeaderView != null) {
            mAdapter.setHeaderView(mHeaderView);
        }
        mAdapter.setOnItemClickCallBack(new CompanionDetailsAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View v, int position) {
                SharedPrefTool.getString(mContext, "personal", "token");
                //含有头部后筛选出position
                int comment_position;
                // Row callbacks report adapter positions; with the header present the comment
                // index is one lower, so position 1 is mComment.get(0).
                if (mHeaderView != null) {
                    comment_position = position - 1;
                } else {
                    comment_position = position;
                }
                CompanionDetailsBean.DataBean.CommentBean commentEntity = mComment.get(comment_position);
                String com_id = commentEntity.getCom_id();
                String floor_num = commentEntity.getFloor_num();
                switch (v.getId()) {
                    // Tapping a comment's text replies to that comment; the two reply views below
                    // reply to the first or second shown reply instead. Each path first goes
                    // through LoginHelper and passes the adapter position on, so addCommentReply
                    // can refresh that row.
                    case R.id.tv_comment_content_item_retrospect_article_comment:
                        new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                String nickname = commentEntity.getNickname();
                                String reply_id = commentEntity.getReply_id();
                                String to_reply_uid = commentEntity.getTo_reply_uid();
                                showReplyDialog("revert", nickname, com_id, reply_id, to_reply_uid, floor_num, position);
                            }
                        });
                        break;
                    case R.id.tv_all_comment_item_retrospect_article_comment:
                        String com_id1 = mComment.get(comment_position).getCom_id();
                        Intent intent = new Intent(mContext, ViewAllCommentsActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("com_id", com_id1);
                        // The extra is the comment index plus 2, as a string; index 0 sends "2".
                        intent.putExtra("position", (comment_position + 2) + "");
                        intent.putExtra("articleId", kc_id);
                        startActivity(intent);
                        break;
                    case R.id.tv1_reply_item_retrospect_article_comment:
                        new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                // Index 0 and 1 match the first and second reply views in the row.
                                CompanionDetailsBean.DataBean.CommentBean.ReplyListsBean replyListsBean = commentEntity.getReply_lists().get(0);
                                String nickname = replyListsBean.getFrom_nickname();
                                String reply_id = replyListsBean.getReply_id();
                                String to_reply_uid = replyListsBean.getFrom_reply_uid();
                                showReplyDialog("revert", nickname, com_id, reply_id, to_reply_uid, floor_num, position);
                            }
                        });
                        break;
                    case R.id.tv2_reply_item_retrospect_article_comment:
                        new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                CompanionDetailsBean.DataBean.CommentBean.ReplyListsBean replyListsBean = commentEntity.getReply_lists().get(1);
                                String nickname = replyListsBean.getFrom_nickname();
                                String reply_id = replyListsBean.getReply_id();
                                String to_reply_uid = replyListsBean.getFrom_reply_uid();
                                showReplyDialog("revert", nickname, com_id, reply_id, to_reply_uid, floor_num, position);
                            }
                        });
                        break;
                    default:
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The details response already carries the first page of both tabs. Both indexes
        // therefore move past it here, to 2, so the first scroll-to-bottom asks for page 2.
        mPageIndex = 2;
        mEvaluationPageIndex = 2;
        // Paging is switched back on at each rebuild, so a list that reached its end earlier can
        // be paged again after a refetch.
        isLoading = false;
        isCanLoadMore = true;
    }

    //add comment
    public void showMyCommentDialog(String type) {
        // The type is passed to CommentAlertDialog unchanged; the bottom comment button passes
        // "commit".
        AlertDialog mCommentDialog = new AlertDialog.Builder(mContext)
                .create();
        CommentAlertDialog alertDialog = new CommentAlertDialog();
        alertDialog.showCommenDialog(mCommentDialog, this, mContext, type, "");
        alertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {
            @Override
            public void onConfirmBtnClick(AlertDialog dialog, String commentContent, LinearLayout layout, TextView tvReminder) {
                if (commentContent != null && !commentContent.isEmpty()) {
                    // The text is URL-encoded for sending but checked for sensitive words in raw
                    // form. A match puts the first matched word in the dialog's reminder row and
                    // keeps the dialog open, so the text can be edited and confirmed again.
                    String encode = EncodeTool.urlEncode(commentContent);
                    // check reminding
                    List<String> sensitiveWordsList = SensitiveWordsUtils.sensitiveWordsDetection(mContext, commentContent);
                    if (sensitiveWordsList.size() > 0) {
                        layout.setVisibility(View.VISIBLE);
                        tvReminder.setText("敏感词“" + sensitiveWordsList.get(0) + "”不可发送，请通过隐私电话、IM进行沟通");
                    } else {
                        // add comment
                        addArticleComment(encode);
                        //close the keyboard
                        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The soft keyboard is toggled off before the dialog is dismissed, so it
                        // does not stay on screen over the list.
                        if (manager != null) {
                            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onCancelBtnClick(AlertDialog dialog) {
                InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dialog.dismiss();
            }
        });
    }

    // add reply
    public void showReplyDialog(String type, String nickname, String com_id, String reply_id, String to_reply_uid, String floor_num, int position) {
        // Same flow as showMyCommentDialog, but the dialog shows the target nickname, and
        // confirmed text is sent as a reply carrying the ids taken from the tapped row.
        AlertDialog replyDialog = new AlertDialog.Builder(mContext)
                .create();
        CommentAlertDialog alertDialog = new CommentAlertDialog();
        alertDialog.showCommenDialog(replyDialog, this, mContext, type, nickname);
        alertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {
            @Override
            public void onConfirmBtnClick(AlertDialog dialog, String commentContent, LinearLayout layout, TextView tvReminder) {
                if (commentContent != null && !commentContent.isEmpty()) {
                    String encode = EncodeTool.urlEncode(commentContent);
                    // check reminding
                    List<String> sensitiveWordsList = SensitiveWordsUtils.sensitiveWordsDetection(mContext, commentContent);
                    if (sensitiveWordsList.size() > 0) {
                        layout.setVisibility(View.VISIBLE);
                        tvReminder.setText("敏感词“" + sensitiveWordsList.get(0) + "”不可发送，请通过隐私电话、IM进行沟通");
                    } else {
                        addCommentReply(encode, com_id, reply_id, to_reply_uid, floor_num, position);
                        //close the keyboard
                        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (manager != null) {
                            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onCancelBtnClick(AlertDialog dialog) {
                InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 1.add comments
     *
     * @param commentContent comment content
     */
    private void addArticleComment(String commentContent) {
        // Posts a new comment. On success the server echoes it as the first entry of a comment
        // list; it is added to mComment only when every comment is already loaded, and otherwise
        // the list is left unchanged.
        String yMdms = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.COMPANION_INVESTIGATION_ADD_COMMENT)
                .params("submittime", yMdms)
                .params("kc_id", kc_id)
                .params("token", token)
                .params("content", commentContent)
                .params("text_limit","2")
                .params("signature", EncryptTool.encryptMD5ToString(kc_id + yMdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("添加评论" + response.body());
                        //respcode":"000","resmsg":"","resmsgsec":""
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            String resMsgSec = jsonObject.optString("resmsgsec");
                            if ("000".equals(respCode)) {
                                CompanionDetailsBean materialRetrospectBean = JsonToObjectUtils.json2CompanionDetailsBean(response.body());
                                if (materialRetrospectBean != null) {
                                    CompanionDetailsBean.DataBean data = materialRetrospectBean.getData();
                                    if (data != null) {
                                        List<CompanionDetailsBean.DataBean.CommentBean> comment = data.getComment();
                                        if (comment != null && comment.size() > 0) {
                                            CompanionDetailsBean.DataBean.CommentBean commentEntity = comment.get(0);
                                            if (commentEntity != null) {
                                                // With an empty list the whole adapter is refreshed,
                                                // because the placeholder must also be hidden;
                                                // otherwise only the new row is announced.
                                                if (isLoadAllComment) {
                                                    //已加载全部评论时直接追加到列表末尾
                                                    if (mComment.size() == 0) {
                                                        mEmpty.setVisibility(View.GONE);
                                                        mComment.add(commentEntity);
                                                        mAdapter.notifyDataSetChanged();
                                                    } else {
                                                        // The insert position comes from the adapter count
                                                        // taken before the add, minus one, and only that one
                                                        // row is announced instead of redrawing the whole
                                                        // list.
                                                        int positionStart = mAdapter.getItemCount() - 1;
                                                        mComment.add(commentEntity);
                                                        mAdapter.notifyItemRangeInserted(positionStart, 1);
                                                    }
                                                }
                                                // The count grows even when the comment was not
                                                // added to the list.
                                                mCommentNum++;
                                                String comment_num = mCommentNum + "";
                                                commentNum.setText(comment_num);
                                                // Posting from the evaluation tab refetches the
                                                // record on the comment tab, which also rebuilds the
                                                // adapter and resets paging.
                                                if ("2".equals(itemType)) {
                                                    //切换到评论页签
                                                    getCompanionDetailsData("1");
                                                }
                                                // A non-empty resmsgsec is shown together with the
                                                // success text.
                                                if (!("".equals(resMsgSec))) {
                                                    ToastUtil.ToastSensitiveWords(mContext, "评论成功", resMsgSec);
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
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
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

    /**
     * 2.reply comments
     *
     * @param replyContent  comment content
     * @param com_id        comment ID
     * @param reply_id      reply ID
     * @param to_reply_uid  be replied to user ID
     * @param floor_num     floor
     * @param mPostPosition position
     */
    private void addCommentReply(String replyContent, String com_id, String reply_id, String to_reply_uid, String floor_num, int mPostPosition) {
        // Posts a reply; unlike the other signed calls here, its signature is built from the token
        // plus the submit time. On success the server returns the updated parent comment, which
        // replaces the tapped row.
        String yMdms = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.COMPANION_INVESTIGATION_REPLY_COMMENT)
                .params("submittime", yMdms)
                .params("token", token)
                .params("kc_id", kc_id)
                .params("content", replyContent)
                .params("com_id", com_id)
                .params("reply_id", reply_id)
                .params("to_reply_uid", to_reply_uid)
                .params("floor_num", floor_num)
                .params("text_limit","2")
                .params("signature", EncryptTool.encryptMD5ToString(token + yMdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("回复评论" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            String resMsgSec = jsonObject.optString("resmsgsec");
                            if ("000".equals(respCode)) {
                                CompanionDetailsBean materialRetrospectBean = JsonToObjectUtils.json2CompanionDetailsBean(response.body());
                                if (materialRetrospectBean != null) {
                                    CompanionDetailsBean.DataBean data = materialRetrospectBean.getData();
                                    if (data != null) {
                                        List<CompanionDetailsBean.DataBean.CommentBean> comment = data.getComment();
                                        if (comment != null && comment.size() > 0) {
                                            CompanionDetailsBean.DataBean.CommentBean commentEntity = comment.get(0);
                                            if (commentEntity != null) {
                                                int pPosition;
                                                //筛选出position
                                                if (mHeaderView != null) {
                                                    // mPostPosition is an adapter position: mComment is
                                                    // indexed one lower when the header is present,
                                                    // while notifyItemChanged keeps the adapter
                                                    // position. The payload lets the adapter receive the
                                                    // change as a partial bind.
                                                    pPosition = mPostPosition - 1;
                                                } else {
                                                    pPosition = mPostPosition;
                                                }
                                                mComment.set(pPosition, commentEntity);
                                                mAdapter.notifyItemChanged(mPostPosition, "orz");
                                                if (!("".equals(resMsgSec))) {
                                                    ToastUtil.ToastSensitiveWords(mContext, "回复成功", resMsgSec);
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
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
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

    // set head data
    private void setHeadData(CompanionDetailsBean.DataBean.HeaderBean headerBean) {
        // Copies header fields into the header view. Guarded text fields skip null or empty values
        // and keep their current text, so a refetch does not blank them. Bottom buttons are set
        // first, and the brand card appears only when pid is non-empty.
        is_collent = mHeaderData.getIs_collent();
        setBottomBtn(headerBean);
        //title
        String title = headerBean.getTitle();
        if (title != null && !title.isEmpty()) {
            // Title and description arrive URL-encoded and are decoded before display; the other
            // text fields are shown as received.
            title = EncodeTool.urlDecode(title);
            detailsTitle.setText(title);
        }
        //content
        String describe = headerBean.getDescribe();
        if (describe != null && !describe.isEmpty()) {
            describe = EncodeTool.urlDecode(describe);
            detailsContent.setText(describe);
        }
        //logo
        String logo = headerBean.getLogo();
        // Load errors are caught so a failing image call cannot stop the rest of the header setup;
        // error() also falls back to the placeholder image.
        try {
            GlideApp.with(mContext).load(logo).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).into(detailsHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //nickname
        String nickname = headerBean.getNickname();
        if (nickname != null && !nickname.isEmpty()) {
            detailsNickname.setText(nickname);
        }
        //去个人主页
        String uid = headerBean.getPub_uid();
        // Avatar and nickname both open the publisher's personal page with pub_uid.
        detailsHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("uid", uid);
                mContext.startActivity(intent);
            }
        });
        detailsNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("uid", uid);
                mContext.startActivity(intent);
            }
        });
        //sex
        String sex = headerBean.getSex();
        // "男" (male) selects the male icon; any other value, null included, selects the female
        // icon.
        if ("男".equals(sex)) {
            detailsSex.setImageResource(R.drawable.community_sex_man);
        } else {
            detailsSex.setImageResource(R.drawable.community_sex_woman);
        }
        //级别
        String level = headerBean.getGrade();
        MyTextViewUtils.setCommonText(detailsLevel, level, "");
        //industry image
        String industryImg = headerBean.getIndustry_url();
        try {
            GlideApp.with(mContext).load(industryImg).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).into(detailsIndustryImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //industry
        String industry = headerBean.getIndustry_name();
        if (industry != null && !industry.isEmpty()) {
            detailsIndustry.setText(industry);
        }
        // Destination
        String destination = headerBean.getDestination();
        if (destination != null && !destination.isEmpty()) {
            detailsDestination.setText(destination);
        }
        // people
        String people = headerBean.getType_name();
        if (people != null && !people.isEmpty()) {
            detailsPeople.setText(people);
        }
        // payment
        String payment = headerBean.getPay_type_name();
        if (payment != null && !payment.isEmpty()) {
            detailsMoney.setText(payment);
        }
        //time
        String time = headerBean.getDate_time();
        if (time != null && !time.isEmpty()) {
            detailsTime.setText(time);
        }
        // type of travel
        String travel_type_name = headerBean.getTravel_type_name();
        if (travel_type_name != null && !travel_type_name.isEmpty()) {
            detailsTravel.setText(travel_type_name);
        }
        //looknum
        String browse_num = headerBean.getBrowse_num();
        if (browse_num != null && !browse_num.isEmpty()) {
            detailsLookNum.setText(browse_num);
        }
        // Collection and sign-up counts appear only when non-empty and not "0"; this method only
        // ever makes those rows visible.
        String collection_num = headerBean.getCollection_num();
        if (collection_num != null && !collection_num.isEmpty() && !"0".equals(collection_num)) {
            detailsCollectionNum.setText(collection_num);
            detailsLLCollectionNum.setVisibility(View.VISIBLE);
        }
        String join_count = headerBean.getJoin_count();
        if (join_count != null && !join_count.isEmpty() && !"0".equals(join_count)) {
            detailsSignUpPeopleNum.setText(join_count);
            renbaoming.setVisibility(View.VISIBLE);
        }
        // A parse failure is swallowed, leaving mCommentNum at its previous value while the label
        // shows the raw text.
        String comment_num = headerBean.getComment_num();
        if (comment_num != null && !comment_num.isEmpty()) {
            commentNum.setText(comment_num);
            try {
                mCommentNum = Integer.parseInt(comment_num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String evaluate_count = headerBean.getEvaluate_count();
        if (evaluate_count != null && !evaluate_count.isEmpty()) {
            evaluationNum.setText(evaluate_count);
        }
        View view_line = mHeaderView.findViewById(R.id.view_companion_details_line);
        // A non-empty pid swaps the divider for a brand card that opens JoinProjectDetailAct with
        // that id; quick double taps are filtered by ButtonUtils.
        RelativeLayout rl_brand = mHeaderView.findViewById(R.id.rl_companion_details_brand);
        String pid = headerBean.getPid();
        if (pid != null && !pid.isEmpty()) {
            //brand info
            view_line.setVisibility(View.GONE);
            rl_brand.setVisibility(View.VISIBLE);
            rl_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                        intent.putExtra("id", pid);
                        mContext.startActivity(intent);
                    }
                }
            });
            // brand name
            TextView tv_brand_name = mHeaderView.findViewById(R.id.tv_companion_details_brand_name);
            String brand_name = headerBean.getBrand_name();
            MyTextViewUtils.setCommonText(tv_brand_name, brand_name, "");
            // investment
            TextView tv_investment = mHeaderView.findViewById(R.id.tv_companion_details_brand_money);
            String money = headerBean.getMoney();
            MyTextViewUtils.setCommonText(tv_investment, money, "");
            ImageView imgLogo = mHeaderView.findViewById(R.id.iv_companion_details_brand_img);
            String logo_url = headerBean.getSearch_list_img();
            try {
                GlideApp.with(mContext).load(logo_url).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 3))
                        .into(imgLogo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView tv_label1 = mHeaderView.findViewById(R.id.tv_label1_item_brand_industry_frag);
            TextView tv_label2 = mHeaderView.findViewById(R.id.tv_label2_item_brand_industry_frag);
            TextView tv_label3 = mHeaderView.findViewById(R.id.tv_label3_item_brand_industry_frag);
            List<String> join_tag = headerBean.getJoin_tag();
            // With no tags the card falls back to three fixed labels, so all three label views get
            // text in that case.
            if (join_tag == null || join_tag.isEmpty()) {
                join_tag = new ArrayList<>();
                join_tag.add("经营支持");
                join_tag.add("运营督导");
                join_tag.add("加盟培训");
            }
            // Each label view is shown when the list has an entry for it and hidden otherwise; two
            // tags show labels 1 and 2 and hide label 3. An entry that is null or empty leaves its
            // view unchanged.
            int labelNum = join_tag.size();
            if (labelNum > 0) {
                String label1 = join_tag.get(0);
                if (label1 != null && !label1.isEmpty()) {
                    tv_label1.setVisibility(View.VISIBLE);
                    tv_label1.setText(label1.trim());
                }
            } else {
                tv_label1.setVisibility(View.GONE);
            }
            if (labelNum > 1) {
                String label2 = join_tag.get(1);
                if (label2 != null && !label2.isEmpty()) {
                    tv_label2.setVisibility(View.VISIBLE);
                    tv_label2.setText(label2.trim());
                }
            } else {
                tv_label2.setVisibility(View.GONE);
            }
            if (labelNum > 2) {
                String label3 = join_tag.get(2);
                if (label3 != null && !label3.isEmpty()) {
                    tv_label3.setVisibility(View.VISIBLE);
                    tv_label3.setText(label3.trim());
                }
            } else {
                tv_label3.setVisibility(View.GONE);
            }
        } else {
            view_line.setVisibility(View.VISIBLE);
            rl_brand.setVisibility(View.GONE);
        }

    }

    //set bottom button
    private void setBottomBtn(CompanionDetailsBean.DataBean.HeaderBean headerBean) {
        // Chooses which bottom buttons appear, and what they do, from is_onself, is_end and
        // is_enroll. Each visible button gets a label and a 15 dp icon, and the label is stored in
        // leftBtnType or rightBtnType for setBottomBtnClick. When the left button is hidden, the
        // single action sits on the right button.
        Drawable leftIcon;
        Drawable evaluationIcon;
        Drawable commentIcon;
        Drawable registrationIcon;
        leftIcon = mContext.getResources().getDrawable(R.drawable.registration_management_btn_icon);
        // setCompoundDrawables draws with the bounds the drawable already has, so each icon is
        // given explicit 15 dp bounds first.
        leftIcon.setBounds(0, 0, dp2px(15), dp2px(15));
        evaluationIcon = mContext.getResources().getDrawable(R.drawable.evaluation_btn_icon);
        evaluationIcon.setBounds(0, 0, dp2px(15), dp2px(15));
        commentIcon = mContext.getResources().getDrawable(R.drawable.comment_btn_icon);
        commentIcon.setBounds(0, 0, dp2px(15), dp2px(15));
        registrationIcon = mContext.getResources().getDrawable(R.drawable.registration_btn_icon);
        registrationIcon.setBounds(0, 0, dp2px(15), dp2px(15));
        //是否是自己
        is_onself = headerBean.getIs_onself();
        //是否结束
        is_end = headerBean.getIs_end();
        //是否报名
        is_enroll = headerBean.getIs_enroll();
        // If any status is null, the buttons, the chat entry and userSign all keep their previous
        // state.
        if (is_onself != null && is_end != null && is_enroll != null) {
            //是否是本人
            switch (is_onself) {
                // Publisher: is_end "2" shows registration management on the left and evaluate on
                // the right; any other is_end shows registration management alone on the right.
                case "1":
                    //本人发起：隐藏公告浮窗与私聊入口
                    mFloatingWindow.setVisibility(View.GONE);
                    detailsConversation.setVisibility(View.GONE);
                    userSign = "1";
                    switch (is_end) {
                        case "2":
                            //已经结束 显示报名管理与评价按钮
                            mLeftBtn.setVisibility(View.VISIBLE);
                            mLeftText.setText("报名管理");
                            mLeftText.setCompoundDrawables(leftIcon, null, null, null);
                            leftBtnType = "报名管理";
                            rightBtnType = "评价";
                            mRightBtn.setVisibility(View.VISIBLE);
                            mRightText.setText("评价");
                            mRightText.setCompoundDrawables(evaluationIcon, null, null, null);
                            break;
                        default:
                            //没有结束 只显示报名管理按钮
                            mLeftBtn.setVisibility(View.GONE);
                            leftBtnType = "";
                            rightBtnType = "报名管理";
                            mRightBtn.setVisibility(View.VISIBLE);
                            mRightText.setText("报名管理");
                            mRightText.setCompoundDrawables(leftIcon, null, null, null);
                    }
                    break;
                case "0":
                    detailsConversation.setVisibility(View.GONE);
                    // The chat click first goes through LoginHelper, then reads the peer account
                    // from the cached header when tapped.
                    detailsConversation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                                @Override
                                public void loginResultCallback() {
                                    String to_accid = mData.getHeader().getTo_accid();
                                    performChat(to_accid, headerBean);
                                }
                            });
                        }
                    });
                    userSign = "0";
                    // Non-publisher: is_end "0" with is_enroll "0" offers comment and sign-up;
                    // is_end "0" with any other is_enroll, or is_end "1", offers comment only;
                    // is_end "2" with is_enroll "2" offers comment and evaluate; is_end "2"
                    // otherwise offers comment only.
                    switch (is_end) {
                        case "0":
                            switch (is_enroll) {
                                case "0":
                                    //没有结束 没有报名 显示评论与报名按钮
                                    mLeftBtn.setVisibility(View.VISIBLE);
                                    mLeftText.setText("评论");
                                    mLeftText.setCompoundDrawables(commentIcon, null, null, null);
                                    leftBtnType = "评论";
                                    rightBtnType = "报名";
                                    mRightBtn.setVisibility(View.VISIBLE);
                                    mRightText.setText("报名");
                                    mRightText.setCompoundDrawables(registrationIcon, null, null, null);
                                    break;
                                default:
                                    //没有结束 只显示评论按钮
                                    mLeftBtn.setVisibility(View.GONE);
                                    leftBtnType = "";
                                    rightBtnType = "评论";
                                    mRightBtn.setVisibility(View.VISIBLE);
                                    mRightText.setText("评论");
                                    mRightText.setCompoundDrawables(commentIcon, null, null, null);
                            }
                            break;
                        case "1":
                            //只显示评论按钮
                            mLeftBtn.setVisibility(View.GONE);
                            leftBtnType = "";
                            rightBtnType = "评论";
                            mRightBtn.setVisibility(View.VISIBLE);
                            mRightText.setText("评论");
                            mRightText.setCompoundDrawables(commentIcon, null, null, null);
                            break;
                        case "2":
                            switch (is_enroll) {
                                case "2":
                                    //已经结束 显示评论与评价按钮
                                    mLeftBtn.setVisibility(View.VISIBLE);
                                    mLeftText.setText("评论");
                                    mLeftText.setCompoundDrawables(commentIcon, null, null, null);
                                    leftBtnType = "评论";
                                    rightBtnType = "评价";
                                    mRightBtn.setVisibility(View.VISIBLE);
                                    mRightText.setText("评价");
                                    mRightText.setCompoundDrawables(evaluationIcon, null, null, null);
                                    break;
                                default:
                                    //已经结束 只显示评论按钮
                                    mLeftBtn.setVisibility(View.GONE);
                                    leftBtnType = "";
                                    rightBtnType = "评论";
                                    mRightBtn.setVisibility(View.VISIBLE);
                                    mRightText.setText("评论");
                                    mRightText.setCompoundDrawables(commentIcon, null, null, null);
                            }
                            break;
                        default:
                            // For any other is_end, is_enroll "0" leaves both buttons as they
                            // were.
                            if (!"0".equals(is_enroll)) {
                                mLeftBtn.setVisibility(View.GONE);
                                leftBtnType = "";
                                rightBtnType = "评论";
                                mRightBtn.setVisibility(View.VISIBLE);
                                mRightText.setText("评论");
                                mRightText.setCompoundDrawables(commentIcon, null, null, null);
                            }
                    }
                    break;
                default:
            }
        }
    }

    //only show comments and recommendations
    private void showCommentAndEvaluation(String s) {
        // Highlights the chosen tab with its underline and the app colour, and gives the other the
        // title colour; both headers and counts become visible.
        switch (s) {
            case "1":
                commentBtn.setVisibility(View.VISIBLE);
                commentNum.setVisibility(View.VISIBLE);
                commentUnderline.setVisibility(View.VISIBLE);
                evaluationBtn.setVisibility(View.VISIBLE);
                evaluationNum.setVisibility(View.VISIBLE);
                evaluationUnderline.setVisibility(View.GONE);
                commentText.setTextColor(getResources().getColor(R.color.app_color));
                evaluationText.setTextColor(getResources().getColor(R.color.title_color));
                break;
            case "2":
                commentBtn.setVisibility(View.VISIBLE);
                commentNum.setVisibility(View.VISIBLE);
                commentUnderline.setVisibility(View.GONE);
                evaluationBtn.setVisibility(View.VISIBLE);
                evaluationNum.setVisibility(View.VISIBLE);
                evaluationUnderline.setVisibility(View.VISIBLE);
                commentText.setTextColor(getResources().getColor(R.color.title_color));
                evaluationText.setTextColor(getResources().getColor(R.color.app_color));
                break;
            default:
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity before the timer cleanup below.
        UMShareAPI.get(this).release();
        // Cancelling the task and the timer and clearing the handler's queue stops the timer from
        // posting floating-window updates after the activity is gone.
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    //私聊
    private void performChat(String toAccid, CompanionDetailsBean.DataBean.HeaderBean headerBean) {
        // Starts a one-to-one chat with the publisher. It needs this user's own IM account id in
        // preferences; when that is absent it asks LoginImService to register one and shows a
        // retry toast. A peer id equal to the user's own is refused. After the session opens,
        // title, description, destination, industry and date are stored in the "sym" preferences.
        String wyAccId = SharedPrefTool.getString(getApplicationContext(), "personal", "wyAccId");
        if (wyAccId != null && !wyAccId.isEmpty()) {
            if (toAccid != null && !toAccid.isEmpty()) {
                if (!wyAccId.equals(toAccid)) {
                    SessionHelper.startMyP2PSession(mContext, toAccid, "C2C", false);
                    //name、description、location、industry、startTime
                    String headerTitle = headerBean.getTitle();
                    String headerDescribe = headerBean.getDescribe();
                    String headerDestination = headerBean.getDestination();
                    String headerIndustry = headerBean.getIndustry_name();
                    String headerDate = headerBean.getDate_time();
                    if (headerTitle != null) {
                        // Title and description are decoded before storing; the other three are
                        // stored as received, with null turned into "" by putSharedPrefString.
                        putSharedPrefString(mContext, "sym", "headerTitle", EncodeTool.urlDecode(headerTitle));
                    }
                    if (headerDescribe != null) {
                        putSharedPrefString(mContext, "sym", "headerDescribe", EncodeTool.urlDecode(headerDescribe));
                    }
                    putSharedPrefString(mContext, "sym", "headerDestination", headerDestination);
                    putSharedPrefString(mContext, "sym", "headerIndustry", headerIndustry);
                    putSharedPrefString(mContext, "sym", "headerDate", headerDate);
                } else {
                    L.e("不能与自己聊天");
                }
            } else {
                ToastUtil.show(mContext, "会话建立失败,请稍后重试");
            }
        } else {
            Intent loginImService = new Intent(getApplicationContext(), LoginImService.class);
            Bundle bundle = new Bundle();
            bundle.putString("taskType", "registerImAccount");
            loginImService.putExtras(bundle);
            startService(loginImService);
            ToastUtil.show(mContext, "会话建立失败,请稍后重试");
        }
    }

    /**
     * Stores "" in place of null, so a reader of these keys gets an empty string rather than a
     * leftover value from an earlier chat.
     */
    private void putSharedPrefString(Context context, String fileName, String key, String value) {
        if (value != null) {
            SharedPrefTool.putString(context, fileName, key, value);
        } else {
            SharedPrefTool.putString(context, fileName, key, "");
        }
    }

    // get Bulletin data
    private void getBulletinData() {
        // Fetches bulletin type "2" with no token; its signature uses only the submit time.
        String yMdms = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.HOME_BULLETIN_DATA)
                .params("submittime", yMdms)
                .params("type", "2")
                .params("signature", EncryptTool.encryptMD5ToString(yMdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("公告轮播" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                HomeBulletinBean homeBulletinBean = JsonToObjectUtils.json2HomeBulletinBean(response.body());
                                if (homeBulletinBean != null) {
                                    // The new list may be null; setFloatingWindow checks for that
                                    // before reading it.
                                    companionEntities = homeBulletinBean.getData();
                                    // 第一次启动的时候 开启定时器 5秒后开始，每隔20秒展示一条公告
                                    if (timer == null) {
                                        // A TimerTask can be scheduled only once, so the timer is
                                        // created and started on the first successful fetch, and
                                        // later fetches only replace the list. The first tick
                                        // comes after 5 s, then one every 20 s.
                                        timer = new Timer();
                                        try {
                                            timer.schedule(task, 5000, 20000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            L.e("定时器 ：" + e.getMessage());
                                        }
                                    }
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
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

    /**
     * floating bullet Time
     */
    Timer timer;
    /**
     * Runs on the Timer's own thread, so it only posts a message and leaves all view work to the
     * handler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there; what 1 is the only message it acts on.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setFloatingWindow();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    private void setFloatingWindow() {
        // Shows the next bulletin round-robin: with three entries the index goes -1, 0, 1, 2, 0.
        // The view is made visible even when the list is empty or null, and is hidden again 3 s
        // later.
        mFloatingWindow.setVisibility(View.VISIBLE);
        if (null != companionEntities && !companionEntities.isEmpty()) {
            if (mFloatingWindowPosition == companionEntities.size() - 1) {
                mFloatingWindowPosition = 0;
            } else {
                mFloatingWindowPosition++;
            }
            //轮播，动态设置text  不固定几个条目
            String content = companionEntities.get(mFloatingWindowPosition).getContent();
            if (null != content) {
                mFloatingWindow.setText(content);
            }
        }
        //三秒后隐藏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFloatingWindow.setVisibility(View.GONE);
            }
        }, 3 * 1000);
    }

    @Override
    public void onClick(View v) {
        // The toolbar icon opens the menu, the right button runs its stored label, and the tab
        // headers redraw from the cached response.
        switch (v.getId()) {
            case R.id.iv_toolbar_right_img:
                setPopupWindow();
                break;
            case R.id.ll_right_btn:
                setBottomBtnClick(rightBtnType);
                break;
            case R.id.rl_companion_details_comment:
                // A tab switch sets that tab's page index past the first page held in the cached
                // mData and redraws from it without a network request.
                mPageIndex = 2;
                setCommentOrEvaluationData("1");
                break;
            case R.id.rl_companion_details_evaluation:
                // Same as the comment tab: reset the page index, then redraw from the cache.
                mEvaluationPageIndex = 2;
                setCommentOrEvaluationData("2");
                break;
            default:
        }
    }

    //popupWindow
    private void setPopupWindow() {
        // The menu opens only after the details have loaded, since every entry reads the cached
        // header.
        if (mData == null || mData.getHeader() == null) {
            return;
        }
        View popView = LayoutInflater.from(mContext).inflate(R.layout.popup_his_companion_details, null, false);
        mRightPopupWindow = new PopupWindowProxy(mActivity, popView).getmPopuWindow();
        // Shown at the top of the root layout, shifted 25 dp.
        mRightPopupWindow.showAtLocation((View) mActivity.findViewById(R.id.companionship_details_activity), Gravity.TOP, dp2px(25), 0);

        popView.findViewById(R.id.popup_companion_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRightPopupWindow.dismiss();
            }
        });
        RelativeLayout rl_collection = popView.findViewById(R.id.rl_companion_details_collection);
        TextView tv_collection = popView.findViewById(R.id.tv_companion_details_collection);
        rl_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        // is_collent is flipped before the request goes out: "0" becomes "1" and
                        // sends status "1"; "1" becomes "0" and sends status "2". Any other value
                        // sends nothing.
                        if ("0".equals(is_collent)) {
                            is_collent = "1";
                            collectionCondirmaData("1");
                        } else if ("1".equals(is_collent)) {
                            is_collent = "0";
                            collectionCondirmaData("2");
                        }
                    }
                });
            }
        });
        // The icon reflects the state when the menu opens and is not updated while it stays open.
        if ("0".equals(is_collent)) {
            Drawable leftIcon = mContext.getResources().getDrawable(R.drawable.companion_details_collection_unselect);
            leftIcon.setBounds(0, 0, dp2px(15), dp2px(15));
            tv_collection.setCompoundDrawables(leftIcon, null, null, null);
        } else if ("1".equals(is_collent)) {
            Drawable leftIcon = mContext.getResources().getDrawable(R.drawable.companion_details_collection_select);
            leftIcon.setBounds(0, 0, dp2px(15), dp2px(15));
            tv_collection.setCompoundDrawables(leftIcon, null, null, null);
        }
        RelativeLayout rl_share = popView.findViewById(R.id.rl_companion_details_share);
        String title = mData.getHeader().getTitle();
        String titleStr = EncodeTool.urlDecode(title);
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRightPopupWindow.dismiss();
                // The share text depends on whether the viewer published the record.
                if ("0".equals(userSign)) {
                    shareDetails(kc_id, "他人", titleStr);
                } else if ("1".equals(userSign)) {
                    shareDetails(kc_id, "自己", titleStr);
                }
            }
        });
        RelativeLayout rl_report = popView.findViewById(R.id.rl_companion_details_report);
        rl_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        mRightPopupWindow.dismiss();
                        setReportPopu();
                    }
                });
            }
        });
        RelativeLayout rl_withdraw = popView.findViewById(R.id.rl_companion_details_withdraw);
        rl_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRightPopupWindow.dismiss();
                showDialog("确认删除该结伴吗？", "删除");
            }
        });
        // Delete is offered only while join_count is "0"; for a non-publisher the switch below
        // hides it in any case.
        String join_count = mData.getHeader().getJoin_count();
        if ("0".equals(join_count)) {
            rl_withdraw.setVisibility(View.VISIBLE);
        } else {
            rl_withdraw.setVisibility(View.GONE);
        }
        TextView tv_cancel_registration = popView.findViewById(R.id.tv_cancel_registration);
        switch (userSign) {
            case "0":
                //not the publisher: no delete; the registration entry depends on is_end and is_enroll
                rl_withdraw.setVisibility(View.GONE);
                // This hides the entry for an ended record, but the is_enroll switch runs
                // afterwards and can show it again; is_enroll "2" shows the exit entry even then.
                if ("2".equals(is_end)) {
                    tv_cancel_registration.setVisibility(View.GONE);
                }
                switch (is_enroll) {
                    case "0":
                        // have not signed up
                        tv_cancel_registration.setVisibility(View.GONE);
                        // is_enroll "0" hides the entry; "2" offers exit (status "3"); any other
                        // value offers cancel (status "2").
                        break;
                    case "2":
                        tv_cancel_registration.setVisibility(View.VISIBLE);
                        tv_cancel_registration.setText("退出结伴");
                        tv_cancel_registration.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRightPopupWindow.dismiss();
                                showDialog("确认要退出结伴吗？", "退出结伴");
                            }
                        });
                        break;
                    default:
                        tv_cancel_registration.setVisibility(View.VISIBLE);
                        tv_cancel_registration.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRightPopupWindow.dismiss();
                                showDialog("确认要取消报名吗？", "取消报名");
                            }
                        });
                        break;
                }
                break;
            case "1":
                // The publisher's menu has no collect, report or registration entry.
                rl_collection.setVisibility(View.GONE);
                rl_report.setVisibility(View.GONE);
                tv_cancel_registration.setVisibility(View.GONE);
                break;
            default:
        }
    }

    // show dialog
    private void showDialog(String message, String type) {
        // Generic confirm dialog whose type picks the action: "删除" deletes, "取消报名" sends status
        // "2", "退出结伴" sends status "3". Confirm does not close the dialog itself; the success
        // paths of those requests do.
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, message, "取消", "确认");
        alertDialog = alertDialogProxy.create();
        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if ("删除".equals(type)) {
                        withdrawCondirmaData();
                    } else if ("取消报名".equals(type)) {
                        regisCondirmaData("2");
                    } else if ("退出结伴".equals(type)) {
                        regisCondirmaData("3");
                    }
                }
            }

            @Override
            public void onCancel(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    //share activity
    private void shareDetails(String articleId, String from, String title) {
        // Builds the share card (title text chosen by who shares, a resource thumbnail, the
        // decoded companion title as description) and hands it, with a ShareSymBean of header
        // details, to OneKeyShareHelper.
        String text = "";
        if ("他人".equals(from)) {
            text = "我在示例APP看到一个结伴考察邀约，要不一起去吧";
        } else if ("自己".equals(from)) {
            text = "我在示例APP发布了结伴考察邀约，和我一起去吧";
        }
        //share websites
        urlShare = "https://m.company.example/togetherdetail/" + articleId;
        // urlShare is kept in a field so shareListener can report it after a share completes.
        UMWeb web = new UMWeb(urlShare);
        web.setTitle(text);
        web.setThumb(new UMImage(mContext, R.drawable.about_us_img));
        // share description: the companion title
        web.setDescription(title);
        final ShareSymBean shareInfo = new ShareSymBean();
        String headerTitle = mHeaderData.getTitle();
        // Null header values fall back to placeholder labels, and a null join_count becomes "".
        headerTitle = (headerTitle != null) ? headerTitle : "结伴考察标题";
        String date_time = mHeaderData.getDate_time();
        date_time = (date_time != null) ? date_time : "结伴考察日期";
        String join_count = mHeaderData.getJoin_count();
        join_count = (join_count != null) ? join_count : "";
        shareInfo.setCallLocation(3);
        shareInfo.setShareUrl(urlShare);
        shareInfo.setCompanionId(kc_id);
        shareInfo.setCompanionTitle(headerTitle);
        shareInfo.setCompanionDate(date_time);
        shareInfo.setCompanionNum(join_count);
        List<Integer> typeList = new ArrayList<>();
        typeList.add(102);
        typeList.add(103);
        typeList.add(104);
        typeList.add(105);
        typeList.add(106);
        typeList.add(107);
        new OneKeyShareHelper(this, mRecyclerView, typeList, shareInfo, web, shareListener);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            String platformName = platform.toString();
            // A completed share reports the platform name, the record id and the share link
            // through performAddScore.
            MyTextViewUtils.performAddScore(mContext, "7", kc_id, "分享结伴详情", platformName, urlShare);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(mContext, "分享失败了 " + t.getMessage());
            L.e("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    //显示举报框
    private void setReportPopu() {
        View report_view = getLayoutInflater().inflate(R.layout.popup_report_select, null, false);
        // The picker's layout holds this screen's options and the dynamic screens' set, which it shows by default.
        report_view.findViewById(R.id.ll_report_types).setVisibility(View.VISIBLE);
        // Only the report reasons are shown; the other option group in the same layout is hidden.
        report_view.findViewById(R.id.ll_select_types).setVisibility(View.GONE);
        mPopupWindow = new PopupWindowProxy(mActivity, report_view).getmPopuWindow();
        mPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);
        mPopupWindow.showAtLocation((View) mActivity.findViewById(R.id.companionship_details_activity), Gravity.BOTTOM, 0, 0);

        report_view.findViewById(R.id.report_types_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        /**
         * 1.Ta is a trustee
         * 2.harassment
         * 3.pornography
         * 4.advertising
         * 5.false information
         **/
        report_view.findViewById(R.id.report_types_tuoliu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reason sends its label as the report content; the popup stays open until a
                // report succeeds.
                reportCondirmaData("Ta是托");
            }
        });
        report_view.findViewById(R.id.report_types_raoluan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCondirmaData("骚扰");
            }
        });
        report_view.findViewById(R.id.report_types_qinggang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCondirmaData("色情");
            }
        });
        report_view.findViewById(R.id.report_types_guanggao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCondirmaData("广告");
            }
        });
        report_view.findViewById(R.id.report_types_xujia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCondirmaData("虚假信息");
            }
        });
    }

    /**
     * accdording to the position of the analysis
     *
     * @param buttonText button text
     */
    private void setBottomBtnClick(String buttonText) {
        // Runs a bottom button by its label, each action only after LoginHelper. Evaluate starts
        // CompanionEvaluateAct with request code 100, and an OK result for it refetches on the
        // evaluation tab.
        SharedPrefTool.getString(mContext, "personal", "token");
        switch (buttonText) {
            //"comment", "evaluation", "registration management", "sign up"
            case "评论":
                new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        showMyCommentDialog("commit");
                    }
                });

                break;
            case "评价":
                new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        Intent intent4 = new Intent(mContext, CompanionEvaluateAct.class);
                        intent4.putExtra("kc_id", kc_id);
                        startActivityForResult(intent4, 100);
                    }
                });
                break;
            case "报名管理":
                new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        Intent intent3 = new Intent(mContext, ApplyManagementActivity.class);
                        intent3.putExtra("kc_id", kc_id);
                        startActivity(intent3);
                    }
                });
                break;
            case "报名":
                new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        RegistrationConfirmation();
                    }
                });
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first. An OK result then either resumes a share that
        // waited for login ("popupShareSym") or, for request 100, refetches the record on the
        // evaluation tab.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String loginResultType = data.getStringExtra("loginResultType");
                if (loginResultType != null) {
                    switch (loginResultType) {
                        case "popupShareSym":
                            String title = mData.getHeader().getTitle();
                            String titleStr = EncodeTool.urlDecode(title);
                            if ("0".equals(userSign)) {
                                shareDetails(kc_id, "他人", titleStr);
                            } else if ("1".equals(userSign)) {
                                shareDetails(kc_id, "自己", titleStr);
                            }
                            break;
                        default:
                    }
                }
            }
            if (requestCode == 100) {
                getCompanionDetailsData("2");
            }
        }
    }

    /**
     * Sign-up confirmation: cancel only closes it; confirm sends status "1", and the dialog stays
     * open until that request succeeds.
     */
    private void RegistrationConfirmation() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_reg_confirmation, null);
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, dialogView);
        alertRegistratioDialog = alertDialogProxy.create();
        //do not sign
        dialogView.findViewById(R.id.tv_cancel_reg_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertRegistratioDialog.dismiss();
            }
        });
        //apply sign
        dialogView.findViewById(R.id.tv_keep_reg_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regisCondirmaData("1");
            }
        });
        alertRegistratioDialog.show();
    }

    // judger apply interface
    private void regisCondirmaData(String s) {
        // Status "1" signs up, "2" cancels and "3" exits. Each success shows a toast, refetches
        // the record on the current tab and closes the dialog that started it; sign-up also calls
        // performAddScore.
        String yMdms = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.REG_CONFIRMATION)
                .params("token", token)
                .params("version", 1)
                .params("status", s)
                .params("kc_id", kc_id)
                .params("submittime", yMdms)
                .params("signature", EncryptTool.encryptMD5ToString(kc_id + yMdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                // Any successful registration change sets the flag that makes
                                // postRefreshEvents post the registration refresh events when the screen
                                // is left.
                                isRefreshListRegistration = "1";
                                switch (s) {
                                    case "1":
                                        ToastUtil.show(mContext, "报名成功");
                                        getCompanionDetailsData(itemType);
                                        alertRegistratioDialog.dismiss();
                                        MyTextViewUtils.performAddScore(mContext, "21", kc_id, "报名结伴考察", "", "");
                                        break;
                                    case "2":
                                        ToastUtil.show(mContext, "取消成功");
                                        getCompanionDetailsData(itemType);
                                        alertDialog.dismiss();
                                        break;
                                    case "3":
                                        ToastUtil.show(mContext, "退出结伴成功");
                                        getCompanionDetailsData(itemType);
                                        alertDialog.dismiss();
                                        break;
                                    default:
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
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

    // report interface
    private void reportCondirmaData(String s) {
        // Sends the chosen reason; on success the report popup closes, and on failure it stays
        // open for another try.
        String yMdms = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.REPORT_CONFIRMATION)
                .params("token", token)
                .params("content", s)
                .params("kc_id", kc_id)
                .params("submittime", yMdms)
                .params("signature", EncryptTool.encryptMD5ToString(kc_id + yMdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                ToastUtil.show(mContext, "举报成功");
                                mPopupWindow.dismiss();
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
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

    //collection interface
    private void collectionCondirmaData(String status) {
        // Status "1" collects and "2" uncollects. A failed respcode, an unreadable response or a
        // network error all reverse is_collent, so a failed status "1" sets it back to "0".
        String yMdms = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.COLLECTION_CONFIRMATION)
                .params("token", token)
                .params("status", status)
                .params("kc_id", kc_id)
                .params("submittime", yMdms)
                .params("signature", EncryptTool.encryptMD5ToString(kc_id + yMdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)) {
                                isRefreshListCollection = "1";
                                switch (status) {
                                    case "1":
                                        ToastUtil.show(mContext, "收藏成功");
                                        break;
                                    case "2":
                                        ToastUtil.show(mContext, "取消成功");
                                        break;
                                    default:
                                }
                                mRightPopupWindow.dismiss();

                            } else {
                                is_collent = "1".equals(status) ? "0" : "1";
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            is_collent = "1".equals(status) ? "0" : "1";
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        is_collent = "1".equals(status) ? "0" : "1";
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }

    // delete interface
    private void withdrawCondirmaData() {
        // On success it sets the initiated flag, closes the menu, sets RESULT_OK and finishes the
        // activity.
        String yMdms = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.WITHDRAW_CONFIRMATION)
                .params("token", token)
                .params("version", 1)
                .params("kc_id", kc_id)
                .params("submittime", yMdms)
                .params("signature", EncryptTool.encryptMD5ToString(kc_id + yMdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                isRefreshListInitiated = "1";
                                ToastUtil.show(mContext, "删除成功");
                                mRightPopupWindow.dismiss();
                                setResult(RESULT_OK);
                                finish();

                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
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

    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds to the nearest pixel:
     * 15 dp at density 3.0 gives 45.5, which becomes 45.
     */
    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Loads the next page when the list is scrolled to the bottom
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // isBottom is true when the list cannot scroll any further down, that is,
            // when the bottom has been reached.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // Loads only when scrolling has stopped, the list cannot move further down, no page
            // request is out and the end has not been reached.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore) {
                /**
                 * Pull-up refresh data
                 */
                if ("1".equals(itemType)) {
                    //Comment
                    getMoreComments(mPageIndex);
                } else if ("2".equals(itemType)) {
                    //Evaluation
                    getMoreEvaluations(mEvaluationPageIndex);
                }
                // The flag and load status are set after the request is queued; setMoreComment or
                // doWithoutMoreComment clears them when a response arrives, and the error path
                // clears them itself.
                isLoading = true;
                mAdapter.changeLoadStatus(1);//Loading

            }
        }

    }

    //Load more evaluation
    private void getMoreEvaluations(int page) {
        // Requests one evaluation page with no token; the signature uses the page number and the
        // submit time. Rows are appended to mEvaluate, and an empty page or any failure goes to
        // doWithoutMoreComment.
        String yMdms = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.COMPANION_INVESTIGATION_ECALUATION_LIST)
                .params("submittime", yMdms)
                .params("kc_id", kc_id)
                .params("page", page)
                .params("signature", EncryptTool.encryptMD5ToString(page + yMdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                CompanionDetailsBean json2Bean = JsonToObjectUtils.json2CompanionDetailsBean(response.body());
                                if (json2Bean != null) {
                                    CompanionDetailsBean.DataBean data = json2Bean.getData();
                                    if (data != null) {
                                        List<CompanionDetailsBean.DataBean.EvaluateBean> evaluate = data.getEvaluate();
                                        if (evaluate != null && evaluate.size() > 0) {
                                            mEvaluate.addAll(evaluate);
                                            setMoreComment();
                                        } else {
                                            doWithoutMoreComment("", "");
                                        }
                                    } else {
                                        doWithoutMoreComment("", "");
                                    }

                                } else {
                                    doWithoutMoreComment("", "");
                                }
                            } else {
                                doWithoutMoreComment(respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutMoreComment("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isLoading = false;
                        mAdapter.changeLoadStatus(0);
                        ToastUtil.show(mContext, "获取评论分页数据失败，网络出错了");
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

    //Load more comments
    private void getMoreComments(int page) {
        // Same flow as getMoreEvaluations for the comment list, appending to mComment.
        String yMdms = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.COMPANION_INVESTIGATION_COMMENT_LIST)
                .params("submittime", yMdms)
                .params("kc_id", kc_id)
                .params("page", page)
                .params("signature", EncryptTool.encryptMD5ToString(page + yMdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                CompanionDetailsBean json2Bean = JsonToObjectUtils.json2CompanionDetailsBean(response.body());
                                if (json2Bean != null) {
                                    CompanionDetailsBean.DataBean data = json2Bean.getData();
                                    if (data != null) {
                                        List<CompanionDetailsBean.DataBean.CommentBean> comment = data.getComment();
                                        if (comment != null && comment.size() > 0) {
                                            mComment.addAll(comment);
                                            setMoreComment();
                                        } else {
                                            doWithoutMoreComment("", "");
                                        }
                                    } else {
                                        doWithoutMoreComment("", "");
                                    }
                                } else {
                                    doWithoutMoreComment("", "");
                                }
                            } else {
                                doWithoutMoreComment(respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutMoreComment("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isLoading = false;
                        mAdapter.changeLoadStatus(0);
                        ToastUtil.show(mContext, "获取评论分页数据失败，网络出错了");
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
     * Ends a page attempt that brought no rows by clearing the loading state. An empty respCode
     * means the response could not be used; "411" is treated as the end of the list and stops
     * further paging; any other code shows the server message.
     */
    private void doWithoutMoreComment(String respCode, String resMsg) {
        isLoading = false;
        mAdapter.changeLoadStatus(0);
        if (respCode.isEmpty()) {
            ToastUtil.show(mContext, "获取评论分页数据失败，数据出错了");
        } else if ("411".equals(respCode)) {
            isLoadAllComment = true;
            /**Display no more data*/
            mAdapter.changeLoadStatus(2);
            isCanLoadMore = false;
        } else {
            ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
        }
    }

    /**
     * Advances the active tab's page index after a page with rows: once comment page 2 arrives,
     * the next scroll asks for page 3.
     */
    private void setMoreComment() {
        if ("1".equals(itemType)) {
            mPageIndex++;
        } else if ("2".equals(itemType)) {
            mEvaluationPageIndex++;
        }
        isLoading = false;
        mAdapter.changeLoadStatus(0);
    }
}
