/*
 * Holds a data object of 25 string fields about an item and its author, plus a comment list that
 * reuses RetrospectArticleCommentBean.DataBean.CommentEntity. Counts, scores and flags are all
 * kept as strings, so numeric or boolean use needs conversion first. is_follow is the only field
 * with a setter; every other value is read-only.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ShareDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * is_follow is a string flag; setIs_follow stores any string given, with no check.
         */
        private String is_follow;
        private String uid;
        private String did;
        private String logo;
        private String nickname;
        private String phone_model;
        /**
         * format_time is already formatted text; nothing here parses it.
         */
        private String format_time;
        private String sex;
        private String grade;
        private String title;
        private String is_like;
        /**
         * comment_num, like_num and browse_num are strings, so incrementing one needs parsing and
         * formatting back, e.g. "9" plus one is "10", not "91".
         */
        private String comment_num;
        private String like_num;
        private String sub_title;
        private String time_slot;
        /**
         * brand_score, stars_num and score_total are separate strings; nothing here computes one
         * from another.
         */
        private String brand_score;
        private String search_list_img;
        private String browse_num;
        private String label_str;
        private String brand_name;
        private String stars_num;
        private String score_total;
        private String type;
        private String public_id;
        /**
         * is_video is text, not a boolean, so any check compares strings.
         */
        private String is_video;
        /**
         * comment holds the same CommentEntity records as RetrospectArticleBean and is null until
         * assigned; comment_num is not kept in step with its size here.
         */
        private List<RetrospectArticleCommentBean.DataBean.CommentEntity> comment;

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getUid() {
            return uid;
        }

        public String getDid() {
            return did;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public String getFormat_time() {
            return format_time;
        }

        public String getSex() {
            return sex;
        }

        public String getGrade() {
            return grade;
        }

        public String getTitle() {
            return title;
        }

        public String getIs_like() {
            return is_like;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTime_slot() {
            return time_slot;
        }

        public String getBrand_score() {
            return brand_score;
        }

        public String getSearch_list_img() {
            return search_list_img;
        }

        public String getBrowse_num() {
            return browse_num;
        }

        public String getLabel_str() {
            return label_str;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getStars_num() {
            return stars_num;
        }

        public String getScore_total() {
            return score_total;
        }

        public String getType() {
            return type;
        }

        public String getPublic_id() {
            return public_id;
        }

        public String getIs_video() {
            return is_video;
        }

        public List<RetrospectArticleCommentBean.DataBean.CommentEntity> getComment() {
            return comment;
        }
    }
}
