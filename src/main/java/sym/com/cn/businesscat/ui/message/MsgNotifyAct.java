/*
 * Shows three message tabs over a ViewPager, each backed by a fragment created up front, and opens
 * on the tab whose index arrives as the currentIndex extra. The titles array and the fragment list
 * must keep the same order and length, because the tab strip labels pages by index.
 */
package sym.com.cn.businesscat.ui.message;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.mine.MsgSystemFragment;

/**
 * 消息通知：活动、互动、系统，打开 currentIndex 对应的标签
 */
public class MsgNotifyAct extends BaseActivity {
    /**
     * Index 0 is the activity tab, 1 the interaction tab and 2 the system tab, matching the order
     * in which fragments are added below.
     */
    private final String[] titles = {"活动", "互动", "系统"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_notify);
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_toolbar)).setText("消息通知");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MsgActivityFragment.newInstance(titles[0]));
        fragments.add(MsgInteractFragment.newInstance(titles[1]));
        // The system tab gets its fragment from getInstance, with no title argument.
        fragments.add(MsgSystemFragment.getInstance());
        ViewPager viewPager = findViewById(R.id.viewPager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed, while the
        // other pages stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A limit of titles.length - 1, here 2, keeps all three pages alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setViewPager(viewPager, titles);
        // With no extra, index 0 opens the activity tab; the value is passed to the tab layout
        // without a range check.
        tabLayout.setCurrentTab(getIntent().getIntExtra("currentIndex", 0));
        mImmersionBar.statusBarDarkFont(true).init();
    }
}
