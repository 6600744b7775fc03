/*
 * Comment under data, with its author (com_uid, com_name, com_logo, sex), time text, content,
 * reply count and a nested list of ReplysBean replies. Each reply holds rep_name, rid, rep_uid,
 * rep_logo, time, is_landlord, content and coverrep_name, all read-only Strings.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ViewAllCommentsDiaryBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String com_uid;
        private String com_name;
        /**
         * Stays null unless filled in; reply_count is a separate String not checked against this
         * list's size.
         */
        private List<ReplysBean> replys;
        private String com_logo;
        private String sex;
        /**
         * time is kept as text, so ordering by it needs parsing first.
         */
        private String time;
        private String content;
        private String reply_count;

        public String getCom_uid() {
            return com_uid;
        }

        public String getCom_name() {
            return com_name;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        public String getCom_logo() {
            return com_logo;
        }

        public String getSex() {
            return sex;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getReply_count() {
            return reply_count;
        }

        public static class ReplysBean {
            private String rep_name;
            private String rid;
            private String rep_uid;
            private String rep_logo;
            /**
             * Each reply carries its own time text, separate from the parent comment's time.
             */
            private String time;
            /**
             * Flag held as a String; compare it by text, not as a boolean.
             */
            private String is_landlord;
            private String content;
            private String coverrep_name;

            public String getRep_name() {
                return rep_name;
            }

            public String getRid() {
                return rid;
            }

            public String getRep_uid() {
                return rep_uid;
            }

            public String getRep_logo() {
                return rep_logo;
            }

            public String getTime() {
                return time;
            }

            public String getIs_landlord() {
                return is_landlord;
            }

            public String getContent() {
                return content;
            }

            public String getCoverrep_name() {
                return coverrep_name;
            }
        }
    }
}
