/*
 * Carries a list of banner entries, each with an image url, a link url, a title and two time
 * strings.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class BrandBannerInfoBean {

    private List<BannerEntity> data;

    public List<BannerEntity> getData() {
        return data;
    }

    public static class BannerEntity {

        private String banner_url;
        /**
         * end_time and show_time are Strings; nothing here parses them or checks that one comes
         * before the other.
         */
        private String end_time;
        private String show_time;
        private String html_url;
        private String titles;

        public String getBanner_url() {
            return banner_url;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getShow_time() {
            return show_time;
        }

        public String getHtml_url() {
            return html_url;
        }

        public String getTitles() {
            return titles;
        }
    }
}
