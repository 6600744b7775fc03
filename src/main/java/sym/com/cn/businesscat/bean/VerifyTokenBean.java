/*
 * Fields sit at the top level rather than under a data wrapper: contract_time, p_is_open,
 * p_brand_name and p_logo, all read-only Strings.
 */
package sym.com.cn.businesscat.bean;

public class VerifyTokenBean {
    private String contract_time;
    private String p_is_open;
    private String p_brand_name;
    private String p_logo;

    public String getContract_time() {
        return contract_time;
    }

    public String getP_is_open() {
        return p_is_open;
    }

    public String getP_brand_name() {
        return p_brand_name;
    }

    public String getP_logo() {
        return p_logo;
    }
}
