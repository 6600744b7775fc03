/*
 * List of recommended teachers under data, each DataBean carrying profile text, an avatar, a
 * service image, a list of goods and a list of buyer strings. Values are read-only except is_like,
 * so the like flag is the only state a screen can change on an existing row.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class TeacherRecommendationListBean {
    /**
     * Stays null unless filled in, so it may be null rather than an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int user_id;
        private String is_like;
        private String name;
        private String title;
        private String avatar;
        private List<GoodsinfoBean> goodsinfo;
        private String service_img;
        private List<String> buy_user;
        /**
         * Sale count is kept as text; parse it before doing arithmetic.
         */
        private String sell_num;

        public int getUser_id() {
            return user_id;
        }

        public String getIs_like() {
            return is_like;
        }

        /**
         * Only setter in DataBean, so the like state can be changed on an existing row; the flag
         * is a String, not a boolean, so compare it by text.
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<GoodsinfoBean> getGoodsinfo() {
            return goodsinfo;
        }

        public String getService_img() {
            return service_img;
        }

        public List<String> getBuy_user() {
            return buy_user;
        }

        public String getSell_num() {
            return sell_num;
        }

        public static class GoodsinfoBean {
            private String goods_name;
            private int goods_id;

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_id() {
                return goods_id;
            }
        }
    }
}
