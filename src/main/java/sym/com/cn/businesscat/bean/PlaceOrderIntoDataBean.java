/*
 * Carries the order parameters handed to the order detail screen, which uses them to build its
 * server request. The object travels between Android components as a Parcelable. writeToParcel
 * writes the seven int fields in a fixed order, and the Parcel constructor reads them back in that
 * same order.
 */
package sym.com.cn.businesscat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 传入订单详情里的，订单参数bean(里面的参数传入订单详情，获取订单详情像服务器请求的参数)
 */
public class PlaceOrderIntoDataBean implements Parcelable {

    private int goodsId;//商品id
    private int goodsNum;//规格所选数量
    private int itemId;//规格id
    private int address_id;//地址id
    private int isVirtual;//判断是否点了虚拟充值业务，1：是，0：否
    private int act_id;//限时抢拍id
    private int bargain_id;//砍价id

    /**
     * Leaves every field at 0 until the setters fill them.
     */
    public PlaceOrderIntoDataBean() {
    }

    /**
     * Reads must follow the order of writeToParcel exactly. Swapping two reads would put, for
     * example, the written itemId value into goodsNum without any error.
     */
    protected PlaceOrderIntoDataBean(Parcel in) {
        goodsId = in.readInt();
        goodsNum = in.readInt();
        itemId = in.readInt();
        address_id = in.readInt();
        isVirtual = in.readInt();
        act_id = in.readInt();
        bargain_id = in.readInt();
    }

    /**
     * The Android Parcelable mechanism looks up this public static field, which must be named
     * CREATOR, to rebuild instances from a Parcel.
     */
    public static final Creator<PlaceOrderIntoDataBean> CREATOR = new Creator<PlaceOrderIntoDataBean>() {
        @Override
        public PlaceOrderIntoDataBean createFromParcel(Parcel in) {
            return new PlaceOrderIntoDataBean(in);
        }

        @Override
        public PlaceOrderIntoDataBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PlaceOrderIntoDataBean[size];
        }
    };

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
    }

    public int getAct_id() {
        return act_id;
    }

    public void setAct_id(int act_id) {
        this.act_id = act_id;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public int getGoodsId() {
        return goodsId;
    }

    /**
     * The parameter is spelled goods_id, but it writes the camel-case field goodsId. The setters
     * for goodsNum and itemId follow the same pattern.
     */
    public void setGoodsId(int goods_id) {
        this.goodsId = goods_id;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goods_num) {
        this.goodsNum = goods_num;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int item_id) {
        this.itemId = item_id;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    /**
     * Returns 0 because only plain ints are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes goodsId, goodsNum, itemId, address_id, isVirtual, act_id and bargain_id as ints in
     * that order. A new field must be added at the same position here and in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeInt(goodsNum);
        dest.writeInt(itemId);
        dest.writeInt(address_id);
        dest.writeInt(isVirtual);
        dest.writeInt(act_id);
        dest.writeInt(bargain_id);
    }

    /**
     * Lists all seven fields, which is useful when logging the parameters sent to the order detail
     * request.
     */
    @Override
    public String toString() {
        return "PlaceOrderIntoDataBean{" +
                "goodsId=" + goodsId +
                ", goodsNum=" + goodsNum +
                ", itemId=" + itemId +
                ", address_id=" + address_id +
                ", isVirtual=" + isVirtual +
                ", act_id=" + act_id +
                ", bargain_id=" + bargain_id +
                '}';
    }
}
