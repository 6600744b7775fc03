/*
 * Models a wrapper with five String metadata fields around a list of PhoneConsultationEntity rows,
 * each row holding thirteen String fields. Both classes only store and return values: setters
 * assign the argument as given and getters hand it back. Null stays null, and nothing is parsed or
 * validated. Unlike several of the other beans in this package, neither class implements
 * Serializable.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class BPhoneConsultationBean {

    private String transid;
    private String restime;
    private String respcode;
    private String resmsg;
    private String signature;
    /**
     * The list is held by reference: setData keeps the caller's list and getData returns that same
     * object, so adding or removing items through either reference changes what this bean holds.
     * It is null, not empty, until set.
     */
    private List<PhoneConsultationEntity> data;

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

    public List<PhoneConsultationEntity> getData() {
        return data;
    }

    public void setData(List<PhoneConsultationEntity> data) {
        this.data = data;
    }

    /**
     * Static nested class, so rows can be built without an outer instance, for example new
     * BPhoneConsultationBean.PhoneConsultationEntity().
     */
    public static class PhoneConsultationEntity {
        private String nickname;
        private String pro_id;
        private String type;
        private String uid;
        private String insprserver;
        /**
         * telnum, telprohibit, telok and teltimeleng are all Strings. Callers interpret any flag
         * or duration meaning, and a numeric length such as teltimeleng must be parsed before use.
         */
        private String telnum;
        private String telprohibit;
        /**
         * start_time is kept as raw text, with no date parsing or format check here.
         */
        private String start_time;
        private String openbrand;
        private String logo;
        private String telok;
        private String within;
        private String teltimeleng;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTelnum() {
            return telnum;
        }

        public void setTelnum(String telnum) {
            this.telnum = telnum;
        }

        public String getTelprohibit() {
            return telprohibit;
        }

        public void setTelprohibit(String telprohibit) {
            this.telprohibit = telprohibit;
        }

        public String getWithin() {
            return within;
        }

        public void setWithin(String within) {
            this.within = within;
        }

        public String getTeltimeleng() {
            return teltimeleng;
        }

        public void setTeltimeleng(String teltimeleng) {
            this.teltimeleng = teltimeleng;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getTelok() {
            return telok;
        }

        public void setTelok(String telok) {
            this.telok = telok;
        }

        public String getOpenbrand() {
            return openbrand;
        }

        public void setOpenbrand(String openbrand) {
            this.openbrand = openbrand;
        }

        public String getInsprserver() {
            return insprserver;
        }

        public void setInsprserver(String insprserver) {
            this.insprserver = insprserver;
        }
    }
}
