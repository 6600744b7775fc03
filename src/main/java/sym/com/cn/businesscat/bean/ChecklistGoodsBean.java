/*
 * Holds a list of goods rows, each a taobao_id, picture, title and price, all kept as strings and
 * read only through getters.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class ChecklistGoodsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String taobao_id;
        private String pic;
        private String title;
        /**
         * price is a String, so totals or sorting need the caller to parse it and handle null.
         */
        private String price;

        public String getTaobao_id() {
            return taobao_id;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
