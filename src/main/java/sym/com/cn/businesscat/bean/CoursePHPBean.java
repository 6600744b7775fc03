/*
 * List of course entries where most fields are read-only, but like_num and is_collect have
 * setters, so callers can update those two on an entry in place. The nested IsCollectBean is fully
 * mutable and holds two int ids. The setter accepts null for is_collect, so readers must check it
 * before calling its getters.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CoursePHPBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int goods_id;
        private String course_name;
        private String img;
        private String video_url;
        private List<String> label;
        private String catalog_content;
        /**
         * sell_num, like_num and number are strings, so counts need parsing before arithmetic, and
         * Integer.parseInt throws on null.
         */
        private String sell_num;
        private List<String> logo;
        private String market_price;
        private String shop_price;
        private String like_num;
        private String number;
        /**
         * Null when the source has no such object; calling getPlan_id through it would then throw
         * NullPointerException.
         */
        private IsCollectBean is_collect;

        public int getGoods_id() {
            return goods_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getImg() {
            return img;
        }

        public String getVideo_url() {
            return video_url;
        }

        public List<String> getLabel() {
            return label;
        }

        public String getCatalog_content() {
            return catalog_content;
        }

        public String getSell_num() {
            return sell_num;
        }

        public List<String> getLogo() {
            return logo;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getLike_num() {
            return like_num;
        }

        /**
         * Stores the given string as is; no parsing or validation happens here.
         */
        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getNumber() {
            return number;
        }

        public IsCollectBean getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(IsCollectBean is_collect) {
            this.is_collect = is_collect;
        }

        public static class IsCollectBean {

            /**
             * Both ids are ints and read 0 until set, so 0 stands for unset as well.
             */
            private int plan_id;
            private int plan_con_id;

            public int getPlan_id() {
                return plan_id;
            }

            public void setPlan_id(int plan_id) {
                this.plan_id = plan_id;
            }

            public int getPlan_con_id() {
                return plan_con_id;
            }

            public void setPlan_con_id(int plan_con_id) {
                this.plan_con_id = plan_con_id;
            }
        }
    }
}
