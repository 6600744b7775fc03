package sym.com.cn.businesscat.utils;

/** The banner image loader of the home and find pages. */
public class GlideImageLoaderHome extends GlideImageLoaderHomeBanner {
}
