/*
 * Read-only container for a list of RetrospectEntity records whose eight string fields have
 * getters only, so they are filled by reflection or stay null.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CompanionRetrospectBean {

    /**
     * Null rather than empty when the source leaves the list out.
     */
    private List<RetrospectEntity> data;

    public List<RetrospectEntity> getData() {
        return data;
    }

    public static class RetrospectEntity {

        /**
         * did and date_time are strings, so any ordering or date handling needs parsing by the
         * caller.
         */
        private String did;
        private String img;
        private String title;
        private String destination;
        private String industry_name;
        private String industry_url;
        private String type_name;
        private String date_time;

        public String getDid() {
            return did;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getDestination() {
            return destination;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getIndustry_url() {
            return industry_url;
        }

        public String getType_name() {
            return type_name;
        }

        public String getDate_time() {
            return date_time;
        }
    }
}
