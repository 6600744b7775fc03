/*
 * Holds a response code, a message and a list of DelegateCraftMultiEntity items; getters return
 * fields as stored, so each may be null.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class LearnCraftBean {

    private String respcode;
    private String resmsg;
    private List<DelegateCraftMultiEntity> data;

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

    /**
     * Null until setData is called, not an empty list.
     */
    public List<DelegateCraftMultiEntity> getData() {
        return data;
    }

    public void setData(List<DelegateCraftMultiEntity> data) {
        this.data = data;
    }
}
