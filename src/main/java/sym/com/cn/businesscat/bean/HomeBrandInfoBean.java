/*
 * Holds a list of brand entries. Each has a name, a certification flag, support tags, a price
 * range, a pid and a list image, all read-only.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeBrandInfoBean {

    private List<BrandEntity> data;

    public List<BrandEntity> getData() {
        return data;
    }

    public static class BrandEntity {
        private String brand_name;
        /**
         * is_certified is a string rather than a boolean, so checks on it compare text.
         */
        private String is_certified;
        private List<String> join_support_tag;
        /**
         * Price bounds are strings, so compare them only after parsing. As text, "50" sorts after
         * "100".
         */
        private String max_money;
        private String min_money;
        private String pid;
        private String search_list_img;

        public String getBrand_name() {
            return brand_name;
        }

        public String getIs_certified() {
            return is_certified;
        }

        public List<String> getJoin_support_tag() {
            return join_support_tag;
        }

        public String getMax_money() {
            return max_money;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getPid() {
            return pid;
        }

        public String getSearch_list_img() {
            return search_list_img;
        }
    }
}
