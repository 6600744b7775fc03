/*
 * Wraps one DataBean whose three strings, etime, status and stime, are read through getters.
 * Nothing here assigns them, so each stays null unless it is set from outside these methods.
 */
package sym.com.cn.businesscat.bean;

public class LookStatesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String etime;
        private String status;
        private String stime;

        public String getEtime() {
            return etime;
        }

        public String getStatus() {
            return status;
        }

        public String getStime() {
            return stime;
        }
    }
}
