// Stand-in for LayoutManagerGroup: a LinearLayoutManager that snaps one page at a time.
package com.dingmouren.layoutmanagergroup.viewpager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only snaps; the library also tells a listener of page changes.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) new PagerSnapHelper().attachToRecyclerView(view);
    }
}
