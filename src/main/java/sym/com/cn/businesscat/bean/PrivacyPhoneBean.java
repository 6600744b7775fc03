/*
 * Holds the response to a privacy-phone request: a plain string payload plus response code,
 * message and signature. It is Serializable, so it can be passed whole between components.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

/**
 * 隐私电话相关的聊天认证相关的bean
 */
public class PrivacyPhoneBean implements Serializable {

    /**
     * respcode : 00
     * resmsg : 电话加密成功
     */

    private String data;
    /**
     * The sample above shows "00" for a successful request.
     */
    private String respcode;
    private String resmsg;
    private String signature;

    /**
     * Returns the payload as a single string rather than a nested object; it may be null.
     */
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
