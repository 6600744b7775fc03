/*
 * Shows a swipeable guide with one page per drawable in imgs. onCreate inflates every page up
 * front into mViews, and the inner adapter hands those prebuilt views to the ViewPager by position
 * and detaches them when they scroll away. Pages are built once and reused, so imgs and mViews
 * must stay index-aligned. Only the final page's button leaves the guide, opening PersonalHostAct
 * and finishing this activity.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;

/**
 * Description: 应用引导界面
 */
public class AppGuideAct extends BaseActivity {
    /**
     * Prebuilt page views in the same order as imgs; the adapter fetches pages from here by
     * position, so it must hold at least imgs.length views before the adapter is set.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    private Context mContext;

    /**
     * Page images in display order. The array length drives getCount, and the last index marks the
     * exit page: with four entries, positions 0 to 3 exist and only position 3 gets the click
     * handler.
     */
    int[] imgs = new int[]{
            R.drawable.ic_guide_1440_2880_01,
            R.drawable.ic_guide_1440_2880_02,
            R.drawable.ic_guide_1440_2880_03,
            R.drawable.ic_guide_1440_2880_04
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_guide);
        mContext = AppGuideAct.this;
        // 初始化控件
        ViewPager viewPager = findViewById(R.id.view_pager_app_guide_act);
        // mImmersionBar is inherited from BaseActivity; here it is set to use dark status bar
        // text.
        mImmersionBar.statusBarDarkFont(true).init();
        /**
         * item
         * 布局添加到viewpager队列中
         * */
        for (int img : imgs) {
            // Inflated without a parent because the view is not attached here; instantiateItem
            // adds it to the pager's container later.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_app_guide, null);
            ImageView imageView = view.findViewById(R.id.iv_item_app_guide_act);
           imageView.setImageResource(img);
            mViews.add(view);
        }
        // The adapter is set only after the loop, so every position the pager can ask for already
        // has a view in mViews.
        viewPager.setAdapter(new MyViewPagerAdapter());
    }

    // 适配器
    class MyViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // 返回页面数量
            return imgs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so an identity check
            // is enough to match a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view);
            // Only the last page gets the click action that opens PersonalHostAct and closes the guide.
            if (imgs.length - 1 == position) {
                View tvExperienceNow = view.findViewById(R.id.tv_item_app_guide_act);
                tvExperienceNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        startActivity(new Intent(mContext, PersonalHostAct.class));
                        finish();
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the cached view; it stays in mViews, so swiping back lets
            // instantiateItem add the same instance again.
            container.removeView(mViews.get(position));
        }
    }
}
