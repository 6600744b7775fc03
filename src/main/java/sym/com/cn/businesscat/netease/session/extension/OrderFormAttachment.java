/*
 * Maps an order-form attachment (type 7) to fields. It uses the same order_goods figures and title
 * as the delivery notice, plus the receiver's name, mobile, address and area text from the nested
 * content object. parseData accepts absent order_goods or content objects, but packData always
 * emits both, with ints as 0 and strings as null.
 */
package sym.com.cn.businesscat.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

public class OrderFormAttachment extends CustomAttachment {

    /**
     * An int, not an Integer: an order read without order_goods packs as order_id 0 rather than
     * dropping the key.
     */
    private int orderId;

    private String originalImg;

    private String goodsName;

    private int totalGoodsNum;

    private String totalAmount;

    private String title;

    /**
     * The receiver fields are strings copied as-is; mobile is neither checked nor formatted here.
     */
    private String receiveName;

    private String mobile;

    private String address;

    private String areaInfo;

    public OrderFormAttachment() {
        super(CustomAttachmentType.OrderForm);
    }

    @Override
    protected void parseData(JSONObject data) {

        JSONObject orderGoods = data.getJSONObject("order_goods");

        if (orderGoods != null) {
            // A missing or null order_id or total_goods_num fails when the Integer from getInteger
            // is unboxed. That aborts parseData before title and content are read, and
            // CustomAttachParser then returns the attachment with only the fields set so far. For
            // example, a null order_id leaves every field unset, while a null total_goods_num
            // keeps orderId, originalImg and goodsName.
            orderId = orderGoods.getInteger("order_id");
            originalImg = orderGoods.getString("original_img");
            goodsName = orderGoods.getString("goods_name");
            totalGoodsNum = orderGoods.getInteger("total_goods_num");
            totalAmount = orderGoods.getString("total_amount");
        }
        title = data.getString("title");

        // Example: {"content":{"mobile":"123"}} sets mobile to "123" and leaves receiveName,
        // address and areaInfo null.
        JSONObject content = data.getJSONObject("content");
        if (content != null) {
            receiveName = content.getString("receive_name");
            mobile = content.getString("mobile");
            address = content.getString("address");
            areaInfo = content.getString("area_info");
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();


        JSONObject orderGoods = new JSONObject();
        orderGoods.put("order_id", orderId);
        orderGoods.put("original_img", originalImg);
        orderGoods.put("goods_name", goodsName);
        orderGoods.put("total_goods_num", totalGoodsNum);
        orderGoods.put("total_amount", totalAmount);
        data.put("order_goods", orderGoods);

        data.put("title", title);

        // content is written even when every receiver field is null, which gives "content":{} in
        // the default serialized text.
        JSONObject content = new JSONObject();
        content.put("receive_name", receiveName);
        content.put("mobile", mobile);
        content.put("address", address);
        content.put("area_info", areaInfo);
        data.put("content", content);

        return data;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public void setTotalGoodsNum(int totalGoodsNum) {
        this.totalGoodsNum = totalGoodsNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }
}
