/*
 * Holds a list of records, each a flat set of string fields, reached through getData and read-only
 * from outside. No constructor or setter assigns any field, so values can only arrive through
 * reflection, such as a JSON mapper writing private fields by name; otherwise every field stays
 * null.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CompanionInvestigationBean {

    /**
     * Null when nothing fills it, so any caller that loops over getData needs a null check first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every field here is a String, including the ones ending in _num, so counts must be
         * parsed by the caller, and a non-numeric value would make Integer.parseInt throw.
         */
        private String kc_id;
        private String pub_uid;
        private String logo;
        private String nickname;
        private String grade;
        private String destination;
        private String title;
        private String sname;
        private String date_time;
        private String browse_num;
        private String collection_num;
        private String comment_num;
        private String part_num;
        /**
         * Kept as text rather than a boolean, so any comparison must match the exact string the
         * source sends.
         */
        private String is_enroll;

        public String getKc_id() {
            return kc_id;
        }

        public String getPub_uid() {
            return pub_uid;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGrade() {
            return grade;
        }

        public String getDestination() {
            return destination;
        }

        public String getTitle() {
            return title;
        }

        public String getSname() {
            return sname;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getBrowse_num() {
            return browse_num;
        }

        public String getCollection_num() {
            return collection_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getPart_num() {
            return part_num;
        }

        public String getIs_enroll() {
            return is_enroll;
        }
    }
}
