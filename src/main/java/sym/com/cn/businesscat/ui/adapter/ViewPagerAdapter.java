/*
 * Pages a list of prepared views in a ViewPager and loads banner images into them with Glide. When
 * a video is present, the first page is a video view that gets no image, and the image indices are
 * offset by one. Taps on image pages are forwarded to the OnItemClickCallBack with the page
 * position.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> mViewList;
    private ArrayList<String> mListImgBanner;
    private OnItemClickCallBack mOnItemClickCallBack;
    private boolean hasVideo;

    public ViewPagerAdapter(Context context, ArrayList<String> listImgBanner, List<View> viewList, boolean video) {
        mContext = context;
        hasVideo = video;
        mListImgBanner = listImgBanner;
        // Without video, the first view is removed from the caller's own list, but only when more
        // than one view was supplied.
        if (!video && viewList.size() > 1) {
            viewList.remove(0);
        }
        mViewList = viewList;
    }

    //banner点击事件监听
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack callBack) {
        mOnItemClickCallBack = callBack;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = mViewList.get(position);
        // The video page is attached untouched; every other page gets an image, so with video,
        // page 2 shows mListImgBanner.get(1).
        if (hasVideo && position == 0) {
            container.addView(view);
        } else {
            if (mListImgBanner.size() == 0) {
                // With no image URLs, the page is neither attached nor returned.
                return null;
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.mBannerImg);
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.shape_placeholder_chart);
            options.placeholder(new GlidePlaceholder().getPlaceholder());
            try {
                Glide.with(mContext)
                        .load(mListImgBanner.get(hasVideo ? position - 1 : position))
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (mOnItemClickCallBack != null) {
                        // Reports the pager position, so with video the first image page reports
                        // 1.
                        mOnItemClickCallBack.onItemClick(view, position);
                    }
                }
            });
            container.addView(view);
        }

        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page view itself, which is why the key can be cast to View
        // here and isViewFromObject compares by identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
