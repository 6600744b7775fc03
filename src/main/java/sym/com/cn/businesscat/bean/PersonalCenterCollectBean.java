/*
 * Models a collection view: a list of plans, each with its own list of resources, plus one set of
 * per-kind counts. Callers go from data to plan_info or count_info, then into each PlanInfoBean's
 * list of ListBean items. Any level can be null if the source left it out, so each getter result
 * needs a null check before the next step.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class PersonalCenterCollectBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PlanInfoBean> plan_info;
        private CountInfoBean count_info;

        public List<PlanInfoBean> getPlan_info() {
            return plan_info;
        }

        public CountInfoBean getCount_info() {
            return count_info;
        }

        /**
         * These four counts are stored values, not derived from plan_info; nothing here recounts
         * them, so they can differ from the lists actually held.
         */
        public static class CountInfoBean {
            private int img_count;
            private int video_count;
            private int goods_count;
            private int other_count;

            public int getImg_count() {
                return img_count;
            }

            public int getVideo_count() {
                return video_count;
            }

            public int getGoods_count() {
                return goods_count;
            }

            public int getOther_count() {
                return other_count;
            }
        }

        public static class PlanInfoBean {
            private int is_publish;
            private String plan_name;
            private String add_time;
            /**
             * resource_count is likewise independent of list; a plan with resource_count 3 may
             * hold a list of any size, or none.
             */
            private int resource_count;
            private int plan_id;
            private List<ListBean> list;

            public int getIs_publish() {
                return is_publish;
            }

            public String getPlan_name() {
                return plan_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getResource_count() {
                return resource_count;
            }

            public int getPlan_id() {
                return plan_id;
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
}
