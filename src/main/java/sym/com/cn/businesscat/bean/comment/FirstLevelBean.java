/*
 * Top-level comment row for a list that mixes item types: getItemType returns 1 here and 2 in
 * SecondLevelBean, so a MultiItemEntity adapter can choose a layout per row. It holds its replies
 * as SecondLevelBean items, plus position and positionCount, which have setters so code can fill
 * them in. is_like, fabulous and logo also have setters, so a row can be updated in place without
 * reloading.
 */
package sym.com.cn.businesscat.bean.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FirstLevelBean implements MultiItemEntity {
    private int user_id;
    private int position;
    private List<SecondLevelBean> reply;
    private int positionCount;
    private String name;
    private int mid;
    private int cid;
    private String is_like;
    private List<String> logo;
    private String fabulous;
    private String avatar;
    private String is_me;
    private String title;
    private String content;

    public int getUser_id() {
        return user_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<SecondLevelBean> getReply() {
        return reply;
    }

    public void setReply(List<SecondLevelBean> reply) {
        this.reply = reply;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public String getName() {
        return name;
    }

    public int getMid() {
        return mid;
    }

    public int getCid() {
        return cid;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public List<String> getLogo() {
        return logo;
    }

    public void setLogo(List<String> logo) {
        this.logo = logo;
    }

    public String getFabulous() {
        return fabulous;
    }

    public void setFabulous(String fabulous) {
        this.fabulous = fabulous;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_me() {
        return is_me;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Must differ from SecondLevelBean's 2; if both returned the same value an adapter keyed on
     * item type would use one layout for both levels.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
