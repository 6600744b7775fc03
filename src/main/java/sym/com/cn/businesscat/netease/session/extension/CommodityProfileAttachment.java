/*
 * Carries a product card in a custom IM message. parseData fills seven string fields from the
 * inner data object, and packData writes them back under the same short keys. CustomAttachment
 * then wraps the result as type 10. Because reading and writing share the key constants, a card
 * built with the setters comes back through CustomAttachParser with the same values.
 */
package sym.com.cn.businesscat.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CommodityProfileAttachment extends CustomAttachment {

    private String commodityTitle;

    private String commodityThumb;

    private String commodityPrice;

    private String commodityId;

    /**
     * Kept as a string, not a boolean, and passed through unchanged under the key isHidden.
     */
    private String isHidden;

    private String jumpType;

    private String thematicH5Url;

    /**
     * Wire key names differ from field names: the thumb is logo, the price is money and the H5 URL
     * is h5Url.
     */
    private final String KEY_COMMODITY_TITLE = "title";

    private final String KEY_COMMODITY_THUMB = "logo";

    private final String KEY_COMMODITY_PRICE = "money";

    private final String KEY_COMMODITY_ID = "commodityId";

    private final String KEY_SEND_HIDDEN = "isHidden";

    private final String KEY_JUMP_TYPE = "jumpType";

    private final String KEY_H5_URL = "h5Url";


    public CommodityProfileAttachment() {
        super(CustomAttachmentType.CommodityProfile);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for an absent key and converts other values to text. So
        // {"title":"Tea","money":12.5} gives the price "12.5" and leaves the other five fields
        // null.
        this.commodityTitle = data.getString(KEY_COMMODITY_TITLE);
        this.commodityThumb = data.getString(KEY_COMMODITY_THUMB);
        this.commodityPrice = data.getString(KEY_COMMODITY_PRICE);
        this.commodityId = data.getString(KEY_COMMODITY_ID);
        this.isHidden = data.getString(KEY_SEND_HIDDEN);
        this.jumpType = data.getString(KEY_JUMP_TYPE);
        this.thematicH5Url = data.getString(KEY_H5_URL);
    }

    @Override
    protected JSONObject packData() {
        // Null fields are put as null, and fastjson's default toJSONString leaves such keys out of
        // the sent text.
        JSONObject data = new JSONObject();
        data.put(KEY_COMMODITY_TITLE, commodityTitle);
        data.put(KEY_COMMODITY_THUMB, commodityThumb);
        data.put(KEY_COMMODITY_PRICE, commodityPrice);
        data.put(KEY_COMMODITY_ID, commodityId);
        data.put(KEY_SEND_HIDDEN, isHidden);
        data.put(KEY_JUMP_TYPE, jumpType);
        data.put(KEY_H5_URL, thematicH5Url);
        return data;
    }

    public String getCommodityTitle() {
        return commodityTitle;
    }

    public void setCommodityTitle(String commodityTitle) {
        this.commodityTitle = commodityTitle;
    }

    public String getCommodityThumb() {
        return commodityThumb;
    }

    public void setCommodityThumb(String commodityThumb) {
        this.commodityThumb = commodityThumb;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getThematicH5Url() {
        return thematicH5Url;
    }

    public void setThematicH5Url(String thematicH5Url) {
        this.thematicH5Url = thematicH5Url;
    }
}
