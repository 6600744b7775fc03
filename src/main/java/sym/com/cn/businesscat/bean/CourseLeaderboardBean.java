/*
 * Pairs a list of title strings with a list of DataBean rows. The two lists are separate fields
 * with no link between them in code, so any matching of titles to rows is left to the caller. Only
 * DataBean is Serializable, so a single row can go through Java serialization while the outer
 * class cannot.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class CourseLeaderboardBean {

    /**
     * May be null independently of data.
     */
    private List<String> title;
    private List<DataBean> data;

    public List<String> getTitle() {
        return title;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable with no serialVersionUID, so the JVM computes one from the class shape, and
     * adding or removing a field stops rows serialized before the change from being read back.
     */
    public static class DataBean implements Serializable {

        private int goods_id;
        private String goods_name;
        private String original_img;
        private String name;
        private String title;
        private String avatar;
        private String label_img;
        private String rise;
        private String rise_num;
        /**
         * sell_num is an int while the prices stay strings; missing values read as 0 and null
         * respectively.
         */
        private int sell_num;
        private List<String> logo;
        private String market_price;
        private String shop_price;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLabel_img() {
            return label_img;
        }

        public String getRise() {
            return rise;
        }

        public String getRise_num() {
            return rise_num;
        }

        public int getSell_num() {
            return sell_num;
        }

        public List<String> getLogo() {
            return logo;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getShop_price() {
            return shop_price;
        }
    }
}
