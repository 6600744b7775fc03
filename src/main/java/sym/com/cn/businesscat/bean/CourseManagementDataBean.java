/*
 * Read-only list of course rows, each mixing int fields with string fields, all reachable only
 * through getters.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CourseManagementDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * A string state and an int status are kept as separate values; an absent status reads as
         * 0.
         */
        private String state;
        private int status;
        private String course_name;
        private String img;
        private String duration;
        /**
         * Reads 0 when the count is absent, so 0 can also mean missing.
         */
        private int catalog_num;
        private String shop_price;
        private String market_price;
        private String admin_note;

        public int getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public int getStatus() {
            return status;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getImg() {
            return img;
        }

        public String getDuration() {
            return duration;
        }

        public int getCatalog_num() {
            return catalog_num;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getAdmin_note() {
            return admin_note;
        }
    }
}
