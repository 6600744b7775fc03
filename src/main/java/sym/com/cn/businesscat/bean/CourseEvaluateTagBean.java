/*
 * Read-only list of tag records, each an l_id string and a title string; the list and the fields
 * stay null unless filled by reflection.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CourseEvaluateTagBean {

    private List<CourseEvaluateTag> data;

    public List<CourseEvaluateTag> getData() {
        return data;
    }

    public static class CourseEvaluateTag {

        private String l_id;
        private String title;

        public String getL_id() {
            return l_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
