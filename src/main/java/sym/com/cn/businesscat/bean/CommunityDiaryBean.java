/*
 * Holds a list of entries that each wrap one diary post: author data, time, location, brand and
 * label data, text, images and counters, plus follow and like state. The follow flag, like flag,
 * like count and like logo list are the only fields with setters, so those are the values callers
 * update in place; all else is read-only here.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CommunityDiaryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each entry holds its diary in a wrapper field, so reads go through
         * getData().get(i).getDiary().
         */
        private DiaryBean diary;

        public DiaryBean getDiary() {
            return diary;
        }

        public static class DiaryBean {

            private String did;
            private String uid;
            private String project_id;
            private String logo;
            private String grade;
            private String nickname;
            private String sex;
            private String publish_time;
            private String phone_model;
            private String address;
            /**
             * longitude and latitude are strings, so any distance or map use needs the caller to
             * parse them and handle null.
             */
            private String longitude;
            private String latitude;
            private String p_brand_name;
            private String brand_name;
            private String sname;
            /**
             * label_name_str and label are plain strings kept beside label_info; nothing here
             * derives one from another.
             */
            private String label_name_str;
            private String label;
            /**
             * label_info reuses LabelInfoBean from HomeDiaryInfoBean.DataBean, so changing that
             * class changes what this list holds.
             */
            private List<HomeDiaryInfoBean.DataBean.LabelInfoBean> label_info;
            private String content;
            private List<String> img;
            /**
             * All counters here, such as comment_num, browse_num and like_num, are strings, so
             * raising one means parsing it and writing it back as text.
             */
            private String comment_num;
            private String what_num;
            private String browse_num;
            private String date_num;
            private String rj_num;
            private String is_follow;
            private String is_like;
            private String like_num;
            private List<String> like_logo;

            public String getDid() {
                return did;
            }

            public String getUid() {
                return uid;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getLogo() {
                return logo;
            }

            public String getGrade() {
                return grade;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSex() {
                return sex;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public String getPhone_model() {
                return phone_model;
            }

            public String getAddress() {
                return address;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getP_brand_name() {
                return p_brand_name;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getSname() {
                return sname;
            }

            public String getLabel_name_str() {
                return label_name_str;
            }

            public String getLabel() {
                return label;
            }

            public List<HomeDiaryInfoBean.DataBean.LabelInfoBean> getLabel_info() {
                return label_info;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImg() {
                return img;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getWhat_num() {
                return what_num;
            }

            public String getBrowse_num() {
                return browse_num;
            }

            public String getDate_num() {
                return date_num;
            }

            public String getRj_num() {
                return rj_num;
            }

            public String getIs_follow() {
                return is_follow;
            }

            /**
             * Overwrites is_follow with any string, with no check of its value.
             */
            public void setIs_follow(String is_follow) {
                this.is_follow = is_follow;
            }

            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public String getLike_num() {
                return like_num;
            }

            /**
             * Stores the new count exactly as given; it is not kept in step with is_like or
             * like_logo, so a caller updating a like must set all three itself, for example moving
             * like_num from "3" to "4" while also setting is_like and the logo list.
             */
            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public List<String> getLike_logo() {
                return like_logo;
            }

            /**
             * Replaces the whole list reference rather than adding to the current list; the list
             * passed in is stored as given.
             */
            public void setLike_logo(List<String> like_logo) {
                this.like_logo = like_logo;
            }
        }
    }
}
