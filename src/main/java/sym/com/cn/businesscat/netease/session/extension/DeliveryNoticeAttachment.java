/*
 * Maps a delivery-notice attachment (type 8) to fields. Order and goods figures come from the
 * nested order_goods object, the title from the outer object, and virtual_url, virtual_code and
 * msg from the nested content object. parseData reads each nested object only when present, but
 * packData always writes both. A parsed message with missing sections therefore comes back with
 * them filled by defaults.
 */
package sym.com.cn.businesscat.netease.session.extension;

import com.alibaba.fastjson.JSONObject;

public class DeliveryNoticeAttachment extends CustomAttachment {
    /**
     * orderId and totalGoodsNum are int, so when order_goods was absent they pack as 0.
     */
    private int orderId;
    private String originalImg;
    private String goodsName;
    private int totalGoodsNum;
    private String totalAmount;
    private String title;
    private String virtualUrl;
    private String virtualCode;
    private String msg;


    public DeliveryNoticeAttachment() {
        super(CustomAttachmentType.DeliveryNotice);
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONObject orderGoods = data.getJSONObject("order_goods");

        if (orderGoods != null) {
            // getInteger returns a boxed Integer. A missing or null order_id or total_goods_num
            // here throws on unboxing and stops parseData, leaving title and the content fields
            // unset.
            orderId = orderGoods.getInteger("order_id");
            originalImg = orderGoods.getString("original_img");
            goodsName = orderGoods.getString("goods_name");
            totalGoodsNum = orderGoods.getInteger("total_goods_num");
            totalAmount = orderGoods.getString("total_amount");
        }
        // title is read from the outer object whether or not order_goods was present.
        title = data.getString("title");

        JSONObject content = data.getJSONObject("content");
        if (content != null) {
            virtualUrl = content.getString("virtual_url");
            virtualCode = content.getString("virtual_code");
            msg = content.getString("msg");
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();


        // Example: after parsing {"title":"Shipped"}, this writes order_goods with order_id 0 and
        // total_goods_num 0, plus an empty content object, since fastjson's default output drops
        // null strings.
        JSONObject orderGoods = new JSONObject();
        orderGoods.put("order_id", orderId);
        orderGoods.put("original_img", originalImg);
        orderGoods.put("goods_name", goodsName);
        orderGoods.put("total_goods_num", totalGoodsNum);
        orderGoods.put("total_amount", totalAmount);
        data.put("order_goods", orderGoods);

        data.put("title", title);

        JSONObject content = new JSONObject();
        content.put("virtual_url", virtualUrl);
        content.put("virtual_code", virtualCode);
        content.put("msg", msg);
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

    public String getVirtualUrl() {
        return virtualUrl;
    }

    public void setVirtualUrl(String virtualUrl) {
        this.virtualUrl = virtualUrl;
    }

    public String getVirtualCode() {
        return virtualCode;
    }

    public void setVirtualCode(String virtualCode) {
        this.virtualCode = virtualCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
