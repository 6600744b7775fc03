/*
 * List of goods under data, each with an image, an integer goods id and two prices, act_price and
 * shop_price.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class TutorialSnappingHeadBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String original_img;
        /**
         * Both prices are Strings; compare or subtract them only after parsing.
         */
        private String act_price;
        private String shop_price;
        private int goods_id;

        public String getOriginal_img() {
            return original_img;
        }

        public String getAct_price() {
            return act_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public int getGoods_id() {
            return goods_id;
        }
    }
}
