/*
 * Describes one goods item: ids, name, images, a video flag, prices, store and seller ids, a
 * service-wechat flag and image, two tag lists, and lists of recommended categories and brands.
 * Every field is read by getter only. Tag styling comes from the nested XbCommodityLabelEntity,
 * which pairs a name with border and color type strings.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CommodityEntity {

    private String type;
    private String goods_id;
    private String goods_name;
    private String img_url;
    private String search_list_img;
    /**
     * is_video is a string flag; this class does not turn it into a boolean.
     */
    private String is_video;
    /**
     * min_price and extraprice are strings, so any price arithmetic needs parsing by the caller.
     */
    private String min_price;
    private String extraprice;
    private String store_name;
    private String user_id;
    private String is_service_wechat_code;
    private String android_service_wechat_code_img;
    /**
     * tag_one holds bare strings while tag_two holds label objects with style fields; the two
     * lists are independent of each other.
     */
    private List<String> tag_one;
    private List<XbCommodityLabelEntity> tag_two;
    private List<RecommendCategoryEntity> recommend_category;
    private List<RecommendBrandEntity> recommend_brand;

    public String getType() {
        return type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getSearch_list_img() {
        return search_list_img;
    }

    public String getIs_video() {
        return is_video;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getExtraprice() {
        return extraprice;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getIs_service_wechat_code() {
        return is_service_wechat_code;
    }

    public String getAndroid_service_wechat_code_img() {
        return android_service_wechat_code_img;
    }

    public List<String> getTag_one() {
        return tag_one;
    }

    public List<XbCommodityLabelEntity> getTag_two() {
        return tag_two;
    }

    public List<RecommendCategoryEntity> getRecommend_category() {
        return recommend_category;
    }

    public List<RecommendBrandEntity> getRecommend_brand() {
        return recommend_brand;
    }

    public static class XbCommodityLabelEntity {

        private String name;
        private String border_type;
        private String color_type;

        public String getName() {
            return name;
        }

        public String getBorder_type() {
            return border_type;
        }

        public String getColor_type() {
            return color_type;
        }
    }
}
