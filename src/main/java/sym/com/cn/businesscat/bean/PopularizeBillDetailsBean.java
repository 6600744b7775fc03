/*
 * Holds a bill summary: a count and a sum as Strings, a chart made of two parallel String lists,
 * and a list of named purchase amounts.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class PopularizeBillDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String countnum;
        private String summoney;
        private CountmapBean countmap;
        private List<ListBean> list;

        public String getCountnum() {
            return countnum;
        }

        public String getSummoney() {
            return summoney;
        }

        public CountmapBean getCountmap() {
            return countmap;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * value and date are separate lists paired only by index. Nothing here keeps their sizes
         * equal, so with three values and two dates, reading index 2 of date throws
         * IndexOutOfBoundsException.
         */
        public static class CountmapBean {
            private List<String> value;
            private List<String> date;

            public List<String> getValue() {
                return value;
            }

            public List<String> getDate() {
                return date;
            }
        }

        public static class ListBean {
            private String purchase_name;
            private String purchase_money;

            public String getPurchase_name() {
                return purchase_name;
            }

            public String getPurchase_money() {
                return purchase_money;
            }
        }
    }
}
