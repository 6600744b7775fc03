/*
 * Holds a list of industry entries, each an id, an sname and a search_list_banner_type string,
 * read through getters only.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class BrandIndustryTypeBean {

    /**
     * Stays null until filled from outside the class, so a caller looping over getData() must
     * check for null first.
     */
    private List<IndustryEntity> data;

    public List<IndustryEntity> getData() {
        return data;
    }

    public static class IndustryEntity {

        private String id;
        private String sname;
        private String search_list_banner_type;

        public String getId() {
            return id;
        }

        public String getSname() {
            return sname;
        }

        public String getSearch_list_banner_type() {
            return search_list_banner_type;
        }
    }
}
