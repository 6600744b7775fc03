/*
 * Shows a two-page screen where a tab strip sits over a ViewPager, with an order page first and a
 * product page second. onCreate binds the views, sizes the status-bar spacer, then initView wires
 * the close button, the dismissible prompt, the pager and the tabs. Pages and tab labels are
 * matched by position: mFragments feeds the adapter and title feeds the tab labels. initTabView
 * gives tab 0 the selected look by hand, and after that the listener swaps the look on every tab
 * change.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.fragment.CommodityManagementFragment;
import sym.com.cn.businesscat.ui.fragment.OrderManagementFragment;
import sym.com.cn.businesscat.utils.ScreenUtils;

public class ShopManagementActivity extends BaseActivity {

    @BindView(R.id.ivShopManagementClean)
    ImageView ivShopManagementClean;
    @BindView(R.id.tablayoutShopManagement)
    TabLayout tablayoutShopManagement;
    @BindView(R.id.viewpagerShopManagement)
    ViewPager viewpagerShopManagement;
    @BindView(R.id.tvShopManagementPrompt)
    TextView tvShopManagementPrompt;


    /**
     * Filled in initView; entry i is the page shown under the label title[i].
     */
    private List<Fragment> mFragments;
    /**
     * Tab labels in page order. The loop in initTabView and getPageTitle both index into this
     * array, so it must have as many entries as mFragments.
     */
    private String[] title = new String[]{"订单管理", "商品管理"};

    /**
     * A scratch holder shared by initTabView and the tab listener; it only points at the last tab
     * touched and keeps no state between calls.
     */
    private ViewHolder holder;
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_management);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        // Comes after mContext is set, because initStatusBar reads it.
        initStatusBar();
        initView();

    }
    /**
     * Sets the height of the status_bar spacer so that content starts below the system bar. On a
     * notched screen it uses the second entry of getNotchSize, otherwise the status bar height.
     * The LinearLayout params assume the spacer's parent is a LinearLayout.
     */
    private void initStatusBar() {
        View statusBar = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)){
            int[] size = ScreenUtils.getNotchSize(mContext);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]));
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
            );
        }
        // 设置状态栏字体黑色 false 白色
        mImmersionBar.statusBarDarkFont(true).init();
    }
    private void initView() {
        ivShopManagementClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        tvShopManagementPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Nothing in this class shows the prompt again once it is hidden.
                tvShopManagementPrompt.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvShopManagementPrompt, View.GONE);
            }
        });
        mFragments = new ArrayList<>();
        String detailType = getIntent().getStringExtra("detail_type");
        // A missing or empty extra falls back to "0". For example, a launch with no extras passes
        // "0" to the order page.
        if(detailType==null||detailType.isEmpty()){
            detailType = "0";
        }
        mFragments.add(OrderManagementFragment.newInstance(detailType));
        mFragments.add(CommodityManagementFragment.newInstance(""));
        viewpagerShopManagement.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Creates the tabs from the adapter's count and page titles. It must follow setAdapter and
        // come before initTabView, whose getTabAt calls need the tabs to exist.
        tablayoutShopManagement.setupWithViewPager(viewpagerShopManagement);
        initTabView();
    }
    private void initTabView() {
        holder = null;
        for (int i = 0; i < title.length; i++) {
            TabLayout.Tab tab = tablayoutShopManagement.getTabAt(i);
            // Both labels get the same text below, so switching the look only changes visibility.
            tab.setCustomView(R.layout.custom_tablayout_tab_person_homepage);
            holder = new ViewHolder(tab.getCustomView());
            holder.mTabItemName.setText(title[i]);
            holder.mTabItemNameMax.setText(title[i]);
            // Tab 0 is already selected when the listener is added afterwards, so onTabSelected
            // never runs for it. Its selected look is set here instead.
            if (i == 0) {
                holder.mTabItemName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.mTabItemName, View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTabItemNameMax, View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTabItemMonitor, View.VISIBLE);
            }
        }
        // Added after the loop, so it reacts only to later selection changes.
        tablayoutShopManagement.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.mTabItemName, View.GONE);
                holder.mTabItemNameMax.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTabItemNameMax, View.VISIBLE);
                holder.mTabItemMonitor.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTabItemMonitor, View.VISIBLE);
                viewpagerShopManagement.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses onTabSelected: the small label shows again and the large label and
                // marker are hidden.
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.mTabItemName, View.VISIBLE);
                holder.mTabItemNameMax.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.mTabItemNameMax, View.GONE);
                holder.mTabItemMonitor.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.mTabItemMonitor, View.GONE);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Looks up the three views inside one tab's custom layout. A new holder is built each time
     * instead of being stored on the tab.
     */
    class ViewHolder {
        TextView mTabItemName;
        TextView mTabItemNameMax;
        TextView mTabItemMonitor;
        ViewHolder(View view) {
            mTabItemName = view.findViewById(R.id.php_tab_item_name);
            mTabItemNameMax = view.findViewById(R.id.php_tab_item_name_max);
            mTabItemMonitor = view.findViewById(R.id.php_custom_tablayout_monitor);
        }
    }
    /**
     * Hands out the prebuilt fragments from mFragments rather than creating new ones per position.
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
            return title[position];
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive; nothing is destroyed here
        }
    }
}
