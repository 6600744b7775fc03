/*
 * Describes a list of information entries wrapped two levels deep: the outer bean holds data, data
 * holds data_list, and each element is a DataListBean. Each entry is a wide, flat set of fields,
 * almost all Strings, covering brand, content, dates, images, labels, counts, scores and user
 * details. Only is_like and like_num have setters, which suggests those two are changed locally
 * after loading. Everything else is read-only and stays null unless filled through reflection.
 * Getters return stored values directly, so list getters share their list with the caller.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class InformationBean {

    /**
     * Reaching an entry takes getData().getData_list(), and either step can return null when that
     * level was never assigned.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> data_list;

        public List<DataListBean> getData_list() {
            return data_list;
        }

        /**
         * The class is static, so entries can be built without outer instances. Every field
         * defaults to null.
         */
        public static class DataListBean {
            private String around;
            private String brand_name;
            private String brand_score;
            private String browse_num;
            private String com_content;
            private String comment_num;
            private String content;
            /**
             * date, date_publish_time, datenum, p_time, start_time and end_time are all Strings.
             * No code here parses them or relates them to one another, so any ordering or
             * formatting is left to the caller.
             */
            private String date;
            private String date_publish_time;
            private String datenum;
            private String describe;
            private String did;
            private String dynamic_type;
            private String end_time;
            /**
             * img is a list while img_url and search_list_img are single strings. The class does
             * not link them, so each must be read on its own.
             */
            private List<String> img;
            private String img_url;
            private String is_del;
            private String is_like;
            private String is_video;
            private String jid;
            private String label_name;
            private String label_str;
            /**
             * labellist, label_name and label_str are three separate label fields. No code here
             * derives one from another.
             */
            private List<String> labellist;
            private String like_num;
            private String logo;
            private String money;
            private String nickname;
            private String p_time;
            private String part_num;
            private String public_id;
            private String score;
            /**
             * score_img is a string list beside the score, score_total and brand_score strings,
             * and nothing here keeps them consistent.
             */
            private List<String> score_img;
            private String score_total;
            private String search_list_img;
            private String sex;
            private String stars_num;
            private String start_time;
            private String status;
            private String store_num;
            private String sub_title;
            private String title;
            private String uid;
            private String usercontent;
            private String view;

            public String getAround() {
                return around;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getBrand_score() {
                return brand_score;
            }

            public String getBrowse_num() {
                return browse_num;
            }

            public String getCom_content() {
                return com_content;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getContent() {
                return content;
            }

            public String getDate() {
                return date;
            }

            public String getDate_publish_time() {
                return date_publish_time;
            }

            public String getDatenum() {
                return datenum;
            }

            public String getDescribe() {
                return describe;
            }

            public String getDid() {
                return did;
            }

            public String getDynamic_type() {
                return dynamic_type;
            }

            public String getEnd_time() {
                return end_time;
            }

            public List<String> getImg() {
                return img;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getIs_del() {
                return is_del;
            }

            public String getIs_like() {
                return is_like;
            }

            /**
             * One of only two setters in the entry. It replaces the stored value with any string,
             * including null, without checks.
             */
            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public String getIs_video() {
                return is_video;
            }

            public String getJid() {
                return jid;
            }

            public String getLabel_name() {
                return label_name;
            }

            public String getLabel_str() {
                return label_str;
            }

            public List<String> getLabellist() {
                return labellist;
            }

            public String getLike_num() {
                return like_num;
            }

            /**
             * like_num is text, so a caller that changes the count must parse it, adjust it, and
             * write it back with this setter. It must also handle null or non-numeric values
             * itself.
             */
            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public String getLogo() {
                return logo;
            }

            public String getMoney() {
                return money;
            }

            public String getNickname() {
                return nickname;
            }

            public String getP_time() {
                return p_time;
            }

            public String getPart_num() {
                return part_num;
            }

            public String getPublic_id() {
                return public_id;
            }

            public String getScore() {
                return score;
            }

            /**
             * Returns the stored list itself, so edits through it change this entry.
             */
            public List<String> getScore_img() {
                return score_img;
            }

            public String getScore_total() {
                return score_total;
            }

            public String getSearch_list_img() {
                return search_list_img;
            }

            public String getSex() {
                return sex;
            }

            public String getStars_num() {
                return stars_num;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getStatus() {
                return status;
            }

            public String getStore_num() {
                return store_num;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getTitle() {
                return title;
            }

            public String getUid() {
                return uid;
            }

            public String getUsercontent() {
                return usercontent;
            }

            /**
             * view, browse_num, comment_num, part_num and store_num are counts kept as Strings.
             */
            public String getView() {
                return view;
            }
        }
    }
}
