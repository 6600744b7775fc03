/*
 * Carries a response code and a DataBean that holds an order's total amount as a String and an int
 * cancel_order_time; if the data object is missing, getData returns null.
 */
package sym.com.cn.businesscat.bean;

public class PayOrderBean {
    private String respcode;
    private DataBean data;

    public String getRespcode() {
        return respcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_amount;
        private int cancel_order_time;

        public String getTotal_amount() {
            return total_amount;
        }

        public int getCancel_order_time() {
            return cancel_order_time;
        }
    }
}
