/*
 * The outer class has no fields. Only the nested DataBean holds data: four read-only strings for a
 * coupon, money, a name and a time.
 */
package sym.com.cn.businesscat.bean;

public class GiftPackageListBean {


    /**
     * Static, so it can be built and used as a list element without an outer instance.
     */
    public static class DataBean {
        private String coupon;
        private String money;
        private String name;
        private String time;

        public String getCoupon() {
            return coupon;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }
    }
}
