/*
 * Single comment under data, with its author details, content, publish time text, reply count and
 * a nested list of replies in ReplyListsBean. Each reply carries its own sender and receiver
 * names, logo, time text, landlord flag and content. All values are Strings or lists and
 * read-only, so nothing here sorts, counts or formats them.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ViewAllCommentsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String from_reply_uid;
        private String com_id;
        private String nickname;
        private String reply_id;
        /**
         * Replies nested under this comment; the list stays null unless filled in, and reply_count
         * below is a separate String that this class doesn't check against the list's size.
         */
        private List<ReplyListsBean> reply_lists;
        private String logo;
        private String sex;
        /**
         * publish_time_str is display text, not a timestamp, so it can't be compared as a time
         * without parsing.
         */
        private String publish_time_str;
        private String content;
        private String reply_count;

        public String getFrom_reply_uid() {
            return from_reply_uid;
        }

        public String getCom_id() {
            return com_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReply_id() {
            return reply_id;
        }

        public List<ReplyListsBean> getReply_lists() {
            return reply_lists;
        }

        public String getLogo() {
            return logo;
        }

        public String getSex() {
            return sex;
        }

        public String getPublish_time_str() {
            return publish_time_str;
        }

        public String getContent() {
            return content;
        }

        public String getReply_count() {
            return reply_count;
        }

        public static class ReplyListsBean {
            private String com_id;
            private String from_nickname;
            private String reply_id;
            private String from_reply_uid;
            private String from_logo;
            private String publish_time_str;
            /**
             * Landlord flag is a String, so test it by its text rather than as a boolean.
             */
            private String is_landlord;
            private String content;
            /**
             * to_nickname and from_nickname are separate fields for the two sides of a reply, each
             * read on its own.
             */
            private String to_nickname;

            public String getCom_id() {
                return com_id;
            }

            public String getFrom_nickname() {
                return from_nickname;
            }

            public String getReply_id() {
                return reply_id;
            }

            public String getFrom_reply_uid() {
                return from_reply_uid;
            }

            public String getFrom_logo() {
                return from_logo;
            }

            public String getPublish_time_str() {
                return publish_time_str;
            }

            public String getIs_landlord() {
                return is_landlord;
            }

            public String getContent() {
                return content;
            }

            public String getTo_nickname() {
                return to_nickname;
            }
        }
    }
}
