/*
 * Payment order returned under data: merOrderId, form_id and form_type identify the order, while
 * newPayCode holds a set of signed parameters and payCode holds a single code string. Fields have
 * no setters, so only reflection, as Gson uses, can fill them.
 */
package sym.com.cn.businesscat.bean;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyPayBean {
    private PaymentEntity data;

    public PaymentEntity getData() {
        return data;
    }

    public static class PaymentEntity {
        private String merOrderId;
        private int form_id;
        private String form_type;
        private NewPayCodeEntity newPayCode;
        private String payCode;

        public String getMerOrderId() {
            return merOrderId;
        }

        public int getForm_id() {
            return form_id;
        }

        public String getForm_type() {
            return form_type;
        }

        public NewPayCodeEntity getNewPayCode() {
            return newPayCode;
        }

        public String getPayCode() {
            return payCode;
        }

        public static class NewPayCodeEntity {
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword and can't name a field, so the annotation maps the JSON
             * key package onto packageValue; removing or renaming it leaves this value null when
             * Gson parses.
             */
            @SerializedName("package")
            private String packageValue;
            private String noncestr;
            /**
             * Kept as a String rather than a number, so its text is passed on unchanged.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
