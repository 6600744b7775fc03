/*
 * Carries a list of message entries, each with a sender logo and nickname, a publish time, an
 * image and content text, all kept as strings.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class BInteractMsgBean {

    private List<InteractMsgEntity> data;

    public List<InteractMsgEntity> getData() {
        return data;
    }

    /**
     * All five values are plain Strings with getters only; the publish time is not parsed here.
     */
    public static class InteractMsgEntity {

        private String logo;
        private String nickname;
        private String publish_time;
        private String img;
        private String content;

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }
    }
}
