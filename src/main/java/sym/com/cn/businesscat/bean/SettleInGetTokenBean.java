/*
 * Holds a data object with a single token string, returned by getToken and null until assigned.
 */
package sym.com.cn.businesscat.bean;

public class SettleInGetTokenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
