/*
 * Holds one list item with brand and company names, images, store counts, a message count, a money
 * range, a level, a brand logo, two String lists and a list of styled labels. Every getter is
 * null-safe and returns an empty String or a new empty list for a missing value, while setters
 * store values as given. Each LabelArrBean pairs a label name with a text color and a background
 * color, also held as null-safe Strings.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeListJoinProjectBean {

    private String resource_id;
    private String brand_name;
    private String search_list_img;
    private String company_name;
    private String join_store;
    private String total_direct_store;
    private String message_num;
    private String min_money;
    private String max_money;
    private String level;
    private String brand_logo;
    private List<String> logo;
    private List<String> label;
    /**
     * Styled labels, separate from the plain label list; this class does not keep the two in step.
     */
    private List<LabelArrBean> label_arr;

    public List<LabelArrBean> getLabel_arr() {
        // When label_arr is null, this builds a new empty list on each call, so anything added to
        // the result is not stored. A stored list is returned itself, so edits to it show through.
        return label_arr == null ? new ArrayList<>() : label_arr;
    }

    public void setLabel_arr(List<LabelArrBean> label_arr) {
        this.label_arr = label_arr;
    }

    public String getResource_id() {
        return resource_id == null ? "" : resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getBrand_name() {
        return brand_name == null ? "" : brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSearch_list_img() {
        return search_list_img == null ? "" : search_list_img;
    }

    public void setSearch_list_img(String search_list_img) {
        this.search_list_img = search_list_img;
    }

    public String getCompany_name() {
        return company_name == null ? "" : company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Store counts are Strings and read as "" when missing, so parse them only after checking for
     * empty.
     */
    public String getJoin_store() {
        return join_store == null ? "" : join_store;
    }

    public void setJoin_store(String join_store) {
        this.join_store = join_store;
    }

    public String getTotal_direct_store() {
        return total_direct_store == null ? "" : total_direct_store;
    }

    public void setTotal_direct_store(String total_direct_store) {
        this.total_direct_store = total_direct_store;
    }

    public List<String> getLabel() {
        return label == null ? new ArrayList<>() : label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBrand_logo() {
        return brand_logo == null ? "" : brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public List<String> getLogo() {
        return logo == null ? new ArrayList<>() : logo;
    }

    public void setLogo(List<String> logo) {
        this.logo = logo;
    }

    public String getMessage_num() {
        return message_num == null ? "" : message_num;
    }

    public void setMessage_num(String message_num) {
        this.message_num = message_num;
    }

    /**
     * getMin_money and getMax_money return the stored text. Nothing checks that the minimum is not
     * above the maximum, and an absent bound reads as "", which Integer.parseInt("") rejects with
     * NumberFormatException.
     */
    public String getMin_money() {
        return min_money == null ? "" : min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getMax_money() {
        return max_money == null ? "" : max_money;
    }

    public void setMax_money(String max_money) {
        this.max_money = max_money;
    }

    /**
     * The only class in this file that implements Serializable; its three fields are Strings.
     */
    public static class LabelArrBean implements Serializable {

        private String name;
        private String f_color;
        private String bg_color;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Color values are returned as stored text with no format check; a missing color reads as
         * "", so any color parsing must handle that case.
         */
        public String getF_color() {
            return f_color == null ? "" : f_color;
        }

        public void setF_color(String f_color) {
            this.f_color = f_color;
        }

        public String getBg_color() {
            return bg_color == null ? "" : bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }
    }
}
