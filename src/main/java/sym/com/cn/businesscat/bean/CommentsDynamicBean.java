/*
 * Holds a list of comments, each pointing at a dynamic post through dynamic_info, which in turn
 * holds video_info and goods_info sub-objects. Reading goods data means walking
 * getData().get(i).getDynamic_info().getGoods_info(), and any link in that chain can be null. Ids
 * here are ints and read 0 when unset.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CommentsDynamicBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int comment_id;
        private String add_time;
        private String content;
        /**
         * dynamic_info is an object, not an id; when it is absent the getter returns null rather
         * than an empty object.
         */
        private DynamicInfoBean dynamic_info;

        public int getComment_id() {
            return comment_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public DynamicInfoBean getDynamic_info() {
            return dynamic_info;
        }

        public static class DynamicInfoBean {

            private int dynamic_id;
            /**
             * video_id is a String while goods_id is an int, so an unset video_id reads null but
             * an unset goods_id reads 0.
             */
            private String video_id;
            private String title;
            private String content;
            /**
             * imgs is a list of strings and is null, not empty, when unset.
             */
            private List<String> imgs;
            private VideoInfoBean video_info;
            private int goods_id;
            private GoodsInfoBean goods_info;

            public int getDynamic_id() {
                return dynamic_id;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public VideoInfoBean getVideo_info() {
                return video_info;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public GoodsInfoBean getGoods_info() {
                return goods_info;
            }

            public static class VideoInfoBean {

                private String duration;
                private String conver_url;
                /**
                 * video_type is an int that reads 0 when unset; its values are not interpreted
                 * here.
                 */
                private int video_type;

                public String getDuration() {
                    return duration;
                }

                public String getConver_url() {
                    return conver_url;
                }

                public int getVideo_type() {
                    return video_type;
                }
            }

            public static class GoodsInfoBean {

                private String original_img;
                private String goods_name;
                /**
                 * shop_price and market_price are both strings, so comparing them needs parsing by
                 * the caller.
                 */
                private String shop_price;
                private String market_price;

                public String getOriginal_img() {
                    return original_img;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getShop_price() {
                    return shop_price;
                }

                public String getMarket_price() {
                    return market_price;
                }
            }
        }
    }
}
