/*
 * Holds a list of diary rows under data.data_list. Each row carries author fields, brand and label
 * names, content, an image list, counts and time strings. is_like and like_num are the only values
 * with setters, so a like toggle can update the row in place without replacing it. Counts are
 * strings, so changing like_num means parsing it, adjusting it and writing the text back.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class LookDiaryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> data_list;

        public List<DataListBean> getData_list() {
            return data_list;
        }

        public static class DataListBean {
            private String brand_name;
            private String browse_num;
            private String comment_num;
            private String content;
            private String data_time;
            private String diary_id;
            private String display_type;
            private String footprint_id;
            /**
             * A list of image strings; getImg returns the stored list itself, so callers share it
             * with this row.
             */
            private List<String> img;
            /**
             * The like state is held as text; setIs_like stores whatever string is passed, with no
             * check of its value.
             */
            private String is_like;
            private String label_name;
            /**
             * label_name and label_name_str are two separate strings; nothing here derives one
             * from the other.
             */
            private String label_name_str;
            /**
             * A string count: for example, a caller turning 12 into 13 must parse "12", add one
             * and pass "13" to setLike_num.
             */
            private String like_num;
            private String logo;
            private String nickname;
            /**
             * p_brand_name is a separate field from brand_name, and each is returned as assigned.
             */
            private String p_brand_name;
            private String phone_model;
            private String project_id;
            private String publish_time;
            private String uid;

            public String getBrand_name() {
                return brand_name;
            }

            public String getBrowse_num() {
                return browse_num;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getContent() {
                return content;
            }

            public String getData_time() {
                return data_time;
            }

            public String getDiary_id() {
                return diary_id;
            }

            public String getDisplay_type() {
                return display_type;
            }

            public String getFootprint_id() {
                return footprint_id;
            }

            public List<String> getImg() {
                return img;
            }

            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public String getLabel_name() {
                return label_name;
            }

            public String getLabel_name_str() {
                return label_name_str;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public String getP_brand_name() {
                return p_brand_name;
            }

            public String getPhone_model() {
                return phone_model;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public String getUid() {
                return uid;
            }
        }
    }
}
