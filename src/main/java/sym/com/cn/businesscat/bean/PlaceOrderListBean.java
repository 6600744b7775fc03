/*
 * Pairs one cart line item with the store it belongs to, so that a flat list can show both
 * together. The outer class only holds these two references. The nested StoreInfo class holds
 * store-level figures: identity, logo, own-shop flag, free-shipping threshold, item count and the
 * goods, shipping and total amounts. Both classes are plain mutable holders with no validation or
 * computation.
 */
package sym.com.cn.businesscat.bean;

/**
 * 购物车列表里的数据
 */
public class PlaceOrderListBean {
    /**
     * Stores the caller's reference as given, so later changes to that cart item object show
     * through this entry.
     */
    private PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean cartListBean;
    private StoreInfo storeInfo;//店铺信息

    public PlaceOrderListBean() {
    }

    /**
     * Either argument may be null; nothing here checks them.
     */
    public PlaceOrderListBean(PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean cartListBean, StoreInfo storeInfo) {
        this.cartListBean = cartListBean;
        this.storeInfo = storeInfo;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean getCartListBean() {
        return cartListBean;
    }

    public void setCartListBean(PlaceOrderBean.DataBean.GoodsInfoBean.StoreListBean.CartListBean cartListBean) {
        this.cartListBean = cartListBean;
    }

    //店铺信息
    public static class StoreInfo {
        /**
         * Copies all nine values as given. store_shipping_price arrives as an int and is widened
         * to the double field, so a value of 100 is stored as 100.0.
         */
        public StoreInfo(int store_id, String store_name, String store_logo, int is_own_shop, String store_free_price, int store_goods_num, double store_goods_price, int store_shipping_price, double store_total_price) {
            this.store_id = store_id;
            this.store_name = store_name;
            this.store_logo = store_logo;
            this.is_own_shop = is_own_shop;
            this.store_free_price = store_free_price;
            this.store_goods_num = store_goods_num;
            this.store_goods_price = store_goods_price;
            this.store_shipping_price = store_shipping_price;
            this.store_total_price = store_total_price;
        }

        /**
         * Leaves the strings null and the numbers 0, for callers that fill the object through its
         * setters.
         */
        public StoreInfo() {
        }

        /**
         * store_id : 1
         * store_name : 商店1
         * is_own_shop : 1
         * store_free_price : --	//满包邮的钱
         * store_goods_num : 3	//店铺拥有商品数量
         * store_goods_price : 20.02	//店铺拥有商品价格总和
         * store_shipping_price : 100	//商城运费
         * store_total_price : 120//订单总价
         */

        private int store_id;//店铺id
        private String store_name;//	店铺名
        private String store_logo;//店铺头像图片
        private int is_own_shop;	//是否是自营店铺	0=否  1=是
        /**
         * Kept as text rather than a number; the sample in the block above shows a non-numeric
         * value, so parse it before any arithmetic.
         */
        private String store_free_price;//满包邮的钱
        private int store_goods_num;//店铺拥有商品数量
        private double store_goods_price;//店铺拥有商品价格总和
        private double store_shipping_price;//商城运费
        /**
         * Set independently of the goods and shipping amounts. Nothing in this class adds
         * store_goods_price and store_shipping_price to produce the total.
         */
        private double store_total_price;//订单总价

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public int getIs_own_shop() {
            return is_own_shop;
        }

        public void setIs_own_shop(int is_own_shop) {
            this.is_own_shop = is_own_shop;
        }

        public String getStore_free_price() {
            return store_free_price;
        }

        public void setStore_free_price(String store_free_price) {
            this.store_free_price = store_free_price;
        }

        public int getStore_goods_num() {
            return store_goods_num;
        }

        public void setStore_goods_num(int store_goods_num) {
            this.store_goods_num = store_goods_num;
        }

        public double getStore_goods_price() {
            return store_goods_price;
        }

        public void setStore_goods_price(double store_goods_price) {
            this.store_goods_price = store_goods_price;
        }

        public double getStore_shipping_price() {
            return store_shipping_price;
        }

        public void setStore_shipping_price(double store_shipping_price) {
            this.store_shipping_price = store_shipping_price;
        }

        public double getStore_total_price() {
            return store_total_price;
        }

        /**
         * Stores the value as given; the total is not recomputed when the goods or shipping
         * amounts change.
         */
        public void setStore_total_price(double store_total_price) {
            this.store_total_price = store_total_price;
        }
    }

}
