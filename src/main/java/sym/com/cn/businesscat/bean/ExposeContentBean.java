/*
 * Holds a list of entries, each with a text, an int id and an int selection flag. Unlike the other
 * fields, the selection flag can be changed after the entry is filled.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ExposeContentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String expose_subject_content;
        private int expose_subject_id;
        private int is_select;

        public String getExpose_subject_content() {
            return expose_subject_content;
        }

        public int getExpose_subject_id() {
            return expose_subject_id;
        }

        public int getIs_select() {
            return is_select;
        }

        /**
         * This is the only setter in the file, so is_select is the one value callers can change on
         * an entry that is already loaded.
         */
        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }
    }
}
