/*
 * Nests ContentBean two levels deep. Neither the outer class nor DataBean holds fields, so the
 * only data lives in ContentBean's three strings.
 */
package sym.com.cn.businesscat.bean;

public class BargainModuleDataBean {

    public static class DataBean {

        public static class ContentBean {

            private String goods_img;
            private String sell_num;
            private String act_price;

            public String getGoods_img() {
                return goods_img;
            }

            public String getSell_num() {
                return sell_num;
            }

            public String getAct_price() {
                return act_price;
            }
        }
    }
}
