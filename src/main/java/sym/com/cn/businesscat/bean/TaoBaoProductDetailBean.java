/*
 * Models a product-detail response: respcode and msg report the outcome, and data holds one
 * product with its title, image list, prices, sales, shop grades, address and two lists of title
 * and content pairs. Grades are Strings, each paired with an is_ value of the same suffix. Only
 * num has a setter, so it is the one value callers can change after loading. RecommendBean sits
 * alongside as a separate nested type.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class TaoBaoProductDetailBean {
    private String respcode;
    private DataBean data;
    private String msg;

    public String getRespcode() {
        return respcode;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String localdesc;
        private String is_like;
        /**
         * A long, while RecommendBean.productid is an int; ids above 2147483647 fit here but not
         * there.
         */
        private long pro_id;
        private String title;
        /**
         * A list of image strings; it may be empty or null when absent.
         */
        private List<String> pic;
        private String price;
        private String extraprice;
        /**
         * An int that reads 0 when absent, unlike the price fields, which are Strings.
         */
        private int salenum;
        private String fkeyword;
        private String shopname;
        private String grade_desc;
        private String grade_service;
        private String grade_logistics;
        private String is_desccredit;
        private String is_servicecredit;
        private String is_deliverycredit;
        private String address;
        private List<ServiceBean> service;
        private List<ParamsBean> params;
        /**
         * The only settable value here; a change affects every holder of this DataBean.
         */
        private String num;

        public String getLocaldesc() {
            return localdesc;
        }

        public String getIs_like() {
            return is_like;
        }

        public long getPro_id() {
            return pro_id;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getExtraprice() {
            return extraprice;
        }

        public int getSalenum() {
            return salenum;
        }

        public String getFkeyword() {
            return fkeyword;
        }

        public String getShopname() {
            return shopname;
        }

        public String getGrade_desc() {
            return grade_desc;
        }

        public String getGrade_service() {
            return grade_service;
        }

        public String getGrade_logistics() {
            return grade_logistics;
        }

        public String getIs_desccredit() {
            return is_desccredit;
        }

        public String getIs_servicecredit() {
            return is_servicecredit;
        }

        public String getIs_deliverycredit() {
            return is_deliverycredit;
        }

        public String getAddress() {
            return address;
        }

        public List<ServiceBean> getService() {
            return service;
        }

        public List<ParamsBean> getParams() {
            return params;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * Same shape as ServiceBean, but the two are distinct types, so a params list cannot hold
         * service entries.
         */
        public static class ParamsBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class RecommendBean {
            private int productid;
            private String pic;
            private String title;
            private String price;
            /**
             * An int flag whose name is kept as is; it reads 0 when absent.
             */
            private int isSmallB;

            public int getProductid() {
                return productid;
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

            public int getIsSmallB() {
                return isSmallB;
            }
        }

        public static class ServiceBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
