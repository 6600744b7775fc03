/*
 * Shows a diary entry's images full screen, with the entry's text and buttons for like, comment
 * and share. Everything it needs arrives in the launching Intent: image URLs, text list, start
 * index, like state and ids. Like, unlike and comment each post a signed request to
 * AppApi.SYM_SERVICE, told apart by "transid". The like state in is_like changes only after a
 * successful reply. When the screen closes through an image tap or the back key, returnFrontPage
 * sends that state and the two positions back over EventBus. A successful share reports the
 * platform and link through MyTextViewUtils.performAddScore.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.MyApplication;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.HackyViewPager;
import sym.com.cn.businesscat.customview.imagesdrag.DensityUtils;
import sym.com.cn.businesscat.ui.adapter.HackViewPagerAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.CommentAlertDialog;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SensitiveWordsUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 加盟日记 图片浏览页面
 */
public class PictureGalleryDetailsActivityr extends BaseActivity {


    /**
     * Holds the activity itself, so the anonymous click, network and share callbacks can use it
     * for preferences, toasts and dialogs.
     */
    private Context mContext = this;
    private LinearLayout mLlBtnLike;
    private TextView mTvIndicator;
    private HackyViewPager viewPager;

    private TextView content;

    /**
     * firstPosition and secondPosition are not read here except to send back in the PictureEvent,
     * so the previous screen can locate the entry.
     */
    private int firstPosition;
    private int secondPosition;
    private ImageView mIvLikeBtn;

    /**
     * Holds "1" or "2" as a string. Any other value leaves the like icon at its layout default and
     * makes the like button do nothing.
     */
    private String is_like;
    private String did;
    private String uid;
    private String brand_name;
    private String nickname;
    /**
     * Entry text list from the Intent. It is indexed by the same start position as the image, and
     * it is read only once in onCreate, so paging does not change the text.
     */
    private ArrayList<String> mContentList;
    private ArrayList<String> mImgUrls;
    /**
     * Built in shareDiary and read again in shareListener.onResult, so the points call reports the
     * same link that was shared.
     */
    private String urlShare;
    private String contentOriginal;
    /**
     * Both dialog fields are replaced with new instances on every commentDialog call.
     */
    private AlertDialog alertDialog;
    private CommentAlertDialog commentAlertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_gallery_details_activityr);

        // Must run after setContentView, because it looks up the status_bar view in the inflated
        // layout.
        initStatusBar();

        mTvIndicator = (TextView) findViewById(R.id.tv_indicator_picture_gallery);
        viewPager = (HackyViewPager) findViewById(R.id.hack_viewpager_picture_gallery);


        // Both default to 0 when the extras are missing, and they are passed back unchanged in
        // returnFrontPage.
        firstPosition = getIntent().getIntExtra("firstPosition", 0);
        secondPosition = getIntent().getIntExtra("secondPosition", 0);

        /*
         *   加盟日记 一堆图片里的某张图片
         */
        int position = getIntent().getIntExtra("position", 0);

        // 加盟日记 发布者的 uid
        uid = getIntent().getStringExtra("pub_uid");
        // 品牌名
        brand_name = getIntent().getStringExtra("brand_name");
        // 加盟日记发布者昵称
        nickname = getIntent().getStringExtra("nickname");

        // 加盟日记 一堆图片
        mImgUrls = getIntent().getStringArrayListExtra("imgUrls");

        // Without an imgUrls extra, no adapter is set, so the pager and the indicator text stay
        // empty.
        if (mImgUrls != null) {
            HackViewPagerAdapter adapter = new HackViewPagerAdapter(this, mImgUrls);
            viewPager.setAdapter(adapter);


            // Jumps straight to the tapped image. The indicator below is 1-based: a start position
            // of 2 among 5 images shows "3/5".
            viewPager.setCurrentItem(position);

            String pictureGalleryIndicator = (position + 1) + "/" + mImgUrls.size();
            mTvIndicator.setText(pictureGalleryIndicator);

            // 接口回调实现图片的点击退出功能
            adapter.setOnItemClickCallBack(new HackViewPagerAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(int position) {
                    // Tapping any image leaves the screen the same way the back key does, so the
                    // like state is sent back either way.
                    returnFrontPage();
                }
            });
        }


        // 加盟日记内容
        content = (TextView) findViewById(R.id.tv_picture_gallery_content);
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv_content);



        mContentList = getIntent().getStringArrayListExtra("contentList");


        if (mContentList != null) {
            // The text is chosen by the start image index, then URL-decoded before display.
            contentOriginal = mContentList.get(position);
            // 解码 URL
            String decode = EncodeTool.urlDecode(contentOriginal);

            content.setText(decode);

            // Decoded text longer than 80 characters caps the scroll view at 98dp, converted to
            // pixels, so long text scrolls inside that height. For example, 120 characters gives a
            // 98dp box, while 60 characters keeps the layout's own height.
            if (decode.length() > 80) {
                // 动态更改 高度

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();// 取控件scrollView当前的布局参数

                params.height = DensityUtils.dp2px(MyApplication.mContext, 98);
                scrollView.setLayoutParams(params);
            }
        }




        // 添加点赞、评论
        mLlBtnLike = (LinearLayout) findViewById(R.id.ll_btn_like);
        mIvLikeBtn = (ImageView) findViewById(R.id.iv_diary_details_like_img);


        // 是否点赞状态，1 点赞  ，2  没点赞
        is_like = getIntent().getStringArrayListExtra("new_is_like").get(0);

        // did identifies the entry in the like, unlike, comment and share requests. It is also
        // appended to the share URL.
        did = getIntent().getStringArrayListExtra("newdid").get(0);


        // The icon starts from the state passed in, and from then on it changes only in the
        // success branches of addLike and deleteLike.
        if ("1".equals(is_like)) {
            mIvLikeBtn.setImageResource(R.drawable.article_like_select);
        } else if ("2".equals(is_like)) {
            mIvLikeBtn.setImageResource(R.drawable.article_like_unselect);
        }


        // 加盟日记点赞
        mLlBtnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // ButtonUtils debounces rapid repeat taps per view id. The LoginHelper callback
                // then sends an unlike or a like, depending on the current is_like.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    new LoginHelper().isLoginDefault(PictureGalleryDetailsActivityr.this, new LoginHelper.LoginCallback() {
                        @Override
                        public void loginResultCallback() {
                            // 点赞与取消点赞的交互功能
                            if ("1".equals(is_like)) {
                                // 当前是点赞状态，点击  取消点赞
                                deleteLike();
                            } else if ("2".equals(is_like)) {
                                // 当前没有点赞状态，点击  执行点赞
                                addLike();
                            }
                        }
                    });
                }

            }
        });


        // 评论
        LinearLayout llCommentBtn = findViewById(R.id.ll_btn_comment);
        // This button and llCommentTestBtn below behave the same: an empty stored token starts the
        // login flow, and a non-empty one opens the comment dialog.
        llCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // 是否登陆了
                    String token = SharedPrefTool.getString(mContext, "personal", "token");
                    if (token.isEmpty()) {
                        new LoginHelper().login(PictureGalleryDetailsActivityr.this, "");
                    } else {
                        commentDialog();
                    }
                }
            }
        });

        LinearLayout llCommentTestBtn = (LinearLayout) findViewById(R.id.ll_diary_details_comment_btn);
        llCommentTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    String token = SharedPrefTool.getString(mContext, "personal", "token");
                    if (token.isEmpty()) {
                        new LoginHelper().login(PictureGalleryDetailsActivityr.this, "");
                    } else {
                        commentDialog();
                    }
                }

            }
        });


        // 分享当前点击的加盟日记的文章
        LinearLayout llBtnShare = (LinearLayout) findViewById(R.id.ll_btn_share);

        llBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Sharing happens only when there is entry text. The first image, if any, becomes
                // the thumbnail, and the decoded text becomes the description.
                if (contentOriginal != null && !contentOriginal.isEmpty()) {
                    // 解码 URL
                    String content = EncodeTool.urlDecode(contentOriginal);
                    // 分享
                    shareDiary(did, brand_name, nickname, content, mImgUrls != null ? mImgUrls.get(0) : null);
                }

            }
        });


        // 执行回调改显示的数字（第几张/ 图片总数）
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the "current/total" indicator in step with swipes, using the same 1-based
                // format as in onCreate.
                String pictureGalleryIndicator = (position + 1) + "/" + mImgUrls.size();
                mTvIndicator.setText(pictureGalleryIndicator);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /*
     *   实现在点击返回键的时候，退出全屏阅览功能
     */
    private void returnFrontPage() {

        // Posted before finish() so the previous screen receives the final like state, including
        // any change made on this screen.
        EventBus.getDefault().post(new BaseEvents.PictureEvent(firstPosition, secondPosition, is_like));

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // returnFrontPage already finishes the activity, so the back event is not handed
                // to super. Other keys use the default handling.
                returnFrontPage();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    private void initStatusBar() {
        // 状态栏占位高度

        View statusBar = findViewById(R.id.status_bar);

        // The placeholder view's height is the notch height, taken as notchSize[1], on notched
        // screens, and the status bar height otherwise. This lets the layout start below the
        // system area.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // 刘海屏

            int[] notchSize = ScreenUtils.getNotchSize(mContext);

            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            // 非刘海屏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));

        }

        // mImmersionBar comes from BaseActivity. keyboardEnable(true) is set so the bar setup
        // accounts for the soft keyboard while the comment dialog is open.
        mImmersionBar.statusBarDarkFont(false).keyboardEnable(true).init();


    }

    /*
     *      弹出评论框
     */
    public void commentDialog() {


        // A new AlertDialog is created for each tap, and CommentAlertDialog fills and shows it in
        // "commit" mode with an empty second text.
        alertDialog = new AlertDialog.Builder(mContext).create();

        commentAlertDialog = new CommentAlertDialog();

        commentAlertDialog.showCommenDialog(alertDialog, this, mContext, "commit", "");
        commentAlertDialog.setOnButtonClickListener(new CommentAlertDialog.OnButtonClickListener() {
            @Override
            public void onConfirmBtnClick(AlertDialog alertDialog, String data, LinearLayout llWordsHint, TextView tvWordsHint) {

                // 用户评论的内容
                if (data != null && !data.isEmpty()) {
                    // 对有可能出现的违规字符进行 URL 编码
                    String dataEncode = EncodeTool.urlEncode(data);

                    // 判断用户评论的内容是否存在敏感词汇

                    List sensitiveWordsList = SensitiveWordsUtils.sensitiveWordsDetection(mContext, data);

                    // Only the first match is shown in the hint, and the dialog stays open so the
                    // user can edit the text.
                    if (sensitiveWordsList.size() > 0) {
                        // 包含敏感词汇，显示提示语
                        llWordsHint.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) llWordsHint, View.VISIBLE);

                        tvWordsHint.setText("敏感词“" + sensitiveWordsList.get(0) + "”不可发送，请通过隐私电话、IM进行沟通");

                    } else {
                        // 执行发送评论操作
                        sendCommentData(dataEncode);

                        // 隐藏键盘
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);

                        if (imm != null) {
                            // toggleSoftInput with HIDE_NOT_ALWAYS hides a keyboard that was shown
                            // implicitly. Cancel uses the same call below.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                        alertDialog.dismiss();
                    }


                }

            }

            @Override
            public void onCancelBtnClick(AlertDialog alertDialog) {
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                alertDialog.dismiss();
            }
        });


    }



   /*
      发送评论数据，评论
    */

    private void sendCommentData(String content) {
        // The signature is EncryptTool.encryptMD5ToString of token plus submitTime with
        // AppApi.SECRET_KEY. addLike and deleteLike sign the same way.
        String token = SharedPrefTool.getString(mContext, "personal", "token");

        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());

        // With no diary id, no request is sent and the user gets no message.
        if (did != null && !did.isEmpty()) {
            // The comment is sent together with the publisher uid, the diary id, the token, the
            // time and text_limit "2".
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.SEND_COMMENT)
                    .params("pub_uid", uid)
                    .params("did", did)
                    .params("token", token)
                    .params("com_content", content)
                    .params("submittime", submitTime)
                    .params("text_limit", "2")
                    .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // 发送评论  M010

                            L.e("发布评论 (M010)--" + response.body());

                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respcode = jsonObject.optString("respcode");
                                String resmsg = jsonObject.optString("resmsg");
                                String resmsgsec = jsonObject.optString("resmsgsec");
                                // "000" means success. A non-empty resmsgsec is shown in the
                                // sensitive-words toast instead of the plain success toast. Any
                                // other code shows resmsg through ErrorToastProxy.
                                if ("000".equals(respcode)) {

                                    if (!"".equals(resmsgsec)) {
                                        ToastUtil.ToastSensitiveWords(mContext, "评论成功", resmsgsec);
                                    } else {
                                        ToastUtil.show(mContext, "评论成功");
                                    }

                                    // 评论日记加积分
                                    MyTextViewUtils.performAddScore(mContext, "6", did, "评论日记", "", "");
                                } else {
                                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not valid JSON ends up here and shows a generic
                                // submit error.
                                ErrorToastProxy.submitDataError(mContext, "评论失败");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            L.e(response);
                            // Transport or HTTP failures show a network error. The dialog is
                            // already closed at this point.
                            ErrorToastProxy.submitNetError(mContext, "评论失败");
                        }
                    });
        }
    }

    /*
      加盟日记点赞
     */
    private void addLike() {
        // 有登录才可以点赞
        String token = SharedPrefTool.getString(mContext, "personal", "token");


        // The token is checked again here, so this method can also be called directly; with no
        // token it starts login instead.
        if (!token.isEmpty()) {

            String submitTime = DataTool.getYMDMS(System.currentTimeMillis());

            // 注意这里的点赞操作是需要登录才能操作的

            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.CREAT_LIKE)
                    .params("token", token)
                    .params("did", did)
                    .params("submittime", submitTime)
                    .params("signature", EncryptTool.encryptMD5ToString(token + submitTime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/执行点赞---" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // getString throws when respcode is missing, which sends that
                                // reply to the data-error toast in the catch block. resmsg uses
                                // optString and falls back to an empty string.
                                String respcode = jsonObject.getString("respcode");
                                String resmsg = jsonObject.optString("resmsg");
                                if ("000".equals(respcode)) {
                                    // The state and the icon change only after the server
                                    // confirms. This keeps the value that returnFrontPage sends
                                    // back in line with the server.
                                    is_like = "1";
                                    mIvLikeBtn.setImageResource(R.drawable.article_like_select);
                                    ToastUtil.show(mContext, "点赞成功");

                                    // 点赞日记加积分
                                    MyTextViewUtils.performAddScore(mContext, "5", did, "点赞日记", "", "");

                                } else {
                                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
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
        } else {
            new LoginHelper().login(this, "");
        }


    }


    /*
      取消加盟日记的点赞
     */
    private void deleteLike() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String  submitTime= DataTool.getYMDMS(System.currentTimeMillis());
            // 注意这里的取消点赞操作是需要登录才能操作的

            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.DELETE_LIKE)
                    .params("token", token)
                    .params("did", did)
                    .params("submittime", submitTime)
                    .params("signature", EncryptTool.encryptMD5ToString(token+submitTime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            L.e("/取消点赞---" + response.body());


                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respcode = jsonObject.getString("respcode");
                                String resmsg = jsonObject.optString("resmsg");
                                if ("000".equals(respcode)) {
                                    // Unliking resets the state to "2" and the icon, but it makes
                                    // no points call, unlike addLike.
                                    is_like = "2";
                                    mIvLikeBtn.setImageResource(R.drawable.article_like_unselect);

                                    ToastUtil.show(mContext, "取消成功");
                                } else {
                                    ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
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
        } else {
            new LoginHelper().login(this, "");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls must be paired so page time is tracked.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /*
     *   分享当前点击的加盟日记的文章
     */

    private void shareDiary(String did, String brand_name, String nickname, String discuss, String imgUrl) {
        // 点击分享按钮，触发分享组件，用户选择分享哪个平台

        urlShare = AppApi.SHARE_DIARY_URL + did + "?from=native"; // 需要定义底部跳转链接的，点击会跳转

        UMWeb web = new UMWeb(urlShare);


        // The title is built from the brand and nickname extras. If either is missing, it reads as
        // "null".
        web.setTitle("加盟" + brand_name + "的" + nickname + "这么说");

        // With no images there is no thumbnail, and the web card is shared without one.
        if (imgUrl != null) {
            web.setThumb(new UMImage(mContext, imgUrl));
        }

        web.setDescription(discuss);


        ShareSymBean shareSymBean = new ShareSymBean();

        // 分享面板中显示的条目
        List<Integer> iconList = new ArrayList<>();

        // The panel entries are given as integer codes, which OneKeyShareHelper reads to build the
        // share panel.
        iconList.add(102);
        iconList.add(103);
        iconList.add(104);
        iconList.add(105);
        iconList.add(106);
        iconList.add(107);

        // The helper receives the pager view, the entry codes, an empty ShareSymBean, the web card
        // and shareListener. Share outcomes come back through that listener.
        new OneKeyShareHelper(this, viewPager, iconList, shareSymBean, web, shareListener);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which the share SDK needs to complete shares
        // that return from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /*
     *      分享回调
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
            // The platform name and urlShare go to the points call with code "7". urlShare was set
            // by the most recent shareDiary.
            String platformMsg = platform.toString();
            MyTextViewUtils.performAddScore(mContext, "7", did, "分享日记", platformMsg, urlShare);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure's message is shown in a toast and written to the log.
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


}
