/*
 * Holds a list of DataBean records, each with twelve string fields: an image, a brand name, price
 * bounds, two time values and several id-like values. All are read-only strings, so numeric work
 * needs parsing first.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class SearchRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String search_list_img;
        private String brand_name;
        /**
         * min_money and max_money are strings, so a text comparison can mislead: "10" sorts before
         * "9.5" because '1' comes before '9'.
         */
        private String min_money;
        private String max_money;
        /**
         * time and timelong are separate strings; nothing here derives one from the other.
         */
        private String time;
        private String timelong;
        private String type;
        private String telstar;
        /**
         * insprserver and imsprserver differ by one letter but are separate fields with separate
         * getters; picking the wrong getter compiles without complaint.
         */
        private String insprserver;
        private String pid;
        private String imsprserver;
        private String accid;

        public String getSearch_list_img() {
            return search_list_img;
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

        public String getTime() {
            return time;
        }

        public String getTimelong() {
            return timelong;
        }

        public String getType() {
            return type;
        }

        public String getTelstar() {
            return telstar;
        }

        public String getInsprserver() {
            return insprserver;
        }

        public String getPid() {
            return pid;
        }

        public String getImsprserver() {
            return imsprserver;
        }

        public String getAccid() {
            return accid;
        }
    }
}
