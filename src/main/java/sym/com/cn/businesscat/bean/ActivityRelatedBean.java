/*
 * Holds one activity answer as a tree. data carries the activity's titles, its finish time and a
 * list of goods. Each goods entry carries its own name, image, prices, counts and a list of buyer
 * strings. The classes offer only getters, so code that uses them can read them but never change
 * them.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ActivityRelatedBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String sub_title;
        /**
         * A long, so values beyond the int range fit.
         */
        private long finish_time;
        private List<GoodsBean> goods;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public long getFinish_time() {
            return finish_time;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private int goods_id;
            private String goods_name;
            private String original_img;
            /**
             * Rank, sales count and both prices are kept as strings, so any arithmetic on them
             * needs parsing first.
             */
            private String goods_rank;
            private String sell_num;
            private String act_price;
            private String shop_price;
            /**
             * When an answer leaves a field out, numeric fields keep the Java default of 0 and
             * object fields stay null.
             */
            private int progress;
            private List<String> buy_users;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public String getGoods_rank() {
                return goods_rank;
            }

            public String getSell_num() {
                return sell_num;
            }

            public String getAct_price() {
                return act_price;
            }

            public String getShop_price() {
                return shop_price;
            }

            public int getProgress() {
                return progress;
            }

            public List<String> getBuy_users() {
                return buy_users;
            }
        }
    }
}
