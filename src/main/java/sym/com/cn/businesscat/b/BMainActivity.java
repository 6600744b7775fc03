/*
 * Hosts the business-side screen: three fragments in a pager the user cannot swipe, switched only
 * by a group of three radio tabs. TAB_IDS and mFragments run in parallel, so the tab at index i
 * shows the fragment at index i, and adding a tab means adding to both in the same order. The
 * starting tab comes from the launching intent. withdrawBClientActivity leaves this side for the
 * personal main screen.
 */
package sym.com.cn.businesscat.b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.home.BHome160Fragment;
import sym.com.cn.businesscat.b.message.BMsgInteractFrag;
import sym.com.cn.businesscat.b.statistics.BStatisticsFragment;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.NoScrollViewPager;

/**
 * B端主界面：首页、消息、统计，"currentPosition" 选中对应页
 */
public class BMainActivity extends BaseActivity {
    /**
     * Order matches mFragments: the index of a checked id is the page it selects.
     */
    private static final int[] TAB_IDS = {R.id.rb_b_main_home, R.id.rb_b_main_msg, R.id.rb_b_main_statistics};
    private final List<Fragment> mFragments = new ArrayList<>();
    private NoScrollViewPager mViewPager;
    private RadioGroup mTabGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b_main);
        mFragments.add(BHome160Fragment.newInstance("首页"));
        mFragments.add(BMsgInteractFrag.newInstance("消息"));
        mFragments.add(BStatisticsFragment.newInstance("统计"));
        mViewPager = findViewById(R.id.vp_b_main);
        // A limit of size minus one, here 2, keeps every fragment alive once it has been shown, so
        // switching tabs never rebuilds a page.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mTabGroup = findViewById(R.id.rg_b_main);
        // Turns a checked id into its index: checking the message tab finds index 1 and jumps to
        // page 1 without a scroll animation.
        mTabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    mViewPager.setCurrentItem(i, false);
                }
            }
        });
        // Must come after the listener is set, because checking the tab is what moves the pager.
        selectTab(getIntent());
    }

    private void selectTab(Intent intent) {
        int position = intent.getIntExtra("currentPosition", 0);
        // Any value outside 0..2, such as 5 or -1, falls back to the home tab.
        if (position < 0 || position >= TAB_IDS.length) {
            position = 0;
        }
        mTabGroup.check(TAB_IDS[position]);
    }

    /**
     * 退出B版界面，回到个人版主界面
     */
    public static void withdrawBClientActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonalHostAct.class);
        // Clearing the task drops every B screen, so Back from the personal screen cannot return
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
