/*
 * List of categories, each with a getter-only id and name and a select int that callers can change
 * through setSelect.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CourseCategoryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * Reads 0 until setSelect is called or a value is filled in.
         */
        private int select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
