/*
 * Wraps a DataBean that declares no fields of its own. DataBean only nests two types: HeaderBean,
 * which has a background image, a follow count, a title and a list of notice strings, and
 * TeacherBean, which declares nothing.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class LecturerRankingShareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public static class HeaderBean {
            private String back_img;
            private String follow_num;
            private List<String> next_notice;
            private String title;

            public String getBack_img() {
                return back_img;
            }

            public String getFollow_num() {
                return follow_num;
            }

            public List<String> getNext_notice() {
                return next_notice;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class TeacherBean {
        }
    }
}
