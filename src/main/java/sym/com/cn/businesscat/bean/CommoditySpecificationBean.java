/*
 * Holds a code, a message and a list of SpecificationBean items whose type is nested in
 * CommoditySearchResultBean.CommoditySearchResultEntity, so moving or renaming that nested class
 * stops this bean's field and accessors from compiling.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CommoditySpecificationBean {

    private String respcode;
    private String resmsg;
    private List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> data;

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

    public List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> getData() {
        return data;
    }

    public void setData(List<CommoditySearchResultBean.CommoditySearchResultEntity.SpecificationBean> data) {
        this.data = data;
    }

}
