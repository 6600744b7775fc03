/*
 * Holds data as a list of OperationEntity items. Each item has eight read-only strings, such as
 * banana_id, banner_url, html_url and type.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class OperateActivityBean {

    private List<OperationEntity> data;

    public List<OperationEntity> getData() {
        return data;
    }

    /**
     * Declares the same eight fields as OperationAdSlotBean.BannerBean, but the two are distinct
     * types. A list of one cannot be passed where a list of the other is expected.
     */
    public static class OperationEntity {
        private String banana_id;
        private String banner_url;
        private String html_url;
        private String link_class;
        private String pid;
        private String subtitle;
        private String titles;
        private String type;

        public String getBanana_id() {
            return banana_id;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public String getHtml_url() {
            return html_url;
        }

        public String getLink_class() {
            return link_class;
        }

        public String getPid() {
            return pid;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitles() {
            return titles;
        }

        public String getType() {
            return type;
        }
    }
}
