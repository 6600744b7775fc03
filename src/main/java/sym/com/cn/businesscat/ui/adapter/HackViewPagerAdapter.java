/*
 * Feeds a ViewPager with one zoomable PhotoView per image URL, loading each through Glide with a
 * placeholder shown both while loading and on error, and caching the decoded resource on disk.
 * Each page object is the view itself, so instantiateItem adds and returns it, isViewFromObject
 * compares by identity and destroyItem removes it. Taps on a page report that page's index to the
 * optional click callback.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class HackViewPagerAdapter  extends PagerAdapter {
    private List<String> mImgUrls;

    private OnItemClickCallBack mOnItemClickCallBack;
    private Context mContext;

    public HackViewPagerAdapter(Context context, List<String> imgUrls) {
        this.mContext = context;
        this.mImgUrls = imgUrls;
    }

    /*事件回调*/
    public interface OnItemClickCallBack {
        void onItemClick(int position);
    }

    /* 点击事件 */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks instantiateItem for a position
        // while mImgUrls is null.
        return mImgUrls != null ? mImgUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String imgUrl = mImgUrls.get(position);

        PhotoView photoView = new PhotoView(mContext);

        // The placeholder and error drawables come from two separate GlidePlaceholder instances;
        // RESOURCE caches the transformed image rather than the original download.
        RequestOptions options = new RequestOptions()
                .dontAnimate().
                        placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Exceptions thrown while starting the load are only logged, and the page is still added
        // and returned.
        try {
            Glide.with(mContext).load(imgUrl).apply(options).into(photoView) ;
        } catch (Exception e) {
            e.printStackTrace();
        }

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // Repeated taps that ButtonUtils treats as too fast for this view id are dropped.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                //点击图片
                if (mOnItemClickCallBack != null) {
                    // position is captured per page, so each listener reports the index its page
                    // was created for.
                    mOnItemClickCallBack.onItemClick(position);
                }
            }

            // Taps outside the image report the same position, without the fast double-click
            // check.
            public void onOutsidePhotoTap() {
                //点击图片外
                if (mOnItemClickCallBack != null) {
                    mOnItemClickCallBack.onItemClick(position);
                }
            }
        });
        container.addView(photoView,ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
