/*
 * Carries a list of entries that each pair a logo string with a comment string; only getters
 * exist, so the list is null until filled from outside.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class BulletChatBean {

    private List<BulletChatEntity> data;

    public List<BulletChatEntity> getData() {
        return data;
    }

    public static class BulletChatEntity {

        private String logo;
        private String comment;

        public String getLogo() {
            return logo;
        }

        public String getComment() {
            return comment;
        }
    }
}
