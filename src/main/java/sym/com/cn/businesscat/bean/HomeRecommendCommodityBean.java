/*
 * Nests two static classes describing a recommended commodity block and its goods entries, with no
 * fields of its own in the outer class. A block holds its list of goods plus keyword1, link_index
 * and title strings. Each goods entry carries ids, names, image and price text, and a list of
 * CommodityEntity.XbCommodityLabelEntity. All values are read-only here and stay null unless
 * filled through reflection.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

/**
 * The outer class declares no fields or methods and only serves as a namespace for the nested
 * types.
 */
public class HomeRecommendCommodityBean {


    /**
     * The class is static, so a block can be built without an outer instance. getGoodslist returns
     * the stored list itself.
     */
    public static class RecommendCommodityBean {
        private List<RecommendCommodityEntity> goodslist;
        private String keyword1;
        private String link_index;
        private String title;

        public List<RecommendCommodityEntity> getGoodslist() {
            return goodslist;
        }

        public String getKeyword1() {
            return keyword1;
        }

        public String getLink_index() {
            return link_index;
        }

        public String getTitle() {
            return title;
        }

        /**
         * goods_id is a String here, so matching it against int ids elsewhere needs a conversion
         * by the caller.
         */
        public static class RecommendCommodityEntity {
            private String extraprice;
            private String goods_id;
            private String goods_img;
            private String goods_name;
            private String is_video;
            private String price;
            /**
             * The list elements are of the CommodityEntity.XbCommodityLabelEntity type. The getter
             * returns the stored list without copying it.
             */
            private List<CommodityEntity.XbCommodityLabelEntity> tag_two;
            private String type;

            public String getExtraprice() {
                return extraprice;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getIs_video() {
                return is_video;
            }

            public String getPrice() {
                return price;
            }

            public List<CommodityEntity.XbCommodityLabelEntity> getTag_two() {
                return tag_two;
            }

            public String getType() {
                return type;
            }
        }
    }
}
