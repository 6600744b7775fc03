/*
 * Holds only a response code string and a message string, both read-only.
 */
package sym.com.cn.businesscat.bean;

public class FollowBean {

    private String respcode;
    private String resmsg;

    public String getRespcode() {
        return respcode;
    }

    public String getResmsg() {
        return resmsg;
    }
}
