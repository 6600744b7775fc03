/*
 * Carries the parameters needed to redraw a share layout after a button tap. callLocation selects
 * the share channel, shareUrl holds the link, and the remaining fields come in two groups: one for
 * franchise projects and one for the investment calendar. It is Serializable and fully mutable, so
 * one instance can be filled by setters, passed between screens, and read back.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

/**
 * 请求布局后，点击按钮后，重新传入布局的bean
 */
public class ShareSymBean implements Serializable {

    //传入的参数，用于判断是否为，duanxin（短信分享），wechat，（微信分享）
    private int callLocation = 0;

    //分享的url
    private String shareUrl = "";

    //加盟项目相关用到的参数
    private String search_list_img_1;//没有视频时的图片
    /**
     * Stored as the strings "1" or "0", so compare it as text, not as a number.
     */
    private String is_video;//是否有视频，1：有，0：没有
    /**
     * Counts such as this and com_total_mean are stored as text.
     */
    private String store_total;//加盟店总数
    private String com_total_mean;//评论总数
    private String brandName;//品牌名字

    //招商日历相关用到的参数
    private String view;//浏览量
    private String articleImg;//资讯配图
    private String articleBrowse;//文章浏览量
    private String articleLabel;//文章标签
    private String articleTitle;//文章标题
    /**
     * An id kept as a String, like articleId, companionId and companionNum.
     */
    private String brandId;//品牌Id
    private String articleId;//资讯Id
    private String companionId;//活动Id
    private String companionTitle;//活动titile
    private String companionDate;//活动举办时间
    private String companionNum;//活动编号

    /**
     * Returns 0 unless set. The meaning of each value is decided by the callers that branch on it,
     * not by this class.
     */
    public int getCallLocation() {
        return callLocation;
    }

    public void setCallLocation(int callLocation) {
        this.callLocation = callLocation;
    }

    /**
     * Defaults to an empty string rather than null, so callers can use it without a null check.
     * Every other String field starts as null.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    /**
     * Returns the fallback image used when there is no video; it may be null if never set.
     */
    public String getSearch_list_img_1() {
        return search_list_img_1;
    }

    public void setSearch_list_img_1(String search_list_img_1) {
        this.search_list_img_1 = search_list_img_1;
    }

    public String getCom_total_mean() {
        return com_total_mean;
    }

    public void setCom_total_mean(String com_total_mean) {
        this.com_total_mean = com_total_mean;
    }

    public String getStore_total() {
        return store_total;
    }

    public void setStore_total(String store_total) {
        this.store_total = store_total;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getArticleImg() {
        return articleImg;
    }

    public void setArticleImg(String articleImg) {
        this.articleImg = articleImg;
    }

    public String getArticleBrowse() {
        return articleBrowse;
    }

    public void setArticleBrowse(String articleBrowse) {
        this.articleBrowse = articleBrowse;
    }

    public String getArticleLabel() {
        return articleLabel;
    }

    public void setArticleLabel(String articleLabel) {
        this.articleLabel = articleLabel;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCompanionId() {
        return companionId;
    }

    public void setCompanionId(String companionId) {
        this.companionId = companionId;
    }

    public String getCompanionTitle() {
        return companionTitle;
    }

    public void setCompanionTitle(String companionTitle) {
        this.companionTitle = companionTitle;
    }

    /**
     * The date is held as free text with no parsing or format check.
     */
    public String getCompanionDate() {
        return companionDate;
    }

    public void setCompanionDate(String companionDate) {
        this.companionDate = companionDate;
    }

    public String getCompanionNum() {
        return companionNum;
    }

    /**
     * Stores the value as given, with no check against the other activity fields.
     */
    public void setCompanionNum(String companionNum) {
        this.companionNum = companionNum;
    }
}
