package sym.com.cn.businesscat.ui.activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BannerProductDataBean;
import sym.com.cn.businesscat.bean.SkuBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.videoplayer.ProductBannerStandardGSYVideoPlayer;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.ui.adapter.ViewPagerAdapter;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.RudenessScreenHelper;
import sym.com.cn.businesscat.utils.ShapeUtils;

/**
 * Product detail screen. The banner can hold an optional leading video page, and the screen also
 * shows lecturer and category info for the small-B data.
 */
public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener, DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener, ProductSkuAdapter.OnTabClickListener, IProductRecommendListener {

    private Context mContext;
    private OrientationUtils orientationUtils;
    private ArrayList<String> mListImgBanner;
    private String mGoodsName;

    private ProductBannerStandardGSYVideoPlayer mGsyVideoPlayer;
    /**
     * True while the video page is the current banner page.
     */
    private Boolean isVideo = false;
    /**
     * mIntentPlay becomes true once playback has been started, whether by the user or by Wi-Fi
     * autoplay. It gates resume and pause on page changes.
     */
    private boolean mIntentPlay, hasVideo;
    private String mVideoPath;

    //videoView
    private View mGSYVideoContainer;

    @BindView(R.id.frame_video_button_product_detail)
    FrameLayout mVideoBtnContainer;
    @BindView(R.id.frame_img_button_product_detail)
    FrameLayout mImgBtnContainer;

    @BindView(R.id.ll_video_img_button_product)
    LinearLayout mllVideoImgBtnContainer;
    @BindView(R.id.mTvCurrPage)
    TextView mTvCurrentPage;
    @BindView(R.id.ivBannerPlaceholder)
    ImageView mIvBannerPlaceholder;

    @BindView(R.id.tv_video_select_product_detail)
    TextView mTvVideoSelected;
    @BindView(R.id.tv_video_unselect_product_detail)
    TextView mTvVideoUnselected;
    @BindView(R.id.tv_img_select_product_detail)
    TextView mTvImgSelected;
    @BindView(R.id.tv_img_unselect_product_detail)
    TextView mTvImgUnselected;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private ArrayList<SkuBean.DataBean.GoodsSpecListBean> mGoodsSpecList;
    private SmallBProductDetailBean mSmallBProductDetailBean;
    private ProductSnapUpCountDownTimer mCountDownTimer;
    private boolean isSmallBFollow;
    private TextView mTvFollowLecturer;
    private String mainId;
    private boolean isSmallB;
    private View mSmallBBaseInfoContainer;
    private String mMarketPrice;
    private String mShopPrice;
    private MyOnClickListener mOnClickListener;

    /**
     * 设置讲师信息的数据
     */
    private void setLecturerInfoData(SmallBProductDetailBean.DataBean data) {
        SmallBProductDetailBean.DataBean.CourseTeacherBean teacherData = data.getCourse_teacher();
        RelativeLayout rlLecturerInfoContainer = mSmallBBaseInfoContainer.findViewById(R.id.rlLecturerInfoContainer);
        if (teacherData != null) {
            L.e("讲师其他描述信息：" + new Gson().toJson(teacherData.getTeacher_occupation()));
            rlLecturerInfoContainer.setVisibility(View.VISIBLE);
            //圆角背景
            String colorWhite = "#F4ECE7";
            ShapeUtils.setShapeBackground(rlLecturerInfoContainer, colorWhite, 35);

            CircleImageView ivLecturerAvatarCourseInfo = rlLecturerInfoContainer.findViewById(R.id.ivLecturerAvatarCourseInfo);
            String teacherAvatar = teacherData.getTeacher_avatar();
            int placeholder = new GlidePlaceholder().getPlaceholder();
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder);
            // Glide.with throws for an activity that is already destroyed. The catch keeps a
            // late-arriving response from crashing the screen.
            try {
                Glide.with(mContext)
                        .load(teacherAvatar)
                        .apply(options)
                        .into(ivLecturerAvatarCourseInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ivLecturerAvatarCourseInfo.setOnClickListener(mOnClickListener);

            TextView tvLecturerJobCourseInfo = rlLecturerInfoContainer.findViewById(R.id.tvLecturerJobCourseInfo);
            String teacherJob = teacherData.getTeacher_title();
            MyTextViewUtils.setVisibilityText(tvLecturerJobCourseInfo, teacherJob);

            TextView tvLecturerNameCourseInfo = rlLecturerInfoContainer.findViewById(R.id.tvLecturerNameCourseInfo);
            String teacherName = teacherData.getTeacher_name();
            MyTextViewUtils.setCommonText(tvLecturerNameCourseInfo, teacherName, "");
            TextView tvLecturerDescriptionCourseInfo = rlLecturerInfoContainer.findViewById(R.id.tvLecturerDescriptionCourseInfo);
            String teacherBegoodat = teacherData.getTeacher_begoodat();
            MyTextViewUtils.setCommonText(tvLecturerDescriptionCourseInfo, teacherBegoodat, "");
            mTvFollowLecturer = rlLecturerInfoContainer.findViewById(R.id.tvAttentionLecturerCourseInfo);
            mTvFollowLecturer.setOnClickListener(mOnClickListener);
            String isFollow = data.getIs_follow();
            // Only the exact string "1" counts as followed. A null or any other value shows the
            // follow prompt.
            isSmallBFollow = "1".equals(isFollow);
            String setTextData = isSmallBFollow ? "已关注" : "+关注";
            mTvFollowLecturer.setText(setTextData);

            LinearLayout llContainerOtherDescriptionCourseInfo = rlLecturerInfoContainer.findViewById(R.id.llContainerOtherDescriptionCourseInfo);
            View viewLineLecturer = rlLecturerInfoContainer.findViewById(R.id.viewLineLecturer);
            // The divider, visibility and rows are reset before refilling. A repeated call then
            // does not stack rows, and a lecturer with no usable occupation shows no divider.
            viewLineLecturer.setBackgroundColor(getResources().getColor(R.color.transparent));
            llContainerOtherDescriptionCourseInfo.setVisibility(View.GONE);
            llContainerOtherDescriptionCourseInfo.removeAllViews();
            List<String> teacherOccupation = teacherData.getTeacher_occupation();
            if (teacherOccupation != null && teacherOccupation.size() > 0) {
                for (int i = 0; i < teacherOccupation.size(); i++) {
                    LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_lecturer_description_course_info, llContainerOtherDescriptionCourseInfo, false);
                    TextView tvLecturerDescriptionCourseInfoItem = viewGroup.findViewById(R.id.tvLecturerDescriptionCourseInfoItem);
                    String setData = teacherOccupation.get(i);
                    // Empty occupation strings are dropped, so a non-empty list can still produce
                    // no rows. That is why visibility depends on the child count below, not on the
                    // list size.
                    if (!DataTool.isEmpty(setData)) {
                        tvLecturerDescriptionCourseInfoItem.setText(setData);
                        llContainerOtherDescriptionCourseInfo.addView(viewGroup);
                    }
                }

                if (llContainerOtherDescriptionCourseInfo.getChildCount() > 0) {
                    viewLineLecturer.setBackgroundColor(getResources().getColor(R.color.hint_color));
                    llContainerOtherDescriptionCourseInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 设置数据
     */
    private void setCategoryData(SmallBProductDetailBean.DataBean data) {
        //类别信息
        RelativeLayout rlCategoryContainer = mSmallBBaseInfoContainer.findViewById(R.id.rlCategoryContainer);
        // The category row is shown even when cat_id3 is empty and no tab is added. Tabs are
        // appended to whatever the row already holds.
        rlCategoryContainer.setVisibility(View.VISIBLE);
        LinearLayout mLinearServiceTab = mSmallBBaseInfoContainer.findViewById(R.id.mLinearServiceTab);
        List<String> tabList = new ArrayList<>();
        String cat_id3 = data.getCat_id3();
        if (!TextUtils.isEmpty(cat_id3)) {
            tabList.add(cat_id3);
        }
        for (int i = 0; i < tabList.size(); i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_view_layout, null, false);
            TextView mTvTabContent = tabView.findViewById(R.id.mTvTabContent);
            TextView mTvPoint = tabView.findViewById(R.id.mTvPoint);
            // The separator dot is hidden after the last tab, so a single tab shows no dot.
            if (i == tabList.size() - 1) {
                mTvPoint.setVisibility(View.GONE);
            } else {
                mTvPoint.setVisibility(View.VISIBLE);
            }
            mTvTabContent.setText(tabList.get(i));
            mLinearServiceTab.addView(tabView);
        }
    }

    /**
     * Nulling the timer makes repeated calls harmless.
     */
    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Builds the banner pages. Page 0 is always the video container, with one inflated page per
     * non-null banner entry after it; the adapter gets hasVideo alongside this list. Null entries
     * are skipped, so the image count can be smaller than bannerDataList.size().
     */
    private void handlerBannerVideoData(List<BannerProductDataBean> bannerDataList, String imageCover, String videoPath) {
        mVideoPath = videoPath;
        List<View> list = new ArrayList<>();
        list.add(mGSYVideoContainer);
        mListImgBanner = new ArrayList<>();
        int size = bannerDataList.size();
        for (int i = 0; i < size; i++) {
            BannerProductDataBean bannerProductDataBean = bannerDataList.get(i);
            if (bannerProductDataBean != null) {
                mListImgBanner.add(bannerProductDataBean.getImagePath());
            }
        }
        // Runs after mListImgBanner is filled because setBannerIndex reads its size. It is called
        // directly because setCurrentItem(0) on a pager already at 0 does not fire onPageSelected.
        setBannerIndex(0);
        int size1 = mListImgBanner.size();
        for (int i = 0; i < size1; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pager_banner_layout, null, false);
            list.add(view);
        }
        // With no images and no video, the placeholder image replaces the whole banner. The early
        // return means no adapter, no click callback and no player setup.
        if (mListImgBanner.size() == 0 && !hasVideo) {
            mViewPager.setVisibility(View.GONE);
            mTvCurrentPage.setVisibility(View.GONE);
            mllVideoImgBtnContainer.setVisibility(View.GONE);
            mIvBannerPlaceholder.setVisibility(View.VISIBLE);
            return;
        } else {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    setBannerIndex(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(ProductDetailActivity.this, mListImgBanner, list, hasVideo);
        // A limit of 2 keeps the video page alive while the first two image pages are shown, so
        // the player is not torn down on a short swipe.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);


        adapter.setOnItemClickCallBack(new ViewPagerAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // The full-screen viewer opens at the tapped pager position, so its page order
                // must match this one, with the video first when hasVideo is set.
                startIntentProductDetailLookActivity(position, imageCover, videoPath);
            }
        });

        handleVideo(imageCover, videoPath);

    }

    /**
     * These extra key names are what the receiving screen reads, so renaming one on either side
     * silently drops that value. Product detail and SKU data are only attached once they have been
     * loaded.
     */
    private void startIntentProductDetailLookActivity(int position, String imageCover, String videoPath) {
        Intent intent = new Intent(mContext, ProductDetailLookActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("hasVideo", hasVideo);
        intent.putStringArrayListExtra("imgUrls", mListImgBanner);
        intent.putExtra("imageCover", imageCover);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("shopPrice", mShopPrice);
        intent.putExtra("marketPrice", mMarketPrice);
        intent.putExtra("goodsName", mGoodsName);
        intent.putExtra("isSmallB", isSmallB);
        intent.putExtra("productId", mainId);
        if (mSmallBProductDetailBean != null) {
            intent.putExtra("productDetailData", mSmallBProductDetailBean.getData());
        }
        if (mGoodsSpecList != null) {
            intent.putParcelableArrayListExtra("skuData", mGoodsSpecList);
        }
        startActivity(intent);
    }

    /**
     * Does nothing when videoPath is empty. The player is then never built, and mIntentPlay stays
     * false.
     */
    private void handleVideo(String imageCover, String videoPath) {
        //视频初始化
        if (!TextUtils.isEmpty(videoPath)) {
            ImageView imageView = new ImageView(this);
            // Despite the name, this is the screen width in pixels, used as the cover width. The
            // height is 1080 pt converted to pixels.
            float density = getResources().getDisplayMetrics().widthPixels;
            int videoHeight = (int) RudenessScreenHelper.pt2px(ProductDetailActivity.this, 1080.0F);
            ViewGroup.LayoutParams videoParams = new ViewGroup.LayoutParams((int) density, videoHeight);
            imageView.setLayoutParams(videoParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!TextUtils.isEmpty(imageCover)) {
                // Loads with the application context, so the cover request is not bound to this
                // activity's lifecycle.
                Glide.with(getApplicationContext())
                        .load(imageCover)
                        .listener(new RequestListener<Drawable>() {
                            // Both callbacks return false so that Glide still sets the drawable on
                            // the target itself.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
            }
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setIsTouchWiget(true)
                    .setThumbImageView(imageView)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setUrl(videoPath)
                    .setCacheWithPlay(true)
                    .setVideoTitle("")
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Auto-rotation is turned off once the video is prepared. It is only
                            // turned back on when the lock button reports unlocked.
                            orientationUtils.setEnable(false);
                        }

                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            super.onClickStartIcon(url, objects);
                            L.e("开始按键播放");
                            mIntentPlay = true;
                        }

                        @Override
                        public void onClickStop(String url, Object... objects) {
                            super.onClickStop(url, objects);
                            L.e("点击暂停");
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            super.onClickResume(url, objects);
                            L.e("点击了暂停状态下的开始按键");
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            L.e("播放完了");
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                            }
                        }

                        @Override
                        public void onClickBlank(String url, Object... objects) {
                            super.onClickBlank(url, objects);
                            // Tapping the video surface opens the viewer on page 0, which is the
                            // video page.
                            startIntentProductDetailLookActivity(0, imageCover, videoPath);
                        }

                    }).setLockClickListener((view, lock) -> {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }).build(mGsyVideoPlayer);

            // Autoplay only happens on Wi-Fi. mIntentPlay is set here too, so later swipes pause
            // and resume this playback.
            if (CommonUtil.isWifiConnected(mContext)) {
                mGsyVideoPlayer.startPlayLogic();
                mIntentPlay = true;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setBannerIndex(int position) {
        if (hasVideo && position == 0) {
            isVideo = true;
            mTvCurrentPage.setVisibility(View.GONE);
            // Video is only resumed or paused once playback has been started, either by the start
            // icon or by Wi-Fi autoplay. Swiping back to page 0 therefore never starts a video the
            // user has not played.
            if (mIntentPlay) {
                GSYVideoManager.onResume();
            }
        } else {
            isVideo = false;
            mTvCurrentPage.setVisibility(View.VISIBLE);
            if (mIntentPlay) {
                // Pause only while actually playing, so a finished or stopped video is not given a
                // pause call.
                if (GSYVideoManager.instance().isPlaying()) {
                    GSYVideoManager.onPause();
                }
            }
        }
        // With video, page 0 is the video and its label is hidden, so the pager position already
        // equals the image number. Example: 3 images, page 2 shows "2/3". Without video, page 0 is
        // the first image and shows "1/3".
        int currentPosition = hasVideo ? position : position + 1;
        mTvCurrentPage.setText(currentPosition + "/" + mListImgBanner.size());
        // The video/image switch buttons only make sense when both kinds of page exist.
        if (hasVideo && mListImgBanner.size() > 0) {
            mllVideoImgBtnContainer.setVisibility(View.VISIBLE);
        } else {
            mllVideoImgBtnContainer.setVisibility(View.GONE);
        }
        //切换状态
        if (position == 0) {
            mTvVideoSelected.setVisibility(View.VISIBLE);
            mTvVideoUnselected.setVisibility(View.GONE);

            mTvImgSelected.setVisibility(View.GONE);
            mTvImgUnselected.setVisibility(View.VISIBLE);
        } else {
            mTvVideoSelected.setVisibility(View.GONE);
            mTvVideoUnselected.setVisibility(View.VISIBLE);

            mTvImgSelected.setVisibility(View.VISIBLE);
            mTvImgUnselected.setVisibility(View.GONE);
        }

        // The listeners are set again on every page change. Page 1 is the first image only when
        // page 0 is the video, which is the only case where these buttons are visible.
        mVideoBtnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(0);
            }
        });
        mImgBtnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(1);
            }
        });
    }

}
