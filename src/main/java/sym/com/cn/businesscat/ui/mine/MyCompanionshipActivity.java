/*
 * Shows four lists of the user's own records as swipeable tabs under a toolbar with a back button.
 * initView builds one fragment per tab, hands the list to a FragmentPagerAdapter, and binds the
 * sliding tab strip to the pager. The tab labels come from the titles array by position, so its
 * order must match the fragment list. The status bar placeholder is sized before the views are set
 * up.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.NoScrollViewPager;
import sym.com.cn.businesscat.ui.fragment.MyCollectionFragment;
import sym.com.cn.businesscat.ui.fragment.MyInitiatedFragment;
import sym.com.cn.businesscat.ui.fragment.MyInvolvedFragment;
import sym.com.cn.businesscat.ui.fragment.MyRegistrationFragment;
import sym.com.cn.businesscat.utils.ScreenUtils;

public class MyCompanionshipActivity extends BaseActivity {
    private Context mContext;
    private ImageView mIvToolbarLeft;
    private TextView mTvToolbar;
    private SlidingTabLayout mTablayout;
    private NoScrollViewPager mViewpager;
    /**
     * Read by position in getPageTitle, so it must stay in the same order and length as the
     * fragments added in initView.
     */
    private String[] titles = new String[]{"我发起的","我报名的","我收藏的", "我参与的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_companionship);
        mContext = this;
        initStatusBar();
        initView();
    }
    private void initStatusBar() {
        // The placeholder is sized as in other screens, but with RelativeLayout params, so its
        // parent here must be a RelativeLayout.
        View statusBarView = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarView.setLayoutParams(params);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(params);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mIvToolbarLeft = findViewById(R.id.iv_toolbar_left);
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        mTvToolbar = findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("我的考察");
        mTablayout = findViewById(R.id.tablayout_my_companionship);
        mViewpager = findViewById(R.id.viewpager_my_companionship);
        // Each fragment gets a label that matches its titles entry.
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(MyInitiatedFragment.newInstance("我发起的"));
        mFragmentList.add(MyRegistrationFragment.newInstance("我报名的"));
        mFragmentList.add(MyCollectionFragment.newInstance("我收藏的"));
        mFragmentList.add(MyInvolvedFragment.newInstance("我参与的"));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // The cast holds because the list was made as an ArrayList; it must be set before
        // setAdapter, because getCount reads the list.
        adapter.setFragments((ArrayList<Fragment>) mFragmentList);
        mViewpager.setAdapter(adapter);
        // A limit of 4 covers the three pages other than the current one, so all four fragments
        // stay alive while switching tabs.
        mViewpager.setOffscreenPageLimit(4);
        mTablayout.setViewPager(mViewpager);
    }

    /**
     * Serves fragments from the list given by setFragments and titles from the outer array.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;

        public void setFragments(ArrayList<Fragment> fragments) {
            mFragmentList = fragments;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the last title would throw, so both sources must grow together.
            return titles[position];
        }
    }
}
