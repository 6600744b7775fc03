/*
 * Holds a code, a message and a list of coupon DataBean records. Every coupon field is a String,
 * including money and display_status, so amounts and states pass through as text and any numeric
 * or state check is left to callers. Neither class implements Serializable, so instances cannot go
 * through Java serialization as they stand.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CouponPopupBean  {

    private String respcode;
    private String resmsg;
    /**
     * May be null when never set, or empty; callers iterating it should check both.
     */
    private List<DataBean> data;

    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One coupon; create_type and create_type_name are stored separately and nothing here keeps
     * them consistent.
     */
    public static class DataBean {

        private String cid;
        private String store_id;

        private String create_type;

        /**
         * money and money_sub_str are independent fields; money_sub_str is not derived from money
         * in this class.
         */
        private String money;
        private String money_sub_str;
        private String create_type_name;
        private String title;
        /**
         * Held as plain text; no date parsing happens here.
         */
        private String valid_time_field;
        private String display_status;//优惠券状态




        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getCreate_type() {
            return create_type;
        }

        public void setCreate_type(String create_type) {
            this.create_type = create_type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney_sub_str() {
            return money_sub_str;
        }

        public void setMoney_sub_str(String money_sub_str) {
            this.money_sub_str = money_sub_str;
        }

        public String getCreate_type_name() {
            return create_type_name;
        }

        public void setCreate_type_name(String create_type_name) {
            this.create_type_name = create_type_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValid_time_field() {
            return valid_time_field;
        }

        public void setValid_time_field(String valid_time_field) {
            this.valid_time_field = valid_time_field;
        }

        public String getDisplay_status() {
            return display_status;
        }

        public void setDisplay_status(String display_status) {
            this.display_status = display_status;
        }
    }
}
