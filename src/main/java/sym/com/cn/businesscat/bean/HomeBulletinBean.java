/*
 * Holds a list of bulletin entries, each with content text, a jk_id, two nickname strings and a
 * type string.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeBulletinBean {

    private List<CompanionEntity> data;

    public List<CompanionEntity> getData() {
        return data;
    }

    public static class CompanionEntity {
        private String content;
        private String jk_id;
        /**
         * Each entry has two nickname fields. Nothing here requires both, so either can be null on
         * its own.
         */
        private String nickname1;
        private String nickname2;
        private String type;

        public String getContent() {
            return content;
        }

        public String getJk_id() {
            return jk_id;
        }

        public String getNickname1() {
            return nickname1;
        }

        public String getNickname2() {
            return nickname2;
        }

        public String getType() {
            return type;
        }
    }
}
