/*
 * Holds a data object with a list of comments, each with an id, floor number, author fields,
 * content, display and count strings, and its own list of replies. Each reply is a
 * ReplyCommentEntity naming the sender and the addressee by nickname and uid. CommentEntity is
 * also used by RetrospectArticleBean and ShareDetailsBean, so its fields set the comment shape for
 * all three. All values are read-only through getters.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class RetrospectArticleCommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentEntity> comment;

        public List<CommentEntity> getComment() {
            return comment;
        }

        /**
         * Every field is a String or a list, so numeric values such as floor_num and reply_count
         * need parsing before arithmetic.
         */
        public static class CommentEntity {
            private String com_id;
            private String floor_num;
            private String nickname;
            private String reply_id;
            private String to_reply_uid;
            /**
             * reply_lists holds the nested replies; reply_count is a separate string, and nothing
             * here checks it against reply_lists.size().
             */
            private List<ReplyCommentEntity> reply_lists;
            private String logo;
            private String publish_time_str;
            private String content;
            /**
             * landlord_uid and is_display are plain strings; no comparison between landlord_uid
             * and any reply uid happens in this class.
             */
            private String landlord_uid;
            private String is_display;
            private String reply_count;

            public String getCom_id() {
                return com_id;
            }

            public String getFloor_num() {
                return floor_num;
            }

            public String getNickname() {
                return nickname;
            }

            public String getReply_id() {
                return reply_id;
            }

            public String getTo_reply_uid() {
                return to_reply_uid;
            }

            public List<ReplyCommentEntity> getReply_lists() {
                return reply_lists;
            }

            public String getLogo() {
                return logo;
            }

            public String getPublish_time_str() {
                return publish_time_str;
            }

            public String getContent() {
                return content;
            }

            public String getLandlord_uid() {
                return landlord_uid;
            }

            public String getIs_display() {
                return is_display;
            }

            public String getReply_count() {
                return reply_count;
            }

            /**
             * Pairs of from_ and to_ fields name both ends of a reply; is_landlord is a string
             * flag, not a boolean.
             */
            public static class ReplyCommentEntity {
                private String from_nickname;
                private String reply_id;
                private String from_reply_uid;
                private String is_landlord;
                private String to_nickname;
                private String to_reply_uid;
                private String content;

                public String getFrom_nickname() {
                    return from_nickname;
                }

                public String getReply_id() {
                    return reply_id;
                }

                public String getFrom_reply_uid() {
                    return from_reply_uid;
                }

                public String getIs_landlord() {
                    return is_landlord;
                }

                public String getTo_nickname() {
                    return to_nickname;
                }

                public String getTo_reply_uid() {
                    return to_reply_uid;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
