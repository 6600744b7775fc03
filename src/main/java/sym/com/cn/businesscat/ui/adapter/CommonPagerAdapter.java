/*
 * Pages a ViewPager through a caller-supplied list of ready-made views: each page's view is added
 * to the container on demand, is itself the page key, and is removed again when the page is
 * destroyed.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CommonPagerAdapter extends PagerAdapter {
    private List<View> mViews;
    public CommonPagerAdapter(List<View> mViews) {
        this.mViews=mViews;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return mViews!=null?mViews.size():0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        container.addView(mViews.get(position));

        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
