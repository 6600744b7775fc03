/*
 * Loads shop images through Glide with rounded corners of pt2px(23) pixels, a random placeholder
 * for loading and error, and disk caching of the decoded resource.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import sym.com.cn.businesscat.banner.loader.ImageLoader;
import sym.com.cn.businesscat.customview.GlideRoundTransform;

public class GlideImageLoaderHomeShopBale extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Transform and placeholders share one options object, so GIF and still images get the
        // same rounding.
        RequestOptions options = new RequestOptions()
                .placeholder(new GlidePlaceholder().getPlaceholder())
                .error(new GlidePlaceholder().getPlaceholder())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform((int) AppUtilsKt.pt2px(23)));
        try {
            // A non-String path throws ClassCastException, printed by the catch, leaving the view
            // untouched.
            String splitSecondImgUrl = (String) path;
            // Case-insensitive check; "x.GIF" and "x.gif" both take the GIF branch.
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
