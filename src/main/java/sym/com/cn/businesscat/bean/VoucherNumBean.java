/*
 * Voucher counts under data: not used, already used and expired, each held as a String, so parse
 * them before adding them together.
 */
package sym.com.cn.businesscat.bean;

public class VoucherNumBean {
    private VoucherNumEntity data;

    public VoucherNumEntity getData() {
        return data;
    }

    public static class VoucherNumEntity {
        private String not_used_num;
        private String already_used_num;
        private String expired_num;

        public String getNot_used_num() {
            return not_used_num;
        }

        public String getAlready_used_num() {
            return already_used_num;
        }

        public String getExpired_num() {
            return expired_num;
        }
    }
}
