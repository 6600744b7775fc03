/*
 * Plays one video chosen by intent extras, with a cover image, plus an optional collect toggle and
 * an optional report button. onCreate sizes the status-bar spacer, then init sets up and starts
 * the player, and initView wires the two controls and shows or hides them by the "is_collect" and
 * "is_expose" extras. Collect state lives in collect_sign and the two plan ids. getCollectState
 * fills them from the server, keyed by the thumbnail URL, and the collect tap reads them to decide
 * between adding and deleting. Both controls act only through LoginHelper's login callback, and
 * the lifecycle overrides pause, resume and release the player.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.videoplayer.SimpleGSYVideoPlayer;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.ExposeHelper;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper;
import sym.com.cn.businesscat.utils.helper.CollectHelper;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class SimpleVideoPlayActivity extends BaseActivity {

    /**
     * "1" means the thumbnail is shown as collected and "0" means not collected; the collect tap
     * branches on this value. It is written by getCollectState, by the add-popup callback and by a
     * successful delete.
     */
    private String collect_sign = "0";
    private ImageView iv_collect;
    private TextView tv_collect;
    private String videopath;
    SimpleGSYVideoPlayer videoPlayer;
    private Context mContext;
    private Activity mActivity;
    /**
     * Both ids are set only by getCollectState and cleared after a removal. While either one is 0, a tap to remove the
     * collection does nothing.
     */
    private int plan_con_id = 0;
    private int plan_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initStatusBar, init and initView look up views by id.
        setContentView(R.layout.activity_simple_video_play);
        mContext = this;
        mActivity = this;
        // Runs before init, so the status-bar spacer is sized before the player starts.
        initStatusBar();
        init();
        initView();
    }

    private void initView() {
        TextView tv_video_play_report = findViewById(R.id.tv_video_play_report);
        // The request is built only at tap time, after login, from the "resource_id" and
        // "expose_type" extras and the video path. The popup is anchored on activity_play, and
        // "expose_resource_type" falls back to 0 when the extra is absent.
        tv_video_play_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginHelper()
                        .isLoginDefault(SimpleVideoPlayActivity.this, new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                PostRequest<String> request = new ExposeHelper.Build()
                                        .setResourceId(getIntent().getStringExtra("resource_id"))
                                        .setExposeType(getIntent().getStringExtra("expose_type"))
                                        .setExposePic(videopath)
                                        .build();
                                new ExposeHelper()
                                        .showExposePopup(mActivity, mContext, findViewById(R.id.activity_play),getIntent().getIntExtra("expose_resource_type",0),request);
                            }
                        });
            }
        });


        // The thumbnail URL is used twice: as the lookup key in getCollectState and as the url of
        // a newly collected item.
        final String video_thumbnail = getIntent().getStringExtra("video_thumbnail");
        LinearLayout ll_video_play_collect = findViewById(R.id.ll_video_play_collect);
        iv_collect = findViewById(R.id.iv_video_play_collect);
        tv_collect = findViewById(R.id.tv_video_play_collect);
        ll_video_play_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginHelper()
                        .isLoginDefault(SimpleVideoPlayActivity.this, new LoginHelper.LoginCallback() {
                            @Override
                            public void loginResultCallback() {
                                // "0" opens the add popup with collect type 4, the same resource
                                // type that getCollectState queries with.
                                if ("0".equals(collect_sign)) {
                                    PostRequest<String> request = new AddCollectionHelper.Build()
                                            .setCollectType(4)
                                            .setUrl(video_thumbnail)
                                            .setVideoUrl(videopath)
                                            .build();
                                    new AddCollectionHelper().showCollectPopup(mActivity,mContext,findViewById(R.id.activity_play), request,video_thumbnail,new AddCollectionHelper.AddCollectionCallback(){
                                        @Override
                                        public void collectResultCallback(boolean result, String collectResId) {
                                            // The icon and colour flip at once, but the callback's
                                            // collectResId is not kept. The state is queried again
                                            // so the server can supply plan_con_id and plan_id;
                                            // until that reply arrives, both ids stay 0 and a
                                            // removal tap does nothing.
                                            if (result){
                                                collect_sign = "1";
                                                iv_collect.setBackgroundResource(R.drawable.look_image_collect_select);
                                                tv_collect.setTextColor(getResources().getColor(R.color.app_color));
                                                getCollectState(video_thumbnail);
                                            }
                                        }
                                    });
                                } else {
                                    // The state can be "1" while an id is still 0, for example
                                    // before the refresh returns or when the server omits an id.
                                    // In that case the tap is ignored without feedback.
                                    if (plan_con_id!=0 && plan_id!=0){
                                        CollectHelper collectHelper = new CollectHelper();
                                        collectHelper.deleteCollectRequest(mContext, String.valueOf(plan_con_id), String.valueOf(plan_id),
                                                new CollectHelper.OnBakcListener() {
                                                    @Override
                                                    public void onSuccess(String message) {
                                                        // The state and both ids are reset together, so the
                                                        // next tap takes the add branch again.
                                                        collect_sign = "0";
                                                        plan_con_id = 0;
                                                        plan_id = 0;
                                                        iv_collect.setBackgroundResource(R.drawable.look_image_collect_unselect);
                                                        tv_collect.setTextColor(getResources().getColor(R.color.white));
                                                        tv_collect.setText("收藏");
                                                    }

                                                    @Override
                                                    public void onFinish() {

                                                    }
                                                });
                                    }
                                }
                            }
                        });

            }
        });

        // 配置是否支持举报和收藏
        if ("1".equals(getIntent().getStringExtra("is_collect"))){
            // The saved state is fetched only when the collect control is shown, so a hidden
            // control sends no request.
            ll_video_play_collect.setVisibility(View.VISIBLE);
            getCollectState(video_thumbnail);
        }else{
            ll_video_play_collect.setVisibility(View.GONE);
        }

        // The report button is shown only for the exact string "1"; a missing extra hides it.
        if ("1".equals(getIntent().getStringExtra("is_expose"))){
            tv_video_play_report.setVisibility(View.VISIBLE);
        }else{
            tv_video_play_report.setVisibility(View.GONE);
        }
    }

    //获取收藏状态
    private void getCollectState(String fileUrl) {
        // The token is read from the "personal" preferences on every call, so a login during this
        // screen is picked up by the refresh after an add.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // submittime is computed once because the same string is both sent and signed; two calls
        // could differ and break the signature.
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("type", "11")
                .params("resource_type", "4")
                .params("resource_id", "")
                .params("url", fileUrl)
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + "11" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m001 11 -" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // Only "000" counts as success; any other code leaves the current
                            // state unchanged.
                            if ("000".equals(respcode)) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // A non-empty data object means the URL is already collected, and
                                // an empty object means it is not. A missing "data" key makes
                                // getJSONObject throw, which lands in the catch below and shows a
                                // data-error toast.
                                if (dataObject.length() != 0) {
                                    collect_sign = "1";
                                    iv_collect.setBackgroundResource(R.drawable.look_image_collect_select);
                                    tv_collect.setTextColor(getResources().getColor(R.color.app_color));
                                    // 记录收藏所在的方案ID
                                    plan_con_id = dataObject.optInt("plan_con_id",0);
                                    // optInt falls back to 0, so a reply without ids marks the
                                    // item collected while still blocking removal.
                                    plan_id = dataObject.optInt("plan_id",0);
                                } else {
                                    collect_sign = "0";
                                    iv_collect.setBackgroundResource(R.drawable.look_image_collect_unselect);
                                    tv_collect.setTextColor(getResources().getColor(R.color.white));
                                }
                            } else {
                                // The server's resmsg is passed through to the error toast.
                                ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.e("数据出错了" + e.getMessage());
                            // Parse failures keep whatever state was set before the exception.
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        // Network failures only show a toast; the collect state and ids stay as
                        // they were.
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }
                });
    }

    private void initStatusBar() {
        View viewById = findViewById(R.id.status_bar);
        // On notched screens the spacer height is rec[1] from getNotchSize; otherwise it is the
        // status-bar height.
        if (ScreenUtils.hasNotchInScreen(this)) {
            // 如果是刘海屏手机，需要先获取刘海的高度才能在设置顶部View的高度时用到。
            int[] rec = ScreenUtils.getNotchSize(this);
            viewById.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rec[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            viewById.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // Dark status-bar icons are set after the spacer is sized.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void init() {
        videoPlayer = findViewById(R.id.video_player);
        // A missing "videopath" extra leaves videopath null, and that null is passed both to the
        // player and later to the report and collect requests.
        videopath = getIntent().getStringExtra("videopath");
        videoPlayer.setUp(videopath, true, "");
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover load is wrapped so that a Glide failure does not stop the player setup and
        // playback start below.
        try {
            GlideApp.with(this).load(getIntent().getStringExtra("video_thumbnail")).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoPlayer.setThumbImageView(imageView);
        // 不自动旋转
        videoPlayer.setRotateViewAuto(false);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the player callback is cleared the same way as
                // for the system back key.
                onBackPressed();
            }
        });
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            // The null check guards a player that was never found in the layout.
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player managed by GSYVideoManager, not only this activity's player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (videoPlayer != null) {
            // Clearing the callback before finishing stops player events from reaching an activity
            // that is closing.
            videoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }
}
