/*
 * Hosts a two-page course screen, "正在学习" (LearnCourseFrag) and "已购课程" (PurchasedCoursesFrag),
 * switched by a CommonTabLayout over a NoScrollViewPager. Launch extras choose the course id for
 * the first page and the page to start on. Tab and pager listeners keep the two in step and tell
 * mLearnCourseFrag the current position. Sticky EventBus handlers switch pages from outside: a
 * course-id change reloads the first page and shows it, and a course-selection event shows the
 * second page.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.TabEntity;
import sym.com.cn.businesscat.customview.NoScrollViewPager;
import sym.com.cn.businesscat.ui.adapter.CommonFragPagerAdapter;
import sym.com.cn.businesscat.ui.fragment.LearnCourseFrag;
import sym.com.cn.businesscat.ui.fragment.PurchasedCoursesFrag;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;

/**
 * 课程学习
 */
public class CourseLearningAct extends BaseActivity {
    private Context mContext;
    private CommonTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    /**
     * Titles, icon arrays and the fragment list are matched by index, so they must share length
     * and order. A title added without icons makes the loop in initView throw.
     */
    private String[] mTitleArr = {"正在学习", "已购课程"};
    private LearnCourseFrag mLearnCourseFrag;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int mCurrentSelectedPos;
    int[] mIconUnselectIds = {
            R.drawable.main_act_tab_home_unselected,
            R.drawable.main_act_tab_brand_unselected};
    int[] mIconSelectIds = {
            R.drawable.main_act_tab_home_selected,
            R.drawable.main_act_tab_brand_selected};
    public static final String LEARN_COURSE_ID_KEY = "learnCourseId";
    public static final String CURRENT_POSITION_KEY="currentPosition";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_learning);
        mContext = this;
        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar_course_learning_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams
                    (new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        findViewById(R.id.iv_back_course_learning_act)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        finish();
                    }
                });
        // Both extras default to 0, so a launch with no extras opens page 0 with course id 0.
        int selectCourseId = getIntent().getIntExtra(LEARN_COURSE_ID_KEY, 0);
        int currentPosition=getIntent().getIntExtra(CURRENT_POSITION_KEY,0);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tab_Layout_course_learning_act);
        initTabUnSelectedBg(mTabLayout);
        // Builds one TabEntity per title, paired with the selected and unselected icons at the
        // same index.
        for (int i = 0; i < mTitleArr.length; i++) {
            mTabEntities.add(new TabEntity(mTitleArr[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager_course_learning_act);
        List<Fragment> mFragmentList = new ArrayList<>();
        // Kept in a field because the listeners, both event handlers and onBackPressed call into
        // this first-page fragment directly.
        mLearnCourseFrag = LearnCourseFrag.newInstance(selectCourseId);
        mFragmentList.add(mLearnCourseFrag);
        mFragmentList.add(PurchasedCoursesFrag.newInstance());
        // The adapter gets the fragments and titles in the same order, so page i shows title i.
        CommonFragPagerAdapter adapter = new CommonFragPagerAdapter
                (getSupportFragmentManager(), mFragmentList, Arrays.asList(mTitleArr));
        mViewPager.setAdapter(adapter);
        setUpWithViewPager();
        // Called after the listeners are attached, so starting on page 1 fires onPageSelected and
        // moves the tab to match. Page 0 is already current, so it needs no callback. Passing
        // false skips the scroll animation.
        mViewPager.setCurrentItem(currentPosition,false);
    }

    // 使用ViewPager
    private void setUpWithViewPager() {
        // A tab tap moves the pager without animation. The pager listener below mirrors page
        // changes back to the tab, so either side can drive the switch.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mCurrentSelectedPos = position;
                mLearnCourseFrag.setVpCurrentItemPos(position);
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentSelectedPos = position;
                mLearnCourseFrag.setVpCurrentItemPos(position);
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabUnSelectedBg(View view) {
        // Gives the whole tab bar a #f6f6f6 shape background through ShapeUtils, passing 12
        // through unchanged.
        ShapeUtils.setShapeBackground(view,"#f6f6f6",12);
    }

    @Override
    protected void registEventBus() {
        // On registration, EventBus delivers the latest stored sticky event of each subscribed
        // type at once. A course change or selection posted before this screen opened therefore
        // still takes effect.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新当前selected 课程
     *
     * @param playCourseIdChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateCurrentPlayCourse(BaseEvents.PlayCourseIdChangeEvent playCourseIdChangeEvent) {
        // Replaces the first page's arguments with the new "courseId", so fragment re-creation
        // sees the new course. It then asks the fragment to load that course and jumps to page 0
        // on both the tab bar and the pager.
        if (playCourseIdChangeEvent != null) {
            int selectPlayCourseId = playCourseIdChangeEvent.getCourseId();
            L.e("传入选中的课程id" + selectPlayCourseId);
            if (mLearnCourseFrag != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("courseId", selectPlayCourseId);
                mLearnCourseFrag.setArguments(bundle);
                mLearnCourseFrag.updateCourseResource(selectPlayCourseId);
            }
            mTabLayout.setCurrentTab(0);
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSelectCourse(BaseEvents.SelectCourseEvent selectCourseEvent) {
        // Runs on the main thread, as the handler above does, so it can switch the tab and pager
        // to page 1 directly.
        if (selectCourseEvent != null) {
            mTabLayout.setCurrentTab(1);
            mViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public void onBackPressed() {
        // mLearnCourseFrag gets the first chance at the back press. When its onBackPressed returns
        // true, the press is consumed and the activity stays open.
        if (mLearnCourseFrag != null) {
            if (mLearnCourseFrag.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
