/*
 * Shows a fixed list of prebuilt views as ViewPager pages, using each view itself as the page key.
 * instantiateItem attaches the view at the given position to the container, destroyItem detaches
 * it, and isViewFromObject matches a page to its key by identity.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BannerVideoPicAdapter extends PagerAdapter {
    private List<View> mViews;

    public BannerVideoPicAdapter(List<View> mViews) {
        this.mViews = mViews;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mViews != null ? mViews.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
