/*
 * Shows two tabbed fragment pages, online and phone consultation records, in a NoScrollViewPager
 * linked to a SlidingTabLayout. It opens on the page named by the "location" intent extra. The
 * fragments are created once in initView and handed to MyPagerAdapter, which takes each tab title
 * from titles by position.
 */
package sym.com.cn.businesscat.b.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.fragment.BOnLineSecordFragment;
import sym.com.cn.businesscat.b.fragment.BPhoneRecordFragment;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.NoScrollViewPager;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 搜索记录
 */
public class BSearchRecordActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private SlidingTabLayout mTabLayout;
    private NoScrollViewPager mViewPage;
    private ImageView iv_toolbar_left;
    private TextView tv_toolbar;
    /**
     * Indexed by page position in getPageTitle, so its order must match the fragment order in
     * initView and it needs at least as many entries as there are fragments.
     */
    private String[] titles = {"在线咨询","电话咨询"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsearch_record);
        mContext = this;
        initView();
        initStatusBar();
    }

    private void initView() {
        iv_toolbar_left = (ImageView) findViewById(R.id.iv_toolbar_left);
        iv_toolbar_left.setOnClickListener(this);
        tv_toolbar = (TextView) findViewById(R.id.tv_toolbar);
        tv_toolbar.setText("客户管理");
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_b_search_record);
        mViewPage = (NoScrollViewPager)findViewById(R.id.vp_b_search_record);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(BOnLineSecordFragment.newInstance("在线咨询"));
        fragments.add(BPhoneRecordFragment.newInstance("电话咨询"));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
         adapter.setFragments(fragments);

        mViewPage.setAdapter(adapter);
        // With only two pages, this limit keeps both created, so switching tabs rebuilds neither.
        mViewPage.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mViewPage);

        // A missing or unknown value leaves the pager on its default first page.
        String location = getIntent().getStringExtra("location");
        if ("on_line".equals(location)) {
            mViewPage.setCurrentItem(0);
        } else if ("on_phone".equals(location)){
            mViewPage.setCurrentItem(1);
        }

    }

    /**
     * setFragments must be called before setAdapter, because getCount and getItem read
     * mFragmentList and would fail on a null list.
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
            return titles[position];
        }


    }

    /**
     * Same spacer sizing as the other screens, but with RelativeLayout params, so here the
     * spacer's parent is expected to be a RelativeLayout.
     */
    private void initStatusBar() {
        View statusBar = (View) findViewById(R.id.status_bar);
        int statusBarHeight;
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            statusBarHeight = notchSize[1];
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        } else {
            statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    public void onClick(View v) {
        // Only the back arrow is handled. Any other id falls through and nothing happens.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
