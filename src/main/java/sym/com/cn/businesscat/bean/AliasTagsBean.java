/*
 * Response wrapper with a data object holding a list of tag strings, plus transaction id, response
 * time, response code, message and signature strings. Unlike AgencyListBean, its getters return
 * fields exactly as stored, so any of them may be null.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class AliasTagsBean {

    /**
     * data : {"tag":["name1","name2","name3","name4"]}
     * transid :
     * restime :
     * respcode : 0000
     * resmsg : 成功
     * signature :
     */

    private AliasTagsEntity data;
    private String transid;
    private String restime;
    private String respcode;
    private String resmsg;
    private String signature;

    public AliasTagsEntity getData() {
        return data;
    }

    public void setData(AliasTagsEntity data) {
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
     * Nested holder for the tag names; getTag returns the stored list, or null when none was set.
     */
    public static class AliasTagsEntity {
        private List<String> tag;

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }
    }
}
