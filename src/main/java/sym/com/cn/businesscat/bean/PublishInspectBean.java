/*
 * Holds the response to publishing a review. The envelope carries the transaction id, response
 * time, code, message and signature, and the nested DataBean carries the id of the created record.
 * Both classes implement Serializable, so the whole object can be serialized together.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;

/**
 * 发表评论接口返回bean
 */
public class PublishInspectBean implements Serializable{


    /**
     * data : {"kc_id":"74"}
     * respcode : 00
     * resmsg : 加盟商评价添加成功
     */

    private DataBean data;
    /**
     * Like restime and signature, this field does not appear in the sample above; it is simply
     * null when the response omits it.
     */
    private String transid;
    private String restime;
    private String respcode;
    private String resmsg;
    private String signature;

    /**
     * Null when the response has no data object.
     */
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
     * Must stay Serializable so that serializing the outer bean does not fail on this field.
     */
    public static class DataBean implements Serializable{
        /**
         * kc_id : 74
         */

        private String kc_id;

        public String getKc_id() {
            return kc_id;
        }

        public void setKc_id(String kc_id) {
            this.kc_id = kc_id;
        }
    }
}
