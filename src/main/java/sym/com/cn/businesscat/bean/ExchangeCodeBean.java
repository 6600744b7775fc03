/*
 * Wraps one nested entity that holds a code string and a URL string, both read through getters
 * only.
 */
package sym.com.cn.businesscat.bean;

public class ExchangeCodeBean {

    private ExchangeCodeEntity data;

    public ExchangeCodeEntity getData() {
        return data;
    }

    /**
     * Neither field has a setter, so both stay null unless something outside this class assigns
     * them.
     */
    public static class ExchangeCodeEntity {
        private String virtual_code;
        private String virtual_url;

        public String getVirtual_code() {
            return virtual_code;
        }

        public String getVirtual_url() {
            return virtual_url;
        }
    }
}
