/*
 * Profile under data: background image, logo, nickname, sex, birthday, place, teacher text fields,
 * skills, industry and store type. Every field is read-only and kept as text or lists of text,
 * with no parsing done here.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class UserDayFansAttentionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String back_img;
        private String logo;
        private String nickname;
        private String sex;
        /**
         * Birthday is a raw String; no date parsing or format check happens in this class.
         */
        private String birthday;
        private String place;
        private String teacher_desc;
        private String teacher_title;
        private String begoodat;
        /**
         * Industry arrives both as a list of strings here and as a single industry_id string
         * below; this class does not link or check the two against each other.
         */
        private List<String> industry;
        private String industry_id;
        private String store_type;
        /**
         * Occupation is a list that stays null unless filled in, so check it before iterating.
         */
        private List<String> occupation;

        public String getBack_img() {
            return back_img;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPlace() {
            return place;
        }

        public String getTeacher_desc() {
            return teacher_desc;
        }

        public String getTeacher_title() {
            return teacher_title;
        }

        public String getBegoodat() {
            return begoodat;
        }

        public List<String> getIndustry() {
            return industry;
        }

        public String getIndustry_id() {
            return industry_id;
        }

        public String getStore_type() {
            return store_type;
        }

        public List<String> getOccupation() {
            return occupation;
        }
    }
}
