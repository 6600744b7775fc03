/*
 * User details at the top level with no data wrapper: openid, unionid, nickname and a head image
 * URL, all read-only Strings.
 */
package sym.com.cn.businesscat.bean;

public class WxUserInformationBean {
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
