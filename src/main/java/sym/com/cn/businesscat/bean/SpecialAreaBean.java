/*
 * Holds a titled list of SpecialAreaEntity records, with title stored beside data rather than
 * inside it. Each record has brand and industry names, an image, a money range, counts and flags,
 * all as Strings, plus a list of tag strings. Since min_money and max_money are text, comparing or
 * ordering ranges needs parsing, and either end may be null.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class SpecialAreaBean {
    private List<SpecialAreaEntity> data;
    private String title;

    public List<SpecialAreaEntity> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public static class SpecialAreaEntity {
        private String is_video;
        private String search_list_img;
        private String is_certified;
        private String brand_name;
        private String min_money;
        private String max_money;
        /**
         * A list, so a record may carry zero, one or many tags, or null if absent.
         */
        private List<String> join_support_tag;
        private String store_num;
        private String view;
        private String rj_num;
        /**
         * Kept as a String id, like the other values here.
         */
        private String pid;
        private String industry_name;

        public String getIs_video() {
            return is_video;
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

        public String getStore_num() {
            return store_num;
        }

        public String getView() {
            return view;
        }

        public String getRj_num() {
            return rj_num;
        }

        public String getPid() {
            return pid;
        }

        public String getIndustry_name() {
            return industry_name;
        }
    }
}
