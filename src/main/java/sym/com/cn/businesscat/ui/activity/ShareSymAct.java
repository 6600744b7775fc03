/*
 * Shows a share composer for one of three content kinds (a brand, an article or a companion post),
 * filled from a ShareSymBean passed in the intent extras, and posts the user's text to the
 * service. onCreate sizes the status-bar spacer, looks up views and wires listeners, and only then
 * reads the bean. The bean's call location picks the preview card, the share type, the content id
 * and whether the comment toggle is shown. Tapping publish runs sensitive-word detection on any
 * typed text. A hit shows a tip that MyHandler hides five seconds later; otherwise a loading
 * dialog appears and performPublish signs and sends the request, which on success triggers a score
 * call and closes the screen.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.AlignTextView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SensitiveWordsUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

public class ShareSymAct extends BaseActivity{
    private Context mContext;
    private ShareSymBean mShareSymBean;
    private RelativeLayout mContainerBrand;
    private RelativeLayout mContainerArticle;
    private RelativeLayout mContainerCompanion;
    private LinearLayout mContainerComment;
    private NestedScrollView mNestedScrollView;
    private EditText mEditText;
    private ImageView mIvComment;
    private TextView mTvPublish;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Sent as is_comment. It stays "0" for brand shares and unbound beans; article and companion
     * shares start at "1", and the comment toggle then flips it between "0" and "1".
     */
    private String mIsComment = "0";
    /**
     * Sent as type and mixed into the signature: "1" brand, "2" article, "3" companion. It also
     * selects the score arguments after a successful publish.
     */
    private String mShareType = "1";
    /**
     * Created at construction so bindEvent can queue the delayed hide message for the
     * sensitive-word tip.
     */
    private MyHandler mMyHandler = new MyHandler(this);
    private View mSensitiveContainer;
    private AlignTextView mAlignTextView;
    /**
     * Sent as public_id. It stays empty when the bean is missing or the chosen id getter returns
     * null.
     */
    private String mShareContentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in order. initView must fill the view fields before bindEvent
        // attaches listeners to them, and initData changes visibility and selection state on those
        // same views. The loading proxy is created before bindEvent so the publish click can show
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_sym);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
        bindEvent();
        initData();
    }

    /**
     * 初始化StatusBar控件和状态栏样式
     */
    private void initStatusBar() {
        // The spacer's height is replaced so content starts below the notch or status bar. Its new
        // params are RelativeLayout params, so the spacer must sit in a RelativeLayout.
        View view = findViewById(R.id.status_bar_share_sym_act);
        //判断设备是否存在刘海屏
        if(ScreenUtils.hasNotchInScreen(mContext)){ //存在刘海屏时
            // Only the second element (index 1) of the notch size array is used, as the spacer
            // height.
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,notchSize[1]);
            view.setLayoutParams(params);
        }else { //不存在刘海屏时
            int statusHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusHeight);
            view.setLayoutParams(params);
        }
        // Uses the inherited mImmersionBar to switch the status bar to dark icons and text, which
        // suits a light page background.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mNestedScrollView = (NestedScrollView) findViewById(R.id.nested_scrollview_share_sym_act);
        mTvPublish = (TextView) findViewById(R.id.tv_publish_share_sym_act);
        mSensitiveContainer = findViewById(R.id.container_sensitive_words_share_sym_act);
        mAlignTextView = (AlignTextView) findViewById(R.id.tv_content_sensitive_words_tip);
        mEditText = (EditText) findViewById(R.id.edt_share_sym_act);
        mContainerBrand = (RelativeLayout) findViewById(R.id.rl_container_brand_share_sym_act);
        mContainerArticle = (RelativeLayout) findViewById(R.id.rl_container_article_share_sym_act);
        mContainerCompanion = (RelativeLayout) findViewById(R.id.rl_container_companion_share_sym_act);
        mContainerComment = (LinearLayout) findViewById(R.id.ll_container_select_comment_share_sym_act);

        // The comment toggle begins selected here. initData hides it for brand shares and sets
        // mIsComment to match each case.
        mContainerComment.setSelected(true);
        mIvComment = (ImageView) findViewById(R.id.iv_select_comment_share_sym_actl);
    }

    /**
     * The bean may be missing when the extras are absent or hold nothing under "shareSym". In that
     * case the method returns early, so no preview card is revealed and the fields keep their
     * defaults.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null){
            mShareSymBean = (ShareSymBean)bundle.getSerializable("shareSym");
        }
        if(mShareSymBean == null){
            return;// 此页展示的内容依赖于该实体类参数
        }
        // The call location picks a case. Any value other than 1, 2 or 3 leaves every card hidden
        // and the defaults unchanged.
        int location = mShareSymBean.getCallLocation();
        switch (location){
            case 1:
                mContainerBrand.setVisibility(View.VISIBLE);
                // Each setVisibility call is paired with VdsAgent.onSetViewVisibility, which
                // reports the same visibility change to GrowingIO tracking.
                VdsAgent.onSetViewVisibility(mContainerBrand, View.VISIBLE);
                mContainerComment.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mContainerComment, View.GONE);
                mIsComment = "0";
                mShareType = "1";
                String brandId = mShareSymBean.getBrandId();
                // A null id keeps mShareContentId as the empty string rather than storing null, so
                // the request parameter is never null.
                if(brandId != null){
                    mShareContentId = brandId;
                }
                setBrandData();
                break;

            case 2:
                mContainerArticle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mContainerArticle, View.VISIBLE);
                mContainerComment.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mContainerComment, View.VISIBLE);
                mContainerComment.setSelected(true);
                mIsComment = "1";
                mShareType = "2";
                String articleId = mShareSymBean.getArticleId();
                if(articleId != null){
                    mShareContentId = articleId;
                }
                setArticleData();
                break;

            case 3:
                mContainerCompanion.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mContainerCompanion, View.VISIBLE);
                mContainerComment.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mContainerComment, View.VISIBLE);
                mContainerComment.setSelected(true);
                mIsComment = "1";
                mShareType = "3";
                String companionId = mShareSymBean.getCompanionId();
                if (companionId != null){
                    mShareContentId = companionId;
                }
                setCompanionData();
                break;

            default:
                break;
        }
    }

    /**
     * 设置品牌的分享数据
     */
    private void setBrandData() {
        //品牌集合图
        ImageView imgBrand = (ImageView) findViewById(R.id.iv_brand_thumb_share_sym_act);
        // Glide falls back to the placeholder on a load error. Exceptions thrown while building
        // the request are only printed, and the image view keeps what it had.
        String searchListImg1 = mShareSymBean.getSearch_list_img_1();
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext,2));
            Glide.with(mContext).load(searchListImg1).apply(options).into(imgBrand);
        }catch (Exception e){
            e.printStackTrace();
        }
        // 小视频标志
        ImageView imgVideo = (ImageView) findViewById(R.id.iv_brand_video_share_sym_act);
        String isVideo = mShareSymBean.getIs_video();
        // The video badge is only made visible when the flag is exactly "1". Other values leave
        // the layout's default visibility.
        if ("1".equals(isVideo)){
            imgVideo.setVisibility(View.VISIBLE);
        }
        //品牌名称
        TextView tvName = (TextView) findViewById(R.id.tv_brand_name_share_sym_act);
        String comName = mShareSymBean.getBrandName();
        tvName.setText(comName);
        //品牌综合评分
        TextView tvScore = (TextView) findViewById(R.id.tv_brand_score_share_sym_act);
        String comTotalMean = mShareSymBean.getCom_total_mean();
        // The score text is only set when the value is non-empty. It is trimmed and gets a points
        // suffix, for example " 4.5" becomes "4.5分".
        if (comTotalMean != null && !comTotalMean.isEmpty()){
            tvScore.setText(comTotalMean.trim()+"分");
        }

        TextView tvStoreBrowse = (TextView) findViewById(R.id.tv_brand_store_browse_share_sym_act);
        StringBuilder sb = new StringBuilder();
        String storeTotal = mShareSymBean.getStore_total();//门店数
        String view = mShareSymBean.getView();//浏览量
        // Missing or empty counts are shown as "0". For example, a null store total and a view
        // count of "35" give "0家店铺 | 35人浏览".
        if (storeTotal != null && !storeTotal.isEmpty()) {
            sb.append(storeTotal);
        } else {
            sb.append("0");
        }
        sb.append("家店铺 | ");
        if (view != null && !view.isEmpty()) {
            sb.append(view);
        } else {
            sb.append("0");
        }
        sb.append("人浏览");
        tvStoreBrowse.setText(sb.toString());
    }

    /**
     * 设置文章的分享数据
     */
    private void setArticleData() {
        //文章缩略图
        ImageView imgThumb = (ImageView) findViewById(R.id.iv_article_thumb_share_sym_act);
        String detailImg = mShareSymBean.getArticleImg();
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext,2));
            Glide.with(mContext).load(detailImg).apply(options).into(imgThumb);
        }catch (Exception e){
            e.printStackTrace();
        }

        //文章浏览量
        TextView tvBrowse = (TextView) findViewById(R.id.tv_article_browse_share_sym_act);
        // The view count is only shown when present; otherwise the layout's default text stays.
        String numberView = mShareSymBean.getArticleBrowse();
        if (numberView != null && !numberView.isEmpty()){
            tvBrowse.setText(numberView+"人浏览");
        }

        //文章标题
        TextView tvTitle = (TextView) findViewById(R.id.tv_article_title_share_sym_act);
        String title = mShareSymBean.getArticleTitle();
        TextView tvLabel = (TextView) findViewById(R.id.tv_article_label_share_sym_act);
        String labelArticle = mShareSymBean.getArticleLabel();
        // Nothing is set when the title is empty. When a label exists, it is cut to its first two
        // characters (for example "ABCD" becomes "AB"), and leading spaces are added to the title
        // so the label view can sit over its start without hiding words.
        if (title != null && !title.isEmpty()){
            if(labelArticle != null && !labelArticle.isEmpty()){// 设置文章标签，并在标题前空出相应的位置
                if (labelArticle.length() > 2){
                    labelArticle = labelArticle.substring(0,2);
                }
                tvLabel.setText(labelArticle);
                title = "         " + title;
                tvLabel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvLabel, View.VISIBLE);
            }else {
                tvLabel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvLabel, View.GONE);
            }
            tvTitle.setText(title);
        }
    }

    /**
     * 设置结伴的分享数据
     */
    private void setCompanionData() {
        //结伴标题
        TextView tvTitle = (TextView) findViewById(R.id.tv_companion_title_share_sym_act);
        String title = mShareSymBean.getCompanionTitle();
        if (title != null && !title.isEmpty()){
            // The companion title arrives URL-encoded and is decoded before display. Date and head
            // count are shown as given.
            title = EncodeTool.urlDecode(title);// decode urlString
            tvTitle.setText(title);
        }
        //结伴日期
        TextView tvCompanionDate = (TextView) findViewById(R.id.tv_companion_date_share_sym_act);
        String date = mShareSymBean.getCompanionDate();
        tvCompanionDate.setText(date);

        //结伴人数
        TextView tvCompanionNum = (TextView) findViewById(R.id.tv_companion_num_share_sym_act);
        String num = mShareSymBean.getCompanionNum();
        tvCompanionNum.setText(num);
    }

    private void bindEvent() {
        findViewById(R.id.tv_cancel_share_sym_act).setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mTvPublish.setOnClickListener(new View.OnClickListener() {// 分享(发布)
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // ButtonUtils.isFastDoubleClick gates the handler by view id, so a rapid second
                // tap cannot start a second detection pass or request.
                if (!ButtonUtils.isFastDoubleClick(v.getId())){//若不是快速点击
                    String content = mEditText.getText().toString();
                    // Empty text skips detection entirely; performPublish then substitutes default
                    // share text.
                    if (!content.isEmpty()){// 发布者输入了分享内容，需要敏感词汇检测，通过后才提交数据
                        List<String> sensitiveList = SensitiveWordsUtils.sensitiveWordsDetection(mContext,content);
                        int size = sensitiveList.size();
                        if (size >0){
                            StringBuilder builder = new StringBuilder();
                            // Only the first detected word is quoted. When more than one is found,
                            // a trailing "等" marks the rest, so a list of three words names only
                            // the first.
                            builder.append("为保护个人隐私，“")
                                    .append(sensitiveList.get(0)).append("”");
                            if (size >1){
                                builder.append("等");
                            }
                            builder.append("不可发送，请通过隐私电话、IM沟通");
                            mAlignTextView.setText(builder.toString());
                            mSensitiveContainer.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mSensitiveContainer, View.VISIBLE);
                            // Message 100 is handled by MyHandler, which hides the tip after 5000
                            // ms. The return that follows blocks publishing until the text is
                            // edited.
                            mMyHandler.sendEmptyMessageDelayed(100,5000);
                            return;
                        }
                    }
                    // 先检测内容敏感性，没有敏感词汇后才提交
                    if (mLoadingDialogProxy != null){
                        mLoadingDialogProxy.showProgressDialog();
                    }
                    performPublish();
                }
            }
        });

        mContainerComment.setOnClickListener(new View.OnClickListener() {// 开放评论
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The toggle reads its state from the view's selected flag and keeps the icon, the
                // selected flag and mIsComment in step with each other.
                if (v.isSelected()) {//选中
                    mIvComment.setImageResource(R.drawable.share_sym_comment_unselected);
                    mContainerComment.setSelected(false);
                    mIsComment = "0";
                } else {// 未选中
                    mIvComment.setImageResource(R.drawable.share_sym_comment_selected);
                    mContainerComment.setSelected(true);
                    mIsComment = "1";
                }
            }
        });

        mEditText.setOnTouchListener(new View.OnTouchListener() {// 滚动编辑列表框
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only while the text inside the box can still scroll is the parent asked to stop
                // intercepting, so vertical drags move the text instead of the NestedScrollView.
                // Interception is handed back on ACTION_UP. Returning false lets the EditText
                // still handle the touch itself.
                if (v.getId() == R.id.edt_share_sym_act){
                    // 此处指定边缘情况，让外部滚动布局检测垂直滚动事件不再拦截
                    // 主要是为了让编辑框可以滚动文本,让NestedScrollView不再处理垂直滑动，
                    if (canVerticalScroll(mEditText)){
                        v.getParent().requestDisallowInterceptTouchEvent(true);// 不再拦截(由EditText自己处理)
                        if (event.getAction() == MotionEvent.ACTION_UP){
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only when the length lands exactly on 140. Deleting back to 140
                // shows it again.
                if (s.length() == 140){
                    ToastUtil.show(mContext,"最多输入140个字符");
                }
            }
        });
    }

    /**
     * 执行发布分享
     */
    private void performPublish() {
        String content = mEditText.getText().toString();
        // An empty box still publishes; the default share text is sent in its place.
        if (content.isEmpty()){// 若发布者无需输入内容发布分享
            content = "分享了";
        }
        String encodeContent = EncodeTool.urlEncode(content); // 用户输入的内容需要对数据编码
        long timeStamp = System.currentTimeMillis();
        // The same formatted submit time goes into both the submittime parameter and the signature
        // input, so the two must match.
        String submitTime = DataTool.getYMDMS(timeStamp);
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The signature input is token, type and submit time concatenated in that order, hashed by
        // encryptMD5ToString with AppApi.SECRET_KEY. Changing the order or any of these values
        // breaks the signature.
        String signature = EncryptTool.encryptMD5ToString(token+mShareType+submitTime, AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.SHARE_SYM_PUBLISH)
                .params("submittime", submitTime)
                .params("token", token)
                .params("type", mShareType)
                .params("public_id", mShareContentId)
                .params("content", encodeContent)
                .params("is_comment", mIsComment)
                .params("text_limit", "2")
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optString yields an empty string for missing keys, so a body without
                            // respcode takes the error branch. A body that is not JSON throws and
                            // lands in the catch block.
                            String code = jsonObject.optString("respcode");
                            String msg = jsonObject.optString("resmsg");
                            // The score call's first argument depends on the type: "10" for brands
                            // and "7" for articles and companions. A null share URL is sent as an
                            // empty string. The activity then finishes.
                            if ("000".equals(code)) {// 发布分享成功，首先要对被分享的内容进行加积分操作
                                String shareUrl = mShareSymBean.getShareUrl();
                                if (shareUrl == null) {
                                    shareUrl = "";
                                }
                                switch (mShareType) {
                                    case "1":
                                        MyTextViewUtils.performAddScore(mContext, "10", mShareContentId,
                                                "品牌分享", "SYM", shareUrl);
                                        break;

                                    case "2":
                                        MyTextViewUtils.performAddScore(mContext, "7", mShareContentId,
                                                "分享攻略", "SYM", shareUrl);
                                        break;

                                    case "3":
                                        MyTextViewUtils.performAddScore(mContext, "7", mShareContentId,
                                                "分享结伴详情", "SYM", shareUrl);
                                        break;

                                    default:
                                        break;
                                }
                                finish();
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, code, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext,"分享失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext,"分享失败");
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both onSuccess and onError, so the dialog
                        // shown by the publish click is dismissed on every outcome.
                        super.onFinish();
                        if (mLoadingDialogProxy != null){
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 检测该View的垂直边缘
     * @param editText View
     * @return true 未达到底部或顶部，即EditText内部可以滚动; false 不能滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Equal content and view heights mean nothing can scroll. With shorter content the
        // difference is negative: for -100 and scrollY 0, both tests fail and the method returns
        // false.
        if (scrollDifference == 0) {
            return false;
        }
        //处于顶部边缘且处于底部边缘，则不能滚动
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This call and the one in onPause report the page session to Umeng analytics, so each
        // resume gets a matching pause.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity alive. If the activity has already been collected, the message is dropped.
     */
    private static class MyHandler extends Handler{
        WeakReference<ShareSymAct> mActWeakReference;

        MyHandler(ShareSymAct activity){
            mActWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShareSymAct activity = mActWeakReference.get();
            if (activity != null){
                switch (msg.what){
                    case 100: // 由敏感词汇检测的错误提示框
                        activity.mSensitiveContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(activity.mSensitiveContainer, View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
