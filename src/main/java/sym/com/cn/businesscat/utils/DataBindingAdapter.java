/*
 * Static helpers that bind values to views: background colors, visibility flags, image URLs loaded
 * through Glide, and a banner built from BannerBean URLs.
 */
package sym.com.cn.businesscat.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.banner.Banner;
import sym.com.cn.businesscat.bean.BannerBean;

public class DataBindingAdapter {


    public static void parseColor(View view, String color) {
        // Color.parseColor throws for a string it cannot parse; forms such as "#RRGGBB" and
        // "#AARRGGBB" are accepted.
        view.setBackgroundColor(Color.parseColor(color));
    }

    public static void setGone(View view, boolean gone) {
        // true hides the view with GONE, which frees its layout space, and false shows it.
        // setInVisible differs only in using INVISIBLE, which keeps the space.
        int visibility = gone ? View.GONE : View.VISIBLE;
        view.setVisibility(visibility);
        VdsAgent.onSetViewVisibility((View) view, visibility);
    }

    public static void setInVisible(View view, boolean gone) {
        int visibility = gone ? View.INVISIBLE : View.VISIBLE;
        view.setVisibility(visibility);
        VdsAgent.onSetViewVisibility((View) view, visibility);
    }


    public static void loadImage(ImageView imageView, String url) {

        // A null or empty url skips loading, so the view keeps whatever image it already had.
        if (!TextUtils.isEmpty(url)) {

            AppUtilsKt.glide(imageView.getContext(), url, imageView);
        }
    }

    public static void loadImageNoPlace(ImageView imageView, String url) {

        if (!TextUtils.isEmpty(url)) {
            // Unlike loadImage, this goes straight to Glide instead of through AppUtilsKt.glide.
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    public static void initShopBaleListBanner(Banner banner, List<BannerBean> shopHomeBanner) {
        List<String> banners = new ArrayList<>();
        // URLs keep the bean order, so banner page n shows shopHomeBanner.get(n). A null list
        // throws.
        for (BannerBean gg : shopHomeBanner) {
            banners.add(gg.getBanner_url());
        }
        banner.setImages(banners)
                .setBannerStyle(1)
                .setImageLoader(new GlideImageLoaderHome())
                .start();
    }
}
