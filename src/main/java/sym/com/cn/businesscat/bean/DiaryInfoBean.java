/*
 * Wraps a respcode string and one DiaryInfoEntity. DataBean holds the shared record fields and
 * DiaryInfoEntity extends it with img_num, so getData returns the subclass and every DataBean
 * getter works on it. Only comment_num, is_like and like_num have setters, which let callers
 * update those three on an existing entry; everything else stays as filled.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class DiaryInfoBean {

    /**
     * Null unless filled; any check on it must compare the exact string.
     */
    private String respcode;
    /**
     * Typed as the subclass rather than DataBean, so img_num is reachable without a cast.
     */
    private DiaryInfoEntity data;

    public String getRespcode() {
        return respcode;
    }

    public DiaryInfoEntity getData() {
        return data;
    }

    /**
     * Declared on its own so DiaryInfoEntity can inherit its fields; a DiaryInfoEntity can be
     * passed wherever a DataBean is expected.
     */
    public static class DataBean {

        private String did;
        private String uid;
        private String project_id;
        private String logo;
        private String nickname;
        private String sex;
        private String sname;
        private String brand_name;
        private String pro_logo;
        /**
         * The money bounds are strings, so comparing min and max needs parsing, since string order
         * differs from numeric order: "9" sorts after "10".
         */
        private String min_money;
        private String max_money;
        private String diary_num_total;
        /**
         * label_button is a list while label is a single string; the two are separate fields.
         */
        private List<String> label_button;
        private String label;
        private String content;
        private List<String> img;
        private String publish_time;
        private String publish_time_to;
        private String phone_model;
        private String address;
        private String comment_num;
        /**
         * is_like is an int while like_num is a String, so a toggle changes each through its own
         * setter and the count needs parsing to adjust; an unset is_like reads 0.
         */
        private int is_like;
        private String like_num;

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

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getSname() {
            return sname;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getPro_logo() {
            return pro_logo;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getMax_money() {
            return max_money;
        }

        public String getDiary_num_total() {
            return diary_num_total;
        }

        public List<String> getLabel_button() {
            return label_button;
        }

        public String getLabel() {
            return label;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImg() {
            return img;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getPublish_time_to() {
            return publish_time_to;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public String getAddress() {
            return address;
        }

        public String getComment_num() {
            return comment_num;
        }

        /**
         * Replaces the stored text as given, with no parsing or check.
         */
        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }
    }

    public static class DiaryInfoEntity extends DataBean {

        /**
         * The one field DataBean lacks; null unless filled.
         */
        private String img_num;

        public String getImg_num() {
            return img_num;
        }
    }
}
