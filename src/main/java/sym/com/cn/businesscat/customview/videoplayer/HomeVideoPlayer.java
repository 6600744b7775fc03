/*
 * Runs a home-feed video card on top of the GSY standard player. It has two layouts. The normal
 * one shows a blurred cover, labels, the author, and mute and play buttons. The fullscreen one
 * adds buy, author-profile and collect actions. setVideoEntity must run first, because every
 * binder, click handler and the analytics call read the stored entity. When the library creates
 * the fullscreen copy, startWindowFullscreen binds that copy's views from this instance's entity,
 * so the click handlers and the collect plan ids live on the normal instance. Mute is one
 * application-wide flag that the binders, onPrepared and the return from fullscreen push into the
 * shared GSYVideoManager and the icons.
 */
package sym.com.cn.businesscat.customview.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.okgo.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.MyApplication;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeVideoListBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper;
import sym.com.cn.businesscat.utils.helper.CollectHelper;
import sym.com.cn.businesscat.utils.helper.CollectStateRequest;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 首页视频播放器
 */
public class HomeVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * These are the two alternative containers inside one layout. bindFullScreenData and
     * resolveNormalVideoShow swap which of them is visible on the fullscreen copy.
     */
    public View normalScreen, fullScreen;

    /**
     * Used only when the collect popup is shown, so setParentView must be called before the
     * fullscreen collect button is tapped.
     */
    private View mParentView; //父布局，用于显示popup遮罩

    private ImageView ivVideoPlayerBg; //正常布局 播放器背景
    private View topBarNormal; //正常布局之上遮罩
    private ImageView ivPlayNormal; //正常布局 开始按钮
    private TextView tvRemainingTime; //正常布局 剩余时间
    private ImageView ivMuteNormal; //正常布局 喇叭按钮
    private TextView tvLabel1Normal; //正常布局 视频 标签
    private TextView tvLabel2Normal; //正常布局 类别 标签
    private TextView tvTitleNormal; //正常布局 视频标题
    private ImageView ivAvatarNormal; //正常布局 头像
    private TextView tvNicknameNormal; //正常布局 昵称

    private ImageView ivBackFull; //全屏布局返回按钮
    private ImageView ivMuteFull; //全屏布局喇叭
    private TextView tvCommodityId; //全屏布局商品标识
    private TextView tvTitleFull; //全屏布局标题
    private TextView tvRemainingTimeFull; //全屏布局播放剩余时间
    private ImageView ivAvatarFull; //全屏布局头像
    private TextView tvNicknameFull; //全屏布局昵称
    private ImageView ivCollectFull; //全屏布局收藏按钮

    /**
     * Source of every displayed value and of the ids sent to detail pages, collection and
     * analytics. It is null until setVideoEntity runs, and the methods that read it do not check
     * for null.
     */
    private HomeVideoListBean.VideoEntity mVideoEntity;

    /**
     * Passed to the login check and to the collect popup, so setActivity must have run before the
     * collect button is tapped.
     */
    private FragmentActivity mActivity;
    //收藏的计划id，用于取消收藏
    private int collectPlanId, collectPlanConId;


    public void setActivity(FragmentActivity activity) {
        this.mActivity = activity;
    }

    public void setParentView(View parentView) {
        this.mParentView = parentView;
    }

    public HomeVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public HomeVideoPlayer(Context context) {
        super(context);
    }


    /**
     * Wall-clock milliseconds taken at the end of bindFullScreenData, that is, when fullscreen
     * opens. sendAnalytics subtracts it to get the played seconds it reports on leaving
     * fullscreen.
     */
    private long enterTime;

    public HomeVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // Super runs first because the base init inflates getLayoutId() into this view, and the
        // lookups below only find views after that.
        super.init(context);

        L.e("播放器初始化");

        normalScreen = findViewById(R.id.sym_normal_screen_video_home);
        fullScreen = findViewById(R.id.sym_full_screen_video_home);
        ivVideoPlayerBg = findViewById(R.id.iv_video_bg);

        topBarNormal = findViewById(R.id.top_container_normal_screen_video_home);
        ivPlayNormal = findViewById(R.id.iv_play_stop_normal_screen_video_home);
        // For this custom button, selected means playing. It starts selected with the pause icon,
        // and its click handler flips the icon and the flag together before forwarding to the
        // library's start button.
        ivPlayNormal.setSelected(true);
        ivPlayNormal.setImageResource(R.drawable.home_frag_video_pause_icon);

        tvRemainingTime = findViewById(R.id.tv_remainder_time_normal_screen_video_home);
        ivMuteNormal = findViewById(R.id.iv_sound_switch_normal_screen_video_home);
        tvLabel1Normal = findViewById(R.id.tv_label1_normal_screen_video_home);
        tvLabel2Normal = findViewById(R.id.tv_label2_normal_screen_video_home);
        tvTitleNormal = findViewById(R.id.tv_info_title_normal_screen_video_home);
        ivAvatarNormal = findViewById(R.id.iv_avatar_normal_screen_video_home);
        tvNicknameNormal = findViewById(R.id.tv_nickname_normal_screen_video_home);

        ivBackFull = findViewById(R.id.iv_back_full_screen_video_home);
        ivMuteFull = findViewById(R.id.iv_mute_full_screen_video_home);
        tvCommodityId = findViewById(R.id.tv_commodity_identification_full_screen_video_home);
        tvTitleFull = findViewById(R.id.tv_title_full_screen_video_home);
        tvRemainingTimeFull = findViewById(R.id.tv_remainder_time_full_screen_video_home);
        ivAvatarFull = findViewById(R.id.iv_avatar_full_screen_video_home);
        tvNicknameFull = findViewById(R.id.tv_nickname_full_screen_video_home);
        ivCollectFull = findViewById(R.id.iv_collection_full_screen_video_home);


    }

    /**
     * 绑定视频数据
     */
    public void setVideoEntity(HomeVideoListBean.VideoEntity videoEntity) {
        // Stored before binding, because bindNormalScreenData and later bindFullScreenData read
        // the field rather than a parameter.
        mVideoEntity = videoEntity;

        bindNormalScreenData();
    }

    /**
     * 绑定正常布局数据
     */
    private void bindNormalScreenData() {

        String videoImageUrl = mVideoEntity.getVideo_img();
        // The cover is loaded blurred into the background view, and the fullscreen copy later
        // reuses this same drawable.
        loadVideoBg(ivVideoPlayerBg, videoImageUrl);

        // The app-wide mute flag is applied to the shared manager and the icon on every bind, so a
        // newly bound card starts with the same mute setting as the rest of the feed.
        if (MyApplication.mAppInstance.isNeedMute()) {
            ivMuteNormal.setImageResource(R.drawable.home_frag_mute_icon);
            GSYVideoManager.instance().setNeedMute(true);
        } else {
            ivMuteNormal.setImageResource(R.drawable.home_frag_cancel_mute_icon);
            GSYVideoManager.instance().setNeedMute(false);
        }

        // A tap flips the icon, the shared manager and the application flag together. The flag is
        // what later binds, onPrepared and the fullscreen layout read.
        ivMuteNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.mAppInstance.isNeedMute()) {
                    ivMuteNormal.setImageResource(R.drawable.home_frag_cancel_mute_icon);
                    GSYVideoManager.instance().setNeedMute(false);
                    MyApplication.mAppInstance.setNeedMute(false);
                } else {
                    ivMuteNormal.setImageResource(R.drawable.home_frag_mute_icon);
                    GSYVideoManager.instance().setNeedMute(true);
                    MyApplication.mAppInstance.setNeedMute(true);
                }
            }
        });

        // The custom icon is flipped first, then the click is forwarded to the library's own start
        // button, which does the actual start or pause.
        ivPlayNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    ivPlayNormal.setImageResource(R.drawable.home_frag_video_play_icon);
                    ivPlayNormal.setSelected(false);
                } else {
                    ivPlayNormal.setImageResource(R.drawable.home_frag_video_pause_icon);
                    ivPlayNormal.setSelected(true);
                }
                //播放按钮点击
                getStartButton().performClick();
            }
        });

        String className = mVideoEntity.getClassname();
        String type = mVideoEntity.getType();

        tvLabel1Normal.setText("视频");

        // Label 2 starts invisible and is shown in two cases: type "1" with a non-empty class
        // name, or type "2", which shows the fixed text "动态". For example, type "1" with an empty
        // classname keeps it hidden, and any other type leaves it hidden.
        tvLabel2Normal.setVisibility(INVISIBLE);
        if ("1".equals(type)) {
            if (className != null && !className.isEmpty()) {
                tvLabel2Normal.setText(className);
                tvLabel2Normal.setVisibility(VISIBLE);
            }
        } else if ("2".equals(type)) {
            tvLabel2Normal.setText("动态");
            tvLabel2Normal.setVisibility(VISIBLE);
        }

        String videoTitle = mVideoEntity.getVideo_name();
        // The stored title goes through EncodeTool.urlDecode before display, and a null title
        // becomes an empty string.
        if (videoTitle != null) videoTitle = EncodeTool.urlDecode(videoTitle);
        else videoTitle = "";
        MyTextViewUtils.setCommonText(tvTitleNormal, videoTitle, "");

        String avatarUrl = mVideoEntity.getLogo();
        // The same placeholder is used for loading and for errors, with no animation, and the
        // avatar is cropped by GlideCircleTransform with a white colour.
        int placeholderId = new GlidePlaceholder().getPlaceholder();
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholderId)
                .error(placeholderId)
                .transform(new GlideCircleTransform(mContext, 1, getResources().getColor(R.color.white)));
        // Glide.with throws when given the context of a destroyed activity. The catch keeps a late
        // bind from crashing and only skips the avatar.
        try {
            Glide.with(mContext)
                    .load(avatarUrl)
                    .apply(requestOptions)
                    .into(ivAvatarNormal);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String nickname = mVideoEntity.getUser_name();
        MyTextViewUtils.setCommonText(tvNicknameNormal, nickname, "");

    }

    /**
     * 加载视频图片背景
     */
    private void loadVideoBg(ImageView ivVideoPlayerBg, String videoImageUrl) {
        // BlurTransformation uses radius 20 and sampling 5, so the cover shows as a soft backdrop
        // behind the video.
        int placeholderId = new GlidePlaceholder().getPlaceholder();
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholderId)
                .error(placeholderId)
                .transform(new BlurTransformation(20, 5));
        try {
            Glide.with(mContext)
                    .load(videoImageUrl)
                    .apply(requestOptions)
                    .into(ivVideoPlayerBg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

        // Reapplied when the media is prepared, because the flag may have been toggled after this
        // card was bound, and the shared manager needs the current value once playback is ready.
        if (MyApplication.mAppInstance.isNeedMute()) {
            GSYVideoManager.instance().setNeedMute(true);
            ivMuteNormal.setImageResource(R.drawable.home_frag_mute_icon);
        } else {
            GSYVideoManager.instance().setNeedMute(false);
            ivMuteNormal.setImageResource(R.drawable.home_frag_cancel_mute_icon);
        }
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, final int totalTime, boolean forceChange) {
        // Super runs first so the base progress bar and time labels update as usual.
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);

        //设置播放剩余时间
        if (tvRemainingTime != null && currentTime > 0) {
            // This runs only once playback has a position, and a currentTime of 0 leaves the
            // previous text. For example, totalTime 90000 and currentTime 30000 pass 60000 to
            // DataTool, formatted as "mm:ss".
            String remainingTime = DataTool.longToDateString(totalTime - currentTime, "mm:ss");
            tvRemainingTime.setText(remainingTime);
        }
    }

    /**
     * 绑定全屏布局数据
     *
     * @param player 全屏播放器
     */
    private void bindFullScreenData(HomeVideoPlayer player) {

        // This runs on the normal player, with player being the new fullscreen copy. The entity,
        // activity, parent view and plan ids come from this instance, while every view touched
        // belongs to the copy, which shows only its fullscreen container.
        player.normalScreen.setVisibility(GONE);
        player.fullScreen.setVisibility(VISIBLE);

        // The already-blurred cover drawable is reused instead of being loaded again.
        player.ivVideoPlayerBg.setImageDrawable(this.ivVideoPlayerBg.getDrawable());

        String videoTitle = mVideoEntity.getVideo_name();
        if (videoTitle != null) videoTitle = EncodeTool.urlDecode(videoTitle);
        else videoTitle = "";
        MyTextViewUtils.setCommonText(player.tvTitleFull, videoTitle, "");

        String avatarUrl = mVideoEntity.getLogo();
        int placeholderId = new GlidePlaceholder().getPlaceholder();
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholderId)
                .error(placeholderId)
                .transform(new GlideCircleTransform(mContext, 0, getResources().getColor(R.color.white)));
        try {
            Glide.with(mContext)
                    .load(avatarUrl)
                    .apply(requestOptions)
                    .into(player.ivAvatarFull);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String nickname = mVideoEntity.getUser_name();
        MyTextViewUtils.setCommonText(player.tvNicknameFull, nickname, "");
        // Opens the author's homepage with the entity's user id as the "uid" extra. The handler
        // returns early when ButtonUtils reports a fast repeated click on this view id.
        player.ivAvatarFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //防连点
                if (ButtonUtils.isFastDoubleClick(v.getId())) return;

                String uid = mVideoEntity.getUser_id();

                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("uid", uid);
                mContext.startActivity(intent);
            }
        });

        // The buy button is visible only for type "1". Its click sends goods_id as a string in
        // "product_Id", with "isSmallBProduct" set to true.
        if ("1".equals(mVideoEntity.getType())) {
            player.tvCommodityId.setVisibility(VISIBLE);
        } else {
            player.tvCommodityId.setVisibility(GONE);
        }
        player.tvCommodityId.setText("立即购买");
        player.tvCommodityId.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //防连点
                if (ButtonUtils.isFastDoubleClick(v.getId())) return;

                String productId = String.valueOf(mVideoEntity.getGoods_id());

                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("product_Id", productId);
                intent.putExtra("isSmallBProduct", true);
                mContext.startActivity(intent);
            }
        });

        // The custom back icon forwards to the library's back button, which ends fullscreen.
        player.ivBackFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.getBackButton().performClick();
            }
        });

        // Same mute logic as the normal layout, applied to the copy's icon. Both layouts write the
        // one application flag, so a change made here is picked up when resolveNormalVideoShow
        // resyncs the normal icon.
        if (MyApplication.mAppInstance.isNeedMute()) {
            player.ivMuteFull.setImageResource(R.drawable.home_frag_mute_icon);
            GSYVideoManager.instance().setNeedMute(true);
        } else {
            player.ivMuteFull.setImageResource(R.drawable.home_frag_cancel_mute_icon);
            GSYVideoManager.instance().setNeedMute(false);
        }
        player.ivMuteFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.mAppInstance.isNeedMute()) {
                    player.ivMuteFull.setImageResource(R.drawable.home_frag_cancel_mute_icon);
                    GSYVideoManager.instance().setNeedMute(false);
                    MyApplication.mAppInstance.setNeedMute(false);
                } else {
                    player.ivMuteFull.setImageResource(R.drawable.home_frag_mute_icon);
                    GSYVideoManager.instance().setNeedMute(true);
                    MyApplication.mAppInstance.setNeedMute(true);
                }
            }
        });

        // The copy's setProgressAndTime only writes its normal-layout label, which is hidden on
        // the copy. This listener feeds the fullscreen label instead, once currentPosition is
        // above 0. cloneParams seeds that label beforehand.
        player.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (player.tvRemainingTimeFull != null && currentPosition > 0) {
                    String remainingTime = DataTool.longToDateString(duration - currentPosition, "mm:ss");
                    player.tvRemainingTimeFull.setText(remainingTime);
                }
            }
        });

        //视频id
        int mVideo_Id = mVideoEntity.getResource_id();

        //缩略图
        String thumbUrl = mVideoEntity.getVideo_img();
        // Null thumbnail and video URLs become empty strings before they go into the collect state
        // query and the collect request.
        if (thumbUrl == null) thumbUrl = "";

        //视频地址
        String videoUrl = mVideoEntity.getVideo_url();
        if (videoUrl == null) videoUrl = "";

        //视频标题
        if (videoTitle == null) videoTitle = "";

        //请求用户是否收藏
        getCollectState(String.valueOf(4), thumbUrl, player.ivCollectFull);

        //添加收藏
        PostRequest collectRequest = new AddCollectionHelper.Build()
                .setCollectType(4)
                .setResourceId(String.valueOf(mVideo_Id))
                .setUrl(thumbUrl)
                .setVideoUrl(videoUrl)
                .setTitle(videoTitle).build();

        //需要登录
        final String finalThumbUrl = thumbUrl;
        // Before any tap, the state query (type "4", with the thumbnail URL) is sent and a type-4
        // collect request for this resource id is built. A tap first passes the login check. If
        // the icon is selected, the item is already collected and gets deleted with the stored
        // plan ids; otherwise the collect popup opens with the prebuilt request.
        player.ivCollectFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录校验
                new LoginHelper().isLoginDefault(mActivity, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        // Selected follows getCollectState or a successful add. The delete uses
                        // collectPlanConId and collectPlanId from one of those, and both are 0 on
                        // this instance if neither has run.
                        if (player.ivCollectFull.isSelected()) {
                            new CollectHelper().deleteCollectRequest(mContext, String.valueOf(collectPlanConId), String.valueOf(collectPlanId), new CollectHelper.OnBakcListener() {
                                @Override
                                public void onSuccess(String resp) {
                                    // Only the icon is reset on success. The plan ids keep their
                                    // old values until the next add or state query overwrites
                                    // them.
                                    player.ivCollectFull.setSelected(false);
                                    player.ivCollectFull.setImageResource(R.drawable.home_frag_video_uncollected_icon);
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        } else {
                            new AddCollectionHelper().showCollectPopup(mActivity, mContext, mParentView, collectRequest, finalThumbUrl, new AddCollectionHelper.AddCollectionCallback() {
                                @Override
                                public void collectResultCallback(boolean success, String response) {
                                    // A failed add leaves the icon unselected. On success, the
                                    // response's "data" object supplies the new plan ids, and
                                    // optInt gives 0 for a missing key. A missing "data" or bad
                                    // JSON throws JSONException, which is caught after the icon
                                    // has already switched to collected.
                                    if (success) {
                                        player.ivCollectFull.setSelected(true);
                                        player.ivCollectFull.setImageResource(R.drawable.home_frag_video_collected_icon);

                                        try {
                                            JSONObject data = new JSONObject(response).getJSONObject("data");
                                            if (data != null) {
                                                collectPlanId = data.optInt("plan_id");
                                                collectPlanConId = data.optInt("plan_con_id");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });

        // Starts the timer that sendAnalytics reads when fullscreen closes.
        enterTime = System.currentTimeMillis();
    }

    /**
     * 获取收藏状态
     *
     * @param type   收藏类型
     * @param imgUrl 动态或者文章需要传这个字段
     */
    private void getCollectState(String type, String imgUrl, final ImageView ivCollect) {
        // The request gets the type, an empty second argument and the image URL. Only a success
        // callback is handled, so a failed query leaves the icon as it was.
        new CollectStateRequest(mContext, type, "", imgUrl, new CollectStateRequest.OnBakcListener() {
            @Override
            public void onSuccess(String resp) {
                L.e("收藏状态" + resp);
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // An empty "data" object means not collected. A non-empty one means collected
                    // and carries the plan ids (0 when absent) that the delete call needs. The
                    // icon becomes visible only after a response parses, so a parse failure leaves
                    // its visibility unchanged.
                    if (dataObject.length() != 0) {
                        //收藏
                        ivCollect.setSelected(true);
                        ivCollect.setImageResource(R.drawable.home_frag_video_collected_icon);
                        collectPlanConId = dataObject.optInt("plan_con_id", 0);
                        collectPlanId = dataObject.optInt("plan_id", 0);
                    } else {
                        ivCollect.setSelected(false);
                        ivCollect.setImageResource(R.drawable.home_frag_video_uncollected_icon);
                    }
                    ivCollect.setVisibility(VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // After the base copies player state between the two instances, this copies the
        // remaining-time text from the source's normal label into the target's fullscreen label.
        // That way the label shows a value before the progress listener first fires.
        super.cloneParams(from, to);
        HomeVideoPlayer videoPlayer = (HomeVideoPlayer) from;
        HomeVideoPlayer videoPlayer2 = (HomeVideoPlayer) to;

        if (videoPlayer2.tvRemainingTimeFull != null && videoPlayer.tvRemainingTime != null) {
            videoPlayer2.tvRemainingTimeFull.setText(videoPlayer.tvRemainingTime.getText());
        }
    }

    /**
     * 开始全屏布局
     *
     * @return 全屏播放器
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base builds the fullscreen copy and may return null. Only a non-null copy is bound,
        // with this instance supplying the data.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            bindFullScreenData((HomeVideoPlayer) gsyBaseVideoPlayer);
        }
        return gsyBaseVideoPlayer;
    }

    /**
     * 退出全屏布局
     *
     * @param oldF
     * @param vp
     * @param gsyVideoPlayer
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // After the base restores normal playback, the player passed in is the fullscreen copy
        // being left. Its containers are reset to normal, and its state decides whether this
        // player pauses or resumes.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);

        //这里要恢复正常布局上播放状态的ui
        if (gsyVideoPlayer != null) {
            HomeVideoPlayer player = (HomeVideoPlayer) gsyVideoPlayer;
            player.fullScreen.setVisibility(GONE);
            player.normalScreen.setVisibility(VISIBLE);

            // The mute flag may have been toggled in fullscreen, so the normal icon and the
            // manager are resynced here.
            if (MyApplication.mAppInstance.isNeedMute()) {
                ivMuteNormal.setImageResource(R.drawable.home_frag_mute_icon);
                GSYVideoManager.instance().setNeedMute(true);
            } else {
                ivMuteNormal.setImageResource(R.drawable.home_frag_cancel_mute_icon);
                GSYVideoManager.instance().setNeedMute(false);
            }

            // If the copy was paused, this player is paused and shows the play icon, unselected.
            // Any other state, including playing, resumes and shows the pause icon, selected.
            if (player.getCurrentPlayer().getCurrentState() == CURRENT_STATE_PAUSE) {
                getCurrentPlayer().onVideoPause();
                ivPlayNormal.setImageResource(R.drawable.home_frag_video_play_icon);
                ivPlayNormal.setSelected(false);
            } else {
                getCurrentPlayer().onVideoResume();
                ivPlayNormal.setImageResource(R.drawable.home_frag_video_pause_icon);
                ivPlayNormal.setSelected(true);
            }

        }
        // Sent on every exit through this method, even when no copy was passed in.
        sendAnalytics();
    }


    /**
     * Sends one "act_video_play" event with the resource id, the decoded title and the duration
     * when present, "home" as the origin, and the played seconds.
     */
    private void sendAnalytics() {
        //Growing io统计
        GrowingIO growingIO = GrowingIO.getInstance();
        JSONObject params = new JSONObject();

        try {
            params.put("content_id_var", mVideoEntity.getResource_id());
            String videoTitle = mVideoEntity.getVideo_name(); //视频标题
            if (videoTitle != null) params.put("content_title_var", EncodeTool.urlDecode(videoTitle));
            String videoLength = mVideoEntity.getDuration(); //视频总时长
            if (videoLength != null) params.put("video_length", videoLength);
            // Both times are cut to whole seconds before subtracting. For example, enterTime 10999
            // ms and a current time of 12001 ms report 2, although about 1 second passed.
            long v = (System.currentTimeMillis()/1000) - (enterTime/1000);
            params.put("video_played_time", (int)v); //视频播放时长
            params.put("origin_var", "home");
            growingIO.track("act_video_play", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除所有控件
     */
    @Override
    protected void hideAllWidget() {
        // After the base hides its widgets, the top and bottom bars and the start button stay
        // hidden, and only the thin bottom progress bar is shown.
        super.hideAllWidget();
        //隐藏顶部和底部控件，显示底部进度条
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * Left empty, so a double tap on the surface triggers nothing.
     */
    @Override
    protected void touchDoubleUp() {
        //过滤两次点击事件
    }

    @Override
    protected void updateStartImage() {
        // Outside fullscreen the library's start button stays hidden, because ivPlayNormal takes
        // its place. Playing shows the pause selector, and every other state, error included,
        // shows the play selector.
        super.updateStartImage();
        // 不是全屏时隐藏该按钮
        if (!isIfCurrentIsFullscreen()) {
            setViewShowState(mStartButton, INVISIBLE);
        }

        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.sym_video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.sym_video_click_play_selector);
            } else {
                imageView.setImageResource(R.drawable.sym_video_click_play_selector);
            }
        }
    }

    @Override
    protected void changeUiToNormal() {
        // The idle state hides the overlay bar too. Every other changeUiTo override below shows
        // topBarNormal and keeps the same hidden top and bottom bars with a visible progress bar.
        super.changeUiToNormal();
        setViewShowState(topBarNormal, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(topBarNormal, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();

        // Only the icon follows the state here. ivPlayNormal's selected flag changes only in init,
        // in its own click handler and in resolveNormalVideoShow.
        ivPlayNormal.setImageResource(R.drawable.home_frag_video_pause_icon);

        setViewShowState(topBarNormal, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();

        // Shows the play icon while paused, matching the icon the click handler sets when it
        // pauses.
        ivPlayNormal.setImageResource(R.drawable.home_frag_video_play_icon);

        setViewShowState(topBarNormal, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        // Buffering keeps the overlay bar visible, the same as playing.
        super.changeUiToPlayingBufferingShow();
        setViewShowState(topBarNormal, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        // On completion the overlay bar stays visible so the card's title and author remain on
        // screen.
        super.changeUiToCompleteShow();
        setViewShowState(topBarNormal, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setViewShowState(topBarNormal, VISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The flags are cleared after super, so dragging across the surface never seeks or changes
        // volume or brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸显示拖动进度条、音量和亮度
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain both containers and every id looked up in init. A missing id
        // leaves a field null, which fails on first use, for example at ivPlayNormal.setSelected
        // in init.
        return R.layout.sym_video_layout_home;
    }




}
