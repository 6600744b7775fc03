/*
 * Wraps one profile record under data. DataBean exposes 22 String, int and list fields through
 * getters only, so nothing in the class changes them after construction.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class DynamicRelatedUserInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The field types are mixed. is_xb, is_follow and sex are ints that read 0 when unset,
         * while self_is_teacher and count fields such as course_num and like_num are Strings that
         * read null and need parsing before arithmetic.
         */
        private int is_xb;
        private String self_is_teacher;
        private String course_num;
        private String wy_accid;
        private String news_num;
        private String content_text;
        /**
         * like_num and ohter_like_num are two separate Strings, and neither is derived from the
         * other.
         */
        private String like_num;
        private String ohter_like_num;
        private String learn;
        private String guanzhu;
        private String fensi;
        private String level;
        private String nickname;
        private String logo;
        private String back_img;
        private int is_follow;
        private String title;
        /**
         * sex is an int with no named constants here, so the meaning of each value is defined
         * outside this class.
         */
        private int sex;
        private String place;
        private String push_day;
        private String teacher_desc;
        /**
         * occupation is the only list field; its getter returns the stored reference, which is
         * null when unset.
         */
        private List<String> occupation;

        public int getIs_xb() {
            return is_xb;
        }

        public String getSelf_is_teacher() {
            return self_is_teacher;
        }

        public String getCourse_num() {
            return course_num;
        }

        public String getWy_accid() {
            return wy_accid;
        }

        public String getNews_num() {
            return news_num;
        }

        public String getContent_text() {
            return content_text;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getOhter_like_num() {
            return ohter_like_num;
        }

        public String getLearn() {
            return learn;
        }

        public String getGuanzhu() {
            return guanzhu;
        }

        public String getFensi() {
            return fensi;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLogo() {
            return logo;
        }

        public String getBack_img() {
            return back_img;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getTitle() {
            return title;
        }

        public int getSex() {
            return sex;
        }

        public String getPlace() {
            return place;
        }

        public String getPush_day() {
            return push_day;
        }

        public String getTeacher_desc() {
            return teacher_desc;
        }

        public List<String> getOccupation() {
            return occupation;
        }
    }
}
