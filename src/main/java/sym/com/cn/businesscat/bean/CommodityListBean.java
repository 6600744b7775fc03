/*
 * Holds a list of goods rows with id, state, serial, name, image, two prices, three flags, sales
 * and stock. The recommend, hot and new flags are the only fields with setters, so callers can
 * change them on a row after it is filled, while every other field stays read-only here.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CommodityListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * goods_id is an int that reads 0 when unset, while the other fields are strings that read
         * null.
         */
        private int goods_id;
        private String goods_state;
        private String goods_sn;
        private String goods_name;
        private String original_img;
        private String shop_price;
        private String market_price;
        private String is_recommend;
        private String is_hot;
        private String is_new;
        private String sales_sum;
        private String store_count;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_state() {
            return goods_state;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        /**
         * Sets the flag to any string, null included, with no check of its value; setIs_hot and
         * setIs_new below work the same way.
         */
        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public String getSales_sum() {
            return sales_sum;
        }

        public String getStore_count() {
            return store_count;
        }
    }
}
