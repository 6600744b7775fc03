/*
 * Supplies the main screen's pager with its fragments and builds the custom view for each bottom
 * tab. getItem and getCount read the fragment list given to the constructor. getTabView pairs the
 * title and icon at the same index to build one tab's view, and the tab at position 0 is built in
 * its selected look.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import sym.com.cn.businesscat.R;

/**
 * 主页面下的部分ViewPager的适配器
 */

public class NavigationFragPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    private String[] mTabTitles;//标题
    /**
     * The list order sets the page order and its size sets the page count. getItem returns the
     * stored instance rather than creating a new one.
     */
    private ArrayList<Fragment> mFragments;//当前Fragment
    //自定义tabitem
    private int[] mTabImgs;//图片

    public NavigationFragPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments,
                                      String[] tabTitles, int[] imageResId){
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
        this.mTabTitles = tabTitles;
        this.mTabImgs = imageResId;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * The title and image arrays need an entry at every position requested, normally one per
     * fragment. The view is inflated with no parent, so the caller must attach it.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_bar_mian_act, null);
        TextView tab_text = view.findViewById(R.id.tv_tab_text_item_main_act);
        tab_text.setText(mTabTitles[position]);
        ImageView tab_icon = view.findViewById(R.id.iv_tab_icon_item_main_act);
        tab_icon.setImageResource(mTabImgs[position]);
        // The first tab starts in its selected look: its text turns orange (225, 110, 0) and its
        // icon becomes the selected home image, replacing the icon taken from mTabImgs.
        if (position == 0){
            tab_text.setTextColor(Color.rgb(225, 110, 0));
            tab_icon.setImageResource(R.drawable.main_act_tab_home_selected);
        }
        return view;
    }
}
