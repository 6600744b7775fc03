/*
 * Wraps one callback record under data that mixes int ids with string values for share text,
 * images, paths and price.
 */
package sym.com.cn.businesscat.bean;

public class BargainCallbackBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * act_id, bargain_id, goods_id and is_buy are ints and stay 0 when unset, so a 0 cannot be
         * told apart from a missing value.
         */
        private int act_id;
        private int bargain_id;
        private int goods_id;
        /**
         * goods_ids is a String beside the int goods_id; the two are separate fields, and nothing
         * here keeps them consistent.
         */
        private String goods_ids;
        private int is_buy;
        private String type;
        private String url;
        private String share_img;
        private String share_title;
        private String path;
        private String down_img;
        private String wyaccid;
        private String img;
        private String title;
        /**
         * price is a String, so totals or comparisons need parsing first.
         */
        private String price;

        public int getAct_id() {
            return act_id;
        }

        public int getBargain_id() {
            return bargain_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_ids() {
            return goods_ids;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getPath() {
            return path;
        }

        public String getDown_img() {
            return down_img;
        }

        public String getWyaccid() {
            return wyaccid;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
