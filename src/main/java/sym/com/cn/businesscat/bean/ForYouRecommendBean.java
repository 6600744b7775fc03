/*
 * Carries a response code and a list of recommended items. Each item has ids, a name, an image
 * URL, a price string, a type and two tag lists. The first tag list holds plain strings. The
 * second holds CommodityEntity.XbCommodityLabelEntity objects, so this bean depends on that nested
 * type.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ForYouRecommendBean {

    private List<DataBean> data;
    private String respcode;

    public List<DataBean> getData() {
        return data;
    }

    public String getRespcode() {
        return respcode;
    }

    public static class DataBean {
        private String extraprice;
        private String goods_id;
        private String goods_name;
        private String img_url;
        /**
         * is_video is a string, not a boolean, so any check on it compares text with equals.
         */
        private String is_video;
        private List<String> tag_one;
        private List<CommodityEntity.XbCommodityLabelEntity> tag_two;
        private String title;
        private String type;
        private String uid;

        public String getExtraprice() {
            return extraprice;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIs_video() {
            return is_video;
        }

        public List<String> getTag_one() {
            return tag_one;
        }

        public List<CommodityEntity.XbCommodityLabelEntity> getTag_two() {
            return tag_two;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Title is the only field with a setter, so callers can replace the title of an item that
         * is already in the list.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }
    }
}
