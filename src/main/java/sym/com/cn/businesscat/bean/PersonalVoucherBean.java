/*
 * Models a voucher list response: code, message and a list of VoucherEntity items, each holding
 * only String fields such as cid, money, create_type, title, valid_time_field, details, status,
 * store_id, end_time and share text. Neither class implements Serializable or Parcelable, so
 * handing vouchers to another component through a Bundle needs individual values or one of those
 * interfaces.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class PersonalVoucherBean {

    /**
     * respcode : 0000
     * resmsg : Successful
     * data : [{"cid":"21","title":"Q皇就过分","valid_time_field":"永久有效","create_type_name":"已兑换"},{"cid":"20","title":"Q皇就过分","valid_time_field":"永久有效","create_type_name":"分享领取"}]
     */

    private String respcode;
    private String resmsg;
    /**
     * A list, unlike the single-object data of the course and profile beans; it can be null as
     * well as empty, and callers must handle both.
     */
    private List<VoucherEntity> data;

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

    public List<VoucherEntity> getData() {
        return data;
    }

    public void setData(List<VoucherEntity> data) {
        this.data = data;
    }

    /**
     * Every field is a String, including money and status, so numeric or status checks need
     * parsing or text comparison; the sample above shows cid as "21" and "20".
     */
    public static class VoucherEntity {
        private String cid;
        private String create_type;
        private String money;
        /**
         * Stored independently of money; nothing here derives it from money, so both must be set.
         */
        private String money_sub_str;
        private String create_type_name;
        private String title;
        private String user_type_name;
        private String valid_time_field;
        private String details;
        private String status;

        /**
         * store_id, end_time, share_title and share_into are declared between accessor blocks;
         * placement does not matter in Java, and these four behave like the other fields.
         */
        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        private String store_id;
        private String end_time;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_into() {
            return share_into;
        }

        public void setShare_into(String share_into) {
            this.share_into = share_into;
        }

        private String share_title;
        private String share_into;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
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

        public String getUser_type_name() {
            return user_type_name;
        }

        public void setUser_type_name(String user_type_name) {
            this.user_type_name = user_type_name;
        }

        public String getValid_time_field() {
            return valid_time_field;
        }

        public void setValid_time_field(String valid_time_field) {
            this.valid_time_field = valid_time_field;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        /**
         * Returns the raw status text; compare it with equals, as == on strings tests identity.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
