/*
 * Wraps a list of interaction entries, each a set of string fields describing content, author and
 * state, read through getters. is_follow is the only field with a setter; all others stay null
 * unless filled through reflection. getContent returns the stored list, not a copy.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class InteractBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * The class is static, so an entry exists without an outer InteractBean and holds no reference
     * to one.
     */
    public static class ContentBean {
        private String add_time;
        private String content;
        private String nickname;
        private String type;
        private String is_show;
        private String logo;
        private String title;
        /**
         * is_follow is the only mutable field in the entry, so it is the one value a caller can
         * change after loading.
         */
        private String is_follow;
        private String user_id;
        private String is_video;
        /**
         * resource_id and user_id are Strings. Numeric use needs parsing by the caller.
         */
        private String resource_id;

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getType() {
            return type;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getIs_follow() {
            return is_follow;
        }

        /**
         * Stores any string, including null, without checks.
         */
        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getResource_id() {
            return resource_id;
        }
    }
}
