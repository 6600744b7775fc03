/*
 * Describes one session block of the home page: a single data object with banner image, titles and
 * a list of goods entries. Unlike the list-wrapping beans, data here is one DataBean, not a list.
 * Every field is read through getters only and stays null or 0 unless filled through reflection.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeSessionDataBean {

    /**
     * data is a single object, so an absent block leaves it null. Callers reading getContent must
     * check getData first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String android_banner_img;
        /**
         * The getter returns the stored list of content entries itself, and the list is null when
         * never assigned.
         */
        private List<ContentBean> content;
        private String other_title;
        private String title;

        public String getAndroid_banner_img() {
            return android_banner_img;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public String getOther_title() {
            return other_title;
        }

        public String getTitle() {
            return title;
        }

        public static class ContentBean {
            private String act_price;
            private String act_type;
            /**
             * duration and act_price are plain Strings. Any time or price arithmetic needs parsing
             * by the caller.
             */
            private String duration;
            private String goods_id;
            private String goods_img;
            private String goods_name;
            /**
             * store_id is the only int field and defaults to 0 when absent, while goods_id next to
             * it is a String.
             */
            private int store_id;
            private String store_name;
            /**
             * tag_info holds CommodityEntity.XbCommodityLabelEntity elements, and tag_one holds
             * plain strings. The two lists are independent, and no code here links them.
             */
            private List<CommodityEntity.XbCommodityLabelEntity> tag_info;
            private List<String> tag_one;

            public String getAct_price() {
                return act_price;
            }

            public String getAct_type() {
                return act_type;
            }

            public String getDuration() {
                return duration;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public List<CommodityEntity.XbCommodityLabelEntity> getTag_info() {
                return tag_info;
            }

            public List<String> getTag_one() {
                return tag_one;
            }
        }
    }
}
