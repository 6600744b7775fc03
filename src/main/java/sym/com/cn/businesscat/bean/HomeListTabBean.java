/*
 * Wraps a list of tab entries, each holding a name string and a mid string, read through getters
 * only. With no setters, both the list and each entry's fields stay null unless filled through
 * reflection.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeListTabBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String mid;

        public String getName() {
            return name;
        }

        public String getMid() {
            return mid;
        }
    }
}
