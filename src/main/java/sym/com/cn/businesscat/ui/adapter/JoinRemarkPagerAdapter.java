/*
 * Pages through a list of views built elsewhere in a ViewPager. instantiateItem adds the view at a
 * position to the container and destroyItem removes it. The view itself serves as the page key, so
 * isViewFromObject compares by identity, and a null list gives no pages.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class JoinRemarkPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public JoinRemarkPagerAdapter(List<View> mViews) {
        this.mViews = mViews;
    }

    @Override
    public int getCount() {
        return mViews!=null?mViews.size():0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mViews.get(position));
    }

}
