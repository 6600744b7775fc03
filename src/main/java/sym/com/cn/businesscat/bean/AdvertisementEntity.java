/*
 * Holds whether an ad is shown, plus its image URL and jump URL; getAdJumpUrl and setAdJumpUrl
 * read and write the adH5Url field, and the show flag defaults to false.
 */
package sym.com.cn.businesscat.bean;

public class AdvertisementEntity {
    private boolean isShowAd;
    private String adImgUrl;
    private String adH5Url;

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setShowAd(boolean showAd) {
        isShowAd = showAd;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getAdJumpUrl() {
        return adH5Url;
    }

    public void setAdJumpUrl(String adJumpUrl) {
        this.adH5Url = adJumpUrl;
    }
}
