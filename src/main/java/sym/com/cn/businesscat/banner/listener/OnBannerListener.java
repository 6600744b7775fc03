/*
 * Callback for a tapped banner page, given that page's image index.
 */
package sym.com.cn.businesscat.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
