/*
 * Holds one data object with e-mail, phone and wechat strings, read through getters only;
 * getData() returns null until the field is filled, so callers should check it before reading the
 * contacts.
 */
package sym.com.cn.businesscat.bean;

public class CallUsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String e_mail;
        private String phone;
        private String wechat;

        public String getE_mail() {
            return e_mail;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
