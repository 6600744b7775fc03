/*
 * Wraps one data object that holds an int cid, an int store id, a list of label strings and a
 * nested classification with a single int category id.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class GenerateCourseIDBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int cid;
        private ClassifyBean classify;
        private List<String> label;
        private int store_id;

        public int getCid() {
            return cid;
        }

        public ClassifyBean getClassify() {
            return classify;
        }

        public List<String> getLabel() {
            return label;
        }

        public int getStore_id() {
            return store_id;
        }

        /**
         * Reading the category takes getData().getClassify().getCategory_id(). Either of the first
         * two calls can return null if that level was never assigned.
         */
        public static class ClassifyBean {
            private int category_id;

            public int getCategory_id() {
                return category_id;
            }
        }
    }
}
