/*
 * Holds a response code and a list of comments, each comment with its own list of replies.
 * Comments carry author, publisher, floor number, display flag and reply count, plus from and to
 * names; replies carry their own author, a landlord flag and a second name and id pair. All access
 * is by getter, so the tree is read as getData().get(i).getReplys(), with a null check at each
 * level.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CommentListBean {

    /**
     * respcode is a String kept apart from data; nothing here ties a code value to whether data is
     * present, so callers should check both.
     */
    private String respcode;
    private List<DataBean> data;

    public String getRespcode() {
        return respcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cid;
        private String crid;
        private String com_uid;
        private String com_name;
        private String com_logo;
        private String pub_uid;
        private String time;
        private String floor_num;
        private String content;
        private String is_display;
        /**
         * reply_count is a separate string and is not derived from replys; nothing here keeps it
         * equal to replys.size(), so a count of 5 next to a two-item list is possible.
         */
        private String reply_count;
        private String from_name;
        private String from_logo;
        private String to_name;
        /**
         * type is the only int in a comment, so it reads 0 when unset, while the string fields
         * read null.
         */
        private int type;
        private List<ReplysBean> replys;

        public String getCid() {
            return cid;
        }

        public String getCrid() {
            return crid;
        }

        public String getCom_uid() {
            return com_uid;
        }

        public String getCom_name() {
            return com_name;
        }

        public String getCom_logo() {
            return com_logo;
        }

        public String getPub_uid() {
            return pub_uid;
        }

        public String getTime() {
            return time;
        }

        public String getFloor_num() {
            return floor_num;
        }

        public String getContent() {
            return content;
        }

        public String getIs_display() {
            return is_display;
        }

        public String getReply_count() {
            return reply_count;
        }

        public String getFrom_name() {
            return from_name;
        }

        public String getFrom_logo() {
            return from_logo;
        }

        public String getTo_name() {
            return to_name;
        }

        public int getType() {
            return type;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        public static class ReplysBean {

            private String rid;
            private String rep_uid;
            private String rep_name;
            /**
             * is_landlord is a string flag whose values this class never interprets.
             */
            private String is_landlord;
            /**
             * coverrep_name and coverrep_uid sit beside rep_name and rep_uid as a second name and
             * id pair; this class does not link the two pairs.
             */
            private String coverrep_name;
            private String coverrep_uid;
            private String content;

            public String getRid() {
                return rid;
            }

            public String getRep_uid() {
                return rep_uid;
            }

            public String getRep_name() {
                return rep_name;
            }

            public String getIs_landlord() {
                return is_landlord;
            }

            public String getCoverrep_name() {
                return coverrep_name;
            }

            public String getCoverrep_uid() {
                return coverrep_uid;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
