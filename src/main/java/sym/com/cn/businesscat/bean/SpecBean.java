/*
 * Response with respcode and one item's id, price text and store_count; price stays a String while
 * item_id and store_count are ints that read 0 when absent.
 */
package sym.com.cn.businesscat.bean;

public class SpecBean {
    private String respcode;
    private DataBean data;

    public String getRespcode() {
        return respcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int item_id;
        private String price;
        private int store_count;

        public int getItem_id() {
            return item_id;
        }

        public String getPrice() {
            return price;
        }

        public int getStore_count() {
            return store_count;
        }
    }
}
