/*
 * Web page info under data: a URL, title, pre_title and image, all read-only Strings; data stays
 * null unless filled in.
 */
package sym.com.cn.businesscat.bean;

public class h5DataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String title;
        private String pre_title;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getPre_title() {
            return pre_title;
        }

        public String getImg() {
            return img;
        }
    }
}
