/*
 * Wraps a payment state: a status String, a double amount and optional coupon details, each
 * reached by getter from the wrapper down. Nothing here constructs these fields. When left
 * unfilled, data, couponinfo and their Strings may be null and amount 0.0.
 */
package sym.com.cn.businesscat.bean;

public class PaymentStateBean {
    private PaymentStateEntity data;

    public PaymentStateEntity getData() {
        return data;
    }

    public static class PaymentStateEntity {
        private String status;
        /**
         * amount is a double while the coupon's money is a String, so comparing or adding them
         * means parsing the String first, which throws on text that is not a number.
         */
        private double amount;
        private CouponInfoEntity couponinfo;

        public String getStatus() {
            return status;
        }

        public double getAmount() {
            return amount;
        }

        public CouponInfoEntity getCouponinfo() {
            return couponinfo;
        }

        public static class CouponInfoEntity {
            private String money;
            private String title;
            private String content;
            private String time;
            private String cid;
            private String share_title;
            private String share_into;

            public String getMoney() {
                return money;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public String getCid() {
                return cid;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_into() {
                return share_into;
            }
        }
    }
}
