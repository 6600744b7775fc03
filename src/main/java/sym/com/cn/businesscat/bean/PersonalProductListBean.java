/*
 * Carries a store's name and goods count together with a list of goods, each with an id, image,
 * name, two prices as Strings, two tag lists and a binding flag. is_binding is the only field with
 * a setter, so it is the one value a caller can change in place after loading.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class PersonalProductListBean {
    private StoreInfoBean store_info;
    private List<DataBean> data;

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int is_binding;
        private int goods_id;
        private String original_img;
        private String goods_name;
        private String market_price;
        private String shop_price;
        private String is_video;
        private List<String> tag_one;
        /**
         * The element type is declared in CommodityEntity, not in this file.
         */
        private List<CommodityEntity.XbCommodityLabelEntity> tag_two;

        public int getIs_binding() {
            return is_binding;
        }

        /**
         * Writes the new flag into this item only; the other items in data keep their own values.
         */
        public void setIs_binding(int is_binding) {
            this.is_binding = is_binding;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getIs_video() {
            return is_video;
        }

        public List<String> getTag_one() {
            return tag_one;
        }

        public List<CommodityEntity.XbCommodityLabelEntity> getTag_two() {
            return tag_two;
        }
    }

    public static class StoreInfoBean {
        private String store_name;
        /**
         * goods_num is a String, unlike the int goods_id on each item.
         */
        private String goods_num;

        public String getStore_name() {
            return store_name;
        }

        public String getGoods_num() {
            return goods_num;
        }
    }
}
