/*
 * Holds a data object for one article: author fields, title and label text, an h5_url, like and
 * collect flags, a list of itinerary entries and a comment list. The comment list reuses
 * RetrospectArticleCommentBean.DataBean.CommentEntity, so this bean, that one and ShareDetailsBean
 * share a single comment shape, and a change to it affects all three. Every value is a String or a
 * list and is read-only through its getter.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class RetrospectArticleBean {
    private RetrospectArticleEntity data;

    public RetrospectArticleEntity getData() {
        return data;
    }

    public static class RetrospectArticleEntity {
        private String img;
        private String kc_id;
        private String title;
        private String logo;
        private String sex;
        private String nickname;
        private String pub_uid;
        private String publish_time_str;
        private String label_str;
        /**
         * Each itinerary entry keeps date_str, time_str and content as separate strings; the list
         * order is whatever was stored.
         */
        private List<TravelItineraryEntity> travel_itinerary;
        private String h5_url;
        /**
         * is_like and is_collect are strings, not booleans, so any check compares text.
         */
        private String is_like;
        private String is_collect;
        /**
         * comment_num is a String kept apart from the comment list; nothing here keeps it equal to
         * comment.size().
         */
        private String comment_num;
        private List<RetrospectArticleCommentBean.DataBean.CommentEntity> comment;

        public String getImg() {
            return img;
        }

        public String getKc_id() {
            return kc_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getSex() {
            return sex;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPub_uid() {
            return pub_uid;
        }

        public String getPublish_time_str() {
            return publish_time_str;
        }

        public String getLabel_str() {
            return label_str;
        }

        public List<TravelItineraryEntity> getTravel_itinerary() {
            return travel_itinerary;
        }

        public String getH5_url() {
            return h5_url;
        }

        public String getIs_like() {
            return is_like;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public String getComment_num() {
            return comment_num;
        }

        public List<RetrospectArticleCommentBean.DataBean.CommentEntity> getComment() {
            return comment;
        }

        /**
         * Date and time are preformatted strings; nothing here parses or orders them.
         */
        public static class TravelItineraryEntity {
            private String date_str;
            private String time_str;
            private String content;

            public String getDate_str() {
                return date_str;
            }

            public String getTime_str() {
                return time_str;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
