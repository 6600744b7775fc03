/*
 * Holds a list of records, each with logo, nickname and time_str strings. getData returns the
 * stored list itself, or null when nothing has assigned it.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class LookRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String logo;
        private String nickname;
        private String time_str;

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTime_str() {
            return time_str;
        }
    }
}
