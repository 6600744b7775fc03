/*
 * Records under data, each with oid, logo, rede_code, title, shop_price and utime, all kept as
 * Strings.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class VerificationRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String oid;
        private String logo;
        private String rede_code;
        private String title;
        /**
         * Price and utime are text; parse them before sorting or doing arithmetic.
         */
        private String shop_price;
        private String utime;

        public String getOid() {
            return oid;
        }

        public String getLogo() {
            return logo;
        }

        public String getRede_code() {
            return rede_code;
        }

        public String getTitle() {
            return title;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getUtime() {
            return utime;
        }
    }
}
