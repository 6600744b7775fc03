/*
 * Holds a list of comments for a detail view, each with a nested list of replies, and every field
 * is read through getters only.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class DynamicDetailsCommentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Ids here are int, not String as in the other comment beans. A value read from one cannot
         * be compared with another's without conversion, and an unset id reads as 0.
         */
        private int comment_id;
        private int user_id;
        private String nickname;
        private String logo;
        private String content;
        private List<ReplyInfoBean> reply_info;

        public int getComment_id() {
            return comment_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLogo() {
            return logo;
        }

        public String getContent() {
            return content;
        }

        public List<ReplyInfoBean> getReply_info() {
            return reply_info;
        }

        /**
         * A reply names its author by user_id and its addressee by to_user and to_user_id. It has
         * no comment_id and no reply list of its own.
         */
        public static class ReplyInfoBean {

            private int user_id;
            private String nickname;
            private String content;
            private String to_user;
            private int to_user_id;

            public int getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getTo_user() {
                return to_user;
            }

            public int getTo_user_id() {
                return to_user_id;
            }
        }
    }
}
