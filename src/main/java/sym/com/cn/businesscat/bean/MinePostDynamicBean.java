/*
 * Holds a response with code, message and a DataBean of text fields plus a list of InfoBean
 * entries, where every getter except getData turns null into a safe default. String getters return
 * an empty string for null, and getInfo returns an empty list, so callers can read those fields
 * without null checks. getData is the one getter that returns its raw value.
 */
package sym.com.cn.businesscat.bean;

import java.util.ArrayList;
import java.util.List;

public class MinePostDynamicBean {

    private DataBean data;
    private String respcode;
    private String resmsg;

    public String getRespcode() {
        // For example, after setRespcode(null), or when no value was set, this returns "", so
        // callers see an empty code and a missing one as the same.
        return respcode == null ? "" : respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getResmsg() {
        return resmsg == null ? "" : resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    /**
     * May return null when data was never set, so check it before calling the DataBean getters.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String content_text;
        private String is_dynamic;
        private String day_dynamic;
        private List<InfoBean> info;

        public String getContent_text() {
            return content_text == null ? "" : content_text;
        }

        public void setContent_text(String content_text) {
            this.content_text = content_text;
        }

        public String getIs_dynamic() {
            return is_dynamic == null ? "" : is_dynamic;
        }

        public void setIs_dynamic(String is_dynamic) {
            this.is_dynamic = is_dynamic;
        }

        public String getDay_dynamic() {
            return day_dynamic == null ? "" : day_dynamic;
        }

        public void setDay_dynamic(String day_dynamic) {
            this.day_dynamic = day_dynamic;
        }

        public List<InfoBean> getInfo() {
            // When info is null, a new ArrayList is built on each call and not stored, so items
            // added to it are lost and the field stays null. Only a list passed to setInfo is kept
            // and returned as the same object.
            return this.info == null ? new ArrayList<InfoBean>() : info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * Every getter falls back to an empty string, so a missing dynamic_id or user_id reads as
         * "" and cannot be told apart from an empty value.
         */
        public static class InfoBean {

            private String dynamic_id;
            private String title;
            private String content;
            private String user_id;
            private String logo;
            private String nickname;

            public String getDynamic_id() {
                return dynamic_id == null ? "" : dynamic_id;
            }

            public void setDynamic_id(String dynamic_id) {
                this.dynamic_id = dynamic_id;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUser_id() {
                return user_id == null ? "" : user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getLogo() {
                return logo == null ? "" : logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getNickname() {
                return nickname == null ? "" : nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
