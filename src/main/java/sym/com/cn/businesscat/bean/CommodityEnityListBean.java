/*
 * Holds a list of CommodityEntity items read through one getter; it is null until filled.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CommodityEnityListBean {

    private List<CommodityEntity> data;

    public List<CommodityEntity> getData() {
        return data;
    }
}
