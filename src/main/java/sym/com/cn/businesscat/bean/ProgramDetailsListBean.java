/*
 * Wraps a plan-detail response whose data is a list of ShopPlanBean.DataBean.DiylistBean items,
 * reusing that nested type instead of defining its own.
 */
package sym.com.cn.businesscat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 方案详情接口请求的bean
 */
public class ProgramDetailsListBean implements Serializable{

    /**
     * respcode : 00
     * resmsg : 请求成功
     */

    private String respcode;
    private String resmsg;
    /**
     * May be null when absent; the getter returns this same list reference, not a copy.
     */
    private List<ShopPlanBean.DataBean.DiylistBean> data;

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

    public List<ShopPlanBean.DataBean.DiylistBean> getData() {
        return data;
    }

    public void setData(List<ShopPlanBean.DataBean.DiylistBean> data) {
        this.data = data;
    }
}
