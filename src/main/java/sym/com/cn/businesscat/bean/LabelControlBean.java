/*
 * Holds a list of id and title pairs plus an integer is_click flag that defaults to 0 when not
 * assigned.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class LabelControlBean {

    private List<DataBean> data;
    private int is_click;

    public List<DataBean> getData() {
        return data;
    }

    public int getIs_click() {
        return is_click;
    }

    public static class DataBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
