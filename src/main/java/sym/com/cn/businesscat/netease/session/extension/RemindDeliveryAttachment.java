/*
 * Holds the seven text fields of one chat attachment and converts them to and from a flat JSON
 * object. parseData fills the fields from incoming JSON and packData writes them back out. Both
 * methods use the same key constants, so changing a key changes the format in both directions at
 * once. The constructor passes 9 to the superclass, and the setters let a sender fill the fields
 * before packing.
 */
package sym.com.cn.businesscat.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 提醒发货消息
 */
public class RemindDeliveryAttachment extends CustomAttachment {

    /**
     * 消息标题
     */
    private String messageTitle;
    /**
     * 商品图片
     */
    private String commodityThumb;
    /**
     * 商品标题
     */
    private String commodityTitle;
    /**
     * 商品描述
     */
    private String commoditySubtitle;
    /**
     * 消息描述
     */
    private String messageDescription;
    /**
     * 订单编号
     */
    private String orderId;
    /**
     * 网易云信ID
     */
    private String wyAccid;

    /**
     * Wire keys for the JSON object. Several differ from their field names: commodityThumb is
     * stored under "logo", commodityTitle under "brandName" and commoditySubtitle under
     * "brandDetail". Any other producer or consumer of this message must use these exact strings.
     */
    private final String KEY_MESSAGE_TITLE = "title";
    private final String KEY_COMMODITY_THUMB = "logo";
    private final String KEY_COMMODITY_TITLE = "brandName";
    private final String KEY_COMMODITY_SUBTITLE = "brandDetail";
    private final String KEY_MESSAGE_DESCRIPTION = "message";
    private final String KEY_ORDER_ID = "order_id";
    private final String KEY_STORE_WY_ACCID = "wy_accid";

    /**
     * Passes 9 to the CustomAttachment constructor, which identifies this subclass to the
     * superclass.
     */
    public RemindDeliveryAttachment (){
        super(9);
    }

    /**
     * fastjson's getString returns null for an absent key, so a payload without "order_id" leaves
     * orderId null instead of failing. Non-string values are converted to their string form.
     */
    @Override
    protected void parseData(JSONObject data) {
        messageTitle = data.getString(KEY_MESSAGE_TITLE);
        commodityThumb = data.getString(KEY_COMMODITY_THUMB);
        commodityTitle = data.getString(KEY_COMMODITY_TITLE);
        commoditySubtitle = data.getString(KEY_COMMODITY_SUBTITLE);
        messageDescription = data.getString(KEY_MESSAGE_DESCRIPTION);
        orderId = data.getString(KEY_ORDER_ID);
        wyAccid = data.getString(KEY_STORE_WY_ACCID);
    }

    /**
     * Writes the same seven keys that parseData reads, so packing and then parsing restores every
     * field, including fields that are null.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_MESSAGE_TITLE,messageTitle);
        data.put(KEY_COMMODITY_THUMB,commodityThumb);
        data.put(KEY_COMMODITY_TITLE,commodityTitle);
        data.put(KEY_COMMODITY_SUBTITLE,commoditySubtitle);
        data.put(KEY_MESSAGE_DESCRIPTION,messageDescription);
        data.put(KEY_ORDER_ID,orderId);
        data.put(KEY_STORE_WY_ACCID,wyAccid);
        return data;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getCommodityThumb() {
        return commodityThumb;
    }

    public void setCommodityThumb(String commodityThumb) {
        this.commodityThumb = commodityThumb;
    }

    public String getCommodityTitle() {
        return commodityTitle;
    }

    public void setCommodityTitle(String commodityTitle) {
        this.commodityTitle = commodityTitle;
    }

    public String getCommoditySubtitle() {
        return commoditySubtitle;
    }

    public void setCommoditySubtitle(String commoditySubtitle) {
        this.commoditySubtitle = commoditySubtitle;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public void setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWyAccid() {
        return wyAccid;
    }

    public void setWyAccid(String wyAccid) {
        this.wyAccid = wyAccid;
    }
}
