/*
 * Holds collection rows under data.list, each with resource ids, media URLs, a title, a price and
 * a select flag. select is the only field with a setter, so it is the one value callers change
 * after the row is filled.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CollectionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * select starts at 0 on a new object, and setSelect stores any int without a range
             * check, so the meaning of its values rests with callers.
             */
            private int select;
            /**
             * resource_id, plan_con_id and resource_type are ints, so an unfilled value reads as 0
             * and cannot be told apart from a real zero.
             */
            private int resource_id;
            private String video_url;
            private int plan_con_id;
            private int resource_type;
            private String source_url;
            private String title;
            private String price;

            public int getResource_id() {
                return resource_id;
            }

            public String getVideo_url() {
                return video_url;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }

            public int getPlan_con_id() {
                return plan_con_id;
            }

            public int getResource_type() {
                return resource_type;
            }

            public String getSource_url() {
                return source_url;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
