/*
 * Shows one comment floor of a consumption diary entry with its replies, and lets the user answer
 * the floor or any single reply. onCreate reads the comment and article ids from the intent and
 * requests page 1. getCommentDetails fills a header view through setHeaderDatas and puts replies
 * into mDatas, which the adapter built in setHomeDefaultData displays. Paging is driven by
 * MyScrollListener through three shared fields, mPageIndex, isLoading and isCanLoadMore, which
 * isItemNum, setHomeMoreData and doWithoutMoreComment update after each response. A reply goes
 * through showReplyDialog, which screens the text for sensitive words; addCommentReply then posts
 * it and reloads from page 1 on success.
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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ViewAllCommentsDiaryBean;
import sym.com.cn.businesscat.ui.adapter.ViewAllCommentsDiaryAdapter;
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
 * 消费日记的查看单条评论界面
 */
public class ViewAllCommentsDiaryActivity extends BaseActivity {

    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    private String mArticleId = "";
    /**
     * Replaced in onCreate by the "com_id" extra. When that extra is absent it becomes null and no
     * page is ever requested, so the list stays empty.
     */
    private String mComId = "";
    private LinearLayout mBottomBtn;
    private View mHeaderView;
    private RecyclerView mRecyclerView;
    private ViewAllCommentsDiaryAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and only moves forward in isItemNum and setHomeMoreData
     * after a page with replies arrives; addCommentReply sets it back to 1.
     */
    private int mPageIndex = 1;
    /**
     * isLoading blocks the scroll listener while a request is in flight or after paging has ended.
     * isCanLoadMore stays false until page 1 brings at least 10 replies, and turns false again on
     * code "411". Because it only turns true in isItemNum, mAdapter always exists when a
     * scroll-triggered load runs.
     */
    private boolean isLoading, isCanLoadMore;
    private ImageView mHeadImg, mSex;
    private TextView mName, mTime, mContent, mReplyText;
    /**
     * Replies shown under the header. Page 1 replaces the contents, later pages append, and item
     * clicks index into this list by the position the adapter reports.
     */
    private List<ViewAllCommentsDiaryBean.DataBean.ReplysBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_comments);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        mComId = getIntent().getStringExtra("com_id");
        mArticleId = getIntent().getStringExtra("articleId");
        initStatusBar();
        initView();
        if (mComId != null) {
            getCommentDetails(mPageIndex);
        }
    }

    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // On a notched screen the top placeholder view uses notchSize[1] as its height;
            // otherwise it uses the system status bar height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        findViewById(R.id.iv_back_style2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAllCommentsDiaryActivity.this.finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_style2)).setText(getIntent().getStringExtra("position") + "楼");
        mRecyclerView = findViewById(R.id.recycler_view_view_all_comments_act);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        mBottomBtn = findViewById(R.id.ll_view_all_comments_comment_frame);
        // Inflated against mRecyclerView with attachToRoot false, so it gets the list's layout
        // params but is not added. It appears only once setHomeDefaultData hands it to the
        // adapter, which happens only when page 1 has replies.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_view_all_comments_header, mRecyclerView, false);
        mHeadImg = mHeaderView.findViewById(R.id.civ_view_all_comments_head);
        mSex = mHeaderView.findViewById(R.id.iv_view_all_comments_sex);
        mName = mHeaderView.findViewById(R.id.tv_view_all_comments_name);
        mTime = mHeaderView.findViewById(R.id.tv_view_all_comments_time);
        mContent = mHeaderView.findViewById(R.id.tv_view_all_comments_content);
        mReplyText = mHeaderView.findViewById(R.id.tv_view_all_comments_reply);
    }

    /**
     * Requests one page of the floor's data. The signature is an MD5 of the page number followed
     * by the timestamp, keyed with AppApi.SECRET_KEY; for example, page 2 at time T signs "2" + T.
     * Every "000" response refreshes the header and may rebind the bottom reply button, whatever
     * the page.
     */
    private void getCommentDetails(int page) {
        long currentTimeMillis = System.currentTimeMillis();
        String ymdhmsTime = DataTool.getYMDMS(currentTimeMillis);
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.DIARY_MORE_REPLY_LIST)
                .params("submittime", ymdhmsTime)
                .params("token", token)
                .params("com_id", mComId)
                .params("page", page)
                .params("signature", EncryptTool.encryptMD5ToString(page + ymdhmsTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("单条评论 - " + response.body());
                        JSONObject obj;
                        try {
                            obj = new JSONObject(response.body());
                            String respcode = obj.optString("respcode");
                            if ("000".equals(respcode)) {
                                // The body is parsed a second time into the bean only after the
                                // raw respcode is "000". A null bean or null data skips every
                                // update, leaving isLoading as the scroll listener set it.
                                ViewAllCommentsDiaryBean viewAllComments = JsonToObjectUtils.json2ViewAllCommentsDiaryBean(response.body());
                                if (viewAllComments != null) {
                                    ViewAllCommentsDiaryBean.DataBean data = viewAllComments.getData();
                                    if (data != null) {
                                        String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                                        String com_uid = data.getCom_uid();
                                        // The bottom button gets a listener from this code only
                                        // when the signed-in uid differs from the floor author's.
                                        // The listener is set again on each page that arrives, and
                                        // the login check runs at tap time.
                                        if (!uid.equals(com_uid)) {
                                            //判断楼主是否是自己，是否能回复
                                            mBottomBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    String loginToken = SharedPrefTool.getString(mContext, "personal", "token");
                                                    if (loginToken.isEmpty()) {
                                                        //没有登录，跳转登录
                                                        new LoginHelper().login(ViewAllCommentsDiaryActivity.this,"");
                                                    } else {
                                                        //消费日记别人的头条，添加评论回复的框框
                                                        String name = data.getCom_name();
                                                        // authorUid holds com_uid, the
                                                        // author's user id. The reply id "0" is used for a
                                                        // reply to the floor's main comment, while replies
                                                        // to a reply pass the reply's rid.
                                                        String authorUid = data.getCom_uid();
                                                        showReplyDialog("revert", name, "0", authorUid);
                                                    }
                                                }
                                            });
                                        }
                                        setHeaderDatas(data);
                                        List<ViewAllCommentsDiaryBean.DataBean.ReplysBean> replys = data.getReplys();
                                        // A missing or empty reply list leaves mDatas untouched;
                                        // on a later page it lets that page be asked for again.
                                        if (replys != null && replys.size() > 0) {
                                            // Because page 1 replaces the list, a reload after
                                            // posting a reply drops any further pages that were
                                            // shown.
                                            if (page == 1) {
                                                mDatas.clear();
                                                mDatas.addAll(replys);
                                                setHomeDefaultData();
                                            } else {
                                                mDatas.addAll(replys);
                                                setHomeMoreData();
                                            }
                                        } else if (page != 1) {
                                            isLoading = false;
                                            mAdapter.changeLoadStatus(0);
                                        }
                                    }
                                }
                            } else {
                                // doWithoutMoreComment shows the error and treats "411" as the
                                // end of the list.
                                doWithoutMoreComment(respcode, obj.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON is passed on as an empty code, which
                            // shows the generic data-error toast and re-enables loading.
                            doWithoutMoreComment("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure of the first page the whole list is hidden, header included.
                        if (page == 1) {
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            isLoading = false;
                            mAdapter.changeLoadStatus(0);
                        }
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        //关闭加载动画
                        if (mLoadingDialogProxy != null) {
                            // Runs after the success or error callback, so the loading dialog is
                            // closed whatever the outcome.
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    private void setHeaderDatas(ViewAllCommentsDiaryBean.DataBean data) {
        //获取楼主的数据，与楼主主贴，设置到recevierView
        String headimg = data.getCom_logo();
        // Load failures are caught and printed so the rest of the header is still filled;
        // placeholder_1_1 is shown while loading and on error.
        try {
            GlideApp.with(mContext).load(headimg).placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1).into(mHeadImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sex = data.getSex();
        // Only the exact value "男" picks the male icon; any other value, null included, shows the
        // female icon.
        if ("男".equals(sex)) {
            mSex.setImageResource(R.drawable.community_sex_man);
        } else {
            mSex.setImageResource(R.drawable.community_sex_woman);
        }
        String name = data.getCom_name();
        MyTextViewUtils.setCommonText(mName, name, "");
        String time = data.getTime();
        MyTextViewUtils.setCommonText(mTime, time, "");
        String content = data.getContent();
        // Content is URL-decoded before display, matching the encoding addCommentReply applies. A
        // null or empty value leaves the previous text in place.
        if (content != null && !content.isEmpty()) {
            //对内容进行解码
            String decode = EncodeTool.urlDecode(content);
            MyTextViewUtils.setCommonText(mContent, decode, "");
        }
        String replyCount = data.getReply_count();
        if (replyCount != null) {
            // From API 24 the two-argument fromHtml with legacy mode is used, and older versions
            // get the one-argument form. Either way the count follows 回复 and a non-breaking space,
            // in grey.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mReplyText.setText(Html.fromHtml("回复&nbsp;<nobr><font color=" + "#999999" + "> " + replyCount + " </nobr>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                mReplyText.setText(Html.fromHtml("回复&nbsp;<nobr><font color=" + "#999999" + "> " + replyCount + " </nobr>"));
            }
        }
    }

    /**
     * 消费日记的回复，首页数据
     */
    private void setHomeDefaultData() {
        // The adapter, its header and its click handler are created once, on the first page 1 that
        // has replies. Later page-1 loads only notify the adapter, which was built on mDatas.
        if (mAdapter == null) {
            mAdapter = new ViewAllCommentsDiaryAdapter(mContext, mDatas);
            if (mHeaderView != null) {
                mAdapter.setHeaderView(mHeaderView);
            }
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickCallBack(new ViewAllCommentsDiaryAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    String token = SharedPrefTool.getString(mContext, "personal", "token");
                    if (token.isEmpty()) {
                        //没有登录，跳转登录
                        new LoginHelper().login(ViewAllCommentsDiaryActivity.this,"");
                    } else {
                        int i = view.getId();
                        // Only taps on a reply's content text open the dialog. That reply's rid
                        // and rep_uid become reply_id and au_uid in addCommentReply.
                        if (i == R.id.tv_item_view_all_comments_content) {
                            //消费日记的回复回复接口，添加评论回复的框框
                            ViewAllCommentsDiaryBean.DataBean.ReplysBean replysBean = mDatas.get(position);
                            String name = replysBean.getRep_name();
                            String reply_id = replysBean.getRid();
                            String rep_uid = replysBean.getRep_uid();
                            showReplyDialog("revert", name, reply_id, rep_uid);
                        }
                    }
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // mDatas holds only page 1 at this point, so its size is that page's reply count.
        isItemNum(mDatas.size());
    }


    private void isItemNum(int length) {
        //是否已经加载结束（如果已经加载结束，字段改变加载状态提示没有更多了）
        if (length < 10) {
            mAdapter.changeLoadStatus(2);
            //如果完成
            isLoading = true;//置灰加载更多
        } else {
            mAdapter.changeLoadStatus(0);
            mPageIndex++; //页数+1
            isLoading = false;
            isCanLoadMore = true;
        }
    }


    /**
     * 主要集合处理更多数据
     */
    private void setHomeMoreData() {
        // Later pages are not checked against the threshold of 10. For example, page 2 with 3
        // replies still moves mPageIndex to 3, and loading stops only when a "411" code arrives;
        // an empty page leaves mPageIndex unchanged.
        mPageIndex++;  //页数+1
        isLoading = false;
        mAdapter.changeLoadStatus(0);
    }


    /**
     * 列表滚动监听，滑到底部时加载更多
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //!recyclerView.canScrollVertically(1) 不能向下滚动，到底
            boolean isBottom = !recyclerView.canScrollVertically(1);
            //必须进行状态的判断,并且还不是所有的数据
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                //滚动到底的逻辑
                if (!isLoading && isCanLoadMore) {
                    // A load starts only when scrolling has stopped at the bottom. isLoading is
                    // set right after the request is queued, and the callbacks clear it when the
                    // page arrives or fails.
                    getCommentDetails(mPageIndex);
                    L.e("加载更多");
                    isLoading = true;
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }


    /**
     * Handles a non-success response code. An empty code means the response had no usable respcode.
     * Any code other than "411" shows its error and re-enables loading. "411" marks the list as
     * finished and stops paging.
     */
    private void doWithoutMoreComment(String code, String msg) {
        // Loading is re-enabled first, so any code except "411" lets the same page be requested
        // again on the next bottom scroll. mAdapter can still be null here when page 1 fails.
        isLoading = false;
        if (mAdapter != null) {
            mAdapter.changeLoadStatus(0);
        }
        if (code.isEmpty()) {
            ToastUtil.show(mContext, "获取评论分页数据失败，数据出错了");
        } else {
            if (!"411".equals(code)) {
                //提示异常的原因
                ErrorToastProxy.responseCodeError(mContext, code, msg);
            } else {
                //已经全部加载完
                isLoading = true;//去掉 . . .停止请求数据
                if (mAdapter != null) {
                    mAdapter.changeLoadStatus(2);
                }
                isCanLoadMore = false;//不能可以上拉加载
            }
        }
    }


    /**
     * 点击回复弹出的dialog
     */
    public void showReplyDialog(String method, String name, String revertId, String uid) {
        // method is passed straight to CommentAlertDialog. revertId and uid are held by the
        // listener and used only when the text is sent.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        final CommentAlertDialog commentAlertDialog = new CommentAlertDialog();
        commentAlertDialog.showCommenDialog(alertDialog, this, mContext, method, "");
        commentAlertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {

            @Override
            public void onConfirmBtnClick(AlertDialog alertDialog, String content, LinearLayout ll_sensitive_frame, TextView edit_sensitive_word) {
                // Empty text does nothing and leaves the dialog open.
                if (content != null && !content.isEmpty()) {
                    //对回复内容进行编码
                    String encodeReplyContent = EncodeTool.urlEncode(content);
                    //检测是否含有敏感词
                    List<String> checkList = SensitiveWordsUtils.sensitiveWordsDetection(mContext, content);
                    // The raw text is checked, while the URL-encoded copy is what gets sent. If
                    // any word matches, only the first is shown in the warning frame and the
                    // dialog stays open for editing.
                    if (checkList.size() > 0) {
                        ll_sensitive_frame.setVisibility(View.VISIBLE);
                        edit_sensitive_word.setText("敏感词“" + checkList.get(0) + "”不可发送，请通过隐私电话、IM进行沟通");
                    } else {
                        addCommentReply(encodeReplyContent, revertId, uid);
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // The keyboard is toggled away before the dialog closes; the cancel
                            // button does the same.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void onCancelBtnClick(AlertDialog alertDialog) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 消费日记对回复回复评论的接口
     */
    private void addCommentReply(String content, String rid, String uid) {
        // Posts a reply under this floor. cid is the floor's com_id, did is the article id,
        // reply_id is "0" or a reply's rid, and au_uid is the user being answered. Unlike the list
        // request, the signature is an MD5 of the token plus the timestamp.
        long sysTimeMillis = System.currentTimeMillis();
        String ymdhmsTime = DataTool.getYMDMS(sysTimeMillis);
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.SEND_REVERT)
                .params("cid", mComId)
                .params("au_uid", uid)
                .params("reply_id", rid)
                .params("did", mArticleId)
                .params("token", token)
                .params("rep_content", content)
                .params("submittime", ymdhmsTime)
                .params("text_limit", "2")
                .params("signature", EncryptTool.encryptMD5ToString(token + ymdhmsTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("回复评论" + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String respcode = obj.optString("respcode");
                            String resmsg = obj.optString("resmsg");
                            String resmsgSec = obj.optString("resmsgsec");
                            if ("000".equals(respcode)) {
                                // Reloading from page 1 shows the new reply, clears mDatas and
                                // resets paging through isItemNum.
                                mPageIndex = 1;
                                getCommentDetails(mPageIndex);
                                // A non-empty resmsgsec is shown alongside the success text
                                // through the sensitive-words toast.
                                if (!"".equals(resmsgSec)) {
                                    ToastUtil.ToastSensitiveWords(mContext, "回复成功", resmsgSec);
                                } else {
                                    ToastUtil.show(mContext, "回复成功");
                                }
                            } else {
                                //处理数据异常
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "回复失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a toast is shown. The dialog was already dismissed when the request
                        // was sent, so the typed text is not kept.
                        ErrorToastProxy.submitNetError(mContext, "回复失败");
                    }
                });
    }
}
