package sym.com.cn.businesscat.utils;

/** The banner image loader of the brand pages. */
public class GlideImageLoaderBrand extends GlideImageLoaderHomeBanner {
}
