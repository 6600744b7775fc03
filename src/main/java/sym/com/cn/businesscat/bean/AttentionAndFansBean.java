/*
 * Carries a list of user relation entries, each with ids, profile fields and counters. Only
 * is_follow can be changed after loading, so a follow or unfollow can update a row in place.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class AttentionAndFansBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        /**
         * from_uid and to_uid are separate strings beside uid, and nothing in the class relates
         * the three.
         */
        private String from_uid;
        private String to_uid;
        private String is_follow;
        private String logo;
        private String nickname;
        private String grade;
        private String sex;
        private String official;
        private String to_uid_num;
        /**
         * The one int in the entry; every other counter, such as diary_num and to_uid_num, is a
         * String.
         */
        private int date_num;
        private String diary_num;

        public String getUid() {
            return uid;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public String getIs_follow() {
            return is_follow;
        }

        /**
         * Changes the entry in place, so any list holding this object sees the new value without
         * reloading.
         */
        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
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

        public String getSex() {
            return sex;
        }

        public String getOfficial() {
            return official;
        }

        public String getTo_uid_num() {
            return to_uid_num;
        }

        public int getDate_num() {
            return date_num;
        }

        public String getDiary_num() {
            return diary_num;
        }
    }
}
