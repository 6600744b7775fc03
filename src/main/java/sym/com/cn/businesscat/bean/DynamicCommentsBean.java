/*
 * Models a page of comments: a comment count plus a list of top-level comments, each holding its
 * own list of replies. The outer class has getters only, but both nested types have a setter for
 * every field, so a comment or reply can be built or edited in place, for example to reflect a
 * local like. Replies carry no reply list of their own, so the tree is at most two levels deep.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class DynamicCommentsBean {

    /**
     * The count is stored as its own String and is not computed from content. It can therefore
     * differ from content.size(), and it has to be parsed before any arithmetic.
     */
    private String comment_num;
    /**
     * This list has no setter. getContent returns the stored reference itself, so callers that add
     * or remove through it change this bean's list. The list is null if it was never assigned.
     */
    private List<ContentBean> content;

    public String getComment_num() {
        return comment_num;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String pid;
        private String comment_id;
        private String user_id;
        private String nickname;
        private String logo;
        private String level;
        private String content;
        private String comm_level;
        private String is_self;
        private String is_official;
        private String is_praise;
        private String praise_count;
        /**
         * Holds the replies to this comment. setReply_info stores the list reference it is given
         * and getReply_info hands the same reference back, so edits made through either are
         * visible to everyone holding it.
         */
        private List<ReplyInfoBean> reply_info;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComm_level() {
            return comm_level;
        }

        public void setComm_level(String comm_level) {
            this.comm_level = comm_level;
        }

        public String getIs_self() {
            return is_self;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        public String getIs_official() {
            return is_official;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }

        public String getIs_praise() {
            return is_praise;
        }

        /**
         * Only is_praise changes here and praise_count is not touched. Toggling a like therefore
         * needs a matching setPraise_count call, e.g. going from 4 to 5 likes means storing the
         * new flag and then calling setPraise_count("5").
         */
        public void setIs_praise(String is_praise) {
            this.is_praise = is_praise;
        }

        public String getPraise_count() {
            return praise_count;
        }

        /**
         * Stores the count text as given, with no check that it is numeric or agrees with
         * is_praise.
         */
        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public List<ReplyInfoBean> getReply_info() {
            return reply_info;
        }

        public void setReply_info(List<ReplyInfoBean> reply_info) {
            this.reply_info = reply_info;
        }

        /**
         * A reply differs from a top-level comment in two ways: it names its addressee through
         * to_user and to_user_id, and it lacks pid, level and a nested reply list.
         */
        public static class ReplyInfoBean {

            private String comment_id;
            private String user_id;
            private String nickname;
            private String logo;
            /**
             * to_user and to_user_id are independent Strings, and nothing here checks that they
             * describe the same user.
             */
            private String to_user;
            private String to_user_id;
            private String content;
            private String comm_level;
            private String is_self;
            private String is_official;
            private String is_praise;
            private String praise_count;

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getTo_user() {
                return to_user;
            }

            public void setTo_user(String to_user) {
                this.to_user = to_user;
            }

            public String getTo_user_id() {
                return to_user_id;
            }

            public void setTo_user_id(String to_user_id) {
                this.to_user_id = to_user_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getComm_level() {
                return comm_level;
            }

            public void setComm_level(String comm_level) {
                this.comm_level = comm_level;
            }

            public String getIs_self() {
                return is_self;
            }

            public void setIs_self(String is_self) {
                this.is_self = is_self;
            }

            public String getIs_official() {
                return is_official;
            }

            public void setIs_official(String is_official) {
                this.is_official = is_official;
            }

            public String getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(String is_praise) {
                this.is_praise = is_praise;
            }

            public String getPraise_count() {
                return praise_count;
            }

            public void setPraise_count(String praise_count) {
                this.praise_count = praise_count;
            }
        }
    }
}
