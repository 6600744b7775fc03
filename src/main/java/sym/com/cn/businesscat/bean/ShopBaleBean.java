/*
 * Models a shop-packaging response that extends BaseOkGoBean and adds a DataBean of title texts
 * and a list of images, each with an id, an image string and tags. All getters on the nested
 * classes turn null into an empty value: "" for strings and a new ArrayList for lists. Callers can
 * therefore read without null checks, while the setters store whatever they are given, including
 * null.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.base.BaseOkGoBean;

/**
 * 描述：店铺包装
 */
public class ShopBaleBean extends BaseOkGoBean implements Serializable {

    private DataBean data;

    /**
     * This outer getter, unlike the nested ones, returns null when no data was set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * title : 店铺包装
         * heading_right : 形象包装以视频和图片等形式展示
         * heading_down : 您的形象，代表您的品牌
         */

        private String title;
        private String heading_right;
        private String heading_down;
        private List<ImgsBean> imgs;

        public String getTitle() {
            // If title is null, this returns "" without storing it, so the field itself stays
            // null.
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHeading_down() {
            return heading_down == null ? "" : heading_down;
        }

        public void setHeading_down(String heading_down) {
            this.heading_down = heading_down;
        }

        public String getHeading_right() {
            return heading_right == null ? "" : heading_right;
        }

        public void setHeading_right(String heading_right) {
            this.heading_right = heading_right;
        }

        public List<ImgsBean> getImgs() {
            // When imgs is null, this returns a new empty list on every call. Items added to that
            // list are not kept: a second call returns another empty list.
            return imgs == null ? new ArrayList<>() : imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public static class ImgsBean implements Serializable {
            private String id;
            private String img;
            private List<String> tag;

            public List<String> getTag() {
                // Follows the same null rule as getImgs: the empty list is new on each call and is
                // never stored in the field.
                return tag == null ? new ArrayList<>() : tag;
            }

            public void setTag(List<String> tag) {
                this.tag = tag;
            }

            public String getId() {
                // Returns "" in place of null, so an empty id cannot be told apart from a missing
                // one through this getter.
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg() {
                // Returns "" when img is null; check isEmpty before loading an image.
                return img == null ? "" : img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
