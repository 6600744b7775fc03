/*
 * List of courses under data, each with an integer goods id, an image string and a name, exposed
 * read-only through getters; data stays null unless filled in.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class TrySeeMoreCourseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int goods_id;
        private String original_img;
        private String goods_name;

        public int getGoods_id() {
            return goods_id;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getGoods_name() {
            return goods_name;
        }
    }
}
