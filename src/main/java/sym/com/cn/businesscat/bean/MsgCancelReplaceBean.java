/*
 * Holds a response of five strings and a list of CancelReplaceEntity entries, each a pair of time
 * strings. Nothing is parsed, checked or defaulted, so unset fields read as null.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class MsgCancelReplaceBean {

    private String transid;
    /**
     * restime is kept as text. Any date parsing or format checking is left to the caller.
     */
    private String restime;
    private String respcode;
    private String resmsg;
    private String signature;
    private List<CancelReplaceEntity> data;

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

    public List<CancelReplaceEntity> getData() {
        return data;
    }

    public void setData(List<CancelReplaceEntity> data) {
        this.data = data;
    }

    /**
     * bukou_stime and bukou_etime are independent strings. Nothing checks that both are set, that
     * either parses as a time, or that one comes before the other.
     */
    public static  class CancelReplaceEntity{

        private String bukou_stime;
        private String bukou_etime;

        public String getBukou_stime() {
            return bukou_stime;
        }

        public void setBukou_stime(String bukou_stime) {
            this.bukou_stime = bukou_stime;
        }

        public String getBukou_etime() {
            return bukou_etime;
        }

        public void setBukou_etime(String bukou_etime) {
            this.bukou_etime = bukou_etime;
        }
    }
}
