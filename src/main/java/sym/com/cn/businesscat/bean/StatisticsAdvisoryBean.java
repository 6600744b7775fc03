/*
 * Holds two string lists, countim and counttel, inside data, plus countstime and countetime beside
 * it at the top level. Nothing here checks that the two lists have the same length.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class StatisticsAdvisoryBean {
    private DataBean data;
    private String countstime;
    private String countetime;

    public DataBean getData() {
        return data;
    }

    public String getCountstime() {
        return countstime;
    }

    public String getCountetime() {
        return countetime;
    }

    public static class DataBean {
        private List<String> countim;
        private List<String> counttel;

        public List<String> getCountim() {
            return countim;
        }

        public List<String> getCounttel() {
            return counttel;
        }
    }
}
