/*
 * Carries a list of record entries, each with a logo, a nickname, a chat time string and a list of
 * tags.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class BOnLineRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String logo;
        private String nickname;
        private String chat_time_str;
        /**
         * The tag list can itself be null, which is separate from any null item inside it.
         */
        private List<String> tag_arr;

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getChat_time_str() {
            return chat_time_str;
        }

        public List<String> getTag_arr() {
            return tag_arr;
        }
    }
}
