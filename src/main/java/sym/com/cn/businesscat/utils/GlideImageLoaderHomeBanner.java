/*
 * Loads banner images through Glide, showing a random placeholder while loading or on error and
 * caching the decoded resource on disk.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import sym.com.cn.businesscat.banner.loader.ImageLoader;

public class GlideImageLoaderHomeBanner extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Two GlidePlaceholder calls, so placeholder and error image may differ.
        RequestOptions options = new RequestOptions()
                .placeholder(new GlidePlaceholder().getPlaceholder())
                .error(new GlidePlaceholder().getPlaceholder())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        try {
            // A path that is not a String throws ClassCastException, which the catch below prints,
            // and nothing loads.
            String splitSecondImgUrl = (String) path;
            // Suffix test ignores case, so "a.Gif" is decoded as an animated GIF in ARGB_8888.
            if (splitSecondImgUrl.toUpperCase().endsWith(".GIF")) {
                Glide.with(context).asGif()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .load(splitSecondImgUrl)
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(context).load(path).apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
