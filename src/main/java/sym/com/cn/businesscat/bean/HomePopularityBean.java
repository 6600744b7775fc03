/*
 * Wraps a list of popular project entries, each a flat set of string fields plus two string lists,
 * all exposed through getters only. The outer getData returns the stored list, and each entry's
 * getters return their fields unchanged. No setter or constructor assigns anything, so fields stay
 * null unless filled through reflection. Counts and money amounts are Strings, so any arithmetic
 * on them needs parsing first.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomePopularityBean {

    private List<PopularityProjectEntity> data;

    public List<PopularityProjectEntity> getData() {
        return data;
    }

    /**
     * The class is static, so an entry can be created without an enclosing HomePopularityBean and
     * holds no reference to one.
     */
    public static class PopularityProjectEntity {
        private String brand_name;
        /**
         * collect_logo and join_support_tag are the two list fields. Both getters return the
         * stored list, not a copy.
         */
        private List<String> collect_logo;
        private String collect_num;
        private String industry_name;
        private String info;
        private String is_certified;
        private String is_video;
        private List<String> join_support_tag;
        /**
         * min_money and max_money are separate Strings, and no order between them is enforced
         * here. A caller that shows or checks a range must parse both and decide what to do when
         * either is null.
         */
        private String max_money;
        private String min_money;
        private String pid;
        private String rj_num;
        private String search_list_img;
        private String shop_sum;
        /**
         * view, rj_num, collect_num and shop_sum are all counts stored as text.
         */
        private String view;

        public String getBrand_name() {
            return brand_name;
        }

        public List<String> getCollect_logo() {
            return collect_logo;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getInfo() {
            return info;
        }

        public String getIs_certified() {
            return is_certified;
        }

        public String getIs_video() {
            return is_video;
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

        public String getRj_num() {
            return rj_num;
        }

        public String getSearch_list_img() {
            return search_list_img;
        }

        public String getShop_sum() {
            return shop_sum;
        }

        public String getView() {
            return view;
        }
    }
}
