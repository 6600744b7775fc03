/*
 * Holds a list of DataBean entries whose thirteen fields are all strings exposed only through
 * getters. Counts and dates therefore arrive as text and stay null when missing.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class MyCompanionshipBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * browse_num, collection_num, comment_num and part_num are strings, so any numeric work
         * needs parsing first. Integer.parseInt throws NumberFormatException on null or
         * non-numeric text.
         */
        private String browse_num;
        private String collection_num;
        private String comment_num;
        private String date_time;
        private String destination;
        private String grade;
        private String jid;
        private String logo;
        private String nickname;
        private String part_num;
        private String sname;
        private String state;
        private String title;

        public String getBrowse_num() {
            return browse_num;
        }

        public String getCollection_num() {
            return collection_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getDestination() {
            return destination;
        }

        public String getGrade() {
            return grade;
        }

        public String getJid() {
            return jid;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPart_num() {
            return part_num;
        }

        public String getSname() {
            return sname;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }
    }
}
