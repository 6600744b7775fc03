/*
 * Holds one message-service response: a transaction id, a response time, a response code and
 * message, a signature, and a list of entries. Each entry carries a bukou_stime and bukou_etime
 * pair. Every value is kept as a raw string behind plain getters and setters. Parsing the times,
 * checking respcode and handling a null data list are all left to callers.
 */
package com.netease.nim.uikit.common.util.sym;

import java.util.List;

/**
 * 描述: 消息接口返回数据
 */
public class MsgCancelReplaceBean {

    private String transid;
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
     * One data entry; the two time strings are stored exactly as set, with no format check.
     */
    public static class CancelReplaceEntity {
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
