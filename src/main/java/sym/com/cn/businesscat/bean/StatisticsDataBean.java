/*
 * Holds one record of counttime and three counts, viewnum, imnum and telnum, all kept as Strings,
 * so adding them needs parsing first.
 */
package sym.com.cn.businesscat.bean;

public class StatisticsDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String counttime;
        private String viewnum;
        private String imnum;
        private String telnum;

        public String getCounttime() {
            return counttime;
        }

        public String getViewnum() {
            return viewnum;
        }

        public String getImnum() {
            return imnum;
        }

        public String getTelnum() {
            return telnum;
        }
    }
}
