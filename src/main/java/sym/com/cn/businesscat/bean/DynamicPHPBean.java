/*
 * Holds one user_info block plus a list of items, and that user data applies to the whole list
 * rather than to each entry. Each DataBean carries the fields of DynamicDetailsBean's DataBean,
 * minus the poster block, plus collect_count and comment_count. Like, collect and comment state
 * has setters, so a list entry can be updated in place, while ids, text and the nested video and
 * product data stay read-only.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class DynamicPHPBean {

    /**
     * Read once for the whole list, because the entries have no user field of their own.
     */
    private UserInfoBean user_info;
    private List<DataBean> data;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class UserInfoBean {

        private String logo;
        private String level;
        private String nickname;

        public String getLogo() {
            return logo;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class DataBean {

        /**
         * Unset int fields read as 0, and unset Strings or lists read as null.
         */
        private int dynamic_id;
        private int goods_id;
        private String title;
        private String content;
        private String add_time;
        private String video_id;
        private List<String> imgs;
        private int is_publish;
        private int is_praise;
        private int praise_count;
        private int is_collect;
        private int collect_count;
        private int comment_count;
        private VideoInfoBean video_info;
        private GoodsInfoBean goods_info;
        private CollectInfoBean collect_info;

        public int getDynamic_id() {
            return dynamic_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getVideo_id() {
            return video_id;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public int getIs_publish() {
            return is_publish;
        }

        public int getIs_praise() {
            return is_praise;
        }

        /**
         * Setting is_praise does not adjust praise_count, and setting is_collect does not adjust
         * collect_count. A caller marking an entry liked that had 3 likes must also call
         * setPraise_count(4).
         */
        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        /**
         * comment_count is independent of any comment list here, and nothing keeps it in step with
         * comments fetched elsewhere.
         */
        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public VideoInfoBean getVideo_info() {
            return video_info;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public CollectInfoBean getCollect_info() {
            return collect_info;
        }

        /**
         * These three nested types repeat the layout of DynamicDetailsBean's nested types but are
         * distinct classes. An object of one cannot be assigned to a field of the other.
         */
        public static class VideoInfoBean {

            private String duration;
            private String conver_url;
            private String video_url;
            private int video_type;

            public String getDuration() {
                return duration;
            }

            public String getConver_url() {
                return conver_url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public int getVideo_type() {
                return video_type;
            }
        }

        /**
         * Prices are kept as Strings, so parse them before comparing or summing.
         */
        public static class GoodsInfoBean {

            private String original_img;
            private String goods_name;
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

        /**
         * This is the only nested type with setters. plan_id and plan_con_id read as 0 when never
         * assigned.
         */
        public static class CollectInfoBean {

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
