/*
 * Carries a list of entries under data, each a flat record of strings read through getters.
 * Nothing in either class assigns a field, so every value is null unless set from outside, and
 * that includes the list itself.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ActivtiyMessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every value is a String, is_end and start_time included, so flag tests and time handling
     * need text comparison or parsing by the caller.
     */
    public static class DataBean {

        private String type;
        private String pdid;
        private String is_end;
        private String start_time;
        private String title;
        private String describe;
        private String img;
        private String act_str;
        private String h5_url;

        public String getType() {
            return type;
        }

        public String getPdid() {
            return pdid;
        }

        public String getIs_end() {
            return is_end;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImg() {
            return img;
        }

        public String getAct_str() {
            return act_str;
        }

        public String getH5_url() {
            return h5_url;
        }
    }
}
