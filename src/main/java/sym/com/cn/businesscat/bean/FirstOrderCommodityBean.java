/*
 * Holds a list of goods entries, each with an id, an image, a name, a quantity and two price
 * fields, all read-only strings. No setters exist, so every value comes from whatever filled the
 * object.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class FirstOrderCommodityBean {

    private List<FirstOrderCommodityEntity> data;

    public List<FirstOrderCommodityEntity> getData() {
        return data;
    }

    public static class FirstOrderCommodityEntity {
        private String goods_id;
        private String goods_img;
        private String goods_name;
        /**
         * Prices are strings, so they must be parsed before low_price and shop_price are compared.
         * As text, "9" sorts after "10".
         */
        private String low_price;
        private String num;
        private String shop_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getLow_price() {
            return low_price;
        }

        public String getNum() {
            return num;
        }

        public String getShop_price() {
            return shop_price;
        }
    }
}
