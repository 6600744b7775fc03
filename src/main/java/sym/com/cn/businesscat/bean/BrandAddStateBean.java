/*
 * Wraps five String metadata fields around a DataBean payload of four Strings. Three payload
 * getters turn null into "". getReason and every outer getter return the stored value unchanged,
 * including null.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

public class BrandAddStateBean implements Serializable {
    private DataBean data;
    private String transid;
    private String restime;
    private String respcode;
    private String resmsg;
    private String signature;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getRestime() {
        return restime;
    }

    public void setRestime(String restime) {
        this.restime = restime;
    }

    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Static nested payload class; the outer class's data field stays null until setData is
     * called.
     */
    public static class DataBean {
        private String brand_name;
        private String reason;
        private String is_admission;
        private String is_first_enter;

        public String getBrand_name() {
            // Null-safe read: a DataBean whose brand_name was never set yields "", so text
            // comparisons on the result need no null check.
            return brand_name == null ? "" : brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getReason() {
            // Unlike the other three getters in this class, this one returns null when reason is
            // unset, so callers must check the result before using it.
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getIs_admission() {
            // is_admission and is_first_enter are Strings that read as "" when null. A caller
            // comparing them to a flag value gets false for an unset field instead of a
            // NullPointerException.
            return is_admission == null ? "" : is_admission;
        }

        public void setIs_admission(String is_admission) {
            this.is_admission = is_admission;
        }

        public String getIs_first_enter() {
            return is_first_enter == null ? "" : is_first_enter;
        }

        public void setIs_first_enter(String is_first_enter) {
            this.is_first_enter = is_first_enter;
        }
    }
}
