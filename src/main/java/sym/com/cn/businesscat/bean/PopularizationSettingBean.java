/*
 * Models a settings response that wraps a SettingEntity payload in an envelope. The envelope holds
 * a transaction id, response time, response code, message and signature. Every value, including
 * amounts, times and flags, is kept as a String or a list of Strings, so any parsing or comparison
 * is left to callers.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

/**
 * Has only getters and setters; the class does no checking of respcode or signature itself.
 */
public class PopularizationSettingBean {
    private String transid;
    private String restime;
    /**
     * Null when the response carries no payload; check before calling the SettingEntity getters.
     */
    private SettingEntity data;
    private String respcode;
    private String resmsg;
    private String signature;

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

    public SettingEntity getData() {
        return data;
    }

    public void setData(SettingEntity data) {
        this.data = data;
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
     * The opening time, daily amount, spread, power, state, deducted amount and trial status are
     * all raw strings. A numeric-looking value such as an amount must be parsed by the caller.
     */
    public static class SettingEntity {
        private String opentime;
        private String daymoney;
        private String spread;
        private String power;
        private String state;
        private String bucklemoney;
        private String try_status;
        /**
         * May be null when absent. The getter returns this same list reference, so changes made
         * through it alter the bean.
         */
        private List<String> powerinfo;

        public String getSpread() {
            return spread;
        }

        public void setSpread(String spread) {
            this.spread = spread;
        }

        public String getDaymoney() {
            return daymoney;
        }

        public void setDaymoney(String daymoney) {
            this.daymoney = daymoney;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getBucklemoney() {
            return bucklemoney;
        }

        public void setBucklemoney(String bucklemoney) {
            this.bucklemoney = bucklemoney;
        }

        public String getOpentime() {
            return opentime;
        }

        public void setOpentime(String opentime) {
            this.opentime = opentime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTry_status() {
            return try_status;
        }

        public void setTry_status(String try_status) {
            this.try_status = try_status;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getPowerinfo() {
            return powerinfo;
        }

        public void setPowerinfo(List<String> powerinfo) {
            this.powerinfo = powerinfo;
        }
    }
}
