/*
 * Holds a list of brand resource entries plus a resource_num string stored beside the list. Each
 * entry carries display strings such as a title, a label, a description, an icon and an image, as
 * well as a minimum money value.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeBrandListBean {

    private List<DataBean> data;
    /**
     * A separate string, not derived from the list, so it can differ from getData().size().
     * Nothing here keeps the two in step.
     */
    private String resource_num;

    public List<DataBean> getData() {
        return data;
    }

    public String getResource_num() {
        return resource_num;
    }

    public static class DataBean {
        private String title;
        private String label;
        /**
         * view_num and min_money are strings, so they can be shown as they are, but any arithmetic
         * needs parsing first.
         */
        private String view_num;
        private String brand_name;
        private String describe;
        private String min_money;
        private String icon;
        private String img;
        private String resource_id;

        public String getTitle() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public String getView_num() {
            return view_num;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getIcon() {
            return icon;
        }

        public String getImg() {
            return img;
        }

        public String getResource_id() {
            return resource_id;
        }
    }
}
