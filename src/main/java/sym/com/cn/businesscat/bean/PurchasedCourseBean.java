/*
 * Holds a data object whose my_course list has one PurchasedCourseEntity per course, each with an
 * image, a name, two count-like strings and an int id. Every member is read-only through its
 * getter, and the list is null rather than empty when never assigned.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class PurchasedCourseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PurchasedCourseEntity> my_course;

        public List<PurchasedCourseEntity> getMy_course() {
            return my_course;
        }

        /**
         * catalog_count and all_duration are Strings, so any sum or comparison on them needs
         * parsing first; course_id is the only int field.
         */
        public static class PurchasedCourseEntity {
            private String img;
            private String course_name;
            private String catalog_count;
            private String all_duration;
            private int course_id;

            public String getImg() {
                return img;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getCatalog_count() {
                return catalog_count;
            }

            public String getAll_duration() {
                return all_duration;
            }

            public int getCourse_id() {
                return course_id;
            }
        }
    }
}
