/*
 * One record type serves both goods results and order results: DataBean mixes goods fields such as
 * goods_name, shop_price and sales_sum with order fields such as order_sn, consignee and
 * order_goods. A record fills whichever set applies and leaves the rest null, or 0 for the two int
 * ids. The three is_ flags are the only values with setters, so callers can change them after
 * loading.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ShopSearchBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so an absent id reads as 0, which cannot be told apart from a real 0.
         */
        private int goods_id;
        private int order_id;
        private String is_recommend;
        private String is_new;
        private String is_hot;
        private String original_img;
        private String goods_name;
        /**
         * Plain strings, while tag_two holds CommodityEntity.XbCommodityLabelEntity objects; the
         * two tag lists are separate.
         */
        private List<String> tag_one;
        private String shop_price;
        private List<CommodityEntity.XbCommodityLabelEntity> tag_two;
        private String order_sn;
        private String consignee;
        private String add_time;
        private String total_goods_num;
        private String total_amount;
        /**
         * A list of strings rather than one value, so a single order can carry several status
         * texts.
         */
        private List<String> order_status_desc;
        private List<OrderGoodsBean> order_goods;
        private String goods_sn;
        private String market_price;
        private String sales_sum;
        private String store_count;

        public int getGoods_id() {
            return goods_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        /**
         * Replaces the flag in place; the object is shared with whatever list holds it.
         */
        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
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

        public String getShop_price() {
            return shop_price;
        }

        public List<CommodityEntity.XbCommodityLabelEntity> getTag_two() {
            return tag_two;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getTotal_goods_num() {
            return total_goods_num;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public List<String> getOrder_status_desc() {
            return order_status_desc;
        }

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSales_sum() {
            return sales_sum;
        }

        public String getStore_count() {
            return store_count;
        }

        /**
         * Carries only an image string per ordered item.
         */
        public static class OrderGoodsBean {
            private String original_img;

            public String getOriginal_img() {
                return original_img;
            }
        }
    }
}
