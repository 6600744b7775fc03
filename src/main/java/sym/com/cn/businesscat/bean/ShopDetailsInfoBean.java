/*
 * Describes one store page: a StoreBean with name, images and credit values, a list of
 * StoreCouponBean, and several counts kept as Strings. Everything is read-only except a coupon's
 * display_status, which is the only value callers can change after loading. Counts come back as
 * text, so any arithmetic or comparison on them needs parsing first, and a missing value arrives
 * as null rather than 0.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ShopDetailsInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private StoreBean store;
        private List<StoreCouponBean> store_coupon;
        /**
         * Held apart from store_coupon; nothing here ties this count to the list's size, so the
         * two can differ.
         */
        private String store_coupon_num;
        private String goodsnum;
        private String newgoodsnum;
        private String hotgoodsnum;

        public StoreBean getStore() {
            return store;
        }

        public List<StoreCouponBean> getStore_coupon() {
            return store_coupon;
        }

        public String getStore_coupon_num() {
            return store_coupon_num;
        }

        public String getGoodsnum() {
            return goodsnum;
        }

        public String getNewgoodsnum() {
            return newgoodsnum;
        }

        public String getHotgoodsnum() {
            return hotgoodsnum;
        }

        /**
         * Each credit score is paired with an is_ field of the same suffix, for example
         * store_desccredit with is_desccredit; all are Strings.
         */
        public static class StoreBean {
            private String store_logo;
            private String store_banner;
            private String store_name;
            private String store_desccredit;
            private String store_servicecredit;
            private String store_deliverycredit;
            private String is_desccredit;
            private String is_servicecredit;
            private String is_deliverycredit;

            public String getStore_logo() {
                return store_logo;
            }

            public String getStore_banner() {
                return store_banner;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_desccredit() {
                return store_desccredit;
            }

            public String getStore_servicecredit() {
                return store_servicecredit;
            }

            public String getStore_deliverycredit() {
                return store_deliverycredit;
            }

            public String getIs_desccredit() {
                return is_desccredit;
            }

            public String getIs_servicecredit() {
                return is_servicecredit;
            }

            public String getIs_deliverycredit() {
                return is_deliverycredit;
            }
        }

        /**
         * One coupon entry; money and money_sub_str are kept as separate strings, and cid is its
         * id as text.
         */
        public static class StoreCouponBean {
            private String money;
            private String money_sub_str;
            private String display_status;
            private String cid;

            public String getMoney() {
                return money;
            }

            public String getMoney_sub_str() {
                return money_sub_str;
            }

            public String getDisplay_status() {
                return display_status;
            }

            /**
             * The only setter in this file; it changes the shared object, so any view holding the
             * same StoreCouponBean sees the new status.
             */
            public void setDisplay_status(String display_status) {
                this.display_status = display_status;
            }

            public String getCid() {
                return cid;
            }
        }
    }
}
