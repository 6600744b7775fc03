/*
 * Feeds a ViewPager with a caller-supplied list of fragments and a parallel list of tab titles,
 * matched by index. A null fragment list yields zero pages, but the title lookup has no null
 * check, so the titles list needs at least as many entries as there are fragments.
 */
package sym.com.cn.businesscat.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BrandFragPagerAdapter extends FragmentPagerAdapter {

    //页面内容
    private List<Fragment> mFragments;
    //标签
    private List<String> mTitles;

    public BrandFragPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments !=null?mFragments.get(position):null;  //实现getItem方法来返回每个partition的页面内容
    }

    @Override
    public int getCount() {
        return mFragments !=null?mFragments.size():0;//partitiond的数量
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);//获取标签

    }
}
