/*
 * Wraps a list of entries that each carry only a banner_url string, exposed through getters alone;
 * the list is null when unset.
 */
package sym.com.cn.businesscat.bean;

import java.util.List;

public class CouponCenterBannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String banner_url;

        public String getBanner_url() {
            return banner_url;
        }
    }
}
