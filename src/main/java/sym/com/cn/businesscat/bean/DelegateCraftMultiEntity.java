/*
 * Flat record with no wrapper: two int ids plus string and list fields, all getter-only except
 * is_follow, whose setter lets callers change that one value on an existing instance. Int fields
 * read 0 when absent and the others read null.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class DelegateCraftMultiEntity {

    private int goods_id;
    private int user_id;
    /**
     * A string rather than a boolean; setIs_follow overwrites it with whatever text is passed.
     */
    private String is_follow;
    private String service_img;
    private String android_service_wechat_code_img;
    /**
     * label and logo are string lists that may be null, so check them before looping.
     */
    private List<String> label;
    private String img;
    private String avatar;
    private String name;
    private String title;
    private String course_name;
    private String video_img;
    private String video_url;
    private String shop_price;
    private String market_price;
    private List<String> logo;
    /**
     * Both sell_num and sell_num_str are carried; neither is derived from the other here, so they
     * can disagree.
     */
    private String sell_num;
    private String sell_num_str;

    public int getGoods_id() {
        return goods_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getService_img() {
        return service_img;
    }

    public String getAndroid_service_wechat_code_img() {
        return android_service_wechat_code_img;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getImg() {
        return img;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public List<String> getLogo() {
        return logo;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getSell_num_str() {
        return sell_num_str;
    }
}
