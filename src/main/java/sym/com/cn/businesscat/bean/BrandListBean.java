/*
 * Holds a response code, message and a list of BrandEntity records from BrandIndustryBean, reusing
 * that nested type rather than declaring its own; unlike that class, this one does not implement
 * Serializable.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class BrandListBean {

    private String respcode;
    private String resmsg;
    private List<BrandIndustryBean.BIndustryEntity.BrandEntity> data;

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

    public List<BrandIndustryBean.BIndustryEntity.BrandEntity> getData() {
        return data;
    }

    public void setData(List<BrandIndustryBean.BIndustryEntity.BrandEntity> data) {
        this.data = data;
    }

}
