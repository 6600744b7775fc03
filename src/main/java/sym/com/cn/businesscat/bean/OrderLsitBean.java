/*
 * Holds a list of DataBean entries. Each entry has add_time, consignee, mobile, order_id,
 * order_sn, prom_type and two totals, a list of status strings, and a list of OrderGoodsBean items
 * that each carry only original_img.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class OrderLsitBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String add_time;
        private String consignee;
        private String mobile;
        private List<OrderGoodsBean> order_goods;
        /**
         * order_id and prom_type are ints that read 0 when absent. total_amount and
         * total_goods_num are strings and need parsing before any arithmetic.
         */
        private int order_id;
        private String order_sn;
        private List<String> order_status_desc;
        private int prom_type;
        private String total_amount;
        private String total_goods_num;

        public String getAdd_time() {
            return add_time;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public List<String> getOrder_status_desc() {
            return order_status_desc;
        }

        public int getProm_type() {
            return prom_type;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTotal_goods_num() {
            return total_goods_num;
        }

        /**
         * Keeps only original_img for each goods item, so names and prices are not available from
         * this type.
         */
        public static class OrderGoodsBean {
            private String original_img;

            public String getOriginal_img() {
                return original_img;
            }
        }
    }
}
