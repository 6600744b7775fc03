/*
 * The outer class has no fields. Its nested entity describes one navigation item with a top color,
 * icons, a title, a recommend string and link data.
 */
package sym.com.cn.businesscat.bean;

public class HomeCategoryBean {


    public static class CategoryNavigateEntity {
        private String h5_top_color;
        private String hot_icon;
        private String img_android;
        private String link_index;
        /**
         * link_type and mid are ints that read as 0 when unset, while link_index is a string. This
         * class maps no link_type value to any behavior.
         */
        private int link_type;
        private int mid;
        private String recommend;
        private String title;

        public String getH5_top_color() {
            return h5_top_color;
        }

        public String getHot_icon() {
            return hot_icon;
        }

        public String getImg_android() {
            return img_android;
        }

        public String getLink_index() {
            return link_index;
        }

        public int getLink_type() {
            return link_type;
        }

        public int getMid() {
            return mid;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getTitle() {
            return title;
        }
    }
}
