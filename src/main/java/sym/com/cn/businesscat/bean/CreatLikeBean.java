/*
 * Holds a response whose data is a single String rather than a nested object, along with transid,
 * restime, code, message and signature, all as Strings. It implements Serializable and has only
 * String fields, so it serializes with no further requirements.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

public class CreatLikeBean implements Serializable {

    private String transid;
    private String restime;
    private String data;
    private String respcode;
    private String resmsg;
    /**
     * signature is stored only; no check runs against the other fields.
     */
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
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
}
