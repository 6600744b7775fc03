/*
 * Shows one diary's detail header, its paged comment list and a like button, and lets a logged-in
 * user like, comment on or reply to it. initView starts getDiaryData, whose success stores the
 * detail in diaryData, picks a header layout from the image count and requests comment page 1;
 * getCommentData then builds or refreshes the CommentListAdapter through setHomeDefaultData or
 * doWithoutCommentData. Paging state is shared across these callbacks: mPageIndex is the next page
 * to ask for, isLoading blocks overlapping page requests, and isCanLoadMore is cleared once the
 * server has no more pages. Successful likes, comments and replies update the counts in diaryData
 * and redraw adapter item 0, the header.
 */
package sym.com.cn.businesscat.ui.find;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CommentListBean;
import sym.com.cn.businesscat.bean.DiaryInfoBean;
import sym.com.cn.businesscat.bean.ResponseWithoutDataBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.VerticalSwipeRefreshLayout;
import sym.com.cn.businesscat.ui.activity.LoginAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.CommentAlertDialog;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 发现页面日记详情页面
 *
 */

public class FindCommentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvToolbarLeft, mImgCommentEmtyp, mIvLikeBtn;
    private TextView mTvToolbar;
    private TextView mTextCommentEmtyp, mTvLikeBtn;
    private LinearLayout mLlBtnComment, mLlBtnLike;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private BetterRecyclerView mRecyclerView;
    private Context mContext = this;
    private Activity mActivity = this;
    private View mHeaderView;
    private CommentListAdapter mCommentAdapter;
    private TextView cancle;
    private TextView send;
    private String content;
    private List<CommentListBean.DataBean> mCommentDatas = new ArrayList<>();     // 集合显示数据源
    /**
     * True from the moment MyScrollListener sends a page request until that page arrives or fails,
     * so a second scroll to the bottom cannot request the same page again.
     */
    private boolean isLoading;
    /**
     * Next comment page to request. It starts at 1, is set back to 1 by pull-to-refresh and by
     * refrech, and goes up by one after each loaded page; for example, once page 1 loads it
     * becomes 2, and the next scroll to the bottom requests page 2.
     */
    private int mPageIndex = 1;
    /**
     * Set true once the first page is shown. Set false when a later page comes back empty or the
     * server answers 411, which stops MyScrollListener from asking for more.
     */
    private boolean isCanLoadMore;
    /**
     * Detail returned by getDiaryData. It is handed to the adapter for the header, and the like
     * and comment handlers change its is_like, like_num and comment_num in place before redrawing
     * item 0.
     */
    private DiaryInfoBean.DiaryInfoEntity diaryData;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Author uid taken from the loaded detail; sendCommentData sends it as pub_uid.
     */
    private String uid;
    private String token;
    private static final String TYPE_ITEM1 = "3";        //3、图片是3或5、6的头布局
    private static final String TYPE_ITEM2 = "4";        //4、图片是2或4的头布局
    private static final String TYPE_ITEM3 = "5";        //5、图片是1的头布局
    private NestedScrollView mNestedScrollView;
    /**
     * Set in getDiaryData from the number of images; it selects the inflated header layout and is
     * passed to the adapter.
     */
    private String headType;          //各种图片头布局的type

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_comment);
        // Created before initView because initView shows the progress dialog at once.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        // With a notch, the placeholder view above the toolbar is sized to the second element of
        // getNotchSize. Without one, the immersion bar pushes the toolbar down instead.
        View statusBar = (View) findViewById(R.id.status_bar_login_act);
        if (hasNotchInScreen(mContext)) {
            int statusHeight;
            int[] statusBarSize = getNotchSize(mContext);
            statusHeight = statusBarSize[1];
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
            mImmersionBar.statusBarDarkFont(true).init();
        } else {
            mImmersionBar.titleBarMarginTop(findViewById(R.id.commenrt_toolbar)).statusBarDarkFont(true).keyboardEnable(true).statusBarColor(R.color.white).init();
        }
    }

    private void initView() {
        // Read here so the first getDiaryData request carries the login token. An empty token is
        // sent as it is.
        token = SharedPrefTool.getString(mContext, "personal", "token");
        mIvToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        mTvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("日记详情");
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is written into the launching intent itself, so its original extras
                // go back along with position.
                int position = getIntent().getIntExtra("position", 0);
                Intent i = getIntent();
                i.putExtra("position", position);
                // Only once diaryData has loaded is a result returned, with the current like state
                // and counts so the previous list can show them.
                if (diaryData != null) {
                    i.putExtra("is_like", diaryData.getIs_like());
                    i.putExtra("like_num", diaryData.getLike_num());
                    i.putExtra("comment_num", diaryData.getComment_num());
                    setResult(RESULT_OK, i);
                }
                finish();
            }
        });
        mImgCommentEmtyp = (ImageView) findViewById(R.id.iv_comment_empty);
        mTextCommentEmtyp = (TextView) findViewById(R.id.tv_comment_empty);
        mLlBtnComment = (LinearLayout) findViewById(R.id.ll_btn_comment);
        mLlBtnComment.setOnClickListener(this);
        mLlBtnLike = (LinearLayout) findViewById(R.id.ll_btn_like);
        mLlBtnLike.setOnClickListener(this);
        mIvLikeBtn = (ImageView) findViewById(R.id.iv_like_btn);
        mTvLikeBtn = (TextView) findViewById(R.id.tv_like_btn);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.swipe_refresh_comment_fragment);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.background));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Spinner start and end offsets of 0dp and 40dp are converted to pixels with the screen
        // density.
        mSwipeRefreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 by reloading the detail, which then requests
                // comments. Before the detail has loaded once, it retries the detail request.
                mPageIndex = 1;
                getDiaryData();
            }
        });
        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_comment_act);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // This listener is the only place that asks for pages after the first.
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        mNestedScrollView = new NestedScrollView(mContext);
        // Closed in getCommentData's onFinish, or in onDiaryDataFailed when the detail request
        // fails.
        mLoadingDialogProxy.showProgressDialog();
        getDiaryData();
    }

    /**
     * Inflates one of three header layouts and hides tv_ta_diary in each. An unknown or null type
     * leaves mHeaderView as it was. The header only reaches the adapter when the adapter is first
     * created.
     */
    private void setHeadView(String headType) {
        if (headType != null) {
            switch (headType) {
                case TYPE_ITEM1:
                    mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_find_comment_head_one, null);
                    mHeaderView.findViewById(R.id.tv_ta_diary).setVisibility(View.GONE);
                    break;
                case TYPE_ITEM2:
                    mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_find_comment_head_two, null);
                    mHeaderView.findViewById(R.id.tv_ta_diary).setVisibility(View.GONE);
                    break;
                case TYPE_ITEM3:
                    mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_find_comment_head_three, null);
                    mHeaderView.findViewById(R.id.tv_ta_diary).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn_comment:          //点击写评论
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    token = SharedPrefTool.getString(mContext, "personal", "token");
                    if (token.isEmpty() || "".equals(token)) {
                        Intent intent = new Intent(mContext, LoginAct.class);
                        intent.putExtra("typeTo", "comment");
                        startActivity(intent);
                    } else {
                        // A position of -1 means a new top-level comment, so commentDialog looks
                        // up no name to reply to.
                        commentDialog("comment", -1);       //评论评论
                    }
                }
                break;
            case R.id.ll_btn_like:       //点击喜欢
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    token = SharedPrefTool.getString(mContext, "personal", "token");
                    if (token.isEmpty() || "".equals(token)) {
                        Intent intent = new Intent(mContext, LoginAct.class);
                        intent.putExtra("typeTo", "comment");
                        startActivity(intent);
                    } else {
                        // Reads diaryData, which only a successful getDiaryData sets. The button
                        // look changes at once; like_num and is_like in diaryData change only when
                        // the server answers "000".
                        int is_like = diaryData.getIs_like();
                        if (is_like == 1) {    //is_like=1 ->用户已喜欢
                            deleteLike();
                            mIvLikeBtn.setImageResource(R.drawable.like_unselect);
                            mTvLikeBtn.setText("点赞");
                            mTvLikeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                        } else if (is_like == 2) {  //is_like=2->用户未喜欢
                            addLike();
                            mIvLikeBtn.setImageResource(R.drawable.like_select);
                            mTvLikeBtn.setText("已赞");
                            mTvLikeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        }
                    }
                }
                break;
        }
    }

    /**
     * 评论评论
     * 回复评论
     */
    public void commentDialog(final String type, final int position) {
        String from_name = null;
        if (position != -1) {
            from_name = mCommentDatas.get(position).getFrom_name();
            L.e("回复的用户名" + from_name + "-----" + position);
        }
        CommentAlertDialog commentAlertDialog = new CommentAlertDialog();
        commentAlertDialog.showCommenDialog(new AlertDialog.Builder(this).create(), this, mContext, type, from_name);
        commentAlertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {
            @Override
            public void onConfirmBtnClick(AlertDialog dialog, String contentOriginal, LinearLayout llSensitive, TextView tvSensitive) {
                // Stored in the content field rather than passed along, because sendRevertData
                // reads the text from that field.
                content = EncodeTool.urlEncode(contentOriginal);
                if (content != null && !content.isEmpty()) {
                    if (type.equals("comment")) {
                        sendCommentData(content);
                    } else if (type.equals("revert")) {
                        sendRevertData(position);
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelBtnClick(AlertDialog dialog) {
                // Measured before dismissing, while the dialog still holds focus. The soft input
                // is toggled only when the measured keyboard height is zero.
                int supportSoftInputHeight = getSupportSoftInputHeight();
                dialog.dismiss();
                if (supportSoftInputHeight == 0) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * Keyboard height is the decor root view height minus the bottom of the visible frame, less
     * the navigation bar on API 20 and later. For example, root 1920, visible bottom 1100 and a
     * 126 px bar give 1920 - 1100 - 126 = 694. A negative result is logged and still returned.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        int softInputHeight = screenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20 (Android L), the softInputHeight will contain the height of softButtonsBar (if has)
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        if (softInputHeight < 0) {
            L.w("EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        return softInputHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Runs after a successful comment or reply. It adds one to comment_num, where an empty or
     * unparsable value counts as 0: "7" becomes "8" and "" becomes "1". It then redraws the header
     * and reloads page 1 so the new entry appears. With no adapter yet, only the count changes.
     */
    private void refrech() {
        String comment_num = diaryData.getComment_num();
        int intCommentNum = 0;
        if (!comment_num.isEmpty()) {
            try {
                intCommentNum = Integer.parseInt(comment_num);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        L.e("intCommentNum -- " + intCommentNum);
        intCommentNum++;
        diaryData.setComment_num("" + intCommentNum);
        if (mCommentAdapter != null) {
            mCommentAdapter.notifyItemChanged(0, "orz");
            mPageIndex = 1;
            getCommentData(mPageIndex);
        }
    }

    /**
     * 点赞
     */
    private void addLike() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");//用户登录的token
        if (!token.isEmpty()) {
            String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
            String did = diaryData.getDid();
            if (did == null) {
                did = "";
            }
            PostRequest<String> post = OkGo.post(AppApi.SYM_SERVICE);
            post.params("transid", AppApi.CREAT_LIKE, new boolean[0])
                    .params("token", token, new boolean[0])
                    .params("did", did, new boolean[0])
                    .params("submittime", currentTime, new boolean[0])
                    .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY), new boolean[0])
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/执行点赞---" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String responseCode = jsonObject.getString("respcode");
                                L.e(responseCode);
                                if ("000".equals(responseCode)) {
                                    String like_num = diaryData.getLike_num();
                                    // An empty count is read as 0, so "" becomes "1" and "12"
                                    // becomes "13".
                                    if (like_num.isEmpty()) {
                                        like_num = "0";
                                    }
                                    int likeInt = Integer.parseInt(like_num);
                                    likeInt += 1;
                                    diaryData.setLike_num("" + likeInt);
                                    // Setting 1 here makes the next tap in onClick take the unlike
                                    // path.
                                    diaryData.setIs_like(1);
                                    if (mCommentAdapter != null) {
                                        mCommentAdapter.notifyItemChanged(0, "orz");
                                    }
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
            // Not logged in: LoginAct is opened for a result with request code 100.
            startActivityForResult(intent, 100);
        }
    }

    /**
     * 取消点赞
     */
    private void deleteLike() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");//用户登录的token

        if (!token.isEmpty()) {
            String currentTime = DataTool.getYMDMS(System.currentTimeMillis());

            String did = diaryData.getDid();
            if (did == null) {
                did = "";
            }
            PostRequest<String> post = OkGo.post(AppApi.SYM_SERVICE);
            post.params("transid", AppApi.DELETE_LIKE, new boolean[0])
                    .params("token", token, new boolean[0])
                    .params("did", did, new boolean[0])
                    .params("submittime", currentTime, new boolean[0])
                    .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY), new boolean[0])
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/取消点赞---" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String responseCode = jsonObject.getString("respcode");
                                L.e(responseCode);
                                if ("000".equals(responseCode)) {
                                    String like_num = diaryData.getLike_num();
                                    if (like_num.isEmpty()) {
                                        like_num = "0";
                                    }
                                    int likeInt = Integer.parseInt(like_num);
                                    // The count never goes below zero: "5" becomes "4" and "0"
                                    // stays "0".
                                    if (likeInt > 0) {
                                        likeInt -= 1;
                                    }
                                    diaryData.setLike_num("" + likeInt);
                                    diaryData.setIs_like(2);
                                    if (mCommentAdapter != null) {
                                        mCommentAdapter.notifyItemChanged(0, "orz");
                                    }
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
            Intent intent = new Intent(mContext, LoginAct.class);
            intent.putExtra("loginType", "FindFragment  ");
            // Not logged in: LoginAct is opened for a result with request code 200.
            startActivityForResult(intent, 200);
        }
    }

    /**
     * 发布评论
     *
     * @param content 评论的内容
     */
    private void sendCommentData(String content) {
        L.e("加密后的内容----" + content);
        token = SharedPrefTool.getString(mContext, "personal", "token");
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The same "did" intent extra identifies the diary in every request here.
        String did = getIntent().getStringExtra("did");

        PostRequest<String> post = OkGo.post(AppApi.SYM_SERVICE);
        post.params("transid", AppApi.SEND_COMMENT, new boolean[0])
                .params("pub_uid", uid, new boolean[0])
                .params("did", did, new boolean[0])
                .params("token", token, new boolean[0])
                .params("com_content", content, new boolean[0])
                .params("submittime", currentTime, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.a("发布评论 (M010)--" + response.body());
                        ResponseWithoutDataBean responseWithoutDataBean = JsonToObjectUtils.json2ResWithoutDataBean(response.body());
                        if (responseWithoutDataBean != null) {
                            String responseCode = responseWithoutDataBean.getRespcode();
                            if ("000".equals(responseCode)) {
                                refrech();
                                ToastUtil.show(mContext, "评论成功");
                            } else {
                                ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                            }
                        } else {
                            ToastUtil.show(mContext, "评论失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);
                        ToastUtil.show(mContext, "网络异常，请检查网络");
                    }
                });
    }

    /**
     * 回复评论
     *
     * @param position 回复评论的位置
     */
    private void sendRevertData(int position) {
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String did = getIntent().getStringExtra("did");
        PostRequest<String> post = OkGo.post(AppApi.SYM_SERVICE);
        post.params("transid", AppApi.SEND_REVERT, new boolean[0])
                .params("cid", mCommentDatas.get(position).getCrid(), new boolean[0])
                .params("au_uid", mCommentDatas.get(position).getCom_uid(), new boolean[0])
                .params("did", did, new boolean[0])
                .params("token", token, new boolean[0])
                .params("rep_content", content, new boolean[0])
                .params("submittime", currentTime, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        ResponseWithoutDataBean responseWithoutDataBean = JsonToObjectUtils.json2ResWithoutDataBean(response.body());
                        if (responseWithoutDataBean != null) {
                            String responseCode = responseWithoutDataBean.getRespcode();
                            if ("000".equals(responseCode)) {
                                refrech();
                                ToastUtil.show(mContext, "回复成功");
                            } else {
                                ToastUtil.show(mContext, "回复失败");
                            }
                        } else {
                            ToastUtil.show(mContext, "回复失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);
                        ToastUtil.show(mContext, "网络异常，请检查网络");
                    }
                });
    }

    /**
     * 获取评论列表
     *
     * @param pageNum 页数
     */
    private void getCommentData(final int pageNum) {
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String did = getIntent().getStringExtra("did");
        PostRequest<String> post = OkGo.post(AppApi.SYM_SERVICE);
        post.params("transid", AppApi.DIARY_COMMENT_DATA, new boolean[0])
                .params("page", pageNum, new boolean[0])
                .params("did", did, new boolean[0])
                .params("submittime", currentTime, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(pageNum + currentTime, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.a("品牌日记评论信息(包括回复的信息)(M605)" + response.body());
                        CommentListBean commentListBean = JsonToObjectUtils.json2CommentListBean(response.body());
                        if (commentListBean != null) {
                            String responseCode = commentListBean.getRespcode();
                            L.a(responseCode);
                            if ("000".equals(responseCode)) {
                                List<CommentListBean.DataBean> commentDatas = commentListBean.getData();
                                if (commentDatas != null && commentDatas.size() > 0) {
                                    // Uses the requested pageNum rather than mPageIndex, which may
                                    // already have changed.
                                    if (pageNum == 1) {
                                        mCommentDatas.clear();
                                        mCommentDatas.addAll(commentDatas);
                                        setHomeDefaultData();
                                    } else {
                                        mCommentDatas.addAll(commentDatas);
                                        setHomeMoreData();
                                    }
                                    mImgCommentEmtyp.setVisibility(View.GONE);
                                    mTextCommentEmtyp.setVisibility(View.GONE);
                                } else if (pageNum > 1) {
                                    // An empty later page ends paging; the comments shown stay.
                                    isLoading = false;
                                    isCanLoadMore = false;
                                    // A later page is only ever requested by MyScrollListener
                                    // after setHomeDefaultData has created the adapter, so it is
                                    // not null here.
                                    mCommentAdapter.changeLoadStatus(2);
                                } else {
                                    mImgCommentEmtyp.setVisibility(View.VISIBLE);
                                    mTextCommentEmtyp.setVisibility(View.VISIBLE);
                                    doWithoutCommentData(responseCode);
                                }
                            } else {
                                if (mCommentAdapter != null) {
                                    mCommentAdapter.changeLoadStatus(2);
                                }
                                // Checks the mPageIndex field, not pageNum, to decide whether the
                                // empty view is shown.
                                if (mPageIndex == 1) {
                                    mImgCommentEmtyp.setVisibility(View.VISIBLE);
                                    mTextCommentEmtyp.setVisibility(View.VISIBLE);
                                }
                                // setHomeDefaultData must run before doWithoutCommentData. The
                                // first sets isCanLoadMore true, and the second then clears it for
                                // a 411 answer.
                                setHomeDefaultData();
                                doWithoutCommentData(responseCode);
                            }
                        } else {
                            if (mPageIndex == 1) {
                                mImgCommentEmtyp.setVisibility(View.VISIBLE);
                                mTextCommentEmtyp.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);
                        ToastUtil.show(mContext, "网络异常，请检查网络");
                        // mPageIndex is not advanced on error, so the next scroll to the bottom
                        // asks for the same page again.
                        isLoading = false;
                        if (mCommentAdapter != null) {
                            mCommentAdapter.changeLoadStatus(0);
                        }
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The progress dialog opened in initView is closed here, after success or
                        // error. When the diary request fails, that request closes it instead.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 获取上个页面传过来的当前日记的详细数据
     */
    private void getDiaryData() {
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String did = getIntent().getStringExtra("did");
        PostRequest<String> post = OkGo.post(AppApi.SYM_SERVICE);
        post.params("transid", AppApi.GET_DIARY_DATA, new boolean[0])
                .params("did", did, new boolean[0])
                .params("token", token, new boolean[0])
                .params("submittime", currentTime, new boolean[0])
                .params("signature", EncryptTool.encryptMD5ToString(did + currentTime, AppApi.SECRET_KEY), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.a("获取文章详情 (M012)" + response.body());
                        DiaryInfoBean diaryInfoBean = JsonToObjectUtils.json2DiaryInfoBean(response.body());
                        if (diaryInfoBean != null) {
                            String responseCode = diaryInfoBean.getRespcode();
                            L.a(responseCode);
                            if ("000".equals(responseCode)) {
                                DiaryInfoBean.DiaryInfoEntity data = diaryInfoBean.getData();
                                if (data != null) {
                                    diaryData = data;
                                    uid = data.getUid();
                                    // One image maps to "5", two or four to "4", three, five or
                                    // six to "3", and any other count, including zero, to "5". For
                                    // example, 4 images choose head_two. Because every branch
                                    // assigns headType, the header and comment request below
                                    // always follow a successful detail.
                                    int img_num = data.getImg().size();
                                    switch (img_num) {
                                        case 1:
                                            headType = TYPE_ITEM3;
                                            break;
                                        case 2:
                                        case 4:
                                            headType = TYPE_ITEM2;
                                            break;
                                        case 3:
                                        case 5:
                                        case 6:
                                            headType = TYPE_ITEM1;
                                            break;
                                        default:
                                            headType = TYPE_ITEM3;
                                    }
                                    if (headType != null && !"".equals(headType)) {
                                        L.e("图片个数 -----" + headType);
                                        setHeadView(headType);
                                        getCommentData(mPageIndex);
                                    }
                                    // 1 shows the liked state and 2 the unliked state. Any other
                                    // value leaves the button as the layout defines it.
                                    int is_like = diaryData.getIs_like();
                                    L.a("详情页点赞状态---" + is_like);
                                    if (is_like == 1) {
                                        mIvLikeBtn.setImageResource(R.drawable.like_select);
                                        mTvLikeBtn.setText("已赞");
                                        mTvLikeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                                    } else if (is_like == 2) {
                                        mIvLikeBtn.setImageResource(R.drawable.like_unselect);
                                        mTvLikeBtn.setText("点赞");
                                        mTvLikeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                                    }
                                } else {
                                    L.e("获取文章详情失败1");
                                    ToastUtil.show(mContext, "获取文章详情失败");
                                    onDiaryDataFailed();
                                }
                            } else {
                                L.e("获取文章详情失败2");
                                ToastUtil.show(mContext, "获取文章详情失败");
                                onDiaryDataFailed();
                            }
                        } else {
                            L.e("获取文章详情失败3");
                            ToastUtil.show(mContext, "获取文章详情失败");
                            onDiaryDataFailed();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);
                        ToastUtil.show(mContext, "网络异常，请检查网络");
                        onDiaryDataFailed();
                    }
                });
    }

    /**
     * Without the detail no comment request follows, so the dialog and the spinner end here.
     */
    private void onDiaryDataFailed() {
        if (mLoadingDialogProxy != null) {
            mLoadingDialogProxy.dismissProgressDialog();
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Runs when page 1 is empty or the server returned an error code. With no adapter yet, it
     * creates one so the header still shows, and the code is not examined. With an existing
     * adapter, an empty code gives a generic toast, "411" ends paging, and other codes go to
     * ErrorToastProxy.
     */
    private void doWithoutCommentData(String responseCode) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (mCommentAdapter == null) {
            L.e("mCommentAdapter == null");
            mCommentAdapter = new CommentListAdapter(mContext, mCommentDatas, headType, diaryData);
            if (mHeaderView != null) {
                mCommentAdapter.setHeaderView(mHeaderView);
            }
            mRecyclerView.setAdapter(mCommentAdapter);
        } else {
            L.e("mCommentAdapter != null");
            isLoading = false;
            mCommentAdapter.notifyDataSetChanged();
            if (responseCode.isEmpty()) {
                ToastUtil.show(mContext, "获取日记数据失败");
            } else {
                if ("411".equals(responseCode)) {
                    mCommentAdapter.changeLoadStatus(2);
                    isCanLoadMore = false;
                } else {
                    ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                }
            }
        }
    }

    /**
     * Stops the refresh spinner, creates the adapter with header and item click listener on the
     * first call, or redraws it later. It then moves mPageIndex on, so after page 1 it is 2, and
     * re-enables paging.
     */
    private void setHomeDefaultData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mCommentAdapter == null) {
            mCommentAdapter = new CommentListAdapter(mContext, mCommentDatas, headType, diaryData);
            if (mHeaderView != null) {
                mCommentAdapter.setHeaderView(mHeaderView);
            }
            mRecyclerView.setAdapter(mCommentAdapter);
            mCommentAdapter.setItemClickListener(new CommentListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    token = SharedPrefTool.getString(mContext, "personal", "token");
                    if (token.isEmpty() || "".equals(token)) {
                        Intent intent = new Intent(mContext, LoginAct.class);
                        intent.putExtra("typeTo", "revert");
                        startActivity(intent);
                    } else {
                        if (mHeaderView != null) {
                            // Adapter positions count the header, so with a header a tap at
                            // position 3 maps to mCommentDatas index 2.
                            position -= 1;
                        }

                        String revertUid = mCommentDatas.get(position).getCom_uid();
                        // This local uid is the logged-in user's, not the diary author's uid
                        // field. A tap on your own comment therefore opens no dialog.
                        String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                        // 不能回复自己的评论
                        if (!revertUid.equals(uid)) {
                            commentDialog("revert", position);      //回复评论
                        }
                    }
                }
            });
        } else {
            mCommentAdapter.notifyDataSetChanged();
        }
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * The caller has already appended the page to mCommentDatas. This moves to the next page and
     * sets the footer back to status 0.
     */
    private void setHomeMoreData() {
        mPageIndex++;
        isLoading = false;
        mCommentAdapter.changeLoadStatus(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the toolbar arrow, the back key returns a fresh intent carrying only position,
        // without like or comment counts. Returning false after finish stops further key handling
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // Determine the back key
            int position = getIntent().getIntExtra("position", 0);
            Intent i = new Intent();
            i.putExtra("position", position);
            setResult(RESULT_OK, i);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the next comment page when scrolling stops at the bottom.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false when the list cannot move further down, meaning the
            // last item is in view.
            boolean isBottom = !recyclerView.canScrollVertically(1);   //到达底部为true
            L.e("isBottom-----" + isBottom);

            // All five checks must pass. Paging waits for the first page, for any request in
            // flight, and for a running pull-to-refresh.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && !isLoading && isCanLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                getCommentData(mPageIndex);
                L.e("加载更多");
                // Set after the call because the response arrives asynchronously, so the flag is
                // in place before any callback can clear it.
                isLoading = true;
                mCommentAdapter.changeLoadStatus(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so that Umeng counts time spent on this screen.
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
