/*
 * Holds a shop's header data: logo, name, banner, three credit values each paired with an is_
 * field, coupon tags and store_zy. Every field is a String or a list of Strings with only a
 * getter. Callers must parse any number-like value before using it as a number.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class PersonalHomepageShopInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String store_logo;
        private String store_name;
        private String store_desccredit;
        private String store_servicecredit;
        private String store_deliverycredit;
        /**
         * Each is_ field sits beside the score field of the same suffix (desccredit,
         * servicecredit, deliverycredit); both are plain Strings, and nothing here checks one
         * against the other.
         */
        private String is_desccredit;
        private String is_servicecredit;
        private String is_deliverycredit;
        private List<String> coupon_tag;
        private String store_banner;
        private String store_zy;

        public String getStore_logo() {
            return store_logo;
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

        public List<String> getCoupon_tag() {
            return coupon_tag;
        }

        public String getStore_banner() {
            return store_banner;
        }

        public String getStore_zy() {
            return store_zy;
        }
    }
}
