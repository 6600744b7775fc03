/*
 * Shows the learning page for one online course. It posts a signed request for the course, then
 * shows one of three states: error, never learned, or content. For content it builds the tab
 * pages, turns the chapter list into a video playlist that starts at the last studied chapter, and
 * fetches an ingredient and device checklist for the course's linked goods. The video callbacks,
 * catalog clicks and a sticky EventBus event share mCurrentPlayPos and mCurrentPlayProgress. The
 * code reports those values to UploadPlayNodeService whenever the chapter changes, playback pauses
 * or the fragment is destroyed. initView must run before initData, because the request callbacks
 * write into views that initView found and inflated.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.OnlineCourseBean;
import sym.com.cn.businesscat.bean.ProductDetailChecklistBean;
import sym.com.cn.businesscat.bean.TabEntity;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.NoScrollViewPager;
import sym.com.cn.businesscat.customview.videoplayer.CourseLearnVideoPlayer;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.adapter.CommonPagerAdapter;
import sym.com.cn.businesscat.ui.adapter.CourseCatalogAdapter;
import sym.com.cn.businesscat.ui.adapter.CourseWarePictureAdapter;
import sym.com.cn.businesscat.ui.adapter.ProductDetailChecklistAdapter;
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
import sym.com.cn.businesscat.utils.ShapeUtils;
import sym.com.cn.businesscat.utils.UserInfoUtils;
import sym.com.cn.businesscat.utils.helper.ChecklistPopupWindowHelper;
import sym.com.cn.businesscat.utils.service.UploadPlayNodeService;

/**
 * 学习课程
 */
public class LearnCourseFrag extends BaseFragment {

    /**
     * Argument key that newInstance writes and initData reads back as the course id.
     */
    public static final String COURSE_ID_KEY = "courseId";
    /**
     * Tab icon for the unselected state. It is passed with the selected icon to every TabEntity,
     * so all tabs share the same pair of icons.
     */
    private static final int mIconUnSelectedId = R.drawable.learn_course_frag_tab_unselected;
    private static final int mIconSelectedId = R.drawable.learn_course_frag_tab_selected;
    //视图
    private View fragmentView;
    private AppBarLayout mAppBarLayout;
    /**
     * The error, never-learned and content containers are the three page states. Each path that
     * changes them shows one and hides the other two.
     */
    private View mErrorView;
    /**
     * Shown only when the course request answers with respcode "411". Its button asks, through
     * EventBus, for a course to be chosen.
     */
    private View mNeverLearnedView;
    private View mContentView;
    private CommonTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private CourseLearnVideoPlayer mGSYVideoPlayer;
    /**
     * Countdown badge shown in the last seconds of every chapter except the final one. Tapping it
     * starts the next playlist item.
     */
    private View mCountDownContainer;
    private TextView mTvRemainingSeconds;
    /**
     * "Resume from last time" tip. A delayed handler message with what 100 hides it again after
     * eight seconds, unless a tap hides it first.
     */
    private View mJumpPlayContainer;
    private TextView mTvHisHomepage;
    private TextView mTvPlayProgress;
    /**
     * Catalog page, inflated once in initView and reused for every course loaded later. It holds
     * the chapter RecyclerView and the ingredient and device checklist section.
     */
    private View mCourseCatalogView;
    /**
     * Checklist section inside the catalog page. getIngredientData hides it before parsing and
     * shows it only when the response carries a data object.
     */
    private View mIngredientContainer;
    private View mCourseOutlineView;
    /**
     * Courseware page. It is inflated only when the course has courseware, and it is read later
     * only under the same check, so it is never read while null.
     */
    private View mCourseWareView;
    //视频
    private OrientationUtils orientationUtils;
    /**
     * Set to true on the first onPrepared and not cleared in the shown code. Together with isPause
     * it decides whether a rotation is passed on to the player.
     */
    private boolean isPlay;
    /**
     * true after pauseVideo and false after a resumeVideo that passed its page check.
     */
    private boolean isPause;
    private ViewGroup.LayoutParams mVideoPlayerLayoutParams;
    //数据
    private Context mContext;
    /**
     * Course id taken from the arguments. It is replaced by updateCourseResource, or by the study
     * info's course id when it is still 0 after loading.
     */
    private int mCourseId;
    /**
     * Entity from the last successful course response. It stays null until then, and
     * uploadPlayNode does nothing while it is null.
     */
    private OnlineCourseBean.OnlineCourseEntity mOnlineCourseEntity;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Copy of the chapter list handed to CourseCatalogAdapter. Its size limits the countdown and
     * is the total shown in the progress text.
     */
    private List<OnlineCourseBean.OnlineCourseEntity.ChapterInfoEntity> mChapterInfoEntities = new ArrayList<>();
    private CourseCatalogAdapter mCourseCatalogAdapter;
    /**
     * Index of the chapter being played and highlighted. It is updated only by the resume lookup,
     * updatePlayState and the reset in updateCourseResource.
     */
    private int mCurrentPlayPos;
    /**
     * Whole seconds reached in the current video, written on each progress callback and sent to
     * the upload service as playProgress.
     */
    private int mCurrentPlayProgress;
    /**
     * Page index the host reports through setVpCurrentItemPos. resumeVideo restarts playback only
     * when this is 0.
     */
    private int vpCurrentItemPos;
    //其他
    private CourseHandler mCourseHandler = new CourseHandler(this);

    /**
     * Creates the fragment with the course id stored in its arguments. The id is read later, in
     * initData, not in the constructor.
     */
    public static LearnCourseFrag newInstance(int courseId) {
        Bundle bundle = new Bundle();
        bundle.putInt(COURSE_ID_KEY, courseId);
        LearnCourseFrag learnCourseFrag = new LearnCourseFrag();
        learnCourseFrag.setArguments(bundle);
        return learnCourseFrag;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        fragmentView = inflater.inflate(R.layout.fragment_learn_course, container, false);

        mErrorView = fragmentView.findViewById(R.id.error_view_learn_course_frag);
        mNeverLearnedView = fragmentView.findViewById(R.id.container_never_learned_course_frag);
        mContentView = fragmentView.findViewById(R.id.container_content_learn_course_frag);
        mAppBarLayout = fragmentView.findViewById(R.id.app_bar_layout_learn_course_frag);
        mTabLayout = fragmentView.findViewById(R.id.tab_Layout_learn_course_frag);
        mViewPager = fragmentView.findViewById(R.id.view_pager_learn_course_frag);
        mGSYVideoPlayer = fragmentView.findViewById(R.id.video_player_learn_course_frag);
        mVideoPlayerLayoutParams = mGSYVideoPlayer.getLayoutParams();
        mCountDownContainer = fragmentView.findViewById(R.id.container_remaining_seconds_learn_course_frag);
        ShapeUtils.setShapeBackground(mCountDownContainer, "#99000000", 52);
        mTvRemainingSeconds = fragmentView.findViewById(R.id.tv_remaining_seconds_learn_course_frag);
        mJumpPlayContainer = fragmentView.findViewById(R.id.container_jump_play_learn_course_frag);
        ShapeUtils.setShapeBackground(mJumpPlayContainer, "#99000000", 52);

        initVideo();
        //讲师信息
        View lecturerContainer = fragmentView.findViewById(R.id.container_lecturer_info_learn_course_frag);
        ShapeUtils.setShapeBackground(lecturerContainer, "#F9F9FA", 16);
        mTvHisHomepage = fragmentView.findViewById(R.id.tv_his_homepage_learn_course_frag);
        ShapeUtils.setShapeBackground(mTvHisHomepage, "#AAAAAA", 1, "#F9F9FA", 40);
        mTvPlayProgress = fragmentView.findViewById(R.id.tv_current_progress_description_learn_course_frag);
        //课程目录
        mCourseCatalogView = LayoutInflater.from(mContext).inflate(R.layout.fragment_course_catalog, mViewPager, false);
        mIngredientContainer = mCourseCatalogView.findViewById(R.id.container_ingredient_learn_course_frag);
        //课程纲要
        mCourseOutlineView = LayoutInflater.from(mContext).inflate(R.layout.fragment_course_outline, mViewPager, false);
        return fragmentView;
    }

    @Override
    protected void initData() {
        //懒加载加载数据的时候初始化数据
        Bundle bundle = getArguments();
        if (null != bundle) {
            mCourseId = bundle.getInt(COURSE_ID_KEY);
            L.e("懒加载加载数据时传入的课程id=" + mCourseId);
            getCourseData();
        }
    }

    /**
     * Sets up rotation handling, the fullscreen button and the player options, including the
     * progress and lifecycle callbacks that drive the countdown and the progress reports.
     */
    private void initVideo() {
        //防止上次资源未释放
        GSYVideoManager.releaseAllVideos();
        orientationUtils = new OrientationUtils(getActivity(), mGSYVideoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        //设置全屏按键
        mGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionBar，第二个true是否需要隐藏statusBar
                mGSYVideoPlayer.startWindowFullscreen(getActivity(), true, true);
            }
        });

        // The options are applied to mGSYVideoPlayer by the final build call. Playback caching is
        // on, and the shrink and enlarge icons are swapped for the app's own drawables.
        new GSYVideoOptionBuilder().setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setCacheWithPlay(true)
                .setDismissControlTime(4000)
                .setShrinkImageRes(R.drawable.sym_course_video_shrink)
                .setEnlargeImageRes(R.drawable.sym_course_video_enlarge)
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

                        int durationSeconds = duration / 1000;
                        int currentPositionSeconds = currentPosition / 1000;
                        mCurrentPlayProgress = currentPositionSeconds;
                        //不是最后一节时，在结束前几秒显示倒计时
                        if (mCurrentPlayPos < mChapterInfoEntities.size() - 1) {
                            int remainingSeconds = durationSeconds - currentPositionSeconds;
                            // Only remaining values of 1 to 5 seconds show the badge. A value of 0
                            // at the very end hides it again.
                            if (remainingSeconds < 6 && remainingSeconds > 0) {
                                mCountDownContainer.setVisibility(View.VISIBLE);
                                mTvRemainingSeconds.setText(remainingSeconds + "s");
                            } else {
                                mCountDownContainer.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            mCountDownContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                })
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(false);
                        // Marks that a video has reached the prepared state, which
                        // onConfigurationChanged requires.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Returns the screen to portrait when the player leaves fullscreen.
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        L.e("播放源改变--播放完成--当前播放下标" + mCurrentPlayPos + "当前进度" + mCurrentPlayProgress);
                        //上送播放节点
                        uploadPlayNode();
                    }
                }).build(mGSYVideoPlayer);

        mCountDownContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtils drops rapid repeat taps on the same view id, so one tap advances
                // only one chapter.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mGSYVideoPlayer.playNext();
                }
            }
        });
    }

    /**
     * Loads the course for mCourseId. The signature is an MD5 over the timestamp, the type value
     * "1" and the transid, keyed with AppApi.SECRET_KEY. Its text must match the type and transid
     * params or the server will not verify it. A respcode of "000" with non-null data goes to
     * setOnlineCourse. Every other outcome goes to doWithoutCourse.
     */
    private void getCourseData() {
        long currentTime = System.currentTimeMillis();
        String timeYmdhms = DataTool.getYMDMS(currentTime);
        String token = UserInfoUtils.getPersonalToken(mContext);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.ONLINE_COURSE_RELATED) // 在线课程关联
                .params("type", 1)
                .params("version", 2)
                .params("submittime", timeYmdhms)
                .params("token", token)
                .params("signature", EncryptTool.encryptMD5ToString(timeYmdhms + "1" + AppApi.ONLINE_COURSE_RELATED, AppApi.SECRET_KEY))
                .params("course_id", mCourseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("在线课程" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");

                            if ("000".equals(respCode)) {
                                OnlineCourseBean onlineCourseBean =
                                        JsonToObjectUtils.json2OnlineCourseBean(response.body());
                                if (null != onlineCourseBean) {
                                    OnlineCourseBean.OnlineCourseEntity onlineCourseEntity = onlineCourseBean.getData();
                                    if (null != onlineCourseEntity) {
                                        mOnlineCourseEntity = onlineCourseEntity;
                                        //设置课程信息
                                        setOnlineCourse();
                                    } else {
                                        // Missing data passes empty codes, which ends in the toast
                                        // branch of doWithoutCourse rather than the never-learned
                                        // view.
                                        doWithoutCourse("", "");
                                    }
                                } else {
                                    doWithoutCourse("", "");
                                }
                            } else {
                                doWithoutCourse(respCode, respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutCourse("", "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mNeverLearnedView.setVisibility(View.GONE);
                        mContentView.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mErrorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    getCourseData();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Fills the content state from mOnlineCourseEntity: title, teacher, tabs, playlist with the
     * resume point, catalog, outline, courseware, and finally the checklist request. It runs again
     * for each course loaded, so every section first resets what an earlier course left behind.
     */
    private void setOnlineCourse() {
        mErrorView.setVisibility(View.GONE);
        mNeverLearnedView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);

        //课程标题
        String courseName = mOnlineCourseEntity.getCourse_name();
        TextView tvTitle = fragmentView.findViewById(R.id.tv_title_learn_course_frag);
        MyTextViewUtils.setCommonText(tvTitle, courseName, "");
        //讲师信息
        final OnlineCourseBean.OnlineCourseEntity.TeacherInfoBean teacherInfoBean = mOnlineCourseEntity.getTeacher_info();
        // The teacher block and the homepage button are filled only when teacher info exists.
        if (null != teacherInfoBean) {
            //头像
            ImageView ivLecturerAvatar = fragmentView.findViewById(R.id.iv_lecturer_avatar_learn_course_frag);
            String teacherAvatar = teacherInfoBean.getAvatar();
            GlidePlaceholder glidePlaceholder = new GlidePlaceholder();
            int placeholderImg = glidePlaceholder.getPlaceholder();
            RequestOptions glideRequestOptions = new RequestOptions()
                    .dontAnimate()
                    .placeholder(placeholderImg)
                    .error(placeholderImg)
                    .transform(new GlideCircleTransform(mContext));
            // A failure in the Glide call is only logged. The placeholder is also set as the error
            // image, so a bad avatar URL falls back to it.
            try {
                Glide.with(mContext)
                        .load(teacherAvatar)
                        .apply(glideRequestOptions)
                        .into(ivLecturerAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //讲师名称
            TextView tvName = fragmentView.findViewById(R.id.tv_lecturer_name_learn_course_frag);
            MyTextViewUtils.setCommonText(tvName, teacherInfoBean.getName(), "");
            //讲师简介
            TextView tvDesc = fragmentView.findViewById(R.id.tv_lecturer_description_learn_course_frag);
            MyTextViewUtils.setCommonText(tvDesc, teacherInfoBean.getTeacher_desc(), "");

            //进入他的主页
            final int to_id = teacherInfoBean.getTo_id();
            mTvHisHomepage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("uid", String.valueOf(to_id));
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        //填充 tab 数据
        mTitles.clear();
        mTitles.add("课程目录");
        mTitles.add("课程纲要");
        mTabEntities.clear();
        ArrayList<View> mViews = new ArrayList<>();
        mViews.add(mCourseCatalogView);
        mViews.add(mCourseOutlineView);
        //判断当前是否有课件数据
        OnlineCourseBean.OnlineCourseEntity.CourseWareBean courseWareBean = mOnlineCourseEntity.getCourseware();
        if (!DataTool.isEmpty(courseWareBean)) {
            //课件
            mCourseWareView = LayoutInflater.from(mContext).inflate(R.layout.course_learn_courseware, mViewPager, false);
            mViews.add(mCourseWareView);
            mTitles.add("课件");
        }

        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), mIconSelectedId, mIconUnSelectedId));
        }
        mTabLayout.setTabData(mTabEntities);
        CommonPagerAdapter commonPagerAdapter = new CommonPagerAdapter(mViews);
        // Old pages are removed before the new adapter is set, because the same page views are
        // handed to each new adapter.
        mViewPager.removeAllViews();
        mViewPager.setAdapter(commonPagerAdapter);
        // The offscreen limit equals the page count, 2 or 3, so no tab page is destroyed while
        // swiping.
        mViewPager.setOffscreenPageLimit(mTabEntities.size());
        setUpWithViewPager();

        //获取目录列表
        final List<OnlineCourseBean.OnlineCourseEntity.ChapterInfoEntity> chapterInfoEntities = mOnlineCourseEntity.getChapter_info();

        mChapterInfoEntities.clear();
        //设置视频播放地址(在拿到目录的时候设置)
        if (null != chapterInfoEntities && chapterInfoEntities.size() > 0) {
            int playtotalSize = chapterInfoEntities.size();
            //学习的信息  --- 指定播放下标
            OnlineCourseBean.OnlineCourseEntity.StudyInfoBean studyInfoBean = mOnlineCourseEntity.getStudy_info();
            if (null != studyInfoBean) {
                //拿到课程id
                if (mCourseId == 0) {
                    // The study info's course id is used only when no id has been set yet.
                    mCourseId = studyInfoBean.getCourse_id();
                }
                //上次播放时候的目录id
                int lastCatalogId = studyInfoBean.getCatalog_id();
                //上次播放时候的大章id
                int lastChapterId = studyInfoBean.getChapter_id();
                //上次播放的下标
                int lastPlayPos = studyInfoBean.getCurrent_key();
                //上次播放的秒数
                int lastPlayProgress = studyInfoBean.getLast_duration();
                L.e("上次播放下标=" + lastPlayPos + "进度=" + lastPlayProgress);
                //上次播放下标有效
                if (lastPlayPos < playtotalSize) {
                    //之前播放进度(记录的下标找到的目录)
                    OnlineCourseBean.OnlineCourseEntity.ChapterInfoEntity chapterInfoEntity = chapterInfoEntities.get(lastPlayPos);
                    if (null != chapterInfoEntity) {
                        //当前课程目录id
                        int currentCatalogId = chapterInfoEntity.getCatalog_id();
                        //当前课程大章id
                        int currentChapterId = chapterInfoEntity.getChapter_id();
                        //当前课程视频时长（秒数）
                        int currentCourseDurationSeconds = chapterInfoEntity.getDuration_int();

                        // When the stored catalog and chapter ids both match the entry at the
                        // stored index, that index is the resume point.
                        if (lastCatalogId == currentCatalogId && lastChapterId == currentChapterId) {
                            //同一课程更新
                            mCurrentPlayPos = lastPlayPos;
                            //显示跳转到上次播放弹框
                            showJumpPlayTip(currentCourseDurationSeconds, lastPlayProgress);
                        } else {
                            //不同课程更新
                            //遍历查找上次播放的目录
                            for (int i = 0; i < playtotalSize; ++i) {
                                OnlineCourseBean.OnlineCourseEntity.ChapterInfoEntity newChapterInfoEntity = chapterInfoEntities.get(i);
                                if (null != newChapterInfoEntity) {
                                    if (lastCatalogId == newChapterInfoEntity.getCatalog_id()) {
                                        mCurrentPlayPos = i;
                                        //显示跳转到上次播放弹框
                                        showJumpPlayTip(currentCourseDurationSeconds, lastPlayProgress);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //填充集合
            mChapterInfoEntities.addAll(chapterInfoEntities);

            //设置视频播放地址
            List<GSYVideoModel> dataSourceList = new ArrayList<>();
            for (OnlineCourseBean.OnlineCourseEntity.ChapterInfoEntity chapterInfoEntity : chapterInfoEntities) {
                if (null != chapterInfoEntity) {
                    String videoUrl = chapterInfoEntity.getVideo_url();
                    String videoTitle = chapterInfoEntity.getTitle();
                    // A missing URL or title becomes an empty string.
                    dataSourceList.add(new GSYVideoModel(TextUtils.isEmpty(videoUrl) ? "" : videoUrl,
                            TextUtils.isEmpty(videoTitle) ? "" : videoTitle));
                }
            }
            //查找上次播放的位置，并播放
            mGSYVideoPlayer.setUp(dataSourceList, true, mCurrentPlayPos);
            mGSYVideoPlayer.playSpecifiedPosition(mCurrentPlayPos, 0);
            //配置课程目录
            mCourseCatalogAdapter = new CourseCatalogAdapter(mContext, mChapterInfoEntities, mCurrentPlayPos);
            RecyclerView recyclerView = mCourseCatalogView.findViewById(R.id.rv_course_catalog_learn_course_frag);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mCourseCatalogAdapter);
            mCourseCatalogAdapter.setOnItemClickCallback(new CourseCatalogAdapter.OnItemClickCallback() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping the row that is already selected does nothing. Otherwise the old
                    // chapter's progress is sent before mCurrentPlayPos changes, so the report
                    // still names the chapter being left.
                    if (!view.isSelected()) {
                        //上送之前进度
                        L.e("播放源改变--点击选择--当前播放下标" + mCurrentPlayPos + "当前进度" + mCurrentPlayProgress);
                        uploadPlayNode();
                        //更新播放状态
                        updatePlayState(position);
                        //播放视频
                        if (mGSYVideoPlayer.getPlayPos() != position) {
                            mGSYVideoPlayer.playSpecifiedPosition(position, 0);
                        }
                    }
                }
            });

            //更新课程进度描述
            setProgressDescription(mCurrentPlayPos);
        }


        //课程引言--课程概述之学完能够获得
        TextView tvTitleWillLearnCourseIntroduction = (TextView) mCourseOutlineView.findViewById(R.id.tvTitleWillLearnCourseIntroduction);
        LinearLayout llWillLearnCourseIntroduction = (LinearLayout) mCourseOutlineView.findViewById(R.id.llWillLearnCourseIntroduction);
        tvTitleWillLearnCourseIntroduction.setVisibility(View.GONE);
        llWillLearnCourseIntroduction.setVisibility(View.GONE);
        // The outline view is kept across courses, so the rows of the course shown before are
        // cleared first, also when the new course has none.
        llWillLearnCourseIntroduction.removeAllViews();

        List<String> courseAcquires = mOnlineCourseEntity.getCourse_acquire();

        // Each acquire string becomes one inflated row, in server order.
        if (!DataTool.isEmpty(courseAcquires)) {
            int psize = courseAcquires.size();
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            for (int i = 0; i < psize; i++) {
                RelativeLayout llJnfp = (RelativeLayout) mInflater.inflate(R.layout.item_course_introduction_will_learn, llWillLearnCourseIntroduction, false);
                TextView tvWillLearnItem = (TextView) llJnfp.findViewById(R.id.tvWillLearnItem);
                tvWillLearnItem.setText(courseAcquires.get(i));
                llWillLearnCourseIntroduction.addView(llJnfp);
            }

            tvTitleWillLearnCourseIntroduction.setVisibility(View.VISIBLE);
            llWillLearnCourseIntroduction.setVisibility(View.VISIBLE);
        }

        //课程引言--课程内容
        TextView tvTitleCourseContent = (TextView) mCourseOutlineView.findViewById(R.id.tvTitleCourseContentCourseIntroduction);
        TextView tvCourseContent = (TextView) mCourseOutlineView.findViewById(R.id.tvCourseContentCourseIntroduction);
        tvTitleCourseContent.setVisibility(View.GONE);
        tvCourseContent.setVisibility(View.GONE);

        String courseContentStr = mOnlineCourseEntity.getCourse_content();
        // The content text is shown only when it is non-empty. Otherwise its heading stays hidden
        // as well.
        if (!TextUtils.isEmpty(courseContentStr)) {
            tvCourseContent.setText(courseContentStr);
            tvTitleCourseContent.setVisibility(View.VISIBLE);
            tvCourseContent.setVisibility(View.VISIBLE);
        }

        //课程引言--专属讲师
        TextView tvTitleCourseWelfare = (TextView) mCourseOutlineView.findViewById(R.id.tvTitleCourseWelfareCourseIntroduction);
        ImageView ivCourseWelfare = (ImageView) mCourseOutlineView.findViewById(R.id.ivCourseWelfareCourseIntroduction);
        tvTitleCourseWelfare.setVisibility(View.GONE);
        ivCourseWelfare.setVisibility(View.GONE);
        int isWelfare = mOnlineCourseEntity.getIs_welfare();// 是否显示专属讲师
        // Only the value 1 shows the dedicated lecturer heading and image. Any other value hides
        // both.
        boolean showWelfare = (1 == isWelfare);
        if (showWelfare) {
            tvTitleCourseWelfare.setVisibility(View.VISIBLE);
            ivCourseWelfare.setVisibility(View.VISIBLE);
        }

        //课件
        if (!DataTool.isEmpty(courseWareBean)) {
            TextView tvTitleCourseWare = (TextView) mCourseWareView.findViewById(R.id.tvTitleCourseWare);
            TextView tvDescriptionCourseWare = (TextView) mCourseWareView.findViewById(R.id.tvDescriptionCourseWare);
            View view = mCourseWareView.findViewById(R.id.courseWareContentDivider);
            tvTitleCourseWare.setVisibility(View.GONE);
            tvDescriptionCourseWare.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            //填充课件数据
            String title = courseWareBean.getCourseware_title();
            String desc = courseWareBean.getCourseware_describe();

            // The title, the description and the divider appear only when both texts are present.
            if (!DataTool.isEmpty(desc) && !DataTool.isEmpty(title)) {
                tvTitleCourseWare.setText(title);
                tvDescriptionCourseWare.setText(desc);
                tvTitleCourseWare.setVisibility(View.VISIBLE);
                tvDescriptionCourseWare.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }

            //展示图片 有服务器返回图片地址，需要注意
            RelativeLayout rlCourseWareTitle = (RelativeLayout) mCourseWareView.findViewById(R.id.rlCourseWarePicTitle);
            RecyclerView rvCourseWare = (RecyclerView) mCourseWareView.findViewById(R.id.rvCourseWarePic);
            rlCourseWareTitle.setVisibility(View.GONE);
            rvCourseWare.setVisibility(View.GONE);

            List<String> coursewareImg = courseWareBean.getCourseware_img();
            if (!DataTool.isEmpty(coursewareImg)) {
                // Courseware images are laid out in a vertical staggered grid of 4 columns.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                rvCourseWare.setLayoutManager(layoutManager);
                rvCourseWare.setAdapter(new CourseWarePictureAdapter(mContext, coursewareImg));
                rlCourseWareTitle.setVisibility(View.VISIBLE);
                rvCourseWare.setVisibility(View.VISIBLE);
            }
        }

        //清单
        int goodsId = mOnlineCourseEntity.getGoods_id();
        L.e("课程关联的商品id=" + goodsId);
        getIngredientData(goodsId);
    }


    /**
     * Handles a course that cannot be shown. Code "411" switches to the never-learned state, whose
     * button posts SelectCourseEvent on the default EventBus. Any other code, including the empty
     * one used for parse or data failures, only goes to ErrorToastProxy and leaves the visible
     * state as it was.
     */
    private void doWithoutCourse(String respCode, String respMsg) {
        if ("411".equals(respCode)) {
            mContentView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mNeverLearnedView.setVisibility(View.VISIBLE);
            mNeverLearnedView.findViewById(R.id.tv_operate_never_learned_course_frag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        BaseEvents.SelectCourseEvent selectCourseEvent = new BaseEvents.SelectCourseEvent();
                        EventBus.getDefault().post(selectCourseEvent);
                    }
                }
            });
        } else {
            ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
        }
    }

    /**
     * 接收播放上一节或下一节的事件
     *
     * @param playCourseChangeEvent 播放位置改变事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlayPosChange(BaseEvents.PlayCourseChangeEvent playCourseChangeEvent) {
        if (null != playCourseChangeEvent) {
            L.e("播放源改变--播放上|下一节---当前播放下标" + mCurrentPlayPos + "当前进度" + mCurrentPlayProgress);
            //上送之前进度
            uploadPlayNode();
            //更新播放状态
            int currentPlayPos = playCourseChangeEvent.getCurrentPlayPos();
            updatePlayState(currentPlayPos);
        }
    }

    /**
     * Order matters: the old row is told to unselect using mCurrentPlayPos before that field is
     * overwritten. Without an adapter (no chapters) only the resume tip is hidden. Any chapter
     * change hides the tip, because its seek target belongs to the earlier chapter.
     */
    private void updatePlayState(int currentPlayPos) {
        if (null != mCourseCatalogAdapter) {
            //通知上次播放取消选中
            mCourseCatalogAdapter.notifyItemChanged(mCurrentPlayPos, "unSelected");
            //通知新的播放选中
            mCourseCatalogAdapter.notifyItemChanged(currentPlayPos, "selected");
            //更新位置
            mCurrentPlayPos = currentPlayPos;
            mCourseCatalogAdapter.setCurrentSelectedPos(currentPlayPos);
            //更新进度描述
            setProgressDescription(currentPlayPos);
        }
        //隐藏断点播放
        mJumpPlayContainer.setVisibility(View.INVISIBLE);
    }

    private void setProgressDescription(int currentPlayPos) {
        // The position is 0-based and shown 1-based. For example, index 2 of 8 chapters reads
        // "正在播放第3节  共8节".
        String playProgress = "正在播放第" + (currentPlayPos + 1) + "节  " + "共" + mChapterInfoEntities.size() + "节";
        mTvPlayProgress.setText(playProgress);
    }

    /**
     * Shows the resume tip only when the saved second is more than 10 seconds from both ends of
     * the video. For example, with duration 600 and saved 125: 125 < 600, 125 > 10 and 125 < 590,
     * so the tip shows. A saved value of 595 fails the last test.
     */
    private void showJumpPlayTip(int currentCourseDurationSeconds, final int lastPlayProgress) {
        //上次学习进度 < 该条视频总时长 && 上次学习进度在10秒与视频末尾之前，显示断点播放
        if (currentCourseDurationSeconds > lastPlayProgress && lastPlayProgress > 10
                && lastPlayProgress < (currentCourseDurationSeconds - 10)) {
            mJumpPlayContainer.setVisibility(View.VISIBLE);
            // Schedules the automatic hide after 8000 ms. A tap removes this message so it does
            // not fire later.
            mCourseHandler.sendEmptyMessageDelayed(100, 8 * 1000);
            TextView tvLastPlayProgress = (TextView) mJumpPlayContainer.findViewById(R.id.tv_last_play_progress_learn_course_frag);
            TextView tvJumpPlay = (TextView) mJumpPlayContainer.findViewById(R.id.tv_jump_play_learn_course_frag);
            List<String> dayHourMinuteSecond =
                    DataTool.getDayHourMinuteSecond(lastPlayProgress * 1000);
            // The list is read by index as day, hour, minute and second, from a millisecond value.
            // Day is ignored, and the hour is left out when it equals "00", giving minute:second.
            String hour = dayHourMinuteSecond.get(1);
            String minute = dayHourMinuteSecond.get(2);
            String second = dayHourMinuteSecond.get(3);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("上次看到");
            if (!"00".equals(hour)) {
                stringBuilder.append(hour);
                stringBuilder.append(":");
            }
            stringBuilder.append(minute);
            stringBuilder.append(":");
            stringBuilder.append(second);
            tvLastPlayProgress.setText(stringBuilder.toString());
            mJumpPlayContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The saved seconds are turned into milliseconds for the start seek, then the
                    // current item restarts from that point.
                    mGSYVideoPlayer.setSeekOnStart(lastPlayProgress * 1000);
                    mGSYVideoPlayer.startPlayLogic();
                    mJumpPlayContainer.setVisibility(View.INVISIBLE);
                    mCourseHandler.removeMessages(100);
                }
            });
        }
    }

    /**
     * Sends the current chapter's ids, its index and mCurrentPlayProgress to UploadPlayNodeService
     * in an extras bundle. It reads the entity's own chapter list, and it does nothing when the
     * entity is null, the list is null or the index is beyond the list.
     */
    private void uploadPlayNode() {
        if (null != mOnlineCourseEntity) {
            List<OnlineCourseBean.OnlineCourseEntity.ChapterInfoEntity> chapterInfoEntities = mOnlineCourseEntity.getChapter_info();
            // size - 1 >= pos is the same as pos < size. With an empty list, -1 >= 0 fails, so
            // nothing is sent.
            if (null != chapterInfoEntities && (chapterInfoEntities.size() - 1 >= mCurrentPlayPos)) {
                OnlineCourseBean.OnlineCourseEntity.ChapterInfoEntity chapterInfoEntity = chapterInfoEntities.get(mCurrentPlayPos);
                if (null != chapterInfoEntity) {
                    int chapterId = chapterInfoEntity.getChapter_id();
                    int catalogId = chapterInfoEntity.getCatalog_id();
                    Intent intent = new Intent(mContext, UploadPlayNodeService.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("courseId", mCourseId);
                    bundle.putInt("chapterId", chapterId);
                    bundle.putInt("catalogId", catalogId);
                    bundle.putInt("playIndex", mCurrentPlayPos);
                    bundle.putInt("playProgress", mCurrentPlayProgress);
                    intent.putExtras(bundle);
                    mContext.startService(intent);
                }
            }
        }
    }

    /**
     * TabLayout + ViewPager
     */
    private void setUpWithViewPager() {
        //点击TAB
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //不需要更新TAB,ViewPager页卡切换
                mViewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The parameter shadows the field. A different id resets the position, progress, tab and page
     * to 0 and reloads the course. The same id only resumes playback, keeping the current state.
     */
    public void updateCourseResource(int mCourseId) {
        //选课检测后，回到学习课程页，页面不会恢复到起始位置 比如：选择另一个课程后，不管上次哪个 TAB 都要恢复到“课程目录”这个TAB
        if (mCourseId != this.mCourseId) {
            //更新课程 id
            this.mCourseId = mCourseId;
            //重置播放位置和进度
            mCurrentPlayPos = 0;
            mCurrentPlayProgress = 0;
            L.e("切换的课程时传入的课程id=" + mCourseId);
            //重置TAB和ViewPager
            if (null != mTabLayout) {
                mTabLayout.setCurrentTab(0);
            }
            if (null != mViewPager) {
                mViewPager.setCurrentItem(0);
            }
            //判断当前是否在学习此课程
            getCourseData();
        } else {
            //点击还是当前课程
            resumeVideo();
        }
    }

    /**
     * Called by the host with its page index, so resumeVideo plays only while this fragment's page
     * is 0.
     */
    public void setVpCurrentItemPos(int position) {
        this.vpCurrentItemPos = position;
    }


    /**
     * Loads the checklist for goodsId with type 11. The signature uses "11" and the product-detail
     * transid, matching the params. A failed HTTP request changes nothing, and a JSON parse
     * failure is only logged and leaves the section as it was.
     */
    private void getIngredientData(final int goodsId) {
        long currentTime = System.currentTimeMillis();
        String timeYmdhms = DataTool.getYMDMS(currentTime);
        String token = UserInfoUtils.getPersonalToken(mContext);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.SMALL_B_PRODUCT_DETAIL)// 商品详情
                .params("type", 11)
                .params("submittime", timeYmdhms)
                .params("token", token)
                .params("signature", EncryptTool.encryptMD5ToString((timeYmdhms + "11" + AppApi.SMALL_B_PRODUCT_DETAIL), AppApi.SECRET_KEY))
                .params("goods_id", goodsId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("课程学习-->清单数据" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // Hidden first, so a non-"000" code or a missing bean or data hides
                            // the section instead of showing the previous course's lists.
                            mIngredientContainer.setVisibility(View.GONE);
                            if ("000".equals(respCode)) {//拿到的对象是多个，所以需要拿到相应具体的 bean
                                ProductDetailChecklistBean mProductDetailChecklistBean = JsonToObjectUtils.json2ProductDetailChecklistBean(response.body());
                                if (null != mProductDetailChecklistBean) {
                                    ProductDetailChecklistBean.DataBean dataBean = mProductDetailChecklistBean.getData();//data
                                    if (null != dataBean) {
                                        mIngredientContainer.setVisibility(View.VISIBLE);
                                        //食材相关
                                        View mLlFoodTitle = mCourseCatalogView.findViewById(R.id.mLlTitleIngredientsChecklist);
                                        TextView mTvFoodTitle = mCourseCatalogView.findViewById(R.id.tvTitleIngredientsChecklist);
                                        final TextView mBtnFoodBuy = mCourseCatalogView.findViewById(R.id.mButtonIngredientsBuy);
                                        final RecyclerView mRvFood = (RecyclerView) mCourseCatalogView.findViewById(R.id.mRvIngredientsChecklist);
                                        final TextView tvFoodExpand = (TextView) mCourseCatalogView.findViewById(R.id.mTvIngredientsExpand);
                                        final TextView tvFoodClose = (TextView) mCourseCatalogView.findViewById(R.id.mTvIngredientsReceive);
                                        mLlFoodTitle.setVisibility(View.GONE);
                                        mRvFood.setVisibility(View.GONE);
                                        tvFoodExpand.setVisibility(View.GONE);
                                        tvFoodClose.setVisibility(View.GONE);
                                        ProductDetailChecklistBean.DataBean.InentoryBean inentoryBean = dataBean.getInentory();//inentory
                                        if (null != inentoryBean) {
                                            // Flattens the inventory groups into one row list: for
                                            // each group, a header row with info_type 2 named
                                            // "title(sum_num种)", then that group's content rows.
                                            // For example, two groups with 3 and 2 items give 7
                                            // rows.
                                            final List<ProductDetailChecklistBean.DataBean.InfoBean> foodIngredientInfoBeans = new ArrayList<>();
                                            final String inentoryBeanGoodsIds = inentoryBean.getGoods_ids();
                                            int num = inentoryBean.getNum();
                                            List<ProductDetailChecklistBean.DataBean.InentoryBean.InentoryInfoBean> infoBeans = inentoryBean.getInfo();//info
                                            if (null != infoBeans) {
                                                for (int i = 0; i < infoBeans.size(); ++i) {
                                                    ProductDetailChecklistBean.DataBean.InentoryBean.InentoryInfoBean inentoryInfoBean = infoBeans.get(i);
                                                    if (null != inentoryInfoBean) {
                                                        ProductDetailChecklistBean.DataBean.InfoBean infoBean = new ProductDetailChecklistBean.DataBean.InfoBean();
                                                        infoBean.setInfo_type(2);
                                                        String name = inentoryInfoBean.getTitle() + "(" + inentoryInfoBean.getSum_num() + "种)";
                                                        infoBean.setName(name);
                                                        foodIngredientInfoBeans.add(infoBean);
                                                        foodIngredientInfoBeans.addAll(inentoryInfoBean.getContent());
                                                    }
                                                }
                                            }
                                            // With no rows, the title, list and toggles stay
                                            // hidden. The buy button is also left alone, since it
                                            // is only handled after this test.
                                            if (foodIngredientInfoBeans.size() > 0) {
                                                mLlFoodTitle.setVisibility(View.VISIBLE);
                                                mRvFood.setVisibility(View.VISIBLE);
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                                                mRvFood.setLayoutManager(layoutManager);
                                                final ProductDetailChecklistAdapter foodIngredientAdapter = new ProductDetailChecklistAdapter(mContext);
                                                mRvFood.setAdapter(foodIngredientAdapter);

                                                int psize = foodIngredientInfoBeans.size();
                                                // More than 4 rows: the first 4 show on a half
                                                // background with an expand button. Expand shows all
                                                // rows and the collapse button, and collapse returns
                                                // to the first 4. The subList is a view of the full
                                                // list, so both share the same row objects.
                                                if (psize > 4) {
                                                    //超过4条时先只显示前4条，可展开/收起
                                                    final List<ProductDetailChecklistBean.DataBean.InfoBean> tempFoodIngredientInfoBeans = foodIngredientInfoBeans.subList(0, 4);
                                                    foodIngredientAdapter.setData(tempFoodIngredientInfoBeans);
                                                    mRvFood.setBackgroundResource(R.drawable.checklist_half_bg);
                                                    tvFoodExpand.setVisibility(View.VISIBLE);
                                                    tvFoodExpand.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            mRvFood.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                                                            tvFoodExpand.setVisibility(View.GONE);
                                                            tvFoodClose.setVisibility(View.VISIBLE);
                                                            foodIngredientAdapter.setData(foodIngredientInfoBeans);
                                                        }
                                                    });
                                                    tvFoodClose.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            mRvFood.setBackgroundResource(R.drawable.checklist_half_bg);
                                                            tvFoodExpand.setVisibility(View.VISIBLE);
                                                            tvFoodClose.setVisibility(View.GONE);
                                                            foodIngredientAdapter.setData(tempFoodIngredientInfoBeans);
                                                        }
                                                    });
                                                } else {
                                                    foodIngredientAdapter.setData(foodIngredientInfoBeans);
                                                    mRvFood.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                                                }
                                                //食材标题
                                                mTvFoodTitle.setText("食材清单（" + num + "种）");
                                                // The buy button appears only when goods_ids is
                                                // non-empty. The popup gets the course's goods id,
                                                // the list's ids, and "1" for ingredients or "2" for
                                                // devices.
                                                if (!TextUtils.isEmpty(inentoryBeanGoodsIds)) {
                                                    //食材买按钮
                                                    mBtnFoodBuy.setVisibility(View.VISIBLE);
                                                    mBtnFoodBuy.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            String goodId = "" + goodsId;
                                                            ChecklistPopupWindowHelper.showPopup(getActivity(), fragmentView, goodId, inentoryBeanGoodsIds, "1");
                                                        }
                                                    });
                                                }
                                            }
                                        }

                                        //设备相关
                                        View mLlDeviceTitle = mCourseCatalogView.findViewById(R.id.mLlTitleDeviceChecklist);
                                        TextView mTvDeviceTitle = (TextView) mCourseCatalogView.findViewById(R.id.tvTitleDeviceChecklist);
                                        final TextView mBtnDeviceBuy = (TextView) mCourseCatalogView.findViewById(R.id.mButtonDeviceBuy);
                                        final RecyclerView mRvDevice = (RecyclerView) mCourseCatalogView.findViewById(R.id.mRvDeviceChecklist);
                                        final TextView tvDeviceExpand = (TextView) mCourseCatalogView.findViewById(R.id.mTvDeviceExpand);
                                        final TextView tvDeviceClose = (TextView) mCourseCatalogView.findViewById(R.id.mTvDeviceReceive);
                                        mLlDeviceTitle.setVisibility(View.GONE);
                                        mRvDevice.setVisibility(View.GONE);
                                        tvDeviceExpand.setVisibility(View.GONE);
                                        tvDeviceClose.setVisibility(View.GONE);
                                        ProductDetailChecklistBean.DataBean.DeviceBean deviceBean = dataBean.getDevice();//device
                                        // Without device data the handler returns here, leaving
                                        // the device heading, list and toggles hidden.
                                        if (null == deviceBean) return;
                                        final List<ProductDetailChecklistBean.DataBean.InfoBean> infoBeans = deviceBean.getInfo();//info
                                        // Same layout as the ingredient list, but the device rows
                                        // are used as given, with no header rows added.
                                        if (null != infoBeans && infoBeans.size() > 0) {
                                            mLlDeviceTitle.setVisibility(View.VISIBLE);
                                            mRvDevice.setVisibility(View.VISIBLE);
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                                            mRvDevice.setLayoutManager(layoutManager);
                                            final ProductDetailChecklistAdapter deviceIngredientAdapter = new ProductDetailChecklistAdapter(mContext);
                                            mRvDevice.setAdapter(deviceIngredientAdapter);
                                            int psize = infoBeans.size();
                                            if (psize > 4) {
                                                final List<ProductDetailChecklistBean.DataBean.InfoBean> tempDeviceInfoBeanList = infoBeans.subList(0, 4);
                                                deviceIngredientAdapter.setData(tempDeviceInfoBeanList);
                                                mRvDevice.setBackgroundResource(R.drawable.checklist_half_bg);
                                                tvDeviceExpand.setVisibility(View.VISIBLE);
                                                tvDeviceExpand.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mRvDevice.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                                                        tvDeviceExpand.setVisibility(View.GONE);
                                                        tvDeviceClose.setVisibility(View.VISIBLE);
                                                        deviceIngredientAdapter.setData(infoBeans);
                                                    }
                                                });
                                                tvDeviceClose.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mRvDevice.setBackgroundResource(R.drawable.checklist_half_bg);
                                                        tvDeviceExpand.setVisibility(View.VISIBLE);
                                                        tvDeviceClose.setVisibility(View.GONE);
                                                        deviceIngredientAdapter.setData(tempDeviceInfoBeanList);
                                                    }
                                                });
                                            } else {
                                                mRvDevice.setBackgroundResource(R.drawable.shape_solid_f6f8f8_corners_17);
                                                deviceIngredientAdapter.setData(infoBeans);
                                            }
                                        }
                                        //设备标题
                                        mTvDeviceTitle.setText("设备清单（" + deviceBean.getNum() + "种）");
                                        final String deviceBeanGoodsIds = deviceBean.getGoods_ids();
                                        if (!TextUtils.isEmpty(deviceBeanGoodsIds)) {
                                            //设备买按钮
                                            mBtnDeviceBuy.setVisibility(View.VISIBLE);
                                            mBtnDeviceBuy.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String goodId = "" + goodsId;
                                                    ChecklistPopupWindowHelper.showPopup(getActivity(), fragmentView, goodId, deviceBeanGoodsIds, "2");
                                                }
                                            });
                                        }

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void registEventBus() {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void unRegistEventBus() {
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            resumeVideo();
        } else {
            pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * Resumes only while the host page index is 0. The call goes to getCurrentPlayer(), so a
     * fullscreen window is resumed if one is open.
     */
    private void resumeVideo() {
        if (vpCurrentItemPos == 0) {
            if (null != mGSYVideoPlayer) {
                mGSYVideoPlayer.getCurrentPlayer().onVideoResume();
            }
            if (null != orientationUtils) {
                orientationUtils.setIsPause(true);
            }
            isPause = false;
        }
    }

    /**
     * Pauses regardless of the page index and always sends the current progress, so each pause,
     * hide or leave of the page produces a report.
     */
    private void pauseVideo() {
        if (null != mGSYVideoPlayer) {
            mGSYVideoPlayer.getCurrentPlayer().onVideoPause();
        }
        if (null != orientationUtils) {
            orientationUtils.setIsPause(false);
        }
        isPause = true;
        //暂停时上送进度
        uploadPlayNode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            mGSYVideoPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
        }
    }


    /**
     * Returns true when the player was in a fullscreen window and that window has been closed,
     * meaning the back press is used up. It returns false when the host should handle back itself.
     */
    public boolean onBackPressed() {
        if (null != orientationUtils) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the final position before the player is released, while the entity and position
        // are still set.
        uploadPlayNode();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Drops any pending hide message, so it cannot run after the fragment is gone.
        mCourseHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handler created with the fragment that holds it only through a weak reference. Its messages
     * therefore do not keep a destroyed fragment alive, and a message arriving after collection
     * does nothing.
     */
    private static class CourseHandler extends Handler {

        WeakReference<LearnCourseFrag> mFragWeakReference;

        public CourseHandler(LearnCourseFrag fragment) {
            mFragWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != mFragWeakReference) {
                LearnCourseFrag fragment = mFragWeakReference.get();
                if (null != fragment) {
                    // Message 100 is the delayed hide that showJumpPlayTip schedules.
                    if (msg.what == 100) {
                        fragment.mJumpPlayContainer.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
