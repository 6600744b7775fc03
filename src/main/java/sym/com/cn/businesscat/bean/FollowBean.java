package sym.com.cn.businesscat.bean;

public class FollowBean {

    private String respcode;

    public String getRespcode() {
        return respcode;
    }
}
