/*
 * An outer Serializable class with five String metadata fields wraps a BrandDetailsEntity that
 * carries eighteen String fields and three List<String> fields. The entity's accessors only store
 * and return values, with no parsing or defaults. Three entity fields (certified_url,
 * join_support_tag and img_url) have getters but no setters, so code using the class cannot assign
 * them through its methods. Every other entity field has both a getter and a setter.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * describe:品牌详情JavaBean（携带对象数据）----------------------
 */

public class BrandDetailsBean implements Serializable {

    /**
     * Null until setData is called; getData does not build a default entity.
     */
    private BrandDetailsEntity data;
    private String transid;
    private String restime;
    private String respcode;
    private String resmsg;
    private String signature;

    public BrandDetailsEntity getData() {
        return data;
    }

    public void setData(BrandDetailsEntity data) {
        this.data = data;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getRestime() {
        return restime;
    }

    public void setRestime(String restime) {
        this.restime = restime;
    }

    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Static nested class holding one brand's detail fields; it can be built on its own as new
     * BrandDetailsBean.BrandDetailsEntity().
     */
    public static class BrandDetailsEntity {
        /**
         * Declared ahead of the field it writes. Java lets a method use fields declared later in
         * the class, so this order has no effect.
         */
        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        private String is_certified;
        private String project_introduce;
        private String license_img;
        private String add_time;
        private String industry_name;
        private String pid;
        /**
         * Store counts such as total_direct_store and join_store are held as Strings, so summing
         * or comparing them needs parsing and null handling by the caller.
         */
        private String total_direct_store;
        private String combiner;
        private String brand_name;
        private String certified_url;
        /**
         * min_money and max_money are independent Strings; nothing here enforces an order between
         * them or a numeric form.
         */
        private String min_money;
        private String max_money;
        private String logo;
        private String buildtime;
        private String mobel_num;
        private String combiner_gender;
        private String join_store;
        /**
         * publish_time, add_time and buildtime are raw strings, with no date parsing or format
         * check.
         */
        private String publish_time;
        private List<String> join_support_tag;
        private List<String> join_area;
        private List<String> img_url;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBuildtime() {
            return buildtime;
        }

        public void setBuildtime(String buildtime) {
            this.buildtime = buildtime;
        }

        public String getJoin_store() {
            return join_store;
        }

        public void setJoin_store(String join_store) {
            this.join_store = join_store;
        }

        public String getTotal_direct_store() {
            return total_direct_store;
        }

        public void setTotal_direct_store(String total_direct_store) {
            this.total_direct_store = total_direct_store;
        }

        public String getMin_money() {
            return min_money;
        }

        public void setMin_money(String min_money) {
            this.min_money = min_money;
        }

        public String getMax_money() {
            return max_money;
        }

        public void setMax_money(String max_money) {
            this.max_money = max_money;
        }

        public String getProject_introduce() {
            return project_introduce;
        }

        public void setProject_introduce(String project_introduce) {
            this.project_introduce = project_introduce;
        }

        public String getCombiner() {
            return combiner;
        }

        public void setCombiner(String combiner) {
            this.combiner = combiner;
        }

        public String getCombiner_gender() {
            return combiner_gender;
        }

        public void setCombiner_gender(String combiner_gender) {
            this.combiner_gender = combiner_gender;
        }

        public String getMobel_num() {
            return mobel_num;
        }

        public void setMobel_num(String mobel_num) {
            this.mobel_num = mobel_num;
        }

        public String getLicense_img() {
            return license_img;
        }

        public void setLicense_img(String license_img) {
            this.license_img = license_img;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getIs_certified() {
            return is_certified;
        }

        public void setIs_certified(String is_certified) {
            this.is_certified = is_certified;
        }

        /**
         * This field has read access only, so it stays null for any instance built and filled only
         * through this class's setters.
         */
        public String getCertified_url() {
            return certified_url;
        }


        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }


        /**
         * Returns the stored list itself, so edits to the returned list change this entity; it is
         * null if never set.
         */
        public List<String> getJoin_area() {
            return join_area;
        }

        public void setJoin_area(List<String> join_area) {
            this.join_area = join_area;
        }

        public List<String> getJoin_support_tag() {
            return join_support_tag;
        }


        /**
         * Like getJoin_support_tag, this getter has no setter. For an entity filled only through
         * its setters it returns null, so check the result before iterating.
         */
        public List<String> getImg_url() {
            return img_url;
        }
    }
}
