/*
 * Holds a list of OrderFormContactEntity items, each with three read-only strings: accid, img and
 * order_status_desc.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class OrderFormContactBean {

    private List<OrderFormContactEntity> data;

    public List<OrderFormContactEntity> getData() {
        return data;
    }

    public static class OrderFormContactEntity {
        private String accid;
        private String img;
        /**
         * A single string here, unlike the OrderStatusEntity object in OrderFormListBean and the
         * string lists in OrderDetailsDataBean and OrderLsitBean.
         */
        private String order_status_desc;

        public String getAccid() {
            return accid;
        }

        public String getImg() {
            return img;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }
    }
}
