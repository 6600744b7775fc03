/*
 * Holds spec price rows in SpecGoodsPricesBean, nested inside an empty DataBean; each row names
 * its spec parts and has a warning flag, a price and a stock count, all as strings.
 */
package sym.com.cn.businesscat.bean;

public class CommodityInventoryListBean {

    public static class DataBean {

        public static class SpecGoodsPricesBean {

            private String sname;
            private String gname;
            private String fname;
            private String kname;
            private String is_warning;
            private String price;
            /**
             * store_count and is_warning are both strings; this class does not compare stock to
             * any threshold, so callers must parse and judge them.
             */
            private String store_count;

            public String getSname() {
                return sname;
            }

            public String getGname() {
                return gname;
            }

            public String getFname() {
                return fname;
            }

            public String getKname() {
                return kname;
            }

            public String getIs_warning() {
                return is_warning;
            }

            public String getPrice() {
                return price;
            }

            public String getStore_count() {
                return store_count;
            }
        }
    }
}
