/*
 * Wraps a list of goods entities, using the element type from WelfareCenterBean, together with
 * code, message and signature strings. Getters return the stored values as they are.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

public class MoreCommodityBean implements Serializable {

    private String respcode;
    private String resmsg;
    private String signature;
    /**
     * Held as given and null when unset. The getter returns the same list object, so changes made
     * through it alter this bean.
     */
    private List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> data;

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

    public List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> getData() {
        return data;
    }

    public void setData(List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> data) {
        this.data = data;
    }

}
