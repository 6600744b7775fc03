/*
 * Plays a limited trial segment of a course video, bounded by a start and end second carried in
 * the launching Intent, and then steers the viewer toward buying. onCreate reads the course bean
 * and picks a portrait or landscape layout from its video type. initView binds the matching view
 * set, and setVideoData then wires the player, the click handlers and a progress listener. That
 * listener keeps playback inside the trial window and opens a finish dialog at its end; buying
 * posts a PurchaseEvent on EventBus and closes the screen. A "more courses" panel is fetched once
 * over OkGo and reused, and a weakly held Handler swaps the trial label for the purchase button
 * four seconds after setup.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.bean.TrySeeMoreCourseBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.videoplayer.ListDetailsVideoPlayer;
import sym.com.cn.businesscat.ui.adapter.TrySeeCourseAdapter;
import sym.com.cn.businesscat.utils.AESUtils;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;
import sym.com.cn.businesscat.utils.UserInfoUtils;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * Trial player screen that serves both orientations; every view field points at either the Port or
 * the Land variant, as chosen in initView.
 */
public class CourseTryToSeeAct extends BaseActivity {

    /**
     * Also set as the player's play tag when the player is built in setVideoData.
     */
    public static final String TAG = "CourseTryToSeeAct";
    /**
     * Intent extra keys the caller fills: DATA_KEY holds the Parcelable course bean, and
     * COMMODITY_ID_KEY holds the goods id sent when loading more courses.
     */
    public static final String DATA_KEY = "tryData";
    public static final String COMMODITY_ID_KEY = "commodityId";

    /**
     * Stays true unless the course bean reports video type 2, in which case the landscape layout
     * and the Land ids are used.
     */
    private boolean isPortrait = true;

    private Context mContext;
    /**
     * Created first in onCreate so it exists before setVideoData posts its delayed message.
     */
    private MyHandler mMyHandler;

    // View
    private View mStatusBar;
    private ImageView mIvBack, mIvMute, mIvVideoThumb;
    private ImageView mIvVideoBg, mIvAvatar;
    private ListDetailsVideoPlayer mVideoPlayer;
    private TextView mTvNickName, mTvFollow, mTvUnFollow, mTvRemainderTime, mTvTitle, mTvMoreCourse, mTvPurchaseCourse, mTvTrySeeTime;
    private RelativeLayout mRlMoreCourseContainer, mRlCourseInfoContainer;
    private ImageView mIvCloseMoreCourse;
    private RecyclerView mRvTimeNode, mRvMoreCourse;

    // 数据
    private SmallBProductDetailBean.DataBean.CourseInfoBean mTryData;
    /**
     * Mirrors the mute state of the shared GSYVideoManager; the mute icon toggles it, and
     * onPrepared reapplies it.
     */
    private boolean isMute = false;
    private String mCommodityId = "";
    /**
     * Trial window bounds in seconds of the video. They are multiplied by 1000 for seeks and
     * compared against the player position divided by 1000.
     */
    private int mTrySeeStartTime, mTrySeeEndTime;
    /**
     * isHadShowMoreCourse becomes true after the first successful fetch, so later taps only toggle
     * panels. isFinishDialogShowing blocks a second finish dialog while one is open.
     */
    private boolean isHadShowMoreCourse, isFinishDialogShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyHandler = new MyHandler(this);
        // Without an Intent, no layout is set and initView is never reached.
        if (getIntent() == null) {
            return;
        }
        mCommodityId = getIntent().getStringExtra(COMMODITY_ID_KEY);
        Parcelable parcelable = getIntent().getParcelableExtra(DATA_KEY);
        // With no bean, mTryData stays null and the window stays 0 to 0; initView then binds the
        // views but skips setVideoData.
        if (parcelable != null) {
            mTryData = (SmallBProductDetailBean.DataBean.CourseInfoBean) parcelable;
            if (2 == mTryData.getVideo_type()) {
                isPortrait = false;
            }
            mTrySeeStartTime = mTryData.getTry_start_time();
            mTrySeeEndTime = mTryData.getTry_end_time();
        }
        // The orientation lock and the layout must agree, because initView looks up ids with the
        // matching Port or Land suffix.
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_course_try_to_see_portrait);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_course_try_to_see_landscape);
        }
        mContext = this;
        initView();
    }

    private void initView() {
        if (isPortrait) {
            mStatusBar = findViewById(R.id.statusBarPort);
            mIvBack = findViewById(R.id.ivBackPort);
            mIvMute = findViewById(R.id.ivMutePort);
            mVideoPlayer = findViewById(R.id.videoPlayerPort);
            // The bottom progress bar margin differs per layout: 160 here and 150 in landscape.
            mVideoPlayer.setBottomProgressbarMarginBottom(160);
            mIvVideoThumb = findViewById(R.id.ivVideoThumbPort);
            mIvVideoBg = findViewById(R.id.ivVideoPlayerBgPort);
            mRlCourseInfoContainer = findViewById(R.id.rlCourseInfoContainerPort);
            mIvAvatar = findViewById(R.id.ivAvatarPort);
            mTvNickName = findViewById(R.id.tvNicknamePort);
            mTvFollow = findViewById(R.id.tvFollowPort);
            mTvUnFollow = findViewById(R.id.tvUnFollowPort);
            mTvRemainderTime = findViewById(R.id.tvRemainderTimePort);
            mRvTimeNode = findViewById(R.id.rvTimeNodePort);
            mTvTitle = findViewById(R.id.tvTitlePort);
            mTvMoreCourse = findViewById(R.id.tvMoreCoursePort);
            mTvPurchaseCourse = findViewById(R.id.tvPurchaseCoursePort);
            ShapeUtils.setShapeBackground(mTvPurchaseCourse, "#EF0033", 12);
            mTvTrySeeTime = findViewById(R.id.tvTrySeeTimePort);
            ShapeUtils.setShapeBackground(mTvTrySeeTime, "#EF0033", 12);
            mRlMoreCourseContainer = findViewById(R.id.rlMoreCourseContainerPort);
            mRvMoreCourse = findViewById(R.id.rvMoreCoursePort);
            mIvCloseMoreCourse = findViewById(R.id.ivCloseMoreCoursePort);
        } else {
            mStatusBar = findViewById(R.id.statusBarLand);
            mIvBack = findViewById(R.id.ivBackLand);
            mIvMute = findViewById(R.id.ivMuteLand);
            mVideoPlayer = findViewById(R.id.videoPlayerLand);
            mVideoPlayer.setBottomProgressbarMarginBottom(150);
            mIvVideoThumb = findViewById(R.id.ivVideoThumbLand);
            mIvVideoBg = findViewById(R.id.ivVideoPlayerBgLand);
            mRlCourseInfoContainer = findViewById(R.id.rlCourseInfoContainerLand);
            mIvAvatar = findViewById(R.id.ivAvatarLand);
            mTvNickName = findViewById(R.id.tvNicknameLand);
            mTvFollow = findViewById(R.id.tvFollowLand);
            mTvUnFollow = findViewById(R.id.tvUnFollowLand);
            mTvRemainderTime = findViewById(R.id.tvRemainderTimeLand);
            mRvTimeNode = findViewById(R.id.rvTimeNodeLand);
            mTvTitle = findViewById(R.id.tvTitleLand);
            mTvMoreCourse = findViewById(R.id.tvMoreCourseLand);
            ShapeUtils.setShapeBackground(mTvMoreCourse, "#ffffff", 7);
            mTvPurchaseCourse = findViewById(R.id.tvPurchaseCourseLand);
            ShapeUtils.setShapeBackground(mTvPurchaseCourse, "#EF0033", 6);
            mTvTrySeeTime = findViewById(R.id.tvTrySeeTimeLand);
            ShapeUtils.setShapeBackground(mTvTrySeeTime, "#EF0033", 6);
            mRlMoreCourseContainer = findViewById(R.id.rlMoreCourseContainerLand);
            mRvMoreCourse = findViewById(R.id.rvMoreCourseLand);
            mIvCloseMoreCourse = findViewById(R.id.ivCloseMoreCourseLand);
        }
        // Must run after the views are bound, since it resizes mStatusBar.
        initStatusBar();

        if (mTryData != null) {
            try {
                // Any exception from setup, including URL decryption, is only printed, leaving the
                // views wired up to the point of failure.
                setVideoData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initStatusBar() {
        // On notched screens the spacer height is the second element of the notch size; otherwise
        // the system status bar height is used.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //获取刘海尺寸
            int[] rightRect = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams statusBarLP = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, rightRect[1]);
            mStatusBar.setLayoutParams(statusBarLP);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams statusBarLP = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mStatusBar.setLayoutParams(statusBarLP);
        }
        // mImmersionBar comes from BaseActivity; dark font is turned off so the status bar text
        // stays light.
        mImmersionBar.statusBarDarkFont(false).init();
    }

    private void setVideoData() throws Exception {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cover image is loaded blurred as the backdrop behind the player, with the same
        // placeholder used while loading and on error.
        String videoBaseUrl = mTryData.getConver_url();
        int placeholder = new GlidePlaceholder().getPlaceholder();
        RequestOptions options = new RequestOptions().dontAnimate()
                .placeholder(placeholder).error(placeholder)
                .transform(new BlurTransformation(20, 5));
        try {
            Glide.with(mContext).load(videoBaseUrl).apply(options).into(mIvVideoBg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The thumbnail overlay starts hidden and is shown again only when the trial window ends.
        // Tapping it in the paused state restarts from the trial start.
        mIvVideoThumb.setVisibility(View.INVISIBLE);
        mIvVideoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("获取当前播放状态:" + mVideoPlayer.getCurrentState());
                // 5: paused player state
                if (5 == mVideoPlayer.getCurrentState()) {
                    startTrySee();
                    mIvVideoThumb.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Flips mute on the shared manager and swaps the icon, keeping isMute in step with both.
        mIvMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMute) {
                    GSYVideoManager.instance().setNeedMute(false);
                    mIvMute.setImageResource(R.drawable.auto_play_cancel_mute_icon);
                    isMute = false;
                } else {
                    GSYVideoManager.instance().setNeedMute(true);
                    mIvMute.setImageResource(R.drawable.auto_play_mute_icon);
                    isMute = true;
                }
            }
        });

        String videoUrl = mTryData.getVideo_url();
        // The stored video URL is AES-encrypted and is decrypted with the app's video key before
        // it is given to the player.
        String tempVideoUrl = AESUtils.decrypt(videoUrl, AppApi.VIDEO_APIKEY);
        L.e("试看视频videoUrl:" + tempVideoUrl);
        // Releases whatever the shared manager was playing before this player is configured.
        GSYVideoManager.releaseAllVideos();
        // Player settings: cache while playing, no auto-rotation, no looping, and controls hidden
        // 1.5 seconds after interaction.
        new GSYVideoOptionBuilder()
                .setUrl(tempVideoUrl)
                .setShowFullAnimation(false)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLooping(false)
                .setLockLand(false)


                .setDismissControlTime(1500)

                .setPlayTag(TAG)
                .setPlayPosition(0)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Reapplies the user's mute choice once the stream is prepared, so a fresh
                        // playback keeps it.
                        if (isMute) {
                            GSYVideoManager.instance().setNeedMute(true);
                        } else {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);
                        // Tapping a blank area of the video acts like pressing the start button.
                        mVideoPlayer.getStartButton().performClick();
                    }
                }).build(mVideoPlayer);
        // Playback starts at once from the trial start. Four seconds later, message 100 makes the
        // Handler hide the trial-time label and show the purchase button.
        startTrySee();
        mMyHandler.sendEmptyMessageDelayed(100, 4 * 1000);

        String courseTitle = mTryData.getTitle();
        MyTextViewUtils.setCommonText(mTvTitle, courseTitle, "");
        String avatarUrl = mTryData.getLogo();
        RequestOptions options2 = new RequestOptions().dontAnimate()
                .placeholder(placeholder).error(placeholder)
                .transform(new GlideCircleTransform(mContext, 0, mContext.getResources().getColor(R.color.white)));
        try {
            Glide.with(mContext).load(avatarUrl).apply(options2).into(mIvAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String nickname = mTryData.getUser_name();
        MyTextViewUtils.setCommonText(mTvNickName, nickname, "");
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtils ignores rapid repeat taps keyed on the view id. The author id is
                // passed as a string under "uid".
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    String videoAuthorId = mTryData.getUser_id() + "";
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("uid", videoAuthorId);
                    mContext.startActivity(intent);
                }
            }
        });
        mTvPurchaseCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The callback given to LoginHelper's login check tells the detail screen,
                    // through EventBus, that purchase was chosen, then closes this screen.
                    new LoginHelper().isLoginDefault(CourseTryToSeeAct.this, new LoginHelper.LoginCallback() {
                        @Override
                        public void loginResultCallback() {
                            //购买课程
                            //通知详情页 点击了购买
                            EventBus.getDefault().post(new BaseEvents.PurchaseEvent());
                            finish();
                        }
                    });
                }
            }
        });

        // The label shows the window length in seconds; for example, a start of 10 and an end of
        // 40 gives 30.
        String trySeeTime = "可以试看" + (mTrySeeEndTime - mTrySeeStartTime) + "秒";
        mTvTrySeeTime.setText(trySeeTime);
        mVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Positions arrive in milliseconds and are truncated to whole seconds, so 40999 ms
                // counts as second 40.
                int currentPositionSec = currentPosition / 1000;
                int durationSec = duration / 1000;
                L.e("试看-当前进度：" + currentPosition + " - " + currentPositionSec + "      总进度：" + durationSec + "     progress：" + progress);
                // Updates at position 0, before playback has moved, are ignored.
                if (currentPosition > 0) {
                    // Shows the current position as mm:ss; for example, 75000 ms becomes 01:15.
                    String surplusTime = DataTool.longToDateString(currentPosition, "mm:ss");
                    mTvRemainderTime.setText(surplusTime);
                    // The window is enforced only when the video runs past the end second. Example
                    // with start 10, end 40 and a 120 s video: position 5 s or 41 s seeks back to
                    // 10000 ms, while any update within second 40 shows the thumbnail, pauses and
                    // opens the dialog.
                    if (durationSec > mTrySeeEndTime) {
                        if (currentPositionSec < mTrySeeStartTime || currentPositionSec > mTrySeeEndTime) {
                            mVideoPlayer.seekTo(mTrySeeStartTime * 1000);
                        } else if (currentPositionSec == mTrySeeEndTime) {
                            mIvVideoThumb.setVisibility(View.VISIBLE);
                            GSYVideoManager.onPause();
                            showTrySeeFinishDialog();
                        }
                    } else {
                        // When the video ends at or before the end second, the dialog opens once
                        // progress reaches 98 percent.
                        if (progress >= 98) {
                            showTrySeeFinishDialog();
                        }
                    }
                }
            }
        });
        mTvMoreCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // After the first fetch the panel and its adapter stay in place, so only
                    // visibility changes here.
                    if (isHadShowMoreCourse) {
                        mRlCourseInfoContainer.setVisibility(View.INVISIBLE);
                        mRlMoreCourseContainer.setVisibility(View.VISIBLE);
                    } else {
                        loadMoreCourse();
                    }
                }
            }
        });
    }

    private void startTrySee() {
        L.e("试看-跳转播放");
        // setSeekOnStart makes playback begin at the trial start in milliseconds; for example,
        // start 10 becomes 10000.
        mVideoPlayer.setSeekOnStart(mTrySeeStartTime * 1000);
        mVideoPlayer.startPlayLogic();
    }

    private void showTrySeeFinishDialog() {
        // The progress listener can call here on every update in the final second; this flag keeps
        // it to a single dialog.
        if (isFinishDialogShowing) {
            return;
        }
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_try_see_finish, null);
        final AlertDialog alertDialog = new AlertDialogProxy(this, dialogView).create();
        // Touches outside do not close the dialog; the buy button is the only action wired on it
        // here.
        alertDialog.setCanceledOnTouchOutside(false);
        TextView mTvInstantBuy = dialogView.findViewById(R.id.tvInstantBuyTrySeeDialog);
        mTvInstantBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginHelper().isLoginDefault(CourseTryToSeeAct.this, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        //购买课程
                        //通知详情页 点击了购买
                        EventBus.getDefault().post(new BaseEvents.PurchaseEvent());
                        alertDialog.dismiss();
                        finish();
                    }
                });
            }
        });
        // Clearing the flag on dismiss lets the dialog appear again if the trial end is reached
        // later, for example after replaying from the thumbnail.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isFinishDialogShowing = false;
            }
        });
        alertDialog.show();
        isFinishDialogShowing = true;
    }

    private void loadMoreCourse() {
        // The request carries the token, a timestamp and type 13. The signature is EncryptTool's
        // MD5 with the secret key over timestamp + "13" + transaction id, so the literal must
        // match the type parameter.
        String token = UserInfoUtils.getPersonalToken(mContext);
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String ransid = AppApi.SMALL_B_PRODUCT_DETAIL;
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", ransid)
                .params("type", 13)
                .params("token", token)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime.concat("13").concat(ransid), AppApi.SECRET_KEY))
                .params("goods_id", mCommodityId)
                .params("page", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("更多课程数据" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optString("respcode");
                            String resMsg = object.optString("resmsg");
                            // A respcode of "000" means success. Any other code is shown with the
                            // server message, a null bean or list gives a data-error toast, and
                            // malformed JSON is only printed.
                            if ("000".equals(code)) {
                                TrySeeMoreCourseBean moreCourseData = JsonToObjectUtils.json2TrySeeMoreCourseBean(response.body());
                                if (moreCourseData != null) {
                                    List<TrySeeMoreCourseBean.DataBean> list = moreCourseData.getData();
                                    if (list != null) {
                                        showMoreCourse(list);
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "更多课程");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "更多课程");
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, code, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures show a toast naming the more-courses request.
                        ErrorToastProxy.obtainNetError(mContext, "更多课程");
                    }
                });
    }

    private void showMoreCourse(List<TrySeeMoreCourseBean.DataBean> dataList) {
        mRlCourseInfoContainer.setVisibility(View.INVISIBLE);
        mRlMoreCourseContainer.setVisibility(View.VISIBLE);
        isHadShowMoreCourse = true;
        // Courses scroll horizontally; isPortrait is handed to the adapter as well.
        mRvMoreCourse.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final TrySeeCourseAdapter mCourseAdapter = new TrySeeCourseAdapter(mContext, dataList, isPortrait);
        mRvMoreCourse.setAdapter(mCourseAdapter);
        mCourseAdapter.setOnItemClickCallback(new TrySeeCourseAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(TrySeeMoreCourseBean.DataBean data) {
                // Opens the chosen course's product detail as a small-B product with its goods id
                // as a string, then finishes this trial screen.
                String commodityIds = String.valueOf(data.getGoods_id());
                Intent productIntent = new Intent(mContext, ProductDetailActivity.class);
                productIntent.putExtra("product_Id", commodityIds);
                productIntent.putExtra("isSmallBProduct", true);
                startActivity(productIntent);
                finish();
            }
        });
        // Closing restores the course info panel; the loaded list is kept, so reopening does not
        // fetch again.
        mIvCloseMoreCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlCourseInfoContainer.setVisibility(View.VISIBLE);
                mRlMoreCourseContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If the player is in a full-screen window, back first leaves that window instead of
        // closing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared player pauses and resumes together with the activity lifecycle.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all videos held by the shared manager when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Static handler with a weak reference, so the four-second delayed message does not hold on to
     * the activity; if the activity is gone, the message is ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<CourseTryToSeeAct> mActWeakReference = null;

        public MyHandler(CourseTryToSeeAct mAct) {
            mActWeakReference = new WeakReference<>(mAct);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActWeakReference != null) {
                CourseTryToSeeAct mAct = mActWeakReference.get();
                if (mAct != null) {
                    // Only message 100 is handled; it swaps the trial-time label for the purchase
                    // button.
                    if (msg.what == 100) {
                        mAct.mTvTrySeeTime.setVisibility(View.GONE);
                        mAct.mTvPurchaseCourse.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
