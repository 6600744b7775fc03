/*
 * Wraps one data object holding two strings, wy_accid and wy_token, read through getters only.
 * Both stay null unless filled through reflection.
 */
package sym.com.cn.businesscat.bean;

public class ImUserInfoBean {

    private ImUserInfoEntity data;

    public ImUserInfoEntity getData() {
        return data;
    }

    public static class ImUserInfoEntity {
        private String wy_accid;
        private String wy_token;

        public String getWy_accid() {
            return wy_accid;
        }

        public String getWy_token() {
            return wy_token;
        }
    }
}
