/*
 * Hosts two LearnCraftListChildFragment pages, indices 0 and 1, in a ViewPager under a sliding tab
 * bar titled from titleArr, and opens on the second tab. The "title" and "isShowBack" intent
 * extras set the bar title and whether the back button is shown. Tapping the search box opens
 * LearnCraftSearchResultActivity. A toggle button flips between styles 1 and 2 and posts the new
 * value as an EventBus IntEvent for any subscribers. The bold title always follows the selected
 * page.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.adapter.CommonFragPagerAdapter;
import sym.com.cn.businesscat.ui.fragment.LearnCraftListChildFragment;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 学手艺 列表页面，复用秘方界面布局
 */
public class LearnCraftListActivity extends BaseActivity {
    private RelativeLayout mRlEdtContainer;
    private ImageView mIvStyleSwitch;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;

    private View mStatusBar;
    private Activity mActivity;
    private Context mContext;

    /**
     * This comes from the "isShowBack" extra. It defaults to false, which hides the back button.
     */
    private boolean mIsShowBack;

    /**
     * The number of titles sets the offscreen page limit and the range of the bold-title loop, so
     * it must match the number of fragments added in initData.
     */
    private String[] titleArr = new String[]{"最新发布", "热门秘方"};

    /**
     * This holds 1 or 2 and always matches the icon shown on the toggle.
     */
    private int mCurrentStyle = 1;

    /**
     * onCreate overwrites this default with the "title" extra, which is null when the extra is
     * absent.
     */
    private String mTitleStr = "开店秘方";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recipe_list);
        mIsShowBack = getIntent().getBooleanExtra("isShowBack", false);
        mTitleStr = getIntent().getStringExtra("title");
        TextView tvTitleBar = findViewById(R.id.tvTitleBar);
        tvTitleBar.setText(mTitleStr);
        mContext = this;
        mActivity = this;
        mStatusBar = findViewById(R.id.statusBar);
        // initStatusBar reads mContext and mStatusBar, so both must be assigned before this call.
        initStatusBar();

        mRlEdtContainer = (RelativeLayout) findViewById(R.id.rlEdtContainer);
        mIvStyleSwitch = (ImageView) findViewById(R.id.ivSwitchStyleRecipeSearch);
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.tabLayoutRecipeSearch);
        mViewPager = (ViewPager) findViewById(R.id.viewPagerRecipeSearch);

        ImageView ivBackTitleBar = findViewById(R.id.ivBackTitleBar);
        if (mIsShowBack) {
            ivBackTitleBar.setVisibility(View.VISIBLE);
            ivBackTitleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    finish();
                }
            });
        } else {
            ivBackTitleBar.setVisibility(View.GONE);
        }
        //搜索框
        mRlEdtContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Rapid repeat taps are ignored, so only one search page opens.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    startActivity(new Intent(mContext, LearnCraftSearchResultActivity.class));
                }
            }
        });

        // The style and its icon are set together so that they start in step.
        mCurrentStyle = 1;
        mIvStyleSwitch.setImageResource(R.drawable.recipe_search_style_switch_spancount1_icon);
        mIvStyleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The event carries the new style, not the old one. From style 1, a tap posts
                // IntEvent(2), stores 2 and shows the two-column icon, and the next tap posts 1.
                if (mCurrentStyle == 1) {//当前是单列的
                    EventBus.getDefault().post(new BaseEvents.IntEvent(2));
                    mCurrentStyle = 2;
                    mIvStyleSwitch.setImageResource(R.drawable.recipe_search_style_switch_spancount2_icon);
                } else if (mCurrentStyle == 2) {//当前是双列的
                    EventBus.getDefault().post(new BaseEvents.IntEvent(1));
                    mCurrentStyle = 1;
                    mIvStyleSwitch.setImageResource(R.drawable.recipe_search_style_switch_spancount1_icon);
                }
            }
        });


        initData();
    }


    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        // Fragment order matches titleArr: index 0 belongs to the first title and index 1 to the
        // second.
        fragments.add(LearnCraftListChildFragment.newInstance(0, false,false));
        fragments.add(LearnCraftListChildFragment.newInstance(1, false,false));
        CommonFragPagerAdapter adapter = new CommonFragPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titleArr));
        mViewPager.setAdapter(adapter);
        // The limit equals the tab count, so neither page is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(titleArr.length);
        mSlidingTabLayout.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected title is set bold and every other title normal, so exactly one
                // title is bold.
                int tabCount = titleArr.length;
                for (int i = 0; i < tabCount; i++) {
                    TextView titleView = mSlidingTabLayout.getTitleView(i);
                    if (i == position) {
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //默认选中第二个标签
        mSlidingTabLayout.getTitleView(1)
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The bold state for tab 1 is set directly just above, so it matches this initial
        // selection.
        mSlidingTabLayout.setCurrentTab(1);
    }

    /**
     * 沉浸式状态栏相关
     */
    private void initStatusBar() {
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, notchSize[1]);
            mStatusBar.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            mStatusBar.setLayoutParams(layoutParams);
        }
        // Unlike the home list, this screen uses a light status-bar font.
        mImmersionBar.statusBarDarkFont(false).init();
    }
}
