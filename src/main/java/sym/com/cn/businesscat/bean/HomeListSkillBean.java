/*
 * Holds one skill or course entry of a home list as read-only fields: prices, tags, user info and
 * link targets. No constructor or setter assigns them, so the values can only come in through
 * reflection and otherwise stay null. Each getter returns its field directly, and the three List
 * getters return the stored list, not a copy, so changes through them alter this bean.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeListSkillBean {

    /**
     * Every price field, including market_price and shop_price, is a String. Comparing or adding
     * prices needs parsing by the caller, which must also cope with null or non-numeric text.
     */
    private String act_price;
    private String act_type;
    private String android_service_wechat_code_img;
    private String banana_id;
    private String banner_url;
    private List<String> course_welfare;
    private String goods_name;
    private String goods_type;
    private String html_url;
    private String is_collect;
    private String is_service_wechat_code;
    private String link_class;
    private String market_price;
    private String mod_type;
    private String pid;
    /**
     * random_logo is a list of strings returned by reference. Its order and length come from
     * whatever filled it, and nothing here limits either.
     */
    private List<String> random_logo;
    private String resource_id;
    private String search_list_img;
    private String shop_price;
    private String student_num_str;
    private String subtitle;
    private String tag_img_name;
    /**
     * tag_one as a list and tag_one_str as a single string are separate fields. No code here
     * derives one from the other, so nothing keeps them consistent.
     */
    private List<String> tag_one;
    private String tag_one_str;
    private String tag_two_str;
    private String titles;
    private String type;
    private String user_logo;
    /**
     * Like every field in the class, it has no setter and no default other than null.
     */
    private String user_nickname;

    public String getAct_price() {
        return act_price;
    }

    public String getAct_type() {
        return act_type;
    }

    public String getAndroid_service_wechat_code_img() {
        return android_service_wechat_code_img;
    }

    public String getBanana_id() {
        return banana_id;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public List<String> getCourse_welfare() {
        return course_welfare;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getHtml_url() {
        return html_url;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getIs_service_wechat_code() {
        return is_service_wechat_code;
    }

    public String getLink_class() {
        return link_class;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMod_type() {
        return mod_type;
    }

    public String getPid() {
        return pid;
    }

    public List<String> getRandom_logo() {
        return random_logo;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getSearch_list_img() {
        return search_list_img;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getStudent_num_str() {
        return student_num_str;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag_img_name() {
        return tag_img_name;
    }

    public List<String> getTag_one() {
        return tag_one;
    }

    public String getTag_one_str() {
        return tag_one_str;
    }

    public String getTag_two_str() {
        return tag_two_str;
    }

    public String getTitles() {
        return titles;
    }

    public String getType() {
        return type;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
