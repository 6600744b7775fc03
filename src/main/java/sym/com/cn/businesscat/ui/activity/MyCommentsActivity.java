/*
 * Shows the user's comments in four swipeable tabs (diary, guide, dynamic and review), each a
 * separate fragment. initView creates the fragments, hands them to the inner FragmentPagerAdapter,
 * and links the ViewPager to a SlidingTabLayout that takes each tab label from the titles array by
 * position. onActivityResult and onDestroy forward to the share SDK so it can parse returned
 * results and release its memory.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.fragment.BrandReviewFragment;
import sym.com.cn.businesscat.ui.fragment.CommentsArticleFragment;
import sym.com.cn.businesscat.ui.fragment.CommentsDiaryFragment;
import sym.com.cn.businesscat.ui.fragment.CommentsDynamicFragment;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 我的评论
 */
public class MyCommentsActivity extends BaseActivity {

    private ImageView iv_toolbar_left;
    private TextView tv_toolbar;

    /**
     * The order must match the order of the fragments added in initView, because getPageTitle
     * indexes this array with the same position getItem uses; a fifth fragment without a fifth
     * title would throw ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"日记", "攻略", "动态", "点评"};
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPage;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comments);
        mContext = MyCommentsActivity.this;

        initView();
        initStatusBar();
    }

    private void initStatusBar() {
        View statusbar = findViewById(R.id.status_bar);
        // On notched screens the spacer takes the notch height (notchSize[1]); otherwise it takes
        // the system status bar height.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams cutoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    notchSize[1]);
            statusbar.setLayoutParams(cutoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams cutoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight);
            statusbar.setLayoutParams(cutoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();   //修改文字和系统图标的颜色（true为深色）
    }

    private void initView() {
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left);
        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        tv_toolbar = findViewById(R.id.tv_toolbar);
        tv_toolbar.setText("我的评论");

        mTabLayout = findViewById(R.id.tab_my_comments);
        mViewPage = findViewById(R.id.vp_my_comments);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CommentsDiaryFragment.newInstance("日记"));
        fragments.add(CommentsArticleFragment.newInstance("攻略"));
        fragments.add(CommentsDynamicFragment.newInstance("动态"));
        fragments.add(BrandReviewFragment.newInstance("点评"));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // The cast succeeds only because fragments was created as an ArrayList just above.
        adapter.setFragments((ArrayList<Fragment>) fragments);
        mViewPage.setAdapter(adapter);
        //③ ViewPager设置OffscreenPageLimit
        mViewPage.setOffscreenPageLimit(titles.length - 1);

        //⑤ SlidingTabLayout和ViewPager关联，必须在ViewPager设置Adapter之后
        mTabLayout.setViewPager(mViewPage);
    }

    /**
     * 界面自己处理完返回数据之后调用，将数据返回给分享SDK库解析
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the activity's own handling so the share SDK can parse results from
        // share screens it launched.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    //销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //释放内存
        UMShareAPI.get(mContext).release();
    }

    /**
     * ⑥ 自定义FragmentPagerAdapter
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Null until setFragments is called, which must happen before the adapter is attached, or
         * getCount and getItem throw NullPointerException.
         */
        private List<Fragment> mFragmentList;

        /**
         * Keeps the caller's list itself, so later changes to that list show up in the pager.
         */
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

        /**
         * ⑦ ViewPager关联SlidingTabLayout的TableView
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels come from the outer activity's titles array, not from the fragments.
            return titles[position];
        }
    }
}
