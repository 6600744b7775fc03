/*
 * Holds respcode and a list of message records. One DataBean type covers all messages, with type
 * telling them apart: a record fills the fields it needs, such as goods_name and goods_id, or
 * act_id and found_id, and leaves the rest null. Every field is a String, including ctime, is_del
 * and all ids, so time or id comparisons need parsing first.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class SystemMessageBean {
    private String respcode;
    private List<DataBean> data;

    public String getRespcode() {
        return respcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The discriminator for the record; callers choose which other fields to read from this
         * value.
         */
        private String type;
        private String content;
        private String ctime;
        private String is_del;
        private String did;
        private String nickname;
        private String title;
        private String img;
        private String goods_name;
        private String act_id;
        private String goods_id;
        private String found_id;
        private String logo;
        private String user_type;
        private String status;
        private String time_slot_str;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCtime() {
            return ctime;
        }

        public String getIs_del() {
            return is_del;
        }

        public String getDid() {
            return did;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getAct_id() {
            return act_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getFound_id() {
            return found_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getStatus() {
            return status;
        }

        public String getTime_slot_str() {
            return time_slot_str;
        }
    }
}
