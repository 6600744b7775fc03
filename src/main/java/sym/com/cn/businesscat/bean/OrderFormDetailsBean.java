/*
 * Wraps one OrderFormDetailsEntity that reuses OrderFormListBean's nested BtnInfoEntity,
 * OrderGoodsEntity, OrderStatusEntity and StoreInfoEntity types, so any change to those classes
 * changes this shape too. It adds fields the list entry lacks: address and contact strings,
 * payment and shipping details, and several int status and time values. Everything is read-only
 * through getters.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class OrderFormDetailsBean {

    private OrderFormDetailsEntity data;

    public OrderFormDetailsEntity getData() {
        return data;
    }

    public static class OrderFormDetailsEntity {
        private String add_time;
        private String address;
        private String area_info;
        /**
         * Typed as OrderFormListBean.OrderFormEntity.BtnInfoEntity, which is Parcelable. This
         * value can therefore be written into a Parcel on its own, even though the enclosing
         * entity has no Parcel code.
         */
        private OrderFormListBean.OrderFormEntity.BtnInfoEntity btn_info;
        /**
         * cancel_order_time and confirm_order_time are ints, unlike the string time fields such as
         * add_time and confirm_time. Both read 0 when absent.
         */
        private int cancel_order_time;
        private int confirm_order_time;
        private String confirm_time;
        private String coupon_price;
        private String invoice_title;
        private String mobile;
        /**
         * Elements are OrderFormListBean's OrderGoodsEntity, so each item can be written into a
         * Parcel individually through its own writeToParcel.
         */
        private List<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> order_goods;
        private int order_id;
        private String order_sn;
        /**
         * order_status is an int, while order_status_desc is an OrderStatusEntity with img_url,
         * order_desc and sub_title. The two are filled independently, and no code here derives one
         * from the other.
         */
        private int order_status;
        private OrderFormListBean.OrderFormEntity.OrderStatusEntity order_status_desc;
        private String pay_name;
        /**
         * pay_status, like shipping_status below, is an int that reads 0 when missing, so a real 0
         * cannot be told apart from an absent value.
         */
        private int pay_status;
        private String pay_time;
        private int prom_type;
        private String receive_name;
        private String shipping_price;
        private int shipping_status;
        private String shipping_time;
        private String shipping_type;
        /**
         * Shares StoreInfoEntity with the list bean, carrying store_name, user_id and wy_accid,
         * and it is Parcelable.
         */
        private OrderFormListBean.OrderFormEntity.StoreInfoEntity store_info;
        private String total_amount;
        private String total_goods_num;
        private String total_goods_price;
        private String user_note;

        public String getAdd_time() {
            return add_time;
        }

        public String getAddress() {
            return address;
        }

        public String getArea_info() {
            return area_info;
        }

        public OrderFormListBean.OrderFormEntity.BtnInfoEntity getBtn_info() {
            return btn_info;
        }

        public int getCancel_order_time() {
            return cancel_order_time;
        }

        public int getConfirm_order_time() {
            return confirm_order_time;
        }

        public String getConfirm_time() {
            return confirm_time;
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

        public List<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> getOrder_goods() {
            return order_goods;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public OrderFormListBean.OrderFormEntity.OrderStatusEntity getOrder_status_desc() {
            return order_status_desc;
        }

        public String getPay_name() {
            return pay_name;
        }

        public int getPay_status() {
            return pay_status;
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

        public String getShipping_price() {
            return shipping_price;
        }

        public int getShipping_status() {
            return shipping_status;
        }

        public String getShipping_time() {
            return shipping_time;
        }

        public String getShipping_type() {
            return shipping_type;
        }

        public OrderFormListBean.OrderFormEntity.StoreInfoEntity getStore_info() {
            return store_info;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTotal_goods_num() {
            return total_goods_num;
        }

        public String getTotal_goods_price() {
            return total_goods_price;
        }

        public String getUser_note() {
            return user_note;
        }
    }
}
