/*
 * Recommendation list with a respcode String beside data, a list of SmallBDataBean goods. Each
 * item has an integer goods id and click count, an is_video flag, image, name, price and two tag
 * lists, the first of plain strings and the second of CommodityEntity.XbCommodityLabelEntity
 * objects.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class mSmallBRecommendBean {
    /**
     * respcode is carried next to data rather than inside it, and is a String, not a number.
     */
    private String respcode;
    private List<SmallBDataBean> data;

    public String getRespcode() {
        return respcode;
    }

    public List<SmallBDataBean> getData() {
        return data;
    }

    public static class SmallBDataBean {
        private int goods_id;
        /**
         * Video flag is a String; compare it by text.
         */
        private String is_video;
        private String original_img;
        private String goods_name;
        private List<String> tag_one;
        private List<CommodityEntity.XbCommodityLabelEntity> tag_two;
        private String shop_price;
        private int click_count;

        public int getGoods_id() {
            return goods_id;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public List<String> getTag_one() {
            return tag_one;
        }

        public List<CommodityEntity.XbCommodityLabelEntity> getTag_two() {
            return tag_two;
        }

        public String getShop_price() {
            return shop_price;
        }

        public int getClick_count() {
            return click_count;
        }
    }
}
