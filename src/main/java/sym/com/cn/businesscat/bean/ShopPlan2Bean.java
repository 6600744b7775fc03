/*
 * Holds a response whose data is a list of StoreSchemeBean.DataBean.StoreSchemeEntity items, with
 * respcode and resmsg declared here since the class extends no base class. Every getter returns
 * its field unchanged, so any of them can be null.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class ShopPlan2Bean implements Serializable {
    private String resmsg;
    private String respcode;
    private List<StoreSchemeBean.DataBean.StoreSchemeEntity> data;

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

    public List<StoreSchemeBean.DataBean.StoreSchemeEntity> getData() {
        return data;
    }

    public void setData(List<StoreSchemeBean.DataBean.StoreSchemeEntity> data) {
        this.data = data;
    }
}
