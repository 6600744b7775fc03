/*
 * Wraps one header entity with four read-only strings: a title, body content, a coupon value and a
 * money value. All four stay null unless they are filled from outside, because no setter or
 * constructor assigns them.
 */
package sym.com.cn.businesscat.bean;

public class FirstOrderHeaderBean {

    private FirstOrderHeaderEntity data;

    public FirstOrderHeaderEntity getData() {
        return data;
    }

    public static class FirstOrderHeaderEntity {
        private String content;
        private String coupon;
        private String money;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }
    }
}
