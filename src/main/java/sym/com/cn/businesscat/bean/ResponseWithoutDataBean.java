/*
 * Models a response that has no payload, only user id, time, transaction id, code, message and
 * signature. It is Serializable and read-only from outside.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

public class ResponseWithoutDataBean implements Serializable{

    /**
     * respcode : 00
     * resmsg : 登录成功
     */

    private String userid;
    private String restime;
    private String transid;
    private String respcode;
    private String resmsg;
    private String signature;

    /**
     * There are only getters and no constructor taking values. The private fields can therefore
     * only be filled by something that writes fields directly, such as reflective deserialization.
     */
    public String getUserid() {
        return userid;
    }

    /**
     * The sample above shows "00" alongside a success message.
     */
    public String getRespcode() {
        return respcode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public String getTransid() {
        return transid;
    }

    public String getRestime() {
        return restime;
    }

    public String getSignature() {
        return signature;
    }
}
