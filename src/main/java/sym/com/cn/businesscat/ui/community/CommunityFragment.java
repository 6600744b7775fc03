/*
 * Builds the community tab screen: six child pages in a ViewPager, linked to a TabLayout whose
 * tabs use custom text views. The selected tab is drawn bold, larger and red, and the others
 * normal and grey. Sticky EventBus messages switch the current page. The publish button goes
 * through LoginHelper before showing a popup. A spacer view at the top is sized to the notch or
 * the status bar height.
 */
package sym.com.cn.businesscat.ui.community;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.ui.fragment.LearnCraftListChildFragment;
import sym.com.cn.businesscat.ui.fragment.RecipeListFrag;
import sym.com.cn.businesscat.utils.AppUtilsKt;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.PublishUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class CommunityFragment extends BaseFragment {
    private View findView;
    private Context mContext;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles by page index. The order must match mFragments, because getPageTitle and the
     * tab-styling loop both index this array by position.
     */
    private String[] mTitles = {"结伴考察", "商业观察", "开店秘方", "加盟日记", "免费开店配方", "推荐"};
    RelativeLayout tabItemOpeningRecipe;
    /**
     * Assigned by CommunityFragment_ViewBinding when initView calls ButterKnife.bind, and set back
     * to null by unbind in onDestroyView.
     */
    @BindView(R.id.status_bar_find_fragment)
    View mStatusBar;
    @BindView(R.id.vp_community)
    ViewPager mViewPager;
    @BindView(R.id.tab_community)
    TabLayout mTabLayout;
    Unbinder unbinder;


    public static CommunityFragment newInstance(String title) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        findView = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, findView);
        return findView;
    }


    /**
     * Sets the spacer's height to the notch height (barSize[1]) on notched screens, otherwise to
     * the status bar height, and switches the status bar to dark icons.
     */
    private void initStatusBar() {
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] barSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barSize[1]);
            mStatusBar.setLayoutParams(layoutParams1);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mStatusBar.setLayoutParams(layoutParams2);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        mContext = getActivity();
        initStatusBar();

        // The order here fixes each page's index: designationCurrentTab relies on it (0 companion,
        // 1 article, 3 diary, 4 secret, 5 recommend), so reordering must update both places and
        // mTitles.
        mFragments.add(CompanionInvestigationFragment.newInstance("结伴考察"));
        mFragments.add(CommunityArticleFragment.newInstance("商业观察"));
        mFragments.add(LearnCraftListChildFragment.newInstance(1, false, false));
        mFragments.add(NewCommunityDiaryFragment.newInstance(123,""));
        mFragments.add(RecipeListFrag.newInstance("",false));
        mFragments.add(new CommunityRecommendFragment());


        //设置缓存page为6
        mViewPager.setOffscreenPageLimit(5);
        // setupWithViewPager creates one tab per page and has to run before the loop below, which
        // fetches those tabs with getTabAt(i).
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTitles.length; i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.tab_community, mTabLayout, false);
            TextView textView = tabView.findViewById(R.id.txt_tab);
            textView.setText(mTitles[i]);
            // Tab 0 starts selected because the pager opens on page 0, so it gets the selected
            // style here: red, bold, 46pt against 40pt, converted to pixels by pt2px.
            textView.setTextColor(i==0?0xffE60012:0xff343435);
            textView.setTypeface(Typeface.defaultFromStyle(i==0?Typeface.BOLD:Typeface.NORMAL));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtilsKt.pt2px(i==0?46:40));
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
        // Reapplies the same selected and unselected styles on every tab change, so the styling
        // stays in step with the current page.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtilsKt.pt2px(46));
                textView.setTextColor(0xffE60012);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtilsKt.pt2px(40));
                textView.setTextColor(0xff343435);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The publish popup is shown at the bottom of the pager, but only through
        // LoginHelper.isLoginDefault's callback.
        findView.findViewById(R.id.tv_publish_find).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            new LoginHelper().isLoginDefault(getActivity(), () -> {
                PopupWindow popupWindow = PublishUtils.setPublishPopupWindow(getActivity(), false);
                popupWindow.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);
                VdsAgent.showAtLocation(popupWindow, mViewPager, Gravity.BOTTOM, 0, 0);
            });
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (mImmersionBar != null) {
                mImmersionBar.statusBarDarkFont(true).init();
            }
        }
    }

    /**
     * Hands the pager the fragments already built in mFragments instead of creating them on
     * demand; the count follows the list size.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void registEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void unRegistEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so a tab request posted before this fragment registered is still applied on
     * registration. Unknown messages, including the article list's "refresh_community", leave the
     * page unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void designationCurrentTab(BaseEvents.MessageEvent event) {
        String message = event.getMessage();
        L.e("setCurrentTab -- " + message);
        if ("article".equals(message)) {//商业观察
            mViewPager.setCurrentItem(1);
        } else if ("diary".equals(message)) {//加盟日记
            mViewPager.setCurrentItem(3);
        } else if ("companion".equals(message)) {//结伴考察
            mViewPager.setCurrentItem(0);
        } else if ("recommend".equals(message)) {//推荐
            mViewPager.setCurrentItem(5);
        }else if("secret".equals(message)){//免费开店
            mViewPager.setCurrentItem(4);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
