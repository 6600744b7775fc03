/*
 * Holds a list of DataBean entries with goods, store and coupon fields. Every field except status
 * can only be filled by reflection. status alone has a setter, so it is the one value callers can
 * change on an entry after it arrives, and a later getStatus returns the new value.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CouponCenterBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * cid is the only int field; when absent it reads 0, not null, so a real 0 cannot be told
         * apart from a missing value.
         */
        private int cid;
        private String goods_id;
        private String goods_img;
        private String goods_name;
        private String low_price;
        private String store_id;
        private String store_logo;
        /**
         * Money and price values are strings, so any arithmetic on them needs parsing first.
         */
        private String money;
        private String coupon;
        private String content;
        private String create_type;
        private String status;
        private String isset;

        public int getCid() {
            return cid;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getLow_price() {
            return low_price;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public String getMoney() {
            return money;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_type() {
            return create_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsset() {
            return isset;
        }
    }
}
