/*
 * Carries a response code and a list of banner entries, each with an id, an image URL, a link URL
 * and a pid, all strings.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class HomeBannerInfoBean {

    private List<BannerEntity> data;
    private String respcode;

    public List<BannerEntity> getData() {
        return data;
    }

    public String getRespcode() {
        return respcode;
    }

    /**
     * Has no setters, so a banner entry is read-only once filled. Being static, it needs no outer
     * instance.
     */
    public static class BannerEntity {
        private String banana_id;
        private String banner_url;
        private String html_url;
        private String pid;

        public String getBanana_id() {
            return banana_id;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public String getHtml_url() {
            return html_url;
        }

        public String getPid() {
            return pid;
        }
    }
}
