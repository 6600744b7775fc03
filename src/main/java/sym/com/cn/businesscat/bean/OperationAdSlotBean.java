/*
 * Defines two nested types: BannerBean, with eight string fields, and DataBean, which mixes
 * strings with the ints link_type and mid. The outer class has no fields, so nothing here ties
 * either type to it or to each other.
 */
package sym.com.cn.businesscat.bean;

public class OperationAdSlotBean {


    public static class BannerBean {
        private String banana_id;
        private String banner_url;
        private String html_url;
        private String link_class;
        private String pid;
        private String subtitle;
        private String titles;
        private String type;

        public String getBanana_id() {
            return banana_id;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public String getHtml_url() {
            return html_url;
        }

        public String getLink_class() {
            return link_class;
        }

        public String getPid() {
            return pid;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitles() {
            return titles;
        }

        public String getType() {
            return type;
        }
    }

    public static class DataBean {
        private String hot_icon;
        private String img_android;
        private String is_hot;
        private String link_index;
        /**
         * link_type and mid are ints that read 0 when missing, while link_index, is_hot and the
         * other strings read null. Callers must therefore test the two kinds of field for absence
         * differently.
         */
        private int link_type;
        private int mid;
        private String title;

        public String getHot_icon() {
            return hot_icon;
        }

        public String getImg_android() {
            return img_android;
        }

        public String getIs_hot() {
            return is_hot;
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

        public String getTitle() {
            return title;
        }
    }
}
