/*
 * Carries a list of project entries, each with project_id, accid, status, logo and brand_name as
 * strings.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class AuthorityManagementBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String project_id;
        private String accid;
        private String status;
        private String logo;
        private String brand_name;

        public String getProject_id() {
            return project_id;
        }

        public String getAccid() {
            return accid;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status is the only settable field, so a status change can be shown on the loaded entry
         * without fetching the list again.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getLogo() {
            return logo;
        }

        public String getBrand_name() {
            return brand_name;
        }
    }
}
