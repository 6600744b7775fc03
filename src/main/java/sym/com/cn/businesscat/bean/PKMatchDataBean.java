/*
 * Holds read-only data for one content item, nested inside an outer class and a DataBean that
 * declare no fields of their own. All ContentBean fields are private and have getters only, so
 * outside code can read them but not set them. Anything that fills them has to do so reflectively.
 * A field left unfilled stays null, or 0 for the int status.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class PKMatchDataBean {

    public static class DataBean {

        public static class ContentBean {
            private String works_img;
            private String avatar;
            private int status;
            private String stage;
            private String data_time;
            private String title;
            private String popularity;
            private String student_num;
            private String name;
            private String job;
            /**
             * May be null if never filled; the getter returns this same list object, not a copy.
             */
            private List<String> course_tags;

            public String getWorks_img() {
                return works_img;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getStatus() {
                return status;
            }

            public String getStage() {
                return stage;
            }

            public String getData_time() {
                return data_time;
            }

            public String getTitle() {
                return title;
            }

            public String getPopularity() {
                return popularity;
            }

            public String getStudent_num() {
                return student_num;
            }

            public String getName() {
                return name;
            }

            public String getJob() {
                return job;
            }

            public List<String> getCourse_tags() {
                return course_tags;
            }
        }
    }
}
