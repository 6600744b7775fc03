package sym.com.cn.businesscat.bean;

/**
 * Holds just resmsg and respcode as strings, each readable only through its getter.
 */
public class OnlyStateBean {

    private String resmsg;
    private String respcode;

    public String getResmsg() {
        return resmsg;
    }

    public String getRespcode() {
        return respcode;
    }
}
