/*
 * Wraps a single logo string, read through its only getter.
 */
package sym.com.cn.businesscat.bean;

public class AmendUserHeadBean {

    private String logo;

    public String getLogo() {
        return logo;
    }
}
