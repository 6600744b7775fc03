/*
 * Holds a list of plans, each with a name, an id and a diylist of entries. An entry carries a
 * resource type and id, video and source urls, a title, a price and several flags, all as Strings.
 * Reading one entry means walking data, then a plan's diylist; either list can be null when the
 * field was absent.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ShopPlanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String plan_name;
        private String plan_id;
        /**
         * Nested list under one plan; entries do not refer back to their plan, so plan_id must be
         * carried along if needed.
         */
        private List<DiylistBean> diylist;

        public String getPlan_name() {
            return plan_name;
        }

        public String getPlan_id() {
            return plan_id;
        }

        public List<DiylistBean> getDiylist() {
            return diylist;
        }

        /**
         * Every field here, including price and the is_ flags, is a String, so numeric checks need
         * parsing and a missing value reads as null.
         */
        public static class DiylistBean {
            private String resource_type;
            private String resource_id;
            private String video_url;
            private String source_url;
            private String title;
            private String price;
            private String is_recommend;
            private String is_hot;
            private String is_new;
            private String fkeyword;

            public String getResource_type() {
                return resource_type;
            }

            public String getResource_id() {
                return resource_id;
            }

            public String getVideo_url() {
                return video_url;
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

            public String getIs_recommend() {
                return is_recommend;
            }

            public String getIs_hot() {
                return is_hot;
            }

            public String getIs_new() {
                return is_new;
            }

            public String getFkeyword() {
                return fkeyword;
            }
        }
    }
}
