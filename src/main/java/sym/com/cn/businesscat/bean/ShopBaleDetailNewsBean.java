/*
 * Holds entries grouped as a list of lists, so data.get(i) is one group and data.get(i).get(j) is
 * one entry with title, media name, image and url strings.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ShopBaleDetailNewsBean {
    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String media_name;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getMedia_name() {
            return media_name;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
