/*
 * Supplies ViewPager pages from two parallel lists: fragments by position and their titles. The
 * page count comes from the fragment list alone, and a null fragment list gives no pages.
 */
package sym.com.cn.businesscat.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用Fragment  Adapter
 */
public class CommonFragPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public CommonFragPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments != null ? mFragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must not be null and must have an entry for every fragment position.
        return mTitles.get(position);
    }
}
