/*
 * Wraps a response code, message and a single BrandBannerInfoBean.BannerEntity as its payload; it
 * implements neither Serializable nor Parcelable, unlike the course and profile beans.
 */
package sym.com.cn.businesscat.bean;

/**
 * 运营跳转
 */

public class OperationJumpBean {

    private String respcode;
    private String resmsg;
    private BrandBannerInfoBean.BannerEntity data;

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

    public BrandBannerInfoBean.BannerEntity getData() {
        return data;
    }

    public void setData(BrandBannerInfoBean.BannerEntity data) {
        this.data = data;
    }


}
