/*
 * Holds a list of DataBean items, each carrying m_id, select, title, duration and three video_
 * strings. Only select and title have setters, so they are the only fields callers can change
 * after the object is filled; every other field is read-only here.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class MaterialManagementInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String duration;
        private int m_id;
        /**
         * Because it is an int, it reads 0 when never set. setSelect changes it in place on the
         * list item, so the change is seen through every reference to that item.
         */
        private int select;
        private String title;
        private String video_id;
        private String video_img;
        private String video_url;

        public String getDuration() {
            return duration;
        }

        public int getM_id() {
            return m_id;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
