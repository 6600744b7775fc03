/*
 * Wraps one brand record under data, made of string fields and a list of image entries. The
 * wrapper is not Serializable, but DataBean and ProjectImgBean are, so the inner record can be
 * written with Java serialization on its own.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class BBrandDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a field changes it, and an older serialized copy then fails to read
     * back with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private String project_id;
        private String brand_name;
        private String logo;
        private String is_certified;
        /**
         * The money bounds are Strings, so any range check must parse them first and handle null
         * or non-numeric values.
         */
        private String min_money;
        private String max_money;
        private String industry_id;
        private String industry_name;
        private String buildtime;
        private String total_direct_store;
        private String join_store;
        private String combiner;
        private String combiner_gender;
        private String mobel_num;
        private String product;
        /**
         * A single String here, whereas BrandBrandInfoBean holds join_support_tag as a list of
         * strings.
         */
        private String join_support_tag;
        private String project_introduce;
        private String html_project_introduce;
        private String join_area;
        private List<ProjectImgBean> project_img;

        public String getProject_id() {
            return project_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getIs_certified() {
            return is_certified;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getMax_money() {
            return max_money;
        }

        public String getIndustry_id() {
            return industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getBuildtime() {
            return buildtime;
        }

        public String getTotal_direct_store() {
            return total_direct_store;
        }

        public String getJoin_store() {
            return join_store;
        }

        public String getCombiner() {
            return combiner;
        }

        public String getCombiner_gender() {
            return combiner_gender;
        }

        public String getMobel_num() {
            return mobel_num;
        }

        public String getProduct() {
            return product;
        }

        public String getJoin_support_tag() {
            return join_support_tag;
        }

        public String getProject_introduce() {
            return project_introduce;
        }

        public String getHtml_project_introduce() {
            return html_project_introduce;
        }

        public String getJoin_area() {
            return join_area;
        }

        public List<ProjectImgBean> getProject_img() {
            return project_img;
        }

        /**
         * Must stay Serializable: DataBean serializes project_img, and a non-empty list of
         * non-serializable elements would throw NotSerializableException.
         */
        public static class ProjectImgBean implements Serializable {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
