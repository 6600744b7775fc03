/*
 * Wraps a single DataBean holding one record. It has address, contact, payment and shipping
 * strings; money amounts stored as strings; one int, prom_type; a list of status strings; and a
 * list of OrderGoodsBean items. Every field is read-only here, so values come only from whatever
 * fills the fields from outside.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class OrderDetailsDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String area_info;
        private String coupon_price;
        private String invoice_title;
        private String mobile;
        /**
         * Null when never filled. Each OrderGoodsBean in it carries only four strings: goods_name,
         * goods_num, goods_price and original_img.
         */
        private List<OrderGoodsBean> order_goods;
        private String order_sn;
        /**
         * A list of strings here, whereas OrderFormListBean models order_status_desc as an
         * OrderStatusEntity object. The two types therefore expect different shapes under the same
         * field name.
         */
        private List<String> order_status_desc;
        private String pay_name;
        private String pay_time;
        /**
         * The only numeric field in DataBean. It reads 0 when missing, which cannot be told apart
         * from an explicit 0.
         */
        private int prom_type;
        private String receive_name;
        private String shipping_code;
        private String shipping_name;
        /**
         * shipping_price, coupon_price, total_amount and total_goods_price are strings, so any sum
         * or difference needs parsing first. Non-numeric text makes Integer or BigDecimal parsing
         * throw NumberFormatException.
         */
        private String shipping_price;
        private String taxpayer;
        private String total_amount;
        private String total_goods_price;
        private String user_note;
        private String wy_accid;

        public String getAddress() {
            return address;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public String getMobile() {
            return mobile;
        }

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public List<String> getOrder_status_desc() {
            return order_status_desc;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getPay_time() {
            return pay_time;
        }

        public int getProm_type() {
            return prom_type;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getShipping_price() {
            return shipping_price;
        }

        public String getTaxpayer() {
            return taxpayer;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTotal_goods_price() {
            return total_goods_price;
        }

        public String getUser_note() {
            return user_note;
        }

        public String getWy_accid() {
            return wy_accid;
        }

        /**
         * Holds goods_num and goods_price as strings. A line total such as "2" times "9.90" =
         * 19.80 therefore requires parsing both values before multiplying.
         */
        public static class OrderGoodsBean {
            private String goods_name;
            private String goods_num;
            private String goods_price;
            private String original_img;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getOriginal_img() {
                return original_img;
            }
        }
    }
}
