/*
 * Buyer order list screen: a ViewPager with one BuyerOrderFragment page per order type, linked to
 * a sliding tab strip whose selected title is drawn bold. onCreate builds the status bar spacer
 * and the pager first, then jumps to the requested tab without animation.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.adapter.CommonFragPagerAdapter;
import sym.com.cn.businesscat.ui.fragment.BuyerOrderFragment;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 我的订单: one BuyerOrderFragment per order state; the "currentIndex" extra picks the first tab.
 */
public class BuyerOrderAct extends BaseActivity {

    public static final String CURRENT_INDEX_KEY = "currentIndex";
    /**
     * Parallel to orderTypeArr: tab i shows title i and loads order type i, so both arrays need
     * the same length and order.
     */
    private String[] titleArr = {"全部", "待付款", "待发货", "待收货", "待评价"};
    //order_type sent for each tab
    private String[] orderTypeArr = {"all", "nopay", "alreadypay", "alreadysend", "alreadyfinish"};

    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_order);
        // mContext is set before initStatusBar, which measures with it.
        mContext = this;
        initStatusBar();
        initView();
        int currentIndex = getIntent().getIntExtra(CURRENT_INDEX_KEY, 0);
        // Out-of-range indexes fall back to the first tab. For example, 7 or -1 opens 全部.
        if (currentIndex < 0 || currentIndex >= titleArr.length) {
            currentIndex = 0;
        }
        mViewPager.setCurrentItem(currentIndex, false);
        // Styles the starting tab here; later tab changes restyle through the page listener set in
        // initView.
        setBoldTitle(currentIndex);
    }

    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_buyer_order_act);
        // The spacer takes the notch height on notched screens and the status bar height
        // otherwise, so the content starts below either one.
        int height = ScreenUtils.hasNotchInScreen(mContext) ? ScreenUtils.getNotchSize(mContext)[1] : ScreenUtils.getStatusBarHeight(mContext);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        findViewById(R.id.iv_back_style2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title_style2);
        tvTitle.setText("我的订单");
        mSlidingTabLayout = findViewById(R.id.sliding_tab_buyer_order_act);
        mViewPager = findViewById(R.id.view_pager_buyer_order_act);

        List<Fragment> fragments = new ArrayList<>();
        for (String orderType : orderTypeArr) {
            fragments.add(BuyerOrderFragment.newInstance(orderType));
        }
        mViewPager.setAdapter(new CommonFragPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titleArr)));
        // A limit of length - 1 (4 for five tabs) keeps every order page alive once it is created,
        // so switching tabs does not rebuild pages.
        mViewPager.setOffscreenPageLimit(titleArr.length - 1);
        mSlidingTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setBoldTitle(position);
            }
        });
    }

    /**
     * Loops over every tab so the previously bold title returns to normal. position must be a
     * valid tab index.
     */
    private void setBoldTitle(int position) {
        for (int i = 0; i < titleArr.length; i++) {
            mSlidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(i == position ? Typeface.BOLD : Typeface.NORMAL));
        }
    }
}
