/*
 * Holds a list of DataBean entries, each with image, name, title and sub_title strings exposed
 * through getters only. getData returns the stored list itself, not a copy.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class LecturerListInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String name;
        private String sub_title;
        private String title;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }
    }
}
