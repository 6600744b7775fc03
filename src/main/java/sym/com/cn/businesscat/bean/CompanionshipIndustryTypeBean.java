/*
 * Read-only list of DataBean pairs, each an industry_id string with an sname string; with no
 * setters, both stay null unless filled by reflection.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CompanionshipIndustryTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String industry_id;
        private String sname;

        public String getIndustry_id() {
            return industry_id;
        }

        public String getSname() {
            return sname;
        }
    }
}
