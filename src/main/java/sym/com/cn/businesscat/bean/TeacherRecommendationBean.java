/*
 * Outer class and DataBean have no fields and only nest ContentBean, which exposes a teacher's
 * name, title, avatar and integer user id. With no setters or constructor, its fields stay null or
 * 0 unless filled by reflection.
 */
package sym.com.cn.businesscat.bean;

public class TeacherRecommendationBean {

    public static class DataBean {

        public static class ContentBean {
            private String name;
            private String title;
            private String avatar;
            private int user_id;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
