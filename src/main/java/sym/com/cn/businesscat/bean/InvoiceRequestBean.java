/*
 * Wraps a response code string and a nested DataBean whose only value is an integer invoice_id.
 */
package sym.com.cn.businesscat.bean;

public class InvoiceRequestBean {

    private DataBean data;
    private String respcode;

    public DataBean getData() {
        return data;
    }

    public String getRespcode() {
        return respcode;
    }

    public static class DataBean {
        /**
         * Stays 0 when nothing assigns it, since int fields default to zero.
         */
        private int invoice_id;

        public int getInvoice_id() {
            return invoice_id;
        }
    }
}
