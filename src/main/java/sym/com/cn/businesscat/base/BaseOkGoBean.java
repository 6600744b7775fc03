package sym.com.cn.businesscat.base;

import java.io.Serializable;

/**
 * The envelope of every server answer: respcode ("000" is success), resmsg, and the title and
 * count that some answers carry.
 */
public class BaseOkGoBean implements Serializable {

    private String respcode;
    private String resmsg;
    private String title;
    private String count;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
