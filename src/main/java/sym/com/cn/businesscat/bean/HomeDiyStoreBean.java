/*
 * Holds a response made of a code, a message and a list of store entries, each a flat set of
 * Strings plus an int id. The outer bean and its nested entry are plain mutable holders with no
 * defaults: setters store what they are given and getters hand it back unchanged, so every unset
 * String or list reads as null and the id reads as 0. Nothing here validates, converts or orders
 * the data.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeDiyStoreBean {

    private String respcode;
    private String resmsg;
    /**
     * getData returns this same list object, not a copy, so changes made through the returned list
     * show up in this bean; it is null until setData is called.
     */
    private List<DiyStoreEntity> data;

    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public List<DiyStoreEntity> getData() {
        return data;
    }

    public void setData(List<DiyStoreEntity> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created and used without an outer HomeDiyStoreBean
     * instance.
     */
    public static class DiyStoreEntity {

        /**
         * A primitive int, so an absent id cannot be told apart from an id of 0.
         */
        private int id;
        private String title;
        private String keyword1;
        private String keyword2;
        private String link_index;
        private String con_type;
        private String link_type;
        private String img_ios;
        private String img_android;
        /**
         * Flags and counts such as is_show and num are kept as Strings, and getters may return
         * null, so callers must null-check and then compare or parse them themselves.
         */
        private String is_show;
        private String num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKeyword1() {
            return keyword1;
        }

        public void setKeyword1(String keyword1) {
            this.keyword1 = keyword1;
        }

        public String getKeyword2() {
            return keyword2;
        }

        public void setKeyword2(String keyword2) {
            this.keyword2 = keyword2;
        }

        public String getLink_index() {
            return link_index;
        }

        public void setLink_index(String link_index) {
            this.link_index = link_index;
        }

        public String getCon_type() {
            return con_type;
        }

        public void setCon_type(String con_type) {
            this.con_type = con_type;
        }

        public String getLink_type() {
            return link_type;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public String getImg_ios() {
            return img_ios;
        }

        public void setImg_ios(String img_ios) {
            this.img_ios = img_ios;
        }

        public String getImg_android() {
            return img_android;
        }

        public void setImg_android(String img_android) {
            this.img_android = img_android;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
