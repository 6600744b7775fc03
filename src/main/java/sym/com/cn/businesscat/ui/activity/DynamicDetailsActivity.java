/*
 * Shows one post, whose id comes from the launching Intent extra "dynamic_id", as a header of
 * author, text, media and goods card above a paged comment list. onCreate binds the views and sets
 * GrowingIO page variables. initView builds the header holder and the comment adapter, then
 * getDynamicDetailsData sends a signed request; only its success attaches the adapter, fills the
 * header through setHeaderViewData and asks for the first comment page. Like and collect handlers
 * change flags on the loaded data bean and redraw from it, follow handlers redraw through
 * setIsFollow, and posting a comment reloads the comments from page one. Comment paging is driven
 * by mPageIndex, isLoading and isCanLoadMore, which getCommentData updates and MyScrollListener
 * checks when the list stops at its bottom.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.DynamicDetailsBean;
import sym.com.cn.businesscat.bean.DynamicDetailsCommentBean;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.adapter.DynamicDetailsCommentListAdapter;
import sym.com.cn.businesscat.ui.adapter.DynamicImagesAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.CommentDynamicRequest;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper;
import sym.com.cn.businesscat.utils.helper.CollectHelper;
import sym.com.cn.businesscat.utils.helper.LikeDynamicRequest;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * Extends BaseActivity, from which it takes the mImmersionBar field used in initStatusBar.
 */
public class DynamicDetailsActivity extends BaseActivity {

    /**
     * These fields are bound by ButterKnife.bind(this) in onCreate from activity_dynamic_details.
     * The header views live apart in HeaderViewHolder because that layout is inflated on its own.
     */
    @BindView(R.id.iv_toolbar_left_img)
    ImageView ivToolbarLeftImg;
    @BindView(R.id.toolbar_img)
    RelativeLayout toolbarImg;
    @BindView(R.id.tv_toolbar_img)
    TextView tvToolbarImg;
    @BindView(R.id.rl_dynamic_details_activity)
    RelativeLayout rlDynamicDetailsActivity;
    @BindView(R.id.recycler_view_dynamic_deltails_act)
    RecyclerView recyclerViewDynamicDeltailsAct;
    @BindView(R.id.line_bottom_bar_dynamic_deltails)
    View lineBottomBarDynamicDeltails;
    @BindView(R.id.iv_dynamic_details_Avatar)
    ImageView ivDynamicDetailsAvatar;
    @BindView(R.id.tv_dynamic_details_user_name)
    TextView tvDynamicDetailsUserName;
    @BindView(R.id.tv_dynamic_details_attention)
    TextView tvDynamicDetailsAttention;
    @BindView(R.id.iv_dynamic_details_like)
    ImageView ivDynamicDetailsLike;
    @BindView(R.id.tv_dynamic_details_like)
    TextView tvDynamicDetailsLike;
    @BindView(R.id.iv_dynamic_details_collection)
    ImageView ivDynamicDetailsCollection;
    @BindView(R.id.tv_dynamic_details_collection)
    TextView tvDynamicDetailsCollection;
    @BindView(R.id.rl_dynamic_details_comment)
    RelativeLayout rlDynamicDetailsComment;
    @BindView(R.id.rl_dynamic_details_shop)
    RelativeLayout rlDynamicDetailsShop;
    @BindView(R.id.rl_dynamic_details_like)
    RelativeLayout rlDynamicDetailsLike;
    @BindView(R.id.rl_dynamic_details_collection)
    RelativeLayout rlDynamicDetailsCollection;
    /**
     * Bottom action bar. It is set visible only after the post details load with non-null data.
     */
    @BindView(R.id.ll_dynamic_details_bottom_bar)
    LinearLayout llDynamicDetailsBottomBar;
    /**
     * Comment list adapter. It also carries mHeaderView as its header, which is set only after the
     * details succeed.
     */
    private DynamicDetailsCommentListAdapter mAdapter;
    /**
     * Header layout, inflated without a parent in initView. It reaches the screen only through
     * mAdapter.setHeaderView.
     */
    private View mHeaderView;
    /**
     * True while a load-more request started by MyScrollListener is running. It is cleared on a
     * page with data, on an error code other than "411", and on a network error.
     */
    private boolean isLoading;
    /**
     * Next comment page to ask for. It starts at 1, rises by one after each page that has data,
     * and is reset to 1 after a new comment is posted so the list is rebuilt from the first page.
     */
    private int mPageIndex = 1;
    private boolean isCanLoadMore; // 是否可以加载更多。 是否还有更多的数据
    private Context mContext;
    private Activity mActivity;
    /**
     * Delete confirmation dialog made in showDialog. It is kept as a field so the cancel handler
     * can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Comment input popup. Each setInputBox call replaces it with a new popup, and the send
     * callback dismisses whichever one is current.
     */
    private PopupWindow mPopupWindow;
    /**
     * GrowingIO instance used for the page variables set throughout this class.
     */
    private GrowingIO mGrowingInstance;
    /**
     * Post details from the last successful load. The field is assigned before setHeaderViewData
     * runs, so the video click path that reaches buriedPointVideo always finds it set.
     */
    private DynamicDetailsBean.DataBean mDynamicDetailsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        // 开始埋点
        mGrowingInstance = GrowingIO.getInstance();
        // Tags this screen for GrowingIO with fixed page values. buriedPointVideo later overwrites
        // several of these keys when a video is opened.
        mGrowingInstance.setPageVariable(this, "page_ver_var", "2.0.0");
        mGrowingInstance.setPageVariable(this, "page_name_var", "动态详情");
        mGrowingInstance.setPageVariable(this, "page_var", "detail");
        mGrowingInstance.setPageVariable(this, "content_type_var", "live");
        initStatusBar();
        // initView must come after ButterKnife.bind, because it sets listeners on bound views.
        initView();
    }

    private void initStatusBar() {
        // Sizes the status_bar placeholder view so that content starts below the system bar. With
        // a notch it uses the notch size; otherwise it uses the status-bar height.
        View view = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) { // 设置刘海屏的状态栏
            // Element 1 of the array returned by getNotchSize is used as the placeholder's height.
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(params);
        }
        // mImmersionBar is inherited from BaseActivity. statusBarDarkFont(true) is chained before
        // init().
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        // The back arrow just finishes this activity.
        ivToolbarLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DynamicDetailsActivity.this.finish();
            }
        });

        // Inflated with a null parent, so the header has no layout parent until the adapter places
        // it in the list.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.head_dynamic_details, null);
        // The holder must exist before getDynamicDetailsData's response arrives, because
        // setHeaderViewData and setUserInfo write into its fields.
        headerViewHolder = new HeaderViewHolder(mHeaderView);

        // The adapter is built here but attached to the RecyclerView only after the details
        // succeed, so the list stays empty until then. The scroll listener is added now, but it
        // only acts once it can read the adapter's state.
        recyclerViewDynamicDeltailsAct.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewDynamicDeltailsAct.addOnScrollListener(new MyScrollListener());
        mAdapter = new DynamicDetailsCommentListAdapter(mContext);
        // positionComment indexes mAdapter.getData(), and positionReply indexes that comment's
        // reply_info. The action runs only after LoginHelper.isLoginDefault calls back, so a user
        // who is not logged in does not get an input box straight away.
        mAdapter.setItemClickListener(new DynamicDetailsCommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int positionComment, final int positionReply) {
                // 跳转登录页面
                new LoginHelper().isLoginDefault(DynamicDetailsActivity.this, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        DynamicDetailsCommentBean.DataBean data = mAdapter.getData().get(positionComment);
                        switch (view.getId()) {
                            case R.id.iv_dynamic_details_comment_content: // 创建评论
                                // Commenting on a comment passes its comment_id as pid and 0 as
                                // to_id. For example, comment 31 by "Ann" opens a box with hint
                                // "评论@Ann", pid 31 and to_id 0.
                                setInputBox("评论@" + data.getNickname(), data.getComment_id(), 0);
                                break;
                            case R.id.tv_commenr_reply: // 回复
                                DynamicDetailsCommentBean.DataBean.ReplyInfoBean replyInfoBean = data.getReply_info().get(positionReply);
                                // A reply also passes the replied user's id as to_id. For example,
                                // replying to user 8 under comment 31 gives pid 31 and to_id 8.
                                setInputBox("回复@" + replyInfoBean.getNickname(), data.getComment_id(), replyInfoBean.getUser_id());
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        // Started last, so the header holder and the adapter already exist when the response comes
        // back.
        getDynamicDetailsData();
    }

    /**
     * Opens a bottom input popup and posts its text as a comment. The callers use pid and to_id
     * this way: 0 and 0 for a comment on the post itself, comment_id and 0 for a comment on a
     * comment, and comment_id and the user id for a reply.
     */
    private void setInputBox(String hint, final int pid, final int to_id) {
        View popupInputBox = getLayoutInflater().inflate(R.layout.popup_input_box, null, false);
        final EditText etComment = (EditText) popupInputBox.findViewById(R.id.et_input_box); //编辑框的引用
        etComment.setHint(hint);
        TextView tvSend = (TextView) popupInputBox.findViewById(R.id.tv_input_box_send); //发送按钮的引用
        // A fresh popup and view are built on every call, so the text typed into an earlier popup
        // is not kept.
        mPopupWindow = new PopupWindow(popupInputBox, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.personinfo_popwindow_anim_style);  //动画
        mPopupWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(android.R.color.transparent)); //背景
        mPopupWindow.setFocusable(true); //响应back键
        // Touching outside closes the popup, which runs the dismiss listener below.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, a one-shot Timer hides the soft keyboard after 50 ms. The task
                // cancels its own Timer, so the timer thread ends after that single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        SoftKeyboardTool.hideKeyboard(mActivity);
                    }
                }, 50);
            }
        });
        View parent = findViewById(R.id.rl_dynamic_details_activity);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // VdsAgent passes the same show call to GrowingIO's tracking agent. The popup is already
        // shown by the line above.
        VdsAgent.showAtLocation(mPopupWindow, parent, Gravity.BOTTOM, 0, 0);
        // 弹出输入法
        final Timer timer = new Timer();
        // The keyboard is asked for 50 ms after the popup is shown, using the same self-cancelling
        // Timer pattern.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                SoftKeyboardTool.showSoftInput(mContext, etComment);
            }
        }, 50);

        // 发送评论
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String commentContent = etComment.getText().toString();
                // Empty text only shows a toast and leaves the popup open. Text made only of
                // spaces is not empty and is sent.
                if (!commentContent.isEmpty()) {
                    String dynamic_id = DynamicDetailsActivity.this.getIntent().getStringExtra("dynamic_id");
                    // The text is URL-encoded before it is sent, and the post id is read again
                    // from the Intent.
                    new CommentDynamicRequest(1, dynamic_id, pid, to_id, EncodeTool.urlEncode(commentContent), mContext,
                            new CommentDynamicRequest.OnBakcListener() {
                                @Override
                                public void onSuccess(String charge, String direction) {
                                    // Dismissing the popup also starts the keyboard-hiding timer.
                                    // Resetting mPageIndex to 1 makes getCommentData replace the
                                    // list instead of appending to it.
                                    mPopupWindow.dismiss();
                                    mPageIndex = 1;
                                    getCommentData(mPageIndex);
                                }
                            });
                } else {
                    ToastUtil.show(mContext, "请输入内容");
                }
            }
        });
    }

    private void getDynamicDetailsData() {
        // The post id comes from the Intent, and the token comes from the "personal" shared
        // preferences. An empty token is still sent.
        String dynamic_id = getIntent().getStringExtra("dynamic_id");
        final String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        final String type = "7";
        // The signature input is submittime, then type, then the transaction code. For example,
        // submittime S, type "7" and code D give "S7D". That string is hashed by
        // EncryptTool.encryptMD5ToString with AppApi.SECRET_KEY. deleteDynamic uses type "9" and
        // getCommentData uses type "8" with the same scheme.
        final String signature = submittime + type + AppApi.DYNAMIC_RELATED;
        // Posted to SYM_SERVICE with CURRENT_SERVER_VERSION appended. The follow requests below
        // post to SYM_SERVICE alone.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)                                                 // 用户token
                .params("type", type)                                                 // 请求类型
                .params("id", dynamic_id)                                              // 动态id
                .params("transid", AppApi.DYNAMIC_RELATED)                                   // 交易码
                .params("submittime", submittime)                                       // 报文提交时间
                .params("signature", EncryptTool.encryptMD5ToString(signature, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m003 " + type + " - " + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String resMsg = object.optString("resmsg");
                            // "000" is success, "411" is success with no data, and any other code
                            // shows the server's message through ErrorToastProxy.
                            switch (respCode) {
                                case "000": // 成功
                                    DynamicDetailsBean dynamicDetailsBean = JsonToObjectUtils.json2DynamicDetailsBean(response.body());
                                    // This local has the same name as the field. The field is
                                    // assigned only when the data is non-null.
                                    DynamicDetailsBean.DataBean mDynamicDetailsData = dynamicDetailsBean.getData();
                                    if (mDynamicDetailsData != null) {
                                        DynamicDetailsActivity.this.mDynamicDetailsData = mDynamicDetailsData;
                                        llDynamicDetailsBottomBar.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(llDynamicDetailsBottomBar, View.VISIBLE);
                                        // The header is set on the adapter before the adapter is
                                        // attached, and only then filled with data.
                                        mAdapter.setHeaderView(mHeaderView);
                                        recyclerViewDynamicDeltailsAct.setAdapter(mAdapter);
                                        setHeaderViewData(mDynamicDetailsData);
                                    }
                                    // The first comment page is asked for on any "000" response,
                                    // even when the data came back null.
                                    getCommentData(mPageIndex);
                                    break;
                                case "411": // 成功-暂无数据
                                    // On "411" nothing more happens: the header stays unfilled and
                                    // no comments are requested.
                                    break;
                                default: // 其他错误
                                    ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                                    break;
                            }
                        } catch (JSONException e) {
                            // Unparseable JSON only logs the error and shows a data-error toast.
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "获取动态详情失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "获取动态详情失败");
                    }
                });
    }

    /**
     * Holder for the header views, created in initView and used by every method that fills the
     * header.
     */
    private HeaderViewHolder headerViewHolder;

    /**
     * 设置动态详情头部数据
     */
    private void setHeaderViewData(final DynamicDetailsBean.DataBean dataBean) {
        // 开始埋点
        // 1. 发布者
        DynamicDetailsBean.DataBean.UserInfoBean user_info = dataBean.getUser_info();
        // Fills the header from the bean and installs like and collect handlers that keep a
        // reference to this same bean. Those handlers change the bean's flags in place, so later
        // clicks see the updated state. Title and content must be non-null, because isEmpty is
        // called on them directly. A null user_info skips the author row and its comment button.
        if (user_info != null) {
            setUserInfo(user_info);
        }
        // 3. 收藏和点赞
        setLikeAndCollect(dataBean);
        final int dynamic_id = dataBean.getDynamic_id();
        // The content id is "ac_" followed by the post id. For example, post 57 gives "ac_57".
        mGrowingInstance.setPageVariable(this, "content_id_var", "ac_" + dynamic_id);
        rlDynamicDetailsLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The token is read at click time, so a login made after the page loaded is used.
                // An empty token sends the user to login instead.
                String token = SharedPrefTool.getString(mContext, "personal", "token");
                if (token.isEmpty()) {
                    new LoginHelper().login(DynamicDetailsActivity.this, "");
                } else {
                    new LikeDynamicRequest(mContext, String.valueOf(dynamic_id), "1", new LikeDynamicRequest.OnBakcListener() {
                        @Override
                        public void onSuccess(String msg) {
                            // Flips the local state without asking the server again. For example,
                            // is_praise 1 with count 5 becomes 0 and 4, and is_praise 0 with count
                            // 5 becomes 1 and 6.
                            int is_praise = dataBean.getIs_praise();
                            int praise_count = dataBean.getPraise_count();
                            if (is_praise == 1) {
                                ToastUtil.show(mContext, "取消点赞");
                                dataBean.setIs_praise(0);
                                dataBean.setPraise_count(praise_count - 1);
                            } else {
                                ToastUtil.show(mContext, "点赞成功");
                                dataBean.setIs_praise(1);
                                dataBean.setPraise_count(praise_count + 1);
                            }
                            setLikeAndCollect(dataBean);
                        }
                    });
                }
            }
        });
        rlDynamicDetailsCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 判断有没有登录
                String token = SharedPrefTool.getString(mContext, "personal", "token");
                if (token.isEmpty()) {
                    new LoginHelper().login(DynamicDetailsActivity.this, "");
                } else {
                    // Chooses between cancel and add using the bean's current is_collect, which
                    // the callbacks of setDeletCollect and setAddCollect keep updated.
                    int is_collect = dataBean.getIs_collect();
                    if (is_collect == 1) { // 已收藏
                        setDeletCollect(dataBean);
                    } else { // 未收藏
                        setAddCollect(dataBean);
                    }
                }
            }
        });
        // 4. 发布时间
        MyTextViewUtils.setCommonText(headerViewHolder.tvDynamicDetailsTime, dataBean.getAdd_time(), "");
        // add_time is shown as received and sent under both the created and the published time
        // keys.
        mGrowingInstance.setPageVariable(this, "created_time_var", dataBean.getAdd_time());
        mGrowingInstance.setPageVariable(this, "publish_time_var", dataBean.getAdd_time());

        // 5. 是否私密
        int is_publish = dataBean.getIs_publish(); // 1 公开 2 隐私
        // Only value 1 hides the private label. Any other value shows it.
        if (is_publish == 1) {
            headerViewHolder.tvDynamicDetailsPrivate.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(headerViewHolder.tvDynamicDetailsPrivate, View.GONE);
        } else {
            headerViewHolder.tvDynamicDetailsPrivate.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.tvDynamicDetailsPrivate, View.VISIBLE);
        }

        // 6. 标题
        String title = dataBean.getTitle();
        // The title is shown, URL-decoded, only when it is non-empty. Otherwise the view keeps its
        // visibility from the layout.
        if (!title.isEmpty()) {
            headerViewHolder.tvDynamicDetailsTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.tvDynamicDetailsTitle, View.VISIBLE);
            headerViewHolder.tvDynamicDetailsTitle.setText(EncodeTool.urlDecode(title));
        }
        // 7. 内容
        String content = dataBean.getContent();
        if (!content.isEmpty()) {
            headerViewHolder.tvDynamicDetailsContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.tvDynamicDetailsContent, View.VISIBLE);
            headerViewHolder.tvDynamicDetailsContent.setText(EncodeTool.urlDecode(content));
        }

        // 9. 埋点标题：优先标题，否则取内容前10个字
        if (!title.isEmpty()) { // 标题
            // The tracking title prefers the title. If there is none, it uses the decoded content
            // cut to its first 10 characters.
            mGrowingInstance.setPageVariable(this, "content_title_var", EncodeTool.urlDecode(title));
        } else if (!content.isEmpty()) { // 内容
            // For example, decoded content "abcdefghijkl" (12 characters) becomes "abcdefghij".
            // Content of 10 characters or fewer is used whole.
            String contentSign = EncodeTool.urlDecode(dataBean.getContent());
            if (contentSign.length() > 10) {
                contentSign = contentSign.substring(0, 10);
            }
            mGrowingInstance.setPageVariable(this, "content_title_var", contentSign);
        } else {
            // With neither title nor content, the tracking title is set to an empty string.
            mGrowingInstance.setPageVariable(this, "content_title_var", "");
        }
        // 10. 商品卡片
        final int goods_id = dataBean.getGoods_id();
        // A goods_id of 0 means no goods card. In that case the card keeps its visibility from the
        // layout and gets no click handler.
        if (goods_id != 0) { // 有值，显示
            mGrowingInstance.setPageVariable(this, "binded_product_var", goods_id);
            headerViewHolder.rlDynamicDetailsGoodsCard.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.rlDynamicDetailsGoodsCard, View.VISIBLE);
            headerViewHolder.rlDynamicDetailsGoodsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent2 = new Intent(mContext, ProductDetailActivity.class);
                    // The product id is passed to ProductDetailActivity as a string, together with
                    // isSmallBProduct set to true.
                    intent2.putExtra("product_Id", String.valueOf(goods_id));
                    intent2.putExtra("isSmallBProduct", true);
                    startActivity(intent2);
                }
            });
            // goods_info must be non-null whenever goods_id is not 0, because it is used below
            // outside the try block.
            final DynamicDetailsBean.DataBean.GoodsInfoBean goods_info = dataBean.getGoods_info();
            // The try block only catches exceptions thrown while the Glide request is built. A
            // failed image load shows the error placeholder.
            try {
                GlideApp.with(mContext)
                        .load(goods_info.getOriginal_img())                                            // 图片地址
                        .placeholder(R.drawable.placeholder_1_1)              // 占位图片
                        .error(R.drawable.placeholder_1_1)                    // 错误占位图片
                        .transform(new GlideRoundTransform(mContext, 4))
                        .into(headerViewHolder.ivDynamicDetailsImg);                                // 显示到哪个空间
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Name and prices are shown as the strings the server sent.
            headerViewHolder.tvDynamicDetailsName.setText(goods_info.getGoods_name());
            headerViewHolder.tvDynamicDetailsMoney.setText(goods_info.getShop_price());
            headerViewHolder.tvDynamicDetailsOriginalPrice.setText(goods_info.getMarket_price());
            // setFlags adds the strike-through flag to the existing paint flags.
            headerViewHolder.tvDynamicDetailsOriginalPrice.getPaint().setFlags(headerViewHolder.tvDynamicDetailsOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 原价加删除线
        }
        // 11.视频或图片
        setVideoORImages(dataBean);
    }

    /**
     * 设置收藏点赞按钮
     */
    private void setLikeAndCollect(DynamicDetailsBean.DataBean dataBean) {
        // 2. 是否点赞
        int is_praise = dataBean.getIs_praise();
        // Redraws the like and collect controls only from the bean's flags, so calling it after
        // any change to is_praise, praise_count or is_collect keeps the bottom bar in step. A
        // value of 1 means active; anything else means inactive. Only the like count is shown as
        // text.
        int praise_count = dataBean.getPraise_count();
        if (is_praise == 1) {
            ivDynamicDetailsLike.setImageResource(R.drawable.updatings_php_like_select);
            tvDynamicDetailsLike.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            ivDynamicDetailsLike.setImageResource(R.drawable.dynamic_details_like_icon);
            tvDynamicDetailsLike.setTextColor(getResources().getColor(R.color.color_474747));
        }
        tvDynamicDetailsLike.setText(String.valueOf(praise_count));

        // 3. 是否收藏
        int is_collect = dataBean.getIs_collect();
        if (is_collect == 1) { // 已收藏
            ivDynamicDetailsCollection.setImageResource(R.drawable.updatings_php_collection_select);
            tvDynamicDetailsCollection.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            ivDynamicDetailsCollection.setImageResource(R.drawable.dynamic_details_collection_icon);
            tvDynamicDetailsCollection.setTextColor(getResources().getColor(R.color.color_474747));
        }
    }

    /**
     * 视频或图片
     */
    private void setVideoORImages(final DynamicDetailsBean.DataBean dataBean) {
        // Tags the page category. contain_type_var is chosen from two tests: a video id with no
        // title and no content gives "video:纯视频", no video id with no title and no content gives
        // "pic:纯图片", and any title or content gives "multitext:图文".
        mGrowingInstance.setPageVariable(this, "category_var", "动态");

        String video_id = dataBean.getVideo_id();
        // getTitle and getContent are called directly here as well, so both must be non-null.
        if (!video_id.isEmpty()) {
            if (dataBean.getContent().isEmpty() && dataBean.getTitle().isEmpty()) {
                mGrowingInstance.setPageVariable(this, "contain_type_var", "video:纯视频");
            } else {
                mGrowingInstance.setPageVariable(this, "contain_type_var", "multitext:图文");
            }
        } else {
            if (dataBean.getContent().isEmpty() && dataBean.getTitle().isEmpty()) {
                mGrowingInstance.setPageVariable(this, "contain_type_var", "pic:纯图片");
            } else {
                mGrowingInstance.setPageVariable(this, "contain_type_var", "multitext:图文");
            }
        }
        // 1. 判断视频还是图片 有视频id就一定不会有图片
        if (!video_id.isEmpty()) { // 视频
            // In the video branch every image view is hidden, and the two cover containers are
            // chosen below.
            headerViewHolder.ivDynamicDetailsImg1.setVisibility(View.GONE);
            headerViewHolder.ivDynamicDetailsImg21.setVisibility(View.GONE);
            headerViewHolder.ivDynamicDetailsImg22.setVisibility(View.GONE);
            headerViewHolder.ivDynamicDetailsImg356.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(headerViewHolder.ivDynamicDetailsImg356, View.GONE);
            headerViewHolder.ivDynamicDetailsImg4.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(headerViewHolder.ivDynamicDetailsImg4, View.GONE);

            DynamicDetailsBean.DataBean.VideoInfoBean video_info = dataBean.getVideo_info();
            // With no video_info, no cover is loaded, no duration is set and no click handler is
            // installed.
            if (video_info != null) {
                final String duration = video_info.getDuration(); // 时长
                String conver_url = video_info.getConver_url(); // 封面

                int video_type = video_info.getVideo_type();
                // video_type 1 shows the vertical cover and 2 shows the horizontal one. Any other
                // value changes neither container's visibility, although both still get click
                // handlers below.
                if (video_type == 1) { // 视频竖向布局
                    headerViewHolder.rlDynamicDetailsVideoImgVertical.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.rlDynamicDetailsVideoImgVertical, View.VISIBLE);
                    headerViewHolder.rlDynamicDetailsVideoImgHorizontal.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.rlDynamicDetailsVideoImgHorizontal, View.GONE);
                    try {
                        GlideApp.with(mContext)
                                .load(conver_url)                                            // 图片地址
                                .placeholder(new GlidePlaceholder().getPlaceholder())              // 占位图片
                                .error(new GlidePlaceholder().getPlaceholder())                    // 错误占位图片
                                .transform(new GlideRoundTransform(mContext, 6))
                                .into(headerViewHolder.ivDynamicDetailsVideoImgVertical);                                // 显示到哪个空间
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The duration string is shown as received.
                    headerViewHolder.tvDynamicDetailsVideoImgVerticalDuration.setText(duration);
                } else if (video_type == 2) { // 视频横向布局
                    headerViewHolder.rlDynamicDetailsVideoImgVertical.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.rlDynamicDetailsVideoImgVertical, View.GONE);
                    headerViewHolder.rlDynamicDetailsVideoImgHorizontal.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.rlDynamicDetailsVideoImgHorizontal, View.VISIBLE);
                    try {
                        GlideApp.with(mContext)
                                .load(conver_url)                                            // 图片地址
                                .placeholder(new GlidePlaceholder().getPlaceholder())              // 占位图片
                                .error(new GlidePlaceholder().getPlaceholder())                    // 错误占位图片
                                .transform(new GlideRoundTransform(mContext, 6))
                                .into(headerViewHolder.ivDynamicDetailsVideoImgHorizontal);                                // 显示到哪个空间
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    headerViewHolder.tvDynamicDetailsVideoImgHorizontalDuration.setText(duration);
                }

                // 视频点击点击事件
                final DynamicDetailsBean.DataBean.VideoInfoBean finalVideoInfo = video_info;
                // Both containers get the same handler, so whichever one is visible opens the
                // player with the same video info.
                headerViewHolder.rlDynamicDetailsVideoImgVertical.setOnClickListener(new View.OnClickListener() {  // 视频竖布局
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        startSimpleVideoPay(finalVideoInfo);
                    }
                });
                headerViewHolder.rlDynamicDetailsVideoImgHorizontal.setOnClickListener(new View.OnClickListener() {  // 视频横布局
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        startSimpleVideoPay(finalVideoInfo);
                    }
                });
            }
        } else { // 图片
            // In the image branch both video containers are hidden, and one image layout is chosen
            // from the picture count.
            headerViewHolder.rlDynamicDetailsVideoImgVertical.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(headerViewHolder.rlDynamicDetailsVideoImgVertical, View.GONE);
            headerViewHolder.rlDynamicDetailsVideoImgHorizontal.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(headerViewHolder.rlDynamicDetailsVideoImgHorizontal, View.GONE);

            // imgs must be non-null. The grid adapter is built for every count but attached only
            // in the grid cases.
            final List<String> imgs = dataBean.getImgs();
            final DynamicImagesAdapter adpater = new DynamicImagesAdapter(mContext, imgs);
            // Java matches case labels in any order, so a count of 4 still reaches case 4 even
            // though default is written before it. One picture uses the single view, two use the
            // pair, four use a 2-column grid, and any other count, including 0, 3 and 5 or more,
            // uses a 3-column grid.
            switch (imgs.size()) {
                case 1: // 1张图片
                    headerViewHolder.ivDynamicDetailsImg1.setVisibility(View.VISIBLE);
                    headerViewHolder.ivDynamicDetailsImg21.setVisibility(View.GONE);
                    headerViewHolder.ivDynamicDetailsImg22.setVisibility(View.GONE);
                    headerViewHolder.ivDynamicDetailsImg356.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.ivDynamicDetailsImg356, View.GONE);
                    headerViewHolder.ivDynamicDetailsImg4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.ivDynamicDetailsImg4, View.GONE);
                    try {
                        GlideApp.with(mContext)
                                .load(imgs.get(0))                                            // 图片地址
                                .placeholder(new GlidePlaceholder().getPlaceholder())              // 占位图片
                                .error(new GlidePlaceholder().getPlaceholder())                    // 错误占位图片
                                .transform(new GlideRoundTransform(mContext, 6))
                                .into(headerViewHolder.ivDynamicDetailsImg1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: // 2张图片
                    headerViewHolder.ivDynamicDetailsImg1.setVisibility(View.GONE);
                    headerViewHolder.ivDynamicDetailsImg21.setVisibility(View.VISIBLE);
                    headerViewHolder.ivDynamicDetailsImg22.setVisibility(View.VISIBLE);
                    headerViewHolder.ivDynamicDetailsImg356.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.ivDynamicDetailsImg356, View.GONE);
                    headerViewHolder.ivDynamicDetailsImg4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.ivDynamicDetailsImg4, View.GONE);
                    try {
                        GlideApp.with(mContext)
                                .load(imgs.get(0))                                            // 图片地址
                                .placeholder(new GlidePlaceholder().getPlaceholder())              // 占位图片
                                .error(new GlidePlaceholder().getPlaceholder())                    // 错误占位图片
                                .transform(new GlideRoundTransform(mContext, 6))
                                .into(headerViewHolder.ivDynamicDetailsImg21);
                        GlideApp.with(mContext)
                                .load(imgs.get(1))                                            // 图片地址
                                .placeholder(new GlidePlaceholder().getPlaceholder())              // 占位图片
                                .error(new GlidePlaceholder().getPlaceholder())                    // 错误占位图片
                                .transform(new GlideRoundTransform(mContext, 6))
                                .into(headerViewHolder.ivDynamicDetailsImg22);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default: // 其他数量的图片，3列网格
                    headerViewHolder.ivDynamicDetailsImg1.setVisibility(View.GONE);
                    headerViewHolder.ivDynamicDetailsImg21.setVisibility(View.GONE);
                    headerViewHolder.ivDynamicDetailsImg22.setVisibility(View.GONE);
                    headerViewHolder.ivDynamicDetailsImg356.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.ivDynamicDetailsImg356, View.VISIBLE);
                    headerViewHolder.ivDynamicDetailsImg4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.ivDynamicDetailsImg4, View.GONE);
                    // A new GridLayoutManager is set on every call, so filling the header again
                    // does not reuse an old manager.
                    headerViewHolder.ivDynamicDetailsImg356.setLayoutManager(new GridLayoutManager(mContext, 3));
                    headerViewHolder.ivDynamicDetailsImg356.setAdapter(adpater);
                    break;
                case 4: // 4张图片
                    headerViewHolder.ivDynamicDetailsImg1.setVisibility(View.GONE);
                    headerViewHolder.ivDynamicDetailsImg21.setVisibility(View.GONE);
                    headerViewHolder.ivDynamicDetailsImg22.setVisibility(View.GONE);
                    headerViewHolder.ivDynamicDetailsImg356.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.ivDynamicDetailsImg356, View.GONE);
                    headerViewHolder.ivDynamicDetailsImg4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(headerViewHolder.ivDynamicDetailsImg4, View.VISIBLE);
                    // Four pictures get 2 columns, which lays them out as two rows of two.
                    headerViewHolder.ivDynamicDetailsImg4.setLayoutManager(new GridLayoutManager(mContext, 2));
                    headerViewHolder.ivDynamicDetailsImg4.setAdapter(adpater);
                    break;
            }
            // 点击图片
            adpater.setOnItemClickCallBack(new DynamicImagesAdapter.OnItemClickCallBack() {
                // A grid tap opens the gallery at the tapped picture's position in imgs.
                @Override
                public void onItemClick(View view, int position) {
                    lookImage(position, imgs);
                }
            });
            // The fixed views open fixed indexes: the single picture and the first of the pair
            // open 0, and the second of the pair opens 1.
            headerViewHolder.ivDynamicDetailsImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    lookImage(0, imgs);
                }
            });
            headerViewHolder.ivDynamicDetailsImg21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    lookImage(0, imgs);
                }
            });
            headerViewHolder.ivDynamicDetailsImg22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    lookImage(1, imgs);
                }
            });
        }

    }

    /**
     * 跳转视频播放界面
     */
    private void startSimpleVideoPay(DynamicDetailsBean.DataBean.VideoInfoBean info) {
        // 开始视频埋点
        buriedPointVideo();
        // The page is re-tagged for tracking before the player starts. resource_id is the post id
        // from the Intent, not the video id.
        Intent intent = new Intent(mContext, SimpleVideoPlayActivity.class);
        intent.putExtra("is_collect", "1");
        intent.putExtra("is_expose", "1");
        intent.putExtra("resource_id", getIntent().getStringExtra("dynamic_id"));
        intent.putExtra("expose_type", "2"); // 1视频 2动态
        // expose_type is sent as the string "2" and expose_resource_type as the int 2, so the
        // receiving activity must read each one with the matching getter.
        intent.putExtra("expose_resource_type", 2); // 1视频 2动态
        intent.putExtra("video_thumbnail", info.getConver_url());
        // The cover URL and the video URL come from the same VideoInfoBean the click handler
        // captured.
        intent.putExtra("videopath", info.getVideo_url());
        startActivity(intent);
    }

    /**
     * 视频埋点
     */
    private void buriedPointVideo() {
        // Overwrites this page's GrowingIO variables with video-detail values. It relies on
        // mDynamicDetailsData being set, which is true because this is reached only through video
        // handlers installed after the field is assigned.
        GrowingIO instance = GrowingIO.getInstance();
        instance.setPageVariable(this, "page_ver_var", "2.0.0");
        instance.setPageVariable(this, "page_name_var", "视频详情");
        instance.setPageVariable(this, "page_var", "detail");
        instance.setPageVariable(this, "content_type_var", "video");
        // The content id is "v_" followed by the video id. For example, video id "12" gives
        // "v_12".
        instance.setPageVariable(this, "content_id_var", "v_" + mDynamicDetailsData.getVideo_id());
        // content_title_var
        if (!mDynamicDetailsData.getTitle().isEmpty()) { // 标题
            mGrowingInstance.setPageVariable(this, "content_title_var", EncodeTool.urlDecode(mDynamicDetailsData.getTitle()));
        } else if (!mDynamicDetailsData.getContent().isEmpty()) { // 内容
            String contentSign = EncodeTool.urlDecode(mDynamicDetailsData.getContent());
            // Uses the same 10-character cut of the decoded content as setHeaderViewData.
            if (contentSign.length() > 10) {
                contentSign = contentSign.substring(0, 10);
            }
            mGrowingInstance.setPageVariable(this, "content_title_var", contentSign);
        } else {
            mGrowingInstance.setPageVariable(this, "content_title_var", "");
        }

        instance.setPageVariable(this, "created_time_var", mDynamicDetailsData.getAdd_time());
        instance.setPageVariable(this, "publish_time_var", mDynamicDetailsData.getAdd_time());
        // 商品id
        instance.setPageVariable(this, "binded_product_var", mDynamicDetailsData.getGoods_id());
        // 动态分类，视频分类
        instance.setPageVariable(this, "category_var", "动态,视频");
    }

    /**
     * 查看图片
     *
     * @param position 查看第几张图片
     * @param imgs     图片链接
     */
    private void lookImage(int position, List<String> imgs) {
        // imgs must really be an ArrayList, because of the cast below, and position indexes into
        // it for the gallery's starting picture.
        String dynamic_id = DynamicDetailsActivity.this.getIntent().getStringExtra("dynamic_id");
        Intent intent = new Intent(mContext, PictureGalleryAct.class);
        intent.putExtra("position", position);
        intent.putExtra("is_collect", "1");
        intent.putExtra("is_expose", "1");
        intent.putExtra("resource_id", dynamic_id);
        intent.putExtra("expose_type", "2"); // 1视频 2动态
        intent.putExtra("expose_resource_type", 2); // 1视频 2动态
        intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgs);
        startActivity(intent);
    }

    /**
     * Fills the author row and wires the bottom comment button. That button gets its handler only
     * here, so when user_info is null it has none.
     */
    private void setUserInfo(final DynamicDetailsBean.DataBean.UserInfoBean user_info) {
        // 8. 创作者   // 22. 创建者、店铺等用户UID
        mGrowingInstance.setPageVariable(this, "creator_var", user_info.getUser_id());

        rlDynamicDetailsComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 跳转登录页面
                new LoginHelper().isLoginDefault(DynamicDetailsActivity.this, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        // A comment on the post itself uses pid 0 and to_id 0.
                        setInputBox("评论@" + user_info.getNickname(), 0, 0);
                    }
                });
            }
        });
        // 是否是店铺
        int is_xb = user_info.getIs_xb();
        // An is_xb value above 0 shows the shop entry, and that same value is sent as store_id.
        // For example, 305 is sent as "305". A value of 0 or less leaves the shop view's
        // visibility from the layout.
        if (is_xb > 0) {
            rlDynamicDetailsShop.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlDynamicDetailsShop, View.VISIBLE);
            rlDynamicDetailsShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    intent.putExtra("store_id", String.valueOf(user_info.getIs_xb()));
                    startActivity(intent);
                }
            });
        }
        String is_self = user_info.getIs_self();
        // Comparing from the literal means a null is_self counts as not the current user's post.
        // Only a post of one's own hides the follow button and shows delete.
        if ("1".equals(is_self)) { // 自己发布的动态
            tvDynamicDetailsAttention.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDynamicDetailsAttention, View.GONE);
            headerViewHolder.tvDynamicDetailsDelete.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerViewHolder.tvDynamicDetailsDelete, View.VISIBLE);
            headerViewHolder.tvDynamicDetailsDelete.setOnClickListener(new View.OnClickListener() {  // 删除自己的动态
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showDialog("确认删除这条动态吗？");
                }
            });
        }
        // The avatar is loaded without a rounding transform, unlike the other header images.
        try {
            GlideApp.with(mContext)
                    .load(user_info.getLogo())                      // 图片地址
                    .placeholder(R.drawable.placeholder_1_1)                // 占位图片
                    .error(R.drawable.placeholder_1_1)                      // 错误占位图片
                    .into(ivDynamicDetailsAvatar);                                // 显示到哪个控件
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDynamicDetailsUserName.setText(user_info.getNickname());
        int is_follow = user_info.getIs_follow();
        final int user_id = user_info.getUser_id();
        // Draws the follow button and gives it a handler for this author's user id.
        setIsFollow(is_follow, user_id); // 是否关注
    }

    /**
     * 创建弹窗
     */
    private void showDialog(String content) {
        // The dialog is created before its listeners are set. Confirm starts the delete without
        // closing the dialog, and cancel closes it. Both are guarded by
        // ButtonUtils.isFastDoubleClick on the view id.
        AlertDialogProxy proxy = new AlertDialogProxy(this, content, "取消", "确认");
        alertDialog = proxy.create();
        proxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // 删除动态
                    deleteDynamic();
                }
            }

            @Override
            public void onCancel(View view) {
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
        // VdsAgent passes the same show call to GrowingIO's tracking agent.
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * 删除动态
     */
    private void deleteDynamic() {
        // Delete uses type "9" with the same URL, transaction code and signature scheme as the
        // details request.
        final String type = "9";
        String dynamic_id = DynamicDetailsActivity.this.getIntent().getStringExtra("dynamic_id");
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        final String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String signature = submittime + type + AppApi.DYNAMIC_RELATED;
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.DYNAMIC_RELATED)
                .params("token", token)
                .params("type", type)
                .params("submittime", submittime)
                .params("id", dynamic_id)
                .params("signature", EncryptTool.encryptMD5ToString(signature, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        L.e("m003 9 删除成功 -" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String resMsg = object.optString("resmsg");
                            switch (respCode) {
                                case "000": // 成功
                                    ToastUtil.show(mContext, "删除成功");
                                    // On success the activity finishes, which also closes the
                                    // detail page behind the dialog.
                                    finish();
                                    break;
                                default: // 其他错误
                                    ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "删除失败");
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "删除失败");
                    }
                });
    }

    /**
     * 设置是否关注
     *
     * @param is_follow 1已关注 0未关注
     */
    private void setIsFollow(final int is_follow, final int user_id) {
        // Redraws the follow button for the given state and installs a new click handler that
        // keeps that state. Each successful request calls this again, so the next click always
        // does the opposite. For example, with is_follow 1 a click cancels, a success calls
        // setIsFollow(0, id), and the next click follows again.
        if (is_follow == 1) { // 已关注
            tvDynamicDetailsAttention.setText("已关注");
            tvDynamicDetailsAttention.setTextColor(getResources().getColor(R.color.body_color));
            tvDynamicDetailsAttention.setBackgroundResource(R.drawable.shape_solid_fff_stroke_ccc_2_corners_60);
        } else { // 未关注
            tvDynamicDetailsAttention.setText("+ 关注");
            tvDynamicDetailsAttention.setTextColor(getResources().getColor(R.color.app_color));
            tvDynamicDetailsAttention.setBackgroundResource(R.drawable.shape_solid_fff_stroke_appcolor_2_corners_60);
        }
        tvDynamicDetailsAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The kept is_follow, not the button text, decides which request is sent.
                if (is_follow == 1) {
                    // 执行取消关注
                    cancelAttention(user_id);
                } else {
                    // 执行关注
                    creatAttention(user_id);
                }
            }
        });

    }

    /**
     * 取消关注
     */
    private void cancelAttention(final int to_uid) {
        // The signature input here is to_uid, then token, then submittime. For example, 42, "t"
        // and "S" give "42tS". The request goes to SYM_SERVICE without the version suffix.
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String signature = to_uid + token + submittime;
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CANCEL_ATTENTION)
                .params("to_uid", to_uid)
                .params("token", token)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(signature, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        L.e("取消关注(M051)- " + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String resMsg = object.optString("resmsg");
                            switch (respCode) {
                                case "000": // 成功
                                    // Redraws as not followed, so the next click sends a follow
                                    // request.
                                    setIsFollow(0, to_uid);
                                    ToastUtil.show(mContext, "取消关注");
                                    break;
                                default: // 其他错误
                                    ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "取消关注失败");
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "取消关注失败");
                    }
                });
    }

    /**
     * 创建关注
     */
    private void creatAttention(final int to_uid) {
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // Uses the same signature order as cancelAttention, with the follow transaction code.
        String signature = to_uid + token + submittime;
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CREAT_ATTENTION)
                .params("to_uid", to_uid)
                .params("token", token)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(signature, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        L.e("创建关注(M050)- " + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String resMsg = object.optString("resmsg");
                            switch (respCode) {
                                case "000": // 成功
                                    // Redraws as followed, so the next click sends a cancel
                                    // request.
                                    setIsFollow(1, to_uid);
                                    ToastUtil.show(mContext, "关注成功");
                                    // 加积分
                                    MyTextViewUtils.performAddScore(mContext, "3", "", "关注", "", "");
                                    break;
                                default: // 其他错误
                                    ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "关注失败");
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "关注失败");
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void setDeletCollect(final DynamicDetailsBean.DataBean dataBean) {
        // collect_info must be non-null. Its plan ids come from the details response or from a
        // successful add in this session.
        int plan_con_id = dataBean.getCollect_info().getPlan_con_id();
        int plan_id = dataBean.getCollect_info().getPlan_id();
        new CollectHelper().deleteCollectRequest(mContext, String.valueOf(plan_con_id), String.valueOf(plan_id),
                new CollectHelper.OnBakcListener() {
                    @Override
                    public void onSuccess(String charge) {
                        ToastUtil.show(mContext, "取消收藏");
                        // is_collect is cleared only on success.
                        dataBean.setIs_collect(0);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish redraws whatever the result. After a failure is_collect is
                        // still 1, so the icon stays active.
                        setLikeAndCollect(dataBean);
                    }
                });
    }

    /**
     * 添加收藏
     */
    private void setAddCollect(final DynamicDetailsBean.DataBean dataBean) {
        // Builds the add-to-collection request and shows the collection popup. The bean is marked
        // collected only when the popup reports success and the response carries data.
        AddCollectionHelper.Build builder = new AddCollectionHelper.Build();
        // 图片封面
        String conver_url = "";
        // For a video post, the cover and video URL come from video_info, and the cover stays ""
        // when video_info is null. For a picture post, the cover is the first picture, or "" when
        // there are none.
        if (!dataBean.getVideo_id().isEmpty()) {
            // 视频封面
            DynamicDetailsBean.DataBean.VideoInfoBean video_info = dataBean.getVideo_info();
            if (video_info != null) {
                conver_url = video_info.getConver_url();
                builder.setVideoUrl(video_info.getVideo_url());
            }
        } else {
            conver_url = dataBean.getImgs().isEmpty() ? "" : dataBean.getImgs().get(0);
        }
        builder.setUrl(conver_url);
        // Collect type 2 is used together with the post id as the resource id.
        builder.setCollectType(2);
        builder.setResourceId(String.valueOf(dataBean.getDynamic_id()));
        // The title is passed as received, without the URL decoding used for display.
        builder.setTitle(dataBean.getTitle());
        PostRequest<String> request = builder.build();
        // The popup is anchored to the activity's root layout and shows the chosen cover URL.
        new AddCollectionHelper().showCollectPopup(mActivity, mContext, rlDynamicDetailsActivity,
                request, conver_url, new AddCollectionHelper.AddCollectionCallback() {
                    @Override
                    public void collectResultCallback(boolean isSuccess, String response) {
                        if (isSuccess) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // A response without a "data" object throws JSONException, which
                                // is only logged, and the bean stays not collected.
                                JSONObject data = object.getJSONObject("data");
                                // optInt gives 0 for a missing key. The ids are stored so that a
                                // later cancel through setDeletCollect can name the collection
                                // entry.
                                dataBean.getCollect_info().setPlan_id(data.optInt("plan_id"));
                                dataBean.getCollect_info().setPlan_con_id(data.optInt("plan_con_id"));
                                dataBean.setIs_collect(1);
                                setLikeAndCollect(dataBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * 获取评论
     */
    private void getCommentData(int page) {
        // Loads one comment page with type "8" and the page number. The success handler tests
        // mPageIndex, not page, which matches because every caller passes mPageIndex.
        final String type = "8";
        String dynamic_id = DynamicDetailsActivity.this.getIntent().getStringExtra("dynamic_id");
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String signature = submittime + type + AppApi.DYNAMIC_RELATED;
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)                                                 // 用户token
                .params("type", type)                                                 // 请求类型
                .params("id", dynamic_id)                                              // 动态id
                .params("page", page)                                              // 页码
                .params("transid", AppApi.DYNAMIC_RELATED)                                   // 交易码
                .params("submittime", submittime)                                       // 报文提交时间
                .params("signature", EncryptTool.encryptMD5ToString(signature, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m003 " + type + " - " + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String resMsg = object.optString("resmsg");
                            switch (respCode) {
                                case "000": // 成功
                                    DynamicDetailsCommentBean dynamicDetailsCommentBean = JsonToObjectUtils.json2DynamicDetailsCommentBean(response.body());
                                    List<DynamicDetailsCommentBean.DataBean> dataBeans = dynamicDetailsCommentBean.getData();
                                    // A null data list leaves the paging state as it was,
                                    // including isLoading.
                                    if (dataBeans != null) {
                                        // Page 1 replaces the list and any later page appends. For
                                        // example, the first load uses page 1 and sets mPageIndex
                                        // to 2; the next scroll to the bottom loads page 2,
                                        // appends it and sets mPageIndex to 3.
                                        if (mPageIndex == 1) {
                                            mAdapter.setData(dataBeans);
                                        } else {
                                            mAdapter.addMoreData(dataBeans);
                                        }
                                        mPageIndex++;
                                        isCanLoadMore = true;
                                        isLoading = false;
                                        mAdapter.changeLoadStatus(0); // 默认状态
                                    }
                                    break;
                                case "411": // 成功-暂无数据
                                    // "411" shows the no-more footer and stops further scroll
                                    // loads. It leaves isLoading unchanged.
                                    mAdapter.changeLoadStatus(2); // 没有更多
                                    isCanLoadMore = false;
                                    break;
                                default: // 其他错误
                                    isLoading = false;
                                    mAdapter.changeLoadStatus(0); // 默认状态
                                    ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                                    break;
                            }
                        } catch (JSONException e) {
                            // A parse failure shows a toast but does not change isLoading or the
                            // footer state.
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "获取动态评论数据");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure clears isLoading, so a later scroll to the bottom asks
                        // for the same page again.
                        isLoading = false;
                        mAdapter.changeLoadStatus(0); // 默认状态
                        ErrorToastProxy.submitNetError(mContext, "获取动态评论数据");
                    }
                });
    }

    // 自定义监听器
    class MyScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Adds nothing to the base behaviour. All paging happens in onScrollStateChanged.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        // 滚动状态发生变化
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时
            // newState是当前RecyclerView滚动状态
            // SCROLL_STATE_IDLE 是当前不滚动
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // Loading more starts only when scrolling has stopped and the list cannot scroll
            // further down (canScrollVertically(1) is false). isLoading blocks a second request
            // until getCommentData's response clears it, and isCanLoadMore stays false once
            // the server answers "411".
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                //  判断 刷新数据
                if (!isLoading && isCanLoadMore) {
                    // The request is sent before isLoading is set and the footer is switched to
                    // its loading state. Its response arrives later through getCommentData's
                    // callback.
                    getCommentData(mPageIndex);
                    L.e("加载更多");
                    isLoading = true;
                    mAdapter.changeLoadStatus(1); // 加载中
                }
            }
        }
    }

    /**
     * A plain holder for the header views, not a RecyclerView.ViewHolder. The activity keeps one
     * instance, built once from mHeaderView in initView.
     */
    class HeaderViewHolder {
        @BindView(R.id.tv_dynamic_details_title)
        TextView tvDynamicDetailsTitle;
        @BindView(R.id.tv_dynamic_details_content)
        TextView tvDynamicDetailsContent;
        @BindView(R.id.iv_dynamic_details_video_img_vertical)
        CustomRoundAngleImageView ivDynamicDetailsVideoImgVertical;
        @BindView(R.id.tv_dynamic_details_video_img_vertical_duration)
        TextView tvDynamicDetailsVideoImgVerticalDuration;
        @BindView(R.id.rl_dynamic_details_video_img_vertical)
        RelativeLayout rlDynamicDetailsVideoImgVertical;
        @BindView(R.id.iv_dynamic_details_video_img_horizontal)
        CustomRoundAngleImageView ivDynamicDetailsVideoImgHorizontal;
        @BindView(R.id.tv_dynamic_details_video_img_horizontal_duration)
        TextView tvDynamicDetailsVideoImgHorizontalDuration;
        @BindView(R.id.rl_dynamic_details_video_img_horizontal)
        RelativeLayout rlDynamicDetailsVideoImgHorizontal;
        @BindView(R.id.iv_dynamic_details_img_1)
        ImageView ivDynamicDetailsImg1;
        @BindView(R.id.iv_dynamic_details_img_2_1)
        ImageView ivDynamicDetailsImg21;
        @BindView(R.id.iv_dynamic_details_img_2_2)
        ImageView ivDynamicDetailsImg22;
        @BindView(R.id.iv_dynamic_details_img_356)
        RecyclerView ivDynamicDetailsImg356;
        @BindView(R.id.iv_dynamic_details_img_4)
        RecyclerView ivDynamicDetailsImg4;
        @BindView(R.id.iv_dynamic_details_img)
        ImageView ivDynamicDetailsImg;
        @BindView(R.id.tv_dynamic_details_name)
        TextView tvDynamicDetailsName;
        @BindView(R.id.tv_dynamic_details_money)
        TextView tvDynamicDetailsMoney;
        @BindView(R.id.tv_dynamic_details_sale_price)
        TextView tvDynamicDetailsSalePrice;
        @BindView(R.id.tv_dynamic_details_original_price)
        TextView tvDynamicDetailsOriginalPrice;
        @BindView(R.id.rl_dynamic_details_goods_card)
        RelativeLayout rlDynamicDetailsGoodsCard;
        @BindView(R.id.tv_dynamic_details_time)
        TextView tvDynamicDetailsTime;
        @BindView(R.id.tv_dynamic_details_private)
        TextView tvDynamicDetailsPrivate;
        @BindView(R.id.tv_dynamic_details_delete)
        TextView tvDynamicDetailsDelete;

        /**
         * Binds this holder's fields to views found under headerView. After that, every field
         * named here refers to a view inside the header layout.
         */
        public HeaderViewHolder(View headerView) {
            //注意这里不能写成ButterKnife.bind(headerView)，否则会报错
            ButterKnife.bind(this, headerView);
        }
    }
}
