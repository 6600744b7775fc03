/*
 * Holds a respcode and a list of DataBean product summaries, each with a goods id, a uid, an
 * image, names, a minimum price and three flag strings. position is the only field with a setter;
 * everything else is read-only.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class RecommendBean {
    private String respcode;
    private List<DataBean> data;

    public String getRespcode() {
        return respcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * position defaults to 0 and changes only through setPosition; no other field depends on it.
     */
    public static class DataBean {
        private String goods_id;
        private int uid;
        private int position;
        private String img_url;
        private String store_name;
        private String goods_name;
        /**
         * min_price is a String, so sorting by price needs parsing first: as text, "10" sorts
         * before "9".
         */
        private String min_price;
        /**
         * is_hot, is_new and is_recommend are strings, not booleans, so any test on them compares
         * text.
         */
        private String is_hot;
        private String is_new;
        private String is_recommend;

        public String getGoods_id() {
            return goods_id;
        }

        public int getUid() {
            return uid;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getIs_recommend() {
            return is_recommend;
        }
    }
}
