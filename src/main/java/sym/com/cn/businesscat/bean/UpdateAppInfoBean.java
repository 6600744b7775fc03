/*
 * Update information under data: a version string, a download URL, a force flag and a description,
 * all read-only.
 */
package sym.com.cn.businesscat.bean;

public class UpdateAppInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String url;
        /**
         * Force flag is an int, not a boolean, so callers compare it to a number.
         */
        private int is_force;
        private String describe;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_force() {
            return is_force;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
