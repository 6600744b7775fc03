/*
 * Shows one comment as a header above its paged list of replies, for either an article (type "1")
 * or a companion item (type "2"), and lets the user post a reply to the comment or to any reply
 * row. onCreate reads the intent extras, builds the views and requests page 1. getCommentDetails
 * fetches each page, fills the header and hands the rows to setHomeDefaultData or setHomeMoreData,
 * while doWithoutMoreComment handles response codes other than "000". mPageIndex, isLoading and
 * isCanLoadMore are the shared paging state: the response handlers write them, and
 * MyScrollListener reads them to decide whether reaching the bottom asks for the next page.
 * Posting goes through showReplyDialog and then one of the two add methods, whose success path
 * reloads from page 1.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ViewAllCommentsBean;
import sym.com.cn.businesscat.ui.adapter.ViewAllCommentsAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.CommentAlertDialog;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SensitiveWordsUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 查看所有评论回复一楼页
 */
public class ViewAllCommentsActivity extends BaseActivity {
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    private LinearLayout mBottomBtn;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Target id sent with a new reply, under the key "did" for articles and "kc_id" for companion
     * items.
     */
    private String mArticleId = "";
    private String mComId = "";
    /**
     * Chooses both the fetch transid and which add-reply method runs; any value other than "1" or
     * "2", including null when the extra is missing, makes each such branch do nothing.
     */
    private String mType = "";
    private View mHeaderView;
    private ImageView mHeadImg, mSex;
    private TextView mName, mTime, mContent, mReplyText;

    /**
     * The same list instance is handed to the adapter, so the handlers change it in place and then
     * notify the adapter instead of passing a new list.
     */
    private List<ViewAllCommentsBean.DataBean.ReplyListsBean> mDatas = new ArrayList<>();
    /**
     * isCanLoadMore becomes true only once a first page of at least 10 rows arrives; isLoading
     * blocks scroll-triggered requests while one is pending or after the last page.
     * MyScrollListener reads both.
     */
    private boolean isCanLoadMore, isLoading;
    /**
     * Number of the next page to request; it starts at 1 and advances only after a non-empty page
     * has been applied.
     */
    private int mPageIndex = 1;
    private ViewAllCommentsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_comments);//查看所有评论回复

        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mComId = getIntent().getStringExtra("com_id");//评论id
        mType = getIntent().getStringExtra("type");//类型：1文章，2陪伴
        mArticleId = getIntent().getStringExtra("articleId");//文章id
        initStatusBar();//透明状态栏
        initView();//初始化控件
        // No request is made without a comment id, or with a type other than "1" or "2", so the
        // list stays empty and the bottom bar gets no click action.
        if (mComId != null) {
            if ("1".equals(mType)) {
                //加载文章单条评论回复
                getCommentDetails(mPageIndex, AppApi.SINGLE_COMMENT_RETROSPECT_ARTICLE_DETAILS);
            } else if ("2".equals(mType)) {
                //加载陪伴单条评论回复
                getCommentDetails(mPageIndex, AppApi.SINGLE_COMMENT_RETROSPECT_COMPANIONSHIP);
            }
        }
    }

    private void initStatusBar() {
        //透明状态栏
        View statusBar = findViewById(R.id.status_bar);
        // On a notch device the spacer height is the second element of the notch size array;
        // otherwise it is the system status bar height, so content starts below either one.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //有刘海屏
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        //沉浸式状态栏
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        //返回
        findViewById(R.id.iv_back_style2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        //X楼标题
        TextView mLayerNumberText = findViewById(R.id.tv_title_style2);
        // The floor number comes from the "position" extra and is shown with the "楼" suffix.
        mLayerNumberText.setText(getIntent().getStringExtra("position") + "楼");

        mRecyclerView = findViewById(R.id.recycler_view_view_all_comments_act);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new MyScrollListener());//滑动监听
        //发表评论View
        mBottomBtn = findViewById(R.id.ll_view_all_comments_comment_frame);
        // Inflated against the RecyclerView with attachToRoot false, so it gets the list's layout
        // params but is not added yet; it joins the list only when setHomeDefaultData passes it to
        // the adapter.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_view_all_comments_header, mRecyclerView, false);//回复评论头部data
        mHeadImg = mHeaderView.findViewById(R.id.civ_view_all_comments_head);//头像
        mSex = mHeaderView.findViewById(R.id.iv_view_all_comments_sex);//性别
        mName = mHeaderView.findViewById(R.id.tv_view_all_comments_name);//昵称
        mTime = mHeaderView.findViewById(R.id.tv_view_all_comments_time);//发表时间
        mContent = mHeaderView.findViewById(R.id.tv_view_all_comments_content);//评论内容
        mReplyText = mHeaderView.findViewById(R.id.tv_view_all_comments_reply);//回复数
    }

    /**
     * 获取单条评论详细数据(查看所有评论回复页面)
     */
    private void getCommentDetails(int pageIndex, String transid) {
        // Each page request is signed with the MD5 of the page number followed by the submit time,
        // keyed with the app secret, while reply posts sign the token instead; for page 2 the
        // signed text is "2" followed by the formatted time.
        long time = System.currentTimeMillis();
        String submitTime = DataTool.getYMDMS(time);
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", transid)
                .params("submittime", submitTime)
                .params("token", token)
                .params("com_id", mComId)
                .params("page", pageIndex)
                .params("signature", EncryptTool.encryptMD5ToString(pageIndex + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("单条评论 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // Only "000" counts as success; any other code, including a missing
                            // respcode, which optString turns into an empty string, goes to
                            // doWithoutMoreComment.
                            if ("000".equals(respCode)) {
                                ViewAllCommentsBean viewAllCommentsBean = JsonToObjectUtils.json2ViewAllCommentsBean(response.body());
                                if (viewAllCommentsBean != null) {
                                    ViewAllCommentsBean.DataBean dataBean = viewAllCommentsBean.getData();
                                    if (dataBean != null) {
                                        String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                                        String fromReplyUid = dataBean.getFrom_reply_uid();
                                        // The bottom bar gets a listener only when the stored uid
                                        // differs from the comment author's uid; each successful
                                        // load replaces it with one bound to the newest dataBean.
                                        if (!uid.equals(fromReplyUid)) {
                                            //点击发表评论
                                            mBottomBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    VdsAgent.onClick(this, view);
                                                    String token = SharedPrefTool.getString(mContext, "personal", "token");
                                                    // The token is read again at click time, so logging
                                                    // in after the page loaded takes effect without a
                                                    // reload.
                                                    if (token.isEmpty()) {
                                                        //需要登录
                                                        new LoginHelper().login(ViewAllCommentsActivity.this, "");
                                                    } else {
                                                        //调起回复评论Dialog
                                                        String commentId = dataBean.getCom_id();
                                                        String nickname = dataBean.getNickname();
                                                        String replyId = dataBean.getReply_id();
                                                        String replyUid = dataBean.getFrom_reply_uid();
                                                        // Replying to the comment itself targets the
                                                        // comment's own nickname, reply id and author uid.
                                                        showReplyDialog("revert", nickname, commentId, replyId, replyUid);
                                                    }
                                                }
                                            });
                                        }

                                        //评论头部数据
                                        setHeaderDatas(dataBean);
                                        //设置分页数据
                                        List<ViewAllCommentsBean.DataBean.ReplyListsBean> list = dataBean.getReply_lists();
                                        // A null or empty reply list leaves mDatas and the adapter
                                        // as they were. On a first load, this means no adapter is
                                        // set and the header is not shown; an empty later page can
                                        // be asked for again.
                                        if (list != null) {
                                            int size = list.size();
                                            if (size > 0) {
                                                // Page 1 replaces the whole list, which is how the
                                                // reload after posting a reply drops old rows; later
                                                // pages append.
                                                if (pageIndex == 1) {
                                                    //重新填充数据
                                                    mDatas.clear();

                                                    mDatas.addAll(list);
                                                    setHomeDefaultData();//首页默认数据
                                                } else {
                                                    //向数组添加数据
                                                    mDatas.addAll(list);
                                                    setHomeMoreData();//首页更多数据
                                                }
                                            } else if (pageIndex != 1) {
                                                // mAdapter is non-null here, because pages beyond 1
                                                // are only requested once isItemNum has set
                                                // isCanLoadMore, which happens after the adapter is
                                                // created.
                                                isLoading = false;
                                                mAdapter.changeLoadStatus(0);
                                            }
                                        }
                                    }
                                }
                            } else {
                                //验证无更多评论
                                String resmsg = jsonObject.optString("resmsg");
                                // Passing respcode lets doWithoutMoreComment treat "411" as the
                                // end of the list and other codes as errors.
                                doWithoutMoreComment(respCode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparseable body is reported with an empty code, which
                            // doWithoutMoreComment maps to its data-error toast while leaving
                            // loading unlocked.
                            doWithoutMoreComment("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure before any list is shown hides the list; once a list
                        // is shown, the failed page can be requested again.
                        if (mAdapter == null) {
                            mRecyclerView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
                        } else {
                            isLoading = false;
                            mAdapter.changeLoadStatus(0);
                        }
                        ErrorToastProxy.obtainNetError(mContext, "");//错误码分类
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        //网络请求结束后关闭Dialog
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    //评论头部数据
    private void setHeaderDatas(ViewAllCommentsBean.DataBean dataBean) {
        //头像
        String srcLogo = dataBean.getLogo();
        // Any exception thrown while starting the image load is caught and printed, so the
        // remaining header fields are still filled; a load that fails shows the same placeholder
        // drawable.
        try {
            GlideApp.with(mContext)
                    .load(srcLogo)
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .into(mHeadImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //性别
        String sex = dataBean.getSex();
        // Any value other than "男", including null, shows the woman icon.
        if ("男".equals(sex)) {
            mSex.setImageResource(R.drawable.community_sex_man);
        } else {
            mSex.setImageResource(R.drawable.community_sex_woman);
        }
        //昵称
        String userName = dataBean.getNickname();
        MyTextViewUtils.setCommonText(mName, userName, "");
        //发表时间
        String time = dataBean.getPublish_time_str();
        MyTextViewUtils.setCommonText(mTime, time, "");
        //评论内容
        String content = dataBean.getContent();
        // The content is URL-decoded because replies are sent URL-encoded; a null or empty content
        // leaves the previous text in place.
        if (content != null && !content.isEmpty()) {
            MyTextViewUtils.setCommonText(mContent, EncodeTool.urlDecode(content), "");
        }
        //回复
        String reply = dataBean.getReply_count();
        if (reply != null) {
            // From API 24 the flag overload is used because the single-argument fromHtml is
            // deprecated there; both render "回复", a non-breaking space and the count in grey, so a
            // count of "5" shows as "回复 5".
            if (Build.VERSION.SDK_INT >= 24) {
                mReplyText.setText(Html.fromHtml("回复&nbsp;<nobr><font color=#999999> " + reply + " </nobr>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                mReplyText.setText(Html.fromHtml("回复&nbsp;<nobr><font color=#999999> " + reply + " </nobr>"));
            }
        }
    }

    /**
     * 首页默认数据
     */
    private void setHomeDefaultData() {
        //设置适配器
        if (mAdapter == null) {
            // The adapter is built only once, on the first non-empty page 1; later page-1 reloads
            // just notify it, so the header view and click callback are set a single time.
            mAdapter = new ViewAllCommentsAdapter(mContext, mDatas);

            //追加头部
            if (mHeaderView != null) {
                mAdapter.setHeaderView(mHeaderView);
            }

            mRecyclerView.setAdapter(mAdapter);

            //点击内容
            mAdapter.setOnItemClickCallBack(new ViewAllCommentsAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // Login is checked on each click, so a user who logs in later can reply
                    // without reloading.
                    String token = SharedPrefTool.getString(mContext, "personal", "token");
                    if (token.isEmpty()) {
                        //需要登录
                        new LoginHelper().login(ViewAllCommentsActivity.this, "");
                    } else {
                        //点击内容
                        if (view.getId() == R.id.tv_item_view_all_comments_content) {
                            //调起回复评论Dialog
                            ViewAllCommentsBean.DataBean.ReplyListsBean replyListsBean = mDatas.get(position);
                            String commentId = replyListsBean.getCom_id();
                            String nickname = replyListsBean.getFrom_nickname();
                            String replyId = replyListsBean.getReply_id();
                            String replyUid = replyListsBean.getFrom_reply_uid();
                            showReplyDialog("revert", nickname, commentId, replyId, replyUid);
                        }
                    }
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

        //根据返回的数据判断分页条件
        isItemNum(mDatas.size());
    }

    /**
     * 根据返回的数据判断分页条件
     */
    private void isItemNum(int size) {
        // Ten rows is the full-page threshold. Fewer sets status 2 and keeps isLoading true, so
        // scrolling requests nothing more, and leaves isCanLoadMore as it was. Ten or more opens
        // paging and moves mPageIndex from 1 to 2, so the first scroll to the bottom requests page
        // 2. Example: 7 rows leave mPageIndex at 1 with no further request; 10 rows set it to 2.
        if (size < 10) {
            //加载结束
            mAdapter.changeLoadStatus(2);
            isLoading = true;
        } else {
            //返回数据不少于10条时可加载更多
            mAdapter.changeLoadStatus(0);
            mPageIndex++;
            isLoading = false;
            isCanLoadMore = true;
        }
    }

    /**
     * 首页更多数据
     */
    private void setHomeMoreData() {
        // Every non-empty later page advances the index whatever its row count, so paging goes on
        // until a page comes back empty or with code "411"; for example, page 2 returning 3 rows
        // makes the next request page 3.
        mPageIndex++;
        isLoading = false;
        mAdapter.changeLoadStatus(0);
    }

    /**
     * 没有更多评论
     */
    private void doWithoutMoreComment(String code, String msg) {
        // Unlocks first, so any code other than "411" lets the next scroll retry the same page;
        // the null checks cover codes that arrive before the first page has created the adapter.
        isLoading = false;//恢复可加载状态
        //恢复加载状态
        if (mAdapter != null) {
            mAdapter.changeLoadStatus(0);
        }
        if (code.isEmpty()) {
            //获取评论分页数据失败，数据出错了
            ToastUtil.show(mContext, "获取评论分页数据失败，数据出错了");
        } else if ("411".equals(code)) {
            //加载结束
            isLoading = true;
            if (mAdapter != null) {
                mAdapter.changeLoadStatus(2);
            }
            isCanLoadMore = false;
        } else {
            ErrorToastProxy.responseCodeError(mContext, code, msg);//错误码分类
        }
    }

    /**
     * 调起回复评论Dialog
     */
    public void showReplyDialog(String type, String name, String commentId, String replyId, String replyUid) {
        // Every reply, whether to the comment or to a row, uses the "revert" type; the comment id,
        // reply id and uid passed in are captured here and sent with the add request.
        final AlertDialog builder = new AlertDialog.Builder(mContext).create();
        CommentAlertDialog commentAlertDialog = new CommentAlertDialog();
        commentAlertDialog.showCommenDialog(builder, ViewAllCommentsActivity.this, mContext, type, "");
        commentAlertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {
            @Override
            public void onConfirmBtnClick(AlertDialog dialog, String content, LinearLayout tipView, TextView tips) {
                //确定
                if (content != null && !content.isEmpty()) {
                    String contentUrlEncode = EncodeTool.urlEncode(content);
                    //敏感词检测
                    List<String> commentContentWords = SensitiveWordsUtils.sensitiveWordsDetection(mContext, content);
                    if (commentContentWords.size() > 0) {
                        tipView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tipView, View.VISIBLE);
                        tips.setText("敏感词“" + commentContentWords.get(0) + "”不可发送，请通过隐私电话、IM进行沟通");
                    } else {
                        // The dialog is dismissed right after the request is started, before its
                        // result is known; success and failure are reported by toasts from the add
                        // method.
                        if ("1".equals(mType)) {
                            //添加文章评论回复
                            addCommentReply(contentUrlEncode, commentId, replyId, replyUid);
                        } else if ("2".equals(mType)) {
                            //添加陪伴评论回复
                            addCompanionDetailsCommentReply(contentUrlEncode, commentId, replyId, replyUid);
                        }

                        //关闭软键盘
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // getSystemService may return null, hence the check; toggleSoftInput
                            // with HIDE_NOT_ALWAYS toggles the keyboard rather than forcing it
                            // hidden.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onCancelBtnClick(AlertDialog dialog) {
                //取消
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 添加文章评论回复
     *
     * @param commentContent 评论回复内容(已URL编码)
     */
    private void addCommentReply(String commentContent, String commentId, String replyId, String replyUid) {
        // The reply is signed with the MD5 of the token plus the submit time, keyed with the app
        // secret; "com_id" is the comment the reply belongs to, while "reply_id" and
        // "to_reply_uid" name the entry being answered.
        long time = System.currentTimeMillis();
        String submitTime = DataTool.getYMDMS(time);
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.SINGLE_COMMENT_ADD_REPLY)
                .params("submittime", submitTime)
                .params("token", token)
                .params("did", mArticleId)
                .params("content", commentContent)
                .params("com_id", commentId)
                .params("reply_id", replyId)
                .params("to_reply_uid", replyUid)
                .params("text_limit", "2")
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("回复评论" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            String resmsgsec = jsonObject.optString("resmsgsec");
                            if ("000".equals(respCode)) {
                                //恢复分页数据
                                mPageIndex = 1;
                                if ("1".equals(mType)) {
                                    //加载文章单条评论回复
                                    getCommentDetails(mPageIndex, AppApi.SINGLE_COMMENT_RETROSPECT_ARTICLE_DETAILS);
                                } else if ("2".equals(mType)) {
                                    //加载陪伴单条评论回复
                                    getCommentDetails(mPageIndex, AppApi.SINGLE_COMMENT_RETROSPECT_COMPANIONSHIP);
                                }

                                //resmsgsec不为空时一并提示
                                if (!"".equals(resmsgsec)) {
                                    ToastUtil.ToastSensitiveWords(mContext, "回复成功", resmsgsec);
                                } else {
                                    ToastUtil.show(mContext, "回复成功");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);//错误码分类
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON is reported as a submit-data failure, not as
                            // a network one.
                            ErrorToastProxy.submitDataError(mContext, "回复失败");//错误码分类
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "回复失败");//错误码分类
                    }
                });
    }

    /**
     * 添加陪伴评论回复
     *
     * @param commentContent 评论回复内容(已URL编码)
     */
    private void addCompanionDetailsCommentReply(String commentContent, String commentId, String replyId, String replyUid) {
        // Same flow as addCommentReply except for the companion transid and the "kc_id" key for
        // mArticleId; the success path reloads page 1 in the same way.
        long time = System.currentTimeMillis();
        String submitTime = DataTool.getYMDMS(time);
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.SINGLE_COMMENT_COMPANION_DETAILS_ADD_REPLY)
                .params("submittime", submitTime)
                .params("token", token)
                .params("kc_id", mArticleId)
                .params("content", commentContent)
                .params("com_id", commentId)
                .params("reply_id", replyId)
                .params("to_reply_uid", replyUid)
                .params("text_limit", "2")
                .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("回复评论" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            String resmsgsec = jsonObject.optString("resmsgsec");
                            if ("000".equals(respCode)) {
                                //恢复分页数据
                                mPageIndex = 1;

                                if ("1".equals(mType)) {
                                    //加载文章单条评论回复
                                    getCommentDetails(mPageIndex, AppApi.SINGLE_COMMENT_RETROSPECT_ARTICLE_DETAILS);
                                } else if ("2".equals(mType)) {
                                    //加载陪伴单条评论回复
                                    getCommentDetails(mPageIndex, AppApi.SINGLE_COMMENT_RETROSPECT_COMPANIONSHIP);
                                }

                                //resmsgsec不为空时一并提示
                                if (!"".equals(resmsgsec)) {
                                    ToastUtil.ToastSensitiveWords(mContext, "回复成功", resmsgsec);
                                } else {
                                    ToastUtil.show(mContext, "回复成功");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);//错误码分类
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "回复失败");//错误码分类
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "回复失败");//错误码分类
                    }
                });
    }

    /**
     * Requests the next page when a scroll comes to rest at the end of the list.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        //列表滚动时回调
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        //滚动状态改变时回调
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            //页面滑到了底部
            boolean isBottom = !recyclerView.canScrollVertically(1);

            //最新的状态为空闲状态
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //判断是否滚动到底部,是否加载完毕了
                if (isBottom && !isLoading && isCanLoadMore) {
                    //执行加载更多
                    if ("1".equals(mType)) {
                        //加载文章单条评论回复
                        getCommentDetails(mPageIndex, AppApi.SINGLE_COMMENT_RETROSPECT_ARTICLE_DETAILS);
                    } else if ("2".equals(mType)) {
                        //加载陪伴单条评论回复
                        getCommentDetails(mPageIndex, AppApi.SINGLE_COMMENT_RETROSPECT_COMPANIONSHIP);
                    }

                    L.e("加载更多");
                    // isLoading is set after the request call and is cleared only by a response
                    // handler, so further idle events at the bottom are ignored until that page's
                    // outcome is known; mAdapter is non-null here because isCanLoadMore is only
                    // set after the adapter exists.
                    isLoading = true;
                    //加载中
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }
}
