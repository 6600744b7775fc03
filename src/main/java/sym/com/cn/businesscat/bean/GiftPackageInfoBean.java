/*
 * Wraps one data object with four read-only strings: an HTML URL, an image, a title text and an
 * is_ball flag. The flag is stored as text rather than as a boolean.
 */
package sym.com.cn.businesscat.bean;

public class GiftPackageInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String html_url;
        private String img;
        private String is_ball;
        private String titles;

        public String getHtml_url() {
            return html_url;
        }

        public String getImg() {
            return img;
        }

        public String getIs_ball() {
            return is_ball;
        }

        public String getTitles() {
            return titles;
        }
    }
}
