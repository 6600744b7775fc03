/*
 * Holds a list of interaction message entries together with a respcode string, both read through
 * getters only. Each entry carries text fields for content, sender, reply and timing, one string
 * list of labels, and an int type. No setter or constructor assigns anything, so values stay at
 * Java defaults unless filled through reflection. No code here uses respcode to decide whether
 * data is valid, so callers must check both themselves.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class IntreactMessageBean {

    private List<MessageEntity> data;
    /**
     * respcode is a String beside data, and nothing in the class ties the two together. data can
     * be null whatever respcode holds.
     */
    private String respcode;

    public List<MessageEntity> getData() {
        return data;
    }

    public String getRespcode() {
        return respcode;
    }

    /**
     * The class is static, so entries can be created without an outer bean.
     */
    public static class MessageEntity {
        private String content;
        private String describe;
        private String diary_content;
        private String did;
        private String from_logo;
        private String from_name;
        private String img;
        private String is_del;
        private String kc_id;
        /**
         * label is a list of strings returned by reference, and it is null when never assigned.
         */
        private List<String> label;
        private String logo;
        private String nickname;
        /**
         * publish_time_str, time and time_slot_str are three separate text fields. No code here
         * derives one from another.
         */
        private String publish_time_str;
        private String reply_content;
        private String status;
        private String time;
        private String time_slot_str;
        private String title;
        /**
         * type is the only int field, so a missing value reads as 0 rather than null.
         */
        private int type;

        public String getContent() {
            return content;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDiary_content() {
            return diary_content;
        }

        public String getDid() {
            return did;
        }

        public String getFrom_logo() {
            return from_logo;
        }

        public String getFrom_name() {
            return from_name;
        }

        public String getImg() {
            return img;
        }

        public String getIs_del() {
            return is_del;
        }

        public String getKc_id() {
            return kc_id;
        }

        public List<String> getLabel() {
            return label;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPublish_time_str() {
            return publish_time_str;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public String getTime_slot_str() {
            return time_slot_str;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the stored int directly. Callers branching on it should treat 0 as possibly
         * meaning unset.
         */
        public int getType() {
            return type;
        }
    }
}
