/*
 * Only the innermost StoreSchemeEntity carries data; the outer class and DataBean declare no
 * fields. Because both nested classes are static, StoreSchemeBean.DataBean.StoreSchemeEntity can
 * be used without any outer instance. Every entity field, including browse_num and the ids, is a
 * String with no setter, so values read null until filled by reflection.
 */
package sym.com.cn.businesscat.bean;

public class StoreSchemeBean {

    public static class DataBean {

        public static class StoreSchemeEntity {
            private String img;
            private String logo;
            private String title;
            private String nickname;
            private String browse_num;
            private String type;
            private String resource_id;
            private String h5_url;
            /**
             * Named describe rather than description; code that maps names to fields must match
             * this spelling.
             */
            private String describe;
            private String user_id;

            public String getImg() {
                return img;
            }

            public String getLogo() {
                return logo;
            }

            public String getTitle() {
                return title;
            }

            public String getNickname() {
                return nickname;
            }

            public String getBrowse_num() {
                return browse_num;
            }

            public String getType() {
                return type;
            }

            public String getResource_id() {
                return resource_id;
            }

            public String getH5_url() {
                return h5_url;
            }

            public String getDescribe() {
                return describe;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
