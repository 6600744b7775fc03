/*
 * Holds a list of plans, each with an id, a name, an add time, a publish flag, a list_count and a
 * list of entries giving title, resource type and source URL; all access is by getter.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CollectionPHPBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int plan_id;
        private String plan_name;
        private String add_time;
        /**
         * is_publish is an int, so it reads 0 when the field was never filled.
         */
        private int is_publish;
        /**
         * list_count is stored apart from list, and nothing here keeps it equal to list.size();
         * use the list itself when the exact number of entries matters.
         */
        private int list_count;
        private List<ListBean> list;

        public int getPlan_id() {
            return plan_id;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getIs_publish() {
            return is_publish;
        }

        public int getList_count() {
            return list_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private int resource_type;
            private String source_url;

            public String getTitle() {
                return title;
            }

            public int getResource_type() {
                return resource_type;
            }

            public String getSource_url() {
                return source_url;
            }
        }
    }
}
