/*
 * Holds the tracking state of one order: a list of LogisticsInfoBean steps, a reason string, and
 * an OrderInfoBean with times, an image, the shipping company and the shipping code. Each step has
 * a setter for every field, so callers can rewrite steps after the list is filled, while the order
 * info stays read-only through getters. getLogistics_info returns the stored list itself, so
 * adding or removing steps through it changes this bean.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class LogisticsDynamicBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LogisticsInfoBean> logistics_info;
        /**
         * A single reason text kept beside the step list rather than per step.
         */
        private String logistics_reason;
        private OrderInfoBean order_info;

        public List<LogisticsInfoBean> getLogistics_info() {
            return logistics_info;
        }

        public String getLogistics_reason() {
            return logistics_reason;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public static class LogisticsInfoBean {
            /**
             * The station text and the time are both strings; no format is checked when setting
             * them.
             */
            private String acceptStation;
            private String acceptTime;
            /**
             * An int that is 0 unless assigned; setThumbType lets a caller set a per-step value
             * after the list is filled.
             */
            private int thumbType;
            private String title;

            public String getAcceptStation() {
                return acceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                this.acceptStation = acceptStation;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public int getThumbType() {
                return thumbType;
            }

            public void setThumbType(int thumbType) {
                this.thumbType = thumbType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * All times are held as strings, so comparing or reformatting them requires parsing by the
         * caller.
         */
        public static class OrderInfoBean {
            private String add_time;
            private String confirm_time;
            private String logistics_status_desc;
            private String order_goods_img;
            private String pay_time;
            private String shipping_code;
            private String shipping_company;
            private String shipping_time;

            public String getAdd_time() {
                return add_time;
            }

            public String getConfirm_time() {
                return confirm_time;
            }

            public String getLogistics_status_desc() {
                return logistics_status_desc;
            }

            public String getOrder_goods_img() {
                return order_goods_img;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getShipping_code() {
                return shipping_code;
            }

            public String getShipping_company() {
                return shipping_company;
            }

            public String getShipping_time() {
                return shipping_time;
            }
        }
    }
}
