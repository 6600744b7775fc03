/*
 * A flat record for one recommended brand: project id, list image, name, money range, industry,
 * certification flag, description and video flag. Every field is a String and nothing is checked
 * or converted, so callers parse the money values and compare the flags themselves.
 */
package sym.com.cn.businesscat.bean;

public class RecommendBrandEntity {

    /**
     * min_money : 6
     * max_money : 10
     * industry_name : 互联网
     * is_certified : 是
     * describe : 描述描述描述描述描述描述描述描述描述描述描述
     * is_video : 是
     */

    private String project_id;
    /**
     * Image reference used for the brand in search lists.
     */
    private String search_list_img;
    private String brand_name;
    /**
     * Text such as "6" in the sample. Nothing here checks that it is numeric or no greater than
     * max_money.
     */
    private String min_money;
    /**
     * Text such as "10" in the sample; it must be parsed before any numeric comparison.
     */
    private String max_money;
    private String industry_name;
    /**
     * The sample holds the word "是" (yes) rather than a number, so compare it as text.
     */
    private String is_certified;
    private String describe;
    /**
     * Like is_certified, the sample holds the text "是", so compare it as a string.
     */
    private String is_video;

    /**
     * Returns the id as text; it may be null if the field was never set.
     */
    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSearch_list_img() {
        return search_list_img;
    }

    public void setSearch_list_img(String search_list_img) {
        this.search_list_img = search_list_img;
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

    public String getIs_certified() {
        return is_certified;
    }

    public void setIs_certified(String is_certified) {
        this.is_certified = is_certified;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }
}
