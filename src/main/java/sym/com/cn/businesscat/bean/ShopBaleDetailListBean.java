/*
 * Wraps a list of title and info text pairs; no field has a setter or constructor, so values stay
 * null unless filled by reflection.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ShopBaleDetailListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String info;

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }
    }
}
