package sym.com.cn.businesscat.bean;

/**
 * Holds three read-only strings: data, resmsg and respcode. Here data is a single string, not a
 * nested object.
 */
public class OrderCommitBean {

    private String data;
    private String resmsg;
    private String respcode;

    public String getData() {
        return data;
    }

    public String getResmsg() {
        return resmsg;
    }

    public String getRespcode() {
        return respcode;
    }
}
