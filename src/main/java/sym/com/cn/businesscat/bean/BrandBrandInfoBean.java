/*
 * Carries a list of brand summary entries, each with an id, a list image, a certification flag, a
 * name, money bounds and support tags.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class BrandBrandInfoBean {

    private List<BrandEntity> data;

    public List<BrandEntity> getData() {
        return data;
    }

    public static class BrandEntity {

        private String pid;
        private String search_list_img;
        private String is_certified;
        private String brand_name;
        /**
         * The bounds are Strings, so sorting or filtering by money needs parsing, with null
         * handled.
         */
        private String min_money;
        private String max_money;
        /**
         * A list of tags here, unlike the single String of the same name in BBrandDataBean.
         */
        private List<String> join_support_tag;

        public String getPid() {
            return pid;
        }

        public String getSearch_list_img() {
            return search_list_img;
        }

        public String getIs_certified() {
            return is_certified;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getMax_money() {
            return max_money;
        }

        public List<String> getJoin_support_tag() {
            return join_support_tag;
        }
    }
}
