/*
 * Holds an industry-type response: an envelope of transaction id, time, code, message and
 * signature, and a list of industry entries, each with an id, a name, a sort key and an image.
 * Getters return fields exactly as set, so unset values read as null. No checks, defaults or
 * conversions happen here.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class HomeIndustryTypeBean implements Serializable {

    private String transid;
    private String restime;
    private String respcode;
    private String resmsg;
    private String signature;
    /**
     * getData returns this same list, not a copy, and null when unset, so callers that iterate it
     * must check for null first.
     */
    private List<IndustryEntity> data;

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

    public List<IndustryEntity> getData() {
        return data;
    }

    public void setData(List<IndustryEntity> data) {
        this.data = data;
    }

    public static class IndustryEntity {

        private String industry_id;
        private String sname;
        /**
         * A sort key held as a String; ordering by it as text puts "10" before "9", so numeric
         * ordering requires parsing it first.
         */
        private String sort_list;
        private String industry_image;

        public String getIndustry_id() {
            return industry_id;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getSort_list() {
            return sort_list;
        }

        public void setSort_list(String sort_list) {
            this.sort_list = sort_list;
        }

        public String getIndustry_image() {
            return industry_image;
        }

        public void setIndustry_image(String industry_image) {
            this.industry_image = industry_image;
        }
    }
}
