/*
 * Welfare page data under data: a banner URL, type, page URL, gid, remaining score and a list of
 * ShopEntity groups. Each group has a name, count, classid and a list of GoodsEntity items, which
 * carry an identification, list image, title, price and gid. Every value is a read-only String or
 * list.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class WelfareCenterBean {
    private WelfareCenterEntity data;

    public WelfareCenterEntity getData() {
        return data;
    }

    public static class WelfareCenterEntity {
        private String banner_url;
        private String type;
        private String html_url;
        /**
         * This gid sits on the page level; each GoodsEntity carries its own gid as well.
         */
        private String gid;
        private String surplus_score;
        private List<ShopEntity> shop;

        public String getBanner_url() {
            return banner_url;
        }

        public String getType() {
            return type;
        }

        public String getHtml_url() {
            return html_url;
        }

        public String getGid() {
            return gid;
        }

        public String getSurplus_score() {
            return surplus_score;
        }

        public List<ShopEntity> getShop() {
            return shop;
        }

        public static class ShopEntity {
            private String name;
            /**
             * count is a String, and nothing here checks it against the size of goods.
             */
            private String count;
            private String classid;
            private List<GoodsEntity> goods;

            public String getName() {
                return name;
            }

            public String getCount() {
                return count;
            }

            public String getClassid() {
                return classid;
            }

            public List<GoodsEntity> getGoods() {
                return goods;
            }

            public static class GoodsEntity {
                private String identification;
                private String list_img;
                private String title;
                /**
                 * Price is text; parse it before any arithmetic.
                 */
                private String shop_price;
                private String gid;

                public String getIdentification() {
                    return identification;
                }

                public String getList_img() {
                    return list_img;
                }

                public String getTitle() {
                    return title;
                }

                public String getShop_price() {
                    return shop_price;
                }

                public String getGid() {
                    return gid;
                }
            }
        }
    }
}
