/*
 * Shows franchise reviews for the item whose id arrives as the "pid" intent extra. onCreate starts
 * two signed POST requests. The first fetches per-category scores that fill a header: a radar
 * chart, six label/score pairs and a ViewPager of detail pages. The second fetches paged review
 * entries for the RecyclerView, and the first page attaches that header to the list adapter.
 * Scrolling to the bottom requests the next page, tracked by mPageIndex, isLoading and
 * isCanLoadMore. A fan-shaped menu opens a publish screen, and an OK result from it reloads page
 * 1. remarkDetailsEntities and mRemarkDetailsViews are filled by the details request and read by
 * the pager callbacks, the arrows and the shared click listener.
 */
package sym.com.cn.businesscat.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.JionReviewBean;
import sym.com.cn.businesscat.bean.JoinRemarkDetailsBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.CustomRatingBar;
import sym.com.cn.businesscat.customview.RadarView;
import sym.com.cn.businesscat.ui.adapter.JoinRemarkAdapter;
import sym.com.cn.businesscat.ui.adapter.JoinRemarkPagerAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.RudenessScreenHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 加盟点评页面
 */
public class JoinRemarkActivity extends BaseActivity {
    /**
     * Set to the activity itself at the start of onCreate, before the loading dialog, inflation or
     * any request uses it.
     */
    private Context mContext;
    private BetterRecyclerView mRecyclerView;
    /**
     * recyclerView头部布局，点评信息
     */
    private View mHeaderView;
    /**
     * 雷达图
     */
    private RadarView mRadarView;
    /**
     * 点评详情分页
     */
    private ViewPager mHeaderViewPager;
    /**
     * Arrows that step the header pager by one page; onPageSelected hides the left one on page 0
     * and the right one on the last page.
     */
    private ImageView mIvLeftArrow, mIvRightArrow;
    /**
     * Header label rows for detail entries 0 to 5, filled by index in setRemarkDetails. Click
     * listeners are attached only once details have loaded, and a tap jumps the pager to the
     * matching page without animation.
     */
    private RelativeLayout labelContainer1, labelContainer2, labelContainer3, labelContainer4, labelContainer5, labelContainer6;
    private TextView tvLabel1, tvScore1, tvLabel2, tvScore2, tvLabel3, tvScore3, tvLabel4, tvScore4, tvLabel5, tvScore5,
            tvLabel6, tvScore6;
    /**
     * 扇形菜单展开时的遮盖，点击关闭菜单
     */
    private View mCover;
    /**
     * 扇形选择菜单
     */
    private View mSectorMenuContainer;
    /**
     * Toggle for the fan menu. Its view tag holds a Boolean open flag, and a missing tag counts as
     * closed, so the first tap opens the menu.
     */
    private ImageView mIvSectorMenu;
    /**
     * Order matters: list index i sets the item's angle in the fan, with index 0 at 0 degrees and
     * the last index at -180 degrees.
     */
    private List<ImageView> mSectorImgs = new ArrayList<>();
    /**
     * 错误界面
     */
    private View mErrorView;
    /**
     * 加盟点评加载框
     */
    private LoadingDialogProxy mLoadingDialogProxy;

    /**
     * Rebuilt in setHomeDefaultData on every page-1 load; load-more pages reuse it through
     * refreshData.
     */
    private JoinRemarkAdapter mRemarkAdapter;
    /**
     * All review pages loaded so far, in order. A page-1 response clears it and each later page
     * appends to it, and the adapter is given this same list.
     */
    private List<JionReviewBean.DataBean.DetailsBean> mReviewDatas = new ArrayList<>();
    /**
     * 每个界面转化成的视图，viewPager所用的数据
     */
    private List<View> mRemarkDetailsViews = new ArrayList<>();
    /**
     * Null until a details response with code "000" and a non-empty data list arrives. Sector-menu
     * clicks check its size before indexing, so taps before then do nothing.
     */
    private List<JoinRemarkDetailsBean.DataBean> remarkDetailsEntities;
    /**
     * 扇形菜单半径（pt）
     */
    private final float sectorRadius = 300;
    /**
     * Item id sent with both requests and included in both signatures; also forwarded to the
     * publish screen and to the relaunched activity on reload.
     */
    private String mPid;
    /**
     * Set when a bottom-of-list request starts; cleared when a page is applied or when a "000"
     * response has no details. MyScrollListener skips requests while it is true.
     */
    private boolean isLoading;
    /**
     * Becomes true only after the first page has been shown, so scroll-triggered loading cannot
     * start before the adapter exists.
     */
    private boolean isCanLoadMore;
    /**
     * Next page to request. It starts at 1, and each non-empty page moves it on by one; an empty
     * page leaves it unchanged.
     */
    private int mPageIndex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set and initView must run before the requests, because
        // both callbacks write to views found there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_remark);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
        // Without a pid neither request runs and no loading dialog appears, so the screen keeps
        // its inflated defaults.
        mPid = getIntent().getStringExtra("pid");
        if (mPid != null && !mPid.isEmpty()) {
            // The dialog is dismissed in the list request's onFinish; the details request never
            // dismisses it.
            mLoadingDialogProxy.showProgressDialog();
            getJoinRemarkDetails();
            getJoinRemarkData(mPageIndex);
        }
    }

    /**
     * Sizes the placeholder view above the title bar to the notch height (second value of
     * getNotchSize) on notched screens, or to the status bar height otherwise. It then uses the
     * inherited mImmersionBar to switch the status bar to dark text.
     */
    private void initStatusBar() {
        View statusbarView = findViewById(R.id.status_bar_join_remark_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] sizes = ScreenUtils.getNotchSize(mContext);
            statusbarView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizes[1]));
        } else {
            int statuHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusbarView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statuHeight));
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        ImageView ivBack = findViewById(R.id.iv_back_style1);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title_style1);
        tvTitle.setText("加盟点评");
        mRecyclerView = findViewById(R.id.recycler_join_remark_act);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        /**
         * 加载headerView
         */
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_join_remark_header, mRecyclerView, false);

        //头部控件
        mRadarView = mHeaderView.findViewById(R.id.radar_join_remark_header);
        mHeaderViewPager = mHeaderView.findViewById(R.id.view_pager_join_remark_header);
        mIvLeftArrow = mHeaderView.findViewById(R.id.iv_left_arrow_join_remark_header);
        mIvRightArrow = mHeaderView.findViewById(R.id.iv_right_arrow_join_remark_header);
        labelContainer1 = mHeaderView.findViewById(R.id.rl_container1_join_remark_header);
        tvLabel1 = mHeaderView.findViewById(R.id.tv1_join_remark_header);
        tvScore1 = mHeaderView.findViewById(R.id.tv_score1_join_remark_header);
        labelContainer2 = mHeaderView.findViewById(R.id.rl_container2_join_remark_header);
        tvLabel2 = mHeaderView.findViewById(R.id.tv2_join_remark_header);
        tvScore2 = mHeaderView.findViewById(R.id.tv_score2_join_remark_header);
        labelContainer3 = mHeaderView.findViewById(R.id.rl_container3_join_remark_header);
        tvLabel3 = mHeaderView.findViewById(R.id.tv3_join_remark_header);
        tvScore3 = mHeaderView.findViewById(R.id.tv_score3_join_remark_header);
        labelContainer4 = mHeaderView.findViewById(R.id.rl_container4_join_remark_header);
        tvLabel4 = mHeaderView.findViewById(R.id.tv4_join_remark_header);
        tvScore4 = mHeaderView.findViewById(R.id.tv_score4_join_remark_header);
        labelContainer5 = mHeaderView.findViewById(R.id.rl_container5_join_remark_header);
        tvLabel5 = mHeaderView.findViewById(R.id.tv5_join_remark_header);
        tvScore5 = mHeaderView.findViewById(R.id.tv_score5_join_remark_header);
        labelContainer6 = mHeaderView.findViewById(R.id.rl_container6_join_remark_header);
        tvLabel6 = mHeaderView.findViewById(R.id.tv6_join_remark_header);
        tvScore6 = mHeaderView.findViewById(R.id.tv_score6_join_remark_header);

        /**
         * 显示选择时的遮盖
         */
        mCover = findViewById(R.id.remark_act_cover);
        // Tapping outside the open menu resets the toggle's tag and icon the same way the toggle
        // does; closeSectorMenu hides the cover itself.
        mCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvSectorMenu.setTag(false);
                mIvSectorMenu.setImageResource(R.drawable.ic_join_remark_sector_show);
                closeSectorMenu();
            }
        });
        /**
         * 添加扇形选择菜单
         */
        mSectorMenuContainer = findViewById(R.id.container_sector_menu_join_remark_act);
        mIvSectorMenu = findViewById(R.id.iv_show_close_sector_join_remark);
        ImageView ivMenu1 = findViewById(R.id.iv1_sector_menu_join_remark);
        ImageView ivMenu2 = findViewById(R.id.iv2_sector_menu_join_remark);
        ImageView ivMenu3 = findViewById(R.id.iv3_sector_menu_join_remark);
        ImageView ivMenu4 = findViewById(R.id.iv4_sector_menu_join_remark);
        ImageView ivMenu5 = findViewById(R.id.iv5_sector_menu_join_remark);
        ImageView ivMenu6 = findViewById(R.id.iv6_sector_menu_join_remark);
        mSectorImgs.add(ivMenu1);
        mSectorImgs.add(ivMenu2);
        mSectorImgs.add(ivMenu3);
        mSectorImgs.add(ivMenu4);
        mSectorImgs.add(ivMenu5);
        mSectorImgs.add(ivMenu6);
        // The toggle and all six sector images route into MyRemarkClickListener, which dispatches
        // on the view id.
        mIvSectorMenu.setOnClickListener(new MyRemarkClickListener());
        ivMenu1.setOnClickListener(new MyRemarkClickListener());
        ivMenu2.setOnClickListener(new MyRemarkClickListener());
        ivMenu3.setOnClickListener(new MyRemarkClickListener());
        ivMenu4.setOnClickListener(new MyRemarkClickListener());
        ivMenu5.setOnClickListener(new MyRemarkClickListener());
        ivMenu6.setOnClickListener(new MyRemarkClickListener());
        /**
         * 错误布局
         */
        mErrorView = findViewById(R.id.ll_error_join_remark_act);
    }

    /**
     * 雷达图
     */
    private void getJoinRemarkDetails() {
        // The signature is EncryptTool.encryptMD5ToString over pid followed by the submit time,
        // keyed with AppApi.SECRET_KEY. The submittime parameter must be the same string that was
        // signed, which is why it is computed once.
        long millis = System.currentTimeMillis();
        final String submitTime = DataTool.getYMDMS(millis);
        String sign = mPid + submitTime;
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.JOIN_REMARK_DETAILS)
                .params("pid", mPid)
                .params("version", 1)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(sign, AppApi.SECRET_KEY)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only onSuccess is handled here. A network failure on this request leaves the
                // header as inflated, and failure handling for the screen lives in the list
                // request's onError.
                L.e("雷达图 --- " + response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    String respCode = object.optString("respcode");
                    // A response code other than "000", a null bean, a null or empty data list and
                    // unparsable JSON all collapse the header through doWithoutRemarkDetails.
                    if ("000".equals(respCode)) {
                        JoinRemarkDetailsBean remarkDetails = JsonToObjectUtils.json2RemarkDetails(response.body());
                        if (remarkDetails != null) {
                            remarkDetailsEntities = remarkDetails.getData();
                            if (remarkDetailsEntities != null && !remarkDetailsEntities.isEmpty()) {
                                setRemarkDetails(remarkDetailsEntities);
                            } else {
                                doWithoutRemarkDetails();
                            }
                        } else {
                            doWithoutRemarkDetails();
                        }
                    } else {
                        doWithoutRemarkDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    doWithoutRemarkDetails();
                }
            }
        });
    }

    /**
     * 没有详情，隐藏详情
     */
    private void doWithoutRemarkDetails() {
        // Collapses the header by setting its height to 0 instead of hiding it. The view can still
        // be handed to the adapter as its header but takes no space. The params are non-null
        // because of how the header was inflated in initView.
        ViewGroup.LayoutParams mLayoutParams = mHeaderView.getLayoutParams();
        mLayoutParams.height = 0;
        mHeaderView.setLayoutParams(mLayoutParams);
    }

    /**
     * Builds one pager page per detail entry. Each page gets its label, score, participant count
     * and up to four rated rows. The first six entries also fill the header labels, and each
     * non-null entry's score is collected for the radar chart. After the loop it wires the pager,
     * arrows and label taps, and shows the header and fan menu.
     */
    private void setRemarkDetails(List<JoinRemarkDetailsBean.DataBean> remarkDetailsEntities) {
        List<Double> score = new ArrayList<>();
        int length = remarkDetailsEntities.size();
        for (int i = 0; i < length; i++) {
            // Inflated against the pager only for layout params; JoinRemarkPagerAdapter receives
            // the views through mRemarkDetailsViews.
            View remarkView = LayoutInflater.from(mContext).inflate(R.layout.remark_details_join_remark_header, mHeaderViewPager, false);

            TextView tvSupportLabel = remarkView.findViewById(R.id.tv_support_label_remark_details);
            TextView tvScore = remarkView.findViewById(R.id.tv_score_remark_details);
            TextView tvPeopleNum = remarkView.findViewById(R.id.tv_people_num_remark_details);

            TextView tvTag1 = remarkView.findViewById(R.id.tv_tag1_remark_details);
            CustomRatingBar ratingBar1 = remarkView.findViewById(R.id.rating_bar1_remark_details);

            TextView tvTag2 = remarkView.findViewById(R.id.tv_tag2_remark_details);
            CustomRatingBar ratingBar2 = remarkView.findViewById(R.id.rating_bar2_remark_details);

            TextView tvTag3 = remarkView.findViewById(R.id.tv_tag3_remark_details);
            CustomRatingBar ratingBar3 = remarkView.findViewById(R.id.rating_bar3_remark_details);

            RelativeLayout tagContainer4 = remarkView.findViewById(R.id.rl_container4_tag_remark_details);
            TextView tvTag4 = remarkView.findViewById(R.id.tv_tag4_remark_details);
            CustomRatingBar ratingBar4 = remarkView.findViewById(R.id.rating_bar4_remark_details);

            // A null entry still adds an empty page at the end of the loop but adds no score. The
            // radar list can then be shorter than the page count: for example, 6 entries with one
            // null give 6 pages and 5 scores.
            JoinRemarkDetailsBean.DataBean dataBean = remarkDetailsEntities.get(i);
            if (dataBean != null) {
                String supportLabel = dataBean.getName();
                MyTextViewUtils.setCommonText(tvSupportLabel, supportLabel, "");
                //运营督导不显示第四项
                if ("运营督导".equals(supportLabel)) {
                    tagContainer4.setVisibility(View.GONE);
                }
                //评分
                String reviewScore = dataBean.getScore();
                MyTextViewUtils.setCommonText(tvScore, reviewScore, "");
                score.add(DataTool.stringToDouble(reviewScore));
                //提供给头部使用的
                switch (i) {
                    case 0:
                        MyTextViewUtils.setCommonText(tvLabel1, supportLabel, "");
                        MyTextViewUtils.setCommonText(tvScore1, reviewScore, "");
                        break;
                    case 1:
                        MyTextViewUtils.setCommonText(tvLabel2, supportLabel, "");
                        MyTextViewUtils.setCommonText(tvScore2, reviewScore, "");
                        break;
                    case 2:
                        MyTextViewUtils.setCommonText(tvLabel3, supportLabel, "");
                        MyTextViewUtils.setCommonText(tvScore3, reviewScore, "");
                        break;
                    case 3:
                        MyTextViewUtils.setCommonText(tvLabel4, supportLabel, "");
                        MyTextViewUtils.setCommonText(tvScore4, reviewScore, "");
                        break;
                    case 4:
                        MyTextViewUtils.setCommonText(tvLabel5, supportLabel, "");
                        MyTextViewUtils.setCommonText(tvScore5, reviewScore, "");
                        break;
                    case 5:
                        MyTextViewUtils.setCommonText(tvLabel6, supportLabel, "");
                        MyTextViewUtils.setCommonText(tvScore6, reviewScore, "");
                        break;
                }

                String peopleNum = dataBean.getCount_uid();
                // Participant count is written through setHtmlTextVariableStart with colour
                // #f23d00 and the suffix "人参与评分".
                MyTextViewUtils.setHtmlTextVariableStart(tvPeopleNum, peopleNum, "#f23d00", "", "人参与评分");
                /**
                 * 具体的点评子项
                 */
                List<JoinRemarkDetailsBean.DataBean.ReviewItemBean> itemBeans = dataBean.getReview_item();
                // Rows are filled only as far as the item list reaches. With 2 items, rows 3 and 4
                // keep their layout defaults, and null items are skipped.
                if (itemBeans != null && !itemBeans.isEmpty()) {
                    int size = itemBeans.size();

                    JoinRemarkDetailsBean.DataBean.ReviewItemBean itemBean1 = itemBeans.get(0);
                    if (itemBean1 != null) {
                        setRatingBar(itemBean1, tvTag1, ratingBar1);
                    }
                    if (size > 1) {
                        JoinRemarkDetailsBean.DataBean.ReviewItemBean itemBean2 = itemBeans.get(1);
                        if (itemBean2 != null) {
                            setRatingBar(itemBean2, tvTag2, ratingBar2);
                        }
                    }
                    if (size > 2) {
                        JoinRemarkDetailsBean.DataBean.ReviewItemBean itemBean3 = itemBeans.get(2);
                        if (itemBean3 != null) {
                            setRatingBar(itemBean3, tvTag3, ratingBar3);
                        }
                    }
                    if (size > 3 && !"运营督导".equals(supportLabel)) {
                        JoinRemarkDetailsBean.DataBean.ReviewItemBean itemBean4 = itemBeans.get(3);
                        if (itemBean4 != null) {
                            setRatingBar(itemBean4, tvTag4, ratingBar4);
                        }
                    }
                }
            }
            mRemarkDetailsViews.add(remarkView);
        }
        // The pager is given the full list of pages built above; the arrows and onPageSelected use
        // its size as the page count.
        JoinRemarkPagerAdapter remarkPagerAdapter = new JoinRemarkPagerAdapter(mRemarkDetailsViews);
        mHeaderViewPager.setAdapter(remarkPagerAdapter);
        mHeaderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //标签切换，文字图标变化,初始化标签变灰，选中的变色
                initSupportLabel();
                // initSupportLabel resets all six labels to the unselected icon and title colour,
                // so only the page just chosen ends up highlighted.
                switch (position) {
                    case 0:
                        setSupportLabel(tvLabel1, tvScore1, R.drawable.ic_join_remark_jyzc_selected, R.color.app_color);
                        break;
                    case 1:
                        setSupportLabel(tvLabel2, tvScore2, R.drawable.ic_join_remark_dmxz_selected, R.color.app_color);
                        break;
                    case 2:
                        setSupportLabel(tvLabel3, tvScore3, R.drawable.ic_join_remark_sjzx_selected, R.color.app_color);
                        break;
                    case 3:
                        setSupportLabel(tvLabel4, tvScore4, R.drawable.ic_join_remark_jmpx_selected, R.color.app_color);
                        break;
                    case 4:
                        setSupportLabel(tvLabel5, tvScore5, R.drawable.ic_join_remark_yydd_selected, R.color.app_color);
                        break;
                    case 5:
                        setSupportLabel(tvLabel6, tvScore6, R.drawable.ic_join_remark_xpyf_selected, R.color.app_color);
                        break;
                }
                // With a single page both tests hold at position 0, so both arrows are hidden.
                if (position == 0) {
                    mIvLeftArrow.setVisibility(View.GONE);
                } else {
                    mIvLeftArrow.setVisibility(View.VISIBLE);
                }
                if (position == mRemarkDetailsViews.size() - 1) {
                    mIvRightArrow.setVisibility(View.GONE);
                } else {
                    mIvRightArrow.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        MyRemarkClickListener mListener = new MyRemarkClickListener();
        labelContainer1.setOnClickListener(mListener);
        labelContainer2.setOnClickListener(mListener);
        labelContainer3.setOnClickListener(mListener);
        labelContainer4.setOnClickListener(mListener);
        labelContainer5.setOnClickListener(mListener);
        labelContainer6.setOnClickListener(mListener);
        // Page 0 is already current after setAdapter, and selecting the current page does not call
        // onPageSelected. The first label is therefore highlighted directly on the next line.
        mHeaderViewPager.setCurrentItem(0);
        setSupportLabel(tvLabel1, tvScore1, R.drawable.ic_join_remark_jyzc_selected, R.color.app_color);

        /**
         * 雷达图的数据
         */
        mRadarView.setData(score);
        /**
         * 左右箭头
         */
        mIvLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at page 0; otherwise moves back one page, which triggers onPageSelected to
                // update labels and arrows.
                int currentItem = mHeaderViewPager.getCurrentItem();
                if (currentItem > mRemarkDetailsViews.size() - 1 || currentItem <= 0) {
                    return;
                }
                currentItem--;
                mHeaderViewPager.setCurrentItem(currentItem);
            }
        });
        mIvRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops when the current page is at or beyond size - 2, meaning the last page.
                // With 6 pages, page 4 moves to 5, and a tap on page 5 does nothing.
                int currentItem = mHeaderViewPager.getCurrentItem();
                if (currentItem > mRemarkDetailsViews.size() - 2) {
                    return;
                }
                currentItem++;
                mHeaderViewPager.setCurrentItem(currentItem);
            }
        });

        // This is the only place that makes the fan menu container visible, so the menu appears
        // only after details load successfully.
        mHeaderView.setVisibility(View.VISIBLE);
        mSectorMenuContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标签图标和文字颜色
     */
    private void setSupportLabel(TextView label, TextView score, int iconRes, int colorRes) {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        Drawable drawable = ContextCompat.getDrawable(mContext, iconRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            label.setCompoundDrawables(drawable, null, null, null);
        }
        label.setTextColor(ContextCompat.getColor(mContext, colorRes));
        score.setTextColor(ContextCompat.getColor(mContext, colorRes));
    }

    private void initSupportLabel() {
        setSupportLabel(tvLabel1, tvScore1, R.drawable.ic_join_remark_jyzc_unselected, R.color.title_color);
        setSupportLabel(tvLabel2, tvScore2, R.drawable.ic_join_remark_dmxz_unselected, R.color.title_color);
        setSupportLabel(tvLabel3, tvScore3, R.drawable.ic_join_remark_sjzx_unselected, R.color.title_color);
        setSupportLabel(tvLabel4, tvScore4, R.drawable.ic_join_remark_jmpx_unselected, R.color.title_color);
        setSupportLabel(tvLabel5, tvScore5, R.drawable.ic_join_remark_yydd_unselected, R.color.title_color);
        setSupportLabel(tvLabel6, tvScore6, R.drawable.ic_join_remark_xpyf_unselected, R.color.title_color);
    }

    /**
     * Shows the item's name and converts its z_score into whole stars: the value is halved, then
     * rounded half-up through BigDecimal. For example, "7" becomes 3.5 and then 4 stars, and "9.4"
     * becomes 4.7 and then 5. An empty score leaves the bar untouched, and a parse failure is
     * caught and only logged.
     */
    private void setRatingBar(JoinRemarkDetailsBean.DataBean.ReviewItemBean itemBean, TextView tvTag, CustomRatingBar ratingBar) {
        MyTextViewUtils.setCommonText(tvTag, itemBean.getComment_name(), "");
        String zScore = itemBean.getZ_score();
        if (zScore != null && !zScore.isEmpty()) {
            try {
                Double number = Double.parseDouble(zScore) / 2d;
                ratingBar.setStar(new BigDecimal(Double.toString(number)).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 评分结果返回，重载数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; RESULT_OK is the only check. The menu is closed and page 1
        // reloaded, but header details are not fetched again, so the radar and header scores keep
        // their earlier values.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            mIvSectorMenu.setTag(false);
            mIvSectorMenu.setImageResource(R.drawable.ic_join_remark_sector_show);
            closeSectorMenu();
            mPageIndex = 1;
            getJoinRemarkData(mPageIndex);
        }
    }

    /**
     * Fetches one review page. The signature covers pid, page number and submit time concatenated
     * in that order: pid "12" with page 3 signs "123" followed by the time. A "000" response with
     * details either replaces the list (page 1) or appends to it. Other outcomes update the
     * adapter's load status or show a toast.
     */
    private void getJoinRemarkData(final int pageNum) {
        long millis = System.currentTimeMillis();
        final String submitTime = DataTool.getYMDMS(millis);
        String sign = mPid + pageNum + submitTime;
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("pid", mPid)
                .params("page", pageNum)
                .params("version", 2)
                .params("transid", AppApi.JION_REVIEW_LIST)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(sign, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("加盟点评 --- " + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            if ("000".equals(respCode)) {
                                JionReviewBean bean = JsonToObjectUtils.json2JionReviewBeanBean(response.body());
                                if (bean != null) {
                                    List<JionReviewBean.DataBean.DetailsBean> details = bean.getData().getDetails();
                                    // An empty or null details list on a "000" response shows a
                                    // toast. The page index is not advanced here, and the
                                    // isLoading flag is reset.
                                    if (details != null && details.size() > 0) {
                                        //加入数据
                                        if (pageNum == 1) {
                                            // Page 1 replaces everything and goes through
                                            // setHomeDefaultData, which builds a new adapter; this
                                            // is also the reload path after publishing.
                                            mReviewDatas.clear();
                                            mReviewDatas.addAll(details);
                                            setHomeDefaultData();
                                        } else {
                                            // Later pages append to the shared list, and
                                            // setHomeMoreData refreshes the existing adapter.
                                            mReviewDatas.addAll(details);
                                            setHomeMoreData();
                                        }
                                    } else {
                                        isLoading = false;
                                        if (mRemarkAdapter != null) {
                                            mRemarkAdapter.changeLoadStatus(2);
                                        }
                                        ToastUtil.show(mContext, "数据异常");
                                    }
                                } else {
                                    ToastUtil.show(mContext, "数据异常");
                                }
                            } else if ("411".equals(respCode)) {
                                if (mRemarkAdapter != null) {
                                    mRemarkAdapter.changeLoadStatus(2);
                                }
                            } else {
                                // Any other code is reported through ErrorToastProxy together with
                                // the server's resmsg.
                                ErrorToastProxy.responseCodeError(mContext, respCode, object.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Hides the list and menu and shows the error view. The reload button
                        // starts a fresh copy of this activity with the same pid and finishes this
                        // one, so both requests run again from onCreate.
                        mRecyclerView.setVisibility(View.GONE);
                        mSectorMenuContainer.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mErrorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ButtonUtils.isFastDoubleClick is keyed by view id and drops
                                // rapid repeat taps, so one tap starts at most one new activity.
                                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                Intent mIntent = new Intent(mContext, JoinRemarkActivity.class);
                                mIntent.putExtra("pid", mPid);
                                startActivity(mIntent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error on every page request, so the dialog
                        // from onCreate is dismissed even when the first load fails.
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Builds a new adapter over mReviewDatas. A list of 20 or fewer items sets load status 2; a
     * longer one calls refreshData. For example, a first page of 15 items gets status 2. The
     * header is attached, a scroll listener added, the next page set to 2 and scroll loading
     * enabled.
     */
    private void setHomeDefaultData() {
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRemarkAdapter = new JoinRemarkAdapter(mContext, mReviewDatas);
        if (mReviewDatas.size() <= 20) {
            mRemarkAdapter.changeLoadStatus(2);
        } else {
            mRemarkAdapter.refreshData(mReviewDatas, 0);
        }
        if (mHeaderView != null) {
            mRemarkAdapter.setHeaderView(mHeaderView);
        }
        mRecyclerView.setAdapter(mRemarkAdapter);
        mRecyclerView.addOnScrollListener(new MyScrollListener());
        mPageIndex++;
        isLoading = false;
        isCanLoadMore = true;
    }

    /**
     * Applies the same 20-item test to the cumulative list. For example, 20 items after page 1
     * plus 10 from page 2 gives 30, so refreshData is called. It then advances the page and clears
     * isLoading.
     */
    private void setHomeMoreData() {
        if (mReviewDatas.size() <= 20) {
            mRemarkAdapter.changeLoadStatus(2);
        } else {
            mRemarkAdapter.refreshData(mReviewDatas, 0);
        }
        mPageIndex++;
        isLoading = false;
        mRemarkAdapter.refreshData(mReviewDatas, 0);
    }

    /**
     * 显示扇形菜单
     */
    private void showSectorMenu() {
        // Converts the radius from pt to px with RudenessScreenHelper.pt2px before placing the
        // items.
        float finalR;
        if (sectorRadius > 0) {
            finalR = RudenessScreenHelper.pt2px(mContext, sectorRadius);
        } else {
            return;
        }
        for (int i = 0; i < mSectorImgs.size(); i++) {
            PointF pointF = new PointF();
            // The angle for item i is -180 / (count - 1) * i degrees, using integer division. With
            // 6 items the step is -36, giving 0, -36, -72, -108, -144 and -180 degrees. Because
            // screen y grows downward, negative angles place the items above the toggle, fanning
            // from right to left.
            pointF.x = finalR * (float) Math.cos(Math.PI / 180 * (-180 / (mSectorImgs.size() - 1) * i));
            pointF.y = finalR * (float) Math.sin(Math.PI / 180 * (-180 / (mSectorImgs.size() - 1) * i));
            // Each item animates its translation from its resting spot to its fan point over 200
            // ms, with x and y running together.
            ObjectAnimator animatorTransX = ObjectAnimator.ofFloat(mSectorImgs.get(i), "translationX", 0, pointF.x);
            ObjectAnimator animatorTransY = ObjectAnimator.ofFloat(mSectorImgs.get(i), "translationY", 0, pointF.y);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            animatorSet.play(animatorTransX).with(animatorTransY);
            animatorSet.start();
        }
    }

    private void closeSectorMenu() {
        // The cover is hidden at once, before the items travel back, so taps reach the screen
        // again immediately.
        mCover.setVisibility(View.GONE);
        float finalR;
        if (sectorRadius > 0) {
            finalR = RudenessScreenHelper.pt2px(mContext, sectorRadius);
        } else {
            return;
        }
        for (int i = 0; i < mSectorImgs.size(); i++) {
            PointF pointF = new PointF();
            // Recomputes the same fan points as showSectorMenu and animates from each point back
            // to translation 0.
            pointF.x = finalR * (float) Math.cos(Math.PI / 180 * (-180 / (mSectorImgs.size() - 1) * i));
            pointF.y = finalR * (float) Math.sin(Math.PI / 180 * (-180 / (mSectorImgs.size() - 1) * i));
            ObjectAnimator animatorTransX = ObjectAnimator.ofFloat(mSectorImgs.get(i), "translationX", pointF.x, 0);
            ObjectAnimator animatorTransY = ObjectAnimator.ofFloat(mSectorImgs.get(i), "translationY", pointF.y, 0);
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.setDuration(200);
            animatorSet2.play(animatorTransX).with(animatorTransY);
            animatorSet2.start();
        }
    }

    class MyRemarkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Number of pager pages, used to gate the header label jumps below. The publish Intent
            // is prepared for every click but only started by the sector images.
            int length = mRemarkDetailsViews.size();
            Intent mIntent = new Intent(mContext, PublishRemarkAct.class);
            mIntent.putExtra("pid", mPid);
            switch (v.getId()) {
                case R.id.iv1_sector_menu_join_remark:
                    if (remarkDetailsEntities != null && remarkDetailsEntities.size() > 5) {
                        // The sector images map to the details list in reverse: image 1, the
                        // rightmost at 0 degrees, opens entry 5, and image 6, the leftmost, opens
                        // entry 0. With fewer entries, an image whose entry is missing does
                        // nothing.
                        JoinRemarkDetailsBean.DataBean detailsBean = remarkDetailsEntities.get(5);
                        if (detailsBean != null) {
                            mIntent.putExtra("score", detailsBean);
                            // Request code 200 starts the publish screen for the chosen entry;
                            // onActivityResult reloads on RESULT_OK without checking this code.
                            startActivityForResult(mIntent, 200);
                        }
                    }
                    break;
                case R.id.iv2_sector_menu_join_remark:
                    if (remarkDetailsEntities != null && remarkDetailsEntities.size() > 4) {
                        JoinRemarkDetailsBean.DataBean detailsBean = remarkDetailsEntities.get(4);
                        if (detailsBean != null) {
                            mIntent.putExtra("score", detailsBean);
                            startActivityForResult(mIntent, 200);
                        }
                    }
                    break;
                case R.id.iv3_sector_menu_join_remark:
                    if (remarkDetailsEntities != null && remarkDetailsEntities.size() > 3) {
                        JoinRemarkDetailsBean.DataBean detailsBean = remarkDetailsEntities.get(3);
                        if (detailsBean != null) {
                            mIntent.putExtra("score", detailsBean);
                            startActivityForResult(mIntent, 200);
                        }
                    }
                    break;
                case R.id.iv4_sector_menu_join_remark:
                    if (remarkDetailsEntities != null && remarkDetailsEntities.size() > 2) {
                        JoinRemarkDetailsBean.DataBean detailsBean = remarkDetailsEntities.get(2);
                        if (detailsBean != null) {
                            mIntent.putExtra("score", detailsBean);
                            startActivityForResult(mIntent, 200);
                        }
                    }
                    break;
                case R.id.iv5_sector_menu_join_remark:
                    if (remarkDetailsEntities != null && remarkDetailsEntities.size() > 1) {
                        JoinRemarkDetailsBean.DataBean detailsBean = remarkDetailsEntities.get(1);
                        if (detailsBean != null) {
                            mIntent.putExtra("score", detailsBean);
                            startActivityForResult(mIntent, 200);
                        }
                    }
                    break;
                case R.id.iv6_sector_menu_join_remark:
                    if (remarkDetailsEntities != null && remarkDetailsEntities.size() > 0) {
                        JoinRemarkDetailsBean.DataBean detailsBean = remarkDetailsEntities.get(0);
                        if (detailsBean != null) {
                            mIntent.putExtra("score", detailsBean);
                            startActivityForResult(mIntent, 200);
                        }
                    }
                    break;

                case R.id.iv_show_close_sector_join_remark:
                    // Opening the menu requires a stored token. An empty one starts the login flow
                    // and returns without toggling the menu.
                    String token = SharedPrefTool.getString(mContext, "personal", "token");
                    if (token.isEmpty()) {
                        new LoginHelper().login(JoinRemarkActivity.this, "");
                        return;
                    }
                    // The tag is read as a Boolean, and null counts as closed. Opening shows the
                    // cover first so an outside tap can close the menu.
                    Boolean tag = (Boolean) mIvSectorMenu.getTag();
                    if (tag != null && tag) {
                        mIvSectorMenu.setTag(false);
                        mIvSectorMenu.setImageResource(R.drawable.ic_join_remark_sector_show);
                        closeSectorMenu();
                    } else {
                        mCover.setVisibility(View.VISIBLE);
                        mIvSectorMenu.setTag(true);
                        mIvSectorMenu.setImageResource(R.drawable.ic_join_remark_sector_close);
                        showSectorMenu();
                    }
                    break;
                case R.id.rl_container1_join_remark_header:
                    // Label jumps use setCurrentItem with smooth scroll off, and onPageSelected
                    // still updates labels and arrows.
                    mHeaderViewPager.setCurrentItem(0, false);
                    break;
                case R.id.rl_container2_join_remark_header:
                    if (length > 0) {
                        mHeaderViewPager.setCurrentItem(1, false);
                    }
                    break;
                case R.id.rl_container3_join_remark_header:
                    if (length > 1) {
                        mHeaderViewPager.setCurrentItem(2, false);
                    }
                    break;
                case R.id.rl_container4_join_remark_header:
                    if (length > 2) {
                        mHeaderViewPager.setCurrentItem(3, false);
                    }
                    break;
                case R.id.rl_container5_join_remark_header:
                    if (length > 3) {
                        mHeaderViewPager.setCurrentItem(4, false);
                    }
                    break;
                case R.id.rl_container6_join_remark_header:
                    if (length > 4) {
                        mHeaderViewPager.setCurrentItem(5, false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent onResume and onPause must be called in pairs for Umeng's page duration
        // statistics.
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 滚动至底部监听
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(1) is false when the list cannot move further down, which counts
            // as the bottom.
            boolean isBottom = !recyclerView.canScrollVertically(1);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                // The two flags block a second request while one is running, and block any request
                // before the first page has been shown.
                if (!isLoading && isCanLoadMore) {
                    getJoinRemarkData(mPageIndex);
                    isLoading = true;
                    // Load status 1 is set when a page request starts; the response handlers later
                    // switch it to 2 or refresh the data.
                    mRemarkAdapter.changeLoadStatus(1);
                }
            }
        }
    }
}
